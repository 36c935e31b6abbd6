/*
 * Starts a rocket at the bottom of the screen, taken from the service's screenHeight, and moves it
 * up SPEED px per update. targetY, alpha and active are only stored here, for the caller to use.
 * Love_Fireworks_Service.appContext must already be set when the constructor runs.
 */
package unnamed;

import android.graphics.BitmapFactory;

import zenvenex.lovelivewallpaper.Love_Fireworks_Service;
import zenvenex.lovelivewallpaper.R;

/**
 * A rocket launched by a touch: it starts at the bottom of the screen under the touch and rises
 * toward the touch's height, where the engine bursts it into a Spark.
 */
public class Rocket {
    /** Pixels risen per update. */
    private static final int SPEED = 12;

    public int x;
    public int y;
    public int targetY;
    /** Height of the rising bitmap, as the engine scales fire1 (half its height). */
    public int height;
    /** Left edge for the rising bitmap, so that it sits centred on x. */
    public int drawX;
    public int alpha = 255;
    public boolean active;

    public Rocket(int x, int targetY, boolean active) {
        this.x = x;
        this.targetY = targetY;
        this.active = active;
        this.y = Love_Fireworks_Service.screenHeight;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the size of fire1 is read here: a bounds-only decode fills outWidth and outHeight
        // and loads no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(Love_Fireworks_Service.appContext.getResources(), R.drawable.fire1, bounds);
        height = bounds.outHeight / 2;
        // Integer division throughout. For example, a fire1 300 px wide gives 300 / 3 / 2 = 50, so
        // drawX is x - 50.
        drawX = x - bounds.outWidth / 3 / 2;
    }

    public void update() {
        y -= SPEED;
    }
}
