package zenvenex.lovelivewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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

public class Photoanimation extends Activity
{

/**
 * Picker views in two pairs. The unsuffixed pair (cameraImageLayout and galleryImageLayout, with
 * their icons) serves the first photo through cameraAction and request codes 1, 2 and 3. The pair
 * ending in 1 serves the second photo through galleryAction and request codes 4, 5 and 6.
 */
private ImageView galleryIcon, cameraIcon,galleryIcon1, cameraIcon1;
private LinearLayout cameraImageLayout,cameraImageLayout1, galleryImageLayout,galleryImageLayout1;

/**
 * buttonAnim and buttonAnimGallery are loaded from the same resource but kept as separate objects,
 * so each carries its own end listener (set at the end of onCreate) that reads a different action
 * field. The Alt slide animations are the ones started whenever a picker view is hidden.
 */
private Animation buttonAnim,buttonAnimGallery, slideLeftAnim, slideRightAnim,slideLeftAnimAlt, slideRightAnimAlt;

/**
 * Action codes read when the matching button animation ends: 1 opens the gallery picker, 2
 * launches the camera, and the initial 0 starts nothing. cameraAction serves the first photo,
 * galleryAction the second.
 */
private int cameraAction,galleryAction ;

/**
 * File the photos pass through on the way to the crop screen. onCreate points it at temp_photo.jpg
 * on external storage, or in the app's files directory when storage is not mounted. A camera
 * result repoints it to temp.jpg at the storage root, and a gallery result copies the picked image
 * into whichever file it names at that moment.
 */
private File tempPhotoFile;
/**
 * Display size in pixels, read in onCreate; openCrop and openCropAlt compare it with exactly 320
 * by 480 to pick the smaller target size.
 */
private int deviceWidth, deviceHeight;
public final String tempPhotoName = "temp_photo.jpg";
/**
 * Downsampled decode of tempPhotoFile, set by openCrop or openCropAlt just before CropActivity is
 * started. Both methods write the same field, so the later call replaces the earlier bitmap.
 */
static Bitmap sampledBitmap;
/**
 * Crop result for the first photo, copied from CropActivity.croppedBitmap when request 2 returns
 * RESULT_OK; cropResultAlt holds the second photo's crop from request 5.
 */
static Bitmap cropResult;
static Bitmap cropResultAlt;
/**
 * Clicking textPanelAlt opens collageScroll3 and clicking textPanel opens collageScroll2.
 */
public static LinearLayout textPanelAlt;
public static LinearLayout textPanel;

/**
 * Content Uri last returned by the background picker started with request code 12.
 */
Uri pickedImageUri;
/**
 * Current background bitmap. onCreate sets it to the f16 drawable, each of bgButton1 to bgButton12
 * replaces it with a fresh decode, and a gallery pick replaces it with a copy scaled and, where
 * needed, turned to fit the screen.
 */
public static Bitmap selectedBitmap;
/**
 * Request codes for startActivityForResult. With the literal codes the full set is: 1 first-photo
 * camera, 2 first-photo crop, 3 first-photo gallery, 4 (b_camera) second-photo camera, 5
 * second-photo crop, 6 (gallery1) second-photo gallery, 12 (gallery) background image.
 */
private static final int gallery= 12, b_camera = 4, gallery1 = 6;
/**
 * Static view references filled in onCreate; as statics they hold the views of the most recently
 * created instance.
 */
static RelativeLayout mainRelative,applyLayout,applyLayoutAlt;
/**
 * Descriptor of the picked background on API 19 and up; both the bounds decode and the full decode
 * read from it.
 */
FileDescriptor fileDescriptor;
/**
 * File system path from the DATA column of the picked background, used below API 19.
 */
String pickedImagePath;
/**
 * Bottom bar entries: framesLayout opens the first frame panel, addBgPhotoLayout starts the
 * gallery pick for the first photo and galleryLayout the one for the second.
 */
public static LinearLayout	framesLayout, galleryLayout, addBgPhotoLayout;
/**
 * Selected frame in each row, from 1 to 20; first-row buttons set frameChoiceA and second-row
 * buttons frameChoiceB. Both start at 1, matching frameButton1 and frameButton21, which onCreate
 * highlights.
 */
public static int frameChoiceA=1,frameChoiceB=1;
/**
 * First frame row, frameButton1 to frameButton20, each setting frameChoiceA to its own number.
 */
ImageButton frameButton1,frameButton2, frameButton3, frameButton4, frameButton5, frameButton6, frameButton7, frameButton8, frameButton9, frameButton10, frameButton11, frameButton12,frameButton13, frameButton14, frameButton15, frameButton16;

ImageButton frameButton17,frameButton18, frameButton19, frameButton20;
/**
 * Second frame row, whose handlers set frameChoiceB.
 */
ImageButton frameButton21,frameButton22, frameButton23, frameButton24, frameButton25, frameButton26, frameButton27, frameButton28, frameButton29,frameButton210;
ImageButton frameButton211,frameButton212, frameButton213, frameButton214, frameButton215, frameButton216, frameButton217, frameButton218, frameButton219,frameButton220;

/**
 * bgButton0 opens the gallery for a background image; bgButton1 to bgButton12 each show one
 * bundled drawable. The selected button gets the shape drawable as its background and the rest a
 * transparent one.
 */
static ImageButton bgButton0,bgButton1, bgButton2, bgButton3, bgButton4, bgButton5, bgButton6, bgButton7, bgButton8, bgButton9, bgButton10, bgButton11, bgButton12;
/**
 * mainImage shows the chosen background; animView and animViewAlt are made visible by the
 * background buttons and the text panels.
 */
static ImageView mainImage, animView,animViewAlt;


/**
 * The three scroll panels: collageScroll1 opened from framesLayout, collageScroll2 from textPanel
 * and collageScroll3 from textPanelAlt.
 */
HorizontalScrollView collageScroll1,collageScroll2,collageScroll3;
Animation pushRightAnim,layoutUpAnim, layoutDownAnim,doneUpAnim,doneDownAnim;
/**
 * Values compared with panelState: stateDefault means no panel is open, and stateCollage1 to
 * stateCollage3 name the open scroll panel.
 */
private int  stateUnused1 = 5,stateUnused2 = 6,stateDefault = 1, stateCollage1 = 2, stateCollage2 = 3, stateCollage3 = 4; 
/**
 * Which panel is open. It is static and starts at 0, which matches no state, so until a panel
 * opens the back key falls through to the default back action; closing a panel sets it to
 * stateDefault (1), which also falls through.
 */
public static int panelState = 0;
/**
 * Divided by fixed ratios in the frameButton1 and frameButton21 handlers to get the photo's offset
 * inside the frame.
 */
static int screenHeight,screenWidth;
TextView applyText,applyTextAlt;
ImageView cancelButton;
LinearLayout bottomLayout;
/**
 * Filled in onCreate from the package manager's camera features; launchCamera and launchCameraAlt
 * start a capture only when at least one is true.
 */
boolean hasCamera,hasFrontCamera;

LinearLayout linearLayout, linearLayout1;
RelativeLayout mainRelLayout;
/**
 * Returns the longer image side divided by reqSize, rounded to the nearest integer, using sizes
 * from a bounds-only decode in options. A 4000 by 3000 photo with reqSize 1000 gives round(4.0) =
 * 4, a 1000 by 750 decode; a 600 by 400 photo gives round(0.6) = 1, and a 400 by 300 photo gives
 * round(0.4) = 0, which BitmapFactory treats like 1.
 */
private int calculateInSampleSize(BitmapFactory.Options options, int reqSize) {
	int imageHeight = options.outHeight;
	int imageWidth = options.outWidth;
	int sampleSize = 1;

	// Only the longer side is compared, so the shorter side can end up well below reqSize after
	// sampling.
	if (imageWidth >= imageHeight) {
	sampleSize = Math.round((float) imageWidth/(float) reqSize);
	} else {
	sampleSize = Math.round((float) imageHeight/(float) reqSize);
	}

	return sampleSize;
	}

/**
 * Copies every byte from input to output in chunks of up to 1024 bytes. Neither stream is closed
 * here; the callers in onActivityResult close both in their finally blocks.
 */
public static void copyStream(InputStream input, OutputStream output) throws IOException 
{
	byte[] buffer = new byte[1024];
	int bytesRead;

	// read blocks until at least one byte is available or the stream ends, so the loop stops only
	// at end of stream; passing bytesRead to write keeps a short last chunk from being padded.
	while ((bytesRead = input.read(buffer)) != -1) {
		output.write(buffer, 0, bytesRead);
		}
	}
/**
 * Turns the EXIF orientation tag of the file at imagePath into degrees: 90, 180 or 270 for the
 * three pure rotations, and 0 for normal orientation, a missing tag or a mirrored orientation. Any
 * exception, such as one from a file that cannot be opened or a tag that is not a number, also
 * gives 0.
 */
public static int readExifRotation(String imagePath) {
	try {
			String orientString =new ExifInterface(imagePath).getAttribute(ExifInterface.TAG_ORIENTATION);
			// A missing tag counts as normal orientation, which leads to 0 below.
			int orientation = (orientString != null) ? Integer.parseInt(orientString) :  ExifInterface.ORIENTATION_NORMAL;

			int rotationAngle = 0;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

	return rotationAngle;
	}
catch (Exception e) {
	return 0;
	}
	}

/**
 * Starts the camera for the first photo with request code 1, but only when cameraAction is 2 and
 * the device reports a camera. The capture is asked to write temp.jpg at the external storage
 * root, the file onActivityResult searches for under code 1.
 */
private void launchCamera()
{
	if(cameraAction==2)
	{
		if(hasFrontCamera||hasCamera)
		{
			        // The action string is the value of MediaStore.ACTION_IMAGE_CAPTURE.
			        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			        try {
			            intent.putExtra(MediaStore.EXTRA_OUTPUT,
			                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
			        }
			        catch (Exception e) {
			        	e.printStackTrace();
			        	}
		        startActivityForResult(intent, 1); 
		}
	}
}
/**
 * Second-photo twin of launchCamera: gated on galleryAction being 2 and sent with b_camera (4), so
 * the result reaches the branch that calls openCropAlt and hides the second pair of pickers.
 */
private void launchCameraAlt()
{
	if(galleryAction==2)
	{
		if(hasFrontCamera||hasCamera)
		{
			        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			        try {
			            intent.putExtra(MediaStore.EXTRA_OUTPUT,
			                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
			        }
			        catch (Exception e) {
			        	e.printStackTrace();
			        	}
		        startActivityForResult(intent, b_camera); 
		}
	}
}


/**
 * Prepares and opens the crop screen for the first photo. It passes tempPhotoFile's path as the
 * image-path extra, decodes a downsampled copy of the same file into sampledBitmap, then starts
 * CropActivity with request code 2, whose result becomes cropResult.
 */
private void openCrop()
{
    Intent intent = new Intent(getApplicationContext(), CropActivity.class);
    intent.putExtra("image-path", tempPhotoFile.getPath());
    
    BitmapFactory.Options options = new BitmapFactory.Options();
	options.inSampleSize = 1;
	// The first decode only fills outWidth and outHeight, so calculateInSampleSize can size the
	// real decode without allocating the full image.
	options.inJustDecodeBounds = true;
	BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);
	
	// A 320 by 480 display targets 400 pixels on the longer side, any other display 1000. A 1600
	// by 1200 photo gives a sample size of 4 (400 by 300) on the small display and round(1.6) = 2
	// (800 by 600) elsewhere.
	if(deviceWidth==320 && deviceHeight==480)
    {
    	options.inSampleSize = calculateInSampleSize(options, 400);
    }
    else{options.inSampleSize = calculateInSampleSize(options, 1000);}
    // Clearing inJustDecodeBounds makes the second decode return pixels, at the sample size just
    // chosen.
    options.inJustDecodeBounds = false;
    // sampledBitmap is set before startActivityForResult, and the crop screen cannot start until
    // this method returns on the main thread, so the bitmap is in place by then.
    sampledBitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);    
    startActivityForResult(intent, 2);
}
/**
 * Same steps as openCrop for the second photo, ending with request code 5 so the crop is stored in
 * cropResultAlt; it overwrites the same sampledBitmap.
 */
private void openCropAlt()
{
    Intent intent = new Intent(getApplicationContext(), CropActivity.class);
    intent.putExtra("image-path", tempPhotoFile.getPath());
    
    BitmapFactory.Options options = new BitmapFactory.Options();
	options.inSampleSize = 1;
	options.inJustDecodeBounds = true;
	BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);
	
