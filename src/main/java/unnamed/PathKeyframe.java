/*
 * Copies a PointF keyframe's values into a new ek for owner. It builds a Path with ej.a only when
 * iA is non-null and iz is not equal to iA's x and y; otherwise getPath returns null.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

public class PathKeyframe extends ek<PointF> {
    @Nullable private Path path;

    public PathKeyframe(h owner, ek<PointF> keyframe) {
        super(owner, keyframe.iz, keyframe.iA,
                keyframe.interpolator, keyframe.cv, keyframe.iB);
        boolean pathCreated = this.iA != null && this.iz != null &&
                this.iz.equals(
                        ((PointF) this.iA).x, ((PointF) this.iA).y);
        if (this.iA != null && !pathCreated) {
            path = ej.a(this.iz, this.iA, keyframe.iE, keyframe.iF);
        }
    }

    @Nullable
    Path getPath() {
        return path;
    }
}
