/*
 * Shows a list of DeviceModel entries as two-text rows, with the key in one view and the value in
 * the other. The list is kept as given and the adapter has no method to change it, so showing a
 * different list needs a new adapter.
 */
package com.midedor.updatesoftware.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.midedor.updatesoftware.R
import com.midedor.updatesoftware.model.DeviceModel
import com.midedor.updatesoftware.viewholder.DeviceViewHolder

class DeviceAdapter internal constructor(private val itemList: List<DeviceModel>) :
    RecyclerView.Adapter<DeviceViewHolder>() {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.device_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val model = itemList[position]
        holder.tvKey.text =
            model.key
        holder.tvValue.text =
            model.value
    }
}
