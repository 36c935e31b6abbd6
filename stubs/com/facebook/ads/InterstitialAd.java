// Stand-in for the Facebook Audience Network SDK's InterstitialAd (not rebuilt). It never loads an
// ad, so isAdLoaded() always answers false and no interstitial is shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** There is no ad network here, so the listener hears of an error. */
    public void loadAd() {
        if (listener != null) {
            // This fires inside loadAd before it returns, whereas the SDK reports load results
            // later.
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public void show() {
    }
}
