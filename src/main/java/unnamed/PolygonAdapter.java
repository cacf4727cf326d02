/*
 * Wraps a Polygon already on the map as a MapPolygon, answering point-in-polygon tests and
 * removing it from the map. A null polygon makes contains return false and remove do nothing.
 */
package unnamed;

import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PolygonAdapter implements MapPolygon {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Polygon polygon;
    private List<LatLng> list = new ArrayList<>();

    public PolygonAdapter(Polygon polygon) {
        this.polygon = polygon;
    }

    @Override
    public boolean contains(GeoPoint point) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 4425,
                new Class[]{GeoPoint.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (polygon != null) {
            list = polygon.getPoints();
            // The test runs on the polygon's current vertices on each call, with the GeoPoint
            // converted to a LatLng. The point must not be null.
            return SpatialRelationUtil.isPolygonContainsPoint(polygon.getPoints(),
                    new LatLng(point.latitude,point.longitude));
        }
        return false;
    }

    @Override
    public void remove() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4435, new Class[0], void.class).isSupported) {
            return;
        }
        if (polygon != null) {
            // The wrapped Polygon reference is kept after removal, so contains still reads its
            // points.
            polygon.remove();
        }
    }

}
