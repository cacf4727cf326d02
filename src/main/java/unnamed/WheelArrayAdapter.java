package unnamed;

import android.content.Context;

/**
 * A wheel adapter over an array: each item shows its element's text.
 */
public class WheelArrayAdapter<T> extends TextWheelAdapter {

    protected final T[] items;

    public WheelArrayAdapter(Context context, T[] items, int itemResourceId, int itemTextResourceId) {
        super(context, itemResourceId, itemTextResourceId);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
