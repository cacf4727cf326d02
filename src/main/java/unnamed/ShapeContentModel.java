/*
 * An immutable description of a shape content, holding its name, position source, rotation value
 * and hidden flag. resolve turns it into a ShapeContent node bound to a CompositionDrawable and
 * AnimationHost, passing this model along.
 */
package unnamed;

import android.graphics.PointF;

public class ShapeContentModel implements Resolver {
  private final String name;
  private final ValueSource<PointF, PointF> position;
  private final PointValue rotation;
  private final boolean hidden;

  public ShapeContentModel(
      String name, ValueSource<PointF, PointF> position,
      PointValue rotation, boolean hidden) {
    this.name = name;
    this.position = position;
    this.rotation = rotation;
    this.hidden = hidden;
  }

    /**
     * A new ShapeContent is created on each call, sharing this model's values.
     */
    @Override
    public ContentNode resolve(
        CompositionDrawable drawable,
        AnimationHost host) {
        return new ShapeContent(drawable, host, this);
    }

  public String getName() {
    return name;
  }

  public ValueSource<PointF, PointF> getPosition() {
    return position;
  }

  public PointValue getRotation() {
    return rotation;
  }

  public boolean isHidden() {
    return hidden;
  }
}
