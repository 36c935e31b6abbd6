/*
 * Writes bitmaps as PNG files under target/start, relative to the working directory. The Activity
 * overload first renders the window's decor view into a fresh ARGB_8888 bitmap and then hands it
 * to the Bitmap overload, which prints the absolute path of each file it writes.
 */
package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves what the app shows as PNG files under target/start. */
public final class Screens {
    private Screens() {
    }

    /** Draws the activity's window, as laid out, into a PNG. */
    public static File save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out: with zero width or height, createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return save(bitmap, name);
    }

    public static File save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target/start", name + ".png");
        // Creates target/start on the first save; its result is not checked, so a failure shows up
        // as an exception from FileOutputStream.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
        return file;
    }
}
