/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): no network, no real ads.
 * There is nothing to initialise.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
