/*
 * Adds nothing to PreferenceCategory beyond the two-argument constructor, which inflating
 * preferences from XML needs.
 */
package zenvenex.lovelivewallpaper;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;

/**
 * The preference category that holds the heart settings, whose entries LeafSettingsActivity adds
 * and removes.
 */
public class UdinicPreferenceCategory extends PreferenceCategory {

    public UdinicPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
