// Stand-in for Google Mobile Ads' InterstitialAd (not rebuilt). It never loads an ad, so
// isLoaded() always answers false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is discarded, so none of its callbacks ever fire, unlike the SDK.
     */
    public void setAdListener(AdListener listener) {
    }

    /** No ad network here, so nothing loads. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** There is no loaded ad to show. */
    public void show() {
    }
}
