/*
 * Drives a point from two separate float animations: setProgress passes the same progress to the x
 * and y animations, copies their values into one reused PointF and then notifies every listener.
 * Both getValue methods return that same PointF object whatever keyframe or fraction is passed, so
 * a held reference changes on later setProgress calls.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    private final PointF point = new PointF();
    private final BaseKeyframeAnimation<Float, Float> xAnimation;
    private final BaseKeyframeAnimation<Float, Float> yAnimation;

    @Override
    PointF getValue(Keyframe<PointF> keyframe, float f) {
        return getPoint(keyframe, f);
    }

    @Override
    public PointF getValue() {
        return getPointValue();
    }

    public SplitPointAnimation(BaseKeyframeAnimation<Float, Float> baseKeyframeAnimation, BaseKeyframeAnimation<Float, Float> baseKeyframeAnimation2) {
        super(Collections.emptyList());
        this.xAnimation = baseKeyframeAnimation;
        this.yAnimation = baseKeyframeAnimation2;
        // Fills the point from the current progress right away, after both animations are
        // assigned, since setProgress reads them.
        setProgress(getProgress());
    }

    @Override
    public void setProgress(float f) {
        this.xAnimation.setProgress(f);
        this.yAnimation.setProgress(f);
        this.point.set(this.xAnimation.getValue().floatValue(), this.yAnimation.getValue().floatValue());
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    public PointF getPointValue() {
        return getPoint(null, 0.0f);
    }

    PointF getPoint(Keyframe<PointF> keyframe, float f) {
        return this.point;
    }
}
