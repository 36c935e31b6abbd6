/*
 * Gives each of 24 pieces a random speed and gives the whole burst one colour of random hue at
 * fixed saturation and brightness. Each draw advances one step. It places piece i at i/24 of a
 * full turn, at a distance of its speed times the step from the centre, so the pieces spread in a
 * ring of uneven radius while the paint fades in a straight line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * A burst centred where a rocket ended: pieces fly out from the centre and fade, and the spark
 * dies after a fixed number of draws.
 */
public class Spark {
    private static final int PIECES = 24;
    private static final int STEPS = 40;
    private static final Random random = new Random();

    public boolean alive = true;
    private final int x;
    private final int y;
    private final float[] speeds = new float[PIECES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public Spark(int x, int y) {
        this.x = x;
        this.y = y;
        for (int i = 0; i < PIECES; i++) {
            // Each piece moves 2 up to 6 px per step, so after 40 steps it is 80 to 240 px from
            // the centre.
            speeds[i] = 2 + random.nextFloat() * 4;
        }
        paint.setColor(Color.HSVToColor(new float[] {random.nextInt(360), 0.7f, 1f}));
    }

    /** Advances the burst one step and paints it; after STEPS draws the spark is no longer alive. */
    public void draw(Canvas canvas) {
        step++;
        // The multiplication comes before the integer division to keep precision. Step 1 gives 255
        // × 39 / 40 = 248, step 20 gives 127, and step 40 gives 0.
        paint.setAlpha(255 * (STEPS - step) / STEPS);
        for (int i = 0; i < PIECES; i++) {
            double angle = 2 * Math.PI * i / PIECES;
            float distance = speeds[i] * step;
            canvas.drawCircle(x + (float) Math.cos(angle) * distance,
                    y + (float) Math.sin(angle) * distance, 3, paint);
        }
        if (step >= STEPS) {
            alive = false;
        }
    }
}
