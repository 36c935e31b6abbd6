/*
 * Serves as the content provider that picks resolve against. Whatever URI is asked, query returns
 * one row with one column holding image's path and openFile opens image for reading. When
 * withPaths is false, that column is named DISPLAY_NAME instead of DATA. Both fields are static,
 * so image must be written before a pick reaches the provider. pickLargeImages runs a pick at two
 * API levels and two orientations and checks that the picked bitmap was sampled down by four.
 */
package zenvenex.lovelivewallpaper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Supplier;

import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/**
 * The system gallery for the editors' tests: every content://media URI is the file `image`, with its
 * DATA path; with `withPaths` off, only a display name.
 */
public class Gallery extends ContentProvider {
    static File image;
    /**
     * When false, a caller that reads the DATA column finds none and must open the file through
     * openFile.
     */
    static boolean withPaths = true;

    /** Writes a w x h PNG of one colour to the file. */
    static File png(File file, int color, int w, int h) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // Creates the parent directories, so image may point into a directory that does not exist
        // yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Has pick() answer with images just over four times the 320x470 screen, either way round,
     * through the path below API 19 and the one from it up; each must decode at a quarter.
     */
    static void pickLargeImages(Runnable pick, Supplier<Bitmap> picked) throws IOException {
        // The real level is kept so it can be restored after each pick.
        int sdk = Build.VERSION.SDK_INT;
        // Level 18 and the runtime's own level send the same pick through both code paths.
        for (int level : new int[] {18, sdk}) {
            for (int[] size : new int[][] {{1300, 1900}, {1900, 1300}}) {
                png(image, Color.CYAN, size[0], size[1]);
                // SDK_INT is a static final field, set here by reflection. The finally block
                // restores it even when the pick throws, so later tests see the real level.
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
                try {
                    pick.run();
                } finally {
                    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
                }
                // Sampling by four gives 1900 / 4 = 475 on the long side and 325 on the short one,
                // so the larger dimension is 475 in either orientation.
                assertEquals(475, Math.max(picked.get().getWidth(), picked.get().getHeight()));
            }
        }
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
        MatrixCursor c = new MatrixCursor(new String[] {
                withPaths ? MediaStore.Images.Media.DATA : MediaStore.Images.Media.DISPLAY_NAME});
        // The projection, selection and sort are ignored; every query gets the same single row.
        c.addRow(new Object[] {image.getPath()});
        return c;
    }
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored and the file is always opened read-only.
        return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
    }
    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public Uri insert(Uri uri, ContentValues v) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
