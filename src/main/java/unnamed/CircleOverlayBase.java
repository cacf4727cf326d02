/*
 * Holds a map controller and a center point for circle overlays, and maps an animation progress
 * value in [0,1] to a circle radius and ARGB colors. The constructor calls init only when both
 * arguments are non-null, so subclasses build their circles and animators there. The pause, resume
 * and destroy methods are empty hooks for subclasses to override.
 */
package unnamed;

import android.graphics.Color;

public class CircleOverlayBase {
    protected MapController mapController;
    protected GeoPoint mapOptions;
    /**
     * Default radius scale in map units; it is used until setMaxRadius replaces it.
     */
    protected float maxRadius = 10000;
    protected static final int ringColor = Color.argb(50, 189, 141, 4);

    public CircleOverlayBase(MapController mapController, GeoPoint mapOptions) {
        this.mapController = mapController;
        this.mapOptions = mapOptions;
        if(this.mapController != null && this.mapOptions != null){
            init();
        }
    }

    public void init(){
    }

    public void setMaxRadius(float radius){
        this.maxRadius = radius;
    }

    public double computeRadius(float value){
        if(value >= 0 && value <= 1){
            // P is 1 at value 0, about 1.506 at 0.5 and about 2.0004 at 1, so the radius grows
            // from maxRadius to roughly twice maxRadius; any value outside [0,1] gives 0.
            float P = 1 - 3.956f * value * value * value + 5.910f * value * value - 0.9536f * value;
            return P * maxRadius;
        }else {
            return 0;
        }
    }

    public int computeFillColor(float value){
        int alpha = computeAlpha(value);
        return Color.argb(alpha,189, 141, 4);
    }

    public int computeStrokeColor(float value){
        int bAlpha = computeAlpha(value);
        int aAlpha = 0;
        // aAlpha is 0, so the stroke alpha always equals the fill alpha.
        int realAlpha = Math.min((bAlpha + aAlpha), 255);
        return Color.argb(realAlpha, 189, 141, 4);
    }

    public void pause() {

    }

    public void resume() {

    }

    public void destroy() {

    }

    public int computeAlpha(float value) {
        int alpha;
        // Alpha ramps up to 25 at 0.067 (375 × 0.067 = 25.125, truncated), then falls linearly:
        // 0.5 gives 10 and 0.83 gives 0. Values above 0.83, or below 0, are fully transparent.
        if (value >= 0 && value <= 0.067f) {
            alpha = (int) (375 * value);
        } else if (value > 0.067f && value <= 0.83f) {
            alpha = (int) ((25 * (- 1.3043479f * value + 1.0869565f)));
        } else {
            alpha = 0;
        }
        return alpha;
    }

}
