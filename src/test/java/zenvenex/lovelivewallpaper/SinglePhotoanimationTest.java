/*
 * Exercises the one-photo editor, SinglePhotoanimation, under Robolectric with native drawing.
 * reset clears the static fields of the editor and its animated view before each test and
 * registers Gallery as the media provider, with its image file in the cache. open enters the
 * editor through the launcher's single-photo tile, with or without storage permissions granted.
 * touch sends real down and up events at a view's centre to the decor view, so whatever is on top
 * there receives them. drawAnimation renders AnimatedView123 once into a bitmap, moving its photo
 * one step. Tests cover gallery and camera photos through cropping, the twenty frames, the
 * background panel, back navigation and a missing permission.
 */
package zenvenex.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Screens;
import zenvenex.lovelivewallpaper.ActivityCrop.CropActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SinglePhotoanimationTest {

    private static final Uri PICKED = Uri.parse("content://media/external/images/media/7");
    private SinglePhotoanimation screen;

    @Before
    public void reset() {
        // These static fields survive between tests and activities: the frame goes back to 1 and
        // the photo position to Integer.MIN_VALUE.
        SinglePhotoanimation.viewState = 0;
        SinglePhotoanimation.selectedFrame = 1;
        SinglePhotoanimation.loadedBitmap = null;
        CropActivity.croppedBitmap = null;
        AnimatedView123.posX = AnimatedView123.posY = Integer.MIN_VALUE;
        LeafFallingService.screenWidth = LeafFallingService.screenHeight = 0; // no wallpaper has run
        Gallery.withPaths = true;
        // Gallery answers PICKED with this file; each test writes the PNG before the editor reads
        // it.
        Gallery.image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    private SinglePhotoanimation open(boolean storage) {
        if (storage) {
            // Granted on the application before the editor opens; without it, the editor asks for
            // permission instead of picking.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.iv_SinglePhoto).performClick();
        // The tile's intent is taken from the launcher, so the editor opens with exactly what the
        // launcher sent.
        Intent tile = shadowOf(launcher).getNextStartedActivity();
        // Also kept in screen, which view, touch and tap read.
        return screen = Robolectric.buildActivity(SinglePhotoanimation.class, tile).setup().get();
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    /** A finger taps the middle of a view; its press animation runs out, as the frames after it would. */
    private Intent tap(int id) {
        touch(id);
        // 500 ms of fake time runs the press animation out before the started activity is read;
        // null means nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A real finger on the screen at the middle of a view: the topmost view there takes it. */
    private void touch(int id) {
        int[] at = new int[2];
        View target = view(id);
        target.getLocationInWindow(at);
        // Window coordinates of the view's middle: for a view 100 wide at window x 20, x is 70.
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = screen.getWindow().getDecorView();
        // Both events go to the decor view rather than the target, so a view lying on top of it
        // would take the touch, as on a device.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Handlers posted by the touch run before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One draw of AnimatedView123; returns what it shows. */
    private Bitmap drawAnimation() {
        View anim = view(R.id.anim_view123);
        // The bitmap is the view's own size, so its coordinates are view-local, matching posX and
        // posY.
        Bitmap shown = Bitmap.createBitmap(anim.getWidth(), anim.getHeight(), Bitmap.Config.ARGB_8888);
        anim.draw(new Canvas(shown));
        return shown;
    }

    private static int centre(Bitmap bitmap) {
        // Integer halves: a 300x200 bitmap is read at (150, 100).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void galleryPhotoIsCroppedFramedAndMovesThenSetOpensTheWallpaperPreview() throws Exception {
        open(true);
        Gallery.png(Gallery.image, Color.GREEN, 300, 200);

        // The pick is recorded both as a started activity, which carries ACTION_PICK, and with its
        // request code, 9.
        Intent pick = tap(R.id.gallery1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(9, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICKED));

        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        Bitmap copied = BitmapFactory.decodeFile(crop.getStringExtra("image-path"));
        // A width of 300 shows the copy is the whole picked image, not a crop of it.
        assertEquals(300, copied.getWidth());
        assertEquals(Color.GREEN, centre(copied));
        // A 200x200 square taken from x 50 of the copy stands in as the crop result through the
        // static croppedBitmap; the editor keeps it as loadedBitmap.
        CropActivity.croppedBitmap = Bitmap.createBitmap(copied, 50, 0, 200, 200);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals(CropActivity.croppedBitmap, SinglePhotoanimation.loadedBitmap);

        // The first draw moves the photo off its unset position; each later draw moves it 3 px
        // right and 3 px down.
        drawAnimation();
        int x = AnimatedView123.posX, y = AnimatedView123.posY;
        Bitmap shown = drawAnimation();
        assertEquals(x + 3, AnimatedView123.posX);
        assertEquals(y + 3, AnimatedView123.posY);
        Bitmap h1 = ((BitmapDrawable) ((ImageView) view(R.id.frame1)).getDrawable()).getBitmap();
        // 60 px inside the photo's corner the pixel is the green photo, while 3 px from its left
        // edge it matches frame1's art at (3, 60), so the frame's border is drawn over the photo.
        assertEquals(Color.GREEN, shown.getPixel(x + 3 + 60, y + 3 + 60));
        assertEquals(h1.getPixel(3, 60), shown.getPixel(x + 3 + 3, y + 3 + 60));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Screens.save(screen, "single_photo_framed");

        // apply1 shows a toast and opens the live wallpaper preview for LeafFallingService1.
        view(R.id.apply1).performClick();
        assertEquals("wallpaper is set", ShadowToast.getTextOfLatestToast());
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(screen, LeafFallingService1.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void eachFrameButtonHighlightsItselfAndDrawsItsFrame() throws Exception {
        open(true);
        touch(R.id.frames);
        assertEquals(View.VISIBLE, view(R.id.collageH1).getVisibility());
        // Twenty buttons in selection order; selectedFrame is the 1-based index into this array,
        // whatever number an id's name carries.
        int[] ids = {R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5, R.id.frame6, R.id.frame7,
                R.id.frame8, R.id.frame9, R.id.frame10, R.id.frame11, R.id.frame12, R.id.frame213, R.id.frame214,
                R.id.frame215, R.id.frame216, R.id.frame217, R.id.frame218, R.id.frame219, R.id.frame220};
        // Every drawn frame must have the same centre pixel as this drawable, so the frame art
        // covers only the edges.
        Bitmap photo = BitmapFactory.decodeResource(screen.getResources(), R.drawable.slectpic);
        // previous starts at 0, so the first frame's edge pixel also must not be fully
        // transparent.
        int previous = 0;
        for (int i = 0; i < ids.length; i++) {
            ImageView button = (ImageView) view(ids[i]);
            button.performClick();
            assertEquals(i + 1, SinglePhotoanimation.selectedFrame);
            for (int id : ids) {
                boolean chosen = id == ids[i];
                // Only the chosen button has a GradientDrawable background; every other one has a
                // transparent ColorDrawable.
                assertEquals(chosen, view(id).getBackground() instanceof GradientDrawable);
                assertTrue(chosen || ((ColorDrawable) view(id).getBackground()).getColor() == Color.TRANSPARENT);
            }
            drawAnimation();
            Bitmap art = ((BitmapDrawable) button.getDrawable()).getBitmap();
            Bitmap frame = AnimatedView123.currentFrame;
            // Pixel (3, 60) lies on the frame's left edge: it must match the button's own art and
            // differ from the previous frame's, so each button draws a different frame.
            assertEquals(art.getPixel(3, 60), frame.getPixel(3, 60));
            assertEquals(centre(photo), centre(frame));
            assertNotEquals(previous, frame.getPixel(3, 60));
            previous = frame.getPixel(3, 60);
        }
        Screens.save(screen, "single_frame20");
    }

    @Test
    public void backgroundsPanelsAndBack() throws Exception {
        open(true);
        ImageView main = (ImageView) view(R.id.main_image);
        touch(R.id.text);
        assertEquals(View.VISIBLE, view(R.id.collageH2).getVisibility());
        // The bottom bar becomes INVISIBLE, not GONE, while the background panel shows.
        assertEquals(View.INVISIBLE, view(R.id.bottomMainRelativeLayout).getVisibility());
        view(R.id.bg3).performClick();
        Bitmap f11 = BitmapFactory.decodeResource(screen.getResources(), R.drawable.f11);
        // Centres are compared rather than using sameAs, so a scaled copy of f11 still passes.
        assertEquals(centre(f11), centre(((BitmapDrawable) main.getDrawable()).getBitmap()));
        assertEquals(centre(f11), centre(SinglePhotoanimation.selectedBitmap));

        Gallery.png(Gallery.image, Color.MAGENTA, 90, 160);
        Intent pick = tap(R.id.bg0);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICKED));
        // The picked 90x160 magenta image becomes selectedBitmap and is the exact bitmap shown in
        // the main image.
        assertEquals(Color.MAGENTA, centre(SinglePhotoanimation.selectedBitmap));
        assertEquals(SinglePhotoanimation.selectedBitmap, ((BitmapDrawable) main.getDrawable()).getBitmap());
        Screens.save(screen, "single_background_picked");

        // apply closes the panel and starts nothing, unlike apply1, which sets the wallpaper.
        touch(R.id.apply);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(View.INVISIBLE, view(R.id.collageH2).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bottomMainRelativeLayout).getVisibility());

        touch(R.id.frames);
        // The first back only hides the frames panel and the apply bar; the second back finishes
        // the activity.
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, view(R.id.collageH1).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.applyRelative).getVisibility());
        assertTrue(!screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cameraPhotoGoesToTheCropScreenOnlyWithACamera() throws Exception {
        open(true);
        // Without FEATURE_CAMERA, the camera button starts nothing.
        assertNull(tap(R.id.camera));

        shadowOf(screen.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // A new editor is opened after the feature is switched on.
        open(true);
        Intent capture = tap(R.id.camera);
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // "output" is the key of MediaStore.EXTRA_OUTPUT; the blue photo is written to that file's
        // path.
        Uri output = capture.getParcelableExtra("output");
        Gallery.png(new File(output.getPath()), Color.BLUE, 80, 120);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is given the camera's own file path, the photo is decoded into the
        // static cropBitmap, and the camera button is hidden.
        assertEquals(output.getPath(), crop.getStringExtra("image-path"));
        assertEquals(Color.BLUE, centre(SinglePhotoanimation.cropBitmap));
        assertEquals(View.INVISIBLE, view(R.id.cameraimage).getVisibility());
    }

    @Test
    public void aCameraResultWithoutItsPhotoOpensNoCrop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        open(true);
        Intent capture = tap(R.id.camera);
        // Deleting the file the camera was told to write leaves a success result with no photo,
        // which must open no crop.
        new File(((Uri) capture.getParcelableExtra("output")).getPath()).delete();
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Even with external storage moved to an unlisted directory, the replayed result opens
        // nothing.
        ShadowEnvironment.setExternalStorageDirectory(new File(screen.getCacheDir(), "unlisted").toPath());
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void largeBackgroundsDecodeNearTheScreenSizeAndOnesWithoutAPathShow() throws Exception {
        open(true);
        // the gallery's answer to the background button bg0
        Gallery.pickLargeImages(() -> screen.onActivityResult(12, Activity.RESULT_OK, new Intent().setData(PICKED)),
                () -> SinglePhotoanimation.selectedBitmap);
        // Gallery then serves PICKED without a file path, and a 90x160 yellow image must still
        // become selectedBitmap.
        Gallery.withPaths = false;
        Gallery.png(Gallery.image, Color.YELLOW, 90, 160);
        // Delivered directly with request 12, the code bg0 uses, with no pick started.
        screen.onActivityResult(12, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals(Color.YELLOW, centre(SinglePhotoanimation.selectedBitmap));
    }

    @Test
    public void noPickWithoutStoragePermissionAndNoCropWhenThePickIsCancelled() {
        open(false);
        // Without storage permission, addbgpht starts a permission request instead of a pick,
        // which Robolectric records as an activity with ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(R.id.addbgpht).getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // Granting read permission alone is enough for addbgpht to pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = tap(R.id.addbgpht);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick must neither open the crop screen nor load a bitmap.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(SinglePhotoanimation.loadedBitmap);
    }
}
