/*
 * Holds a fixed set of transform values (anchor point, position, scale, rotation, opacity and two
 * optional skew values), set once in the constructor and exposed through getters. createAnimation
 * wraps the whole holder in a new ba. resolve, the Resolver hook, yields no content node.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.Nullable;

public class AnimatableTransform2 implements Resolver {

  private final bq anchorPoint;
  private final ValueSource<PointF, PointF> position;
  private final bs scale;
  private final bn rotation;
  private final IntegerLoader opacity;

  @Nullable private final bn skew;
  @Nullable private final bn skewAngle;

  /**
   * The no-argument form builds every value from its default constructor and passes a fresh bq for
   * position as well as for anchor point. Skew and skewAngle are therefore non-null here, although
   * the full constructor accepts null for them.
   */
  public AnimatableTransform2() {
    this(new bq(), new bq(), new bs(),
            new bn(), new IntegerLoader(), new bn(), new bn());
  }

  public AnimatableTransform2(bq anchorPoint, ValueSource<PointF, PointF> position,
                              bs scale, bn rotation,
                              IntegerLoader opacity, @Nullable bn skew, @Nullable bn skewAngle) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;

    this.skew = skew;
    this.skewAngle = skewAngle;
  }

  public bq getAnchorPoint() {
    return anchorPoint;
  }

  public ValueSource<PointF, PointF> getPosition() {
    return position;
  }

  public bs getScale() {
    return scale;
  }

  public bn getRotation() {
    return rotation;
  }

  public IntegerLoader getOpacity() {
    return opacity;
  }

  @Nullable public bn getSkew() {
    return skew;
  }

  @Nullable public bn getSkewAngle() {
    return skewAngle;
  }

  public ba createAnimation() {
    return new ba(this);
  }

  /**
   * Returns null for every drawable and layer, so callers get no content node from this holder.
   */
  @Override
  public @Nullable ContentNode resolve(j drawable, AnimationHost layer) {
    return null;
  }
}
