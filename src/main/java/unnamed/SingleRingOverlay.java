/*
 * Animates a single ring around a map point with one 1-second animator that plays once per resume
 * call, growing the radius and fading the colors. pause ends the animator and collapses the ring.
 * destroy stops the controller's animation and releases the ring and animator. The radius scale
 * stays at the base default unless setMaxRadius is called.
 */
package unnamed;

import android.animation.ValueAnimator;

public class SingleRingOverlay extends CircleOverlayBase {

    private MapCircle ringCircle;
    private ValueAnimator ringAnimator;

    @Override
    public void init() {
        ringCircle = mapController.addPolyline(new CircleData()
                .setCenter(mapOptions)
                .setRadius(0d).setFillColor(ringColor)
                .setStrokeWidth(2)
                .setStrokeColor(ringColor));

        // No repeat count is set, so each resume plays the growth exactly once.
        ringAnimator = ValueAnimator.ofFloat(0, 1);
        ringAnimator.setDuration(1000);
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                double radius = computeRadius(value);
                ringCircle.setRadius(radius);
                //设置填充色
                int currentFillColor = computeFillColor(value);
                ringCircle.setFillColor(currentFillColor);

                //设置边框色
                int currentStrokeColor = computeStrokeColor(value);
                ringCircle.setStrokeColor(currentStrokeColor);
            }
        });
    }

    public SingleRingOverlay(MapController mapController, GeoPoint mapOptions) {
        super(mapController, mapOptions);
    }

    @Override
    public void resume() {
        // Calling start again restarts the ring from value 0.
        if(ringAnimator != null){
            ringAnimator.start();
        }
    }

    @Override
    public void destroy() {
        if(mapController != null){
            // This is the controller's stopAnimation; the ring's own animator is only detached
            // below.
            mapController.stopAnimation();
        }
        if (ringCircle != null) {
            ringCircle.remove();
            ringCircle = null;
        }

        if (ringAnimator != null) {
            ringAnimator.removeAllUpdateListeners();
            ringAnimator = null;
        }
    }

    @Override
    public void pause() {
        if(ringAnimator != null){
            // end() fires the listener with value 1, giving about twice maxRadius and alpha 0. The
            // radius is then set to 0 to hide the ring.
            ringAnimator.end();
        }
        if(ringCircle != null) {
            ringCircle.setRadius(0);
        }
    }
}
