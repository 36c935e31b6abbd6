package zenvenex.lovelivewallpaper.views;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class SeekBarDialogPreference extends DialogPreference {
    public SeekBarDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
