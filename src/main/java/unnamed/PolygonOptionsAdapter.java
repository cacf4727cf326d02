/*
 * Builds and reads Baidu PolygonOptions through the PolygonData interface, converting between
 * GeoPoint and LatLng. The setters write into the wrapped options and return this, so calls can be
 * chained. Stroke colour and width are kept in fields because each stroke setter builds a new
 * Stroke from both; the value not being set keeps its last value from this adapter, or 0 at first.
 * When the options object is null, each method skips its work and returns this, 0, false or null.
 */
package unnamed;

import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptionsAdapter implements PolygonData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The options being configured; when it is null, every method becomes a no-op.
     */
    private PolygonOptions polygonOptions;
    /**
     * Holds the last LatLng list handed to or read from the options, and is replaced on each
     * setPoints and getPoints.
     */
    private  List<LatLng> points;
    /**
     * Remembered so setStrokeWidth can rebuild the Stroke without losing the colour; it starts at
     * 0.
     */
    private int strokeColor;
    /**
     * Holds the width rounded to an int, the type Stroke is built with; it starts at 0.
     */
    private int strokeWidth;

    public PolygonOptionsAdapter(PolygonOptions polygonOptions) {
        this.polygonOptions = polygonOptions;
    }


    @Override
    public PolygonData setPoints(List<GeoPoint> points) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 4412,
                new Class[]{List.class}, PolygonData.class);
        if (result.isSupported) {
            return (PolygonData) result.result;
        }
        if (polygonOptions != null) {
            // A new list is made on each call, keeping the input order as the polygon's vertex
            // order.
            this.points = new ArrayList<>();
            // The points argument must not be null once the options exist.
            for (GeoPoint point : points) {
                this.points.add(new LatLng(point.latitude,point.longitude));
            }
            polygonOptions.points(this.points);
        }
        return this;
    }

    @Override
    public PolygonData setFillColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false,
                4414, new Class[]{int.class}, PolygonData.class);
        if (result.isSupported) {
            return (PolygonData) result.result;
        }
        if (polygonOptions != null) {
            polygonOptions.fillColor(color);
        }
        return this;
    }

    @Override
    public int getFillColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4415, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (polygonOptions != null) {
            return polygonOptions.getFillColor();
        }
        return 0;
    }

    @Override
    public List<GeoPoint> getPoints() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4416, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (polygonOptions != null) {
            // Vertices are read back from the options, so points set on the same options object
            // elsewhere are returned too, each copied into a new GeoPoint.
            points = polygonOptions.getPoints();
            List<GeoPoint> list = new ArrayList<>();
            for (LatLng ll :
                    points) {
                list.add(new GeoPoint(ll.latitude, ll.longitude));
            }

            return  list;
        }
        // Returns null, not an empty list, when there are no options.
        return null;
    }

    @Override
    public int getStrokeColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4417, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (polygonOptions != null) {
            // Reads the stroke currently on the options, which may have been set by
            // setStrokeColor, setStrokeWidth or the code that built the options.
            return polygonOptions.getStroke().color;
        }
        return 0;
    }


    @Override
    public float getStrokeWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4418, new Class[0],
                float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (polygonOptions != null) {
            // The width comes back as the Stroke's stored value, so a width set through
            // setStrokeWidth returns rounded, for example 3.2f reads back as 3.0.
            return polygonOptions.getStroke().strokeWidth;
        }
        return 0;
    }

    @Override
    public float getZIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4419, new Class[0],
                float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (polygonOptions != null) {
            return polygonOptions.getZIndex();
        }
        return 0;
    }

    @Override
    public boolean isVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4420, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (polygonOptions != null) {
            return polygonOptions.isVisible();
        }
        return false;
    }

    @Override
    public PolygonData setStrokeColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false,
                4421, new Class[]{int.class}, PolygonData.class);
        if (result.isSupported) {
            return (PolygonData) result.result;
        }
        if (polygonOptions != null) {
            // The colour is stored first so the new Stroke pairs it with the last width. For
            // example, after setStrokeWidth(3.2f), setStrokeColor(c) yields Stroke(3, c).
            this.strokeColor = color ;
            Stroke stroke = new Stroke(strokeWidth,strokeColor);
            polygonOptions.stroke(stroke);
        }
        return this;
    }

    @Override
    public PolygonData setStrokeWidth(float width) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(width)}, this, changeQuickRedirect, false,
                4422, new Class[]{float.class}, PolygonData.class);
        if (result.isSupported) {
            return (PolygonData) result.result;
        }
        if (polygonOptions != null) {
            // Rounds half up for non-negative widths: 2.4 gives 2 and 2.5 gives 3. For negative
            // widths the cast truncates toward zero, so -2.5 gives -2.
            this.strokeWidth = (int)(width+0.5);
            Stroke stroke = new Stroke(strokeWidth,strokeColor);
            polygonOptions.stroke(stroke);
        }
        return this;
    }

    @Override
    public PolygonData setVisible(boolean visible) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4423, new Class[]{boolean.class}, PolygonData.class);
        if (result.isSupported) {
            return (PolygonData) result.result;
        }
        if (polygonOptions != null) {
            // Only the options change; a polygon already created from them is not affected by this
            // call.
            polygonOptions.visible(visible);
        }
        return this;
    }

}
