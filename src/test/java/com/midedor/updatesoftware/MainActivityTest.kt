package com.midedor.updatesoftware

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // Reading storeUrl starts the store server the first time and sets store.url before any
        // screen is built.
        storeUrl
        // The store check runs on the calling thread, so its answer is in once the screen is set up.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        install("com.example.notes", "Notes", "2.0")
        // FLAG_SYSTEM is what the tests expect to put Settings in the system list and keep it out
        // of the main one.
        install("com.android.settings", "Settings", "15", ApplicationInfo.FLAG_SYSTEM)
    }

    private fun choose(activity: MainActivity, item: Int) {
        shadowOf(activity).clickMenuItem(item)
        // Idling the main looper lets the fragment commit and its posted work finish before rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row of that package and opens the screen the tap starts. */
    private fun openApp(packageName: String): ApplicationActivity {
        val main = startMain()
        // first throws if no row shows that package name; the click only records the started
        // intent, it launches nothing.
        rowViews(main).first { text(it, R.id.tvPackage) == packageName }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Building from the recorded intent gives the new screen the package-name extra that the
        // row tap put in it.
        return Robolectric.buildActivity(ApplicationActivity::class.java, intent).setup().get()
    }

    /** Recreates the shown list's view while its fragment stays, as on coming back to it. */
    private fun reshow(activity: MainActivity) {
        val fragments = activity.supportFragmentManager
        val shown = fragments.findFragmentById(R.id.container)!!
        // Detach drops the fragment's view and attach builds a new one; commitNow runs each step
        // at once, so rows can be read right after.
        fragments.beginTransaction().detach(shown).commitNow()
        fragments.beginTransaction().attach(shown).commitNow()
    }

    @Test
    fun startsOnInstalledApps() {
        val activity = startMain()
        assertEquals("Applications", activity.title)
        val rows = rows(activity)
        assertTrue(rows.contains("Notes" to "com.example.notes"))
        assertFalse(rows.any { it.second == "com.android.settings" })
        reshow(activity)
        // The rebuilt view must show the same rows, in the same order, as the first one.
        assertEquals(rows, rows(activity))
    }

    @Test
    fun systemApplicationsListsOnlySystemPackages() {
        val activity = startMain()
        choose(activity, R.id.system_applications)
        assertEquals("System Applications", activity.title)
        assertEquals(listOf("Settings" to "com.android.settings"), rows(activity))
        reshow(activity)
        assertEquals(listOf("Settings" to "com.android.settings"), rows(activity))
    }

    @Test
    fun tappingARowOpensThatAppsScreen() {
        val screen = openApp("com.example.notes")
        assertEquals("Notes", text(screen.window.decorView, R.id.tvName))
        assertEquals("com.example.notes", text(screen.window.decorView, R.id.tvPackage))
        assertEquals("2.0", text(screen.window.decorView, R.id.tvVersion))
    }

    @Test
    fun updateShowsOnlyWhenTheStoreHasAnotherVersion() {
        // Each added package stands for a different store answer: the same version (Weather), a
        // 404 (Unknown) and a page with no version field (Clock).
        install("com.example.weather", "Weather", "1.4")
        install("com.example.unknown", "Unknown", "1.0")
        install("com.example.clock", "Clock", "3.0")
        val newer = openApp("com.example.notes")
        val button = newer.findViewById<AppCompatButton>(R.id.btCheckUpdate)
        // Notes is installed at 2.0 and the store lists another version for it, so Update shows.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val store = shadowOf(newer).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.notes", store.dataString)

        assertEquals(View.GONE, openApp("com.example.weather").findViewById<View>(R.id.btCheckUpdate).visibility)
        val unknown = openApp("com.example.unknown")
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.btCheckUpdate).visibility)
        // A 404 from the store hides Update but must leave the screen open.
        assertFalse(unknown.isFinishing)
        // Its store page lists fewer details, none of them a version.
        assertEquals(View.GONE, openApp("com.example.clock").findViewById<View>(R.id.btCheckUpdate).visibility)
    }

    /** Opens Device Info without the permission and answers its request with the given result. */
    private fun deviceInfo(result: Int): MainActivity {
        val activity = startMain()
        choose(activity, R.id.device_info)
        assertEquals("Requesting permission", ShadowToast.getTextOfLatestToast())
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions)
        // Until the request is answered, Device Info lists nothing.
        assertEquals(emptyList<Pair<String, String>>(), rows(activity, R.id.tvKey, R.id.tvValue))
        // Calls the result callback directly, as the system would once the permission dialog
        // closes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        return activity
    }

    @Test
    fun deviceInfoShowsBuildPropertiesOnceGranted() {
        val rows = rows(deviceInfo(PackageManager.PERMISSION_GRANTED), R.id.tvKey, R.id.tvValue)
        // Granting fills exactly 20 rows, in a fixed order from MODEL to VERSION INCREMENTAL.
        assertEquals(20, rows.size)
        assertEquals("MODEL", rows.first().first)
        assertEquals("VERSION INCREMENTAL", rows.last().first)
        // A fresh activity whose request is denied keeps an empty list.
        assertEquals(emptyList<Pair<String, String>>(),
            rows(deviceInfo(PackageManager.PERMISSION_DENIED), R.id.tvKey, R.id.tvValue))
    }

    @Test
    fun backAsksBeforeExiting() {
        val activity = startMain()
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.btnCancel).performClick()
        assertFalse(dialog.isShowing)
        // Cancel closes the dialog and leaves the activity running.
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        // A second back press opens a new dialog, and its OK finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnOk).performClick()
        assertTrue(activity.isFinishing)
    }
}
