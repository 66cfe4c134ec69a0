/*
 * Holds a two-column row's key and value text views for a RecyclerView adapter to fill.
 */
package com.midedor.updatesoftware.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midedor.updatesoftware.R

class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Resolved once per holder; a missing id throws at construction.
     */
    val tvKey: TextView = itemView.findViewById(R.id.tvKey)
    val tvValue: TextView = itemView.findViewById(R.id.tvValue)
}
