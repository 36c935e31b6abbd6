/*
 * Exercises CropActivity with generated pictures whose left half is red and right half blue,
 * passed by file path in the "image-path" extra. The tests drag the crop view, tap save or cancel,
 * and check the result code, that the activity finishes and the static CropActivity.croppedBitmap.
 * The column where red turns blue shows where the box ended up in the picture. The cancel paths
 * must leave croppedBitmap as it was.
 */
package zenvenex.lovelivewallpaper.ActivityCrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import start.Screens;
import zenvenex.lovelivewallpaper.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    /** Writes a PNG whose left half is red and right half blue. */
    private static String picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        // The clip limits drawColor to x < width / 2, so an 800-wide picture is red on columns
        // 0..399 and blue on 400..799.
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        File file = File.createTempFile("crop", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static CropActivity start(String path) {
        Intent intent = new Intent().putExtra("image-path", path);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    private static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the view's centre, which lies inside the initially centred box, so
        // the gesture moves the box.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // One move and then the up event; dx is in view pixels, not picture pixels.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    // Column in the crop where red turns to blue.
    private static int edge(Bitmap crop) {
        int x = 0;
        // Scans row 10 from the left and stops at the first pixel that is not exactly red. A crop
        // that is red all the way across returns its full width.
        while (x < crop.getWidth() && crop.getPixel(x, 10) == Color.RED) {
            x++;
        }
        return x;
    }

    @Test
    public void dragThenSaveCutsTheSquareUnderTheBox() throws Exception {
        CropActivity activity = start(picture(800, 600));
        View view = activity.findViewById(R.id.crop_view);
        Screens.save(activity, "crop");

        // The box starts as a centred 600 x 600 square (picture x 100..700); drag it right by 40
        // picture pixels.
        float scale = Math.min(view.getWidth() / 800f, view.getHeight() / 600f);
        drag(view, 40 * scale);
        activity.findViewById(R.id.crop_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap crop = CropActivity.croppedBitmap;
        assertEquals(600, crop.getWidth());
        assertEquals(600, crop.getHeight());
        // The box moves from picture x 100..700 to 140..740. Red ends at picture x 400, so the
        // crop has 400 - 140 = 260 red columns, within 1 for rounding.
        assertEquals(400 - 140, edge(crop), 1);
        // The bottom-right corner lies in the blue half.
        assertEquals(Color.BLUE, crop.getPixel(599, 599));
    }

    @Test
    public void boxStaysInsideThePictureAndBigPicturesAreSampled() throws Exception {
        CropActivity activity = start(picture(2400, 1200));
        View view = activity.findViewById(R.id.crop_view);
        // Dragging left by the whole view width would carry the box far past the picture's left
        // edge; the crop must stay clamped at x 0.
        drag(view, -view.getWidth());
        activity.findViewById(R.id.crop_save).performClick();

        // Decoded at a quarter: 600 x 300, so the box is 300 and, pushed to the left edge, holds
        // only the red half.
        Bitmap crop = CropActivity.croppedBitmap;
        assertEquals(300, crop.getWidth());
        // With the box at 0..300 of the 600-wide decode, and red ending at 300, every scanned
        // column is red.
        assertEquals(300, edge(crop));
    }

    @Test
    public void cancelBackAndMissingPictureReturnCanceled() throws Exception {
        // Kept to check, by identity at the end, that cancelling, going back and failing to load
        // never replace the static crop.
        Bitmap before = CropActivity.croppedBitmap;
        String path = picture(800, 600);

        CropActivity cancelled = start(path);
        drag(cancelled.findViewById(R.id.crop_view), 50);
        cancelled.findViewById(R.id.crop_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());

        CropActivity back = start(path);
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());

        // The empty .txt file cannot be decoded as an image and the ".missing" path does not
        // exist. Both must make the activity finish cancelled as soon as it starts.
        File text = File.createTempFile("crop", ".txt");
        for (String bad : new String[] {text.getPath(), text.getPath() + ".missing"}) {
            CropActivity none = start(bad);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
            assertTrue(none.isFinishing());
        }
        assertSame(before, CropActivity.croppedBitmap);
    }
}
