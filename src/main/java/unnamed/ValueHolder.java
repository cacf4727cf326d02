/*
 * Holds a list of Keyframe values behind ValueSource. The single-value constructor wraps one value
 * in an immutable one-element list, and toString prints "values=[...]", or an empty string when
 * the list is empty.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * ValueHolder
 * 
 */

public abstract class ValueHolder<V, O> implements ValueSource<V, O> {
    final List<Keyframe<V>> values;

    ValueHolder(V values) {
        this(Collections.singletonList(new Keyframe<>(values)));
    }

    ValueHolder(List<Keyframe<V>> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!values.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
    }
}
