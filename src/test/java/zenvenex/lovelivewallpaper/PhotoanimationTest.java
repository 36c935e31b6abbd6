/*
 * Exercises the two-photo editor, Photoanimation, end to end under Robolectric with native
 * drawing. Setup clears the static state the editor and its animated views keep between runs and
 * grants storage permissions. It also registers Gallery as the media content provider, so the
 * picked content URI resolves to a PNG the test writes, and opens the editor through the
 * launcher's double-photo tile. The helpers chain the editor's flow: tap clicks and advances the
 * clock, pick answers a gallery request and returns the crop screen it opens, and cropped hands a
 * cropped bitmap back. Tests cover framing and movement, camera and gallery pickers, large
 * backgrounds, the background panel and back navigation.
 */
package zenvenex.lovelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import start.Screens;
import zenvenex.lovelivewallpaper.ActivityCrop.CropActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoanimationTest {

    private static final Uri PICKED = Uri.parse("content://media/external/images/media/7");
    private Photoanimation activity;

    @Before
    public void openFromLauncher() {
        // Static fields on the editor and its views outlive both an activity and a test, so each
        // test resets them here, with the photo position set to Integer.MIN_VALUE.
        Photoanimation.cropResult = Photoanimation.cropResultAlt = null;
        Photoanimation.panelState = 0;
        Photoanimation.frameChoiceA = Photoanimation.frameChoiceB = 1;
        AnimatedView.posX = AnimatedView.posY = Integer.MIN_VALUE;
        LeafFallingService.screenWidth = LeafFallingService.screenHeight = 0; // no wallpaper has run
        Gallery.withPaths = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Gallery under the authority "media", the authority of PICKED, so the editor's
        // reads of the picked URI are answered by Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.iv_DoublePhoto).performClick();
        // The launcher starts the editor for a result; reusing that intent opens the editor
        // exactly as the tile does.
        Intent started = shadowOf(launcher).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(Photoanimation.class, started).setup().get();
    }

    private IntentForResult tap(int id) {
        activity.findViewById(id).performClick();
        // 400 ms of fake time lets animations started by the click run out before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Null when the click started nothing for a result.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Plays the gallery for a pick; returns the crop screen it opens, checking its image is the copy. */
    private IntentForResult pick(IntentForResult pick, int request, int color) throws IOException {
        // The request code and ACTION_PICK show the click asked the gallery; the image is then
        // written as a one-colour 300x200 PNG, so any pixel identifies it.
        assertEquals(request, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Gallery.image = Gallery.png(new File(activity.getCacheDir(), "picked.png"), color, 300, 200);
        // Answering with PICKED makes the editor read the image through Gallery and start the crop
        // screen on a copy.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        return cropScreen(color);
    }

    private IntentForResult cropScreen(int color) {
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen gets a file path in the "image-path" extra; decoding it and reading (10,
        // 10) confirms the copy holds the picked colour.
        Bitmap copy = BitmapFactory.decodeFile(crop.intent.getStringExtra("image-path"));
        assertEquals(color, copy.getPixel(10, 10));
        return crop;
    }

    private void cropped(IntentForResult crop, int request, int color) {
        assertEquals(request, crop.requestCode);
        // The crop comes back through the static CropActivity.croppedBitmap, not the result
        // intent, which is null here; an 80x80 fill in the slot's colour lets the centre checks
        // find it later.
        CropActivity.croppedBitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        CropActivity.croppedBitmap.eraseColor(color);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Adds the view's window offset, the photo's position (x, y) inside the view and half the
     * frame's size; for a frame 100 wide at x 20 in a view at window x 0, the pixel read is at x
     * 70.
     */
    private int centre(Bitmap screen, View view, Bitmap frame, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return screen.getPixel(at[0] + x + frame.getWidth() / 2, at[1] + y + frame.getHeight() / 2);
    }

    @Test
    public void twoPickedPhotosShowInTheChosenFramesMovingAndSetOpensThePreview() throws IOException {
        Screens.save(activity, "double-start");
        // First slot: gallery request 3, crop request 2, green. Second slot: gallery request 6,
        // crop request 5, blue.
        cropped(pick(tap(R.id.addbgpht), 3, Color.GREEN), 2, Color.GREEN);
        cropped(pick(tap(R.id.gallery), 6, Color.BLUE), 5, Color.BLUE);

        tap(R.id.frames);
        Screens.save(activity, "double-frames");
        // frame5 is chosen for row one and applied; text1 then opens the second row's frames,
        // frame27 is chosen there, and back closes that panel.
        tap(R.id.frame5);
        tap(R.id.apply);
        tap(R.id.text1);
        tap(R.id.frame27);
        activity.onBackPressed();
        // A single back must close every panel and the apply bar together.
        assertFalse(shown(R.id.collageH1) || shown(R.id.collageH3) || shown(R.id.applyRelative));
        AnimatedView first = activity.findViewById(R.id.anim_view);
        AnimatedView111 second = activity.findViewById(R.id.anim_view1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the bars slide back
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        int startX = AnimatedView.posX, startAltX = second.posX;
        // Each draw moves both photos; drawing until they are at least 130 px apart horizontally,
        // for at most 100 draws, keeps each frame's centre pixel showing only its own photo.
        for (int i = 0; i < 100 && Math.abs(AnimatedView.posX - second.posX) < 130; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            decor.draw(new Canvas(screen)); // each draw moves both, until they stand apart
        }
        Screens.save(screen, "double-photo");
        assertNotEquals(startX, AnimatedView.posX);
        assertNotEquals(startAltX, second.posX);
        // Each photo sits inside its row's frame: bubble (row one, 5), st1 (row two, 7).
        assertEquals(Color.rgb(94, 53, 177), AnimatedView.frame.getPixel(1, 1));
        assertEquals(Color.rgb(142, 36, 170), AnimatedView111.frameBitmap.getPixel(1, 1));
        // Each frame's centre must show its slot's cropped colour, so each photo is drawn inside
        // its frame at its current position.
        assertEquals(Color.GREEN, centre(screen, first, AnimatedView.frame, AnimatedView.posX, AnimatedView.posY));
        assertEquals(Color.BLUE, centre(screen, second, AnimatedView111.frameBitmap, second.posX, second.posY));

        // apply1 shows a toast and opens the live wallpaper preview for LeafFallingService.
        activity.findViewById(R.id.apply1).performClick();
        assertEquals("wallpaper is set", ShadowToast.getTextOfLatestToast());
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName(activity, LeafFallingService.class),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void pickersOverThePhotoOpenTheCameraOrGalleryForTheirSlot() throws IOException {
        assertNull(tap(R.id.cameraimage)); // no camera on the device: nothing starts
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The editor is rebuilt after the camera feature is switched on, this time without the
        // launcher's intent.
        activity = Robolectric.buildActivity(Photoanimation.class).setup().get();

        // Each row holds a camera button, its capture request code and the crop request code that
        // follows: 1 then 2 for the first slot, 4 then 5 for the second.
        for (int[] slot : new int[][] {{R.id.cameraimage, 1, 2}, {R.id.cameraimage1, 4, 5}}) {
            IntentForResult shot = tap(slot[0]);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
            assertEquals(slot[1], shot.requestCode);
            Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera's part is played by writing a red PNG to the EXTRA_OUTPUT file the editor
            // named, then answering RESULT_OK with no data.
            Gallery.png(new File(output.getPath()), Color.RED, 200, 300);
            shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
            assertEquals(slot[2], cropScreen(Color.RED).requestCode);
            // Once a photo is taken, that slot's camera button is hidden.
            assertFalse(shown(slot[0]));
        }
        activity = Robolectric.buildActivity(Photoanimation.class).setup().get();
        pick(tap(R.id.galleryimage), 3, Color.RED);
        pick(tap(R.id.galleryimage1), 6, Color.RED);
        // Picking from the gallery in both slots also hides the gallery and camera buttons.
        assertFalse(shown(R.id.galleryimage) || shown(R.id.cameraimage) || shown(R.id.galleryimage1));
    }

    @Test
    public void aCameraThatWroteNoPhotoOpensNoCropAndTheGalleryStillCrops() throws IOException {
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        activity = Robolectric.buildActivity(Photoanimation.class).setup().get();
        IntentForResult shot = tap(R.id.cameraimage);
        // Deleting the output file makes the camera report success with no photo, so the editor
        // must start nothing.
        new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // A gallery pick still reaches the crop screen afterwards.
        pick(tap(R.id.galleryimage), 3, Color.RED);

        // With external storage moved to an unlisted directory, replaying the same camera result
        // must also start nothing.
        ShadowEnvironment.setExternalStorageDirectory(new File(activity.getCacheDir(), "unlisted").toPath());
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void largeBackgroundsDecodeNearTheScreenSizeAndOnesWithoutAPathShow() throws IOException {
        Gallery.image = new File(activity.getCacheDir(), "bg.png");
        // the gallery's answer to the background button bg0
        Gallery.pickLargeImages(() -> activity.onActivityResult(12, Activity.RESULT_OK, new Intent().setData(PICKED)),
                () -> Photoanimation.selectedBitmap);
        // With withPaths false, Gallery gives no file path for PICKED, and a 120x200 yellow
        // background must still reach the main image.
        Gallery.withPaths = false;
        Gallery.png(Gallery.image, Color.YELLOW, 120, 200);
        // Request 12 is the code bg0 uses, as backgroundButtonsAndPanels checks; here it is
        // delivered directly, with no pick started.
        activity.onActivityResult(12, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals(Color.YELLOW, mainImage().getPixel(5, 5));
    }

    private Bitmap mainImage() {
        // Expects the main image to hold a BitmapDrawable; anything else fails the cast.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.main_image)).getDrawable()).getBitmap();
    }

    @Test
    public void backgroundButtonsAndPanels() throws IOException {
        ViewGroup bar = activity.findViewById(R.id.bottomMainRelativeLayout);
        for (int i = 0; i < bar.getChildCount(); i++) { // each word whole on a 320 px screen
            // Each bottom-bar child is a group whose first child is its label; a line count of one
            // means the word did not wrap.
            assertEquals(1, ((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(0)).getLineCount());
        }
        tap(R.id.text);
        // text opens the background panel and the apply bar and hides the bottom bar.
        assertTrue(shown(R.id.collageH2) && shown(R.id.applyRelative) && !shown(R.id.bottomMainRelativeLayout));
        tap(R.id.bg3);
        Bitmap f11 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.f11);
        // bg3 shows drawable f11 both in the main image and in the static selectedBitmap; sameAs
        // compares pixels, not identity.
        assertTrue(f11.sameAs(mainImage()) && f11.sameAs(Photoanimation.selectedBitmap));

        IntentForResult pick = tap(R.id.bg0);
        assertEquals(12, pick.requestCode);
        Gallery.image = Gallery.png(new File(activity.getCacheDir(), "bg.png"), Color.MAGENTA, 120, 200);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        // assertSame: the main image shows the very bitmap held in selectedBitmap.
        assertSame(Photoanimation.selectedBitmap, mainImage());
        assertEquals(Color.MAGENTA, mainImage().getPixel(5, 5));

        // cancel closes the panel and the apply bar and brings the bottom bar back.
        tap(R.id.cancel);
        assertFalse(shown(R.id.collageH2) || shown(R.id.applyRelative));
        assertTrue(shown(R.id.bottomMainRelativeLayout));
        // Each pair is an opener and its panel: back closes an open panel without finishing, and
        // only a back with nothing open finishes the activity.
        for (int[] panel : new int[][] {{R.id.frames, R.id.collageH1}, {R.id.text1, R.id.collageH3}}) {
            tap(panel[0]);
            assertTrue(shown(panel[1]));
            activity.onBackPressed();
            assertFalse(shown(panel[1]) || activity.isFinishing());
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
