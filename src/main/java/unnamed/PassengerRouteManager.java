/*
 * Drives a passenger-side route display on an AMap map by wrapping a PickupSpotManager. The
 * constructor builds the marker and texture styles, creates the manager with its overlay hidden,
 * and routes the manager's progress and error callbacks to listeners kept in fields here. Callers
 * then submit an order with drawOrderRoute, change its display through clearRoute, showRoute and
 * hideRoute, feed positions through moveMarker, removeMarker and addMarker, and finally call
 * destroy. The listener fields are read each time a callback fires, so listeners set after
 * construction still take effect, and the info window adapter installed on the map reads the
 * infoWindow field at draw time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mapic.common.IPassengerRouteManager;
import com.lorvalix.sdk.Sdk;

/**
 * 高德乘客端SCTX管理类
 */

public class PassengerRouteManager implements IPassengerRouteManager {
    private Context mContext;
    private PickupSpotManager routeOverlay;     //路线管理类
    private AMap aMap;                          //地图对象
    /**
     * Gets onStarted for error code 1012 and onStopped for 1013; assigned by addRouteListener.
     */
    private MapTaskListener sctxErrorListener;
    /**
     * Gets onStarted for error code 1006 and onStopped for 1007; assigned by removeRouteListener.
     */
    private MapTaskListener networkErrorListener;
    public boolean enabled = false;
    private LatLng startPosition = null;
    private LatLng endPosition = null;

    public PassengerRouteManager(Context context, MapController controller) {
        this.mContext = context;
        // The controller must be an AMapController; any other type throws ClassCastException here.
        this.aMap = ((AMapController) controller).getMap();
        // Must run after mContext is set, because the car icon is decoded from mContext's
        // resources, and before the manager is created, because the manager takes these styles.
        markerOptions = buildMarkerOptions();
        routeOverlay = new PickupSpotManager(mContext, aMap, markerOptions, new AuthResultListener() {
            @Override
            public void onAuthResult(boolean success) {}
        });
        // The overlay starts hidden; drawOrderRoute makes the route visible once an order is
        // submitted.
        routeOverlay.setOverlayVisible(false);
        //设置路径事件监听
        routeOverlay.setEventListener(new PickupSpotManager.OrderEventListener() {
            @Override
            public void onProgress(int state, float progress, long timeToDest, float distToDest, long distToMeet) {
                // Progress is forwarded only after setRouteOptions has supplied a listener;
                // updates arriving before that are dropped.
                if (routeListener != null) {
                    routeListener.onRouteUpdate(state, progress, timeToDest, distToDest, distToMeet);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Every error is recorded first, with the code and message joined by two spaces,
                // e.g. code 1007 with message "msg" becomes "1007  msg".
                MonitorManager.getInstance().recordEventValue(mContext, "sctx_amap_error_code", code + "  " + msg);
                //高德SCTX错误码
                switch (code) {
                    // Codes in this group are only reported to analytics; no listener is notified.
                    case 1000:
                    case 1001:
                    case 1002:
                    case 1009:
                    case 2001:
                    case 2003:
                        AnalyticsFacade.addException(true, "gaode_sctx", (Throwable) new Exception(msg), "", (Object) String.valueOf(code), "");
                        break;
                    // Codes 1006 and 1012 only call onStarted on their listener and send no
                    // analytics report, while 1007 and 1013 call onStopped and also report. Codes
                    // not listed are recorded only by the monitor call above.
                    case 1006:
                        if (networkErrorListener != null) {
                            networkErrorListener.onStarted();
                        }
                        break;
                    case 1007:
                        if (networkErrorListener != null) {
                            networkErrorListener.onStopped();
                        }
                        AnalyticsFacade.addException(true, "gaode_sctx", (Throwable) new Exception(msg), "", (Object) String.valueOf(code), "");
                        break;
                    case 1012:
                        if (sctxErrorListener != null) {
                            sctxErrorListener.onStarted();
                        }
                        break;
                    case 1013:
                        if (sctxErrorListener != null) {
                            sctxErrorListener.onStopped();
                        }
                        AnalyticsFacade.addException(true, "gaode_sctx", (Throwable) new Exception(msg), "", (Object) String.valueOf(code), "");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPositionChanged(LatLng position) {

            }
        });
    }

    //---------------Info Window---------------

    private View infoWindow;                    //弹窗View
    private MapMarkerWrapper infoWindowMarker;  //弹窗事件封装类

    @Override
    public View getInfoWindow() {
        return infoWindow;
    }

    @Override
    public void setInfoWindow(View infoWindow) {
        // Same as setInfoWindowListener with no visitor, so a click still builds the cached marker
        // wrapper but nothing is visited.
        setInfoWindowListener(infoWindow, null);
    }

    @Override
    public void setInfoWindowListener(View infoWindow, final MapController.MarkerVisitor visitor) {
        this.infoWindow = infoWindow;
        // With no map, the view is still stored but no adapter or click listener is installed.
        if (aMap != null) {
            aMap.setInfoWindowAdapter(new AMap.ImageInfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    // Returns the field rather than a captured view, so a later setInfoWindow
                    // changes what every marker shows.
                    return PassengerRouteManager.this.infoWindow;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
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
                        // The wrapper is built from the first clicked marker and reused for every
                        // later click, whichever marker was clicked.
                        if (infoWindowMarker == null) {
                            infoWindowMarker = new MapMarkerWrapper(marker, aMap);
                        }
                        if (visitor != null) {
                            visitor.visit(infoWindowMarker);
                        }
                    }
                }
            });
        }
    }

