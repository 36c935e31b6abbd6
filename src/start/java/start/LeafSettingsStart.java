/*
 * Resolves the settings activity through WallpaperHost.settingsIntent, builds it with Robolectric
 * and saves the screen. It then walks the preference list and opens each DialogPreference's dialog
 * by clicking its row. Each dialog's decor view is drawn into a bitmap of its laid-out size and
 * saved under the preference's key. It is dismissed before the next row is clicked, so the latest
 * dialog is always the one just opened.
 */
package start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.DialogPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import zenvenex.lovelivewallpaper.LeafFallingService;

/**
 * Opens the photo wallpapers' settings screen as the wallpaper picker does, from the settings
 * activity named in LeafFallingService's wallpaper meta-data, and saves it and the dialogs of its
 * Heart_direction and bubblenumber entries to target/start/leaf-settings*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeafSettingsStart {

    @Test
    public void run() throws Exception {
        Intent settings = WallpaperHost.settingsIntent(LeafFallingService.class);
        Activity activity = Robolectric.buildActivity(
                Class.forName(settings.getComponent().getClassName()).asSubclass(Activity.class), settings).setup().get();
        // lets the screen bind its preferences to the list
        ShadowLooper.idleMainLooper();
        Screens.save(activity, "leaf-settings");

        // The cast requires the settings activity to be a PreferenceActivity.
        ListView list = ((PreferenceActivity) activity).getListView();
        for (int position = 0; position < list.getCount(); position++) {
            Object item = list.getItemAtPosition(position);
            if (item instanceof DialogPreference) {
                // No row view is passed, and the id is the position; the list's click handling
                // opens the preference's dialog.
                list.performItemClick(null, position, position);
                // Idling lets the click's dialog be shown before it is fetched.
                ShadowLooper.idleMainLooper();
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                View decor = dialog.getWindow().getDecorView();
                // createBitmap throws if the decor has a width or height of 0, so the dialog must
                // already be laid out.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                Screens.save(bitmap, "leaf-settings-" + ((DialogPreference) item).getKey());
                dialog.dismiss();
            }
        }
    }
}
