/*
 * Holds the fixed description of a gradient fill: its name, gradient type, path fill rule, colour
 * and point data, opacity and two optional float animations. resolve turns it into drawable
 * content. Values are stored as passed and exposed through getters, except the two animations,
 * which have no getters.
 */
package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

import com.airbnb.lottie.model.content.GradientType;

public class GradientFill implements Resolver {
  private final String name;
  private final GradientType gradientType;
  private final Path.FillType fillType;
  private final ListDataSource startPoint;
  private final IntegerLoader colors;
  private final PointValue endPoint;
  private final PointValue opacity;
  /**
   * Marked nullable because the constructor accepts null for both animations and stores them
   * without a check.
   */
  @Nullable private final FloatKeyframeAnimation startAnimation;
  @Nullable private final FloatKeyframeAnimation endAnimation;

  public GradientFill(
      String name,
      GradientType gradientType,
      Path.FillType fillType,
      ListDataSource startPoint,
      IntegerLoader colors,
      PointValue endPoint,
      PointValue opacity,
      FloatKeyframeAnimation startAnimation,
      FloatKeyframeAnimation endAnimation) {
    this.gradientType = gradientType;
    this.fillType = fillType;
    this.startPoint = startPoint;
    this.colors = colors;
    this.endPoint = endPoint;
    this.opacity = opacity;
    this.name = name;
    this.startAnimation = startAnimation;
    this.endAnimation = endAnimation;
  }

  public String getName() {
    return name;
  }

  public GradientType getGradientType() {
    return gradientType;
  }

  public Path.FillType getFillType() {
    return fillType;
  }

  public ListDataSource getStartPoint() {
    return startPoint;
  }

  public IntegerLoader getColors() {
    return colors;
  }

  public PointValue getEndPoint() {
    return endPoint;
  }

  public PointValue getOpacity() {
    return opacity;
  }

  /**
   * Builds a new GradientFillContent on every call, passing this object along with the drawable
   * and the layer.
   */
  @Override public ContentNode resolve(LottieDrawable drawable, AnimationHost layer) {
    return new GradientFillContent(drawable, layer, this);
  }
}
