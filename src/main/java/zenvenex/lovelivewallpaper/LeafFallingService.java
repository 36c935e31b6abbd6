/*
 * Runs a wallpaper engine that redraws on a Handler loop. Each frame paints the background
 * stretched over the whole surface, or black when there is none, then moves up to two framed
 * photos that bounce off the surface edges. When hearts are on, it also scrolls a grid of hearts
 * that wrap round from edge to edge. The bitmaps come through background() and framedPhotos(),
 * which the subclass overrides, so every frame shows whatever those static fields hold at that
 * moment. The heart settings are read from the default SharedPreferences in onCreate and followed
 * through the listener, while the photo starts and heart layout depend on the size given to
 * onSurfaceChanged.
 */
package zenvenex.lovelivewallpaper;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * The double-photo live wallpaper: the background chosen in Photoanimation, its two framed photos
 * moving across the screen and turning at the edges, and hearts drifting over them as
 * LeafSettingsActivity sets them. LeafFallingService1 runs the same engine on the single-photo
 * editor's choices.
 */
public class LeafFallingService extends WallpaperService
{
    /**
     * Read by the editors to scale a picked background. It is set from the display metrics, then
     * replaced by the shorter surface side in onSurfaceChanged.
     */
    public static int screenWidth;

    /**
     * Set from the display metrics, then replaced by the longer surface side in onSurfaceChanged.
     */
    public static int screenHeight;

    @Override
    public WallpaperService.Engine onCreateEngine()
    {
        // Every engine writes the same static screenWidth and screenHeight.
        return new LeafEngine();
    }

    /**
     * The background the double-photo editor chose.
     */
    Bitmap background()
    {
        // Read on every frame, so a new choice in the editor shows on the next frame.
        return Photoanimation.selectedBitmap;
    }

    /**
     * The framed photos the double-photo editor composed. A null one is not drawn.
     */
    Bitmap[] framedPhotos()
    {
        // A new array on every call; its order matches the indices of the photo position and step
        // arrays.
        return new Bitmap[] { AnimatedView.frame, AnimatedView111.frameBitmap };
    }

    /**
     * Draws the background, the framed photos and the hearts. A Handler loop on message 0 draws
     * a frame every 30 ms while the wallpaper is visible. Preferences are read in onCreate and
     * kept in step through the change listener.
     */
    class LeafEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener
    {
        private SharedPreferences prefs;

        /**
         * Checked in drawFrame to decide whether to queue the next frame.
         */
        private boolean visible = false;

        private boolean heartsOn;

        private int heartCount;

        /**
         * "1" makes the hearts rise, "2" makes them fall.
         */
        private String heartDirection;

        /**
         * Decoded once in onCreate; placeHearts and drawHearts read its size, so neither may run
         * before then.
         */
        private Bitmap heartBitmap;

        private int surfaceWidth;

        private int surfaceHeight;

        /**
         * The rectangle the background is stretched into, reset to the surface size in
         * onSurfaceChanged.
         */
        private Rect surfaceRect = new Rect();

        /**
         * Position and step of each framed photo, as the editor's preview moves it: the first
         * 3 px at a time, the second 4 px the other way. Each starts centred.
         */
        private int[] photoX = new int[2];

        private int[] photoY = new int[2];

        /**
         * The steps are negated in place on each bounce and are not reset with photoPlaced, so
         * after a size change a photo starts centred again but keeps its last direction.
         */
        private int[] stepX = { 3, -4 };

        private int[] stepY = { 3, -4 };

        /**
         * False means the next draw centres that photo instead of moving it.
         */
        private boolean[] photoPlaced = new boolean[2];

        /**
         * The heart arrays stay empty until the first placeHearts, so drawHearts draws nothing
         * before a surface exists.
         */
        private int[] heartX = new int[0];

        private int[] heartY = new int[0];

        /**
         * Pixels every heart moves per frame. All move alike, so hearts placed apart stay apart.
         */
        private int heartStep = 3;

        private Random random = new Random();

        /**
         * A 30 ms wait after each frame caps the rate at about 33 frames a second.
         */
        private int frameDelay = 30;

