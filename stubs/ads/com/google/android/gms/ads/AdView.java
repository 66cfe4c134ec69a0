// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a plain, empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network is here, so no banner ever loads. */
    public void loadAd(AdRequest request) {
    }
}
