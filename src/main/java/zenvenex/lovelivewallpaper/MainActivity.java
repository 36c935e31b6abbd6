/*
 * Launcher screen with three image tiles, each of which opens a screen and then tries to show an
 * interstitial ad. The single photo tile opens SinglePhotoanimation with the Facebook ad, the
 * double photo tile opens Photoanimation with the Google interstitial, and the fireworks tile
 * opens the system live wallpaper chooser set to Love_Fireworks_Service with the Facebook ad. The
 * Google interstitial is created and loaded in onCreate and loaded again after each close. The
 * Facebook one is loaded on every resume. Each show call is skipped when its ad has not finished
 * loading.
 */
package zenvenex.lovelivewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MainActivity extends Activity implements
		View.OnClickListener {
	private ImageView doublePhotoView;
	private ImageView singlePhotoView;
	private ImageView fireworksView;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	private InterstitialAd facebookInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The ad object must be assigned before loadInterstitialAd runs, because that method
		// dereferences the field.
		interstitialAd = createInterstitialAd();
		loadInterstitialAd();

		bindClickListeners();
	}

	/**
	 * bind OnClickListeners to image views
	 */
	private void bindClickListeners() {
		singlePhotoView = findViewById(R.id.iv_SinglePhoto);
		singlePhotoView.setOnClickListener(this);
		doublePhotoView = findViewById(R.id.iv_DoublePhoto);
		doublePhotoView.setOnClickListener(this);
		fireworksView = findViewById(R.id.iv_LoveFires);
		fireworksView.setOnClickListener(this);
	}

	/**
	 * handle onClick events
	 *
	 * @param v The view that was clicked
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_SinglePhoto:
				startActivity(new Intent(this, SinglePhotoanimation.class));
				// The ad is tried right after the new screen is started; if it has not loaded yet,
				// no ad appears and navigation is unaffected.
				showFacebookAd();
				break;
			case R.id.iv_DoublePhoto:
				startActivity(new Intent(this,Photoanimation.class));
				showInterstitialAd();
				break;
			case R.id.iv_LoveFires:
				Intent intent = new Intent();
				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				// The component is built from this package and the service's fully qualified class
				// name, so the chooser opens with this app's fireworks wallpaper already selected.
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, Love_Fireworks_Service.class.getCanonicalName()));
				startActivityForResult(intent, 0);
				showFacebookAd();
				break;

		}
	}

	/* interstitial ad */
	private com.google.android.gms.ads.InterstitialAd createInterstitialAd() {
		com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {
				// A shown interstitial cannot be shown again, so a new request is made each time
				// one is closed, ready for the next tap on the double photo tile.
				loadInterstitialAd();
			}
		});
		return interstitialAd;
	}

	private void loadInterstitialAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	private void showInterstitialAd() {
		// isLoaded stays false until the request finishes, so a tap soon after launch, or while
		// offline, shows no ad.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/** facebook ads **/
	private void loadFacebookAd(){
		// The Facebook interstitial is created on the first resume; later resumes load it again.
		if (facebookInterstitialAd != null) {
			facebookInterstitialAd.loadAd();
			return;
		}
		facebookInterstitialAd = new InterstitialAd(this,getResources().getString(R.string.fb_interstitial));
		facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});
		facebookInterstitialAd.loadAd();
	}

	private void showFacebookAd() {
		// onResume always runs before the tiles can be tapped, so the ad object already exists
		// here, but isAdLoaded is false until its request completes.
		if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
			facebookInterstitialAd.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because of the null check in loadFacebookAd, the ad object is built once and every later
		// resume only requests a fresh ad.
		loadFacebookAd();
	}
}
