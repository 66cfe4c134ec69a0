/*
 * Asks the user to confirm leaving the app in a dialog that also carries a banner ad.
 * customAlertDialog builds and shows a separate dialog from the inherited context rather than this
 * instance. OK closes it and finishes the passed MainActivity; Cancel or back only closes it.
 */
package com.midedor.updatesoftware.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.midedor.updatesoftware.MainActivity
import com.midedor.updatesoftware.R
import com.midedor.updatesoftware.admob.AdmobAds

class CustomExitAlertDialog(context: Context) : AlertDialog(context) {

    fun customAlertDialog(activity: MainActivity) {
        val inflater = LayoutInflater.from(context)
        val dialogView: View = inflater.inflate(R.layout.exit_custom_alert, null)
        val dialog = Builder(context).create()
        dialog.setCancelable(true)
        dialog.setView(dialogView)
        AdmobAds(context).loadAdmobBanner(dialogView)
        dialogView.findViewById<Button>(R.id.btnOk).setOnClickListener {
            // Dismissed before finish so the dialog does not outlive the activity's window.
            dialog.dismiss()
            activity.finish()
        }
        dialogView.findViewById<Button>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

}
