/*
 * Draws a bitmap that drifts across the view and bounces off its edges, redrawing itself roughly
 * every 30 ms. On each draw, onDraw reads Photoanimation.cropResult and
 * Photoanimation.frameChoiceA and picks a mask drawable and an overlay drawable for choices 1 to
 * 20. It then calls one of the composeFrame methods to build the frame. In that frame, the chosen
 * photo, or the slectpic drawable when cropResult is null, is cut to the mask's shape and the
 * overlay is painted over it. The result goes into the static frame field, the static position and
 * velocity fields advance, and the frame is drawn at the new spot. The loop runs by posting
 * redrawTask to a Handler, whose invalidate call triggers the next onDraw.
 */
package zenvenex.lovelivewallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Position, velocity and frame are static, so every instance shares them and they outlive a single
 * view: a newly created view carries on from the last position rather than placing the frame
 * afresh, unless posX and posY are set back to Integer.MIN_VALUE.
 */
public class AnimatedView extends ImageView {
    private Context context;
    /**
     * Created on the constructing thread, so redrawTask runs on that thread's Looper; for a view
     * inflated from a layout that is the main thread, where invalidate has to be called.
     */
    private Handler handler;
    /**
     * Last bitmap composed by onDraw, public so other classes can read it. A frameChoiceA outside
     * 1 to 20 leaves it holding whatever was composed before, because none of the branches assigns
     * it.
     */
    public static Bitmap frame;


