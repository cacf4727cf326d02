package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * What a wheel (com.ixratia.ucar.third.spinnerwheel.AbstractWheel) shows: how many items and
 * the view of each.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view of the item at index; convertView is a view to reuse, or null.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
