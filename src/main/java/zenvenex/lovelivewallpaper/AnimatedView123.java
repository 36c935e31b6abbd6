/*
 * Draws a photo cut to a chosen frame shape and bounces it around the view. On each onDraw the
 * number in SinglePhotoanimation.selectedFrame picks a mask and an overlay drawable. One of the
 * createFrame methods composes them with SinglePhotoanimation.loadedBitmap, or with the
 * placeholder drawable slectpic when that is null, and the result replaces the static
 * currentFrame. onDraw then steps the static position, flips a velocity at an edge, draws the
 * frame and posts redrawTask, whose invalidate() brings the next onDraw about 30 ms later.
 * Position, velocity and currentFrame are static, so every instance reads and moves the same
 * values.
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

public class AnimatedView123 extends ImageView {

	/**
	 * Delay before each posted redraw; at 30 ms the loop runs at most about 33 times a second,
	 * less whatever the decoding and drawing in onDraw cost.
	 */
	private final int frameDelayMs = 30;
	/**
	 * Position and velocity are static, so every instance shares one position. Starting both
	 * coordinates at Integer.MIN_VALUE, a value no step reaches, makes the first draw centre the
	 * image.
	 */
	static int posX = Integer.MIN_VALUE;
	/**
	 * Pixels added to posX on each redraw; only its sign ever changes, so 3 px every 30 ms is
	 * about 100 px a second in either direction.
	 */
	static int velocityX = 3;
	static int posY = Integer.MIN_VALUE;
	static int velocityY = 3;
	/**
	 * Read only by onDraw to size the photo offsets; while it is still 0, every offset computes to
	 * 0.
	 */
	static int viewWidth ;
	static int viewHeight ;
	Canvas canvas ;



	/**
	 * Created with no Looper argument, so it binds to the thread that runs the constructor, and
	 * redrawTask runs on that thread.
	 */
	private Handler handler;

	private Context context;



	/**
	 * Only keeps the context and creates the handler; nothing animates until the first onDraw
	 * posts redrawTask.
	 */
	public AnimatedView123(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		handler = new Handler();
		
		

	}

	/**
	 * Frame built by the latest onDraw and shared by all instances; when selectedFrame is none of
	 * 1 to 20 it is not rebuilt, and the previous bitmap is drawn and used for the edge checks.
	 */
	public static Bitmap currentFrame;
	
	
	
	// Cuts the source image to the mask's shape and draws it under the frame image.
	public Bitmap createFrameAlpha(Resources res,
            Bitmap srcBitmap, Bitmap mask,
            int maskFrameId, int dx_pos,int dy_pos, int degrees) {

		
		// Stretching the source to the mask's exact size lines up pixel (x, y) of both bitmaps,
		// which the DST_IN pass below relies on; the aspect ratio is not kept.
		Bitmap scaledSrc =  Bitmap.createScaledBitmap(srcBitmap,mask.getWidth(), mask.getHeight(), true);
		Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
		Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(maskedPhoto);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps the destination (the photo) only where the drawn source (the mask) has
		// alpha, scaled by it: opaque mask pixels keep the photo, transparent ones clear it.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		// The photo must go down first with a plain paint, so that the masked draw after it has a
		// destination to cut.
		mCanvas.drawBitmap(scaledSrc, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, mPaint);
		// Clearing the mode makes the later draws on framedCanvas plain source-over.
		mPaint.setXfermode(null);
		
		maskedPhoto = Bitmap.createScaledBitmap(maskedPhoto,mask.getWidth(), mask.getHeight(), true);
		
		Bitmap frameOverlay = BitmapFactory.decodeResource(this.getResources(),maskFrameId);
		
		
		// The result takes the overlay's size, so any part of the masked photo that falls outside
		// it after the offset is clipped.
		Bitmap framed = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(), Bitmap.Config.ARGB_8888);

		
        Canvas framedCanvas = new Canvas(framed);
        // Rotation turns about the canvas origin, the top-left corner, not the photo's centre;
        // every call in onDraw passes 0.
        framedCanvas.rotate(degrees);
      
        framedCanvas.drawBitmap(maskedPhoto, dx_pos, dy_pos, mPaint);
        // Undoing the rotation before the overlay keeps the overlay upright while only the photo
        // is turned.
        framedCanvas.rotate(-degrees);
        // Drawn last, the overlay covers the photo, which shows only through the overlay's
        // transparent pixels.
        framedCanvas.drawBitmap(frameOverlay, 0, 0, mPaint);

        return framed;

        
        

	}
	/**
	 * Same steps as createFrameAlpha; onDraw calls it only for selection 11 when a photo is
	 * loaded.
	 */
	public Bitmap createFrameBeta(Resources res,
            Bitmap srcBitmap, Bitmap mask,
            int maskFrameId, int dx_pos,int dy_pos, int degrees) {

		
		Bitmap scaledSrc =  Bitmap.createScaledBitmap(srcBitmap,mask.getWidth(), mask.getHeight(), true);
		Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
		Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(maskedPhoto);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		mCanvas.drawBitmap(scaledSrc, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, mPaint);
		mPaint.setXfermode(null);
		
		maskedPhoto = Bitmap.createScaledBitmap(maskedPhoto,mask.getWidth(), mask.getHeight(), true);
		
		Bitmap frameOverlay = BitmapFactory.decodeResource(this.getResources(),maskFrameId);
		
		
		Bitmap framed = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(), Bitmap.Config.ARGB_8888);

		
        Canvas framedCanvas = new Canvas(framed);
        framedCanvas.rotate(degrees);
      
        framedCanvas.drawBitmap(maskedPhoto, dx_pos, dy_pos, mPaint);
        framedCanvas.rotate(-degrees);
        framedCanvas.drawBitmap(frameOverlay, 0, 0, mPaint);

        return framed;

        
        

	}
	/**
	 * Same steps as createFrameAlpha; onDraw calls it for selections 9 and 12 when a photo is
	 * loaded.
	 */
	public Bitmap createFrameGamma(Resources res,
            Bitmap srcBitmap, Bitmap mask,
            int maskFrameId, int dx_pos,int dy_pos, int degrees) {

		
		Bitmap scaledSrc =  Bitmap.createScaledBitmap(srcBitmap,mask.getWidth(), mask.getHeight(), true);
		Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
		Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(maskedPhoto);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		mCanvas.drawBitmap(scaledSrc, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, mPaint);
		mPaint.setXfermode(null);
		
		maskedPhoto = Bitmap.createScaledBitmap(maskedPhoto,mask.getWidth(), mask.getHeight(), true);
		
		Bitmap frameOverlay = BitmapFactory.decodeResource(this.getResources(),maskFrameId);
		
		
		Bitmap framed = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(), Bitmap.Config.ARGB_8888);

		
        Canvas framedCanvas = new Canvas(framed);
        framedCanvas.rotate(degrees);
      
        framedCanvas.drawBitmap(maskedPhoto, dx_pos, dy_pos, mPaint);
        framedCanvas.rotate(-degrees);
        framedCanvas.drawBitmap(frameOverlay, 0, 0, mPaint);

        return framed;

        
        

	}
	/**
	 * Same steps as createFrameAlpha; onDraw calls it for selections 2, 4, 8 and 15 to 19 when a
	 * photo is loaded.
	 */
	public Bitmap createFrameDelta(Resources res,
            Bitmap srcBitmap, Bitmap mask,
            int maskFrameId, int dx_pos,int dy_pos, int degrees) {

		
		Bitmap scaledSrc =  Bitmap.createScaledBitmap(srcBitmap,mask.getWidth(), mask.getHeight(), true);
		Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
		Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(maskedPhoto);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		mCanvas.drawBitmap(scaledSrc, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, mPaint);
		mPaint.setXfermode(null);
		
		maskedPhoto = Bitmap.createScaledBitmap(maskedPhoto,mask.getWidth(), mask.getHeight(), true);
		
		Bitmap frameOverlay = BitmapFactory.decodeResource(this.getResources(),maskFrameId);
		
		
		Bitmap framed = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(), Bitmap.Config.ARGB_8888);

		
        Canvas framedCanvas = new Canvas(framed);
        framedCanvas.rotate(degrees);
      
        framedCanvas.drawBitmap(maskedPhoto, dx_pos, dy_pos, mPaint);
        framedCanvas.rotate(-degrees);
        framedCanvas.drawBitmap(frameOverlay, 0, 0, mPaint);

        return framed;

        
        

	}
	/**
	 * Same steps as createFrameAlpha; onDraw calls it for selections 1, 5, 6 and 7 with a loaded
	 * photo, and for every selection with the placeholder.
	 */
	public Bitmap createFrameEpsilon(Resources res,
            Bitmap srcBitmap, Bitmap mask,
            int maskFrameId, int dx_pos,int dy_pos, int degrees) {

		
		Bitmap scaledSrc =  Bitmap.createScaledBitmap(srcBitmap,mask.getWidth(), mask.getHeight(), true);
		Bitmap maskedPhoto = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
		Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(maskedPhoto);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		mCanvas.drawBitmap(scaledSrc, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, mPaint);
		mPaint.setXfermode(null);
		
		maskedPhoto = Bitmap.createScaledBitmap(maskedPhoto,mask.getWidth(), mask.getHeight(), true);
		
		Bitmap frameOverlay = BitmapFactory.decodeResource(this.getResources(),maskFrameId);
		
		
		Bitmap framed = Bitmap.createBitmap(frameOverlay.getWidth(), frameOverlay.getHeight(), Bitmap.Config.ARGB_8888);

		
        Canvas framedCanvas = new Canvas(framed);
        framedCanvas.rotate(degrees);
      
        framedCanvas.drawBitmap(maskedPhoto, dx_pos, dy_pos, mPaint);
        framedCanvas.rotate(-degrees);
        framedCanvas.drawBitmap(frameOverlay, 0, 0, mPaint);

        return framed;

        
        

	}

	@Override
	protected void onDraw(Canvas canvas) {

		this.canvas = canvas;
		
		// A loaded photo takes the first branch and is offset only horizontally; otherwise the
		// second branch decodes slectpic and offsets it on both axes. Each redraw decodes the mask
		// and overlay again, and in the second branch the source too.
		if(SinglePhotoanimation.loadedBitmap != null)
		{
			Bitmap multi =  SinglePhotoanimation.loadedBitmap;
			
			// Each if tests selectedFrame on its own, and since the constants differ at most one
			// matches. Horizontal offset example: viewWidth 1080 gives 1080 / 190.4769231 ≈ 5.67,
			// which the cast truncates to 5 pixels.
			if (SinglePhotoanimation.selectedFrame == 1) {

				
				Bitmap h1_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.hm1);
				currentFrame = createFrameEpsilon(getResources(), multi, h1_mask, R.drawable.h1,
						(int) (viewWidth/190.4769231), 0, 0);

			}

			// Selections 2 and 7 share the squaremask mask but pair it with different overlays and
			// frame methods.
			if (SinglePhotoanimation.selectedFrame == 2) {

				Bitmap mask1 = BitmapFactory.decodeResource(getResources(),
						R.drawable.squaremask);
				currentFrame = createFrameDelta(getResources(), multi, mask1, R.drawable.square1,
						(int) (viewWidth/190.4769231), 0, 0);

			}
			if (SinglePhotoanimation.selectedFrame == 3) {
				Bitmap minji_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l3mask);
				currentFrame = createFrameAlpha(getResources(),multi, minji_mask, R.drawable.l3,
						(int) (viewWidth/190.4769231), 0, 0);
			}
			if (SinglePhotoanimation.selectedFrame == 4) {

				Bitmap nagi_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l13mask);
				currentFrame = createFrameDelta(getResources(), multi, nagi_mask, R.drawable.l13,
						(int) (viewWidth/190.4769231), 0, 0);

			}
			
			if (SinglePhotoanimation.selectedFrame == 5) {

				Bitmap rin_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask);
				currentFrame = createFrameEpsilon(getResources(), multi, rin_mask, R.drawable.bubble,
						(int) (viewWidth/190.4769231), 0, 0);

			}
			if (SinglePhotoanimation.selectedFrame == 6) {

				Bitmap riri_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l7mask);
				currentFrame = createFrameEpsilon(getResources(), multi, riri_mask, R.drawable.l7,
						(int) (viewWidth/190.4769231), 0, 0);

				
				

			}
			if (SinglePhotoanimation.selectedFrame == 7) {

				Bitmap star_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.squaremask);
				currentFrame = createFrameEpsilon(getResources(), multi, star_mask, R.drawable.st1,
						(int) (viewWidth/190.4769231), 0, 0);

				
			
				
			}
			if (SinglePhotoanimation.selectedFrame == 8) {

				Bitmap umi_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l18mask);
				currentFrame = createFrameDelta(getResources(), multi, umi_mask, R.drawable.l18,
						(int) (viewWidth/190.4769231), 0, 0);

				
				
			
			}
			if (SinglePhotoanimation.selectedFrame == 9) {
				Bitmap nozo_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l10mask);
				currentFrame = createFrameGamma(getResources(), multi, nozo_mask, R.drawable.l10,
						(int) (viewWidth/190.4769231), 0, 0);

				
				
			
			}
			if (SinglePhotoanimation.selectedFrame == 10) {

				Bitmap ele_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l11mask);
				currentFrame = createFrameAlpha(getResources(), multi, ele_mask, R.drawable.l11,
						(int) (viewWidth/190.4769231), 0, 0);

			}
			if (SinglePhotoanimation.selectedFrame == 11) {

				Bitmap yuki_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l5mask);
				currentFrame = createFrameBeta(getResources(), multi, yuki_mask, R.drawable.l5,
						(int) (viewWidth/190.4769231), 0, 0);

				
				
			}
			if (SinglePhotoanimation.selectedFrame == 12) {
				Bitmap hanayo_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l12mask);
				currentFrame = createFrameGamma(getResources(), multi, hanayo_mask, R.drawable.l12,
						(int) (viewWidth/190.4769231), 0, 0);
			}
			if (SinglePhotoanimation.selectedFrame == 13) {

				Bitmap honoka_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l2mask);
				currentFrame = createFrameAlpha(getResources(), multi, honoka_mask, R.drawable.l2,
						(int) (viewWidth/190.4769231), 0, 0);

				
			
			}
			if (SinglePhotoanimation.selectedFrame == 14) {

				Bitmap nico_mask = BitmapFactory
						.decodeResource(getResources(), R.drawable.l14mask);
				currentFrame = createFrameAlpha(getResources(), multi, nico_mask, R.drawable.l14,
						(int) (viewWidth/190.4769231), 0, 0);

				
				
			}
			if (SinglePhotoanimation.selectedFrame == 15) {

				Bitmap maki_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l15mask);
				currentFrame = createFrameDelta(getResources(), multi, maki_mask, R.drawable.l15,
						(int) (viewWidth/190.4769231), 0, 0);


			}
			if (SinglePhotoanimation.selectedFrame == 16) {

				Bitmap wolf_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l6mask);
				currentFrame = createFrameDelta(getResources(), multi, wolf_mask, R.drawable.l6,
						(int) (viewWidth/190.4769231), 0, 0);

				
				
			}
			if (SinglePhotoanimation.selectedFrame == 17) {

				Bitmap gray_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l16mask);
				currentFrame = createFrameDelta(getResources(), multi, gray_mask, R.drawable.l16,
						(int) (viewWidth/190.4769231), 0, 0);

			}
			if (SinglePhotoanimation.selectedFrame == 18) {

				Bitmap kotori_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l9mask);
				currentFrame = createFrameDelta(getResources(), multi, kotori_mask, R.drawable.l9,
						(int) (viewWidth/190.4769231), 0, 0);

			}
			if (SinglePhotoanimation.selectedFrame == 19) {

				Bitmap dia_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l17mask);
				currentFrame = createFrameDelta(getResources(), multi, dia_mask, R.drawable.l17,
						(int) (viewWidth/190.4769231), 0, 0);
			}
			
			if (SinglePhotoanimation.selectedFrame == 20) {

				Bitmap pana_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l19mask);
				currentFrame = createFrameAlpha(getResources(), multi, pana_mask, R.drawable.l19,
						(int) (viewWidth/190.4769231), 0, 0);

			}
			
			
			
			
		}
		else
		{
			// Placeholder offsets, for a 1080 x 1920 view: 1080 / 550.9714286 ≈ 1.96 truncates to
			// 1, and 1920 / 690.9666667 ≈ 2.78 truncates to 2.
			if (SinglePhotoanimation.selectedFrame == 1) {

				// Here the source is the placeholder, decoded fresh for the selection; every case
				// in this branch composes through createFrameEpsilon.
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				
				Bitmap h1_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.hm1);
				currentFrame = createFrameEpsilon(getResources(), multi, h1_mask, R.drawable.h1,
						(int) (viewWidth/550.9714286),(int) (viewHeight/690.9666667) , 0);

			}

			if (SinglePhotoanimation.selectedFrame == 2) {

				Bitmap mask1 = BitmapFactory.decodeResource(getResources(),
						R.drawable.squaremask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, mask1, R.drawable.square1,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

			}
			if (SinglePhotoanimation.selectedFrame == 3) {
				Bitmap minji_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l3mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(),multi, minji_mask, R.drawable.l3,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);
			}
			if (SinglePhotoanimation.selectedFrame == 4) {

				Bitmap nagi_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l13mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, nagi_mask, R.drawable.l13,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

			}
			
			if (SinglePhotoanimation.selectedFrame == 5) {

				Bitmap rin_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, rin_mask, R.drawable.bubble,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

			}
			if (SinglePhotoanimation.selectedFrame == 6) {

				Bitmap riri_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l7mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, riri_mask, R.drawable.l7,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

				
				

			}
			if (SinglePhotoanimation.selectedFrame == 7) {

				Bitmap star_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.squaremask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, star_mask, R.drawable.st1,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

				
			
				
			}
			if (SinglePhotoanimation.selectedFrame == 8) {

				Bitmap umi_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l18mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, umi_mask, R.drawable.l18,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

				
				
			
			}
			if (SinglePhotoanimation.selectedFrame == 9) {
				Bitmap nozo_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l10mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, nozo_mask, R.drawable.l10,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

				
				
			
			}
			if (SinglePhotoanimation.selectedFrame == 10) {

				Bitmap ele_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l11mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, ele_mask, R.drawable.l11,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

			}
			if (SinglePhotoanimation.selectedFrame == 11) {

				Bitmap yuki_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l5mask);
				
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, yuki_mask, R.drawable.l5,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

				
				
			}
			if (SinglePhotoanimation.selectedFrame == 12) {
				Bitmap hanayo_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l12mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, hanayo_mask, R.drawable.l12,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);
			}
			if (SinglePhotoanimation.selectedFrame == 13) {

				Bitmap honoka_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l2mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, honoka_mask, R.drawable.l2,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

				
			
			}
			if (SinglePhotoanimation.selectedFrame == 14) {

				Bitmap nico_mask = BitmapFactory
						.decodeResource(getResources(), R.drawable.l14mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, nico_mask, R.drawable.l14,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

				
				
			}
			if (SinglePhotoanimation.selectedFrame == 15) {

				Bitmap maki_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l15mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, maki_mask, R.drawable.l15,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);


			}
			if (SinglePhotoanimation.selectedFrame == 16) {

				Bitmap wolf_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l6mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, wolf_mask, R.drawable.l6,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

				
				
			}
			if (SinglePhotoanimation.selectedFrame == 17) {

				Bitmap gray_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l16mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, gray_mask, R.drawable.l16,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

			}
			if (SinglePhotoanimation.selectedFrame == 18) {

				Bitmap kotori_mask = BitmapFactory.decodeResource(
						getResources(), R.drawable.l9mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, kotori_mask, R.drawable.l9,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

			}
			if (SinglePhotoanimation.selectedFrame == 19) {

				Bitmap dia_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l17mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, dia_mask, R.drawable.l17,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);
			}
			
			if (SinglePhotoanimation.selectedFrame == 20) {

				Bitmap pana_mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.l19mask);
				Bitmap multi =BitmapFactory.decodeResource(getResources(),
						R.drawable.slectpic);
				currentFrame = createFrameEpsilon(getResources(), multi, pana_mask, R.drawable.l19,
						(int) (viewWidth/550.9714286), (int) (viewHeight/690.9666667), 0);

			}
			
			
			
			
		}
		
		

		// The centring runs only on the start values; a bounce that leaves both coordinates
		// negative at once turns the image back like any other.
		if (posX == Integer.MIN_VALUE && posY == Integer.MIN_VALUE) {
			// Initialize the animation at the center of the view
			posX = getWidth() / 2;
			// Together with posX, this puts the image's top-left corner, not its centre, at the
			// middle of the view: a 1080 x 1920 view starts it at (540, 960), and this first pass
			// draws without stepping.
			posY = getHeight() / 2;

		} else {
			// The step comes first and the test after it, so the flip happens only once the
			// position is already past an edge; the image can overshoot by up to one step before
			// heading back.
			posX += velocityX;
			posY += velocityY;
			// The right bound is the view width minus the frame width. With width 1080 and a frame
			// 400 wide the bound is 680: stepping from 678 to 681 flips velocityX to -3, and the
			// next pass moves back to 678. If the frame is wider than the view the bound is
			// negative, this test holds on every pass, and the velocity flips on each redraw.
			if ((posX > getWidth() - currentFrame.getWidth()) || (posX < 0)) {
				velocityX = velocityX * -1;
			}
			// The same rule applies vertically, using the view height and the frame height.
			if ((posY > getHeight() - currentFrame.getHeight()) || (posY < 0)) {
				velocityY = velocityY * -1;
			}
			
		}

		// The bitmap's top-left corner goes at (posX, posY), and with no paint there is no scaling
		// or filtering.
		canvas.drawBitmap(currentFrame, posX, posY, null);
		// Schedule the next redraw
		handler.postDelayed(redrawTask, frameDelayMs);
	}

	/**
	 * Only invalidates; the next onDraw does all the work and posts this task again, so each draw
	 * schedules one follow-up and the loop runs for as long as onDraw keeps being called.
	 */
	private Runnable redrawTask = new Runnable() {
		public void run() {
			invalidate();
		}
	};
}
