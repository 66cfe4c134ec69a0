package com.midedor.updatesoftware

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StoreServer

/** Starts the stand-in store on a free loopback port and points the app's store.url at it. */
val storeUrl: String by lazy {
    StoreServer.start(0, StoreServer.CATALOGUE).also { System.setProperty("store.url", it) }
}

fun install(packageName: String, label: String, version: String, flags: Int = 0) {
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().also {
        it.packageName = packageName
        it.versionName = version
        it.applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
            this.flags = flags
        }
    })
}

fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Lays the shown list out tall enough for every row, then gives each row's view. */
fun rowViews(activity: Activity): List<View> {
    val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 100000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

/** Each row's two texts: name and package for the app lists, key and value for Device Info. */
fun rows(activity: Activity, first: Int = R.id.tvName, second: Int = R.id.tvPackage) =
    rowViews(activity).map { text(it, first) to text(it, second) }