	if(deviceWidth==320 && deviceHeight==480)
    {
    	options.inSampleSize = calculateInSampleSize(options, 400);
    }
    else{options.inSampleSize = calculateInSampleSize(options, 1000);}
    options.inJustDecodeBounds = false;
    sampledBitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);    
    startActivityForResult(intent, 5);
}
/**
 * Returns the DATA column of the first row for contentUri, or null when the query gives no cursor,
 * no such column or no row.
 */
public String getRealPathFromUri(Uri contentUri) 
{
	String[] proj = { MediaStore.Images.Media.DATA};

	// managedQuery hands the cursor's lifecycle to the activity, so it is not closed here.
	Cursor cursor = managedQuery(contentUri, proj, null, null, null);
	// Checking getColumnIndex first turns a missing column into a null result instead of the
	// exception getColumnIndexOrThrow would raise.
	if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) return null;
	int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	if (!cursor.moveToFirst()) return null;

	return cursor.getString(column_index);
	}   

/**
 * Dispatches finished picker, camera and crop screens by request code; any result other than
 * RESULT_OK, including a cancelled picker, is ignored and leaves all fields as they were. Codes 1,
 * 3, 4 and 6 prepare tempPhotoFile and open a crop screen when the file is there, codes 2 and 5
 * collect the crop, and code 12 decodes a new background.
 */
