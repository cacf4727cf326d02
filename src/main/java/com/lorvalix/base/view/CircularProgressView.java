/*
 * Draws a progress ring: a light grey full circle with a rounded golden arc over it, which starts
 * at the top and sweeps clockwise through progress percent of the circle. setProgress clamps the
 * value and redraws, and every frame of animateProgress goes through setProgress, so set and
 * animated values are clamped and redrawn the same way.
 */
package com.lorvalix.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a progress from 0 to 100: a grey track and, over it, an arc of that share of
 * the circle. animateProgress moves the arc to a new value over the given time.
 */
public class CircularProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp stroke converted to pixels, e.g. 12 px at density 3.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0xDB, 0xAC, 0x6F));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Moves the arc from where it is to progress over duration milliseconds.
     */
    public void animateProgress(int progress, long duration) {
        if (animator != null) {
            // Stops a running animation so that two animators don't both write progress.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(this.progress, Math.max(0, Math.min(100, progress)));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke on each side so the ring's outer edge is not
        // clipped at the view's bounds.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // Starting at -90 degrees puts the arc's start at the top, and the sweep is progress times
        // 3.6 degrees, e.g. 25 gives 90, a quarter turn.
        canvas.drawArc(bounds, -90, progress * 360f / 100, false, progressPaint);
    }
}