    //---------------base api---------------

    @Override
    public void drawOrderRoute(SCTXOrderType type, String orderId, GeoPoint start
            , GeoPoint end, String startNode, String endNode) {
        if (routeOverlay != null) {
            // A null start or end point becomes a null position inside its Poi.
            LatLng startLatLng = start != null ? new LatLng(start.latitude, start.longitude) : null;
            LatLng endLatLng = end != null ? new LatLng(end.latitude, end.longitude) : null;
            OrderProperty orderInfo3;
            // Share orders are submitted with type 1; every other order type uses 0.
            switch (type) {
                case SHARE_ORDER_TYPE:
                    orderInfo3 = new OrderProperty(1, orderId);
                    break;
                default:
                    orderInfo3 = new OrderProperty(0, orderId);
                    break;
            }
            try {
                // If submitOrder throws, the exception is printed and swallowed, and the marker
                // hiding and route visibility below are skipped.
                routeOverlay.submitOrder(orderInfo3, new Poi(startNode, startLatLng, ""), new Poi(endNode, endLatLng, ""));
                routeOverlay.getStartMarker().setVisible(false);
                routeOverlay.getEndMarker().setVisible(false);
                routeOverlay.setRouteVisible(true);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearRoute() {
        if (routeOverlay != null) {
            // clearRoute, showRoute and hideRoute differ only in the state they pass (1, 2 and 3),
            // and each does nothing if the manager is null.
            routeOverlay.setOrderState(1);
        }
    }

    @Override
    public void showRoute() {
        if (routeOverlay != null) {
            routeOverlay.setOrderState(2);
        }
    }

    @Override
    public void hideRoute() {
        if (routeOverlay != null) {
            routeOverlay.setOrderState(3);
        }
    }

    @Override
    public void destroy() {
        if (routeOverlay != null) {
            // Only the manager is destroyed; the listeners and the info window view kept here stay
            // set.
            routeOverlay.destroy();
        }
    }

    //---------route marker icon---------

    private NaviStyle markerOptions;
    /**
     * Devices whose BitmapUtils density is at most this value get the car icon scaled by
     * iconScale.
     */
    private final double maxScale = 3.0;
    private final float iconScale = 0.75f;
    /**
     * Passed to BitmapUtils.compressBitmap together with the decoded car bitmap.
     */
    private final int iconSize = 80;

    /**
     * Builds the car icon from a decoded bitmap and the start, end and traffic textures from
     * drawable resources, then applies fixed padding and turns detail display off.
     */
    public NaviStyle buildMarkerOptions() {
        NaviStyle options = new NaviStyle();
        options.setCarIcon(BitmapDescriptorFactory.fromBitmap(createCarBitmap()));
        options.setStartIcon(BitmapDescriptorFactory.fromResource(R.drawable.dispatch_up_marker));
        options.setEndIcon(BitmapDescriptorFactory.fromResource(R.drawable.dispatch_down_marker));
        options.setLbsTexture(BitmapDescriptorFactory.fromResource(R.drawable.map_unknown));
        options.setSlowTexture(BitmapDescriptorFactory.fromResource(R.drawable.map_slow));
        options.setGreenTexture(BitmapDescriptorFactory.fromResource(R.drawable.map_smooth));
        options.setLbsTextureAlt(BitmapDescriptorFactory.fromResource(R.drawable.map_unknown));
        options.setBadTexture(BitmapDescriptorFactory.fromResource(R.drawable.map_jam));
        options.setSeriousTexture(BitmapDescriptorFactory.fromResource(R.drawable.map_very_jam));
        options.setPassTexture(BitmapDescriptorFactory.fromResource(R.drawable.map_passed));
        options.setPadding(300, 300, 400, 700);
        options.setShowDetail(false);
        return options;
    }

    private Bitmap createCarBitmap() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        TypedValue target = new TypedValue();
        // A new TypedValue has density 0, and with inScaled false the resource is decoded without
        // density scaling, so its final size comes from compressBitmap and the scale step.
        opt.inTargetDensity = target.density;
        opt.inScaled = false;

        Bitmap car = BitmapUtils.compressBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.car_near_default, opt), iconSize);
        // Example: density 2.75 is at most 3.0, so the icon is scaled by 0.75, while density 3.5
        // keeps the compressed bitmap as it is.
        return BitmapUtils.getDensity(Sdk.getApplication()) <= maxScale ? BitmapUtils.scaleBitmap(car, iconScale) : car;
    }

