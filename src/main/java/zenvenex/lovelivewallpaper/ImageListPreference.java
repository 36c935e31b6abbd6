/*
 * A list preference whose dialog shows an image with each entry. The constructor turns a string
 * array of image paths, named in the XML attributes, into drawable ids; onPrepareDialogBuilder
 * passes the entries, the ids and the stored selection to an ImageArrayAdapter.
 */
package zenvenex.lovelivewallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

import unnamed.ImageArrayAdapter;

public class ImageListPreference extends ListPreference {
 
    /**
     * Drawable ids, in the same order as the path array.
     */
    private int[] resourceIds = null;
 
    public ImageListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
 
        // Reads the attribute at index getIndexCount() - 1 of the styleable; with one attribute
        // set, that is index 0.
        CharSequence[] imagePaths = context.getResources().getStringArray(
                a.getResourceId(a.getIndexCount()-1, -1));
 
        this.resourceIds = new int[imagePaths.length];
        for( int i=0; i< imagePaths.length; i++) {
        	String path =  (String)imagePaths[i];
        	// Strip the folder prefix and file extension to get the drawable name
        	String name = path.substring(path.indexOf('/') + 1, path.lastIndexOf('.'));
            // getIdentifier returns 0 when no resource matches the name.
            this.resourceIds[i] = context.getResources()
                .getIdentifier( name,null, context.getPackageName());
            
        }       
         
        a.recycle();
    }
 
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        ImageArrayAdapter adapter = new ImageArrayAdapter(getContext(),
            R.layout.single_list_item,
            getEntries(),
            resourceIds,
            findIndexOfValue(getSharedPreferences().getString(getKey(), "1")));
 
        // ListPreference is the click listener, so a tap records the chosen index.
        builder.setAdapter(adapter, this);
 
        super.onPrepareDialogBuilder(builder);
    }
}
