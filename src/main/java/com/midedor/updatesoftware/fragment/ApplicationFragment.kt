/*
 * Lists the user-installed (non-system) apps in a RecyclerView. A tap hands that app to
 * ApplicationActivity's launch method and shows an interstitial ad if it has finished loading. In
 * onViewCreated, the list is filled first, then the banner is loaded, then the interstitial is
 * created and its load started. Filling the list looks up the RecyclerView through the fragment's
 * view, so it can only run after onCreateView has returned. The remaining lifecycle callbacks only
 * log their names under the tag "AppFragment : ".
 */
package com.midedor.updatesoftware.fragment

import android.content.pm.ApplicationInfo
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Nullable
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

class ApplicationFragment : Fragment(), OnItemClickListener {
    private var list = ArrayList<ApplicationInfo>()
    private var mInterstitialAd: InterstitialAd? = null


    /**
     * Reached from AppAdapter's click handler; when the interstitial has not finished loading, the
     * tap launches without an ad.
     */
    override fun OnItemClick(view: View, applicationInfo: ApplicationInfo) {
        ApplicationActivity().launchApplicationActivity(context, applicationInfo)

        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.application_fragment, container, false
        )
    }

    override fun onViewCreated(view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity!!.title = "Applications"
        // installedApps ends in setApplicationList, which finds the RecyclerView through view!!,
        // so this call must stay here and not move into onCreateView.
        installedApps()
        AdmobAds(requireContext()).loadAdmobBanner(view)

        // A new interstitial is created and its load started each time the view is created, and
        // this is the instance OnItemClick checks.
        mInterstitialAd = InterstitialAd(requireContext())
        mInterstitialAd!!.setAdUnitId(getString(R.string.admob_interstitial_id))
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())
    }

    private fun setApplicationList() {
        val appAdapter = AppAdapter(list)
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each call adds one more divider; here it runs once on a freshly inflated RecyclerView
        // per view creation.
        recyclerView.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
        // Registers this fragment as the click target, so taps come back to OnItemClick.
        appAdapter.setListener(this)
        recyclerView.adapter = appAdapter
    }

    private fun installedApps() {
        val packageManager = activity!!.packageManager
        // Flag 0 asks for no extra package detail, and only applicationInfo is read from each
        // entry.
        val packages = packageManager.getInstalledPackages(0)
        // Clearing first stops apps appearing twice when the view is recreated and the same
        // fragment instance fills the list again.
        list.clear()
        for (packageInfo in packages) {
            // Keeps only apps whose FLAG_SYSTEM bit is clear. For example, flags 0x81 and-ed with
            // FLAG_SYSTEM (0x1) gives 1, so that app is skipped, while flags 0x0 gives 0 and the
            // app is kept.
            if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                list.add(packageInfo.applicationInfo)
            }
        }
        setApplicationList()
    }

    /**
     * These lifecycle overrides only call through to super and log the callback name, so they
     * change no behaviour.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("AppFragment : ", "onAttach")
    }

    override fun onCreate(@Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("AppFragment : ", "onCreate")
    }

    override fun onActivityCreated(@Nullable savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e("AppFragment : ", "onActivityCreated")
    }

    override fun onStart() {
        super.onStart()
        Log.e("AppFragment : ", "onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.e("AppFragment : ", "onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.e("AppFragment : ", "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.e("AppFragment : ", "onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("AppFragment : ", "onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("AppFragment : ", "onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("AppFragment : ", "onDetach")
    }

}
