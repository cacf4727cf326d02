/*
 * Animates three rings around a map point. Each ring has its own 3-second, endlessly repeating
 * 0-to-1 animator whose updates set radius and colors through the base class formulas. resume
 * starts the animators 0, 1 and 2 seconds apart, so the rings stay a third of a cycle out of step.
 * pause stops them and collapses the rings, and destroy also removes the circles and drops the
 * handler. The maximum radius follows the map's scale per pixel and zoom, and it is recomputed on
 * zoom changes only while running.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;

public class RadarPulseOverlay extends CircleOverlayBase {

    private MapCircle pulseCircle1;
    private MapCircle pulseCircle2;
    private MapCircle pulseCircle3;
    private ValueAnimator pulseAnimator1;
    private ValueAnimator pulseAnimator2;
    private ValueAnimator pulseAnimator3;
    /**
     * Set by resume and cleared by pause, each only when a controller exists. onZoomChanged does
     * nothing while this is false.
     */
    private boolean running = false;
    /**
     * Posts the staggered animator starts. destroy sets it to null, after which startAnimation
     * does nothing.
     */
    private Handler mHandler = new Handler();

    public RadarPulseOverlay(MapController mapController, GeoPoint mapOptions) {
        super(mapController, mapOptions);
    }

    @Override
    public void init() {
        //绘制水波纹
        pulseCircle1 = mapController.addPolyline(new CircleData()
                .setCenter(mapOptions)
                .setRadius(0d).setFillColor(ringColor)
                .setStrokeWidth(2)
                .setStrokeColor(ringColor));

        pulseCircle2 = mapController.addPolyline(new CircleData()
                .setCenter(mapOptions)
                .setRadius(0d).setFillColor(ringColor)
                .setStrokeWidth(2)
                .setStrokeColor(ringColor));

        pulseCircle3 = mapController.addPolyline(new CircleData()
                .setCenter(mapOptions)
                .setRadius(0d).setFillColor(ringColor)
                .setStrokeWidth(2)
                .setStrokeColor(ringColor));

        pulseAnimator1 = ValueAnimator.ofFloat(0, 1);
        pulseAnimator1.setDuration(3000);
        pulseAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value uses ValueAnimator's default accelerate-decelerate
                // interpolator, so it does not advance linearly with time.
                float value = (float) valueAnimator.getAnimatedValue();
                double radius = computeRadius(value);
                pulseCircle1.setRadius(radius);
                //设置填充色
                int currentFillColor = computeFillColor(value);
                pulseCircle1.setFillColor(currentFillColor);
                //设置边框色
                int currentStrokeColor = computeStrokeColor(value);
                pulseCircle1.setStrokeColor(currentStrokeColor);
            }
        });


        pulseAnimator2 = ValueAnimator.ofFloat(0, 1);
        pulseAnimator2.setDuration(3000);
        pulseAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                double radius = computeRadius(value);
                pulseCircle2.setRadius(radius);
                //设置填充色
                int currentFillColor = computeFillColor(value);
                pulseCircle2.setFillColor(currentFillColor);
                //设置边框色
                int currentStrokeColor = computeStrokeColor(value);
                pulseCircle2.setStrokeColor(currentStrokeColor);
            }
        });


        pulseAnimator3 = ValueAnimator.ofFloat(0, 1);
        pulseAnimator3.setDuration(3000);
        pulseAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                double radius = computeRadius(value);
                pulseCircle3.setRadius(radius);
                //设置填充色
                int currentFillColor = computeFillColor(value);
                pulseCircle3.setFillColor(currentFillColor);
                //设置边框色
                int currentStrokeColor = computeStrokeColor(value);
                pulseCircle3.setStrokeColor(currentStrokeColor);
            }
        });

        if(mapController.getMapStatus() != null){
            // The radius doubles for each zoom level below the maximum. Example: scale per pixel
            // 0.5, max zoom 21 and zoom 18 give 0.5 × 2^3 = 4. Without a map status the default of
            // 10000 stays.
            setMaxRadius((float)(getBaseRadius() * Math.pow(2, getMaxZoom() - mapController.getMapStatus().getZoom())));
        }
    }

    public void onZoomChanged(MapStatusProvider mapStatus) {
        if(mapStatus == null){
            return;
        }
        if(!running){
            return;
        }
        // Stopping first resets the rings to 0 and drops pending starts, so restarting replays the
        // full stagger at the new scale.
        stopAnimation();
        setMaxRadius((float)(getBaseRadius() * Math.pow(2, getMaxZoom() - mapStatus.getZoom())));
        startAnimation();
    }

    private void startAnimation(){
        if(mHandler == null){
            return;
        }
        // Delays of 0, 1000 and 2000 ms against a 3000 ms cycle space the rings evenly. The null
        // checks cover a post that runs after the animators were released.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pulseAnimator1 != null) {
                    pulseAnimator1.start();
                }
            }
        }, 0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pulseAnimator2 != null) {
                    pulseAnimator2.start();
                }
            }
        }, 1000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pulseAnimator3 != null) {
                    pulseAnimator3.start();
                }
            }
        }, 2000);
    }

    private void stopAnimation(){
        // end() jumps to the final value and fires the update listener, which sets about twice
        // maxRadius. The radius reset below must therefore come after it.
        if(pulseAnimator1 != null)pulseAnimator1.end();
        if(pulseAnimator2 != null)pulseAnimator2.end();
        if(pulseAnimator3 != null)pulseAnimator3.end();
        if(pulseCircle1 != null)pulseCircle1.setRadius(0);
        if(pulseCircle2 != null)pulseCircle2.setRadius(0);
        if(pulseCircle3 != null)pulseCircle3.setRadius(0);
        // Drops any start still queued, so a ring cannot begin after the stop.
        if(mHandler != null)mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void pause() {
        if(mapController != null){
            running = false;
        }
        stopAnimation();
        // setFrameDelay is a static, process-wide ValueAnimator setting, not one specific to these
        // animators.
        ValueAnimator.setFrameDelay(10);
    }

    @Override
    public void resume() {
        if(mapController != null){
            running = true;
        }
        ValueAnimator.setFrameDelay(10);
        startAnimation();
    }

    @Override
    public void destroy() {
        // pause runs first to end the animators and clear queued posts before the circles and
        // animators are released. A later resume then does nothing, because mHandler is null.
        pause();
        if (pulseCircle1 != null) {
            pulseCircle1.remove();
            pulseCircle1 = null;
        }
        if (pulseCircle2 != null) {
            pulseCircle2.remove();
            pulseCircle2 = null;
        }
        if (pulseCircle3 != null) {
            pulseCircle3.remove();
            pulseCircle3 = null;
        }
        if (pulseAnimator1 != null) {
            pulseAnimator1.removeAllUpdateListeners();
            pulseAnimator1 = null;
        }
        if (pulseAnimator2 != null) {
            pulseAnimator2.removeAllUpdateListeners();
            pulseAnimator2 = null;
        }
        if (pulseAnimator3 != null) {
            pulseAnimator3.removeAllUpdateListeners();
            pulseAnimator3 = null;
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Both helpers dereference mapController, so they work only when it is non-null, as it is
     * whenever init has run.
     */
    public float getMaxZoom(){
        return mapController.getMaxZoom();
    }

    public double getBaseRadius(){
        return mapController.getScalePerPixel();
    }
}
