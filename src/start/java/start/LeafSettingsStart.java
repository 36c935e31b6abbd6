package start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.RuntimeEnvironment;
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
        Context context = RuntimeEnvironment.getApplication();
        Intent service = new Intent("android.service.wallpaper.WallpaperService")
                .setComponent(new ComponentName(context, LeafFallingService.class));
        WallpaperInfo info = new WallpaperInfo(context,
                context.getPackageManager().resolveService(service, PackageManager.GET_META_DATA));
        Intent settings = new Intent().setComponent(new ComponentName(context, info.getSettingsActivity()));
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.getSettingsActivity()).asSubclass(Activity.class), settings).setup().get();
        // lets the screen bind its preferences to the list
        ShadowLooper.idleMainLooper();
        Screens.save(activity, "leaf-settings");

        ListView list = ((PreferenceActivity) activity).getListView();
        for (int position = 0; position < list.getCount(); position++) {
            Object item = list.getItemAtPosition(position);
            if (item instanceof DialogPreference) {
                list.performItemClick(null, position, position);
                ShadowLooper.idleMainLooper();
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                View decor = dialog.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                Screens.save(bitmap, "leaf-settings-" + ((DialogPreference) item).getKey());
                dialog.dismiss();
            }
        }
    }
}
