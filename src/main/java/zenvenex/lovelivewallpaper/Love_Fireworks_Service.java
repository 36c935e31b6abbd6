/*
 * Runs an Android live wallpaper. The inner engine redraws one frame roughly every frameDelay
 * milliseconds through a Handler that each frame re-posts. A frame paints a background bitmap,
 * fading star particles, rockets that rise and turn into sparks, and falling drop sprites.
 * Settings come from the default SharedPreferences and are re-read live through a change listener;
 * "sparks", "stars" and "static_stars" are kept mutually exclusive by committing the other two as
 * false. In sparks mode a touch launches a rocket; in stars mode a touch adds particles along the
 * finger's path.
 */
package zenvenex.lovelivewallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

import unnamed.Firework;
import unnamed.Rocket;
import unnamed.Spark;
import unnamed.Particle;

/**
 * The service only creates and forgets the engine; all drawing state, bitmaps and particle lists
 * live in FireworksEngine.
 */
public class Love_Fireworks_Service extends WallpaperService
{
    /**
     * Holds the most recent engine from onCreateEngine; each call replaces it, and onDestroy
     * clears it.
     */
    private FireworksEngine engine;

    /**
     * Set from display metrics in the engine constructor, then in onSurfaceChanged to the smaller
     * surface side; computeScale sizes the background from it.
     */
    public static int screenWidth;

    /**
     * Set beside screenWidth; onSurfaceChanged always stores the larger surface side here.
     */
    public static int screenHeight;

    /**
     * Assigned the application context each time an engine is constructed.
     */
    public static Context appContext;

    static int frameTicks = 0;

    /**
     * Static so that it is shared at class level; written from the "sparks" preference and by the
     * exclusivity rules in onCreate and onSharedPreferenceChanged. It decides whether touches
     * launch rockets and whether drawRises runs.
     */
    public static boolean sparksEnabled = true;

    /**
     * Holds the "sparktype" preference; drawSparks matches it against "0" to "6", and any other
     * value leaves every spark undrawn.
     */
    public static String sparkType = "0";

    static boolean flagUnused = false;

    @Override
    public void onCreate()
    {

        super.onCreate();
    }

    @Override
    public WallpaperService.Engine onCreateEngine()
    {
        // A new engine is built per request, so each one loads its own bitmaps and registers its
        // own preference listener in onCreate.
        engine = new FireworksEngine();
        return engine;
    }

    @Override
    public void onDestroy()
    {

        // Only the reference is dropped here; the engine's own onDestroy stops its frame loop and
        // unregisters its listener.
        engine = null;
        super.onDestroy();
    }