@Override
@SuppressLint("NewApi")
public void onActivityResult(int requestCode, int resultCode, Intent data)
{
    if (resultCode == RESULT_OK)
    {
        switch (requestCode)
        {
	        case 1:
	        {

	    		// tempPhotoFile first names the storage root, a directory, so it only becomes a
	    		// file if the scan below finds temp.jpg; the isFile test further down relies on
	    		// that.
	    		tempPhotoFile = new File(Environment.getExternalStorageDirectory().toString());
	    		File[] listed = tempPhotoFile.listFiles();
	    		for (File temp : listed != null ? listed : new File[0]) 
	    		{
	    			// The match is on the exact name temp.jpg. A storage root that cannot be
	    			// listed lists nothing.
	    			if (temp.getName().equals("temp.jpg")) 
	    			{
	    			tempPhotoFile = temp;
	    			break;
	    			}
	    		}
	    		// Without a temp.jpg no crop screen opens and the pickers stay; tempPhotoFile names
	    		// the camera's file again, not the directory, for the next gallery copy.
	    		if (!tempPhotoFile.isFile()) 
	    		{
	    			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
	    			break;
	    		}
	    		// openCrop reads tempPhotoFile, which now names the captured temp.jpg, and starts
	    		// request 2.
	    		openCrop();
	    		
	    			// The slide animation is started before the
	    			// view is hidden; a parent still draws a child while an animation is attached,
	    			// so the slide-out plays and the view stays hidden afterwards.
	    			if(galleryImageLayout.getVisibility()==View.VISIBLE)
	    			{
	    				galleryImageLayout.startAnimation(slideRightAnimAlt);
	    				galleryImageLayout.setVisibility(View.INVISIBLE);;	
	    			}
	    			if(cameraImageLayout.getVisibility()==View.VISIBLE)
	    			{
	    				cameraImageLayout.startAnimation(slideLeftAnimAlt);
	    				cameraImageLayout.setVisibility(View.INVISIBLE);	
	    			}
    		}
    	break;
		case 2:
    		// Reads CropActivity's static croppedBitmap when request 2 returns RESULT_OK; whatever
    		// it holds at that point becomes cropResult, with no further check.
    		cropResult = CropActivity.croppedBitmap;
    		break;
		case 3:
    		if (resultCode == Activity.RESULT_OK) 
    		{    
    			// Both streams start null so the finally block can tell which of them were opened
    			// before a failure.
    			InputStream input = null;
    			OutputStream output = null;
    			boolean copied = false;
    			try 
    			{
    				// data.getData() is the content Uri chosen in the picker started with request
    				// 3; its bytes overwrite the file tempPhotoFile names at this moment, which is
    				// temp_photo.jpg from onCreate or temp.jpg after a camera result.
    				input = getContentResolver().openInputStream(data.getData());
    				output = new FileOutputStream(tempPhotoFile);
    				copyStream(input, output);
    				copied = true;
    			}
    			catch (Exception e) 
    			{
    				e.printStackTrace();
    			}
    			finally 
    			{
    				// The output is closed before openCrop below decodes the file, so every
    				// written byte is in the file when it is read back.
    				if (output != null) 
    				{
    					try {
                                    output.close();
                				} 
    					catch (IOException e) 
        				{
                                    e.printStackTrace();
                            	}
    					}
    				// Each close has its own try, so a failure closing the output still lets the
    				// input be closed.
    				if (input != null) 
    				{
    					try {
    						input.close();
            				}
    					catch (IOException e) 
    					{
        					e.printStackTrace();
    						}
    					}
    				// openCrop sits in the finally block, but runs only when the copy finished, so
    				// a failed copy opens no crop screen on whatever tempPhotoFile held before.
    				if (copied) openCrop();
    				// These lines run inside the finally block, so the first pair of pickers is
    				// hidden whether or not the copy succeeded.
    				if(galleryImageLayout.getVisibility()==View.VISIBLE)
        			{
        				galleryImageLayout.startAnimation(slideRightAnimAlt);
        				galleryImageLayout.setVisibility(View.INVISIBLE);;	
        			}
        			if(cameraImageLayout.getVisibility()==View.VISIBLE)
        			{
        				cameraImageLayout.startAnimation(slideLeftAnimAlt);
        				cameraImageLayout.setVisibility(View.INVISIBLE);	
        			}
    				
    			}
    		}
    	break;
		case b_camera:
    		// Same search as for request 1, for the second photo: a found temp.jpg goes to
    		// openCropAlt, and otherwise tempPhotoFile is reset to the camera's file and nothing
    		// else happens.
    		tempPhotoFile = new File(Environment.getExternalStorageDirectory().toString());
    		File[] listed = tempPhotoFile.listFiles();
    		for (File temp : listed != null ? listed : new File[0]) 
    		{
    			if (temp.getName().equals("temp.jpg")) 
    			{
    			tempPhotoFile = temp;
    			break;
    			}
    		}
    		if (!tempPhotoFile.isFile()) 
    		{
    			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
    			break;
    		}
    		openCropAlt();
    		// Only the second pair of picker views is hidden here; the first pair keeps its
    		// visibility.
    		if(galleryImageLayout1.getVisibility()==View.VISIBLE)
			{
				galleryImageLayout1.startAnimation(slideRightAnimAlt);
				galleryImageLayout1.setVisibility(View.INVISIBLE);;	
			}
			if(cameraImageLayout1.getVisibility()==View.VISIBLE)
			{
				cameraImageLayout1.startAnimation(slideLeftAnimAlt);
				cameraImageLayout1.setVisibility(View.INVISIBLE);	
			}
    		break;
		case 5:
    		// Second-photo counterpart of request 2, read from the same static croppedBitmap.
    		cropResultAlt = CropActivity.croppedBitmap;
    		break;
		case gallery1:
    		if (resultCode == Activity.RESULT_OK) 
    		{    
    			InputStream input = null;
    			OutputStream output = null;
    			boolean copied = false;
    			try 
    			{
    				// Copies the picked image into tempPhotoFile exactly as request 3 does for the
    				// first photo.
    				input = getContentResolver().openInputStream(data.getData());
    				output = new FileOutputStream(tempPhotoFile);
    				copyStream(input, output);
    				copied = true;
    			}
    			catch (Exception e) 
    			{
    				e.printStackTrace();
    			}
    			finally 
    			{
    				if (output != null) 
    				{
    					try {
                                    output.close();
                				} 
    					catch (IOException e) 
        				{
                                    e.printStackTrace();
                            	}
    					}
    				if (input != null) 
    				{
    					try {
    						input.close();
            				}
    					catch (IOException e) 
    					{
        					e.printStackTrace();
    						}
    					}

    				// openCropAlt runs only when copyStream returned without an exception.
    				if (copied) openCropAlt();
    				
    			}
    			// These lines sit after the finally block but still inside the RESULT_OK check;
    			// since every Exception is caught above, they run in the same cases as the hiding
    			// under request 3.
    			if(galleryImageLayout1.getVisibility()==View.VISIBLE)
    			{
    				galleryImageLayout1.startAnimation(slideRightAnimAlt);
    				galleryImageLayout1.setVisibility(View.INVISIBLE);;	
    			}
    			if(cameraImageLayout1.getVisibility()==View.VISIBLE)
    			{
    				cameraImageLayout1.startAnimation(slideLeftAnimAlt);
    				cameraImageLayout1.setVisibility(View.INVISIBLE);	
    			}

    		}
    	break;
		// Background pick from bgButton0. The image is decoded at a sample size fitted to
		// LeafFallingService's screen size, turned a quarter turn when image and screen differ in
		// orientation and EXIF says 90 or 270, and shown in mainImage.
		case gallery:
	
		
			if(requestCode == gallery){
			 // A result without data, or without a Uri in it, changes nothing.
			 if(data != null && data.getData() != null)
				{
					pickedImageUri = data.getData();	

					// Below API 19 the image is read through the file path in the DATA column;
					// from API 19 on it is read through a file descriptor opened on the Uri.
					if (Build.VERSION.SDK_INT < 19) 
					{
						// The DATA column holds a file system path, which decodeFile can read
						// directly.
						String[] filePathColumn = {MediaStore.Images.Media.DATA};
						Cursor cursor = getContentResolver().query(pickedImageUri, filePathColumn, null, null, null);
						cursor.moveToFirst();
						pickedImagePath =cursor.getString(cursor.getColumnIndex(filePathColumn[0])); 
						// This cursor comes from the content resolver and is closed here, unlike
						// the activity-managed cursor in getRealPathFromUri.
						cursor.close();
						
						
						// Bounds only: options ends up with the image's full width and height and
						// no pixels are allocated.
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(pickedImagePath, options);
			              // rotationFlag is read from the file behind the Uri's DATA path; any
			              // failure inside readExifRotation gives 0, which leaves the decode
			              // unrotated.
			              int rotationFlag =readExifRotation(getRealPathFromUri(data.getData()));
							// the picked image and the screen differ in orientation
							boolean needsRotated = (options.outHeight > options.outWidth && LeafFallingService.screenHeight <= LeafFallingService.screenWidth) || (options.outHeight <= options.outWidth && LeafFallingService.screenHeight > LeafFallingService.screenWidth);
								
							// Worked case: a 4000 wide by 3000 high photo on a 1080 by 1920 screen
							// is landscape against portrait, so needsRotated is true and the swap
							// below makes originalHeight 4000 and originalWidth 3000.
							BitmapFactory.Options scaledOptions;
					        int originalHeight,scaledSampleSize,originalWidth; 
							// The sizes come from the bounds decode in options, turned to the screen's
							// orientation when the two differ.
							if (needsRotated)
							{
								scaledOptions = new BitmapFactory.Options();
								originalHeight = options.outWidth;
								originalWidth = options.outHeight;
							} 
							else 
							{
								scaledOptions = new BitmapFactory.Options();
								originalHeight = options.outHeight;
								originalWidth = options.outWidth;
							}
						
							 scaledSampleSize = 2;      //the new picked image is scaled down by a factor of 2
						
							// The search runs only when the oriented image exceeds the screen in
							// at least one direction; otherwise the sample size stays 2, so even a
							// small image is decoded at half size.
							if (originalHeight > LeafFallingService.screenHeight || originalWidth > LeafFallingService.screenWidth) 
							{
								final int halfHeight = originalHeight / 2;
								final int halfWidth = originalWidth / 2;
						       
								// The factor doubles while both halves divided by it still exceed
								// the screen. In the 4000 by 3000 case on 1080 by 1920 the halves
								// are 2000 and 1500, and 2000 / 2 = 1000 is not above 1920, so the
								// size stays 2 and the decode is 2000 by 1500. An 8000 by 6000
								// photo gives halves 4000 and 3000; 2000 > 1920 and 1500 > 1080
								// double it to 4, then 1000 stops it, again a 2000 by 1500 decode.
								while ((halfHeight / scaledSampleSize) > LeafFallingService.screenHeight && (halfWidth / scaledSampleSize) > LeafFallingService.screenWidth) 
								{
								scaledSampleSize *= 2;
								
								
								}
							}
							
							// scaledOptions is a fresh Options object with only inSampleSize set,
							// so this decode returns pixels.
							scaledOptions.inSampleSize = scaledSampleSize;
							Photoanimation.selectedBitmap = BitmapFactory.decodeFile(pickedImagePath, scaledOptions);
							// Only 90 and 270 are applied, and only when needsRotated; EXIF 180,
							// or a rotation tag on an image whose shape already matches the
							// screen, leaves the decode as it is.
							if (needsRotated) 
							{
								if (rotationFlag == 90)
								{
									Bitmap unrotatedBitmap = Photoanimation.selectedBitmap;
									Matrix matrix = new Matrix();
									// createBitmap sizes its result to the bounds of the rotated
									// rectangle and moves them to the origin, so the pivot does
									// not shift the output; width and height swap, turning a 2000
									// by 1500 decode into 1500 by 2000.
									matrix.setRotate(90,unrotatedBitmap.getWidth(),unrotatedBitmap.getHeight());
									Photoanimation.selectedBitmap = Bitmap.createBitmap(unrotatedBitmap, 0, 0,unrotatedBitmap.getWidth(),unrotatedBitmap.getHeight(), matrix, false);
									// The unrotated decode is recycled as soon as the rotated copy
									// exists, so two full bitmaps are held only briefly.
									unrotatedBitmap.recycle();	
								}
								else if (rotationFlag != 0) 
								{
									if (rotationFlag == 270) 
									{
										Bitmap unrotatedBitmap = Photoanimation.selectedBitmap;
										Matrix matrix = new Matrix();
										// Same steps as the 90 degree case, turning by 270
										// degrees.
										matrix.setRotate(270,unrotatedBitmap.getWidth(),unrotatedBitmap.getHeight());
										Photoanimation.selectedBitmap = Bitmap.createBitmap(unrotatedBitmap, 0, 0,unrotatedBitmap.getWidth(),unrotatedBitmap.getHeight(), matrix, false);
										unrotatedBitmap.recycle();
									}
								}
							}
							// The new background is shown in mainImage, as on the path from API 19 up.
							mainImage.setImageBitmap(selectedBitmap);
						
				 	} 
					
					
					
					else 
					{
					
							// A FileNotFoundException from openFileDescriptor or an IOException
							// from close is caught and printed; in both cases setImageBitmap below
							// is skipped and mainImage keeps its previous picture.
							try 
							{
								// 	just for getting opts.outWidth,opts.outHeight
								ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(pickedImageUri, "r");
							     fileDescriptor =parcelFileDescriptor.getFileDescriptor();
							    final BitmapFactory.Options options = new BitmapFactory.Options();
							    options.inJustDecodeBounds = true;
							    // With inJustDecodeBounds the decoder returns null and only fills
							    // options, so selectedBitmap is null from here until the full
							    // decode below.
							    Photoanimation.selectedBitmap= BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(), options);
							    
								// the picked image and the screen differ in orientation
								boolean needsRotated = (options.outHeight > options.outWidth && LeafFallingService.screenHeight <= LeafFallingService.screenWidth) || (options.outHeight <= options.outWidth && LeafFallingService.screenHeight > LeafFallingService.screenWidth) ;
								// rotationFlag is read through the DATA path of the Uri, the same
								// way as below API 19.
								int rotationFlag =readExifRotation(getRealPathFromUri(data.getData()));
								BitmapFactory.Options scaledOptions;
						        int originalHeight,scaledSampleSize,originalWidth; 
								// The sizes come from the bounds decode in options, turned to the screen's
								// orientation when the two differ.
								if (needsRotated)
								{
									scaledOptions = new BitmapFactory.Options();
									originalHeight = options.outWidth;
									originalWidth = options.outHeight;
								} 
								else 
								{
									scaledOptions = new BitmapFactory.Options();
									originalHeight = options.outHeight;
									originalWidth = options.outWidth;
								}
							
								 scaledSampleSize = 2;      //the new picked image is scaled down by a factor of 2
							
								// Same sample-size search as on the path below API 19, fed by the
								// descriptor's bounds.
								if (originalHeight > LeafFallingService.screenHeight || originalWidth > LeafFallingService.screenWidth) 
								{
									final int halfHeight = originalHeight / 2;
									final int halfWidth = originalWidth / 2;
							       
									while ((halfHeight / scaledSampleSize) > LeafFallingService.screenHeight && (halfWidth / scaledSampleSize) > LeafFallingService.screenWidth) 
									{
									scaledSampleSize *= 2;
									
									}
								}
								

								scaledOptions.inSampleSize = scaledSampleSize;
								// The descriptor is decoded a second time, now at the chosen
								// sample size.
								Photoanimation.selectedBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, new Rect(), scaledOptions);
								
								if (needsRotated) 
								{	
									if (rotationFlag == 90)
									{
										Bitmap unrotatedBitmap = Photoanimation.selectedBitmap;
										Matrix matrix = new Matrix();
										matrix.setRotate(90,Photoanimation.selectedBitmap.getWidth(),Photoanimation.selectedBitmap.getHeight());
										// The arguments are evaluated before the assignment, so
										// they still describe the unrotated decode that
										// unrotatedBitmap also holds.
										Photoanimation.selectedBitmap = Bitmap.createBitmap(Photoanimation.selectedBitmap, 0, 0,Photoanimation.selectedBitmap.getWidth(),Photoanimation.selectedBitmap.getHeight(), matrix, false);
										unrotatedBitmap.recycle();	
									}
									else if (rotationFlag != 0) 
									{
										if (rotationFlag == 270) 
										{
											Bitmap unrotatedBitmap = Photoanimation.selectedBitmap;
											Matrix matrix = new Matrix();
											matrix.setRotate(270,Photoanimation.selectedBitmap.getWidth(),Photoanimation.selectedBitmap.getHeight());
											 Photoanimation.selectedBitmap = Bitmap.createBitmap(Photoanimation.selectedBitmap, 0, 0,Photoanimation.selectedBitmap.getWidth(),Photoanimation.selectedBitmap.getHeight(), matrix, false);
												// The rotated copy is already in selectedBitmap, so
												// the old object held in unrotatedBitmap can be
												// recycled.
												unrotatedBitmap.recycle();
										}
									}
								}
								

							    // The descriptor is closed only after both decodes, since both
							    // read from it.
							    parcelFileDescriptor.close();
								// mainImage gets the new bitmap only after close succeeded; an
								// IOException from close skips this line even though
								// selectedBitmap already holds the new image.
								mainImage.setImageBitmap(selectedBitmap);
							    
							} catch (FileNotFoundException e1) 
							    	{
							    		e1.printStackTrace();
							    	} catch (IOException e) 
							    	{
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
 * Builds a framed picture. photoBitmap is stretched to maskBitmap's size and cut to the mask's
 * shape, then drawn, turned by angle degrees about the canvas origin and offset by paddingLeft and
 * paddingTop, onto a transparent bitmap the size of the frameResource drawable, with the frame
 * drawn on top. The result is a new ARGB_8888 bitmap and none of the inputs is recycled.
 */
public Bitmap applyFrameMask(Resources r,Bitmap photoBitmap,Bitmap maskBitmap,int frameResource,int paddingLeft,int paddingTop,int angle) 
{
	// Stretching to the mask's exact size lines every photo pixel up with a mask pixel, whatever
	// the photo's aspect ratio.
	Bitmap scaledBitmap = Bitmap.createScaledBitmap(photoBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), true);

	Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);

	Canvas canvas = new Canvas(resultBitmap);

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	// DST_IN keeps what is already drawn, the photo, only where the mask has alpha and scales the
	// photo's alpha by the mask's, so the mask must be drawn after the photo.
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

	canvas.drawBitmap(scaledBitmap, 0, 0,null);

	canvas.drawBitmap(maskBitmap, 0, 0, paint);

	// The transfer mode is cleared so the later draws with the same paint blend normally, putting
	// the frame over the photo.
	paint.setXfermode(null);
	
	// Scaling to the size it already has yields a filtered copy of the masked photo.
	scaledBitmap = Bitmap.createScaledBitmap(resultBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), true);


	// The frame drawable sets the size of the returned bitmap, so the masked photo can be clipped
	// by it or leave empty margins inside it.
	Bitmap frame = BitmapFactory.decodeResource(getResources(), frameResource);

	resultBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);

	canvas = new Canvas(resultBitmap);
	// The rotation applies only to the photo draw; rotating back before drawing the frame keeps
	// the frame upright. With angle 0, as in both callers here, the photo is drawn straight at
	// (paddingLeft, paddingTop).
	canvas.rotate(angle);
	
	canvas.drawBitmap(scaledBitmap, paddingLeft, paddingTop, paint);
	canvas.rotate(-angle);
	canvas.drawBitmap(frame, 0, 0, paint);


	return resultBitmap; 


}
/**
 * Closes whichever scroll panel panelState names and returns to stateDefault, bringing back the
 * bottom bar and swapping the apply bar for applyTextAlt; any other state leads to the default
 * back action. The four animations are loaded again on every call, so each close gets fresh
 * Animation objects.
 */
@Override
public void onBackPressed()
{
	layoutUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_up);
	layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_down);
	doneDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_down);
	doneUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
	if(panelState == stateCollage1)
	{
		
		// collageScroll1 is hidden without an animation, while setAnimation gives the bottom bar
		// layoutUpAnim to play on its next draw as it becomes visible.
		collageScroll1.setVisibility(View.INVISIBLE);
		bottomLayout.setAnimation(layoutUpAnim);
    	bottomLayout.setVisibility(View.VISIBLE);
    	// applyLayout is hidden first and gets doneDownAnim afterwards, the same hide-then-animate
    	// order used for the picker views, so its exit still plays.
    	applyLayout.setVisibility(View.INVISIBLE);
    	applyTextAlt.setVisibility(View.VISIBLE);
    	applyLayout.setAnimation(doneDownAnim);
		panelState = stateDefault;
		
	}
	
	
	else if(panelState == stateCollage2)
	{
		collageScroll1.setVisibility(View.INVISIBLE);
		collageScroll2.setVisibility(View.INVISIBLE);
		bottomLayout.setAnimation(layoutUpAnim);
    	bottomLayout.setVisibility(View.VISIBLE);
    	applyLayout.setVisibility(View.INVISIBLE);
    	applyTextAlt.setVisibility(View.VISIBLE);
    	applyLayout.setAnimation(doneDownAnim);
		panelState = stateDefault;
	}
	
	else if(panelState == stateCollage3)
	{
		// For stateCollage3 the hidden pair is collageScroll3 and collageScroll2, whereas
		// applyText hides all three panels.
		collageScroll3.setVisibility(View.INVISIBLE);
		collageScroll2.setVisibility(View.INVISIBLE);
		bottomLayout.setAnimation(layoutUpAnim);
    	bottomLayout.setVisibility(View.VISIBLE);
    	applyLayout.setVisibility(View.INVISIBLE);
    	applyTextAlt.setVisibility(View.VISIBLE);
    	applyLayout.setAnimation(doneDownAnim);
		
		panelState = stateDefault;
		
	}
	else
	{
        // panelState 0, as at first launch, or stateDefault after a close, leads here and the
        // activity is finished the default way.
        super.onBackPressed();
	}
}

