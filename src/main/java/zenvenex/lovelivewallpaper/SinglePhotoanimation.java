/*
 * Lets the user choose a background and a frame number for a live wallpaper, then opens the system
 * wallpaper screen for LeafFallingService1. A background is either one of twelve bundled drawables
 * or a gallery pick under request 12. A pick is decoded with a sample size fitted to
 * LeafFallingService's static screen size, turned by EXIF when needed, kept in the static
 * selectedBitmap and shown in mainImage. Requests 9 and 7 instead put a gallery or camera photo in
 * a file, downsample it into cropBitmap and open CropActivity under request 8. viewState records
 * the open panel, and onBackPressed and the apply button return it to idle.
 */
package zenvenex.lovelivewallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import zenvenex.lovelivewallpaper.ActivityCrop.CropActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.BaseActivity;

/**
 * Most views and several bitmaps here are static, so they hold whatever the latest onCreate or
 * result handler stored. Code in the same process can read them without an instance of this
 * activity.
 */
public class SinglePhotoanimation extends BaseActivity {

    Bitmap previewBitmap = null;

    ImageView cancelView;
    /**
     * Apply control shown in the apply bar; tapping it closes whichever scroll strip is open and
     * shows the bottom bar again.
     */
    TextView applyText;
    /**
     * Background choice buttons: bgButton0 opens a gallery pick and bgButton1 to bgButton12 each
     * show one bundled drawable. Every click gives the tapped button the shape drawable and makes
     * the other twelve transparent, so at most one looks selected.
     */
    static ImageButton bgButton0, bgButton1, bgButton2, bgButton3, bgButton4, bgButton5, bgButton6, bgButton7, bgButton8, bgButton9, bgButton10, bgButton11, bgButton12;
    /**
     * Frame choice buttons, twenty in all with the next line. The ones numbered 213 to 220 set
     * selectedFrame to 13 to 20, not to their view numbers.
     */
    ImageButton frameButton1, frameButton2, frameButton3, frameButton4, frameButton5, frameButton6, frameButton7, frameButton8, frameButton9, frameButton10, frameButton11, frameButton12;
    ImageButton frameButton213, frameButton214, frameButton215, frameButton216, frameButton217, frameButton218, frameButton219, frameButton220;
    /**
     * One-based number of the chosen frame, 1 to 20, written only by the frame listeners. Its
     * default of 1 matches frameButton1 being highlighted in onCreate. Being static, it keeps the
     * last choice while the process lives, even when a new instance of this activity starts with
     * frameButton1 highlighted again.
     */
    public static int selectedFrame = 1;
    /**
     * The two scroll strips, opened by framesLayout and textLayout. Each slides in with
     * pushRightAnim and is set INVISIBLE without an animation on back or apply.
     */
    HorizontalScrollView collageScroll1;
    HorizontalScrollView collageScroll2;
    /**
     * Panel animations; onBackPressed and the apply listener load four of these again before each
     * use, so each transition gets a newly loaded Animation object.
     */
    Animation layoutUpAnim, layoutDownAnim, doneUpAnim, doneDownAnim, pushRightAnim;
    LinearLayout rootLayout, bottomLayout;
    /**
     * Panel buttons, public and static: addBgLayout starts a gallery pick for cropping,
     * framesLayout opens the first scroll strip and textLayout the second.
     */
    public static LinearLayout addBgLayout;
    public static LinearLayout framesLayout;
    public static LinearLayout textLayout;
    /**
     * Preview of the current background, set by the bundled background buttons and by the request
     * 12 result on both SDK branches.
     */
    static ImageView mainImage;
    /**
     * Downsampled copy of the working photo file, decoded by startCropActivity just before
     * CropActivity starts. It is null when that file cannot be decoded.
     */
    public static Bitmap cropBitmap;
    /**
     * Current panel, one of the state values declared below: 0 none, 1 idle, 2 first strip, 3
     * second strip, 4 frames. Being static, it keeps its value across instances in the same
     * process. Its start value 0 matches no branch of onBackPressed, so back then falls through to
     * the default handling.
     */
    public static int viewState = 0;
    /**
     * State values compared with viewState by ==. They are plain instance fields holding
     * constants, so changing one number changes how onBackPressed and every click handler read
     * viewState.
     */
    private int stateIdle = 1;
    private int stateCollage1 = 2;
    int stateNone = 0;
    private int stateFrames = 4;
    private int stateCollage2 = 3;
    TextView setWallpaperText;
    /**
     * Receives the cropped result under request 8, or a decode of pickedPath under request 10.
     */
    static Bitmap loadedBitmap;
    private InterstitialAd interstitialAd;
    /**
     * The chosen background bitmap. It starts as a decode of the f15 drawable in onCreate and is
     * replaced by each bundled background tap and each request 12 pick. Public and static, so its
     * latest value is reachable outside this activity.
     */
    public static Bitmap selectedBitmap;

    static RelativeLayout mainRelative;
    /**
     * Made visible by each bundled background tap and by the second-strip button; no code in this
     * activity hides it again.
     */
    static ImageView animView;

    private ImageView galleryIcon;
    private ImageView cameraIcon;
    private Animation slideLeftAnim;
    private Animation slideRightAnim;
    private Animation slideLeftAnimAlt;
    private Animation slideRightAnimAlt;
    /**
     * Bar that takes bottomLayout's place while a scroll strip is open, shown with doneUpAnim and
     * hidden with doneDownAnim.
     */
    static RelativeLayout applyRelative;
    static RelativeLayout applyRelative1;
    /**
     * Played by the add-background, gallery and camera buttons. The end listener attached in
     * onCreate launches the pick named by pickSource.
     */
    private Animation buttonAnim;
    private Animation buttonAnim2;
    /**
     * Descriptor of the request 12 photo on SDK 19 and above. It belongs to the
     * ParcelFileDescriptor opened there and is valid only until that object is closed.
     */
    FileDescriptor fileDescriptor;

