/*
 * Draws text with a StaticLayout whose width is the text's measured width, so its intrinsic size
 * follows the text and size setting. The paint's colour tracks a ColorStateList through drawable
 * state changes. The layout is built only by refreshLayout, or by setRawTextSize when the size
 * changes. Until then, draw does nothing and both intrinsic sizes are -1.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A drawable that draws a text on one line, sized to the text: CategoryTabStrip draws the
 * selected tab's title with it in the highlight colour, clipped to the indicator. Set text, then
 * refreshLayout (or setRawTextSize, which lays it out again) before asking the intrinsic size.
 */
public class TextDrawable extends Drawable {

    public final Resources resources;

    public CharSequence text = "";

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private ColorStateList textColor = ColorStateList.valueOf(Color.BLACK);

    private StaticLayout layout;

    public TextDrawable(Context context) {
        resources = context.getResources();
        paint.density = resources.getDisplayMetrics().density;
        // Default size is 15sp in pixels, scaled by the display metrics; with a scaled density of
        // 2 this gives 30px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, resources.getDisplayMetrics()));
        paint.setColor(textColor.getDefaultColor());
    }

    /**
     * Lays the current text out again with the current size.
     */
    public void refreshLayout() {
        // A null text is laid out as empty rather than failing in measurement.
        CharSequence shown = text == null ? "" : text;
        // Rounding up keeps the layout at least as wide as the text (41.3 becomes 42), so it does
        // not wrap.
        int width = (int) Math.ceil(Layout.getDesiredWidth(shown, paint));
        layout = new StaticLayout(shown, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        invalidateSelf();
    }

    /**
     * The text size in pixels.
     */
    public void setRawTextSize(float size) {
        // An unchanged size skips rebuilding the layout.
        if (size != paint.getTextSize()) {
            paint.setTextSize(size);
            refreshLayout();
        }
    }

    public void setTextColor(ColorStateList color) {
        textColor = color;
        // Uses the colour for the current state, or the list's default when no state matches.
        paint.setColor(color.getColorForState(getState(), color.getDefaultColor()));
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return textColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = textColor.getColorForState(state, textColor.getDefaultColor());
        // Returning false tells the framework nothing visible changed, so no redraw is needed.
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 reports no intrinsic size before the first layout.
        return layout == null ? -1 : layout.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return layout == null ? -1 : layout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        Rect bounds = getBounds();
        int save = canvas.save();
        // The layout draws from its own origin, so it is shifted to the bounds' top-left corner;
        // restoreToCount then undoes the shift.
        canvas.translate(bounds.left, bounds.top);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Text leaves the pixels around its glyphs transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
