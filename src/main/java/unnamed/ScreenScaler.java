package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Sizes written in pixels of the 750-pixel-wide design, scaled to this screen's width.
 */
public class ScreenScaler {
    private static final float DESIGN_WIDTH = 750f;

    private static float scale() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    /**
     * Sets the view's padding from design pixels.
     */
    public static void setScaledPadding(View view, int left, int top, int right, int bottom) {
        float scale = scale();
        view.setPadding((int) (left * scale), (int) (top * scale), (int) (right * scale), (int) (bottom * scale));
    }

    /**
     * Sets the text size from design pixels.
     */
    public static void setTextSize(TextView view, float designPx) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, designPx * scale());
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Measures the view at its wanted size, so its measured height can be read before layout.
     */
    public static void measureChild(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
