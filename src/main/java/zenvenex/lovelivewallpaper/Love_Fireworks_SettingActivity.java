/*
 * Settings screen for the fireworks wallpaper. It inflates love_fireworks_pref, swaps in a layout
 * with a toolbar and an ad view, and looks up its preferences by key. Two switches control which
 * entries are visible: "sparks" shows the spark type list in "cate4", and "staticsparksonoff"
 * shows the drop selection and drop number lists in "sparkkey". onCreate sets the first visibility
 * from the stored values, and the change listener repeats the same logic on later changes, writing
 * a boolean through one shared editor when a switch turns on. The listener is registered in
 * onCreate and unregistered in onDestroy.
 */
package zenvenex.lovelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class Love_Fireworks_SettingActivity extends PreferenceActivity implements
SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

	ListPreference backgroundPref1;
	CheckBoxPreference newYearImagePref;
	ListPreference staticDropNumberPref;
	ListPreference staticDropSelectionPref;
	CheckBoxPreference staticSparksOnOffPref;
	CheckBoxPreference sparksPref;
	private ListPreference backgroundPref;
	private ListPreference sparkTypePref;
	SharedPreferences preferences;
	private PreferenceCategory sparksCategory;
	private PreferenceCategory sparkKeyCategory;
	/**
	 * Created once in onCreate and reused by the change listener; each commit() on it writes to
	 * disk synchronously on the calling thread.
	 */
	private SharedPreferences.Editor editor;
	public static int defaultFireworksMode = 0;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.love_fireworks_pref);
		//Ads
				setContentView(R.layout.preference_main);
				loadAd();
				
				TextView titleView=findViewById(R.id.toolbar_tittle);
				titleView.setText("Love  Fireworks Settings");
				
				ImageView	cancel=findViewById(R.id.backpress);
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The toolbar back icon goes through onBackPressed, the same path the
						// hardware back key takes.
						onBackPressed();
					}
				});

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);

		editor = preferences.edit();

		backgroundPref = (ListPreference) findPreference("back_ground");
		staticDropNumberPref = (ListPreference) findPreference("staticdrop_number");
		backgroundPref1 = (ListPreference) findPreference("back_ground1");
		newYearImagePref = (CheckBoxPreference) findPreference("newyearimage");
		sparksPref = (CheckBoxPreference) findPreference("sparks");
		sparkTypePref = (ListPreference) findPreference("sparktype");
		staticSparksOnOffPref = (CheckBoxPreference) findPreference("staticsparksonoff");
		staticDropSelectionPref = (ListPreference) findPreference("static_drop_selection");
		sparkKeyCategory = (PreferenceCategory) findPreference("sparkkey");
		sparksCategory = (PreferenceCategory) findPreference("cate4");
		// With no stored value the default of true applies, so the spark type entry is shown.
		if (preferences.getBoolean("sparks", true)) {
			sparksCategory.addPreference(sparkTypePref);

		} else {
			sparksCategory.removePreference(sparkTypePref);
		}

		sparkKeyCategory = (PreferenceCategory) findPreference("sparkkey");
		// The drop selection and drop number entries are shown or hidden together, with a default
		// of visible.
		if (preferences.getBoolean("staticsparksonoff", true)) {
			sparkKeyCategory.addPreference(staticDropSelectionPref);
			sparkKeyCategory.addPreference(staticDropNumberPref);

		} else {
			sparkKeyCategory.removePreference(staticDropSelectionPref);
			sparkKeyCategory.removePreference(staticDropNumberPref);
		}
		// Returning false leaves the click unhandled at this point, so the standard preference
		// click handling that follows still runs.
		backgroundPref
				.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						return false;
					}
				});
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
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returning true marks the click as handled after the toast is shown.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {

		Toast.makeText(
				Love_Fireworks_SettingActivity.this,
				"Wallpaper set",
				Toast.LENGTH_SHORT).show();

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("back_ground")) {
			// The new value is read from the ListPreference object rather than from the
			// SharedPreferences passed in.
			applyBackground(backgroundPref.getValue());

		} else if (key.equals("starscolor")) {
		} else if (key.equals("sparks")) {
			try {
				// A missing value counts as true, matching the default used in onCreate.
				if (sharedPreferences.getBoolean("sparks", true)) {

					sparksCategory.addPreference(sparkTypePref);

					// The stored value is already true here, so this commit changes nothing and
					// does not fire the listener again for this key.
					editor.putBoolean("sparks", true);
					editor.commit();

				} else {

					sparksCategory.removePreference(sparkTypePref);
				}
			} catch (Exception e) {
			}
		} else if (key.equals("staticsparksonoff")) {
			try {
				if (sharedPreferences.getBoolean("staticsparksonoff", true)) {

					sparkKeyCategory.addPreference(staticDropSelectionPref);
					sparkKeyCategory.addPreference(staticDropNumberPref);

					// This writes a different key, "staticsparkssound", so the commit fires the
					// listener once more with a key that matches none of the branches.
					editor.putBoolean("staticsparkssound", true);
					editor.commit();

				} else {
					sparkKeyCategory.removePreference(staticDropSelectionPref);
					sparkKeyCategory.removePreference(staticDropNumberPref);
				}
			} catch (Exception e) {
			}
		} else if (key.equals("star_falling_direction")) {

		} else if (key.equals("sparktype")) {
			// The new value is taken from the ListPreference, in the same way as the background
			// branch.
			applySparkType(sparkTypePref.getValue());
		} else if (key.equals("static_stars")) {
		} else if (key.equals("static_star_type")) {
		}
	}

	private void applyBackground(String background) {
	}

	private void applySparkType(String sparkType) {
	}
	
	
	/**
	 * Shows the ad view and requests an ad when a network is present; otherwise it sets the view
	 * to GONE.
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

		 // A null result from getActiveNetworkInfo means there is no active network, which is
		 // reported as unavailable.
		 return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}


}