/**
 * Builds the whole screen: chooses tempPhotoFile's location, records display size and camera
 * features, loads animations, finds the views, and registers a click listener on every frame,
 * background, panel and picker button plus the two animation end listeners that start the pickers
 * and the camera. The ad is not loaded here; onResume loads it.
 */
@Override
protected void onCreate(Bundle savedInstanceState) 
{
    super.onCreate(savedInstanceState);
    setContentView(R.layout.backgroundselection);
    setTitle("Photo Animation");
    // mounted is the value of Environment.MEDIA_MOUNTED; without mounted storage the temporary
    // photo goes to the app's files directory instead.
    if ("mounted".equals(Environment.getExternalStorageState())) 
	{
		tempPhotoFile =new File(Environment.getExternalStorageDirectory(), tempPhotoName);
	}
	else 
	{
		tempPhotoFile =new File(getFilesDir(), tempPhotoName);
	}
	// The display's size sets the crop's target size, and stands for the screen size that
	// LeafFallingService reports to the background pick until the wallpaper has run.
	deviceWidth = getResources().getDisplayMetrics().widthPixels;
	deviceHeight = getResources().getDisplayMetrics().heightPixels;
	if (LeafFallingService.screenWidth == 0) 
	{
		LeafFallingService.screenWidth = deviceWidth;
		LeafFallingService.screenHeight = deviceHeight;
	}
	PackageManager manager = getApplicationContext().getPackageManager();
    hasFrontCamera = manager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    hasCamera = manager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
    slideLeftAnimAlt = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left1);
    slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
    slideRightAnimAlt = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right1);
    mainRelLayout = findViewById(R.id.main_rel);
    linearLayout = findViewById(R.id.linear);
    
    cameraImageLayout = findViewById(R.id.cameraimage);
    galleryImageLayout = findViewById(R.id.galleryimage);
    galleryIcon = findViewById(R.id.gallery1);
    cameraIcon = findViewById(R.id.camera);
    
    
    linearLayout1 = findViewById(R.id.linear11);
    cameraImageLayout1 = findViewById(R.id.cameraimage1);
    galleryImageLayout1 = findViewById(R.id.galleryimage1);
    galleryIcon1 = findViewById(R.id.gallery11);
    cameraIcon1 = findViewById(R.id.camera1);
    
    
    // mainImage is the view every background choice updates, whether bundled or picked.
    mainRelative = findViewById(R.id.main_relative);
    animView = findViewById(R.id.anim_view);
    animViewAlt = findViewById(R.id.anim_view1);
    applyText = findViewById(R.id.apply);
    applyTextAlt = findViewById(R.id.apply1);
    cancelButton = findViewById(R.id.cancel);
    mainImage = findViewById(R.id.main_image);
    bottomLayout = findViewById(R.id.bottomMainRelativeLayout);
    collageScroll1 = findViewById(R.id.collageH1);
    collageScroll2 = findViewById(R.id.collageH2);
    collageScroll3 = findViewById(R.id.collageH3);
    framesLayout=findViewById(R.id.frames);
    addBgPhotoLayout=findViewById(R.id.addbgpht);
    galleryLayout=findViewById(R.id.gallery);
    textPanel=findViewById(R.id.text);
    textPanelAlt=findViewById(R.id.text1);
    applyLayout = findViewById(R.id.applyRelative);
    applyLayoutAlt = findViewById(R.id.applyRelative1);
    
    // These Animation objects are shared fields: framesLayout uses whatever doneUpAnim holds at
    // click time, which the text panels and onBackPressed replace with fresh loads.
    pushRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_in2);
    layoutUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_up);
	layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_down);
	doneUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
    // buttonAnim is started on addBgPhotoLayout and the first pair of picker icons,
    // buttonAnimGallery on galleryLayout and the second pair; each group shares one object and one
    // end listener.
    buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_anim);
    buttonAnimGallery = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_anim);
    bgButton0=findViewById(R.id.bg0);
    bgButton1=findViewById(R.id.bg1);
    bgButton2=findViewById(R.id.bg2);
    bgButton3=findViewById(R.id.bg3);
    bgButton4=findViewById(R.id.bg4);
    bgButton5=findViewById(R.id.bg5);
    bgButton6=findViewById(R.id.bg6);
    bgButton7=findViewById(R.id.bg7);
    bgButton8=findViewById(R.id.bg8);
    bgButton9=findViewById(R.id.bg9);
    bgButton10=findViewById(R.id.bg10);
    bgButton11=findViewById(R.id.bg11);
    bgButton12=findViewById(R.id.bg12);
    // Twenty first-row and twenty second-row frame buttons, each field matching the view id of the
    // same name.
    frameButton1=findViewById(R.id.frame1);
    frameButton2=findViewById(R.id.frame2); 
    frameButton3=findViewById(R.id.frame3);
    frameButton4=findViewById(R.id.frame4);
    frameButton5=findViewById(R.id.frame5); 
    frameButton6=findViewById(R.id.frame6);
    frameButton7=findViewById(R.id.frame7);
    frameButton8=findViewById(R.id.frame8); 
    frameButton9=findViewById(R.id.frame9);
    frameButton10=findViewById(R.id.frame10);
    frameButton11=findViewById(R.id.frame11);
    frameButton12=findViewById(R.id.frame12);
    frameButton13=findViewById(R.id.frame13);
    frameButton14=findViewById(R.id.frame14);
    frameButton15=findViewById(R.id.frame15);
    frameButton16=findViewById(R.id.frame16);
    frameButton17=findViewById(R.id.frame17);
    frameButton18=findViewById(R.id.frame18); 
    frameButton19=findViewById(R.id.frame19);
    frameButton20=findViewById(R.id.frame20); 
    
    frameButton21=findViewById(R.id.frame21);
    frameButton22=findViewById(R.id.frame22);
    frameButton23=findViewById(R.id.frame23); 
    frameButton24=findViewById(R.id.frame24);
    frameButton25=findViewById(R.id.frame25); 
    frameButton26=findViewById(R.id.frame26);
    frameButton27=findViewById(R.id.frame27);
    frameButton28=findViewById(R.id.frame28); 
    frameButton29=findViewById(R.id.frame29);
    frameButton210=findViewById(R.id.frame210); 
    frameButton211=findViewById(R.id.frame211); 
    frameButton212=findViewById(R.id.frame212);
    frameButton213=findViewById(R.id.frame213);
    frameButton214=findViewById(R.id.frame214); 
    frameButton215=findViewById(R.id.frame215);
    frameButton216=findViewById(R.id.frame216); 
    frameButton217=findViewById(R.id.frame217);
    frameButton218=findViewById(R.id.frame218);
    frameButton219=findViewById(R.id.frame219);
    frameButton220=findViewById(R.id.frame220);
    // Choice 1 in each row starts highlighted, matching the initial frameChoiceA and frameChoiceB
    // of 1.
    frameButton1.setBackgroundResource(R.drawable.shape);
    frameButton21.setBackgroundResource(R.drawable.shape);
    // Picking frame 1 of the first row also builds AnimatedView111.frameBitmap: the slectpic
    // drawable cut by the mask drawable and placed in the ovm1 frame at an offset derived from the
    // screen size.
    frameButton1.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=1;
			
			// The casts truncate the offsets: a screenWidth of 1080 gives 1080 / 550.97, about
			// 1.96, so 1 pixel, and a screenHeight of 1920 gives 1920 / 690.97, about 2.78, so 2
			// pixels.
			AnimatedView111.frameBitmap=applyFrameMask(getResources(),BitmapFactory.decodeResource(getResources(), R.drawable.slectpic),BitmapFactory.decodeResource(getResources(), R.drawable.mask),R.drawable.ovm1,(int)(screenWidth/550.9714286),(int)(screenHeight/690.9666667),0);
			// The chosen button gets the shape drawable; the other nineteen in the row get color
			// 0, a fully transparent background.
			frameButton1.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});

    //ovm1
    frameButton21.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=1;
			// The decoded photo and mask are locals that only feed applyFrameMask, which builds
			// AnimatedView.frame from the same drawables and offsets as frame 1 of the first row.
			Bitmap photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slectpic);
			Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask);
			AnimatedView.frame=applyFrameMask(getResources(),photoBitmap,maskBitmap,R.drawable.ovm1,(int)(screenWidth/550.9714286),(int)(screenHeight/690.9666667),0);
			frameButton21.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    // From frame 2 on, the handlers only record the choice and move the highlight; no frame bitmap
    // is built here.
    frameButton22.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=2;
		
			frameButton22.setBackgroundResource(R.drawable.shape);
			frameButton21.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton23.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=3;
		
			// The clear list names the nineteen other buttons, with frameButton21 moved into the
			// chosen button's slot, so every button of the row except the chosen one loses its
			// highlight.
			frameButton23.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton24.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=4;
		
			frameButton24.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton25.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=5;
		
			frameButton25.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton26.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=6;
		
			frameButton26.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton27.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=7;
		
			frameButton27.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton28.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=8;
		
			frameButton28.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton29.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=9;
		
			frameButton29.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton210.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			// After the row digit 2 comes the choice number, so frameButton210 sets 10 and
			// frameButton220 below sets 20.
			frameChoiceB=10;
		
			frameButton210.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton211.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=11;
		
			frameButton211.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton212.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=12;
		
			frameButton212.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton213.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=13;
		
			frameButton213.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton214.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=14;
		
			frameButton214.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton215.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=15;
		
			frameButton215.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton216.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=16;
		
			frameButton216.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton217.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=17;
		
			frameButton217.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton218.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=18;
		
			frameButton218.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton219.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=19;
		
			frameButton219.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);
			frameButton220.setBackgroundColor(0);

		}
	});
    frameButton220.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceB=20;
		
			frameButton220.setBackgroundResource(R.drawable.shape);
			frameButton22.setBackgroundColor(0);
			frameButton23.setBackgroundColor(0);
			frameButton24.setBackgroundColor(0);
			frameButton25.setBackgroundColor(0);
			frameButton26.setBackgroundColor(0);
			frameButton27.setBackgroundColor(0);
			frameButton28.setBackgroundColor(0);
			frameButton29.setBackgroundColor(0);
			frameButton210.setBackgroundColor(0);
			frameButton211.setBackgroundColor(0);
			frameButton212.setBackgroundColor(0);
			frameButton213.setBackgroundColor(0);
			frameButton214.setBackgroundColor(0);
			frameButton215.setBackgroundColor(0);
			frameButton216.setBackgroundColor(0);
			frameButton217.setBackgroundColor(0);
			frameButton218.setBackgroundColor(0);
			frameButton219.setBackgroundColor(0);
			frameButton21.setBackgroundColor(0);

		}
	});
    // First-row handlers for frames 2 to 20 mirror the second row: they set frameChoiceA and move
    // the highlight without building a bitmap.
    frameButton2.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=2;
			frameButton2.setBackgroundResource(R.drawable.shape);
			frameButton1.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton3.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=3;
		
			// As in the second row, frameButton1 takes the chosen button's slot in the clear list,
			// so all nineteen others are cleared.
			frameButton3.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton4.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=4;
		
			frameButton4.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton5.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=5;
		
			frameButton5.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton6.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=6;
		
			frameButton6.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton7.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=7;
		
			frameButton7.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton8.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=8;
		
			frameButton8.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton9.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=9;
		
			frameButton9.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton10.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=10;
		
			frameButton10.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton11.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=11;
		
			frameButton11.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton12.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=12;
		
			frameButton12.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton13.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=13;
		
			frameButton13.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton14.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=14;
		
			frameButton14.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton15.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=15;
		
			frameButton15.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton16.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=16;
		
			frameButton16.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton17.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=17;
		
			frameButton17.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton18.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=18;
		
			frameButton18.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton19.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=19;
		
			frameButton19.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);
			frameButton20.setBackgroundColor(0);

		}
	});
    frameButton20.setOnClickListener(new OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			frameChoiceA=20;
		
			frameButton20.setBackgroundResource(R.drawable.shape);
			frameButton2.setBackgroundColor(0);
			frameButton3.setBackgroundColor(0);
			frameButton4.setBackgroundColor(0);
			frameButton5.setBackgroundColor(0);
			frameButton6.setBackgroundColor(0);
			frameButton7.setBackgroundColor(0);
			frameButton8.setBackgroundColor(0);
			frameButton9.setBackgroundColor(0);
			frameButton10.setBackgroundColor(0);
			frameButton11.setBackgroundColor(0);
			frameButton12.setBackgroundColor(0);
			frameButton13.setBackgroundColor(0);
			frameButton14.setBackgroundColor(0);
			frameButton15.setBackgroundColor(0);
			frameButton16.setBackgroundColor(0);
			frameButton17.setBackgroundColor(0);
			frameButton18.setBackgroundColor(0);
			frameButton19.setBackgroundColor(0);
			frameButton1.setBackgroundColor(0);

		}
	});
    // Opens the first frame panel: every visible picker view slides out, the bottom bar hides,
    // collageScroll1 pushes in and the apply bar comes up; panelState becomes stateCollage1 so
    // back, cancel or applyText can close it.
    framesLayout.setOnClickListener(new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			 // Each picker view is checked before animating, so one that is already hidden does
			 // not replay its slide-out.
			 if(galleryImageLayout.getVisibility()==View.VISIBLE)
				{
					galleryImageLayout.startAnimation(slideRightAnimAlt);
					galleryImageLayout.setVisibility(View.INVISIBLE);;	
				}
				if(cameraImageLayout.getVisibility()==View.VISIBLE)
				{
					cameraImageLayout.startAnimation(slideLeftAnimAlt);
					cameraImageLayout.setVisibility(View.INVISIBLE);	
				}
				if(galleryImageLayout1.getVisibility()==View.VISIBLE)
    			{
    				galleryImageLayout1.startAnimation(slideRightAnimAlt);
    				galleryImageLayout1.setVisibility(View.INVISIBLE);;	
    			}
    			if(cameraImageLayout1.getVisibility()==View.VISIBLE)
    			{
    				cameraImageLayout1.startAnimation(slideLeftAnimAlt);
    				cameraImageLayout1.setVisibility(View.INVISIBLE);	
    			}
		
		// The bottom bar hides without an animation here; closing the panel brings it back with
		// layoutUpAnim.
		bottomLayout.setVisibility(View.INVISIBLE);
		collageScroll1.startAnimation(pushRightAnim);
		collageScroll1.setVisibility(View.VISIBLE);
		
		applyLayout.setVisibility(View.VISIBLE);
		applyLayout.setAnimation(doneUpAnim);
		panelState = stateCollage1;
	}
	});
	
	// Sends the user to the system's live wallpaper screen and then tries to show the interstitial
	// ad. The long toast saying the wallpaper is set appears before that screen opens, whatever
	// the user then does there.
	applyTextAlt.setOnClickListener(new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			
			Toast.makeText(getApplicationContext(), "wallpaper is set", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			
			// Above API 16 the action and extra strings are the values of
			// WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER and EXTRA_LIVE_WALLPAPER_COMPONENT,
			// which open the preview for the named component.
			if(Build.VERSION.SDK_INT > 16)
			{
				final String CHANGE_LIVE_WALLPAPER = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER";	
				intent.setAction(CHANGE_LIVE_WALLPAPER);
				// The component is this package plus LeafFallingService's canonical class name.
				intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",

						new ComponentName(Photoanimation.this, LeafFallingService.class
								.getCanonicalName()));
				}
			
			else
			{
				// At API 16 and below the general live wallpaper chooser is opened instead, with a
				// short custom toast from the photo_toast layout, centered vertically, shown in
				// addition to the long toast above.
				intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

	    		LayoutInflater inflater = getLayoutInflater();
	    		View layout = inflater.inflate(R.layout.photo_toast, 
	    		                               (ViewGroup) findViewById(R.id.custom_toast_layout));

	    		Toast toast = new Toast(getApplicationContext());
	    		toast.setDuration(Toast.LENGTH_SHORT);
	    		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	    		toast.setView(layout);
	    		toast.show();
			}
			startActivity(intent);
			// The ad is shown right after the wallpaper screen is started, and only if one has
			// finished loading.
			showInterstitialAd();
		}
	});
	
	
