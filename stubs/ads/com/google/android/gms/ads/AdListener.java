/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): no network, no real ads.
 * Callbacks of an ad; the stand-in never fills an ad, so it reports each load as failed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
