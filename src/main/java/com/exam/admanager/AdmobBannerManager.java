/*
 * Sets a failure-logging listener on the banner view it is given, then sends that view one default
 * ad request. Nothing retries after a failure, so a failed banner simply stays empty until loadAds
 * is called again.
 */
package com.exam.admanager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a banner request into the AdView of a screen. A banner that fails to load is only logged.
 */
public class AdmobBannerManager {
    private static final String TAG = AdmobBannerManager.class.getSimpleName();
    private final Context mContext;
    private final AdView mAdView;

    public AdmobBannerManager(Context context, AdView adView) {
        mContext = context;
        mAdView = adView;
    }

    public void loadAds() {
        // The listener is attached before loadAd so that a failure of this very request reaches
        // it; each call replaces the previous listener.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i(TAG, "Banner not loaded, error " + errorCode);
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
