/*
 * Holds a name and a list of cb children and is itself a cb, so groups can nest. a builds a w from
 * its two arguments and this group, and toString prints the name followed by each child's text.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements cb {
    private final String name;
    private final List<cb> items;

    public ShapeGroup(String name, List<cb> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<cb> getItems() {
        return items;
    }

    @Override public v a(j lottieDrawable, cl layer) {
        return new w(lottieDrawable, layer, this);
    }

    @Override public String toString() {
        return "ShapeGroup{" + "name='" + name + '\'' + " Shapes: " + Arrays.toString(
                items.toArray()) + '}';
    }
}