// Closes any open panel the same way for all three states, hiding all three scroll panels. The
// checks are separate ifs, but each block sets panelState to stateDefault, which none of the later
// checks match, so at most one block runs per click, and none when no panel is open.
applyText.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		// Fresh animations on each click, as in onBackPressed.
		layoutUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_up);
		layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_down);
		doneDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_down);
		doneUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
		if(panelState == stateCollage1)
		{
			
			collageScroll1.setVisibility(View.INVISIBLE);
			collageScroll2.setVisibility(View.INVISIBLE);
			collageScroll3.setVisibility(View.INVISIBLE);
			bottomLayout.setAnimation(layoutUpAnim);
	    	bottomLayout.setVisibility(View.VISIBLE);
	    	applyLayout.setVisibility(View.INVISIBLE);
	    	applyTextAlt.setVisibility(View.VISIBLE);
	    	applyLayout.setAnimation(doneDownAnim);
			panelState = stateDefault;
			
		}
		
		
		if(panelState == stateCollage2)
		{
			collageScroll1.setVisibility(View.INVISIBLE);
			collageScroll2.setVisibility(View.INVISIBLE);
			collageScroll3.setVisibility(View.INVISIBLE);
			bottomLayout.setAnimation(layoutUpAnim);
	    	bottomLayout.setVisibility(View.VISIBLE);
	    	applyLayout.setVisibility(View.INVISIBLE);
	    	applyTextAlt.setVisibility(View.VISIBLE);
	    	applyLayout.setAnimation(doneDownAnim);
			
			panelState = stateDefault;
		}
		
		if(panelState == stateCollage3)
		{
			collageScroll1.setVisibility(View.INVISIBLE);
			collageScroll2.setVisibility(View.INVISIBLE);
			collageScroll3.setVisibility(View.INVISIBLE);
			bottomLayout.setAnimation(layoutUpAnim);
	    	bottomLayout.setVisibility(View.VISIBLE);
	    	applyLayout.setVisibility(View.INVISIBLE);
	    	applyTextAlt.setVisibility(View.VISIBLE);
	    	applyLayout.setAnimation(doneDownAnim);
			
			panelState = stateDefault;
			
		}
	}
});

