/*
 * Hosts one list fragment at a time in R.id.container: the installed-app list at start, then the
 * system-app list or Device Info as picked from the options menu. Every pick builds a new fragment
 * and replaces the shown one, with no back stack. Back is caught to ask before leaving.
 */
package com.midedor.updatesoftware

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.midedor.updatesoftware.fragment.ApplicationFragment
import com.midedor.updatesoftware.fragment.DeviceFragment
import com.midedor.updatesoftware.fragment.SystemAppFragment
import com.midedor.updatesoftware.utils.CustomExitAlertDialog

/**
 * The app's start: shows one list at a time in its container, chosen from the options menu.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores the shown fragment itself; adding one here
        // as well would put a second list in the container.
        if (savedInstanceState == null) {
            showFragment(ApplicationFragment())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu ids without a case fall through to the default handling, and that result is
        // returned.
        when (item.itemId) {
            R.id.applications -> showFragment(ApplicationFragment())
            R.id.system_applications -> showFragment(SystemAppFragment())
            R.id.device_info -> showFragment(DeviceFragment())
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun showFragment(fragment: Fragment) {
        // commit() runs the replace later on the main looper, so the new list is not in place when
        // this returns.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /**
     * Asks before exiting: the dialog's OK finishes this activity, Cancel keeps it.
     */
    override fun onBackPressed() {
        CustomExitAlertDialog(this).customAlertDialog(this)
    }
}
