/*
 * Keeps the chosen count both in value and in the preference store. The dialog view is built in
 * code each time it opens and is bound from the stored int. Its label follows the bar as it moves,
 * and the number is written back only on OK. Bar positions 0 to 49 stand for counts 1 to 50.
 */
package zenvenex.lovelivewallpaper.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import zenvenex.lovelivewallpaper.LeafSettingsActivity;

/**
 * A preference whose dialog holds a SeekBar from 1 to 50 and shows the number it is set to. OK
 * stores that number as an int under the preference's key; Cancel keeps the stored one.
 */
public class SeekBarDialogPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private static final int MIN = 1;
    private static final int MAX = 50;

    /**
     * Starting at the app default gives getPersistedInt a fallback when nothing is stored yet.
     */
    private int value = LeafSettingsActivity.defaultBubbleNumber;
    private SeekBar seekBar;
    private TextView valueText;

    public SeekBarDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Reads android:defaultValue as an int, falling back to the app default; the cast in
        // onSetInitialValue relies on it being an Integer.
        return a.getInt(index, LeafSettingsActivity.defaultBubbleNumber);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            // When nothing is stored yet, this keeps the current value.
            value = getPersistedInt(value);
        } else {
            value = (Integer) defaultValue;
            // Without a stored value, the XML default is stored at once, so the engine reads the
            // same number.
            persistInt(value);
        }
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2, padding is 32 px.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        valueText = new TextView(getContext());
        valueText.setGravity(Gravity.CENTER_HORIZONTAL);
        valueText.setTextSize(24);
        layout.addView(valueText);
        seekBar = new SeekBar(getContext());
        // SeekBar counts from 0, so its progress is the number less MIN.
        seekBar.setMax(MAX - MIN);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar);
        return layout;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Read again on each open, so a value changed elsewhere shows.
        value = getPersistedInt(value);
        // A count of 20 sets position 19.
        seekBar.setProgress(value - MIN);
        // Set directly because setProgress calls onProgressChanged only when the position actually
        // changes.
        valueText.setText(String.valueOf(value));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // The bar is read on Cancel too, but the number is used only on OK and only if no change
        // listener vetoes it by returning false.
        int chosen = seekBar.getProgress() + MIN;
        if (positiveResult && callChangeListener(chosen)) {
            value = chosen;
            persistInt(value);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Runs for user drags and for setProgress alike, so the label always matches the bar.
        valueText.setText(String.valueOf(progress + MIN));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
