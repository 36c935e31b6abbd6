/*
 * Binds each entry to a row of the given layout, reusing a recycled row when one is offered. The
 * row shows the image at the same index in imageIds and marks its CheckedTextView checked only at
 * selectedIndex.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import zenvenex.lovelivewallpaper.R;

/**
 * Fills one row of the given layout per entry: the entry's image and its text, checked on the
 * selected index.
 */
public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {
    private final int layout;
    private final int[] imageIds;
    private final int selectedIndex;

    public ImageArrayAdapter(Context context, int layout, CharSequence[] entries, int[] imageIds,
            int selectedIndex) {
        super(context, layout, entries);
        this.layout = layout;
        this.imageIds = imageIds;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated with attachToRoot false because the list attaches the returned row
        // itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ImageView image = row.findViewById(R.id.image);
        // imageIds must have at least as many items as entries, or this index throws.
        image.setImageResource(imageIds[position]);
        CheckedTextView text = row.findViewById(R.id.check);
        text.setText(getItem(position));
        // The state is set on every call, false included, because a recycled row still carries the
        // check of the entry it last showed; an index of -1 checks no row.
        text.setChecked(position == selectedIndex);
        return row;
    }
}
