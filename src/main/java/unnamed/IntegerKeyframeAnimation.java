/*
 * Holds integer keyframes and builds a new KeyframeAnimationImpl over them on each getSource call.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends ValueHolder<Integer, Integer> {

  public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<Integer, Integer> getSource() {
    return new KeyframeAnimationImpl(values);
  }
}
