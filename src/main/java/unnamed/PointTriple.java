/*
 * Holds three mutable PointF values that are set by coordinates and read back as the live objects.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PointTriple {

    private final PointF first;
    private final PointF second;
    private final PointF third;

    public PointTriple() {
        first = new PointF();
        second = new PointF();
        third = new PointF();
    }

    /**
     * The given objects are stored by reference, so the setters write into the caller's PointF
     * instances.
     */
    public PointTriple(PointF p1, PointF p2, PointF p3) {
        first = p1;
        second = p2;
        third = p3;
    }

    public void setFirst(float x1, float y1) {
        first.set(x1, y1);
    }

    public PointF getFirst() {
        return first;
    }

    public void setSecond(float x2, float y2) {
        second.set(x2, y2);
    }

    public PointF getSecond() {
        return second;
    }

    public void setThird(float x3, float y3) {
        third.set(x3, y3);
    }

    public PointF getThird() {
        return third;
    }
}
