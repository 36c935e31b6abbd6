/*
 * Stands in for the system when it hosts a live wallpaper inside Robolectric. The constructor
 * creates the service, builds a display-sized bitmap, gets an engine and injects a surface holder
 * whose canvas draws straight into that bitmap. It then drives the engine through create, surface
 * created, surface changed and visible, in that order. Callers advance time with run(), send taps
 * with touch() and read the result through surface, pixel() or save(), then call stop().
 * settingsIntent is separate: it reads the service's wallpaper meta-data to find its settings
 * activity.
 */
package start;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a live wallpaper, as the system's wallpaper preview plays it: it creates the
 * service and its engine, gives the engine a surface that draws into a bitmap, makes it visible and
 * lets the main looper run its frames.
 */
public final class WallpaperHost {
    public final WallpaperService service;
    public final WallpaperService.Engine engine;
    /** What the surface shows, as large as the display: the last frame the engine posted. */
    public final Bitmap surface;

    /** A surface holder whose canvas draws into {@link #surface}. */
    private final class BitmapSurfaceHolder extends BaseSurfaceHolder {
        BitmapSurfaceHolder() {
            // Reads the outer surface field, so the holder can only be built after surface is
            // assigned in the constructor.
            setSurfaceFrameSize(surface.getWidth(), surface.getHeight());
        }

        @Override
        public void onUpdateSurface() {
        }

        @Override
        public void onRelayoutContainer() {
        }

        @Override
        public boolean onAllowLockCanvas() {
            // Always allows locking, so the engine is never refused a canvas.
            return true;
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            // Each lock returns a new Canvas over the same bitmap, so a frame draws on top of the
            // previous frame's pixels rather than on a blank surface.
            return new Canvas(surface);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // The dirty rectangle is ignored; the engine always gets a canvas covering the whole
            // bitmap.
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    }

    private WallpaperHost(Class<? extends WallpaperService> serviceClass) throws Exception {
        // setupService creates the service and calls its onCreate.
        service = Robolectric.setupService(serviceClass);
        DisplayMetrics display = service.getResources().getDisplayMetrics();
        surface = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        engine = service.onCreateEngine();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
        // The engine is not attached through the framework, so its private holder field is set by
        // reflection. Code in the engine that reads its own holder then gets this bitmap-backed
        // one.
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);
        // The calls follow the order a host uses: create, surface created, surface sized to the
        // whole display, then visible. The engine's drawing runs only when run() advances the
        // looper.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, surface.getWidth(), surface.getHeight());
        engine.onVisibilityChanged(true);
    }

    /** Starts the wallpaper and shows it. */
    public static WallpaperHost start(Class<? extends WallpaperService> serviceClass) throws Exception {
        return new WallpaperHost(serviceClass);
    }

    /**
     * The intent the wallpaper picker starts for the wallpaper's settings: the settings activity
     * named in the service's meta-data, in preview mode.
     */
    public static Intent settingsIntent(Class<? extends WallpaperService> serviceClass) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent service = new Intent(WallpaperService.SERVICE_INTERFACE).setClass(context, serviceClass);
        // resolveService with GET_META_DATA returns the service's meta-data, from which
        // WallpaperInfo parses the wallpaper description, including its settings activity.
        WallpaperInfo info = new WallpaperInfo(context,
                context.getPackageManager().resolveService(service, PackageManager.GET_META_DATA));
        // The component name comes from the meta-data, so a settings activity missing there makes
        // setClassName fail. The extra marks the launch as a preview.
        return new Intent().setClassName(context, info.getSettingsActivity())
                .putExtra("android.service.wallpaper.PREVIEW_MODE", true);
    }

    /** Lets the engine's frames run for the given time. */
    public WallpaperHost run(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every message due within
        // that span, including delayed frame callbacks; repeated calls add up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return this;
    }

    /** A finger put down and lifted at (x, y). */
    public WallpaperHost touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one position and one down time, with the up 50 ms later, and are
        // passed straight to the engine's onTouchEvent with no view dispatch.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return this;
    }

    /** The colour the last frame shows at (x, y). */
    public int pixel(int x, int y) {
        // Returns the packed ARGB colour, so callers compare against Color values that include
        // alpha.
        return surface.getPixel(x, y);
    }

    public void save(String name) throws Exception {
        Screens.save(surface, name);
    }

    public void stop() {
        // The engine is hidden before it is destroyed, the same order a host uses when it removes
        // a wallpaper.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }
}
