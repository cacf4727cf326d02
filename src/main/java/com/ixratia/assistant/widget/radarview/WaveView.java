/*
 * Draws circles that grow and fade from the edge of a round centre image out to half the view's
 * smaller side, with the image on top. start() launches a self-reposting runnable that spawns one
 * ValueAnimator per interval. onDraw reads each running animator's radius, paints a circle whose
 * alpha drops as it grows, removes finished animators, and schedules another frame 10 ms later
 * while any remain. stop() only clears the flag, so waves already spawned run to their end. Sizes
 * come from onSizeChanged, which sets maxRadius and the image rectangle, and a tap inside that
 * rectangle restarts the pulse.
 */
package com.ixratia.assistant.widget.radarview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {


    /**
     * Decoded once in the constructor. Its size sets startRadius and centerRect.
     */
    private Bitmap centerBitmap;

    /**
     * A circular crop, built on the first draw and reused afterwards.
     */
    private Bitmap circularBitmap;

    /**
     * The constructor replaces this with half the image's smaller side, using integer division.
     * For example, a 61x80 image gives 30.
     */
    private float startRadius = 30;

    /**
     * Zero until the first onSizeChanged, so a wave spawned earlier animates from startRadius down
     * to 0.
     */
    private float maxRadius;

    /**
     * Milliseconds per wave. With the 1000 ms default interval, up to five waves overlap.
     */
    private long animDuration = 4500;

    private long interval = 1000;

    private Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Rect centerRect = new Rect();

    private int waveColor = 0xEED8BC;

    /**
     * Shared by all waves, so each starts slowly and speeds up towards the edge.
     */
    private Interpolator mInterpolator = new AccelerateInterpolator();

    /**
     * One entry per live wave. spawnWave adds each entry and onDraw removes it.
     */
    private List<ValueAnimator> animators = new ArrayList<>();

    private boolean running = false;

    /**
     * Set only when ACTION_DOWN lands inside centerRect, and cleared on every new ACTION_DOWN.
     */
    private boolean pressed = false;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setStrokeWidth(1);
        wavePaint.setColor(waveColor);
        wavePaint.setDither(true);
        wavePaint.setStyle(Paint.Style.FILL);

        centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.assistant_radar_center);
        startRadius = Math.min(centerBitmap.getWidth(), centerBitmap.getHeight()) / 2;
    }

    public void start() {
        // The guard keeps a second runnable chain from starting, which would double the spawn
        // rate.
        if (running) {return;}
        running = true;
        pulseRunnable.run();
    }

    public void stop() {
        // A runnable already posted still fires once, sees the flag cleared and does not repost.
        running = false;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public float getStartRadius() {
        return startRadius;
    }

    /**
     * Each run spawns one wave and reposts itself. interval is read at each post, so setInterval
     * applies from the next pulse.
     */
    private Runnable pulseRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                spawnWave();
                // Starts the draw loop, which otherwise only keeps going while animators exist.
                invalidate();
                postDelayed(pulseRunnable, interval);
            }
        }
    };

    private ValueAnimator spawnWave() {
        final ValueAnimator animator = new ValueAnimator();
        // Uses maxRadius as it is at spawn time. A later resize does not change waves already
        // running.
        animator.setFloatValues(startRadius, maxRadius);
        animator.setDuration(animDuration);
        animator.setRepeatCount(0);
        animator.setInterpolator(mInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        animators.add(animator);
        animator.start();
        return animator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = false;
                // Touch coordinates are truncated. Rect.contains excludes the right and bottom
                // edges.
                if (centerRect.contains((int) event.getX(), (int) event.getY())) {
                    pressed = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    if (!running) {
                        start();
                    }
                }
                break;
        }

        // Returning true for every event keeps the stream coming, so the ACTION_UP after a press
        // arrives. Touches outside the image are consumed too.
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 确定View的最大扩展半径
        maxRadius = Math.min(w, h) / 2;

        // Centred and the same size as the image. For example, w 500 and image width 60 give left
        // 220 and right 280.
        centerRect.set((w - centerBitmap.getWidth()) / 2, (h - centerBitmap.getHeight()) / 2, (w + centerBitmap.getWidth()) / 2, (h + centerBitmap.getHeight()) / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Iterator<ValueAnimator> iterator = animators.iterator();
        while (iterator.hasNext()) {
            ValueAnimator animator = iterator.next();
            // A wave is done once its animator has ended. Its end value is the maxRadius of the
            // time it was spawned, which a resize since then has changed.
            if (animator.isRunning()) {
                wavePaint.setAlpha(computeAlpha((float) animator.getAnimatedValue()));
                canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, (float) animator.getAnimatedValue(), wavePaint);
            } else {
                animator.cancel();
                // Removing through the iterator avoids a ConcurrentModificationException from the
                // list being changed mid-loop.
                iterator.remove();
            }
        }

        // Drawn after the waves so the image covers their inner part.
        drawCenterBitmap(canvas);


        // Keeps redrawing every 10 ms and stops once the last wave has been removed.
        if (animators.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    private void drawCenterBitmap(Canvas canvas) {

        if (circularBitmap == null) {
            // The image's width is used for both sides of the crop.
            circularBitmap = createCircleBitmap(centerBitmap, centerBitmap.getWidth());
        }

        canvas.drawBitmap(circularBitmap, null, centerRect, bitmapPaint);
    }

    /**
     * Draws an opaque circle of diameter length, then SRC_IN keeps the bitmap's pixels only inside
     * it. The bitmap is placed at 0,0, so only its top-left length-by-length square can show.
     */
    private Bitmap createCircleBitmap(Bitmap bitmap, int length) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap circleBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        canvas.drawCircle(length / 2, length / 2, length / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return circleBitmap;
    }

    private int computeAlpha(float r) {
        // Falls linearly from 255 at startRadius to 0 at maxRadius. For example, start 30, max 250
        // and r 140 give 127. When maxRadius is not positive, 1 is returned.
        return maxRadius > 0 ? (int) ((1f - (r - startRadius) / (maxRadius - startRadius)) * 255) : 1;
    }


}