    /**
     * Receives both preference changes and gesture callbacks, so one object owns the draw loop,
     * the settings and the touch state.
     */
    class FireworksEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener,
            GestureDetector.OnGestureListener
    {
        /**
         * Default shared preferences, fetched in onCreate; onSharedPreferenceChanged reads "stars"
         * through this field rather than through its argument.
         */
        private SharedPreferences prefs;

        /**
         * One editor is reused for every commit that enforces the mutual exclusion of "sparks",
         * "stars" and "static_stars".
         */
        private SharedPreferences.Editor prefsEditor;

        /**
         * Mirrors the last onVisibilityChanged value; drawBackground and spark types "2" to "6"
         * draw only while it is true.
         */
        private boolean visible = true;

        /**
         * Background key "0" to "9" from "back_ground", used by loadBackground in onCreate,
         * onSurfaceCreated and on change.
         */
        private String backgroundChoice;

        private GestureDetector gestureDetector;

        /**
         * Upper bound on how many drops drawDrops advances per frame, parsed from the
         * "staticdrop_number" string.
         */
        private int dropCount;

        /**
         * Drop image key from "static_drop_selection": "0" picks a random image per drop, "1" to
         * "7" pick one fixed image.
         */
        private String dropSelection;

        private String starsColor;

        /**
         * Canvas size read once in onSurfaceCreated and handed to each new Firework;
         * onSurfaceChanged does not refresh it.
         */
        private int surfaceHeight;

        private int surfaceWidth;

        /**
         * Counts frames in updateStars and wraps to 0 at 10000; onCreate starts it at -1 so the
         * first frame sees 0.
         */
        private int frameCounter;

        private boolean starsEnabled;

        /**
         * Anti-aliased paint passed to Firework.draw for the drop sprites.
         */
        private Paint particlePaint;

        /**
         * Its alpha is reset for each star before drawing, so it carries the fade of whichever
         * particle was drawn last.
         */
        private Paint sparkPaint;

        /**
         * Alpha is copied from each Rocket before its bitmap is drawn.
         */
        private Paint risingPaint;

        Paint defaultPaint;

        /**
         * Record the scaled size of the last bitmap decoded by decodeScaledBitmap.
         */
        private int bitmapWidth;

        private int bitmapHeight;

        /**
         * Produced by loadBackground and drawn at the origin each frame.
         */
        private Bitmap backgroundBitmap;

        /**
         * Seven drop images, decoded in onCreate; updateStars picks one of them for each new
         * Firework.
         */
        private Bitmap dropBitmap5;

        private Bitmap dropBitmap6;

        private Bitmap dropBitmap7;

        private Bitmap dropBitmap8;

        private Bitmap dropBitmap9;

        private Bitmap dropBitmap10;

        private Bitmap dropBitmap4;

        /**
         * Indexed by Particle.type, which updateStars treats as 0 to 3.
         */
        private Bitmap[] starBitmaps = new Bitmap[4];

        /**
         * Live star particles, advanced and faded by updateStars.
         */
        private ArrayList<Particle> stars = new ArrayList<Particle>();

        /**
         * Particles whose alpha reached zero; onTouchEvent reads its size to reduce how many
         * particles each new point adds.
         */
        private ArrayList<Particle> deadStars = new ArrayList<Particle>();

        /**
         * Rockets in flight; drawRises moves each one to finishedRises and spawns a Spark when it
         * reaches its target height.
         */
        private ArrayList<Rocket> rises = new ArrayList<Rocket>();

        private ArrayList<Rocket> finishedRises = new ArrayList<Rocket>();

        /**
         * Sparks drawn by drawSparks; ones no longer alive move to settledSparks.
         */
        private ArrayList<Spark> sparks = new ArrayList<Spark>();

        boolean touchPending = false;

        private ArrayList<Spark> settledSparks = new ArrayList<Spark>();

        /**
         * Falling drop sprites; updateStars adds them and drawDrops advances and removes them.
         */
        private ArrayList<Firework> drops = new ArrayList<Firework>();

        private Firework currentFirework;

        int spare = 0;

        /**
         * From "staticsparksonoff"; when false, drops still update and expire but are not drawn.
         */
        Boolean staticSparksOn;

        Boolean staticSparksSound;

        private Bitmap risingBitmap;

        /**
         * Last touch position, shared between ACTION_DOWN and the interpolation steps of
         * ACTION_MOVE.
         */
        Point touchPoint = new Point();

        private Random random = new Random();

        /**
         * Stays at its previous value when dropSelection matches no branch in updateStars.
         */
        Bitmap currentDropBitmap = null;

        /**
         * Delay in milliseconds between one frame being posted and the next being drawn.
         */
        private int frameDelay = 30;

        /**
         * Runs inside the service, so getResources and getApplicationContext here resolve to the
         * service's own.
         */
        FireworksEngine()
        {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            appContext = getApplicationContext();
        }

        /**
         * Message 0 draws a frame, and drawFrame re-posts message 0 after each successful post, so
         * a single message keeps the loop going until removeMessages(0) clears it.
         */
        @SuppressLint("HandlerLeak")
        private Handler frameHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case 0:
                        try
                        {
                            drawFrame();
                        }
                        catch (NullPointerException e)
                        {
                            drawFrame();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        private void clearAnimation()
        {
        }

        /**
         * Draws the bitmap unscaled at the top-left corner, so its size must already fit the
         * canvas when loadBackground produces it.
         */
        private void drawBackground(Canvas c)
        {
            if (visible)
            {
                c.drawBitmap(backgroundBitmap, 0, 0, null);
            }
        }

        /**
         * Advances the frame counter, fades and draws the star particles, and every fifth frame
         * may spawn a new drop; it is called once per frame from drawFrame.
         */
        private void updateStars(Canvas canvas)
        {
            frameCounter++;
            // Wrapping at 10000, a multiple of 5, keeps the every-fifth-frame drop spawn evenly
            // spaced across the wrap.
            if (frameCounter >= 10000)
            {
                frameCounter = 0;
            }
            if (starsEnabled)
            {
                Particle currentParticle;
                int i = 0;
                while (i < stars.size())
                {
                    try
                    {
                        currentParticle = stars.get(i);
                        currentParticle.update();
                        // Fading runs only while age is strictly between 50 and 108. Each step
                        // removes 25.5, so ten steps take alpha from 255 to zero; type 0 steps on
                        // every second age and type 3 on every fifth, so higher types fade more
                        // slowly.
                        if (currentParticle.age < 108 && currentParticle.age > 50)
                        {
                            if (currentParticle.type == 3)
                            {
                                if (currentParticle.age % 5 == 0)
                                    currentParticle.alpha -= 25.5;
                            }
                            else if (currentParticle.type == 2)
                            {
                                if (currentParticle.age % 4 == 0)
                                    currentParticle.alpha -= 25.5;
                            }
                            else if (currentParticle.type == 1)
                            {
                                if (currentParticle.age % 3 == 0)
                                    currentParticle.alpha -= 25.5;
                            }
                            else if (currentParticle.type == 0)
                                if (currentParticle.age % 2 == 0)
                                    currentParticle.alpha -= 25.5;
                            // A particle that has fully faded moves to deadStars, whose size
                            // onTouchEvent uses to limit new particles.
                            if (currentParticle.alpha <= 0)
                            {
                                try
                                {
                                    deadStars.add(stars.remove(i));
                                }
                                finally
                                {
                                    i--;
                                }
                                sparkPaint.setAlpha((int) currentParticle.alpha);
                                canvas.drawBitmap(starBitmaps[currentParticle.type], currentParticle.x - 10,
                                        currentParticle.y - 10, sparkPaint);
                                i++;
                            }
                        }
                        sparkPaint.setAlpha((int) currentParticle.alpha);
                        canvas.drawBitmap(starBitmaps[currentParticle.type], currentParticle.x - 10, currentParticle.y - 10,
                                sparkPaint);
                        i++;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // With stars off, every remaining particle is dropped.
                if (stars.size() > 0)
                {
                    stars.removeAll(stars);
                    System.gc();
                }
                if (frameCounter % 100 == 0)
                {
                }
            }

            // A drop is added every fifth frame until 40 exist; with frameDelay 30 that is at most
            // one new drop every 150 ms plus drawing time.
            if (frameCounter % 5 == 0 && drops.size() < 40)
            {

                // Key "0" chooses uniformly among the seven drop images per spawn; keys "1" to "7"
                // always give the same image.
                if (dropSelection.equals("0"))
                {
                    switch (random.nextInt(7))
                    {
                        case 0:
                            currentDropBitmap = dropBitmap4;
                            break;
                        case 1:
                            currentDropBitmap = dropBitmap5;
                            break;
                        case 2:
                            currentDropBitmap = dropBitmap6;
                            break;
                        case 3:
                            currentDropBitmap = dropBitmap7;
                            break;
                        case 4:
                            currentDropBitmap = dropBitmap8;
                            break;
                        case 5:
                            currentDropBitmap = dropBitmap9;
                            break;
                        case 6:
                            currentDropBitmap = dropBitmap10;
                            break;
                        default:
                            currentDropBitmap = dropBitmap4;
                            break;
                    }
                }
                else if (dropSelection.equals("1"))
                {
                    currentDropBitmap = dropBitmap5;
                }
                else if (dropSelection.equals("2"))
                {
                    currentDropBitmap = dropBitmap4;
                }
                else if (dropSelection.equals("3"))
                {
                    currentDropBitmap = dropBitmap6;
                }
                else if (dropSelection.equals("4"))
                {
                    currentDropBitmap = dropBitmap7;
                }
                else if (dropSelection.equals("5"))
                {
                    currentDropBitmap = dropBitmap8;
                }
                else if (dropSelection.equals("6"))
                {
                    currentDropBitmap = dropBitmap9;
                }
                else if (dropSelection.equals("7"))
                {
                    currentDropBitmap = dropBitmap10;
                }

                // Each Firework receives the canvas size captured in onSurfaceCreated.
                drops.add(new Firework(currentDropBitmap, surfaceHeight, surfaceWidth));
            }
        }

        /**
         * Updates and draws only the first dropCount drops, removing finished ones on the way. For
         * example, with dropCount 5 and 40 drops, only indices 0 to 4 move; the rest wait until
         * earlier drops finish.
         */
        private void drawDrops(Canvas canvas)
        {
            // The bound is recomputed on each pass because the removal below shrinks the list.
            for (int i = 0; i < Math.min(dropCount, drops.size()); i++)
            {
                currentFirework = drops.get(i);
                if (currentFirework.isFinished())
                {
                    // The post-decrement keeps i on the element that slides into the removed slot.
                    drops.remove(i--);
                }
                else
                {
                    currentFirework.update();
                    if (staticSparksOn)
                    {
                        currentFirework.draw(canvas, particlePaint);
                    }
                }
            }
        }

        /**
         * Moves each active rocket and draws its bitmap; once the rocket's top, y minus half its
         * height, passes above targetY, it is retired and a Spark is created at (x - 10, targetY).
         */
        private void drawRises(Canvas canvas)
        {
            if (sparksEnabled)
            {
                Rocket currentRise;
                for (int i = 0; i < rises.size(); i++)
                {
                    try
                    {
                        currentRise = rises.get(i);
                        if (currentRise.active)
                        {
                            currentRise.update();
                            risingPaint.setAlpha(currentRise.alpha);
                            canvas.drawBitmap(risingBitmap, currentRise.drawX, currentRise.y + 5, risingPaint);
                            // Smaller y is higher on screen, so this fires when the rocket has
                            // risen past its target.
                            if ((currentRise.y - currentRise.height / 2) < currentRise.targetY)
                            {
                                currentRise.alpha = 0;
                                currentRise.active = false;
                                sparks.add(new Spark(currentRise.x - 10, currentRise.targetY));
                                // Removing with i-- keeps the loop from skipping the rocket that
                                // shifts into this index.
                                finishedRises.add(rises.remove(i--));
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // On any exception the remaining rockets are skipped for this frame and
                        // handled again on the next.
                        e.printStackTrace();
                        return;
                    }
                }
            }
            else
            {
                // With sparks off, existing sparks are cleared while rockets still in the list
                // stay there.
                if (sparks.size() > 0)
                {
                    sparks.removeAll(sparks);
                }
            }
        }

        /**
         * Draws each spark using the branch for sparkType and moves sparks that are no longer
         * alive to settledSparks. Types "0" and "1" draw regardless of visibility; "2" to "6" draw
         * and retire sparks only while visible.
         */
        private void drawSparks(Canvas canvas)
        {
            Spark currentSpark;
            int i = 0;
            while (i < sparks.size())
            {
                try
                {
                    currentSpark = sparks.get(i);
                    if (sparkType.equals("0"))
                    {
                        currentSpark.draw(canvas);
                        if (!currentSpark.alive)
                        {
                            try
                            {
                                // Removal followed by i-- and then i++ leaves i on the next spark,
                                // which has shifted into this slot.
                                settledSparks.add(sparks.remove(i));
                            }
                            finally
                            {
                                i--;
                            }
                        }
                        i++;
                    }
                    else if (sparkType.equals("1"))
                    {
                        currentSpark.draw(canvas);
                        if (!currentSpark.alive) 
                        {
                            try 
                            {
                                settledSparks.add(sparks.remove(i));
                            } 
                            finally 
                            {
                                i--;
                            }
                        }
                        i++;
                    }
                    else if (sparkType.equals("2"))
                    {
                        if (visible)
                        {
                            currentSpark.draw(canvas);
                            if (!currentSpark.alive)
                            {
                                try
                                {
                                    settledSparks.add(sparks.remove(i));
                                }
                                finally
                                {
                                    i--;
                                }
                            }
                        }
                        i++;
                    }
                    else if (sparkType.equals("3"))
                    {
                        if (visible)
                        {
                            currentSpark.draw(canvas);
                            if (!currentSpark.alive)
                            {
                                try
                                {
                                    settledSparks.add(sparks.remove(i));
                                }
                                finally
                                {
                                    i--;
                                }
                            }
                        }
                        i++;
                    }
                    else if (sparkType.equals("4"))
                    {

                        if (visible)
                        {
                            currentSpark.draw(canvas);
                            if (!currentSpark.alive)
                            {
                                try
                                {
                                    settledSparks.add(sparks.remove(i));
                                }
                                finally
                                {
                                    i--;
                                }
                            }
                        }
                        i++;
                    }

                    else if (sparkType.equals("5"))
                    {
                        if (visible)
                        {
                            currentSpark.draw(canvas);
                            if (!currentSpark.alive)
                            {
                                try
                                {
                                    settledSparks.add(sparks.remove(i));
                                }
                                finally
                                {
                                    i--;
                                }
                            }
                        }
                        i++;
                    }
                    else if (sparkType.equals("6"))
                    {
                        if (visible)
                        {
                            currentSpark.draw(canvas);
                            if (!currentSpark.alive)
                            {
                                try
                                {
                                    settledSparks.add(sparks.remove(i));
                                    i--;
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        i++;
                    }
                    else
                    {
                        i++;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Scales the image to the screen height unless the width would then fall below twice the
         * screen width, in which case it scales to twice the screen width. Example: screen
         * 1080x1920 and image 1000x1500 give 1.28, so the width would be 1280, less than 2160; the
         * factor becomes 2.16, giving 2160x3240.
         */
        private float computeScale(BitmapFactory.Options options, int imgWidth, int imgHeight)
        {
            float verticalFactor;
            float horizontalFactor;
            verticalFactor = ((float) screenHeight / imgHeight);
            if (verticalFactor * imgWidth < screenWidth * 2)
            {
                horizontalFactor = ((float) (screenWidth * 2) / imgWidth);
                verticalFactor = horizontalFactor;
            }

            return verticalFactor;
        }

        /**
         * Decodes the background chosen by key "0" to "9" at the computeScale size, then shrinks
         * it to half the width and the height divided by 1.8. Continuing the computeScale example,
         * 2160x3240 becomes 1080x1800.
         */
        private void loadBackground(String background)
        {
            // Called from onCreate, onSurfaceCreated and preference changes, each time replacing
            // backgroundBitmap with a freshly decoded one.
            System.gc();
            Bitmap resizable = null;
            if (background.equals("0"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_1);
            }
            else if (background.equals("1"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_2);
            }
            else if (background.equals("2"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_3);
            }
            else if (background.equals("3"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_4);
            }
            else if (background.equals("4"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_5);
            }
            else if (background.equals("5"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_6);
            }
            else if (background.equals("6"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_7);
            }
            else if (background.equals("7"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_8);
            }
            else if (background.equals("8"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_9);
            }
            else if (background.equals("9"))
            {
                resizable = decodeScaledBitmap(getResources(), R.drawable.firewrk_10);
            }
            // The true flag asks for filtered scaling, which smooths this large downscale.
            backgroundBitmap = Bitmap.createScaledBitmap(resizable, resizable.getWidth() / 2,
                    (int) ((float) resizable.getHeight() / 1.8f), true);

            System.gc();
        }

        private void applyStarsColor(String color)
        {

        }

        /**
         * Locks the canvas, paints the layers in order, posts it and schedules the next frame.
         * Background comes first so each later layer draws over it, and drops come last so they
         * sit on top.
         */
        void drawFrame()
        {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;

            try
            {
                c = holder.lockCanvas();
                // lockCanvas can return null while the surface is not ready; then nothing is
                // drawn, and because the next frame is scheduled only after a post, the loop stops
                // until a surface or visibility callback restarts it.
                if (c != null)
                {
                    drawBackground(c);
                    drawPlaceholder(c);
                    updateStars(c);
                    drawRises(c);
                    drawSparks(c);
                    drawDrops(c);
                    drawOverlay(c);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (Throwable e)
            {
                // errors are swallowed; the canvas is still posted below
            }
            finally
            {
                if (c != null)
                {
                    try
                    {
                        holder.unlockCanvasAndPost(c);
                        // Scheduling the next frame only after a successful post keeps one pending
                        // frame at a time.
                        frameHandler.sendEmptyMessageDelayed(0, frameDelay);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        private void drawPlaceholder(Canvas canvas)
        {

        }

        /**
         * Reads the image size without decoding pixels, computes the scale from it, then decodes
         * the full image and resizes it to the scaled size, recording that size in bitmapWidth and
         * bitmapHeight.
         */
        public Bitmap decodeScaledBitmap(Resources res, int resId)
        {

            float scale;

            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeResource fills only outWidth and outHeight and
            // returns no bitmap, so the size is known before the full decode.
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeResource(res, resId, boundsOptions);
            int height = boundsOptions.outHeight;
            int width = boundsOptions.outWidth;
            scale = computeScale(boundsOptions, width, height);

            int scaledWidth = (int) (width * scale);
            int scaledHeight = (int) (height * scale);
            bitmapHeight = scaledHeight;
            bitmapWidth = scaledWidth;

            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap b = BitmapFactory.decodeResource(res, resId, options);
            // The false flag selects unfiltered scaling for this resize.
            return Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight, false);
        }

        void drawOverlay(Canvas c)
        {

        }

        /**
         * Loads the bitmaps, reads every setting, applies the mode exclusivity and sets up paints
         * and touch handling before the surface exists.
         */
        @Override
        public void onCreate(SurfaceHolder surfaceHolder)
        {

            super.onCreate(surfaceHolder);

            dropBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.bit4);

            dropBitmap5 = BitmapFactory.decodeResource(getResources(), R.drawable.bit5);

            dropBitmap6 = BitmapFactory.decodeResource(getResources(), R.drawable.bit6);

            dropBitmap7 = BitmapFactory.decodeResource(getResources(), R.drawable.bit7);

            dropBitmap8 = BitmapFactory.decodeResource(getResources(), R.drawable.bit8);

            dropBitmap9 = BitmapFactory.decodeResource(getResources(), R.drawable.bit9);

            dropBitmap10 = BitmapFactory.decodeResource(getResources(), R.drawable.bit10);

            // The listener is registered before the commits below, so those commits can also reach
            // onSharedPreferenceChanged.
            prefs = PreferenceManager.getDefaultSharedPreferences(Love_Fireworks_Service.this);
            prefs.registerOnSharedPreferenceChangeListener(this);
            prefsEditor = prefs.edit();

            particlePaint = new Paint();
            particlePaint.setAntiAlias(true);
            defaultPaint = new Paint();
            frameCounter = -1;
            gestureDetector = new GestureDetector(this);
            backgroundChoice = prefs.getString("back_ground", "1");
            staticSparksSound = prefs.getBoolean("staticsparkssound", false);
            staticSparksOn = prefs.getBoolean("staticsparksonoff", true);
            // Integer.parseInt throws NumberFormatException if the stored string is not a whole
            // number.
            dropCount = Integer.parseInt(prefs.getString("staticdrop_number", "5"));
            starsColor = prefs.getString("starscolor", "0");
            dropSelection = prefs.getString("static_drop_selection", "0");
            sparkType = prefs.getString("sparktype", "0");
            loadBackground(backgroundChoice);
            applyStarsColor(starsColor);
            starsEnabled = prefs.getBoolean("stars", true); 
            sparksEnabled = prefs.getBoolean("sparks", true);

            // The three checks run in order, and each commit changes what the later checks read.
            // With no saved values, "sparks" defaults to true, so "stars" and "static_stars" are
            // committed false, the next two checks fail, and sparks mode wins.
            if (prefs.getBoolean("sparks", true)) 
            {
                prefsEditor.putBoolean("stars", false).commit(); 
                prefsEditor.putBoolean("static_stars", false).commit();
                starsEnabled = false;
            }
            if (prefs.getBoolean("stars", true)) 
            {
                prefsEditor.putBoolean("sparks", false).commit(); 
                prefsEditor.putBoolean("static_stars", false).commit();
                sparksEnabled = false;
            }
            if (prefs.getBoolean("static_stars", true)) 
            {
                prefsEditor.putBoolean("sparks", false).commit();
                prefsEditor.putBoolean("stars", false).commit();             
                sparksEnabled = false;

            }
            sparkPaint = new Paint();
            sparkPaint.setAntiAlias(true);
            risingPaint = new Paint();
            risingPaint.setAntiAlias(true);
            frameCounter = -1;
            // A 32-bit surface with alpha, matching the alpha fading used for stars and rockets.
            surfaceHolder.setFormat(PixelFormat.RGBA_8888);
            setTouchEventsEnabled(true);
            risingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fire1);
            // The rocket image is cut to a third of its width and half its height; the false flag
            // skips filtering.
            risingBitmap = Bitmap.createScaledBitmap(risingBitmap, risingBitmap.getWidth() / 3, risingBitmap.getHeight()*1/2, false);
        }

        @Override
        public void onDestroy()
        {
            // Removing the pending frame message ends the self-rescheduling draw loop.
            frameHandler.removeMessages(0);
            PreferenceManager.getDefaultSharedPreferences(Love_Fireworks_Service.this)
                    .unregisterOnSharedPreferenceChangeListener(this);
            System.gc();
            super.onDestroy();
        }

        /**
         * Returning true from onDown lets GestureDetector keep tracking the rest of the gesture.
         */
        @Override
        public boolean onDown(MotionEvent e)
        {
            e.getX();
            e.getY();

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {

        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                                     float yOffsetStep, int xPixelOffset, int yPixelOffset)
        {

            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {

            return false;
        }

        /**
         * Applies each changed setting to the engine's fields. Turning on "stars", "sparks" or
         * "static_stars" commits the other two as false, which calls back here with those keys and
         * runs their else branches. Example: enabling "stars" commits sparks=false, and the
         * "sparks" branch then sets sparksEnabled false again.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {

            if (key.equals("back_ground"))
            {
                backgroundChoice = sharedPreferences.getString("back_ground", "1");
                // The background is rebuilt immediately, so the next frame shows the new image.
                loadBackground(backgroundChoice);
            }

            else if (key.equals("stars"))
            {
                if (prefs.getBoolean("stars", true)) 
                {
                    starsEnabled = true; 
                    sparksEnabled = false;
                    prefsEditor.putBoolean("sparks", false).commit(); 
                    prefsEditor.putBoolean("static_stars", false).commit();
                }
                else
                {
                    starsEnabled = false;
                }
            }

            else if (key.equals("staticsparkssound"))
            {
                staticSparksSound = sharedPreferences.getBoolean("staticsparkssound", false);
            }
            else if (key.equals("newyearsound"))
            {
            }

            else if (key.equals("staticsparksonoff"))
            {
                staticSparksOn = sharedPreferences.getBoolean("staticsparksonoff", true);
            }
            else if (key.equals("static_drop_selection"))
            {
                dropSelection = sharedPreferences.getString(key, "0");
                // Existing drops are discarded so that new spawns all use the new selection.
                drops.removeAll(drops);
            }
            else if (key.equals("starscolor"))
            {
                starsColor = sharedPreferences.getString("starscolor", "0");
                applyStarsColor(starsColor);
                try
                {
                    // Existing particles are discarded when the colour setting changes.
                    stars.removeAll(stars);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (key.equals("staticdrop_number"))
            {
                // The same whole-number precondition as in onCreate applies to the new value.
                dropCount = Integer.parseInt(sharedPreferences.getString(key, "5"));

            }
            else if (key.equals("sparks"))
            {
                if (sharedPreferences.getBoolean("sparks", true)) 
                {
                    sparksEnabled = true; 
                    starsEnabled = false;
                    prefsEditor.putBoolean("stars", false).commit(); 
                    prefsEditor.putBoolean("static_stars", false).commit();
                }
                else
                {
                    sparksEnabled = false;
                }
            }
            else if (key.equals("sparktype"))
            {
                // Sparks are cleared before the new type is stored, so drawSparks never draws an
                // old spark with the new type's branch.
                sparks.removeAll(sparks);
                sparkType = sharedPreferences.getString("sparktype", "0");
            }
            else if (key.equals("static_stars"))
            {
                if (sharedPreferences.getBoolean("static_stars", true)) 
                {

                    clearAnimation();
                    sparksEnabled = false;
                    starsEnabled = false;
                    // Writing true to "static_stars" again leaves its value unchanged, while
                    // committing "stars" and "sparks" as false can call back here for those keys.
                    prefsEditor.putBoolean("static_stars", true);
                    prefsEditor.commit();
                    prefsEditor.putBoolean("stars", false);
                    prefsEditor.commit();
                    prefsEditor.putBoolean("sparks", false);
                    prefsEditor.commit();
                }
            }
            else if (key.equals("static_star_type"))
            {

            }
        }

        @Override
        public void onShowPress(MotionEvent e)
        {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {

            return false;
        }

        /**
         * Stores the surface size in portrait order whatever the rotation: a 1920x1080 landscape
         * surface is stored as width 1080 and height 1920. computeScale uses these values on the
         * next background load.
         */
        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            super.onSurfaceChanged(holder, format, width, height);

            if (width < height)
            {
                screenHeight = height;
                screenWidth = width;
            }
            else
            {
                screenHeight = width;
                screenWidth = height;
            }
            System.gc();
        }

        /**
         * Locks the new surface once to read its size, rebuilds the background, then starts the
         * frame loop in place of any pending frame.
         */
        @Override
        public void onSurfaceCreated(SurfaceHolder holder)
        {
            super.onSurfaceCreated(holder);
            Canvas c = null;
            try
            {
                c = holder.lockCanvas();
                // The canvas size read here is what each new Firework is given.
                surfaceHeight = c.getHeight();
                surfaceWidth = c.getWidth();
                // Reloading here sizes the background with the screen dimensions current when the
                // surface appears.
                loadBackground(backgroundChoice);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (Throwable e)
            {
                // errors are swallowed; the canvas is still released below
            }
            finally
            {
                if (c != null)
                {
                    try
                    {
                        holder.unlockCanvasAndPost(c);
                        frameHandler.removeMessages(0);
                        frameHandler.sendEmptyMessage(0);
                    }
                    catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder)
        {
            super.onSurfaceDestroyed(holder);
            System.gc();
        }

        /**
         * In sparks mode, ACTION_DOWN launches a Rocket from the touch point after the retired
         * rockets and sparks are cleared. In stars mode, particles are added along the finger's
         * path. The event is finally passed to the gesture detector.
         */
        @Override
        public void onTouchEvent(MotionEvent event) 
        {
            super.onTouchEvent(event);
            if (sparksEnabled)
            {
                if (finishedRises.size() > 0)
                {
                    try
                    {
                        // The retired rockets and sparks are emptied on every touch while sparks
                        // are enabled.
                        finishedRises.removeAll(finishedRises);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                if (settledSparks.size() > 0)
                {
                    try
                    {
                        settledSparks.removeAll(settledSparks);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        if (sparksEnabled)
                        {
                            touchPoint.x = (int) event.getX();
                            touchPoint.y = (int) event.getY();
                            rises.add(new Rocket(touchPoint.x, touchPoint.y, true));
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
            try
            {
                // Sparks from earlier rockets are removed on each touch event, in either mode.
                if (sparks.size() > 0)
                {
                    sparks.removeAll(sparks);
                    System.gc();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Each touch point adds particlesPerPoint - fadedCount particles. fadedCount is
            // deadStars.size() capped at 2, so a point adds 4, 3 or 2 particles depending on how
            // many stars have faded.
            int particlesPerPoint = 4;
            int fadedCount = 0;
            if (starsEnabled)
            {
              if (deadStars.size()>1)
              {
                fadedCount = 2;
              }
              else
              {
                fadedCount= deadStars.size();                  
              }
              if (deadStars.size()>0)
              {
                try
                {
                  deadStars.removeAll(deadStars);
                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
              }

              switch(event.getAction())
              {
                  case MotionEvent.ACTION_DOWN:
                      touchPoint.x = (int)event.getX();
                      touchPoint.y = (int)event.getY();   
                      // A fresh touch always adds the full particlesPerPoint, whatever fadedCount
                      // is.
                      for (int i=0;i< particlesPerPoint;i++)
                      {
                        stars.add(new Particle(touchPoint.x,touchPoint.y));
                      }
                  break;
                  case MotionEvent.ACTION_MOVE:
                  {
                    int previousX = touchPoint.x;
                    int previousY = touchPoint.y;

                    // Moving right places three points, each a fraction of the way to the event
                    // (1/4, then 1/2 and 3/4 of what remains), then the event itself. Example from
                    // x 100 to 200: 125, 162, 190, 200, since integer division truncates.
                    if (touchPoint.x < (int) event.getX()) 
                    {

                        touchPoint.x += ((int) event.getX() - touchPoint.x) * 1 / 4;
                        if (touchPoint.y >= (int) event.getY()) 
                        {
                            touchPoint.y -= (touchPoint.y - (int) event.getY()) * 1 / 4;
                        }
                        else 
                        {
                            touchPoint.y += ((int) event.getY() - touchPoint.y) * 1 / 4;
                        }
                        for (int i = 0; i < particlesPerPoint - fadedCount; i++) 
                        {
                            stars.add(new Particle(touchPoint.x, touchPoint.y));
                        }
                        touchPoint.x += ((int) event.getX() - touchPoint.x) * 1 / 2;
                        if (touchPoint.y >= (int) event.getY()) 
                        {
                            touchPoint.y -= (touchPoint.y - (int) event.getY()) * 1 / 2;
                        }
                        else 
                        {
                            touchPoint.y += ((int) event.getY() - touchPoint.y) * 1 / 2;
                        }
                        for (int i = 0; i < particlesPerPoint - fadedCount; i++) 
                        {
                            stars.add(new Particle(touchPoint.x, touchPoint.y));
                        }
                        touchPoint.x += ((int) event.getX() - touchPoint.x) * 3 / 4;
                        if(touchPoint.y >= (int) event.getY())
                        {
                            touchPoint.y -=(touchPoint.y - (int)event.getY())*3/4;
                        }
                        else
                        {
                            touchPoint.y +=((int)event.getY()-touchPoint.y)*3/4;
                        }
                        for (int i=0;i<particlesPerPoint - fadedCount;i++)
                        {
                          stars.add(new Particle(touchPoint.x,touchPoint.y)); 
                        }
                        touchPoint.x = (int)event.getX();
                        touchPoint.y = (int)event.getY();
                        for (int i=0;i<particlesPerPoint - fadedCount ;i++)
                        {
                          stars.add(new Particle(touchPoint.x, touchPoint.y));
                        }
                    }
                    else
                    {
                        // Moving left or straight up or down measures the first step from the old
                        // point, then resets to it so the 1/2 step is also taken from the start.
                        // Example from x 200 to 100: 175, then 150, then 113, then 100.
                        touchPoint.x -= (touchPoint.x - (int) event.getX()) * 1 / 4;
                        if (touchPoint.y >= (int) event.getY()) 
                        {
                            touchPoint.y -= (touchPoint.y - (int) event.getY()) * 1 / 4;
                        }
                          else
                          {
                            touchPoint.y +=((int)event.getY()-touchPoint.y) * 1/4;
                          }
                        for (int i = 0; i < particlesPerPoint - fadedCount; i++) {
                          stars.add(new Particle(touchPoint.x, touchPoint.y));
                        }
                          // The previous position is restored here, unlike the rightward branch,
                          // which keeps stepping from each new point.
                          touchPoint.x = previousX;
                          touchPoint.y = previousY;
                          touchPoint.x -= (touchPoint.x - (int) event.getX()) * 1 / 2;
                        if (touchPoint.y >= (int) event.getY()) 
                        {
                            touchPoint.y -= (touchPoint.y - (int) event.getY()) * 1 / 2;
                        }
                        else 
                        {
                            touchPoint.y += ((int) event.getY() - touchPoint.y) * 1 / 2;
                        }
                        for (int i = 0; i < particlesPerPoint - fadedCount; i++) 
                        {
                            stars.add(new Particle(touchPoint.x, touchPoint.y));
                        }
                        touchPoint.x -= (touchPoint.x - (int) event.getX()) * 3 / 4;
                        if (touchPoint.y >= (int) event.getY()) 
                        {
                            touchPoint.y -= (touchPoint.y - (int) event.getY()) * 3 / 4;
                        }
                        else 
                        {
                            touchPoint.y += ((int) event.getY() - touchPoint.y) * 3 / 4;
                        }
                        for (int i = 0; i < particlesPerPoint - fadedCount; i++) 
                        {
                            stars.add(new Particle(touchPoint.x, touchPoint.y));
                        }
                        touchPoint.x = (int) event.getX();
                        touchPoint.y = (int) event.getY();
                        for (int i = 0; i < particlesPerPoint - fadedCount; i++) 
                        {
                            stars.add(new Particle(touchPoint.x, touchPoint.y));
                        }
                    }
                  }
                  break;
                  default:
                      break;
              }
            }
            try
            {
                if (stars.size() > 0)
                {
                    stars.removeAll(stars);
                    System.gc();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (deadStars.size() > 0)
            {
                deadStars.removeAll(deadStars);
                System.gc();
            }

            // The detector sees every event, so onDown, onFling and the other callbacks run even
            // when neither mode is enabled.
            gestureDetector.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible)
        {
            super.onVisibilityChanged(visible);
            // Stored before the message queue changes so the frame drawn next already uses the new
            // flag.
            this.visible = visible;
            if (visible)
            {
                // Becoming visible starts the frame loop, in place of any pending frame, so that
                // one loop runs. Becoming hidden removes the pending frame, which stops it, since
                // each frame schedules the next. The visible flag also gates drawBackground and
                // spark types "2" to "6".
                frameHandler.removeMessages(0);
                frameHandler.sendEmptyMessage(0);
            }
            else
            {
                System.gc();
                frameHandler.removeMessages(0);
            }
        }
    }
}
