/*
 * Shows the device's system applications in a vertical list and serves ads around it.
 * onViewCreated fills the shared list from the package manager, binds it to the RecyclerView
 * through AppAdapter with this fragment as click listener, then loads a banner and an
 * interstitial. A tapped row reaches OnItemClick, which hands its ApplicationInfo to
 * ApplicationActivity and shows the interstitial only once it has finished loading. The
 * interstitial is created in onViewCreated, so clicks depend on that having run first.
 */
package com.midedor.updatesoftware.fragment

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.midedor.updatesoftware.ApplicationActivity
import com.midedor.updatesoftware.R
import com.midedor.updatesoftware.adapter.AppAdapter
import com.midedor.updatesoftware.admob.AdmobAds
import com.midedor.updatesoftware.listener.OnItemClickListener

class SystemAppFragment : Fragment(), OnItemClickListener {

    /**
     * Backing data for the adapter, refilled in place by getSystemApps, which clears it first so
     * rebuilding the view adds no duplicate rows.
     */
    private val list = ArrayList<ApplicationInfo>()
    /**
     * Null until onViewCreated creates it; OnItemClick dereferences it with !!, so it expects that
     * call to have happened.
     */
    private var mInterstitialAd: InterstitialAd? = null

    override fun OnItemClick(view: View, applicationInfo: ApplicationInfo) {
        ApplicationActivity().launchApplicationActivity(context, applicationInfo)
        //If Interstitial Ad Loaded Then Show
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.application_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity!!.setTitle("System Applications")
        //Get All System APKs
        getSystemApps()
        //Default Banner ADS
        AdmobAds(requireContext()).loadAdmobBanner(view)
        // Load ads into Interstitial Ads
        mInterstitialAd = InterstitialAd(requireContext())
        mInterstitialAd!!.adUnitId = getString(R.string.admob_interstitial_id)
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())

    }

    private fun setApplicationList() {
        val appAdapter = AppAdapter(list)
        // Reached only from onViewCreated, when the fragment's view is already set.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@SystemAppFragment.context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@SystemAppFragment.context!!, DividerItemDecoration.VERTICAL))
            appAdapter.setListener(this@SystemAppFragment)
            adapter = appAdapter
        }
    }


    private fun getSystemApps() {
        //Get all Applications and set to List
        list.clear()
        // Flag 0 asks for no extra package details, since only applicationInfo is read.
        for (packageInfo in activity!!.packageManager.getInstalledPackages(0)) {
            // Infix and binds tighter than ==, so this is (flags and FLAG_SYSTEM) == 1;
            // FLAG_SYSTEM is the lowest bit, so flags 0x81 pass and 0x80 do not.
            if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 1) {
                list.add(packageInfo.applicationInfo)
            }
        }
        // The adapter is built only after the loop, so it receives every matching app at once.
        setApplicationList()
    }

}
