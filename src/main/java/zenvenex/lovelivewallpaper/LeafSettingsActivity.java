/*
 * Settings screen for the love animation wallpaper. It inflates the preference XML, swaps in a
 * layout with its own toolbar and an ad view, then looks up the preferences it manages by key. It
 * listens on the default SharedPreferences, and a change to "symbolheart" adds the heart direction
 * and bubble number entries to the "love_key" category or removes them. onCreate runs that handler
 * once by hand, and onDestroy unregisters the listener. The ad is requested only when a network is
 * connected or connecting.
 */
package zenvenex.lovelivewallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import zenvenex.lovelivewallpaper.views.SeekBarDialogPreference;

@SuppressLint("InlinedApi")
public class LeafSettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

	public static int defaultBubbleNumber = 15;
	SharedPreferences preferences;

	UdinicPreferenceCategory loveKeyCategory;

	CheckBoxPreference symbolHeartPref;

	SeekBarDialogPreference bubbleNumberPref;
	PreferenceScreen preferenceScreen;

	CheckBoxPreference useImagePref;
	Preference backgroundImagePref;
	Preference backgroundImageTwoPref;
	Preference backgroundImageOnePref;
	ImageView backButton;

	UdinicPreferenceCategory loveKey1Category;
	UdinicPreferenceCategory loveKey1CategoryRef;
	PreferenceCategory mainCategory;
	private ImageListPreference heartDirectionPref;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are inflated before the content view is replaced, so the findPreference
		// lookups further down resolve against this hierarchy.
		addPreferencesFromResource(R.xml.wallpaper_setting);
		//Ads
		setContentView(R.layout.preference_main);
		// loadAd finds the ad view by id, so it has to run after setContentView has put that view
		// on screen.
		loadAd();
		
		TextView toolbarTitle=findViewById(R.id.toolbar_tittle);
		toolbarTitle.setText("Love  Animation Settings");
		backButton=findViewById(R.id.backpress);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toolbar back icon closes the screen with finish() directly instead of going
				// through onBackPressed.
				finish();
			}
		});
		
		mainCategory = (PreferenceCategory) findPreference("pref1");
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);

		preferenceScreen = getPreferenceScreen();

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
		// Each cast must match the element type declared for that key in the preference XML, or
		// onCreate fails with a ClassCastException.
		symbolHeartPref = (CheckBoxPreference) findPreference("symbolheart");
		heartDirectionPref = (ImageListPreference) findPreference("Heart_direction");
		bubbleNumberPref = (SeekBarDialogPreference) findPreference("bubblenumber");
		loveKeyCategory = (UdinicPreferenceCategory) findPreference("love_key");

		useImagePref = (CheckBoxPreference) findPreference("useImagePref");
		backgroundImagePref = findPreference("bgImagePref");
		
		backgroundImageTwoPref = findPreference("bgImagePref2");
		backgroundImageOnePref = findPreference("bgImagePref1");
		
		loveKey1Category = (UdinicPreferenceCategory) findPreference("love_key1");
		loveKey1CategoryRef = (UdinicPreferenceCategory) findPreference("love_key1");
		// The screen opens with the heart entries that the stored switch shows.
		onSharedPreferenceChanged(preferences, "symbolheart");
	}

	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("symbolheart")) {
			try {
				// The default of true means that with no stored value the heart direction and
				// bubble number entries are shown.
				if (sharedPreferences.getBoolean("symbolheart", true)) {
					// Both entries are added or removed as a pair, so the category shows both of
					// them or neither.
					loveKeyCategory.addPreference(heartDirectionPref);
					loveKeyCategory.addPreference(bubbleNumberPref);

				} else {
					loveKeyCategory.removePreference(heartDirectionPref);
					loveKeyCategory.removePreference(bubbleNumberPref);
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * When offline the ad view is set to GONE so it takes no layout space; when online it is made
	 * visible and given a request with no extra targeting.
	 */
	private void  loadAd() {
		NativeExpressAdView	nativeExpressAdView = findViewById(R.id.adView);
	
		if(isNetworkAvailable())
		{
			nativeExpressAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			
			nativeExpressAdView.loadAd(adRequest);
		}
		else
		{
			nativeExpressAdView.setVisibility(View.GONE);
		}
	}
	public boolean  isNetworkAvailable()
	{

		 ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		 NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		 // getActiveNetworkInfo returns null when there is no active network, so that case counts
		 // as unavailable before isConnectedOrConnecting is checked.
		 return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

}
