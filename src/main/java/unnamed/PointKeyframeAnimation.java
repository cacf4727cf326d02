/*
 * Produces PointF values between two keyframes: a registered value callback may supply the point,
 * and otherwise it is interpolated linearly by the progress fraction. The linear path reuses one
 * tmpPoint, so a caller that keeps a result must copy it before the next call.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends BaseKeyframeAnimation2 {
    private final PointF tmpPoint = new PointF();

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        return interpolate(keyframe, f);
    }

    public PointKeyframeAnimation(List list) {
        super(list);
    }

    public PointF interpolate(Keyframe<PointF> keyframe, float f) {
        // Both ends must be set; a keyframe missing either throws instead of returning a point.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        } else if (valueCallback != null) {
            // The callback receives both frames, both values, the fraction and overall progress; a
            // null result falls through to linear interpolation.
            PointF pointF = (PointF) valueCallback.resolveValue(keyframe.startFrame, keyframe.endFrame.floatValue(), keyframe.startValue, keyframe.endValue, f, getKeyframeProgress(), getProgress());
            if (pointF != null) {
                return pointF;
            }
        }
        // linear interpolation between the start and end point
        this.tmpPoint.set(keyframe.startValue.x + ((keyframe.endValue.x - keyframe.startValue.x) * f), keyframe.startValue.y + (f * (keyframe.endValue.y - keyframe.startValue.y)));
        // Example: start (0, 10), end (100, 30) and f = 0.25 give (25, 15).
        return this.tmpPoint;
    }
}
