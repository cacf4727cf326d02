package com.ixratia.ucar.third.spinnerwheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A wheel drawn through two bitmaps: its items, dimmed away from the middle by a gradient mask
 * (applyShadowGradient), and the dividers around the middle item. Subclasses draw along their
 * axis (drawWheel).
 */
public abstract class AbstractWheelView extends AbstractWheel {

    /** How much the items away from the middle are dimmed (0 to 255). */
    protected int itemsDimmedAlpha = 50;

    /** How much of an item may show beyond the visible ones, in percent of an item. */
    protected int itemOffsetPercent = 10;

    /** The space left on either side of the items, in pixels. */
    protected int itemsPadding = 10;

    /** Drawn above and below the middle item. */
    protected Drawable selectionDivider;

    protected Paint itemsPaint;

    protected Paint separatorsPaint;

    protected Bitmap itemsBitmap;

    protected Bitmap separatorsBitmap;

    public AbstractWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectionDivider = new ColorDrawable(0xFFDDDDDD);
        itemsPaint = new Paint();
        // the mask keeps the items where it is opaque
        itemsPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        separatorsPaint = new Paint();
        separatorsPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        separatorsPaint.setAlpha(255);
    }

    /**
     * Sets the mask that dims the items away from the middle: opaque 1 shows only the middle
     * item clearly, 0 dims the others by itemsDimmedAlpha.
     */
    public abstract void applyShadowGradient(float opaque);

    /**
     * Draws the items and the dividers.
     */
    public abstract void drawWheel(Canvas canvas);

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width <= 0 || height <= 0) {
            return;
        }
        itemsBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        separatorsBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        applyShadowGradient(1.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || itemsBitmap == null) {
            return;
        }
        if (rebuildItems()) {
            measureItemsLayout();
        }
        layoutItemsLayout();
        drawWheel(canvas);
    }
}
