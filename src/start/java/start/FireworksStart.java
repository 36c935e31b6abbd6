/*
 * Stores the chosen background under back_ground with commit() before WallpaperHost starts the
 * service, so the engine finds it on its first read. The start frame is saved before the single
 * touch. The three later saves follow runs of 200, 800 and 3000, catching the rocket rising, the
 * burst and what is left after.
 */
package start;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import zenvenex.lovelivewallpaper.Love_Fireworks_Service;

/**
 * Runs the fireworks live wallpaper as the system's preview does, with the background chosen by
 * -Dback_ground (default 3), touches it at (-Dx, -Dy) (default 180, 200) and saves frames to
 * target/start/fireworks-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FireworksStart {

    @Test
    public void run() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("back_ground", System.getProperty("back_ground", "3")).commit();
        WallpaperHost host = WallpaperHost.start(Love_Fireworks_Service.class).run(300);
        host.save("fireworks-0-start");
        // The coordinates are parsed from system properties, so a value that isn't a number throws
        // NumberFormatException and fails the run.
        host.touch(Float.parseFloat(System.getProperty("x", "180")), Float.parseFloat(System.getProperty("y", "200")));
        host.run(200).save("fireworks-1-rising");
        host.run(800).save("fireworks-2-burst");
        host.run(3000).save("fireworks-3-after");
        host.stop();
    }
}
