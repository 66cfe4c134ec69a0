/*
 * Shows one installed package's label, package name and installed version name, looked up in the
 * package manager by the package name carried in the launching intent. launchApplicationActivity
 * builds that intent, and onCreate reads it back, fills the three texts and the title, and wires
 * the button to the store page. ApplicationUpdate.getCurrentVersion then gets the package name,
 * version and button.
 */
package com.midedor.updatesoftware

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.midedor.updatesoftware.utils.ApplicationUpdate

/**
 * One app's screen: its label, package name and installed version, with an Update button that
 * shows when the store has another version.
 */
class ApplicationActivity : AppCompatActivity() {

    /**
     * Puts only the package name in the intent, under the same key onCreate reads; a null context
     * throws at once.
     */
    fun launchApplicationActivity(context: Context?, applicationInfo: ApplicationInfo) {
        context!!.startActivity(
            Intent(context, ApplicationActivity::class.java)
                .putExtra(EXTRA_PACKAGE_NAME, applicationInfo.packageName)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_application)
        // Throws if the screen is started without the extra.
        val packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME)!!
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // A missing version name becomes an empty string, so the text view and the update check
        // get a non-null value.
        val versionName = packageInfo.versionName ?: ""
        title = packageInfo.applicationInfo.loadLabel(packageManager)
        findViewById<AppCompatTextView>(R.id.tvName).text = title
        findViewById<AppCompatTextView>(R.id.tvPackage).text = packageName
        findViewById<AppCompatTextView>(R.id.tvVersion).text = versionName

        val btCheckUpdate = findViewById<AppCompatButton>(R.id.btCheckUpdate)
        btCheckUpdate.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        // Runs after the click listener is set, so the button it receives is already wired.
        ApplicationUpdate(this).getCurrentVersion(packageName, versionName, btCheckUpdate)
    }

    companion object {
        private const val EXTRA_PACKAGE_NAME = "package_name"
    }
}
