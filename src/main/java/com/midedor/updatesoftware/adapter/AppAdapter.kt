/*
 * Binds a list of installed applications into RecyclerView rows, showing each app's label, package
 * name and icon through the package manager of the row's context. A tap on a row passes that row's
 * ApplicationInfo to whatever OnItemClickListener was given to setListener; when none was given,
 * taps do nothing.
 */
package com.midedor.updatesoftware.adapter

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.midedor.updatesoftware.R
import com.midedor.updatesoftware.listener.OnItemClickListener
import com.midedor.updatesoftware.utils.AnimateUtils
import com.midedor.updatesoftware.viewholder.AppViewHolder

class AppAdapter internal constructor(private val appList: ArrayList<ApplicationInfo>) :
    RecyclerView.Adapter<AppViewHolder>() {
    /**
     * Stays null until setListener is called, and the safe call in the click handler turns taps
     * before then into no-ops.
     */
    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false)
        return AppViewHolder(v)
    }

    /**
     * Label and icon are requested from the PackageManager on every bind, so scrolling back to a
     * row asks for them again.
     */
    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val applicationInfo = appList[position]
        val context = holder.itemView.context
        holder.tvName.text =
            applicationInfo.loadLabel(context.packageManager).toString()
        holder.tvPackage.text =
            applicationInfo.packageName
        holder.imageIcon.setImageDrawable(
            applicationInfo.loadIcon(context.packageManager)
        )
        // The lambda captures this bind's applicationInfo, and rebinding a recycled view replaces
        // the listener, so a tap reports the app currently shown in that row.
        holder.itemView.setOnClickListener {
            listener?.OnItemClick(holder.itemView, applicationInfo)
        }
        // Runs the scale animation on every bind, including when a recycled view is reused for
        // another row.
        AnimateUtils.setScaleAnimation(holder.itemView)
    }

    override fun getItemCount(): Int {
        return appList.size
    }

}
