package com.midedor.updatesoftware

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in Robolectric, with the stand-in store, and prints its first screen. Left out of
 * the test suite: run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("store.url = $storeUrl")
        val activity = startMain()
        println(activity.title)
        rows(activity).forEach { (name, packageName) -> println("  $name  $packageName") }
    }
}
