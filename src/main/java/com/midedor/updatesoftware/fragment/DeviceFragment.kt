/*
 * Fills a key/value list from DeviceModel.getDeviceInfo() once the phone-state permission is held,
 * asking for it at runtime first on API 23 and later. The choice is made in onCreateView: if the
 * permission is already held, or the device is below API 23, the list is filled at once. Otherwise
 * requestPermissions is called, and onRequestPermissionsResult fills the list on a grant. The
 * fragment reuses the application_fragment layout and also loads a banner and an interstitial ad.
 */
package com.midedor.updatesoftware.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.midedor.updatesoftware.R
import com.midedor.updatesoftware.adapter.DeviceAdapter
import com.midedor.updatesoftware.admob.AdmobAds
import com.midedor.updatesoftware.model.DeviceModel

/**
 * Shows DeviceModel.getDeviceInfo() as key/value rows once READ_PHONE_STATE is granted.
 */
class DeviceFragment : Fragment() {

    /**
     * Assigned in onCreateView before any path reaches setDeviceList, which dereferences it with
     * !!.
     */
    private var recyclerView: RecyclerView ? = null
    /**
     * The request code that onRequestPermissionsResult matches; results with any other code are
     * ignored.
     */
    private val REQUEST_CODE_PHONE_STATE_READ: Int = 100
    /**
     * Starts at -1 and becomes PERMISSION_GRANTED on either grant path; while a request is pending
     * it holds the checkSelfPermission result.
     */
    private var checkedPermission = -1
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.application_fragment, container, false)
        activity!!.setTitle(getString(R.string.device_info))
        recyclerView = view.findViewById(R.id.recyclerView)

        checkedPermission =
            ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_PHONE_STATE)
        // Below API 23, manifest permissions are granted at install, so the else branch treats the
        // permission as held whatever the check returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkedPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermission()
        } else {
            checkedPermission = PackageManager.PERMISSION_GRANTED
            setDeviceList()
        }

        AdmobAds(requireContext()).loadAdmobBanner(view)

        mInterstitialAd = InterstitialAd(requireContext())
        mInterstitialAd!!.setAdUnitId(getString(R.string.admob_interstitial_id))
        mInterstitialAd!!.loadAd(AdRequest.Builder().build())

        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        }
        return view
    }

    /**
     * Copies DeviceModel.getDeviceInfo() into a new list, so the adapter never holds the shared list.
     */
    private fun setDeviceList() {
        val manager = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        recyclerView!!.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        recyclerView!!.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
        val deviceList: MutableList<DeviceModel> = ArrayList()
        deviceList.addAll(DeviceModel.getDeviceInfo())
        recyclerView!!.setAdapter(DeviceAdapter(deviceList))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // A denial or a cancelled request (empty grantResults) leaves the list unfilled, and
        // nothing here asks again.
        if (requestCode == REQUEST_CODE_PHONE_STATE_READ && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkedPermission = PackageManager.PERMISSION_GRANTED
            setDeviceList()
        }
    }

    private fun requestPermission() {
        // The toast only informs the user; the system dialog comes from requestPermissions, and
        // its answer arrives in onRequestPermissionsResult.
        Toast.makeText(context, "Requesting permission", Toast.LENGTH_SHORT).show()
        requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            REQUEST_CODE_PHONE_STATE_READ
        )
    }

}