// Opens the third panel, collageScroll3, after sliding out any visible picker view and showing
// both animation views; panelState becomes stateCollage3, which back and applyText close.
textPanelAlt.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		if(galleryImageLayout.getVisibility()==View.VISIBLE)
		{
			galleryImageLayout.startAnimation(slideRightAnimAlt);
			galleryImageLayout.setVisibility(View.INVISIBLE);;	
		}
		if(cameraImageLayout.getVisibility()==View.VISIBLE)
		{
			cameraImageLayout.startAnimation(slideLeftAnimAlt);
			cameraImageLayout.setVisibility(View.INVISIBLE);	
		}
		if(galleryImageLayout1.getVisibility()==View.VISIBLE)
		{
			galleryImageLayout1.startAnimation(slideRightAnimAlt);
			galleryImageLayout1.setVisibility(View.INVISIBLE);;	
		}
		if(cameraImageLayout1.getVisibility()==View.VISIBLE)
		{
			cameraImageLayout1.startAnimation(slideLeftAnimAlt);
			cameraImageLayout1.setVisibility(View.INVISIBLE);	
		}
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		// A fresh doneUpAnim replaces the shared field before use, so the apply bar gets an unused
		// animation object.
		doneUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
		layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_down);
		applyLayout.setVisibility(View.VISIBLE);
		applyLayout.setAnimation(doneUpAnim);
		collageScroll3.setVisibility(View.VISIBLE);
		collageScroll3.startAnimation(pushRightAnim);
		
		bottomLayout.setVisibility(View.INVISIBLE);
		panelState = stateCollage3;
	}
});
// The cancel button behaves like the back key: it closes the open panel, or leaves the activity
// when no panel is open.
cancelButton.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		onBackPressed();
	}
});
// Same steps as textPanelAlt, opening collageScroll2 and setting stateCollage2.
textPanel.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		if(galleryImageLayout.getVisibility()==View.VISIBLE)
		{
			galleryImageLayout.startAnimation(slideRightAnimAlt);
			galleryImageLayout.setVisibility(View.INVISIBLE);;	
		}
		if(cameraImageLayout.getVisibility()==View.VISIBLE)
		{
			cameraImageLayout.startAnimation(slideLeftAnimAlt);
			cameraImageLayout.setVisibility(View.INVISIBLE);	
		}
		if(galleryImageLayout1.getVisibility()==View.VISIBLE)
		{
			galleryImageLayout1.startAnimation(slideRightAnimAlt);
			galleryImageLayout1.setVisibility(View.INVISIBLE);;	
		}
		if(cameraImageLayout1.getVisibility()==View.VISIBLE)
		{
			cameraImageLayout1.startAnimation(slideLeftAnimAlt);
			cameraImageLayout1.setVisibility(View.INVISIBLE);	
		}
		
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		doneUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done_layout_up);
		layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_down);
		applyLayout.setVisibility(View.VISIBLE);
		applyLayout.setAnimation(doneUpAnim);
		collageScroll2.startAnimation(pushRightAnim);
		collageScroll2.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.INVISIBLE);
		panelState = stateCollage2;
	}
});
// Highlights bgButton0 and opens the image picker with request code 12; the picked image replaces
// selectedBitmap and mainImage's picture in onActivityResult.
bgButton0.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		bgButton0.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		
		 intent.setType("image/*");
		 startActivityForResult(intent, gallery);
    } 
});
// Default background until a button is pressed, decoded once here at full size.
selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f16);
  
