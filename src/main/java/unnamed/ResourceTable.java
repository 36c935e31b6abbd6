package unnamed;

import zenvenex.lovelivewallpaper.R;

/**
 * Names for the resource ids that aapt generates in R.
 */
public final class ResourceTable {
    public static final class Styleable {
        /** The attributes ImageListPreference reads: entryImages, a string array of drawable paths. */
        public static final int[] ImageListPreference = R.styleable.ImageListPreference;
    }
}
