/*
 * Checks the two photo wallpapers end to end: an editor is used first, then the wallpaper runs in
 * a WallpaperHost and its frames are analysed by colour. Pixels near a target colour are grouped
 * into connected patches. Their count gives the number of hearts and their bounding boxes give
 * where the photos sit. heartDrift compares one heart's top between two frames 30 ms apart, so its
 * sign tells rising from falling. Preferences are set either before the service starts or while it
 * runs, to check that the wallpaper follows them.
 */
package zenvenex.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import start.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeafFallingServiceTest {
    static final int BACKGROUND = Color.rgb(21, 101, 192); // f11, the editors' third background
    static final int PHOTO = Color.rgb(144, 202, 249);     // slectpic, framed before a photo is chosen
    /**
     * Colour searched for to find the hearts.
     */
    static final int HEART = Color.rgb(255, 23, 68);

    /** Runs an editor as a user would: taps background 3 and draws the window once. */
    static void useEditor(Class<? extends Activity> editorClass) {
        Activity editor = Robolectric.buildActivity(editorClass).setup().get();
        editor.findViewById(R.id.bg3).performClick();
        View decor = editor.getWindow().getDecorView();
        // The drawn bitmap is thrown away; only the side effects of the editor drawing its window
        // matter.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static boolean near(int a, int b) {
        // Alpha is ignored and each channel may differ by up to 7. For example, (250, 23, 68)
        // still counts as HEART, which tolerates blending at the edges.
        return Math.abs(Color.red(a) - Color.red(b)) < 8 && Math.abs(Color.green(a) - Color.green(b)) < 8
                && Math.abs(Color.blue(a) - Color.blue(b)) < 8;
    }

    private static int[] pixels(WallpaperHost host) {
        int w = host.surface.getWidth();
        int[] pixels = new int[w * host.surface.getHeight()];
        // Copied row by row with stride w, so pixel (x, y) is at index y * w + x.
        host.surface.getPixels(pixels, 0, w, 0, 0, w, host.surface.getHeight());
        return pixels;
    }

    private static int count(WallpaperHost host, int color) {
        int n = 0;
        for (int p : pixels(host)) {
            if (near(p, color)) {
                n++;
            }
        }
        return n;
    }

    /** Bounds {left, top, right, bottom} of each separate patch of the colour on the last frame. */
    static List<int[]> patches(WallpaperHost host, int color) {
        int w = host.surface.getWidth();
        int[] pixels = pixels(host);
        // A pixel is marked seen when it is pushed, so it is pushed at most once and a stack as
        // long as the image cannot overflow.
        boolean[] seen = new boolean[pixels.length];
        int[] stack = new int[pixels.length];
        List<int[]> found = new ArrayList<>();
        for (int start = 0; start < pixels.length; start++) {
            if (seen[start] || !near(pixels[start], color)) {
                continue;
            }
            // The box starts as the seed pixel as {x, y, x, y} and grows with every pixel popped.
            int[] box = {start % w, start / w, start % w, start / w};
            int top = 0;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int p = stack[--top];
                int x = p % w;
                int y = p / w;
                box[0] = Math.min(box[0], x);
                box[1] = Math.min(box[1], y);
                box[2] = Math.max(box[2], x);
                box[3] = Math.max(box[3], y);
                // Four neighbours: left and right become -1 at the row edges so they do not wrap
                // to the adjacent row, and above and below are kept in range by the next check.
                for (int q : new int[] {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w}) {
                    if (q >= 0 && q < pixels.length && !seen[q] && near(pixels[q], color)) {
                        seen[q] = true;
                        stack[top++] = q;
                    }
                }
            }
            // One box per connected region, so two hearts that touch or overlap count as one
            // patch.
            found.add(box);
        }
        return found;
    }

    /** The bounds of all photo pixels on the last frame. */
    private static int[] photoBounds(WallpaperHost host) {
        // Starts inverted so the first box replaces it. With no photo pixels the result stays
        // {MAX_VALUE, MAX_VALUE, -1, -1}.
        int[] all = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int[] box : patches(host, PHOTO)) {
            all = new int[] {Math.min(all[0], box[0]), Math.min(all[1], box[1]),
                    Math.max(all[2], box[2]), Math.max(all[3], box[3])};
        }
        return all;
    }

    /** How far a whole heart moves down over one frame: negative when the hearts rise. */
    static int heartDrift(WallpaperHost host) {
        List<int[]> before = patches(host, HEART);
        host.run(30);
        for (int[] a : before) {
            // Hearts touching the top or bottom edge are skipped, because a clipped heart's box
            // changes size as it enters or leaves.
            if (a[1] > 0 && a[3] < host.surface.getHeight() - 1) {
                for (int[] b : patches(host, HEART)) {
                    // The same heart is recognised by an equal left column and a top within 12 px.
                    // The first match decides, and positive means it moved down.
                    if (b[0] == a[0] && Math.abs(b[1] - a[1]) < 12) {
                        return b[1] - a[1];
                    }
                }
            }
        }
        throw new AssertionError("no heart found on both frames");
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void doublePhotoWallpaperShowsTheEditorsChoicesAndRisingHearts() throws Exception {
        useEditor(Photoanimation.class);
        WallpaperHost host = WallpaperHost.start(LeafFallingService.class).run(100);
        int width = host.surface.getWidth();
        int height = host.surface.getHeight();
        // screenWidth is expected to be the shorter side of the display.
        assertEquals(Math.min(width, height), LeafFallingService.screenWidth);

        // More than half the frame shows the editor's background, showing that the editor's choice
        // reached the wallpaper.
        assertTrue(count(host, BACKGROUND) > width * height / 2);
        int[] first = photoBounds(host);
        host.run(600);
        int[] later = photoBounds(host);
        // The left edge of the photos shifts between frames 600 ms apart.
        assertNotEquals(first[0], later[0]);
        // two photos moving apart: together they now span more than one 120 px frame
        assertTrue(later[2] - later[0] > 120);
        // Assumes no two hearts overlap, since overlapping hearts would merge into one patch.
        assertEquals(LeafSettingsActivity.defaultBubbleNumber, patches(host, HEART).size());
        assertTrue(heartDrift(host) < 0);
        host.stop();
    }

    @Test
    public void singlePhotoWallpaperFollowsTheHeartSettings() throws Exception {
        useEditor(SinglePhotoanimation.class);
        // Written before the service starts; direction "2" is the one expected to make hearts move
        // down.
        prefs().edit().putInt("bubblenumber", 5).putString("Heart_direction", "2").commit();
        WallpaperHost host = WallpaperHost.start(LeafFallingService1.class).run(100);

        assertTrue(count(host, BACKGROUND) > host.surface.getWidth() * host.surface.getHeight() / 2);
        int[] first = photoBounds(host);
        host.run(300);
        int[] later = photoBounds(host);
        // The top moves while the width stays under one 120 px frame, so a single photo moves
        // vertically.
        assertNotEquals(first[1], later[1]);
        assertTrue(later[2] - later[0] < 120);
        assertEquals(5, patches(host, HEART).size());
        assertTrue(heartDrift(host) > 0);

        // changed while the wallpaper runs
        prefs().edit().putInt("bubblenumber", 20).commit();
        assertEquals(20, patches(host.run(60), HEART).size());
        prefs().edit().putBoolean("symbolheart", false).commit();
        // With symbolheart off, no heart pixels are drawn at all.
        assertEquals(0, patches(host.run(60), HEART).size());
        prefs().edit().putBoolean("symbolheart", true).putString("Heart_direction", "1").commit();
        assertTrue(heartDrift(host.run(60)) < 0);
        host.stop();
    }
}
