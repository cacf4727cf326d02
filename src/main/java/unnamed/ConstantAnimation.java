/*
 * Animation with no keyframes whose value always comes from the value callback, with progress
 * capped at 1.
 */
package unnamed;

import java.util.Collections;

public class ConstantAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
  private final ValueCallbackHolder<A> valueHolder = new ValueCallbackHolder<>();

  public ConstantAnimation(ValueCallback2<A> valueCallback) {
    super(Collections.emptyList());
    setValueCallback(valueCallback);
  }

  @Override public void notifyListeners() {
    if( valueCallback != null) {
      // Don't check progress change
      super.notifyListeners();
    }
  }

  @Override public A getValue() {
    // Passes zeros and nulls for the first four arguments and the current progress for the last
    // three.
    return valueCallback.getValue(0,0,null, null,
        getProgress(), getProgress(), getProgress());
  }

  @Override A getValueAt(Keyframe<K> keyframe, float progress) {
    return getValue(); // Ignored.
  }

  @Override float getMaxProgress() {
    return 1.0f;
  }
}