    /**
     * Two-argument constructor, the form Android calls when the view is inflated from XML.
     */
    public AnimatedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        handler = new Handler();
    }

    /**
     * Integer.MIN_VALUE in posX and posY marks "not yet placed", a value no step reaches. The first
     * draw sees it and centres the frame instead of moving it.
     */
    static int posX = Integer.MIN_VALUE;
    static int posY = Integer.MIN_VALUE;//为了从初始状态切换到动画状态

    /**
     * Pixels added to posX and posY on each tick; a bounce flips the sign. At 3 px per 30 ms tick
     * the frame moves at most about 100 px per second on each axis, since each tick also includes
     * the time the draw takes.
     */
    static int velX = 3;
    static int velY = 3;
    /**
     * Screen size in pixels, read only to derive the offset passed to the compose methods; both
     * are 0 until assigned, which makes every offset 0.
     */
    static int screenWidth;
    static int screenHeight;

    //合成图片，放到原有背景上
    public Bitmap composeFrameAlpha(Resources res, Bitmap conPic, Bitmap maskDra, int backpic
            , int pic_X, int pic_Y, int deg) {
        // Stretches the photo to exactly the mask's size, ignoring aspect ratio, so each mask
        // pixel lines up with one photo pixel; for example, a 400×300 photo and a 200×200 mask
        // give a 200×200 bitmap.
        Bitmap conScaledBitmap = Bitmap.createScaledBitmap(conPic, maskDra.getWidth(), maskDra.getHeight(), true);
        // ARGB_8888 keeps an alpha channel, which the DST_IN step writes into; without alpha the
        // cut-out shape could not be stored.
        Bitmap rst = Bitmap.createBitmap(maskDra.getWidth(), maskDra.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rst);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the pixels already on the canvas, the photo, and multiplies their alpha by
        // the alpha of what is drawn next, the mask, while the mask's colour is dropped: mask
        // alpha 255 leaves a photo pixel as is, 128 halves its opacity and 0 makes it transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The photo has to go down first, with no paint, so that it is the destination; if the
        // mask were drawn first, DST_IN would keep the mask's colours instead of the photo's.
        canvas.drawBitmap(conScaledBitmap, 0, 0, null);
        canvas.drawBitmap(maskDra, 0, 0, paint);
        // Clears the mode so later draws with this paint use normal source-over blending, which
        // lets the overlay cover the photo wherever the overlay is opaque.
        paint.setXfermode(null);
        // Scales to the size rst already has, so scaledRst keeps the mask's dimensions.
        Bitmap scaledRst = Bitmap.createScaledBitmap(rst, maskDra.getWidth(), maskDra.getHeight(), true);
        // The backpic resource id is decoded anew on every call, and its size decides the size of
        // the output.
        Bitmap frameOverlay = BitmapFactory.decodeResource(getResources(), backpic);
        // The output takes the overlay's dimensions; any part of the cut-out photo that falls
        // outside them is clipped.
        Bitmap finalRst = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(finalRst);
        // Rotates by deg degrees about the canvas origin (0,0), not about the photo, so a non-zero
        // deg also swings the photo's position; every call in this file passes 0.
        canvas.rotate(deg);
        // pic_X and pic_Y are in the rotated coordinates and shift the photo inside the overlay;
        // with the photo offset from onDraw, a screenWidth of 1080 gives pic_X = (int) (1080 /
        // 190.4769231) = 5.
        canvas.drawBitmap(scaledRst, pic_X, pic_Y, paint);
        // Undoes the rotation so the overlay is drawn upright across the whole output.
        canvas.rotate(-deg);
        // Drawn last so the frame art sits on top; the photo shows through only where the overlay
        // is transparent.
        canvas.drawBitmap(frameOverlay, 0, 0, paint);
        return finalRst;
    }

    /**
     * Same steps as composeFrameAlpha, line for line, so it gives the same result for the same
     * inputs; onDraw uses it only for choice 11 with a chosen photo.
     */
    public Bitmap composeFrameBeta(Resources res, Bitmap conPic, Bitmap maskDra, int backpic
            , int pic_X, int pic_Y, int deg) {
        Bitmap conScaledBitmap = Bitmap.createScaledBitmap(conPic, maskDra.getWidth(), maskDra.getHeight(), true);
        Bitmap rst = Bitmap.createBitmap(maskDra.getWidth(), maskDra.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rst);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(conScaledBitmap, 0, 0, null);
        canvas.drawBitmap(maskDra, 0, 0, paint);
        paint.setXfermode(null);
        Bitmap scaledRst = Bitmap.createScaledBitmap(rst, maskDra.getWidth(), maskDra.getHeight(), true);
        Bitmap frameOverlay = BitmapFactory.decodeResource(getResources(), backpic);
        Bitmap finalRst = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(finalRst);
        canvas.rotate(deg);
        canvas.drawBitmap(scaledRst, pic_X, pic_Y, paint);
        canvas.rotate(-deg);
        canvas.drawBitmap(frameOverlay, 0, 0, paint);
        return finalRst;
    }

    /**
     * Same steps as composeFrameAlpha, line for line; onDraw uses it for choices 9 and 12 with a
     * chosen photo.
     */
    public Bitmap composeFrameGamma(Resources res, Bitmap conPic, Bitmap maskDra, int backpic
            , int pic_X, int pic_Y, int deg) {
        Bitmap conScaledBitmap = Bitmap.createScaledBitmap(conPic, maskDra.getWidth(), maskDra.getHeight(), true);
        Bitmap rst = Bitmap.createBitmap(maskDra.getWidth(), maskDra.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rst);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(conScaledBitmap, 0, 0, null);
        canvas.drawBitmap(maskDra, 0, 0, paint);
        paint.setXfermode(null);
        Bitmap scaledRst = Bitmap.createScaledBitmap(rst, maskDra.getWidth(), maskDra.getHeight(), true);
        Bitmap frameOverlay = BitmapFactory.decodeResource(getResources(), backpic);
        Bitmap finalRst = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(finalRst);
        canvas.rotate(deg);
        canvas.drawBitmap(scaledRst, pic_X, pic_Y, paint);
        canvas.rotate(-deg);
        canvas.drawBitmap(frameOverlay, 0, 0, paint);
        return finalRst;
    }

    /**
     * Same steps as composeFrameAlpha, line for line; onDraw uses it for choices 2, 4, 8 and 15 to
     * 19 with a chosen photo.
     */
    public Bitmap composeFrameDelta(Resources res, Bitmap conPic, Bitmap maskDra, int backpic
            , int pic_X, int pic_Y, int deg) {
        Bitmap conScaledBitmap = Bitmap.createScaledBitmap(conPic, maskDra.getWidth(), maskDra.getHeight(), true);
        Bitmap rst = Bitmap.createBitmap(maskDra.getWidth(), maskDra.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rst);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(conScaledBitmap, 0, 0, null);
        canvas.drawBitmap(maskDra, 0, 0, paint);
        paint.setXfermode(null);
        Bitmap scaledRst = Bitmap.createScaledBitmap(rst, maskDra.getWidth(), maskDra.getHeight(), true);
        Bitmap frameOverlay = BitmapFactory.decodeResource(getResources(), backpic);
        Bitmap finalRst = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(finalRst);
        canvas.rotate(deg);
        canvas.drawBitmap(scaledRst, pic_X, pic_Y, paint);
        canvas.rotate(-deg);
        canvas.drawBitmap(frameOverlay, 0, 0, paint);
        return finalRst;
    }

    /**
     * Same steps as composeFrameAlpha, line for line; onDraw uses it for choices 1, 5, 6 and 7
     * with a chosen photo, and for every choice when no photo has been chosen.
     */
    public Bitmap composeFrameEpsilon(Resources res, Bitmap conPic, Bitmap maskDra, int backpic
            , int pic_X, int pic_Y, int deg) {
        Bitmap conScaledBitmap = Bitmap.createScaledBitmap(conPic, maskDra.getWidth(), maskDra.getHeight(), true);
        Bitmap rst = Bitmap.createBitmap(maskDra.getWidth(), maskDra.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rst);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(conScaledBitmap, 0, 0, null);
        canvas.drawBitmap(maskDra, 0, 0, paint);
        paint.setXfermode(null);
        Bitmap scaledRst = Bitmap.createScaledBitmap(rst, maskDra.getWidth(), maskDra.getHeight(), true);
        Bitmap frameOverlay = BitmapFactory.decodeResource(getResources(), backpic);
        Bitmap finalRst = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(finalRst);
        canvas.rotate(deg);
        canvas.drawBitmap(scaledRst, pic_X, pic_Y, paint);
        canvas.rotate(-deg);
        canvas.drawBitmap(frameOverlay, 0, 0, paint);
        return finalRst;
    }

    //为每个背景建立不同的mask
    @Override
    protected void onDraw(Canvas canvas) {

        //用户已选取照片时，用该照片合成相框
        if (Photoanimation.cropResult != null) {
            // Each frameChoiceA value maps to one mask drawable and one overlay drawable. The ifs
            // are separate rather than else-if, but only one can match any value. Since all five
            // compose methods run the same steps, which method a branch calls does not change the
            // image. With a photo, the offset is screenWidth / 190.4769231 truncated to int, with
            // y 0 and rotation 0. The frame is rebuilt on every draw, so the mask and the overlay
            // are decoded again on each tick.
            if (Photoanimation.frameChoiceA == 1) {
                frame = composeFrameEpsilon(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.hm1), R.drawable.h1,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 2) {
                frame = composeFrameDelta(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.squaremask), R.drawable.square1,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 3) {
                frame = composeFrameAlpha(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l3mask), R.drawable.l3,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 4) {
                frame = composeFrameDelta(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l13mask), R.drawable.l13,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 5) {
                frame = composeFrameEpsilon(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.mask), R.drawable.bubble,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 6) {
                frame = composeFrameEpsilon(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l7mask), R.drawable.l7,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }

            if (Photoanimation.frameChoiceA == 7) {
                // Shares squaremask with choice 2; only the overlay drawable differs.
                frame = composeFrameEpsilon(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.squaremask), R.drawable.st1,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 8) {
                frame = composeFrameDelta(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l18mask), R.drawable.l18,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 9) {
                frame = composeFrameGamma(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l10mask), R.drawable.l10,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 10) {
                frame = composeFrameAlpha(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l11mask), R.drawable.l11,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 11) {
                frame = composeFrameBeta(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l5mask), R.drawable.l5,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 12) {
                frame = composeFrameGamma(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l12mask), R.drawable.l12,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 13) {
                frame = composeFrameAlpha(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l2mask), R.drawable.l2,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 14) {
                frame = composeFrameAlpha(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l14mask), R.drawable.l14,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 15) {
                frame = composeFrameDelta(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l15mask), R.drawable.l15,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 16) {
                frame = composeFrameDelta(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l6mask), R.drawable.l6,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 17) {
                frame = composeFrameDelta(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l16mask), R.drawable.l16,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 18) {
                frame = composeFrameDelta(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l9mask), R.drawable.l9,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }

            if (Photoanimation.frameChoiceA == 19) {
                frame = composeFrameDelta(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l17mask), R.drawable.l17,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
            if (Photoanimation.frameChoiceA == 20) {
                frame = composeFrameAlpha(getResources(), Photoanimation.cropResult, BitmapFactory.decodeResource(getResources(), R.drawable.l19mask), R.drawable.l19,
                        (int) (screenWidth / 190.4769231), 0, 0);
            }
        } else {
            // Without a chosen photo, the slectpic drawable fills the mask, always through
            // composeFrameEpsilon, with the same mask and overlay pair per choice as the photo
            // branch. The offset becomes (screenWidth / 550.9714286, screenHeight / 690.9666667),
            // each truncated to int; for example, a 1080×1920 screen gives 1.96 and 2.78, so (1,
            // 2).
            if (Photoanimation.frameChoiceA == 1) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.hm1), R.drawable.h1,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 2) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.squaremask), R.drawable.square1,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 3) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l3mask), R.drawable.l3,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 4) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l13mask), R.drawable.l13,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 5) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.mask), R.drawable.bubble,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 6) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l7mask), R.drawable.l7,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }

            if (Photoanimation.frameChoiceA == 7) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.squaremask), R.drawable.st1,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 8) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l18mask), R.drawable.l18,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 9) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l10mask), R.drawable.l10,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 10) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l11mask), R.drawable.l11,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 11) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l5mask), R.drawable.l5,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 12) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l12mask), R.drawable.l12,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 13) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l2mask), R.drawable.l2,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 14) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l14mask), R.drawable.l14,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 15) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l15mask), R.drawable.l15,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 16) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l6mask), R.drawable.l6,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 17) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l16mask), R.drawable.l16,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 18) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l9mask), R.drawable.l9,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }

            if (Photoanimation.frameChoiceA == 19) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l17mask), R.drawable.l17,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
            if (Photoanimation.frameChoiceA == 20) {
                frame = composeFrameEpsilon(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l19mask), R.drawable.l19,
                        (int) (screenWidth / 550.9714286), (int) (screenHeight / 690.9666667), 0);
            }
        }

        // Only the "not yet placed" mark triggers centring; a bounce that leaves both coordinates
        // below zero in the same tick turns the frame back like any other.
        if (posX == Integer.MIN_VALUE && posY == Integer.MIN_VALUE) {
            // Puts the frame's top-left corner, not its centre, at the view's midpoint, so a
            // 1080×1920 view gives (540, 960); velocity is not applied on this draw.
            posX = this.getWidth() / 2;
            posY = this.getHeight() / 2;
        } else {
            //移动图片
            posX = posX + velX;
            // Moves first and tests the new position afterwards, so the frame can sit up to 3 px
            // past an edge for one tick before the flipped velocity brings it back.
            posY = posY + velY;

            //碰到边缘时反弹
            if (posX > this.getWidth() - frame.getWidth() || posX < 0) {
                // The right limit is the view width minus the frame width. For example, a width of
                // 1080 and a 500 px frame give 580, so posX 579 steps to 582, velX flips to -3 and
                // the next tick returns to 579. The position is never clamped.
                velX = velX * -1;
            }

            // The same rule applies vertically, with the view height minus the frame height as the
            // lower limit.
            if (posY > this.getHeight() - frame.getHeight() || posY < 0) {
                velY = velY * -1;
            }
        }
        // posX and posY mark the frame's top-left corner and are widened to float pixel offsets; a
        // null paint draws with default source-over blending.
        canvas.drawBitmap(frame, posX, posY, null);
        // Each onDraw posts one redrawTask, which calls invalidate after frameDelay ms and so
        // brings on the next onDraw; this chain keeps the animation going at no more than about 33
        // frames per second.
        handler.postDelayed(redrawTask, frameDelay);

    }

    /**
     * Only asks for a redraw; all composing and movement happen in onDraw.
     */
    private Runnable redrawTask = new Runnable() {
        public void run() {
            invalidate();
        }
    };
    /**
     * Milliseconds between posting redrawTask at the end of one draw and the invalidate that
     * starts the next.
     */
    private final int frameDelay = 30;
}
