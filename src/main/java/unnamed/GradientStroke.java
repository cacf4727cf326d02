/*
 * Holds the gradient, geometry and line-style values of a gradient-colored stroke. They are set
 * once in the constructor and never changed, since there are no setters. resolve turns the model
 * into a GradientStrokeContent bound to a drawable and a layer. It passes itself, so the content
 * reads these values through the getters.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;

import java.util.List;

public class GradientStroke implements Resolver {
  private final String name;
  private final GradientType gradientType;
  private final ListDataSource gradientColor;
  private final IntegerLoader opacity;
  private final PointValue startPoint;
  private final PointValue endPoint;
  private final FloatKeyframeAnimation width;
  private final ShapeStroke.LineCapType capType;
  private final ShapeStroke.LineJoinType joinType;
  private final List<FloatKeyframeAnimation> dashPattern;
  /**
   * The only nullable value; readers of getDashOffset must handle null.
   */
  @Nullable
  private final FloatKeyframeAnimation dashOffset;
  private final float miterLimit;

  /**
   * Parameter order differs from field order: miterLimit comes before the dash pattern and the
   * dash offset. The dash list is stored as given, not copied, so later changes to the caller's
   * list show through getDashPattern.
   */
  public GradientStroke(String name, GradientType gradientType, ListDataSource gradientColor,
                        IntegerLoader opacity, PointValue startPoint, PointValue endPoint,
                        FloatKeyframeAnimation width, ShapeStroke.LineCapType capType, ShapeStroke.LineJoinType joinType,
                        float miterLimit, List<FloatKeyframeAnimation> lineDashPattern, @Nullable FloatKeyframeAnimation dashOffset) {
    this.name = name;
    this.gradientType = gradientType;
    this.gradientColor = gradientColor;
    this.opacity = opacity;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.width = width;
    this.capType = capType;
    this.joinType = joinType;
    this.miterLimit = miterLimit;
    this.dashPattern = lineDashPattern;
    this.dashOffset = dashOffset;
  }

  public String getName() {
    return name;
  }

  public GradientType getGradientType() {
    return gradientType;
  }

  public ListDataSource getGradientColor() {
    return gradientColor;
  }

  public IntegerLoader getOpacity() {
    return opacity;
  }

  public PointValue getStartPoint() {
    return startPoint;
  }

  public PointValue getEndPoint() {
    return endPoint;
  }

  public FloatKeyframeAnimation getWidth() {
    return width;
  }

  public ShapeStroke.LineCapType getCapType() {
    return capType;
  }

  public ShapeStroke.LineJoinType getJoinType() {
    return joinType;
  }

  public List<FloatKeyframeAnimation> getDashPattern() {
    return dashPattern;
  }

  @Nullable
  public FloatKeyframeAnimation getDashOffset() {
    return dashOffset;
  }

  public float getMiterLimit() {
    return miterLimit;
  }

  /**
   * Creates a new content object on every call, so each caller gets its own instance while all of
   * them share this model's values.
   */
  @Override
  public ContentNode resolve(LottieDrawable lottieDrawable, AnimationHost layer) {
    return new GradientStrokeContent(lottieDrawable, layer, this);
  }
}
