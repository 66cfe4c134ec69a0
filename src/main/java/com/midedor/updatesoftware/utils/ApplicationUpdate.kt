package com.midedor.updatesoftware.utils

import android.app.Activity
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import org.jsoup.Jsoup
import java.io.IOException

class ApplicationUpdate(val context: Activity) {

    private var currentVersion: String? = null
    private var btCheckUpdate: AppCompatButton? = null

    fun getCurrentVersion(
        packageName: String,
        appVersionName: String,
        btCheckUpdate: AppCompatButton
    ) {
        // The installed version name is kept and compared with the scraped one after the fetch.
        currentVersion = appVersionName
        this.btCheckUpdate = btCheckUpdate
        GetLatestVersion().execute(packageName)
    }

    /**
     * Inner class so onPostExecute can read the outer currentVersion and btCheckUpdate.
     */
    private inner class GetLatestVersion : AsyncTask<String, String, String>() {

        var newVersion: String = ""

        override fun doInBackground(vararg params: String): String {
            val packageName = params[0]
            Log.e("Package: A ", packageName);
            try {
                //It retrieves the latest version by scraping the content of current version from play store at runtime
                val doc =
                    Jsoup.connect(System.getProperty("store.url", "https://play.google.com/store/apps/details") + "?id=$packageName")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                // Takes the eighth element that matches the selector as the version text; with fewer
                // matches there is none and newVersion stays empty.
                newVersion = doc.select(".hAyfc .htlgb").getOrNull(7)?.ownText() ?: ""
            } catch (e: IOException) {
                // On a network failure newVersion stays empty, which onPostExecute treats as "no
                // update".
                e.printStackTrace();
            }
            return newVersion
        }

        /**
         * Runs on the main thread, so the button's visibility can be changed here.
         */
        override fun onPostExecute(onlineVersion: String) {
            super.onPostExecute(onlineVersion)
            // This checks inequality, not ordering. For example, "1.2" vs "1.10" shows the button,
            // and so would an older store version.
            if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(onlineVersion)
                 && onlineVersion != currentVersion
            ) {
                if (btCheckUpdate!=null){
                    btCheckUpdate!!.visibility = View.VISIBLE
                }
            }
        }
    }
}
