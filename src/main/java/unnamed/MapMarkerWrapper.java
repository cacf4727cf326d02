/*
 * Wraps an AMap Marker and its map behind the MarkerOverlay interface. Every per-marker call first
 * checks that the marker is still held, so after remove or destroy sets it to null the wrapper
 * ignores further calls. The wrapper owns the BitmapDescriptor created for the current icon: it
 * recycles the old one on each icon change and on remove or destroy. The info-window methods
 * configure the map itself rather than the marker, so their adapter and click listener apply
 * map-wide.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.orhanobut.logger.Logger;

public class MapMarkerWrapper implements MarkerOverlay {
    /**
     * 地图里的marker类
     */
    private Marker marker = null;

    /**
     * 地图操作类
     */
    private AMap aMap = null;

    /**
     * Marker ID
     */
    private int id = -1;

    /**
     * Descriptor for the icon most recently set through setIconBitmap or setIconView, kept so it
     * can be recycled when replaced or when the marker goes away.
     */
    private BitmapDescriptor bitmapDescriptor;

    public MapMarkerWrapper(Marker marker, AMap aMap) {
        this.marker = marker;
        this.aMap = aMap;
    }

    /**
     * remove and destroy both null the marker and recycle the descriptor; they differ only in
     * which Marker method they call.
     */
    @Override
    public void remove() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();
            bitmapDescriptor = null;
        }
    }

    @Override
    public void destroy() {
        if(marker!=null){
            marker.destroy();
            marker = null;
        }
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();
            bitmapDescriptor = null;
        }
    }

    @Override
    public Object getData() {
        return marker;
    }

    @Override
    public GeoPoint getPosition() {
        // Builds a new LatLngPoint from the marker's current position on each call, or returns
        // null once the marker is gone.
        return marker != null ? new LatLngPoint(marker.getPosition()) : null;
    }

    @Override
    public void setPosition(GeoPoint position) {
        if (marker != null && position != null) {
            marker.setPosition(new LatLng(position.latitude, position.longitude));
        }
    }


    @Override
    public void setIconBitmap(Bitmap bitmap) {
        // Recycled bitmaps are rejected, and the previous descriptor is recycled only after the
        // new input passes these checks.
        if (marker != null && bitmap != null && !bitmap.isRecycled()) {
            if (this.bitmapDescriptor != null) {
                this.bitmapDescriptor.recycle();
            }
            this.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            marker.setIcon(this.bitmapDescriptor);
        }
    }


    @Override
    public void setIconView(View view) {
        if (marker != null && view != null) {
            if (this.bitmapDescriptor != null) {
                this.bitmapDescriptor.recycle();
            }
            this.bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            marker.setIcon(this.bitmapDescriptor);
        }
    }


    @Override
    public void setAnchor(float anchorU, float anchorV) {
        if (marker != null) {
            marker.setAnchor(anchorU, anchorV);
        }
    }

    @Override
    public void setDraggable(boolean draggable) {
        if (marker != null) {
            marker.setDraggable(draggable);
        }
    }

    @Override
    public void setContentView(final View view) {
        // The view argument is not used. This shows the marker's info window, whose content comes
        // from whatever adapter the map currently has, and logs whether the window is now shown.
        if (marker != null) {
            marker.showInfoWindow();
            Logger.d("marker.showInfoWindow()----->"+marker.isInfoWindowShown());
        }
    }

    @Override
    public void setInfoWindow(final View view) {
        // The adapter is installed on the map, so it replaces any earlier adapter and serves the
        // same view for every marker's info window, as both the window and its contents. The click
        // listener is then cleared, so clicks on the window do nothing.
        if (aMap != null) {
            aMap.setInfoWindowAdapter(new AMap.ImageInfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return view;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return view;
                }

                @Override
                public long getInfoWindowUpdateTime() {
                    return 0;
                }
            });
            aMap.setOnInfoWindowClickListener(null);
        }
    }

    @Override
    public void setInfoWindowAdapter(final View view, final MapController.MarkerVisitor visitor) {
        if (aMap != null) {
            // Same map-wide adapter as setInfoWindow, but here clicks on any marker's info window
            // are passed to the visitor.
            aMap.setInfoWindowAdapter(new AMap.ImageInfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return view;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return view;
                }

                @Override
                public long getInfoWindowUpdateTime() {
                    return 0;
                }
            });
            aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    if (marker != null) {
                        // The clicked marker can be any marker on the map. It is wrapped in a
                        // fresh wrapper that holds no icon descriptor, so calling remove on that
                        // wrapper does not recycle this wrapper's descriptor.
                        MapMarkerWrapper markerWrapper = new MapMarkerWrapper(marker, aMap);
                        if (visitor != null) {
                            visitor.visit(markerWrapper);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void hideInfoWindow() {
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    @Override
    public void setRotateAngle(float angle) {
        if (marker != null) {
            marker.setRotateAngle(angle);
        }
    }

    @Override
    public void setToTop() {
        if (marker != null) {
            marker.setToTop();
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        if (marker != null) {
            marker.setZIndex(zIndex);
        }
    }
}
