/*
 * Returns a new GradientSource over the stored keyframe values on every getSource call.
 */
package unnamed;

import java.util.List;

public class ListDataSource extends ValueHolder<Gradient, Gradient> {
    public ListDataSource(List<ek<Gradient>> keyframes) {
        super(keyframes);
    }

    @Override
    public am<Gradient, Gradient> getSource() {
        return new GradientSource(values);
    }
}