    /**
     * Gallery and camera picker rows. Each handler checks for VISIBLE before sliding a row out
     * with the alternate animations, so an already hidden row is not animated again.
     */
    private LinearLayout galleryLayout;
    private LinearLayout cameraLayout;
    /**
     * Set once in onCreate from the package manager's camera features; takePhoto starts nothing
     * when both are false.
     */
    boolean hasFrontCamera;
    boolean hasCamera;
    /**
     * Request code passed to requestPermissions for storage reads. It shares the number 8 with the
     * crop request, but permission results and activity results arrive through different
     * callbacks, so the two never meet.
     */
    private int permissionRequestCode = 8;
    /**
     * Working photo file. onCreate points it at temp_photo.jpg on mounted external storage or in
     * the app's files directory. The request 7 result repoints it at the camera's temp.jpg, and
     * later request 9 copies write into whichever file it names at that moment.
     */
    private File tempFile;
    public final String tempFileName = "temp_photo.jpg";
    /**
     * Which pick the shared button animation launches when it ends: 1 starts a gallery pick under
     * request 9 and 2 starts the camera. It starts at 0, for which the end of the animation
     * launches nothing.
     */
    private int pickSource;

    /**
     * URI and file path of the last request 12 pick. pickedPath is filled only on the branch below
     * SDK 19, and request 10 decodes from it.
     */
    Uri pickedUri;
    String pickedPath;

