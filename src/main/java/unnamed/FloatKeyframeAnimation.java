/*
 * A float ValueHolder built from the constant 0 or from a keyframe list; getSource wraps the held
 * values in a new KeyframeAnimation on each call.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends ValueHolder<Float, Float> {
    FloatKeyframeAnimation() {
        super(0f);
    }

    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> getSource() {
        return new KeyframeAnimation(values);
    }
}
