// Stand-in for Google Mobile Ads' interstitial (shrunk name ajq, not rebuilt). It never loads an
// ad, so a() always answers false and b() shows nothing.
package unnamed;

import android.content.Context;

public class ajq {
    public ajq(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(ajj listener) {
    }

    /** Loads an ad for the request: no ad network here, so nothing loads. */
    public void a(ajl request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }
}