    /**
     * Display size in pixels, read in onCreate; startCropActivity compares it with exactly 320x480
     * to choose a smaller crop target.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Picks an inSampleSize by dividing the photo's longer side by targetSize and rounding.
     * Example: 4000x3000 with target 1000 gives round(4.0)=4, 1400x800 gives round(1.4)=1, and a
     * 450-pixel longest side gives round(0.45)=0, which BitmapFactory treats as 1. The decoder
     * rounds a result that is not a power of two, such as 6 from a 6000-pixel side, down to 4. The
     * options must already hold outWidth and outHeight from a bounds-only decode.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int targetSize) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (width >= height) {
            inSampleSize = Math.round((float) width / (float) targetSize);
        } else {
            inSampleSize = Math.round((float) height / (float) targetSize);
        }

        return inSampleSize;
    }

    /**
     * Copies until read returns -1 and writes only the bytes each read returned, so a short last
     * chunk is not padded. Neither stream is closed here; the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Maps the EXIF Orientation tag to clockwise degrees: 3 gives 180, 6 gives 90 and 8 gives 270.
     * Any other number, including the mirrored orientations, gives 0. So do a missing or empty
     * tag, a tag that is not a number and any exception while reading, so callers never see an
     * error and treat all these cases as upright.
     */
    public static int getExifRotation(String imagePath) {
        int rotateDegree = 0;
        try {
            ExifInterface exifReader = new ExifInterface(imagePath);
            String orientationValue = exifReader.getAttribute("Orientation");
            if (TextUtils.isEmpty(orientationValue)) {
                return 0;
            } else {
                int orientation = Integer.parseInt(orientationValue);
                switch (orientation) {
                    case 3:
                        rotateDegree = 180;
                        break;
                    case 6:
                        rotateDegree = 90;
                        break;
                    case 8:
                        rotateDegree = 270;
                        break;
                }
                return rotateDegree;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Runs when the shared button animation ends with pickSource 2. If the device reports a front
     * or back camera, it asks the camera app to write to temp.jpg at the external storage root and
     * starts request 7, whose handler looks for that file. With no camera feature nothing starts
     * and no result arrives.
     */
    private void takePhoto() {
        if (pickSource == 2) {
            if (hasFrontCamera || hasCamera) {
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                try {
                    // If building the output URI throws, the trace is logged and the capture still
                    // starts, without an output extra.
                    cameraIntent.putExtra("output",
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                startActivityForResult(cameraIntent, 7);
            }
        }
    }
    /**
     * Prepares and opens the crop screen for tempFile. A bounds-only decode first gives the size.
     * Pixels are then decoded into cropBitmap, and only after that does CropActivity start under
     * request 8, with the path in the image-path extra. Example: a 3000x4000 photo on a 1080x1920
     * display gives round(4000/1000)=4 and a 750x1000 cropBitmap.
     */
    private void startCropActivity() {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("image-path", tempFile.getPath());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
        // Only an exact 320x480 reading uses the 400 target; the same display reported as 480x320
        // gets 1000.
        if (screenWidth == 320 && screenHeight == 480) {
            options.inSampleSize = calculateSampleSize(options, 400);
        } else {
            options.inSampleSize = calculateSampleSize(options, 1000);
        }

        // Must be cleared, or the second decode would again return only sizes and leave cropBitmap
        // null.
        options.inJustDecodeBounds = false;
        cropBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
        startActivityForResult(intent, 8);
    }
    /**
     * Returns the "_data" column of the first row the URI resolves to, or null when the query gives
     * no cursor, no such column or no row. managedQuery leaves the cursor's lifetime to the
     * activity, so it is not closed here.
     */
    public String getPathFromUri(Uri uri) {
        String[] projection = new String[1];
        projection[0] = "_data";
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null || cursor.getColumnIndex("_data") < 0) return null;
        int dataColumn = cursor.getColumnIndexOrThrow("_data");
        if (!cursor.moveToFirst()) return null;
        return cursor.getString(dataColumn);
    }


    /**
     * Acts only on RESULT_OK, so cancelled or failed results change nothing. Request 7 is the
     * camera, 8 the crop screen, 9 a gallery photo copied for cropping, 10 a result carrying an
     * image-path extra and 12 the background pick. Any other code, such as 0 from the wallpaper
     * screen, matches no case. Several cases end by sliding out the gallery and camera rows.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7:
                    // tempFile names the storage root only long enough to list it. The loop then
                    // replaces it with the found file, or the fallback after the loop replaces it
                    // with root/temp.jpg.
                    tempFile = new File(Environment.getExternalStorageDirectory().toString());
                    // Scans the storage root for the temp.jpg that takePhoto asked the camera to
                    // write. A root that cannot be listed lists nothing.
                    File[] rootFiles = tempFile.listFiles();
                    int n = rootFiles != null ? rootFiles.length : 0;
                    for (int i = 0; i < n; i++) {
                        File file = rootFiles[i];
                        // The first entry named exactly temp.jpg, matched case-sensitively, is
                        // used. The return keeps the fallback below from starting a second crop.
                        if (file.getName().equals("temp.jpg")) {
                            tempFile = file;
                            startCropActivity();
                            if (galleryLayout.getVisibility() == LinearLayout.VISIBLE) {
                                galleryLayout.startAnimation(slideRightAnimAlt);
                                galleryLayout.setVisibility(LinearLayout.INVISIBLE);

                            }
                            if (cameraLayout.getVisibility() == LinearLayout.VISIBLE) {
                                cameraLayout.startAnimation(slideLeftAnimAlt);
                                cameraLayout.setVisibility(LinearLayout.INVISIBLE);
                            }
                            return;
                        }
                    }
                    // Without a temp.jpg no crop screen opens and the pickers stay; tempFile names
                    // the camera's file again, not the directory, for the next gallery copy.
                    tempFile = new File(tempFile, "temp.jpg");
                    // The direct path also covers a root that could not be listed; isFile is false
                    // for a missing file or for a directory of that name, and then nothing else
                    // happens.
                    if (!tempFile.isFile()) break;
                    startCropActivity();
                    if (galleryLayout.getVisibility() == LinearLayout.VISIBLE) {
                        galleryLayout.startAnimation(slideRightAnimAlt);
                        galleryLayout.setVisibility(LinearLayout.INVISIBLE);

                    }
                    if (cameraLayout.getVisibility() == LinearLayout.VISIBLE) {
                        cameraLayout.startAnimation(slideLeftAnimAlt);
                        cameraLayout.setVisibility(LinearLayout.INVISIBLE);
                    }
                    break;


                case 8:
                    // Copies whatever CropActivity's static croppedBitmap holds when the crop
                    // screen returns OK; no decode happens here.
                    loadedBitmap = CropActivity.croppedBitmap;
                    break;
                case 9:
                    if (resultCode == Activity.RESULT_OK) {


                        InputStream inputStream = null;
                        OutputStream fileOutputStream = null;
                        // Becomes true only after the copy and both closes in the try finished;
                        // the finally block below tests it.
                        boolean copied = false;

                        try {
                            // Reads through the content resolver, so the picker's content URI
                            // works without a file path. The bytes overwrite whatever file
                            // tempFile names, which after a camera round is temp.jpg.
                            inputStream =
                                    getContentResolver().openInputStream(data.getData());
                            fileOutputStream = new FileOutputStream(tempFile);

                            copyStream(inputStream, fileOutputStream);
                            // Closing inside the try flushes the file before copied is set. The
                            // finally block closes again, which has no effect on a stream that is
                            // already closed.
                            fileOutputStream.close();
                            inputStream.close();
                            copied = true;

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // This runs in finally, but opens the crop screen only when the copy
                            // finished, so a failed copy does not crop what tempFile held before.
                            if (copied) startCropActivity();

                        }
                        // The rows are hidden after the copy attempt whether it succeeded or
                        // failed.
                        if (galleryLayout.getVisibility() == LinearLayout.VISIBLE) {
                            galleryLayout.startAnimation(slideRightAnimAlt);
                            galleryLayout.setVisibility(LinearLayout.INVISIBLE);

                        }
                        if (cameraLayout.getVisibility() == LinearLayout.VISIBLE) {
                            cameraLayout.startAnimation(slideLeftAnimAlt);
                            cameraLayout.setVisibility(LinearLayout.INVISIBLE);
                        }
                    }
                    break;


                case 10:
                    try {
                        // The extra only gates the decode; the bitmap is read from pickedPath,
                        // which only the request 12 branch below SDK 19 sets. A missing extra or a
                        // null pickedPath leaves loadedBitmap as it was.
                        String extra = data.getStringExtra("image-path");
                        if (extra != null) {
                            if (pickedPath != null) {
                                loadedBitmap = BitmapFactory.decodeFile(pickedPath);
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        break;
                    }
                    break;

                case 12:
                    // Chooses between decoding from a media store file path below SDK 19 and
                    // decoding from a file descriptor opened through the content resolver on 19
                    // and up. Both branches then size, sample and rotate by the same rules.
                    boolean isAfterKitkat = (Build.VERSION.SDK_INT >= 19);
                    if (requestCode == 12) {
                        // A result with no data or no URI changes nothing, so selectedBitmap and
                        // mainImage keep the previous background.
                        if (data != null && data.getData() != null) {
                            pickedUri = data.getData();
                            if (!isAfterKitkat) {
                                // The media store's DATA column gives the photo's file path, which
                                // both decodes on this branch need.
                                String[] proj = {MediaStore.Images.Media.DATA};
                                Cursor cursor = getContentResolver().query(pickedUri, proj, null, null, null);
                                cursor.moveToFirst();
                                pickedPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                                cursor.close();

                                BitmapFactory.Options imageOptions = new BitmapFactory.Options();
                                imageOptions.inJustDecodeBounds = true;
                                // Bounds-only decode: it fills outWidth and outHeight without
                                // allocating pixels, so the sample size is chosen before any full
                                // decode.
                                BitmapFactory.decodeFile(pickedPath, imageOptions);

                                // The rotation is read through getPathFromUri, which can return
                                // null; getExifRotation then gives 0, and no turn is applied.
                                int selectedImageDegree = getExifRotation(getPathFromUri(data.getData()));

                                // A landscape or square screen keeps the photo's own value, and a
                                // portrait screen flips it. So a square photo, which starts at 0,
                                // ends as 1 on a portrait screen.
                                int orientationDiffers = 1;
                                int imageHeight = 0;
                                int imageWidth = 0;

                                // orientationDiffers starts at 1 only for a photo taller than wide. The
                                // test is strict, so a square photo counts as landscape. Example:
                                // with LeafFallingService's screen at 1080x1920, a 4000x3000 photo
                                // ends as 1 and a 3000x4000 photo as 0.
                                if (imageOptions.outHeight > imageOptions.outWidth) {
                                    orientationDiffers = 1;
                                } else {
                                    orientationDiffers = 0;
                                }

                                // set when the photo's orientation differs from the screen's
                                if (LeafFallingService.screenHeight <= LeafFallingService.screenWidth) {
                                    if (orientationDiffers == 1) {
                                        orientationDiffers = 1;
                                    }
                                } else {
                                    if (orientationDiffers == 1) {
                                        orientationDiffers = 0;
                                    } else {
                                        orientationDiffers = 1;
                                    }
                                }

                                // The sizes come from the bounds decode in imageOptions, turned
                                // to the screen's orientation when the two differ.
                                if (orientationDiffers == 1) {
                                    imageHeight = imageOptions.outWidth;
                                    imageWidth = imageOptions.outHeight;
                                } else {
                                    imageHeight = imageOptions.outHeight;
                                    imageWidth = imageOptions.outWidth;
                                }

                                // scale starts at 2, so even a photo no larger than the screen
                                // decodes at half size. When either side exceeds the screen, scale
                                // doubles while both halves divided by scale still exceed it.
                                // Example on a 1080x1920 screen: a 4000x3000 photo swaps to height
                                // 4000 and width 3000, giving halves 2000 and 1500. Since
                                // 2000/2=1000 is not above 1920, scale stays 2. For 12000x9000,
                                // 3000 and 2250 pass at 2, so scale becomes 4.
                                int scale = 2;
                                if (imageHeight > LeafFallingService.screenHeight || imageWidth > LeafFallingService.screenWidth) {
                                    int halfHeight = imageHeight / 2;
                                    int halfWidth = imageWidth / 2;
                                    while ((halfHeight / scale) > LeafFallingService.screenHeight
                                            && (halfWidth / scale) > LeafFallingService.screenWidth) {
                                        scale *= 2;
                                    }
                                }

                                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                                sampleOptions.inSampleSize = scale;
                                // The full decode at that sample size; scale is always a power of
                                // two, so the decoder uses it as given.
                                selectedBitmap = BitmapFactory.decodeFile(pickedPath, sampleOptions);

                                // Rotation is applied only when orientationDiffers is 1 and EXIF
                                // reports 90 or 270. A 180 tag, or a photo whose orientation
                                // already matches the screen, is kept as decoded.
                                if (orientationDiffers == 1) {
                                    if (selectedImageDegree == 90) {
                                        Bitmap rotatedBitmap;
                                        Matrix matrix = new Matrix();
                                        // A quarter turn swaps the sides, so a 2000x1500 decode
                                        // becomes a 1500x2000 bitmap. The copy is made before the
                                        // source is recycled.
                                        matrix.setRotate(90, selectedBitmap.getWidth(), selectedBitmap.getHeight());
                                        rotatedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(),
                                                matrix, false);
                                        // Recycling frees the first decode's pixels at once.
                                        // selectedBitmap is repointed to the rotated copy on the
                                        // next line, so the field does not keep the recycled
                                        // bitmap.
                                        selectedBitmap.recycle();
                                        selectedBitmap = rotatedBitmap;
                                    } else if (selectedImageDegree == 270) {
                                        Matrix matrix = new Matrix();
                                        Bitmap rotatedBitmap;
                                        // The same as the quarter turn above, but 270 degrees
                                        // clockwise; width and height again swap.
                                        matrix.setRotate(270, selectedBitmap.getWidth(), selectedBitmap.getHeight());

                                        rotatedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(),
                                                matrix, false);
                                        selectedBitmap.recycle();
                                        selectedBitmap = rotatedBitmap;

                                    }
                                }
                                // The new background is shown in mainImage, as on the descriptor
                                // path.
                                mainImage.setImageBitmap(selectedBitmap);
                            } else {

                                // Descriptor branch: the photo is opened read-only through the
                                // content resolver, and the bounds decode and the sampled decode
                                // below both read from the same descriptor.
                                ParcelFileDescriptor parcelFileDescriptor;

                                try {
                                    parcelFileDescriptor =
                                            getContentResolver().openFileDescriptor(pickedUri, "r");
                                    fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;

                                    // With inJustDecodeBounds set this returns null, so
                                    // selectedBitmap stays null until the sampled decode below;
                                    // only the sizes in options are used.
                                    selectedBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(), options);
                                    // As on the path branch, a URI without a _data column gives a
                                    // null path and a rotation of 0.
                                    int selectedImageDegree = getExifRotation(getPathFromUri(data.getData()));

                                    // Starts at 0 here, but the next test overwrites it in both
                                    // branches, so the start value has no effect.
                                    int orientationDiffers = 0;
                                    int imageHeight = 0;
                                    int imageWidth = 0;


                                    if (options.outHeight > options.outWidth) {
                                        orientationDiffers = 1;
                                    } else {
                                        orientationDiffers = 0;
                                    }

                                    // set when the photo's orientation differs from the screen's
                                    if (LeafFallingService.screenHeight <= LeafFallingService.screenWidth) {
                                        if (orientationDiffers == 1) {
                                            orientationDiffers = 1;
                                        }
                                    } else {
                                        if (orientationDiffers == 1) {
                                            orientationDiffers = 0;
                                        } else {
                                            orientationDiffers = 1;
                                        }
                                    }

                                    // The sizes come from the bounds decode in options, turned
                                    // to the screen's orientation when the two differ.
                                    if (orientationDiffers == 1) {
                                        imageHeight = options.outWidth;
                                        imageWidth = options.outHeight;
                                    } else {
                                        imageHeight = options.outHeight;
                                        imageWidth = options.outWidth;
                                    }

                                    // Same sampling rule as the path branch: start at 2 and double
                                    // while both halves divided by scale exceed
                                    // LeafFallingService's screen size.
                                    int scale = 2;
                                    if (imageHeight > LeafFallingService.screenHeight || imageWidth > LeafFallingService.screenWidth) {
                                        int halfHeight = imageHeight / 2;
                                        int halfWidth = imageWidth / 2;
                                        while ((halfHeight / scale) > LeafFallingService.screenHeight
                                                && (halfWidth / scale) > LeafFallingService.screenWidth) {
                                            scale *= 2;
                                        }
                                    }

                                    BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                                    sampleOptions.inSampleSize = scale;
                                    // Sampled decode from the same descriptor at the chosen scale;
                                    // this is the bitmap the turn and the preview use.
                                    selectedBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(), sampleOptions);

                                    // Same rule as the older-SDK branch: rotate only when
                                    // orientationDiffers is 1 and EXIF reports 90 or 270.
                                    if (orientationDiffers == 1) {
                                        if (selectedImageDegree == 90) {
                                            Bitmap rotatedBitmap = null;

                                            Matrix matrix = new Matrix();
                                            // The turn swaps width and height; as before, the copy
                                            // exists before the source is recycled.
                                            matrix.setRotate(90, selectedBitmap.getWidth(),
                                                    selectedBitmap.getHeight());

                                            rotatedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(),
                                                    matrix, false);
                                            selectedBitmap.recycle();
                                            selectedBitmap = rotatedBitmap;
                                        } else if (selectedImageDegree == 270) {
                                            Bitmap rotatedBitmap = null;
                                            Matrix matrix = new Matrix();
                                            matrix.setRotate(270, selectedBitmap.getWidth(),
                                                    selectedBitmap.getHeight());

                                            rotatedBitmap = Bitmap
                                                    .createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                                                            selectedBitmap.getHeight(), matrix, false);
                                            selectedBitmap.recycle();
                                            selectedBitmap = rotatedBitmap;

                                        }
                                    }
                                    // Reached only when opening, both decodes and any turn
                                    // finished without an exception; the descriptor is closed
                                    // before the preview is updated.
                                    parcelFileDescriptor.close();
                                    mainImage.setImageBitmap(selectedBitmap);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    }
                    break;
            }
        }
    }





    /**
     * Steps back one panel, or leaves, depending on viewState. Four animations are loaded anew
     * first. From either scroll strip it hides the strips and the apply bar, shows the bottom bar
     * and the set-wallpaper text, and returns to idle. From the frames state it slides out the
     * rows. In idle, 0 or any other state the default back handling runs. The cancel view calls
     * this too.
     */
    @Override
    public void onBackPressed() {
        layoutUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_up);
        layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_down);
        doneDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_down);
        doneUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
        if (viewState == stateCollage1) {
            collageScroll1.setVisibility(View.INVISIBLE);
            bottomLayout.setAnimation(layoutUpAnim);
            bottomLayout.setVisibility(View.VISIBLE);
            applyRelative.setVisibility(View.INVISIBLE);
            setWallpaperText.setVisibility(View.VISIBLE);
            applyRelative.setAnimation(doneDownAnim);
            viewState = stateIdle;
        } else if (viewState == stateCollage2) {
            // The second-strip state hides the first strip as well, because textLayout opens the
            // second strip without hiding the first, so both can be visible.
            collageScroll1.setVisibility(View.INVISIBLE);
            collageScroll2.setVisibility(View.INVISIBLE);
            bottomLayout.setAnimation(layoutUpAnim);
            bottomLayout.setVisibility(View.VISIBLE);
            applyRelative.setVisibility(View.INVISIBLE);
            setWallpaperText.setVisibility(View.VISIBLE);
            applyRelative.setAnimation(doneDownAnim);
            viewState = stateIdle;
        } else if (viewState == stateFrames) {
            if (galleryLayout.getVisibility() == LinearLayout.VISIBLE) {
                galleryLayout.startAnimation(slideRightAnimAlt);
                galleryLayout.setVisibility(LinearLayout.INVISIBLE);

            }
            if (cameraLayout.getVisibility() == LinearLayout.VISIBLE) {
                cameraLayout.startAnimation(slideLeftAnimAlt);
                cameraLayout.setVisibility(LinearLayout.INVISIBLE);
            }
            viewState = stateIdle;
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Chooses the working photo file, seeds LeafFallingService's screen size, finds the views,
     * loads the animations, wires each button and sets the default background. The frame and
     * background listeners follow one pattern: store the choice, give the tapped button the shape
     * drawable and make the rest of its group transparent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.backgroundselection1single);
        setTitle("Photo Animation");


        // External storage is used only when its state string is exactly mounted. When it is
        // read-only or absent, the temp photo goes to the app's private files directory.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), tempFileName);
        } else {
            tempFile = new File(getFilesDir(), tempFileName);
        }
        // The display's size sets the crop's target size, and stands for the screen size that
        // LeafFallingService reports to the background pick until the wallpaper has run.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (LeafFallingService.screenWidth == 0) {
            LeafFallingService.screenWidth = screenWidth;
            LeafFallingService.screenHeight = screenHeight;
        }
        rootLayout = findViewById(R.id.linear);


