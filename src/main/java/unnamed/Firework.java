/*
 * Spawns one drop bitmap at a random x, starting above the top edge, and moves it down at its own
 * fixed speed on each update. It reports finished only once its top edge is below the surface.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * A falling drop: it starts at a random x above the top of the surface and falls until it has
 * passed the bottom.
 */
public class Firework {
    private static final Random random = new Random();

    private final Bitmap drop;
    private final int surfaceHeight;
    private final float x;
    private float y;
    private final float speed;

    public Firework(Bitmap drop, int surfaceHeight, int surfaceWidth) {
        this.drop = drop;
        this.surfaceHeight = surfaceHeight;
        // Math.max keeps the nextInt bound at least 1, so a surface narrower than the drop puts it
        // at x 0 rather than throwing.
        x = random.nextInt(Math.max(1, surfaceWidth - drop.getWidth()));
        y = -drop.getHeight() - random.nextInt(Math.max(1, surfaceHeight / 4));
        // Each drop gets a speed from 2 up to 6 px per update.
        speed = 2 + random.nextFloat() * 4;
    }

    public void update() {
        y += speed;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(drop, x, y, paint);
    }

    public boolean isFinished() {
        return y > surfaceHeight;
    }
}
