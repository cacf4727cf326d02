/*
 * Holds integer keyframes and turns them into an integer keyframe animation; the no-argument
 * constructor passes 100 to the superclass.
 */
package unnamed;

import java.util.List;

public class IntegerLoader extends ValueHolder<Integer, Integer> {
    public IntegerLoader() {
        super(100);
    }

    public IntegerLoader(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(this.values);
    }
}
