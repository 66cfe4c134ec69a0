/*
 * Holds one row's icon, name and package views so a RecyclerView adapter can fill the row.
 */
package com.midedor.updatesoftware.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midedor.updatesoftware.R

class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup runs once, when the holder is built, and throws if the inflated layout lacks the
     * id.
     */
    val imageIcon: ImageView = itemView.findViewById(R.id.imageIcon)
    val tvName: TextView = itemView.findViewById(R.id.tvName)
    val tvPackage: TextView = itemView.findViewById(R.id.tvPackage)
}
