/*
 * Callback for reporting a tapped application row and its view.
 */
package com.midedor.updatesoftware.listener

import android.content.pm.ApplicationInfo
import android.view.View

interface OnItemClickListener {
    fun OnItemClick(view: View, applicationInfo: ApplicationInfo)
}
