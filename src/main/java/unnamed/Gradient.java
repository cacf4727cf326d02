/*
 * Holds parallel arrays of gradient stop positions and colors by reference; interpolate overwrites
 * them in place with a blend of two other gradients at a given progress.
 */
package unnamed;

public class Gradient {

    private final float[] positions;
    private final int[] colors;

    /**
     * Arrays are kept without copying, so the caller's arrays and those returned by the getters
     * change when interpolate runs.
     */
    public Gradient(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public float[] getPositions() {
        return this.positions;
    }

    public int[] getColors() {
        return this.colors;
    }

    /**
     * Counts stops by the colors array; the length of positions is not checked.
     */
    public int getSize() {
        return this.colors.length;
    }

    public void interpolate(Gradient oldGradient, Gradient newGradient, float progress) {
        // Only color counts are compared. This gradient's arrays and both positions arrays must be
        // at least that long, or an ArrayIndexOutOfBoundsException follows.
        if (oldGradient.colors.length != newGradient.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" + oldGradient.colors.length + " vs " + newGradient.colors.length + ")");
        } else {
            for(int i = 0; i < oldGradient.colors.length; ++i) {
                this.positions[i] = ShapeUtils.lerp(oldGradient.positions[i], newGradient.positions[i], progress);
                this.colors[i] = ColorBlender.blend(progress, oldGradient.colors[i], newGradient.colors[i]);
            }
        }
    }
}
