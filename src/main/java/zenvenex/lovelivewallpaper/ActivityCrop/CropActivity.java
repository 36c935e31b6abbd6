/*
 * Decodes the picture at the path extra at a reduced size, hands it to the CropView, and waits for
 * Save or Cancel. Save stores the view's crop in the static croppedBitmap before finishing with
 * RESULT_OK, so the caller reads that field and receives no result Intent. A missing path, or a
 * file that can't be decoded, finishes at once with RESULT_CANCELED before any layout is set, so
 * cropView stays null in that case.
 */
package zenvenex.lovelivewallpaper.ActivityCrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import zenvenex.lovelivewallpaper.R;

/**
 * Crop screen. Shows the picture at the "image-path" extra with a square box; Save puts the square
 * under the box into croppedBitmap and returns RESULT_OK, Cancel and Back return RESULT_CANCELED.
 */
public class CropActivity extends Activity {
    /** Read by the editors when this screen returns RESULT_OK. */
    public static Bitmap croppedBitmap;

    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap picture = decode(getIntent().getStringExtra("image-path"));
        // The editors open this screen even when their copy failed; with no picture, just go back.
        if (picture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_crop);
        cropView = findViewById(R.id.crop_view);
        cropView.setPicture(picture);

        findViewById(R.id.crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is set before finish(), so it already holds the crop when the caller
                // learns the result.
                croppedBitmap = cropView.crop();
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /** Decodes the file halving its size until the longer side is at most 1000 px; null if no picture. */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the size. When the file can't be decoded, outWidth and
        // outHeight are left at -1, which the check below turns into null.
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits. For example, 3000 px: 3000 > 1000
        // gives 2, then 1500 > 1000 gives 4, then 750 stops the loop, so about 750 px are loaded.
        while (longer / options.inSampleSize > 1000) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels with the chosen inSampleSize.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
