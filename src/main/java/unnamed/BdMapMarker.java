/*
 * Wraps a Baidu Marker and its BaiduMap behind the MarkerOverlay interface. Setters forward
 * position, icon, anchor, visibility, rotation and z-order to the marker. They do nothing once the
 * marker is gone, because remove and destroy both null it. The wrapper owns the BitmapDescriptor
 * it builds for icons and recycles it on each replacement and on removal. setContentView shows a
 * view as the map's info window and sends clicks on it to the visitor stored by
 * setInfoWindowAdapter; that visitor is read at click time, so it may be set before or after the
 * window is shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

public class BdMapMarker implements MarkerOverlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 百度地图标签
     */
    private Marker marker = null;
    /**
     * 百度地图
     */
    private BaiduMap baiduMap;
    /**
     * 来自外部的 view
     */
    private View view;
    /**
     * infoWindow 是否被显示
     */
    private boolean infoWindowShown;

    /**
     * The last descriptor made by setIconBitmap or setIconView; it is recycled before a new one
     * replaces it and on removal, so at most one is held at a time.
     */
    private BitmapDescriptor icon;

    /**
     * Visitor supplied by setInfoWindowAdapter and called when the shown info-window view is
     * clicked; while it is null, clicks do nothing.
     */
    private MapController.MarkerVisitor clickListener;

    private int id = -1;


    public BdMapMarker(Marker marker, BaiduMap map) {
        this.marker = marker;
        this.baiduMap = map;
    }


    /**
     * Removes the marker from the map and recycles the icon; a second call finds both fields null
     * and does nothing.
     */
    @Override
    public void remove() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.marker != null) {
            this.marker.remove();
            this.marker = null;
        }
        if (this.icon != null) {
            this.icon.recycle();
            this.icon = null;
        }
    }

    /**
     * Performs the same steps as remove; after either, every setter that checks the marker becomes
     * a no-op.
     */
    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.marker != null) {
            this.marker.remove();
            this.marker = null;
        }
        if (this.icon != null) {
            this.icon.recycle();
            this.icon = null;
        }
    }

    /**
     * Builds a new BaiduGeoPoint from the marker's current LatLng on each call, or returns null
     * after removal.
     */
    @Override
    public GeoPoint getPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4250, new Class[0], GeoPoint.class);
        if (result.isSupported) {
            return (GeoPoint) result.result;
        }
        return this.marker != null ? new BaiduGeoPoint(this.marker.getPosition()) : null;
    }

    @Override
    public void setPosition(GeoPoint position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 4251, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null position is ignored; otherwise its latitude and longitude are copied into a new
        // LatLng for the SDK.
        if (this.marker != null && position != null) {
            LatLng latLng = new LatLng(position.latitude, position.longitude);
            this.marker.setPosition(latLng);
        }
    }


    @Override
    public void setIconBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 4256, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or recycled bitmap is rejected before the old icon is released, so the current
        // icon stays in place.
        if (this.marker != null && bitmap != null && !bitmap.isRecycled()) {
            if (icon != null) {
                icon.recycle();
            }
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            this.marker.setIcon(icon);
        }
    }

    @Override
    public void setIconView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4257, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.marker != null && view != null) {
            if (icon != null) {
                icon.recycle();
            }
            // The view is wrapped in a new FrameLayout and rendered into a descriptor; under
            // Android's rules, a view that already has a parent makes addView throw
            // IllegalStateException.
            FrameLayout container = new FrameLayout(view.getContext());
            container.addView(view);
            icon = BitmapDescriptorFactory.fromView(container);
            this.marker.setIcon(icon);
        }
    }

    @Override
    public void setAnchor(float anchorX, float anchorY) {
        if (PatchProxy.proxy(new Object[]{new Float(anchorX), new Float(anchorY)}, this, changeQuickRedirect, false, 4258, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.marker != null) {
            this.marker.setAnchor(anchorX, anchorY);
        }
    }

    /**
     * Always null, since this wrapper attaches no data to the marker.
     */
    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void setDraggable(boolean draggable) {
        if (PatchProxy.proxy(new Object[]{new Byte(draggable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4260, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.marker != null) {
            this.marker.setDraggable(draggable);
        }
    }

    /**
     * Needs a live marker, because its position is read without a null check, so this must not
     * follow remove or destroy. The window is anchored at the marker's position with a y offset
     * equal to the negative of the dd_dimen_60px dimension in pixels; if that dimension resolves
     * to 60 px, the offset is -60.
     */
    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4261, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.infoWindowShown = true;
        this.view = view;
        LatLng position = this.marker.getPosition();
        int dimensionPixelOffset = Sdk.getApplication().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_60px);
        InfoWindow infoWindow = new InfoWindow(this.view, position, -dimensionPixelOffset);
        if (this.baiduMap != null) {
            this.baiduMap.showInfoWindow(infoWindow);
        }
        if (this.view != null) {
            this.view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4275, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Each click builds a fresh BdMapMarker around the same marker and map and
                    // passes it to the visitor; that new wrapper carries no icon, listener or
                    // other state from this one.
                    if (BdMapMarker.this.clickListener != null) {
                        Marker marker = BdMapMarker.this.marker;
                        BaiduMap baiduMap = BdMapMarker.this.baiduMap;
                        BdMapMarker bdMapMarker = new BdMapMarker(marker, baiduMap);
                        BdMapMarker.this.clickListener.visit(bdMapMarker);
                    }
                }
            });
        }
    }

    /**
     * 暂不支持
     */
    @Override
    public void setInfoWindow(View view) {
    }


    /**
     * Only the listener is kept; the view argument is not used.
     */
    @Override
    public void setInfoWindowAdapter(View view, MapController.MarkerVisitor listener) {
        this.clickListener = listener;
    }

    /**
     * BaiduMap.hideInfoWindow takes no argument, so this hides whatever info window the map
     * currently shows, including one opened by another marker.
     */
    @Override
    public void hideInfoWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.infoWindowShown = false;
        if (this.baiduMap != null) {
            this.baiduMap.hideInfoWindow();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4264, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.marker != null) {
            this.marker.setVisible(visible);
        }
    }


    @Override
    public void setRotateAngle(float degree) {
        if (PatchProxy.proxy(new Object[]{new Float(degree)}, this, changeQuickRedirect, false, 4268, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.marker != null) {
            this.marker.setRotate(degree);
        }
    }

    @Override
    public void setToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.marker != null) {
            this.marker.setToTop();
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        if (PatchProxy.proxy(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, 4274, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The float is truncated toward zero before reaching the SDK: 2.7 becomes 2 and -1.5
        // becomes -1.
        if (this.marker != null) {
            this.marker.setZIndex((int) zIndex);
        }
    }
}
