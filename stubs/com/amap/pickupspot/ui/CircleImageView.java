package com.amap.pickupspot.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * Stand-in for the round icon view of AMap's pick-up spot SDK (not served), under its short
 * names: a shows a bitmap, or (ae(1)) a dot of colour ac and radius ad in pixels.
 */
public class CircleImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private int mode;

    public CircleImageView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /** The dot's colour. */
    public void ac(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The dot's radius in pixels. */
    public void ad(int radius) {
        this.radius = radius;
        requestLayout();
    }

    /** 0 shows the bitmap, 1 the dot. */
    public void ae(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mode == 1) {
            setMeasuredDimension(radius * 2, radius * 2);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == 1) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
