/*
 * Draws a route's start and end markers, extra markers and polylines on an AMap, and removes them
 * again. Markers and polylines added through addMarker and addPolyline are tracked in lists so
 * that clearOverlays can remove them together, along with the start and end markers. mAMap,
 * startPoint and endPoint are read here but assigned elsewhere, so they must be set before
 * addMarkers, addMarker, addPolyline or getBounds run. Nearly every method first consults
 * PatchProxy and, when it reports isSupported, skips its own body or returns the proxy's result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmapRouteOverlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Marker startMarker;
    protected Marker endMarker;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected AMap mAMap;
    /**
     * Holds only markers added through addMarker; startMarker and endMarker are not in this list,
     * so setMarkersVisible does not hide them.
     */
    protected List<Marker> markers = new ArrayList();
    protected List<Polyline> polylines = new ArrayList();
    private Context mContext;
    private Bitmap startIconBitmap;
    private Bitmap endIconBitmap;
    private Bitmap carIconBitmap;
    private Bitmap spareBitmap1;
    private Bitmap spareBitmap2;
    /**
     * Records the last value given to setMarkersVisible; addMarker does not apply it to markers
     * added afterwards.
     */
    protected boolean nodeIconVisible = true;

    public AmapRouteOverlay(Context context) {
        this.mContext = context;
    }
    /**
     * Removes every tracked map object, then releases the cached bitmaps. The markers and
     * polylines lists are emptied afterwards, so calling this again does not call remove on
     * those objects.
     */
    public void clearOverlays() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.startMarker != null) {
            this.startMarker.remove();
        }
        if (this.endMarker != null) {
            this.endMarker.remove();
        }

        List<Marker> list = this.markers;
        Iterator markerIterator = list.iterator();

        while(markerIterator.hasNext()) {
            Marker marker = (Marker)markerIterator.next();
            marker.remove();
        }
        list.clear();

        List<Polyline> polylineList = this.polylines;
        Iterator polylineIterator = polylineList.iterator();

        while(polylineIterator.hasNext()) {
            Polyline polyline = (Polyline)polylineIterator.next();
            polyline.remove();
        }
        polylineList.clear();

        // The bitmaps are released only after every map object has been removed.
        this.recycleBitmaps();
    }

    /**
     * Recycles each non-null bitmap and then nulls its field, so a repeated call finds nothing
     * left and never recycles a bitmap twice.
     */
    private void recycleBitmaps() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4081, new Class[0], Void.TYPE).isSupported) {
            if (this.startIconBitmap != null) {
                this.startIconBitmap.recycle();
                this.startIconBitmap = null;
            }

            if (this.endIconBitmap != null) {
                this.endIconBitmap.recycle();
                this.endIconBitmap = null;
            }

            if (this.carIconBitmap != null) {
                this.carIconBitmap.recycle();
                this.carIconBitmap = null;
            }

            if (this.spareBitmap1 != null) {
                this.spareBitmap1.recycle();
                this.spareBitmap1 = null;
            }

            if (this.spareBitmap2 != null) {
                this.spareBitmap2.recycle();
                this.spareBitmap2 = null;
            }

        }
    }

    /**
     * Unless the proxy supplies a descriptor, a new one is built from a drawable resource on every
     * call; getEndIcon and getCarIcon follow the same pattern.
     */
    public BitmapDescriptor getStartIcon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4082, new Class[0], BitmapDescriptor.class);
        return proxyResult.isSupported ? (BitmapDescriptor)proxyResult.result : BitmapDescriptorFactory.fromResource(R.drawable.amap_start);
    }

    public BitmapDescriptor getEndIcon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4083, new Class[0], BitmapDescriptor.class);
        return proxyResult.isSupported ? (BitmapDescriptor)proxyResult.result : BitmapDescriptorFactory.fromResource(R.drawable.amap_end);
    }

    public BitmapDescriptor getCarIcon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4086, new Class[0], BitmapDescriptor.class);
        return proxyResult.isSupported ? (BitmapDescriptor)proxyResult.result : BitmapDescriptorFactory.fromResource(R.drawable.amap_car);
    }

    /**
     * Needs mAMap, startPoint and endPoint to be set. It overwrites startMarker and endMarker
     * without removing the earlier ones, so call clearOverlays first when redrawing. The two
     * titles are the Chinese words for start point and end point.
     */
    public void addMarkers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4087, new Class[0], Void.TYPE).isSupported) {
            this.startMarker = this.mAMap.addMarker((new MarkerOptions()).position(this.startPoint).icon(this.getStartIcon()).title("起点"));
            this.endMarker = this.mAMap.addMarker((new MarkerOptions()).position(this.endPoint).icon(this.getEndIcon()).title("终点"));
        }
    }

    public void zoomToSpan() {
        // The method returns without moving the camera when startPoint or mAMap is null. endPoint
        // is not checked here, but getBounds reads it, and any throwable from it or from
        // animateCamera is caught and printed.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4088, new Class[0], Void.TYPE).isSupported && this.startPoint != null) {
            if (this.mAMap == null) {
                return;
            }

            try {
                LatLngBounds bounds = this.getBounds();
                // The 50 is the padding, in pixels, kept between the bounds and the map edges.
                this.mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The box covers only the two end points, not the polylines, so parts of a route lying outside
     * them can fall off screen. For example, a start of (39.9, 116.3) and an end of (31.2, 121.5)
     * give latitudes 31.2 to 39.9 and longitudes 116.3 to 121.5.
     */
    public LatLngBounds getBounds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4089, new Class[0], LatLngBounds.class);
        if (proxyResult.isSupported) {
            return (LatLngBounds)proxyResult.result;
        } else {
            LatLngBounds.Builder b = LatLngBounds.builder();
            b.include(new LatLng(this.startPoint.latitude, this.startPoint.longitude));
            b.include(new LatLng(this.endPoint.latitude, this.endPoint.longitude));
            return b.build();
        }
    }
    public void setMarkersVisible(boolean visible) {
        // The boolean is handed to the proxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte)1 : 0)}, this, changeQuickRedirect, false, 4090, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.nodeIconVisible = visible;
            if (this.markers != null && this.markers.size() > 0) {
                for (int i = 0; i < this.markers.size(); i++) {
                    this.markers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addMarker(MarkerOptions options) {
        if (!PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 4091, new Class[]{MarkerOptions.class}, Void.TYPE).isSupported) {
            if (options != null) {
                // Null options are skipped, and only a non-null marker returned by the map is
                // tracked, so clearOverlays can later remove it.
                Marker marker = this.mAMap.addMarker(options);
                if (marker != null) {
                    this.markers.add(marker);
                }

            }
        }
    }

    public void addPolyline(PolylineOptions options) {
        if (!PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 4092, new Class[]{PolylineOptions.class}, Void.TYPE).isSupported) {
            if (options != null) {
                // Tracked in the same way as markers, so clearOverlays removes every polyline
                // added through this method.
                Polyline polyline = this.mAMap.addPolyline(options);
                if (polyline != null) {
                    this.polylines.add(polyline);
                }

            }
        }
    }

    public int getColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4095, new Class[0], Integer.TYPE);
        // Unless the proxy overrides it, the route colour is the opaque ARGB int parsed from the
        // hex string, a medium blue.
        return proxyResult.isSupported ? (Integer)proxyResult.result : Color.parseColor("#537edc");
    }

    /**
     * The fixed width does not go through PatchProxy, unlike the other getters here.
     */
    public float getLineWidth() {
        return 18.0F;
    }

}
