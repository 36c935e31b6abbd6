/*
 * Runs each photo editor the way a user would, then plays the wallpaper it leads to and saves
 * frames as PNGs. Each run builds the editor activity and clicks the background button that it
 * finds by reflection on R.id. It then saves the editor's window and writes the heart settings
 * from system properties into the default shared preferences. Only after that does it start the
 * wallpaper service through WallpaperHost, advance the main looper and save three frames. The
 * preferences are committed before the host starts, so they are already stored when the engine is
 * created.
 */
package start;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import zenvenex.lovelivewallpaper.LeafFallingService;
import zenvenex.lovelivewallpaper.LeafFallingService1;
import zenvenex.lovelivewallpaper.Photoanimation;
import zenvenex.lovelivewallpaper.R;
import zenvenex.lovelivewallpaper.SinglePhotoanimation;

/**
 * Runs an editor as a user does (taps the background button -Dbg, default 3, and lets its preview
 * compose the framed photo), then plays the photo wallpaper that the editor's "set" opens, with the
 * hearts set by -Dsymbolheart (default true), -Dbubblenumber (default 15) and -DHeart_direction
 * (default 1), and saves frames to target/start/&lt;editor&gt;-*.png and &lt;wallpaper&gt;-*.png.
 * doublePhoto: Photoanimation and LeafFallingService; singlePhoto: SinglePhotoanimation and
 * LeafFallingService1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoWallpaperStart {

    @Test
    public void doublePhoto() throws Exception {
        play(Photoanimation.class, LeafFallingService.class, "double");
    }

    @Test
    public void singlePhoto() throws Exception {
        play(SinglePhotoanimation.class, LeafFallingService1.class, "single");
    }

    private void play(Class<? extends Activity> editorClass, Class<? extends WallpaperService> wallpaper,
            String name) throws Exception {
        Activity editor = Robolectric.buildActivity(editorClass).setup().get();
        int bg = Integer.parseInt(System.getProperty("bg", "3"));
        // The button id is read from the generated R.id class by name: the default 3 reads field
        // bg3. A value with no matching field throws NoSuchFieldException, and the run fails
        // before anything is saved.
        editor.findViewById(R.id.class.getField("bg" + bg).getInt(null)).performClick();
        Screens.save(editor, name + "-editor");

        // The three values keep distinct types: symbolheart is a boolean, bubblenumber an int and
        // Heart_direction a string. commit() writes synchronously, so all three are stored before
        // the next line starts the wallpaper.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("symbolheart", Boolean.parseBoolean(System.getProperty("symbolheart", "true")))
                .putInt("bubblenumber", Integer.parseInt(System.getProperty("bubblenumber", "15")))
                .putString("Heart_direction", System.getProperty("Heart_direction", "1"))
                .commit();
        // The first 100 ms lets the engine draw before frame 0 is captured; without it the bitmap
        // would still be empty.
        WallpaperHost host = WallpaperHost.start(wallpaper).run(100);
        host.save(name + "-wallpaper-0");
        // run() adds to the looper's clock, so the three frames are taken 100, 600 and 2100 ms
        // after start.
        host.run(500).save(name + "-wallpaper-1");
        host.run(1500).save(name + "-wallpaper-2");
        // Hides and then destroys the engine, so its frame callbacks are no longer scheduled.
        host.stop();
    }
}
