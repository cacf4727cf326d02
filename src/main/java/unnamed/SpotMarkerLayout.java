/*
 * Lays out a circular icon and a stroked text label in one horizontal row, with the icon on the
 * left, or on the right when reversed. The second child gets a left margin of iconMargin pixels.
 * getAnchorX returns the icon's center as a fraction of the total width, so an anchor using it
 * sits on the icon.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.amap.pickupspot.ui.CircleImageView;
import com.amap.pickupspot.ui.StrokeTextView;

public class SpotMarkerLayout extends LinearLayout {

    private CircleImageView iconView;
    private StrokeTextView textView;
    private LinearLayout.LayoutParams iconParams;
    private LinearLayout.LayoutParams textParams;
    private float anchorX = 0;
    private float anchorY = 0;
    private Context context;

    private int iconMargin;
    private boolean reversed = false;

    public SpotMarkerLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The gap between icon and text, in pixels from PickupSpotUtils.dpToPx.
        iconMargin = PickupSpotUtils.dpToPx(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);

        iconView = new CircleImageView(context);
        iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        textView = new StrokeTextView(context);
        textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutChildren();
    }

    private void layoutChildren() {
        // The same two view objects are re-added in the new order, so the getters keep returning
        // the same instances.
        if (reversed) {
            textParams.leftMargin = 0;
            addView(textView, textParams);
            iconParams.leftMargin = iconMargin;
            addView(iconView, iconParams);
        } else {
            iconParams.leftMargin = 0;
            addView(iconView, iconParams);
            textParams.leftMargin = iconMargin;
            addView(textView, textParams);
        }
    }

    public CircleImageView getIconView() {
        return iconView;
    }

    public StrokeTextView getTextView() {
        return textView;
    }

    /**
     * Valid only after layout; with a width of 0 the float division gives NaN. For example, with
     * width 200 and icon width 40, the result is 20/200 = 0.1, or 180/200 = 0.9 when reversed.
     */
    public float getAnchorX() {
        int totalWidth = getWidth();  // 整个 layout 的宽度
        int iconWidth = iconView.getWidth(); // icon 的宽度
        float iconCenterX = 0;

        if (reversed) {
            // 文本在左，图标在右，图标中心的 x = 整体宽度 - (图标宽度 / 2)
            iconCenterX = totalWidth - iconWidth / 2f;
            anchorX = iconCenterX / totalWidth;
        } else {
            // 图标在左，文本在右，图标中心的 x = 图标宽度 / 2
            iconCenterX = iconWidth / 2f;
            anchorX = iconCenterX / totalWidth;
        }
        return anchorX;
    }

    /**
     * Always 0.5, the vertical middle, since the row is centered vertically.
     */
    public float getAnchorY() {
        anchorY = 0.5f;
        return anchorY;
    }

    /**
     * Rebuilds the row only when the value actually changes.
     */
    public void setReversed(boolean reversed) {
        if (this.reversed != reversed) {
            this.reversed = reversed;
            relayout();
        }
    }

    private void relayout() {
        removeAllViews();
        layoutChildren();
    }
}
