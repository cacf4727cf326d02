package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the data-binding runtime's adapters: the View attributes the app's bindings set.
 */
public class ViewBindingAdapter {

    public static void setOnClick(View view, View.OnClickListener listener, boolean clickable) {
        view.setOnClickListener(listener);
        view.setClickable(clickable);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** The padding in pixels. */
    public static void setPaddingBottom(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.round(padding));
    }
}
