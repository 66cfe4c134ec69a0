/*
 * Loads a banner ad into the AdView with id adView found inside the given view; the Context
 * constructor argument is not stored.
 */
package com.midedor.updatesoftware.admob

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.midedor.updatesoftware.R

class AdmobAds(context: Context) {
    private lateinit var mAdView: AdView

    fun loadAdmobBanner(view: View) {

        mAdView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }
}
