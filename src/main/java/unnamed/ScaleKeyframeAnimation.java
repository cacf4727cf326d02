/*
 * Computes the scale at a point inside one keyframe. A value callback, when set and returning
 * non-null, supplies the value; otherwise the x and y scales are interpolated separately with
 * ShapeUtils.lerp using keyframeProgress.
 */
package unnamed;

import java.util.List;

public class ScaleKeyframeAnimation extends BaseKeyframeAnimation2<ScaleXY, ScaleXY> {
  public ScaleKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override
  public ScaleXY getValue(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
    return interpolateScale(keyframe, keyframeProgress);
  }

  public ScaleXY interpolateScale(
      Keyframe<ScaleXY> keyframe, float keyframeProgress) {
    // Both end values are required, and a missing one throws IllegalStateException.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ScaleXY startValue = keyframe.startValue;
    ScaleXY endValue = keyframe.endValue;
    // The callback receives the frame bounds, both end values, and the keyframe, linear and
    // overall progress; a null result falls through to interpolation.
    if (valueCallback != null) {
      ScaleXY value =
          valueCallback.getValueInternal(
              keyframe.startFrame,
              keyframe.endFrame,
              startValue,
              endValue,
              keyframeProgress,
              getLinearCurrentKeyframeProgress(),
              getProgress());
      if (value != null) {
        return value;
      }
    }

    // A new ScaleXY is allocated on every call.
    return new ScaleXY(
        ShapeUtils.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress),
        ShapeUtils.lerp(startValue.getScaleY(), endValue.getScaleY(), keyframeProgress));
  }
}
