/*
 * Immutable holder of a fill's name, enabled flag, Path.FillType and optional color and alpha
 * values. Its a method passes itself, together with the given drawable and layer, into a new z.
 */
package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

public class ShapeFill implements cb {
    private final String name;
    private final boolean fillEnabled;
    private final Path.FillType fillType;
    /**
     * color and alpha may be null, and their getters return them as given.
     */
    @Nullable private final bm color;
    @Nullable private final bp alpha;

    public ShapeFill(
            String name, boolean fillEnabled, Path.FillType fillType,
            @Nullable bm color, @Nullable bp alpha) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.alpha = alpha;
    }

    public String getName() {
        return name;
    }

    @Nullable public bm getColor() {
        return color;
    }

    @Nullable public bp getAlpha() {
        return alpha;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    @Override public v a(j drawable, cl layer) {
        return new z(drawable, layer, this);
    }

    @Override public String toString() {
        return "ShapeFill{" +
                "color=" +
                ", fillEnabled=" + fillEnabled +
                '}';
    }
}
