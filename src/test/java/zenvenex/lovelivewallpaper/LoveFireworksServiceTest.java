/*
 * Checks the fireworks wallpaper by counting pixels that are not exactly the background colour.
 * With static drops off, a touch launches a rocket from the bottom at the touch's x. It must burst
 * around the touch's height and then leave only background. Other tests change the background,
 * drop colour and drop count while frames run, and check the frame loop keeps drawing over long
 * runs. Every colour comparison is exact, so any blended pixel counts as a mark.
 */
package zenvenex.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import start.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoveFireworksServiceTest {

    /**
     * FIREWRK_1 and FIREWRK_4 are the background colours expected for back_ground "0" and "3".
     */
    private static final int FIREWRK_1 = Color.rgb(13, 27, 42);
    private static final int FIREWRK_4 = Color.rgb(36, 0, 70);
    /**
     * RED_DROP is the only drop colour expected once static_drop_selection is "2"; none of
     * OTHER_DROPS may appear then.
     */
    private static final int RED_DROP = Color.rgb(255, 82, 82);
    private static final int[] OTHER_DROPS = {Color.rgb(255, 215, 64), Color.rgb(105, 240, 174),
            Color.rgb(64, 196, 255), Color.rgb(224, 64, 251), Color.rgb(255, 171, 64), Color.rgb(238, 255, 65)};

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Pixels of the last frame in rows top..bottom (clipped) whose colour is not background. */
    private static int marks(WallpaperHost host, int background, int top, int bottom) {
        int n = 0;
        // Rows run from top inclusive to bottom exclusive, clipped to the frame.
        for (int y = Math.max(0, top); y < Math.min(bottom, host.surface.getHeight()); y++) {
            for (int x = 0; x < host.surface.getWidth(); x++) {
                if (host.pixel(x, y) != background) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The mean position of the last frame's pixels that are not background. */
    private static float[] centre(WallpaperHost host, int background) {
        float sx = 0, sy = 0, n = 0;
        for (int y = 0; y < host.surface.getHeight(); y++) {
            for (int x = 0; x < host.surface.getWidth(); x++) {
                if (host.pixel(x, y) != background) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        // With no marks n is 0, so both coordinates are NaN and every comparison made with them
        // fails.
        return new float[] {sx / n, sy / n};
    }

    private static int count(WallpaperHost host, int colour) {
        int n = 0;
        for (int y = 0; y < host.surface.getHeight(); y++) {
            for (int x = 0; x < host.surface.getWidth(); x++) {
                if (host.pixel(x, y) == colour) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void touchLaunchesARocketThatBurstsAtTheTouchHeightAndFades() throws Exception {
        // Drops off, so that only the rocket and its burst are drawn over the background.
        prefs.edit().putString("back_ground", "3").putBoolean("staticsparksonoff", false).commit();
        WallpaperHost host = WallpaperHost.start(Love_Fireworks_Service.class).run(100);
        int height = host.surface.getHeight();
        // Before any touch, the whole frame is plain background.
        assertEquals(0, marks(host, FIREWRK_4, 0, height));

        host.touch(160, 200).run(60);
        // The rocket rises from the bottom, centred on the touch's x, still below the touch.
        assertEquals(0, marks(host, FIREWRK_4, 0, 200));
        float[] rocket = centre(host, FIREWRK_4);
        assertTrue(rocket[1] > 200 && Math.abs(rocket[0] - 160) <= 1);

        // The burst reaches above the touch's height, where the rocket never is, and is centred there.
        boolean burst = false;
        // Polls up to 40 steps of 30 ms, 1200 ms in all, for more than 20 marks in rows 140..189,
        // which the rocket never reaches.
        for (int t = 0; t < 40 && !burst; t++) {
            burst = marks(host.run(30), FIREWRK_4, 140, 190) > 20;
        }
        assertTrue(burst);
        float[] spark = centre(host.run(60), FIREWRK_4);
        // 60 ms later the spark's centre is within 10 px of y 200 and 20 px of x 160.
        assertTrue(Math.abs(spark[1] - 200) < 10 && Math.abs(spark[0] - 160) < 20);
        host.run(1500);
        // 1500 ms later the burst has faded back to pure background.
        assertEquals(0, marks(host, FIREWRK_4, 0, height));
        host.stop();
    }

    @Test
    public void preferenceChangesTakeEffectOnTheNextFrames() throws Exception {
        prefs.edit().putString("back_ground", "3").commit();
        WallpaperHost host = WallpaperHost.start(Love_Fireworks_Service.class).run(6000);
        int height = host.surface.getHeight();
        // After the first drops have passed the bottom, new ones still fall.
        assertTrue(marks(host, FIREWRK_4, 0, height) > 0);

        prefs.edit().putString("back_ground", "0").commit();
        host.run(60);
        // Within 60 ms, more than 90% of the frame shows the new background.
        assertTrue(count(host, FIREWRK_1) > host.surface.getWidth() * height * 9 / 10);

        prefs.edit().putString("static_drop_selection", "2").commit();
        host.run(3000);
        // 3000 ms lets drops with the new colour fill the frame.
        assertTrue(count(host, RED_DROP) > 0);
        for (int colour : OTHER_DROPS) {
            assertEquals(0, count(host, colour));
        }

        prefs.edit().putBoolean("staticsparksonoff", false).commit();
        host.run(60);
        // With drops off and no touch, the frame is entirely background.
        assertEquals(0, marks(host, FIREWRK_1, 0, height));
        host.stop();
    }

    @Test
    public void framesKeepComingWithFortyDropsAfterDropsPassTheBottom() throws Exception {
        prefs.edit().putString("back_ground", "3").putString("staticdrop_number", "40").commit();
        WallpaperHost host = WallpaperHost.start(Love_Fireworks_Service.class).run(8000);
        // Frames draw over the last bitmap, so after erasing it to black any FIREWRK_4 pixel must
        // come from a new frame. This proves the loop is still running after 8000 ms with 40
        // drops.
        host.surface.eraseColor(Color.BLACK);
        host.run(60);
        assertTrue(count(host, FIREWRK_4) > 0);
        host.stop();
    }

    @Test
    public void oneFrameLoopRunsOnceTheSurfaceIsCreatedAndShown() throws Exception {
        prefs.edit().putString("back_ground", "3").putBoolean("staticsparksonoff", false).commit();
        WallpaperHost host = WallpaperHost.start(Love_Fireworks_Service.class).run(100);
        int height = host.surface.getHeight();
        // A rocket rises 12 px a frame: ten frames of 30 ms keep it in the bottom 180 px.
        host.touch(160, 50).run(300);
        // The touch is at y 50, far above the rocket's reach in 300 ms, so every mark is still in
        // the bottom 180 rows.
        assertTrue(marks(host, FIREWRK_4, height - 180, height) > 0);
        assertEquals(0, marks(host, FIREWRK_4, 0, height - 180));
        host.stop();
    }

    @Test
    public void aBurstOfSparkTypeTwoFadesOverLaterFrames() throws Exception {
        // sparktype is stored as the string "1", with drops off so only the rocket and burst draw.
        prefs.edit().putString("back_ground", "3").putBoolean("staticsparksonoff", false)
                .putString("sparktype", "1").commit();
        WallpaperHost host = WallpaperHost.start(Love_Fireworks_Service.class).run(100);
        host.touch(160, 200);
        boolean burst = false;
        // Polls up to 80 steps of 30 ms, 2400 ms in all, for the burst above the touch.
        for (int t = 0; t < 80 && !burst; t++) {
            burst = marks(host.run(30), FIREWRK_4, 140, 190) > 20;
        }
        assertTrue(burst);
        // 150 ms after the burst is first seen, more than 20 marks remain in the same rows.
        assertTrue(marks(host.run(150), FIREWRK_4, 140, 190) > 20);
        host.stop();
    }
}
