package zenvenex.lovelivewallpaper.ActivityCrop;

import android.app.Activity;
import android.graphics.Bitmap;

public class CropActivity extends Activity {
    public static Bitmap croppedBitmap;
}
