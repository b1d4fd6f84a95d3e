/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): no network, no real ads.
 * A full-screen ad that is never filled: a load reports "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // Answers at once and ignores adUnitId, while the SDK answers later and requires the unit
        // ID.
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdView.ERROR_CODE_NO_FILL);
        }
    }

    /** No load is ever filled here, so no ad is ready to show. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, as for an ad that has not loaded. */
    public void show() {
    }
}