// bgButton1 starts highlighted.
bgButton1.setBackgroundResource(R.drawable.shape);
// The bundled background handlers share one pattern: move the highlight, show a drawable in
// mainImage, decode the same drawable into selectedBitmap, and make both animation views visible.
// bgButton1 uses f3.
bgButton1.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton1.setBackgroundResource(R.drawable.shape);
		bgButton0.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		// setColorFilter with color 0 applies a fully transparent color, which leaves the image as
		// drawn; the later handlers clear mainImage's background color instead.
		mainImage.setColorFilter(0);
		mainImage.setImageResource(R.drawable.f3);
		// Each click decodes the drawable again at full resolution, so every click allocates a new
		// bitmap.
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f3);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});

// Drawables by button: bgButton2 f7, bgButton3 f11, bgButton4 f17, bgButton5 f14, bgButton6 f9,
// bgButton7 f16, bgButton8 f15, bgButton9 f12, bgButton10 f10, bgButton11 f8, bgButton12 f13.
bgButton2.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		mainImage.setBackgroundColor(0);
		bgButton2.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f7);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f7);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton3.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton3.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f11);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f11);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton4.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton4.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f17);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f17);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton5.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton5.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f14);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f14);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton6.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton6.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f9);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f9);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton7.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton7.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		// f16 is the same drawable onCreate decodes as the default selectedBitmap.
		mainImage.setImageResource(R.drawable.f16);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f16);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton8.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton8.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f15);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f15);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton9.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton9.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f12);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f12);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton10.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		bgButton10.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f10);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f10);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton11.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton11.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		bgButton12.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f8);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f8);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
