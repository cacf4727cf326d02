/*
 * Wraps a Baidu map Circle behind the MapCircle interface and forwards fill color, radius, stroke
 * and removal to it. Each method first asks PatchProxy whether the call is handled there, and
 * returns early when it is. Otherwise the method acts only when a circle was supplied, so a
 * wrapper built with null does nothing.
 */
package unnamed;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Stroke;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class BdCircleOverlay  implements MapCircle {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Circle circle;

    public BdCircleOverlay(Circle circle) {
        this.circle = circle;
    }

    @Override
    public void setFillColor(int fillColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(fillColor)}, this, changeQuickRedirect, false, 4401, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.circle != null) {
            this.circle.setFillColor(fillColor);
        }
    }

    /**
     * The radius is cast to int before it reaches the SDK, so the fraction is dropped: 12.9
     * becomes 12 and 0.5 becomes 0.
     */
    @Override
    public void setRadius(double radius) {
        if (PatchProxy.proxy(new Object[]{new Double(radius)}, this, changeQuickRedirect, false, 4403, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.circle != null) {
            this.circle.setRadius((int) radius);
        }
    }

    /**
     * Whatever color is passed, the circle receives a Stroke(0, 0), so its border ends up with
     * zero width and the argument has no visible effect.
     */
    @Override
    public void setStrokeColor(int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 4405, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 不保留外边框
        if (this.circle != null) {
            this.circle.setStroke(new Stroke(0, 0));
        }
    }

    @Override
    public void remove() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.circle != null) {
            this.circle.remove();
        }
    }
}