    @Override
    public void removeMarker(GeoPoint passengerPos) {
        try {
            if (routeOverlay != null) {
                // Passes the point to the manager as the passenger position; a null passengerPos
                // throws NullPointerException, which the AMapException catch does not handle.
                routeOverlay.setPassengerPosition(new LatLng(passengerPos.latitude, passengerPos.longitude));
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moveMarker(GeoPoint passengerPos) {
        try {
            if (routeOverlay != null) {
                // Passes the point to the manager as the current position; a null argument throws
                // NullPointerException here as well.
                routeOverlay.setCurrentPosition(new LatLng(passengerPos.latitude, passengerPos.longitude));
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    //---------------other api---------------

    @Override
    public void setMarkerIcon(Bitmap bitmap) {
        // A null bitmap, manager or overlay leaves the icon unchanged; the overlay must be a
        // Marker or the cast throws.
        if (bitmap != null) {
            if (routeOverlay != null && routeOverlay.getOverlay() != null) {
                BitmapDescriptor carIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                Marker marker = (Marker) routeOverlay.getOverlay();
                if (marker != null) {
                    marker.setIcon(carIcon);
                }
            }
        }
    }

    private MapMarkerWrapper dispatchMarker;
    @Override
    public MarkerOverlay getRouteOverlay() {
        if (routeOverlay != null && routeOverlay.getOverlay() != null) {
            // The wrapper is created once and reused on later calls; null is returned while the
            // manager has no overlay.
            if (dispatchMarker == null) {
                dispatchMarker = new MapMarkerWrapper(((Marker) routeOverlay.getOverlay()), aMap);
            }
            return dispatchMarker;
        }
        return null;
    }

    @Override
    public void addRouteListener(MapTaskListener listener) {
        // Only one listener is kept, so each call replaces the previous one; it receives the 1012
        // and 1013 callbacks.
        this.sctxErrorListener = listener;
    }

    @Override
    public void removeRouteListener(MapTaskListener listener) {
        // Stores the argument as the listener for codes 1006 and 1007, replacing any earlier one,
        // rather than clearing a listener.
        this.networkErrorListener = listener;
    }

    private RouteListener routeListener;
    @Override
    public void setRouteOptions(RouteListener routeListener) {
        // Replaces any previous listener; passing null stops progress forwarding.
        this.routeListener = routeListener;
    }

    @Override
    public void startTracking() {
        if (routeOverlay != null && routeOverlay.getStartMarker() != null) {
            // Removes the manager's start marker from the map; stopTracking below does the same
            // for the end marker.
            routeOverlay.getStartMarker().remove();
        }
    }

    @Override
    public void stopTracking() {
        if (routeOverlay != null && routeOverlay.getEndMarker() != null) {
            routeOverlay.getEndMarker().remove();
        }
    }

    @Override
    public void setMapController(MapController controller) {
        // A non-null controller must be an AMapController; its map replaces aMap and is bound to
        // the manager. A null controller unbinds the manager but leaves aMap pointing at the old
        // map.
        if (controller != null) {
            this.aMap = ((AMapController) controller).getMap();
            routeOverlay.bindMap(aMap);
        } else {
            routeOverlay.bindMap(null);
        }
    }

    @Override
    public void addMarker(final PointSupplier pointSupplier) {
        if (routeOverlay != null && pointSupplier != null) {
            // The manager polls this provider, which converts each point from the supplier and
            // returns null when the supplier has no point.
            routeOverlay.setPositionProvider(new PickupSpotManager.PositionProvider() {
                @Override
                public LatLng getPosition() {
                    GeoPoint geoPoint = pointSupplier.getLocationPoint();
                    if (geoPoint != null) {
                        return new LatLng(geoPoint.latitude, geoPoint.longitude);
                    }
                    return null;
                }
            });
        }
    }

    @Override
    public PickupSpotManager getRouteSearch() {
        // Returns the underlying manager itself, so callers can change its state without going
        // through this class.
        return routeOverlay;
    }

}
