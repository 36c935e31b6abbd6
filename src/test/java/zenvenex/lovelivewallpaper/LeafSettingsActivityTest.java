/*
 * Opens LeafSettingsActivity the way the wallpaper picker does and works its preference screen
 * through the list and its dialogs. After each tap the main looper is idled so that dialogs appear
 * and preference changes are saved. One test changes the heart count and direction while a
 * LeafFallingService wallpaper runs, and checks the frames follow them. The other toggles the
 * heart switch and checks its dependent rows disappear and come back.
 */
package zenvenex.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import start.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeafSettingsActivityTest {

    /** Starts the settings activity named in LeafFallingService's wallpaper meta-data, as the picker does. */
    private LeafSettingsActivity startFromPicker() throws Exception {
        // The activity comes from the service's meta-data, so this also checks that the meta-data
        // names this settings activity.
        Intent intent = WallpaperHost.settingsIntent(LeafFallingService.class);
        LeafSettingsActivity activity = Robolectric.buildActivity(LeafSettingsActivity.class, intent).setup().get();
        // Runs work posted during setup before the screen is inspected.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the preference's row in the screen's list. */
    private void tap(LeafSettingsActivity activity, String key) {
        ListView list = activity.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched by identity with the Preference object. A preference that is hidden
            // is never listed, so the search fails with an AssertionError.
            if (list.getItemAtPosition(i) == activity.findPreference(key)) {
                // performItemClick with a null view still triggers the preference's click, which
                // opens its dialog or toggles it.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(key + " not listed");
    }

    private static SeekBar seekBar(View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        // Depth-first search that returns the first SeekBar found, or null if the tree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void setHearts(LeafSettingsActivity activity, int number, int button) {
        tap(activity, "bubblenumber");
        AlertDialog dialog = (AlertDialog) ((DialogPreference) activity.findPreference("bubblenumber")).getDialog();
        // The test expects a progress of n - 1 to store n: setting 8 saves 8.
        seekBar(dialog.getWindow().getDecorView()).setProgress(number - 1);
        // The positive button saves the value; the negative one closes the dialog without changing
        // the stored number.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickerOpensSettingsThatTheRunningWallpaperFollows() throws Exception {
        LeafSettingsActivity activity = startFromPicker();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The title is compared exactly, including its double space.
        assertEquals("Love  Animation Settings",
                ((TextView) activity.findViewById(R.id.toolbar_tittle)).getText().toString());
        assertEquals(4, activity.getListView().getCount());

        tap(activity, "Heart_direction");
        AlertDialog dialog = (AlertDialog) ((DialogPreference) activity.findPreference("Heart_direction")).getDialog();
        ListView rows = dialog.getListView();
        ListAdapter adapter = rows.getAdapter();
        String[] words = {"Rising", "Falling"};
        // Each of the two rows has an icon and a check label, and only row 0 ("Rising") starts
        // checked.
        for (int i = 0; i < 2; i++) {
            View row = adapter.getView(i, null, rows);
            assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
            CheckedTextView text = (CheckedTextView) row.findViewById(R.id.check);
            assertEquals(words[i], text.getText().toString());
            assertEquals(i == 0, text.isChecked());
        }
        // Choosing the second row stores "2", which the wallpaper later shows as hearts moving
        // down.
        rows.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("2", prefs.getString("Heart_direction", null));

        // The wallpaper starts after the direction change, and the heart count is then changed
        // while it runs.
        WallpaperHost host = WallpaperHost.start(LeafFallingService.class).run(60);
        setHearts(activity, 8, DialogInterface.BUTTON_POSITIVE);
        assertEquals(8, prefs.getInt("bubblenumber", 0));
        assertEquals(8, LeafFallingServiceTest.patches(host.run(60), LeafFallingServiceTest.HEART).size());
        assertTrue(LeafFallingServiceTest.heartDrift(host) > 0);
        // 30 is chosen but cancelled, so the stored count stays 8.
        setHearts(activity, 30, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(8, prefs.getInt("bubblenumber", 0));
        host.stop();
    }

    @Test
    public void heartSwitchHidesItsSettingsAndBackArrowCloses() throws Exception {
        LeafSettingsActivity activity = startFromPicker();
        PreferenceGroup loveKey = (PreferenceGroup) activity.findPreference("love_key");
        // The first tap turns symbolheart off, which removes both heart settings from the love_key
        // group; the second tap puts them back.
        tap(activity, "symbolheart");
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("symbolheart", true));
        assertNull(loveKey.findPreference("Heart_direction"));
        assertNull(loveKey.findPreference("bubblenumber"));
        tap(activity, "symbolheart");
        assertEquals(2, loveKey.getPreferenceCount());

        // The toolbar's back arrow finishes the activity.
        activity.findViewById(R.id.backpress).performClick();
        assertTrue(activity.isFinishing());
    }
}
