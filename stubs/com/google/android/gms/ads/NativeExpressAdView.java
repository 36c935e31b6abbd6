// Stand-in for Google Mobile Ads' NativeExpressAdView (not rebuilt): an empty view placed in
// layouts. Loading a request shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, where the SDK's view is a ViewGroup.
 */
public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network here, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
