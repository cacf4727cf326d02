/*
 * Draws the forbidden-parking regions of one point's result on an AMap. setData clears the old
 * shapes, keeps the data for refresh, and turns data.first's point strings into PolygonOptions
 * through SctxUtil.buildPolygons. Each option becomes a filled polygon plus a dotted polyline
 * along the same points. The visible flag tracks the shapes, so setVisible can skip calls that
 * change nothing.
 */
package unnamed;

import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁止停车区域图层
 */
public final class ForbidParkingOverlay {
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    /**
     * Kept after clear so refresh can redraw on a new map.
     */
    private Pair<List<String>, List<ForbidParkingSegment>> data;

    private AMap map;
    private boolean visible = false;

    /**
     * Replaced by reference, so later edits to the given object reach the next redraw.
     */
    private RouteStyle style = new RouteStyle();

    public ForbidParkingOverlay(final AMap amap) {
        this.map = amap;
    }

    public void setStyle(RouteStyle style) {
        if (style == null) {
            return;
        }
        this.style = style;
    }

    public void setMap(final AMap amap) {
        this.map = amap;
    }

    public void refresh() {
        setData(data);
    }

    public synchronized void setData(final Pair<List<String>,
            List<ForbidParkingSegment>> data) {
        try {
            this.clear();

            this.data = data;
            // Data with no point strings is stored but draws nothing, leaving visible false.
            if (data == null || data.first == null || data.first.isEmpty()) {
                return;
            }

            List<PolygonOptions> polygonOptions =
                    SctxUtil.buildPolygons(data.first, style.zIndex);
            for (PolygonOptions options : polygonOptions) {
                drawOverlay(options);
            }

            // Becomes true only if at least one polygon was added; with no map nothing is added.
            visible = !polygons.isEmpty();
        } catch (Exception ignored) {
        }
    }

    private void drawOverlay(final PolygonOptions options) {
        try {
            if (map == null) {
                return;
            }

            if (options == null) {
                return;
            }

            options.fillColor(style.fillColor);
            // Stroke color 0 is fully transparent, so the visible border comes from the dotted
            // polyline in strokeColor.
            options.strokeColor(0);
            options.strokeWidth(style.strokeWidth);
            Polygon polygon = map.addPolygon(options);
            // Fixed z-indexes put the dotted outline (10001) above the fill (10000).
            polygon.setZIndex(10000);
            polygons.add(polygon);

            List<LatLng> points = options.getPoints();

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(points);
            polylineOptions.setDottedLine(true);
            polylineOptions.color(style.strokeColor);
            polylineOptions.width(style.strokeWidth);
            Polyline polyline = map.addPolyline(polylineOptions);
            polyline.setZIndex(10001);
            polylines.add(polyline);
        } catch (Exception ignored) {
        }
    }

    public synchronized void clear() {
        try {
            // Each shape is taken out of its list and removed from the map; data stays so refresh
            // can redraw.
            while (!polygons.isEmpty()) {
                polygons.remove(0).remove();
            }
            while (!polylines.isEmpty()) {
                polylines.remove(0).remove();
            }

            this.visible = false;
        } catch (Exception ignored) {
        }
    }

    public synchronized void setVisible(boolean visible) {
        try {
            // Equal flags return early, so a call matching the current state touches no shapes.
            if (this.visible == visible) {
                return;
            }

            this.visible = visible;
            for (Polygon polygon : polygons) {
                polygon.setVisible(this.visible);
            }
            for (Polyline polyline : polylines) {
                polyline.setVisible(visible);
            }
        } catch (Exception ignored) {
        }
    }
}
