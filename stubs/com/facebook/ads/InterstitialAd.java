// Stand-in for the Facebook Audience Network SDK's InterstitialAd (not rebuilt). It never loads an
// ad, so b() always answers false and no interstitial is shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Load: there is no ad network here, so the listener hears of an error. */
    public void a() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    /** Show: nothing is loaded, so nothing shows. */
    public void c() {
    }
}
