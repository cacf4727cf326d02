/*
 * A filled, anti-aliased dot whose size comes from a fixed 10 dp radius. It also stores a centre
 * point that a parent layout reads and writes to place it.
 */
package com.ixratia.assistant.widget.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtil;

public class WaveCircleView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Applied to the paint only in the constructor, so changing this field afterwards has no
     * effect on drawing.
     */
    private int mColor = Color.BLUE;

    /**
     * In the parent's coordinates. WaveLayout treats 0,0 on both axes as not yet placed and picks
     * a new spot on its next layout.
     */
    private int centerX;
    private int centerY;

    /**
     * Field initializers run after the View super constructor, so getContext() is already set
     * here.
     */
    private float radius = DisplayUtil.dpToPx(getContext(), 10.0F);

    public WaveCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(mColor);
        mPaint.setDither( true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 调用测量方法
        setMeasuredDimension(measureDimension(widthMeasureSpec), measureDimension(heightMeasureSpec));
    }

    /**
     * EXACTLY keeps the parent's size. Otherwise the size is the diameter rounded up, and under
     * AT_MOST it is capped by the given size. For example, a radius of 27.5 px gives 55, and
     * AT_MOST 40 gives 40.
     */
    private int measureDimension(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = (int) Math.ceil(radius * 2);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * The circle touches the edges only when the view is measured to its diameter. A larger exact
     * size leaves it in the top-left corner.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Drawn in the view's own coordinates; WaveLayout centres the view on centerX/centerY.
        canvas.drawCircle(radius, radius, radius, mPaint);
    }
}
