/*
 * Wraps a list of TextOverlayOptions keyframes and, on each getSource call, builds a new
 * ValueAnimation from the inherited values.
 */
package unnamed;

import java.util.List;

public class CarSeriesAdapter extends ValueHolder<TextOverlayOptions, TextOverlayOptions> {
  public CarSeriesAdapter(List<Keyframe<TextOverlayOptions>> keyframes) {
    super(keyframes);
  }

  @Override public AnimationBase getSource() {
    return createAdapter();
  }

  public ValueAnimation createAdapter() {
    return new ValueAnimation(values);
  }
}
