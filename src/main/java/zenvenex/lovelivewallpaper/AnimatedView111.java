/*
 * Draws a composited photo frame that drifts across the view and bounces off its edges. On each
 * draw, onDraw reads the shared Photoanimation.cropResultAlt and Photoanimation.frameChoiceB,
 * picks a mask and an overlay resource by a choice number from 1 to 20, and builds frameBitmap
 * through one of the createMaskedFrame methods. Those methods cut the photo to the mask's alpha
 * and lay it under the overlay. onDraw then steps posX and posY by deltaX and deltaY, flipping a
 * delta when the bitmap passes an edge, draws the bitmap, and posts redrawTask so that invalidate
 * brings the next onDraw 30 ms later. frameBitmap, screenWidth and screenHeight are static, so
 * every instance shares them.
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

public class AnimatedView111 extends ImageView {

    /**
     * Milliseconds between a draw and the invalidate it schedules; 30 ms caps the loop at about 33
     * frames a second, and fewer when building the frame itself takes time.
     */
    private final int frameDelay = 30;

    /**
     * Integer.MIN_VALUE, a value no step reaches, marks the position as unset; onDraw centres the
     * bitmap on seeing it in both.
     */
    int posX = Integer.MIN_VALUE;
    /**
     * Pixels moved along x per frame, with the sign giving the direction; only onDraw flips it. At
     * 4 px every 30 ms the bitmap covers roughly 133 px a second, and since deltaY also starts at
     * -4 the first moves go left and up together.
     */
    private int deltaX = -4;
    int posY = Integer.MIN_VALUE;
    private int deltaY = -4;

    /**
     * Static, so one bitmap is shared by all instances; onDraw replaces it on every call with a
     * newly built frame and keeps the old one only when frameChoiceB matches no case.
     */
    static Bitmap frameBitmap;
    /**
     * Screen size in pixels, only read here to scale the photo offsets; while these hold their
     * default 0, every offset computed in onDraw works out to 0.
     */
    static int screenHeight;
    static int screenWidth;

    /**
     * Created in the constructor with no Looper argument, so it runs posted tasks on the thread
     * that constructed the view.
     */
    private Handler handler;
    /**
     * invalidate asks the framework for another onDraw, and onDraw posts this task again, which
     * closes the loop that animates the view.
     */
    private Runnable redrawTask = new Runnable() {
        public void run() {
            invalidate();
        }
    };

    private Context context;

    /**
     * The (Context, AttributeSet) form is the constructor Android's layout inflater calls when the
     * view is declared in XML.
     */
    public AnimatedView111(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        handler = new Handler();
    }

    /**
     * Returns a bitmap the size of resource overlayResId. The photo is stretched to the mask's size,
     * cut to the mask's alpha, drawn at (photoX, photoY), then covered by the overlay. The five
     * createMaskedFrame methods have identical bodies, so which one is called does not change the
     * result.
     */
    public Bitmap createMaskedFrameOne(Resources res, Bitmap photo, Bitmap mask, int overlayResId, int photoX, int photoY, int rot) {
        // Stretches the photo to exactly the mask's size, ignoring aspect ratio, so each photo
        // pixel lines up with a mask pixel; an 800x600 photo under a 400x400 mask becomes 400x400,
        // halved in width but shrunk only by 1.5 in height.
        Bitmap scaledPhoto = Bitmap.createScaledBitmap(photo, mask.getWidth(), mask.getHeight(), true);
        // ARGB_8888 keeps an alpha channel, and the new bitmap starts fully transparent, so
        // whatever the mask removes stays see-through.
        Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedPhoto);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The photo goes down first as the destination; with a null paint it is copied in
        // unchanged.
        canvas.drawBitmap(scaledPhoto, 0, 0, null);
        // DST_IN keeps the destination scaled by the source alpha: a mask pixel with alpha 255
        // keeps the photo pixel, alpha 0 erases it, and alpha 128 leaves it half transparent. The
        // mask's colours play no part.
        canvas.drawBitmap(mask, 0, 0, paint);
        // Cleared before paint is reused below; left as DST_IN, the later draws would only keep
        // what is already on framedPhoto instead of painting over it.
        paint.setXfermode(null);
        // Asks for the size maskedPhoto already has, so the pixel grid stays the same.
        Bitmap scaledMaskedPhoto = Bitmap.createScaledBitmap(maskedPhoto, mask.getWidth(), mask.getHeight(), true);
        // The static frameBitmap is not touched here; it changes only when onDraw assigns the
        // return value.
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), overlayResId);
        // The result takes the overlay's size, not the mask's; any part of the masked photo placed
        // past its edges by a large photoX or photoY is cut off.
        Bitmap framedPhoto = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(framedPhoto);
        // Rotation is in degrees about the top-left corner, and (photoX, photoY) apply in the rotated
        // space. Every caller in this class passes 0, so no rotation happens.
        canvas2.rotate(rot);
        // paint now carries only anti-aliasing, so the masked photo blends normally onto the empty
        // canvas with its top-left at (photoX, photoY).
        canvas2.drawBitmap(scaledMaskedPhoto, photoX, photoY, paint);
        // Turning back by the same angle restores the canvas matrix, so the overlay lands
        // unrotated at the origin.
        canvas2.rotate(rot * -1);
        // The overlay goes on last and covers the photo wherever it is opaque; the photo shows
        // only through the overlay's transparent areas.
        canvas2.drawBitmap(overlay, 0, 0, paint);
        return framedPhoto;
    }

    /**
     * Same steps, line for line, as createMaskedFrameOne; onDraw calls it only for choice 11 when
     * a cropped photo exists.
     */
    public Bitmap createMaskedFrameTwo(Resources res, Bitmap photo, Bitmap mask, int overlayResId, int photoX, int photoY, int rot) {
        Bitmap scaledPhoto = Bitmap.createScaledBitmap(photo, mask.getWidth(), mask.getHeight(), true);
        Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedPhoto);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledPhoto, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        Bitmap scaledMaskedPhoto = Bitmap.createScaledBitmap(maskedPhoto, mask.getWidth(), mask.getHeight(), true);
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), overlayResId);
        Bitmap framedPhoto = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(framedPhoto);
        canvas2.rotate(rot);
        canvas2.drawBitmap(scaledMaskedPhoto, photoX, photoY, paint);
        canvas2.rotate(rot * -1);
        canvas2.drawBitmap(overlay, 0, 0, paint);
        return framedPhoto;
    }

    /**
     * Same steps, line for line, as createMaskedFrameOne; onDraw calls it only for choices 9 and
     * 12 when a cropped photo exists.
     */
    public Bitmap createMaskedFrameThree(Resources res, Bitmap photo, Bitmap mask, int overlayResId, int photoX, int photoY, int rot) {
        Bitmap scaledPhoto = Bitmap.createScaledBitmap(photo, mask.getWidth(), mask.getHeight(), true);
        Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedPhoto);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledPhoto, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        Bitmap scaledMaskedPhoto = Bitmap.createScaledBitmap(maskedPhoto, mask.getWidth(), mask.getHeight(), true);
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), overlayResId);
        Bitmap framedPhoto = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(framedPhoto);
        canvas2.rotate(rot);
        canvas2.drawBitmap(scaledMaskedPhoto, photoX, photoY, paint);
        canvas2.rotate(rot * -1);
        canvas2.drawBitmap(overlay, 0, 0, paint);
        return framedPhoto;
    }

    /**
     * Same steps, line for line, as createMaskedFrameOne; onDraw calls it for choices 2, 4, 8 and
     * 15 to 19 when a cropped photo exists.
     */
    public Bitmap createMaskedFrameFour(Resources res, Bitmap photo, Bitmap mask, int overlayResId, int photoX, int photoY, int rot) {
        Bitmap scaledPhoto = Bitmap.createScaledBitmap(photo, mask.getWidth(), mask.getHeight(), true);
        Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedPhoto);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledPhoto, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        Bitmap scaledMaskedPhoto = Bitmap.createScaledBitmap(maskedPhoto, mask.getWidth(), mask.getHeight(), true);
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), overlayResId);
        Bitmap framedPhoto = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(framedPhoto);
        canvas2.rotate(rot);
        canvas2.drawBitmap(scaledMaskedPhoto, photoX, photoY, paint);
        canvas2.rotate(rot * -1);
        canvas2.drawBitmap(overlay, 0, 0, paint);
        return framedPhoto;
    }

    /**
     * Same steps, line for line, as createMaskedFrameOne; onDraw calls it for choices 1, 5, 6 and
     * 7 with a cropped photo, and for every choice when there is none.
     */
    public Bitmap createMaskedFrameFive(Resources res, Bitmap photo, Bitmap mask, int overlayResId, int photoX, int photoY, int rot) {
        Bitmap scaledPhoto = Bitmap.createScaledBitmap(photo, mask.getWidth(), mask.getHeight(), true);
        Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedPhoto);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledPhoto, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        Bitmap scaledMaskedPhoto = Bitmap.createScaledBitmap(maskedPhoto, mask.getWidth(), mask.getHeight(), true);
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), overlayResId);
        Bitmap framedPhoto = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(framedPhoto);
        canvas2.rotate(rot);
        canvas2.drawBitmap(scaledMaskedPhoto, photoX, photoY, paint);
        canvas2.rotate(rot * -1);
        canvas2.drawBitmap(overlay, 0, 0, paint);
        return framedPhoto;
    }


    /**
     * Runs once per frame. It rebuilds frameBitmap from scratch, decoding a mask and an overlay
     * resource and allocating new bitmaps on every call, then advances the position, draws, and
     * schedules the next frame. The stages must keep this order, because the bounds test reads the
     * frameBitmap just built.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // A non-null cropResultAlt is the photo to frame; when it is null, the slectpic drawable
        // is framed instead, using a different offset formula.
        if(Photoanimation.cropResultAlt != null) {


            // The twenty tests are separate ifs rather than else-if, but their values differ, so
            // at most one assigns. A value outside 1 to 20 assigns nothing, and frameBitmap keeps
            // its previous value.
            if (Photoanimation.frameChoiceB == 1) {
                // With a cropped photo, the x offset is screenWidth / 190.4769231 truncated, and y
                // is 0; on a 1080-pixel-wide screen 1080 / 190.4769231 is about 5.67, so the photo
                // sits 5 px right of the overlay's left edge.
                frameBitmap = createMaskedFrameFive(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.hm1), R.drawable.h1, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);
            }


            if (Photoanimation.frameChoiceB == 2) {
                // Choices 2 and 7 share squaremask and differ only in overlay, square1 against
                // st1.
                frameBitmap = createMaskedFrameFour(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.squaremask), R.drawable.square1, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);
            }

            if (Photoanimation.frameChoiceB == 3) {
                frameBitmap = createMaskedFrameOne(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l3mask), R.drawable.l3, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);

            }

            if (Photoanimation.frameChoiceB == 4) {
                frameBitmap = createMaskedFrameFour(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l13mask), R.drawable.l13, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);

            }
            if (Photoanimation.frameChoiceB == 5) {
                // Unlike the lN choices, which pair each overlay with the lNmask of the same
                // number, choice 5 uses the mask and bubble drawables.
                frameBitmap = createMaskedFrameFive(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.mask), R.drawable.bubble, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);

            }

            if (Photoanimation.frameChoiceB == 6) {
                frameBitmap = createMaskedFrameFive(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l7mask), R.drawable.l7, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);
            }

            if (Photoanimation.frameChoiceB == 7) {
                frameBitmap = createMaskedFrameFive(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.squaremask), R.drawable.st1, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);
            }


            if (Photoanimation.frameChoiceB == 8) {
                frameBitmap = createMaskedFrameFour(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l18mask), R.drawable.l18, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);

            }

            if (Photoanimation.frameChoiceB == 9) {
                frameBitmap = createMaskedFrameThree(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l10mask), R.drawable.l10, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);


            }

            if (Photoanimation.frameChoiceB == 10) {
                frameBitmap = createMaskedFrameOne(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l11mask), R.drawable.l11, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);

            }

            if (Photoanimation.frameChoiceB == 11) {
                frameBitmap = createMaskedFrameTwo(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l5mask), R.drawable.l5, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);

            }


            if (Photoanimation.frameChoiceB == 12) {
                frameBitmap = createMaskedFrameThree(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l12mask), R.drawable.l12, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);


            }

            if (Photoanimation.frameChoiceB == 13) {
                frameBitmap = createMaskedFrameOne(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l2mask), R.drawable.l2, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);

            }


            if (Photoanimation.frameChoiceB == 14) {
                frameBitmap = createMaskedFrameOne(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l14mask), R.drawable.l14, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);

            }

            if (Photoanimation.frameChoiceB == 15) {
                frameBitmap = createMaskedFrameFour(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l15mask), R.drawable.l15, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);

            }


            if (Photoanimation.frameChoiceB == 16) {
                frameBitmap = createMaskedFrameFour(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l6mask), R.drawable.l6, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);
            }


            if (Photoanimation.frameChoiceB == 17) {
                frameBitmap = createMaskedFrameFour(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l16mask), R.drawable.l16, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);
            }

            if (Photoanimation.frameChoiceB == 18) {
                frameBitmap = createMaskedFrameFour(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l9mask), R.drawable.l9, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);
            }


            if (Photoanimation.frameChoiceB == 19) {
                frameBitmap = createMaskedFrameFour(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l17mask), R.drawable.l17, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);
            }

            if (Photoanimation.frameChoiceB == 20) {
                // Choice 20 is the last case; the cropped branch spreads the choices over all five
                // builder methods, but any of them gives the same bitmap for the same arguments.
                frameBitmap = createMaskedFrameOne(getResources(), Photoanimation.cropResultAlt, BitmapFactory.decodeResource(getResources(), R.drawable.l19mask), R.drawable.l19, (int) (AnimatedView111.screenWidth / 190.4769231), 0, 0);
            }

        }
        else
            {
                // Without a cropped photo, every choice uses createMaskedFrameFive, and slectpic
                // is decoded again on every frame. Offsets here are screenWidth / 550.9714286 and
                // screenHeight / 690.9666667, truncated: on a 1080x1920 screen that is 1080 /
                // 550.97, about 1.96, giving 1, and 1920 / 690.97, about 2.78, giving 2.
                if (Photoanimation.frameChoiceB == 1) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.hm1), R.drawable.h1, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);
                }


                if (Photoanimation.frameChoiceB == 2) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.squaremask), R.drawable.square1, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);
                }

                if (Photoanimation.frameChoiceB == 3) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l3mask), R.drawable.l3, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);

                }

                if (Photoanimation.frameChoiceB == 4) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l13mask), R.drawable.l13, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);

                }

                if (Photoanimation.frameChoiceB == 5) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.mask), R.drawable.bubble, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);

                }

                if (Photoanimation.frameChoiceB == 6) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l7mask), R.drawable.l7, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);
                }

                if (Photoanimation.frameChoiceB == 7) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.squaremask), R.drawable.st1, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);
                }


                if (Photoanimation.frameChoiceB == 8) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l18mask), R.drawable.l18, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);

                }

                if (Photoanimation.frameChoiceB == 9) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l10mask), R.drawable.l10, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);


                }

                if (Photoanimation.frameChoiceB == 10) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l11mask), R.drawable.l11, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);

                }

                if (Photoanimation.frameChoiceB == 11) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l5mask), R.drawable.l5, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);

                }


                if (Photoanimation.frameChoiceB == 12) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l12mask), R.drawable.l12, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);


                }

                if (Photoanimation.frameChoiceB == 13) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l2mask), R.drawable.l2, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);

                }


                if (Photoanimation.frameChoiceB == 14) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l14mask), R.drawable.l14, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);

                }

                if (Photoanimation.frameChoiceB == 15) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l15mask), R.drawable.l15, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);

                }


                if (Photoanimation.frameChoiceB == 16) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l6mask), R.drawable.l6, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);
                }


                if (Photoanimation.frameChoiceB == 17) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l16mask), R.drawable.l16, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);
                }

                if (Photoanimation.frameChoiceB == 18) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l9mask), R.drawable.l9, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);
                }


                if (Photoanimation.frameChoiceB == 19) {
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l17mask), R.drawable.l17, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);
                }

                if (Photoanimation.frameChoiceB == 20) {
                    // Same mask and overlay pair as choice 20 in the cropped branch; every case
                    // here uses the same resources as its counterpart there, and only the photo,
                    // the builder method and the offsets differ.
                    frameBitmap = createMaskedFrameFive(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.slectpic), BitmapFactory.decodeResource(getResources(), R.drawable.l19mask), R.drawable.l19, (int) (AnimatedView111.screenWidth / 550.9714286), (int) (AnimatedView111.screenHeight / 690.9666667), 0);
                }


            }

        // The start values read as "not yet placed", so the first draw centres the bitmap in the
        // view. Both going below zero on one step is an ordinary bounce.
        if (posX == Integer.MIN_VALUE && posY == Integer.MIN_VALUE) {
            // getWidth and getHeight give the view's laid-out size, so a 1080x1920 view puts the
            // bitmap's top-left corner at (540, 960) rather than its middle there. The first frame
            // draws at that spot without moving.
            posX = getWidth() / 2;
            posY = getHeight() / 2;
        } else {
            // The step is applied before the bounds test, and the position is never clamped, so
            // the bitmap can sit up to 4 px past an edge for one frame before it comes back.
            posX = posX + deltaX;
            posY = posY + deltaY;
            // The right limit is view width minus bitmap width. Trace: posX 2 with deltaX -4
            // becomes -2, which is below 0, so deltaX turns to 4 and the next frame is back at 2.
            // If the bitmap is wider than the view, the limit is negative, the test holds on every
            // frame, and deltaX flips each time, so the bitmap steps back and forth in place.
            if ((posX > getWidth() - frameBitmap.getWidth()) || posX < 0) {
                deltaX *= -1;
            }
            // Same test on the vertical axis, using the view and bitmap heights. It runs
            // independently of the x test, so the two deltas flip at different times and the path
            // forms diagonal bounces.
            if ((posY > getHeight() - frameBitmap.getHeight()) || posY<0)
            {
                deltaY *= -1;
            }
        }
        // A null paint draws the bitmap with default settings, with its top-left corner at the
        // integer position passed in as float coordinates.
        canvas.drawBitmap(frameBitmap, posX, posY, null);
        // Posts one redraw for each onDraw call, 30 ms later, which keeps the animation running.
        handler.postDelayed(redrawTask, frameDelay);


    }

}
