/*
 * Starts the Mobile Ads SDK once, when the application process is created, before any activity or
 * fragment runs.
 */
package com.midedor.updatesoftware.app

import android.app.Application
import com.google.android.gms.ads.MobileAds

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)
    }

}
