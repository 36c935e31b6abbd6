// Stand-in for Google Mobile Ads' AdListener (not rebuilt).
package com.google.android.gms.ads;

/**
 * Lacks the SDK's load-failure callback, onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }
}
