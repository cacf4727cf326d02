/*
 * Draws text with an outline by keeping a second, private TextView that renders the same text with
 * a stroke-style paint underneath this view's normal text. Each constructor creates the companion
 * view with the same attributes, and init then configures it. After that it is kept in step by
 * mirroring layout params, text, measure and layout calls. Most methods first consult PatchProxy
 * and skip their body when it reports isSupported.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.AppResources2;

/**
 * 带描边效果的文字控件，描边由底层的另一个TextView绘制
 */

public class StrokeTextView extends TextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never added to a view hierarchy; it is only measured, laid out and drawn through the
     * overrides below.
     */
    private TextView strokeView = null;
    private int strokeColor = Color.WHITE;
    /**
     * These defaults are used by the one-argument constructor, which has no attributes to read.
     */
    private float strokeWidth = 4.0f;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        readStrokeAttributes(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs, defStyle);
        readStrokeAttributes(context, attrs);
        init();
    }

    private void readStrokeAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 5077, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources2.Styleable.SwitchButtonAttrs);
        if (a != null) {
            strokeColor = a.getColor(AppResources2.Styleable.StrokeTextView_strokeColor, Color.WHITE);
            // When the attribute is absent the width falls back to 0, not to the field's 4.0
            // default.
            strokeWidth = a.getDimension(AppResources2.Styleable.StrokeTextView_strokeWidth, 0);
            // The TypedArray is recycled right after reading, as the platform requires.
            a.recycle();
        }
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Switching the companion paint to STROKE makes it draw only glyph outlines, at
        // strokeWidth and in strokeColor.
        TextPaint tp = strokeView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        // Gravity is copied once here; later gravity changes on this view are not mirrored.
        strokeView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 5079, new Class[]{ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 5080, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CharSequence txt = strokeView.getText();
        // Text is copied across only during measurement, so a setText on this view reaches the
        // outline after the next measure pass; postInvalidate then requests a redraw with the new
        // outline.
        if (txt == null || !txt.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 5081, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5082, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The outline is drawn first and the normal text on top, so the fill covers the inner half
        // of the stroke and only the outer edge shows.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }
}
