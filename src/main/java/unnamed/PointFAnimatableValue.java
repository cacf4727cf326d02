/*
 * Holds separate x and y float animations. Each getSource call builds a new SplitPointAnimation
 * from fresh sources of both, so the point's two coordinates are animated independently.
 */
package unnamed;

import android.graphics.PointF;

/**
 * 由 x、y 两个分量组成的点动画值
 */
public class PointFAnimatableValue implements ValueSource<PointF, PointF> {
    private final FloatKeyframeAnimation xAnimatable;
    private final FloatKeyframeAnimation yAnimatable;

    public PointFAnimatableValue(FloatKeyframeAnimation animationX, FloatKeyframeAnimation animationY) {
        xAnimatable = animationX;
        yAnimatable = animationY;
    }

    /**
     * 用 x、y 分量的动画创建点动画
     *
     * @return 点动画
     */
    @Override
    public BaseKeyframeAnimation<PointF, PointF> getSource() {
        return new SplitPointAnimation(xAnimatable.getSource(), yAnimatable.getSource());
    }
}
