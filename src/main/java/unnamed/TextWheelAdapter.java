package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter whose items are texts: each item is the given layout (or a plain text view)
 * with getItemText(index) in its text view. Subclasses give the count and may give the view
 * under the names they use: the wheel asks getItemsCount, which passes on to getItemCount and
 * getCount, and getItem, which passes on to getItemView and getView, unless overridden.
 */
public abstract class TextWheelAdapter implements WheelViewAdapter {

    protected final Context context;

    /** The layout of an item, or 0 for a plain text view. */
    protected final int itemResourceId;

    /** The text view in the item's layout, or 0 when the layout is the text view. */
    protected int itemTextResourceId;

    protected TextWheelAdapter(Context context, int itemResourceId, int itemTextResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    /**
     * The id of the TextView in the item layout that shows the item's text (0: the item is the
     * TextView).
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    @Override
    public int getItemsCount() {
        return getItemCount();
    }

    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return 0;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return getItemView(index, convertView, parent);
    }

    public View getItemView(int index, View convertView, ViewGroup parent) {
        return getView(index, convertView, parent);
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : newItemView(parent);
        TextView textView = itemTextResourceId != 0 ? (TextView) view.findViewById(itemTextResourceId) : (TextView) view;
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return view;
    }

    private View newItemView(ViewGroup parent) {
        if (itemResourceId != 0) {
            return LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(Color.DKGRAY);
        textView.setPadding(0, 12, 0, 12);
        return textView;
    }
}
