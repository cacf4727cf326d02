/*
 * Immutable description of a named shape path at a given index; when resolved, it becomes a
 * ShapeContentNode built from the given hosts and this path.
 */
package unnamed;

public class ShapePath implements Resolver {
    private final int index;
    private final String name;
    private final ShapePathAnimation path;

    public ShapePath(String name, int index, ShapePathAnimation path) {
        this.name = name;
        this.index = index;
        this.path = path;
    }

    public String getName() {
        return this.name;
    }

    public ShapePathAnimation getPath() {
        return this.path;
    }

    @Override
    public ContentNode resolve(DrawableHost drawableHost, AnimationHost baseLayer) {
        // Creates a new node on each call, each one holding this same ShapePath.
        return new ShapeContentNode(drawableHost, baseLayer, this);
    }

    @Override
    public String toString() {
        // index is used only here; for example, name "body" and index 2 give ShapePath{name=body,
        // index=2}.
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}
