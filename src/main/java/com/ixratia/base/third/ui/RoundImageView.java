/*
 * Image view that clips its drawing to a rectangle whose top two corners are rounded while the
 * bottom corners stay square. The constructor reads the corner radius (10dp by default) and a type
 * (1 by default) from XML attributes; type 0 forces a square size in onMeasure. The radius and
 * type survive state saving through a Bundle that also wraps the superclass state.
 */
package com.ixratia.base.third.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.ResourceIds;

/**
 * 顶部圆角的图片控件
 */
public class RoundImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RectF bounds;
    private int borderRadius;
    /**
     * 0 makes the view square in onMeasure; 1 records the full-size rectangle in onSizeChanged.
     */
    private int type;
    private int mWidth;
    private int mRadius;
    private Matrix mMatrix = new Matrix();
    private Paint paint = new Paint();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ResourceIds.Styleable.CustomViewAttrs);
        // The fallback converts 10dp to pixels for the current display, e.g. 30px at density 3.
        borderRadius = typedArray.getDimensionPixelSize(
                ResourceIds.Styleable.RoundImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics()));
        type = typedArray.getInt(ResourceIds.Styleable.RoundImageView_type, 1);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 548, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == 0) {
            // Example: a measured 200x120 view becomes a 120x120 square with mRadius 60.
            mWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
            mRadius = mWidth / 2;
            setMeasuredDimension(mWidth, mWidth);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 550, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        // Path radii come as x/y pairs for top-left, top-right, bottom-right, bottom-left, so only
        // the top corners get borderRadius.
        float[] rids = {borderRadius, borderRadius, borderRadius, borderRadius,
                0, 0, 0, 0};
        Path path = new Path();
        int wide = this.getWidth();
        int height = this.getHeight();
        // The rectangle is rebuilt from the current width and height on every draw, so the clip
        // follows size changes.
        RectF rect = new RectF(0, 0, wide, height);
        path.addRoundRect(rect, rids, Path.Direction.CW);
        // Clipping must happen before super.onDraw so the image itself is drawn inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this,
                changeQuickRedirect, false, 551, new Class[]{int.class, int.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == 1) {
            bounds = new RectF(0, 0, w, h);
        }
    }
    /**
     * Save all of the member variable information.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 553, new Class[0],
                Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        final Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so onRestoreInstanceState can hand it
        // back unchanged.
        bundle.putParcelable("state_instance", super.onSaveInstanceState());
        bundle.putInt("state_type", type);
        bundle.putInt("state_border_radius", borderRadius);
        return bundle;
    }

    /**
     * Retrieve all of the member variable information.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 554,
                new Class[]{Parcelable.class}, void.class).isSupported) {
            return;
        }
        // Only a Bundle from onSaveInstanceState carries type and radius; any other state goes
        // straight to the superclass. Missing keys read as 0, which means the square type and no
        // rounding.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state_instance"));
            type = bundle.getInt("state_type");
            borderRadius = bundle.getInt("state_border_radius");
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
