/*
 * Keeps the picture and a square box held in picture pixels, and turns them into view pixels only
 * when drawing. The picture is fitted by the one factor from scale() and centred by the offsets dx
 * and dy. A drag converts the finger's travel back through the same factor and clamps the box so
 * that it never leaves the picture. crop() can then cut boxSide × boxSide pixels at the rounded
 * corner. setPicture must come before crop(); until then, onDraw and onTouchEvent do nothing.
 */
package zenvenex.lovelivewallpaper.ActivityCrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the picture scaled to fit, with a square box the user drags. The box is kept in picture
 * coordinates, so crop() cuts exactly what lies under it.
 */
public class CropView extends View {
    private Bitmap picture;
    private float boxLeft;
    private float boxTop;
    private int boxSide;
    private float lastX;
    private float lastY;
    private final Paint boxPaint = new Paint();
    private final Paint shadePaint = new Paint();

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4);
        boxPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    /** Sets the picture and centres the largest square box it holds. */
    public void setPicture(Bitmap bitmap) {
        picture = bitmap;
        boxSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Integer division centres the box. An 800×600 picture gives a side of 600, left 100 and
        // top 0.
        boxLeft = (bitmap.getWidth() - boxSide) / 2;
        boxTop = (bitmap.getHeight() - boxSide) / 2;
        invalidate();
    }

    /** Cuts the square under the box out of the picture. */
    public Bitmap crop() {
        // The box is clamped to an integer maximum, so rounding never carries the cut past the
        // picture's edge.
        return Bitmap.createBitmap(picture, Math.round(boxLeft), Math.round(boxTop), boxSide, boxSide);
    }

    // Factor from picture pixels to view pixels; the picture is centred in the view.
    private float scale() {
        // For example, a 1080×1920 view and an 800×600 picture give min(1.35, 3.2) = 1.35. The
        // picture is drawn 1080×810 with dy = (1920 − 810) / 2 = 555.
        return Math.min((float) getWidth() / picture.getWidth(), (float) getHeight() / picture.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture == null) {
            return;
        }
        float s = scale();
        float dx = (getWidth() - picture.getWidth() * s) / 2;
        float dy = (getHeight() - picture.getHeight() * s) / 2;
        RectF whole = new RectF(dx, dy, dx + picture.getWidth() * s, dy + picture.getHeight() * s);
        RectF box = new RectF(dx + boxLeft * s, dy + boxTop * s,
                dx + (boxLeft + boxSide) * s, dy + (boxTop + boxSide) * s);
        // A null source rect draws the whole bitmap, scaled into the rectangle whole.
        canvas.drawBitmap(picture, null, whole, null);
        // Shade the parts of the picture outside the box.
        canvas.drawRect(whole.left, whole.top, whole.right, box.top, shadePaint);
        canvas.drawRect(whole.left, box.bottom, whole.right, whole.bottom, shadePaint);
        // The side strips span only the box's height, so they don't overlap the top and bottom
        // strips and darken the corners twice.
        canvas.drawRect(whole.left, box.top, box.left, box.bottom, shadePaint);
        canvas.drawRect(box.right, box.top, whole.right, box.bottom, shadePaint);
        canvas.drawRect(box, boxPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (picture == null) {
            // With no picture the touch is not consumed, so it goes on to other views.
            return false;
        }
        // The action is not masked, so a second finger's pointer events don't match DOWN or MOVE
        // and fall to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN only records the start point below, so the first MOVE measures from where
                // the finger landed.
                break;
            case MotionEvent.ACTION_MOVE:
                // Move by the finger's travel in picture pixels, keeping the box inside the picture.
                float s = scale();
                // The travel is in view pixels, so it is divided by the scale. At 1.35, a finger
                // moving 27 px moves the box 20 picture px.
                boxLeft = clamp(boxLeft + (event.getX() - lastX) / s, picture.getWidth() - boxSide);
                boxTop = clamp(boxTop + (event.getY() - lastY) / s, picture.getHeight() - boxSide);
                invalidate();
                break;
            default:
                // Up and cancel leave lastX and lastY as they are; the next DOWN resets them.
                return true;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, max));
    }
}
