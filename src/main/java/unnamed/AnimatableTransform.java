/*
 * Builds one keyframe animation per transform property from an AnimatableTransform2 description:
 * anchor point, position, scale, rotation and opacity, plus optional start and end opacity. It
 * then drives them as a group. It registers them with a host, attaches one listener to each,
 * pushes the same progress to all, and combines their current values into one Matrix. Start and
 * end opacity are null when the source lacks them, and every method checks for that. Both matrix
 * methods reset and return the same Matrix field, so each call overwrites the result of the one
 * before.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.annotation.Nullable;

public class AnimatableTransform {


  /**
   * Reused by getMatrix and getMatrixForProgress and handed out as is; a caller that needs the
   * value after the next call must copy it.
   */
  private final Matrix matrix = new Matrix();

  private final BaseKeyframeAnimation<PointF,PointF> anchorPoint;
  /**
   * Only the PointF output is used, so the keyframe input type is left open.
   */
  private final BaseKeyframeAnimation<?,PointF> position;
  private final BaseKeyframeAnimation<ScaleXY,ScaleXY> scale;
  private final BaseKeyframeAnimation<Float,Float> rotation;
  private final BaseKeyframeAnimation<Integer,Integer> opacity;

  /**
   * Null when the source transform has no start opacity.
   */
  @Nullable
  private final BaseKeyframeAnimation<?,Float> startOpacity;
  @Nullable
  private final BaseKeyframeAnimation<?,Float> endOpacity;

  /**
   * The five required properties are dereferenced without null checks, so the source must supply
   * them. Only start and end opacity may be absent.
   */
  public AnimatableTransform(AnimatableTransform2 transform) {
    this.anchorPoint = transform.getAnchorPoint().createAnimation();
    this.position = transform.getPosition().createAnimation();
    this.scale = transform.getScale().createAnimation();
    this.rotation = transform.getRotation().createAnimation();
    this.opacity = transform.getOpacity().createAnimation();

    if (transform.getStartOpacity() != null) {
      this.startOpacity = transform.getStartOpacity().createAnimation();
    } else {
      this.startOpacity = null;
    }

    if (transform.getEndOpacity() != null) {
      this.endOpacity = transform.getEndOpacity().createAnimation();
    } else {
      this.endOpacity = null;
    }
  }




  /**
   * Registers every animation with the host in a fixed order; the optional opacities are
   * registered only when they exist.
   */
  public void addAnimationsToLayer(AnimationHost layer) {
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(opacity);
    if (startOpacity != null) {
      layer.addAnimation(startOpacity);
    }
    if (endOpacity != null) {
      layer.addAnimation(endOpacity);
    }
  }

  /**
   * One listener instance is added to every animation, so it is notified once for each animation
   * that updates.
   */
  public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    anchorPoint.addUpdateListener(listener);
    position.addUpdateListener(listener);
    scale.addUpdateListener(listener);
    rotation.addUpdateListener(listener);
    opacity.addUpdateListener(listener);
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }

    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
  }

  /**
   * Every animation gets the same progress value so they stay in step; absent optional ones are
   * skipped.
   */
  public void setProgress(float progress) {
    anchorPoint.setProgress(progress);
    position.setProgress(progress);
    scale.setProgress(progress);
    rotation.setProgress(progress);
    opacity.setProgress(progress);
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
  }

  public BaseKeyframeAnimation<?, Integer> getOpacity() {
    return opacity;
  }

  @Nullable
  public BaseKeyframeAnimation<?, Float> getStartOpacity() {
    return startOpacity;
  }

  @Nullable
  public BaseKeyframeAnimation<?, Float> getEndOpacity() {
    return endOpacity;
  }

  /**
   * Each pre-operation applies before the ones already in the matrix, so a point is first shifted
   * by minus the anchor, then scaled, rotated and finally moved by position. Example: anchor
   * (10,10), scale 2, rotation 0, position (100,0) sends the point (10,10) to (0,0), then (0,0),
   * then (100,0), so the anchor lands on the position.
   */
  public Matrix getMatrix() {
    matrix.reset();

    PointF position = this.position.getValue();
    // Identity steps are skipped; a zero translation, zero rotation or unit scale would leave the
    // matrix unchanged anyway.
    if (position.x != 0 || position.y != 0) {
      matrix.preTranslate(position.x, position.y);
    }

    float rotation = this.rotation.getValue();
    if (rotation != 0f) {
      matrix.preRotate(rotation);
    }

    ScaleXY scale = this.scale.getValue();
    if (scale.getScaleX() != 1 || scale.getScaleY() != 1) {
      matrix.preScale(scale.getScaleX(), scale.getScaleY());
    }

    PointF anchorPoint = this.anchorPoint.getValue();
    // Applied last in code, so it is the first step a point goes through.
    if (anchorPoint.x != 0 || anchorPoint.y != 0) {
      matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
    }
    return matrix;
  }

  /**
   * Scales the transform by progress using the animations' current values; it does not call
   * setProgress itself. At progress 0 the result is identity and at 1 the full transform.
   */
  public Matrix getMatrixForProgress(float progress) {
    PointF position = this.position.getValue();
    PointF anchorPoint = this.anchorPoint.getValue();
    ScaleXY scale = this.scale.getValue();
    float rotation = this.rotation.getValue();
    matrix.reset();
    matrix.preTranslate(position.x * progress, position.y * progress);
    // Scale is raised to the power of progress, so it grows geometrically. For example, scale 4 at
    // progress 0.5 gives 2, and any scale at progress 0 gives 1.
    matrix.preScale((float) Math.pow(scale.getScaleX(), progress), (float) Math.pow(scale.getScaleY(), progress));
    // Rotation pivots on the anchor point here, and no anchor translation is applied, unlike
    // getMatrix.
    matrix.preRotate(rotation * progress, anchorPoint.x, anchorPoint.y);
    return matrix;
  }

  /**
   * Matches the property key by reference (==), so the caller must pass the exact constant object.
   * The casts are unchecked, so the callback's type must match the chosen animation's value type.
   * A null callback is passed through unchanged.
   */
  public <T> boolean applyValueCallback(T property, @Nullable ValueCallback2<T> callback) {
    if (property == LightConstants.ANCHOR_TOP_LEFT) {
      anchorPoint.setValueCallback((ValueCallback2<PointF>) callback);
    } else if (property == LightConstants.ANCHOR_TOP_RIGHT) {
      position.setValueCallback((ValueCallback2<PointF>) callback);
    } else if (property == LightConstants.DEFAULT_STYLE) {
      scale.setValueCallback((ValueCallback2<ScaleXY>) callback);
    } else if (property == LightConstants.VALUE_1) {
      rotation.setValueCallback((ValueCallback2<Float>) callback);
    } else if (property == LightConstants.STATE_THREE) {
      opacity.setValueCallback((ValueCallback2<Integer>) callback);
    } else if (property == LightConstants.VALUE_12 && startOpacity != null) {
      startOpacity.setValueCallback((ValueCallback2<Float>) callback);
    } else if (property == LightConstants.VALUE_12_ALT && endOpacity != null) {
      endOpacity.setValueCallback((ValueCallback2<Float>) callback);
    } else {
      // False means no animation took the callback.
      return false;
    }

    return true;
  }
}
