/*
 * Drives the fireworks wallpaper's settings screen under Robolectric with native drawing, opening
 * it the way the live wallpaper picker would. The tap helper finds a preference's row in the
 * screen's ListView and clicks it, then drains the main looper so the click's work is done before
 * the test asserts. The single test keeps the settings activity and a running wallpaper side by
 * side. It toggles two switches to check that their dependent preferences are removed and
 * restored, picks a background from a dialog and reads a pixel the wallpaper drew, then presses
 * the toolbar's back view.
 */
package zenvenex.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import start.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Love_Fireworks_SettingActivityTest {

    /** A finger on the row of the preference with the given key. */
    private static void tap(Love_Fireworks_SettingActivity activity, String key) {
        ListView list = activity.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reference comparison: a row matches only if the adapter holds the very object
            // findPreference returns, so a key that is not listed falls through to the
            // AssertionError.
            if (list.getAdapter().getItem(i) == activity.findPreference(key)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Idling the main looper runs whatever the click posted, such as the list changing
                // after a switch, before the caller checks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(key + " is not listed");
    }

    @Test
    public void settingsStartedByThePickerShowHideAndDriveTheRunningWallpaper() throws Exception {
        // The picker reads the settings screen from the wallpaper's meta-data and starts it in preview mode.
        Intent intent = WallpaperHost.settingsIntent(Love_Fireworks_Service.class);
        Love_Fireworks_SettingActivity activity =
                Robolectric.buildActivity(Love_Fireworks_SettingActivity.class, intent).setup().get();
        WallpaperHost wallpaper = WallpaperHost.start(Love_Fireworks_Service.class).run(100);

        assertEquals("Love  Fireworks Settings",
                ((TextView) activity.findViewById(R.id.toolbar_tittle)).getText().toString());
        // The row count is taken before any toggle, while every dependent preference is still
        // listed.
        assertEquals(8, activity.getListView().getAdapter().getCount());

        // Each switch is tapped twice: the first tap removes its dependents, the second brings
        // them back, so the screen ends where it began.
        tap(activity, "sparks");
        assertNull(activity.findPreference("sparktype"));
        tap(activity, "sparks");
        assertNotNull(activity.findPreference("sparktype"));

        tap(activity, "staticsparksonoff");
        assertNull(activity.findPreference("static_drop_selection"));
        assertNull(activity.findPreference("staticdrop_number"));
        tap(activity, "staticsparksonoff");
        assertNotNull(activity.findPreference("static_drop_selection"));
        assertNotNull(activity.findPreference("staticdrop_number"));

        tap(activity, "back_ground");
        // Item 5 of the background list dialog, which the preference stores as the string "5".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(5);
        // The wallpaper runs again so it draws with the changed preference before a pixel is read.
        wallpaper.run(100);
        assertEquals("5", PreferenceManager.getDefaultSharedPreferences(activity).getString("back_ground", ""));
        // firewrk_6; drops start above the top, so the bottom row shows the background alone.
        assertEquals(Color.rgb(20, 33, 61), wallpaper.pixel(0, wallpaper.surface.getHeight() - 1));
        wallpaper.stop();

        // The toolbar's back view finishes the activity.
        activity.findViewById(R.id.backpress).performClick();
        assertTrue(activity.isFinishing());
    }
}