        /**
         * The shared sizes take the display's values here, so they hold a value before the first
         * onSurfaceChanged.
         */
        LeafEngine()
        {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        /**
         * new Handler() binds to the Looper of the thread that builds the engine, so drawFrame
         * runs on that thread.
         */
        @SuppressLint("HandlerLeak")
        private Handler frameHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Only message 0 is used, both for the first frame and for every delayed one.
                if (msg.what == 0)
                {
                    drawFrame();
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder)
        {
            super.onCreate(surfaceHolder);
            heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
            prefs = PreferenceManager.getDefaultSharedPreferences(LeafFallingService.this);
            // With the listener registered, a change made while the wallpaper runs reaches
            // onSharedPreferenceChanged.
            prefs.registerOnSharedPreferenceChangeListener(this);
            heartsOn = prefs.getBoolean("symbolheart", true);
            heartCount = prefs.getInt("bubblenumber", LeafSettingsActivity.defaultBubbleNumber);
            heartDirection = prefs.getString("Heart_direction", "1");
        }

        @Override
        public void onDestroy()
        {
            // Pending frames are removed first, so no queued frame runs after the engine is
            // destroyed.
            frameHandler.removeMessages(0);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {
            if ("symbolheart".equals(key))
            {
                // While the hearts are off, drawHearts isn't called, so they neither move nor
                // show, and they go on from where they stopped.
                heartsOn = sharedPreferences.getBoolean("symbolheart", true);
            }
            else if ("bubblenumber".equals(key))
            {
                heartCount = sharedPreferences.getInt("bubblenumber", LeafSettingsActivity.defaultBubbleNumber);
                // A new count rebuilds the arrays and the grid. A new direction needs neither,
                // since the wrap works the same way in both directions.
                placeHearts();
            }
            else if ("Heart_direction".equals(key))
            {
                heartDirection = sharedPreferences.getString("Heart_direction", "1");
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            super.onSurfaceChanged(holder, format, width, height);
            // screenWidth takes the shorter side and screenHeight the longer, whatever the
            // orientation.
            screenWidth = Math.min(width, height);
            screenHeight = Math.max(width, height);
            surfaceWidth = width;
            surfaceHeight = height;
            surfaceRect.set(0, 0, width, height);
            // A fresh array makes every photo start centred on the next frame at the new size.
            photoPlaced = new boolean[2];
            // The grid depends on the surface size, so the hearts are placed again.
            placeHearts();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder)
        {
            super.onSurfaceDestroyed(holder);
            // Clearing visible stops drawFrame from queueing another frame.
            visible = false;
            frameHandler.removeMessages(0);
        }

        @Override
        public void onVisibilityChanged(boolean visible)
        {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible)
            {
                // Starts the loop at once. drawFrame clears any other pending message, so two
                // loops never run together.
                frameHandler.sendEmptyMessage(0);
            }
            else
            {
                frameHandler.removeMessages(0);
            }
        }

        /**
         * Spreads the hearts over a grid with one cell per heart, each at a random spot in its
         * cell with at least a pixel to spare, so no two hearts touch. The grid's height is the surface plus one heart, the loop a heart makes from one
         * edge back to the other, so hearts stay apart as they go round.
         */
        private void placeHearts()
        {
            // For example, a 1080×1920 surface, a 60×60 heart and a count of 20 give loop 1979.
            // Columns are ceil(sqrt(20 × 1080 / 1979)) = ceil(3.30) = 4 and rows are 5. Cells are
            // 270×395, and a heart sits 0 to 209 px across and 0 to 334 px down in its cell.
            int w = heartBitmap.getWidth();
            int h = heartBitmap.getHeight();
            int loop = surfaceHeight + h - 1;
            // Columns are chosen so the column-to-row ratio follows width to loop, which makes the
            // cells about square. A count of 0 still gives 1 column and 1 row, but empty arrays.
            int columns = Math.max(1, (int) Math.ceil(Math.sqrt(heartCount * surfaceWidth / (double) loop)));
            // Ceiling division: 20 hearts in 4 columns give 5 rows, and 21 would give 6.
            int rows = Math.max(1, (heartCount + columns - 1) / columns);
            int cellWidth = surfaceWidth / columns;
            int cellHeight = loop / rows;
            heartX = new int[heartCount];
            heartY = new int[heartCount];
            for (int i = 0; i < heartCount; i++)
            {
                // Math.max keeps the bound positive when a cell is no wider than a heart; such a
                // heart sits at the cell's left edge.
                heartX[i] = (i % columns) * cellWidth + random.nextInt(Math.max(1, cellWidth - w));
                // The grid starts at 1 - h, the highest y at which a heart still shows one row of
                // pixels, and so spans the same loop that drawHearts wraps over.
                heartY[i] = 1 - h + (i / columns) * cellHeight + random.nextInt(Math.max(1, cellHeight - h));
            }
        }

        /**
         * Draws one frame and, while visible, asks for the next one in 30 ms.
         */
        void drawFrame()
        {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try
            {
                // lockCanvas can return null when the surface isn't ready. That frame is skipped,
                // but the loop below goes on.
                c = holder.lockCanvas();
                if (c != null)
                {
                    drawBackground(c);
                    drawPhotos(c);
                    if (heartsOn)
                    {
                        drawHearts(c);
                    }
                }
            }
            finally
            {
                // Posting in finally returns the canvas even if one of the draw steps throws.
                if (c != null)
                {
                    holder.unlockCanvasAndPost(c);
                }
            }
            // Clearing first leaves at most one frame queued, even when onVisibilityChanged has
            // just sent one.
            frameHandler.removeMessages(0);
            if (visible)
            {
                frameHandler.sendEmptyMessageDelayed(0, frameDelay);
            }
        }

        private void drawBackground(Canvas c)
        {
            Bitmap background = background();
            if (background != null)
            {
                // A null source rect stretches the whole bitmap over the surface, without keeping
                // its aspect ratio.
                c.drawBitmap(background, null, surfaceRect, null);
            }
            else
            {
                c.drawColor(Color.BLACK);
            }
        }

        /**
         * Each photo moves one step and turns back once it has passed an edge.
         */
        private void drawPhotos(Canvas c)
        {
            Bitmap[] photos = framedPhotos();
            for (int i = 0; i < photos.length; i++)
            {
                Bitmap photo = photos[i];
                if (photo == null)
                {
                    continue;
                }
                if (!photoPlaced[i])
                {
                    // The first frame after placement only centres the photo, without moving it.
                    photoX[i] = (surfaceWidth - photo.getWidth()) / 2;
                    photoY[i] = (surfaceHeight - photo.getHeight()) / 2;
                    photoPlaced[i] = true;
                }
                else
                {
                    photoX[i] += stepX[i];
                    photoY[i] += stepY[i];
                    // The test comes after the move, so a photo may be drawn up to one step past
                    // an edge before it turns. With a 1080 px surface and a 500 px photo, the
                    // limit is 580: x 579 plus 3 gives 582, the step turns to -3, and the next
                    // frame draws it at 579.
                    if (photoX[i] > surfaceWidth - photo.getWidth() || photoX[i] < 0)
                    {
                        stepX[i] = -stepX[i];
                    }
                    if (photoY[i] > surfaceHeight - photo.getHeight() || photoY[i] < 0)
                    {
                        stepY[i] = -stepY[i];
                    }
                }
                c.drawBitmap(photo, photoX[i], photoY[i], null);
            }
        }

        /**
         * Moves every heart one step up ("1") or down ("2"). A heart that has left the surface
         * comes back in at the opposite edge.
         */
        private void drawHearts(Canvas c)
        {
            int h = heartBitmap.getHeight();
            // This uses the same loop as placeHearts, so a wrap keeps the grid's spacing.
            int loop = surfaceHeight + h - 1;
            for (int i = 0; i < heartX.length; i++)
            {
                // Any value other than "2", unknown ones included, makes the hearts rise.
                if ("2".equals(heartDirection))
                {
                    heartY[i] += heartStep;
                    // Once a heart's top reaches surfaceHeight it is fully off the bottom. With a
                    // 1920 px surface and a 60 px heart, 1920 − 1979 = -59 brings it back with one
                    // pixel row showing at the top.
                    if (heartY[i] >= surfaceHeight)
                    {
                        heartY[i] -= loop;
                    }
                }
                else
                {
                    heartY[i] -= heartStep;
                    // At -h the heart is fully above the top. Adding the loop gives at least 1919,
                    // where its top pixel row shows at the bottom.
                    if (heartY[i] <= -h)
                    {
                        heartY[i] += loop;
                    }
                }
                c.drawBitmap(heartBitmap, heartX[i], heartY[i], null);
            }
        }
    }
}