        cameraLayout = findViewById(R.id.cameraimage);

        galleryLayout = findViewById(R.id.galleryimage);

        mainRelative = findViewById(R.id.main_relative);
        animView = findViewById(R.id.anim_view123);

        // load the animation
        slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_left);
        slideLeftAnimAlt = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_left1);
        slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_right);
        slideRightAnimAlt = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_right1);

        galleryIcon = findViewById(R.id.gallery1);
        cameraIcon = findViewById(R.id.camera);
        applyText = findViewById(R.id.apply);
        // apply1 is the set-wallpaper text, which onBackPressed and the apply listener make
        // visible again.
        setWallpaperText = findViewById(R.id.apply1);
        cancelView = findViewById(R.id.cancel);
        Context context = getApplicationContext();


        PackageManager packageManager = context.getPackageManager();
        // Either feature is enough for takePhoto to launch the camera app.
        hasFrontCamera = packageManager.hasSystemFeature("android.hardware.camera" +
                ".front");
        hasCamera = packageManager.hasSystemFeature("android.hardware.camera");


        mainImage = findViewById(R.id.main_image);
        bottomLayout = findViewById(R.id.bottomMainRelativeLayout);
        collageScroll1 = findViewById(R.id.collageH1);
        collageScroll2 = findViewById(R.id.collageH2);
        framesLayout = findViewById(R.id.frames);
        addBgLayout = findViewById(R.id.addbgpht);
        textLayout = findViewById(R.id.text);
        applyRelative = findViewById(R.id.applyRelative);
        applyRelative1 = findViewById(R.id.applyRelative1);

        pushRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_in2);

        layoutUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_up);
        layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_down);
        doneUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
        // This instance receives the pick-launching end listener at the end of onCreate, so any
        // button that plays it starts a pick when it finishes.
        buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_anim);

        buttonAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_anim);

        bgButton0 = findViewById(R.id.bg0);
        bgButton1 = findViewById(R.id.bg1);
        bgButton2 = findViewById(R.id.bg2);
        bgButton3 = findViewById(R.id.bg3);
        bgButton4 = findViewById(R.id.bg4);
        bgButton5 = findViewById(R.id.bg5);
        bgButton6 = findViewById(R.id.bg6);
        bgButton7 = findViewById(R.id.bg7);
        bgButton8 = findViewById(R.id.bg8);
        bgButton9 = findViewById(R.id.bg9);
        bgButton10 = findViewById(R.id.bg10);
        bgButton11 = findViewById(R.id.bg11);
        bgButton12 = findViewById(R.id.bg12);

        frameButton1 = findViewById(R.id.frame1);
        frameButton2 = findViewById(R.id.frame2);
        frameButton3 = findViewById(R.id.frame3);
        frameButton4 = findViewById(R.id.frame4);
        frameButton5 = findViewById(R.id.frame5);
        frameButton6 = findViewById(R.id.frame6);
        frameButton7 = findViewById(R.id.frame7);
        frameButton8 = findViewById(R.id.frame8);
        frameButton9 = findViewById(R.id.frame9);
        frameButton10 = findViewById(R.id.frame10);
        frameButton11 = findViewById(R.id.frame11);
        frameButton12 = findViewById(R.id.frame12);
        frameButton213 = findViewById(R.id.frame213);
        frameButton214 = findViewById(R.id.frame214);
        frameButton215 = findViewById(R.id.frame215);
        frameButton216 = findViewById(R.id.frame216);
        frameButton217 = findViewById(R.id.frame217);
        frameButton218 = findViewById(R.id.frame218);
        frameButton219 = findViewById(R.id.frame219);
        frameButton220 = findViewById(R.id.frame220);
        // Each frame listener sets selectedFrame to its own number, gives its button the shape
        // drawable and clears the other nineteen, so exactly one frame looks selected after a tap.
        // Example: tapping frameButton213 stores 13. A new frame button has to be added to every
        // listener's clear list, or its highlight would stay on after another frame is chosen.
        frameButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 1;
                frameButton1.setBackgroundResource(R.drawable.shape);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });

        frameButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 2;
                frameButton2.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }

        });


        frameButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 3;
                frameButton3.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }

        });
        frameButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 4;
                frameButton4.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }

        });
        frameButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 5;
                frameButton5.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 6;
                frameButton6.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });

        frameButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 7;
                frameButton7.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 8;
                frameButton8.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 9;
                frameButton9.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 10;
                frameButton10.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 11;
                frameButton11.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 12;
                frameButton12.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        // From here the view names jump to 213 to 220 while the stored numbers continue at 13 to
        // 20; each number is the listener's own literal, not taken from the view name.
        frameButton213.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 13;
                frameButton213.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton214.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 14;
                frameButton214.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });

        frameButton215.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 15;
                frameButton215.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton216.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 16;
                frameButton216.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton217.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 17;
                frameButton217.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton218.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 18;
                frameButton218.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton219.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 19;
                frameButton219.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);
                frameButton220.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        frameButton220.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedFrame = 20;
                frameButton220.setBackgroundResource(R.drawable.shape);
                frameButton1.setBackgroundColor(Color.TRANSPARENT);
                frameButton3.setBackgroundColor(Color.TRANSPARENT);
                frameButton4.setBackgroundColor(Color.TRANSPARENT);
                frameButton5.setBackgroundColor(Color.TRANSPARENT);
                frameButton6.setBackgroundColor(Color.TRANSPARENT);
                frameButton7.setBackgroundColor(Color.TRANSPARENT);
                frameButton8.setBackgroundColor(Color.TRANSPARENT);
                frameButton9.setBackgroundColor(Color.TRANSPARENT);
                frameButton10.setBackgroundColor(Color.TRANSPARENT);
                frameButton11.setBackgroundColor(Color.TRANSPARENT);
                frameButton12.setBackgroundColor(Color.TRANSPARENT);
                frameButton213.setBackgroundColor(Color.TRANSPARENT);
                frameButton214.setBackgroundColor(Color.TRANSPARENT);
                frameButton215.setBackgroundColor(Color.TRANSPARENT);
                frameButton216.setBackgroundColor(Color.TRANSPARENT);
                frameButton217.setBackgroundColor(Color.TRANSPARENT);
                frameButton218.setBackgroundColor(Color.TRANSPARENT);
                frameButton219.setBackgroundColor(Color.TRANSPARENT);
                frameButton2.setBackgroundColor(Color.TRANSPARENT);

            }
        });


        // Opens the first scroll strip: the rows slide out if shown, the strip slides in and the
        // apply bar replaces the bottom bar. viewState becomes the first-strip state, which back
        // or apply later undo.
        framesLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (galleryLayout.getVisibility() == LinearLayout.VISIBLE) {
                    galleryLayout.startAnimation(slideRightAnimAlt);
                    galleryLayout.setVisibility(LinearLayout.INVISIBLE);

                }
                if (cameraLayout.getVisibility() == LinearLayout.VISIBLE) {
                    cameraLayout.startAnimation(slideLeftAnimAlt);
                    cameraLayout.setVisibility(LinearLayout.INVISIBLE);
                }
                collageScroll1.startAnimation(pushRightAnim);
                collageScroll1.setVisibility(HorizontalScrollView.VISIBLE);


                bottomLayout.setVisibility(View.INVISIBLE);
                applyRelative.setVisibility(View.VISIBLE);
                applyRelative.setAnimation(doneUpAnim);
                viewState = stateCollage1;
            }

        });


        setWallpaperText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears as soon as the text is tapped, before the wallpaper screen
                // opens or anything is set.
                Toast.makeText(getApplicationContext(), "wallpaper is set", Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                // Above SDK 16 the wallpaper screen opens straight on LeafFallingService1, named
                // by its Java package and canonical class name. At 16 and below only the general
                // live wallpaper chooser is opened, together with a custom centred toast from the
                // photo_toast layout.
                if (android.os.Build.VERSION.SDK_INT > 16) {
                    intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(LeafFallingService1.class.getPackage().getName(), LeafFallingService1.class.getCanonicalName()));
                } else {
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.photo_toast,
                            (ViewGroup) findViewById(R.id.custom_toast_layout));
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setView(layout);
                    toast.show();

                }
                // Request code 0 has no case in onActivityResult, so its result is ignored. The ad
                // is shown right after the launch only when one has finished loading; otherwise
                // the tap does nothing more.
                startActivityForResult(intent, 0);
                showInterstitialAd();
            }
        });


        // Closes whichever scroll strip is open and returns to idle. The first branch sets idle,
        // which differs from the second-strip value, so the second if never runs after it. In idle
        // or any other state the tap only reloads the animations.
        applyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_up);
                layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_down);
                doneDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_down);
                doneUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
                if (viewState == stateCollage1) {
                    collageScroll1.setVisibility(View.INVISIBLE);
                    collageScroll2.setVisibility(View.INVISIBLE);
                    bottomLayout.setAnimation(layoutUpAnim);
                    bottomLayout.setVisibility(View.VISIBLE);
                    applyRelative.setVisibility(View.INVISIBLE);
                    setWallpaperText.setVisibility(View.VISIBLE);
                    applyRelative.setAnimation(doneDownAnim);
                    viewState = stateIdle;
                }
                if (viewState == stateCollage2) {
                    collageScroll1.setVisibility(View.INVISIBLE);
                    collageScroll2.setVisibility(View.INVISIBLE);
                    bottomLayout.setAnimation(layoutUpAnim);
                    bottomLayout.setVisibility(View.VISIBLE);
                    applyRelative.setVisibility(View.INVISIBLE);
                    setWallpaperText.setVisibility(View.VISIBLE);
                    applyRelative.setAnimation(doneDownAnim);
                    viewState = stateIdle;
                }


            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reuses the back logic, so it steps back one panel or, from idle, leaves
                // the activity.
                onBackPressed();
            }
        });

        // Opens the second scroll strip and shows animView. Unlike framesLayout it does not hide
        // the first strip, so both can be visible until back or apply hides them.
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (galleryLayout.getVisibility() == LinearLayout.VISIBLE) {
                    galleryLayout.startAnimation(slideRightAnimAlt);
                    galleryLayout.setVisibility(LinearLayout.INVISIBLE);

                }
                if (cameraLayout.getVisibility() == LinearLayout.VISIBLE) {
                    cameraLayout.startAnimation(slideLeftAnimAlt);
                    cameraLayout.setVisibility(LinearLayout.INVISIBLE);
                }
                animView.setVisibility(View.VISIBLE);
                // Fresh copies of these two are loaded before the apply bar uses doneUpAnim.
                doneUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
                layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_down);
                bottomLayout.setVisibility(View.INVISIBLE);
                applyRelative.setVisibility(View.VISIBLE);
                applyRelative.setAnimation(doneUpAnim);
                collageScroll2.startAnimation(pushRightAnim);
                collageScroll2.setVisibility(HorizontalScrollView.VISIBLE);
                viewState = stateCollage2;
            }

        });

        // bgButton0 is the gallery route for the background. After highlighting itself it starts
        // an image pick under request 12, whose result is sampled and rotated into selectedBitmap
        // and shown in mainImage.
        bgButton0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton0.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, 12);
            }
        });
        // Default state before any tap: selectedBitmap is decoded from f15, and the first
        // background and first frame buttons start highlighted, matching selectedFrame's default
        // of 1.
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f15);
        bgButton1.setBackgroundResource(R.drawable.shape);
        frameButton1.setBackgroundResource(R.drawable.shape);
        // Bundled background listeners: each sets one drawable on mainImage, decodes the same
        // drawable again into selectedBitmap and makes animView visible. The preview and
        // selectedBitmap are two separate decodes of one resource.
        bgButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton1.setBackgroundResource(R.drawable.shape);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f3);
                selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f3);
                // Each bundled background makes animView visible; the second-strip button does
                // too, and nothing here sets it back.
                animView.setVisibility(View.VISIBLE);






            }
        });
        bgButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton2.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f7);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f7);
                animView.setVisibility(View.VISIBLE);


            }
        });
        bgButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton3.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f11);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f11);
                animView.setVisibility(View.VISIBLE);



            }
        });
        bgButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton4.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f17);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f17);
                animView.setVisibility(View.VISIBLE);


            }
        });
        bgButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton5.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f14);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f14);
                animView.setVisibility(View.VISIBLE);


            }
        });
        bgButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton6.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f9);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f9);
                animView.setVisibility(View.VISIBLE);


            }
        });
        bgButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton7.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f16);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f16);
                animView.setVisibility(View.VISIBLE);


            }
        });
        bgButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton8.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                // bgButton8 uses f15, the same drawable onCreate decodes as the default, so
                // tapping it leaves selectedBitmap showing the starting picture.
                mainImage.setImageResource(R.drawable.f15);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f15);
                animView.setVisibility(View.VISIBLE);


            }
        });
        bgButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton9.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f12);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f12);
                animView.setVisibility(View.VISIBLE);


            }
        });
        bgButton10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton10.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f10);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f10);
                animView.setVisibility(View.VISIBLE);


            }
        });
        bgButton11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton11.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                bgButton12.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f8);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f8);
                animView.setVisibility(View.VISIBLE);



            }
        });
        bgButton12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bgButton12.setBackgroundResource(R.drawable.shape);
                bgButton1.setBackgroundColor(Color.TRANSPARENT);
                bgButton2.setBackgroundColor(Color.TRANSPARENT);
                bgButton3.setBackgroundColor(Color.TRANSPARENT);
                bgButton4.setBackgroundColor(Color.TRANSPARENT);
                bgButton5.setBackgroundColor(Color.TRANSPARENT);
                bgButton6.setBackgroundColor(Color.TRANSPARENT);
                bgButton7.setBackgroundColor(Color.TRANSPARENT);
                bgButton8.setBackgroundColor(Color.TRANSPARENT);
                bgButton9.setBackgroundColor(Color.TRANSPARENT);
                bgButton10.setBackgroundColor(Color.TRANSPARENT);
                bgButton11.setBackgroundColor(Color.TRANSPARENT);
                bgButton0.setBackgroundColor(Color.TRANSPARENT);
                mainImage.setImageResource(R.drawable.f13);
                selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.f13);
                animView.setVisibility(View.VISIBLE);


            }
        });

        // From SDK 23 the storage read permission is checked at run time. When granted, the button
        // plays buttonAnim, whose end starts a gallery pick under request 9 for the crop route.
        // When not granted, it asks under permissionRequestCode and starts no pick on this tap.
        // Below 23 the check is skipped, and the pick always follows the animation.
        addBgLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        pickSource = 1;
                        addBgLayout.startAnimation(buttonAnim);
                    }
                    else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                } else {
                    pickSource = 1;
                    addBgLayout.startAnimation(buttonAnim);
                }
            }
        });


        // Same rule as addBgLayout, but the animation plays on galleryIcon; the pick still goes
        // through request 9 and the crop screen.
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        pickSource = 1;
                        galleryIcon.startAnimation(buttonAnim);
                    }
                    else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                } else {
                    pickSource = 1;
                    galleryIcon.startAnimation(buttonAnim);
                }
            }
        });


        // The camera row asks for no permission. pickSource 2 makes the end of the animation call
        // takePhoto, which checks for camera hardware itself.
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickSource = 2;
                cameraIcon.startAnimation(buttonAnim);
            }
        });
        // One listener serves all three buttons that play buttonAnim. pickSource is read when the
        // animation ends, not when it starts, so a tap on another of these buttons before the end
        // changes which pick runs.
        buttonAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Any value other than 1 or 2, such as the starting 0, launches nothing.
                switch (pickSource) {
                    case 1:
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);

                        break;
                    case 2:
                        takePhoto();
                        break;
                }
            }
        });

    }
    /**
     * Builds the interstitial for the ad unit in R.string.fb_interstitial on the first call, and
     * loads it on every call.
     */
    private void loadInterstitialAd() {
        // Later calls reuse the same object and start another load, so the listener is attached
        // only once.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
            return;
        }
        // The ad unit id comes from a string resource.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        // Every callback is empty: a load error is dropped, and a finished load is noticed only
        // when showInterstitialAd checks isAdLoaded.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
    /**
     * Shows the ad only after loadInterstitialAd has built it and its load has finished. Before
     * the first onResume, or while a load is still running, the call does nothing.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * onResume also runs after every return from the picker, camera, crop and wallpaper screens,
     * so the interstitial is loaded again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

}