bgButton12.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		
		bgButton12.setBackgroundResource(R.drawable.shape);
		bgButton1.setBackgroundColor(0);
		bgButton2.setBackgroundColor(0);
		bgButton3.setBackgroundColor(0);
		bgButton4.setBackgroundColor(0);
		bgButton5.setBackgroundColor(0);
		bgButton6.setBackgroundColor(0);
		bgButton7.setBackgroundColor(0);
		bgButton8.setBackgroundColor(0);
		bgButton9.setBackgroundColor(0);
		bgButton10.setBackgroundColor(0);
		bgButton11.setBackgroundColor(0);
		bgButton0.setBackgroundColor(0);
		mainImage.setBackgroundColor(0);
		mainImage.setImageResource(R.drawable.f13);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f13);
		animViewAlt.setVisibility(View.VISIBLE);
		animView.setVisibility(View.VISIBLE);
		
    }
});
// Sets cameraAction to 1 before starting buttonAnim, so when the animation ends its listener opens
// the gallery with request 3 for the first photo.
addBgPhotoLayout.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
	
		cameraAction=1;
		addBgPhotoLayout.startAnimation(buttonAnim);
    }
});

// Second-photo counterpart: galleryAction 1, then buttonAnimGallery, ending in a gallery pick with
// request 6.
galleryLayout.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) 
	{
		galleryAction=1; 	
		galleryLayout.startAnimation(buttonAnimGallery);
	}
});
// The pickers over the photo: camera sets 2, gallery 1, and the icon's animation starts the source.
cameraImageLayout.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) { cameraAction=2; cameraIcon.startAnimation(buttonAnim); }
});
galleryImageLayout.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) { cameraAction=1; galleryIcon.startAnimation(buttonAnim); }
});
cameraImageLayout1.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) { galleryAction=2; cameraIcon1.startAnimation(buttonAnimGallery); }
});
galleryImageLayout1.setOnClickListener(new View.OnClickListener() 
{
	public void onClick(View v) { galleryAction=1; galleryIcon1.startAnimation(buttonAnimGallery); }
});

// Runs when buttonAnim ends on any of the three views it is started on, and acts on cameraAction
// as it stands at that moment, so the last click before the end decides.
buttonAnim.setAnimationListener(new AnimationListener() 
{
	
	@Override
	public void onAnimationStart(Animation animation) 
	{
		
	}
	
	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		
		// The initial 0 reaches the default branch and starts nothing.
		switch (cameraAction)
    	{
    	case 1:
    	{
		    	
		    	// Request 3 copies the picked image into tempPhotoFile and opens the crop screen
		    	// for the first photo.
		    	startActivityForResult(new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),3);
		    	
    	} 
    	break;
    	case 2:
    	{
			// launchCamera checks cameraAction and the camera features again before starting
			// request 1.
			launchCamera();
    	}
    	break;
    	
    	default:
    	break;
		}
	}

});
// Second-photo counterpart keyed on galleryAction: 1 opens the gallery with gallery1 (6), and 2
// calls launchCameraAlt, which sends request 4.
buttonAnimGallery.setAnimationListener(new AnimationListener() 
{
	
	@Override
	public void onAnimationStart(Animation animation) 
	{
		
	}
	
	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		
		switch (galleryAction)
    	{
    	case 1:
    	{
			startActivityForResult(new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),gallery1);
			
    	} 
    	break;
    	case 2:
    	{
    		launchCameraAlt();
    	}
    	break;
    	
    	default:
    	break;
		}
	}

});
}
// Create, setup and request the ad
private InterstitialAd interstitialAd;
/**
 * The object is built on the first onResume, and loadAd() is called on it on every onResume. All
 * listener methods are empty, so no load outcome is acted on.
 */
private void loadInterstitialAd() {
	// Later calls reuse the same object and only ask it to load again.
	if (interstitialAd != null) {
		interstitialAd.loadAd();
		return;
	}
	// The placement id comes from the fb_interstitial string resource.
	interstitialAd = new InterstitialAd(Photoanimation.this,getResources().getString(R.string.fb_interstitial));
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
	// The first load starts right after the listener is attached.
	interstitialAd.loadAd();
	}
/**
 * Does nothing until onResume has run at least once, since the field stays null until then, or
 * when isAdLoaded() returns false.
 */
private void showInterstitialAd()
{
if (interstitialAd != null && interstitialAd.isAdLoaded()) {
    interstitialAd.show();
}

}
@Override
protected void onResume() {
	super.onResume();
	// Loading after super.onResume means each return to this screen loads the interstitial again.
	loadInterstitialAd();
}

}
