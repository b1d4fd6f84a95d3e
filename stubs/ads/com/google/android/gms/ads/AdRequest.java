/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): no network, no real ads.
 * An ad request as built by the app; it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
