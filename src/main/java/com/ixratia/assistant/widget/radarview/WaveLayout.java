/*
 * Stretches a WaveView child over the whole layout and scatters WaveCircleView children at random
 * points on a ring around that view's centre image. Measuring sets the layout's size, keeps the
 * smaller side and looks up the WaveView by id. Layout then relies on that reference and on its
 * startRadius, so it must follow a measure pass. Each dot's position is chosen once and kept in
 * the dot itself, so later layouts put it back at the same place.
 */
package com.ixratia.assistant.widget.radarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.pilot.R;

public class WaveLayout extends ViewGroup {

    /**
     * Both hold the smaller measured side. Only mWidth is read, as the diameter of the area the
     * dots may use.
     */
    private int mHeight;
    private int mWidth;

    public WaveView getWaveView() {
        return waveView;
    }

    /**
     * Set during onMeasure, which the framework runs before onLayout reads it.
     */
    private WaveView waveView;

    public WaveLayout(Context context) {
        this(context, null);
    }

    public WaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 调用测量方法
        setMeasuredDimension(measureDimension(widthMeasureSpec), measureDimension(heightMeasureSpec));
        mWidth = mHeight = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // 测量子View
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // findViewById also checks the layout itself and all descendants. The lookup repeats on
        // every measure pass.
        waveView = findViewById(R.id.wave_view);
    }

    /**
     * Same rule as the dot's measuring, but the fallback is 500 px. For example, AT_MOST 300 gives
     * 300, and UNSPECIFIED gives 500.
     */
    private int measureDimension(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = 500;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Given the layout's full measured size, so the WaveView's onSizeChanged derives its wave
        // limit and image rectangle from these bounds.
        waveView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float startRadius = waveView.getStartRadius();

        // Children that are not WaveCircleView, including the WaveView, are skipped by the check
        // below.
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View view = getChildAt(i);
            if (view instanceof WaveCircleView) {
                WaveCircleView circleView = (WaveCircleView) view;

                if (circleView.getCenterX() == 0 && circleView.getCenterY() == 0) {
                    // A uniform angle in degrees, converted to radians for the trigonometry.
                    double angle = Math.random() * 360;
                    // The ring runs from just outside the centre image to just inside the layout's
                    // edge. For example, startRadius 30, dot width 20 and mWidth 500 give a radius
                    // from 40 up to 240. The halving uses integer division.
                    double radius = startRadius + view.getMeasuredWidth() / 2 + Math.random() * (mWidth / 2 - startRadius - view.getMeasuredWidth() / 2 - view.getMeasuredWidth() / 2);

                    // Sine drives x and cosine drives y, so angle 0 puts the dot straight below
                    // the centre (screen y grows downward) and angle 90 puts it to the right.
                    double x = getMeasuredWidth() / 2 + Math.sin(Math.toRadians(angle)) * radius;
                    double y = getMeasuredHeight() / 2 + Math.cos(Math.toRadians(angle)) * radius;
                    // Casting to int truncates. Storing the centre makes later layouts reuse it
                    // instead of choosing again.
                    circleView.setCenterX((int) x);
                    circleView.setCenterY((int) y);
                }
                // The dot is laid out centred on the stored centre.
                int left = circleView.getCenterX() - circleView.getMeasuredWidth() / 2;
                int top = circleView.getCenterY() - circleView.getMeasuredHeight() / 2;
                circleView.layout(left, top, left + circleView.getMeasuredWidth(), top + circleView.getMeasuredHeight());
            }
        }
    }
}
