/*
 * Contract for a passenger route layer drawn on a map. It covers showing, hiding, clearing and
 * destroying the route, and starting and stopping coordinate tracking. It also manages markers and
 * their info window, and route listeners. The map it works on arrives through setMapController.
 */
package com.lorvalix.base.mapic.common;

import android.graphics.Bitmap;
import android.view.View;

import unnamed.MapController;
import unnamed.MarkerOverlay;
import unnamed.MapTaskListener;
import unnamed.PointSupplier;
import unnamed.GeoPoint;
import unnamed.PickupSpotManager;
import unnamed.RouteListener;

/**
 * 统一路线接口
 */
public interface IPassengerRouteManager {


    void showRoute();

    void hideRoute();

    void clearRoute();

    void destroy();

    MarkerOverlay getRouteOverlay();

    /**
     * 开始时时跟踪坐标
     */
    void startTracking();

    /**
     * 停止跟踪
     */
    void stopTracking();


    /**
     * 获得路线查询Option
     */
    PickupSpotManager getRouteSearch();

    /**
     * 设置Marker信息窗
     */
    void setInfoWindowListener(View view, MapController.MarkerVisitor infoWindowClickListener);

    View getInfoWindow();
    /**
     * 增加marker覆盖物
     */
    void addMarker(PointSupplier draggable);

    void removeMarker(GeoPoint draggable);
    /**
     * marker移动
     */
    void moveMarker(GeoPoint draggable);

    void setInfoWindow(View view);

    void setMarkerIcon(Bitmap bmp);

    /**
     * Supplies the controller the route, markers and info window are drawn on.
     */
    void setMapController(MapController map);

    /**
     * Pairs with removeRouteListener, which takes the same listener type to unregister it.
     */
    public void addRouteListener(MapTaskListener drawUCarNearbyCarmarker);

    void setRouteOptions(RouteListener locationStyleOptions);

    /**
     * Draws the route for an order of the given SCTXOrderType, from the car position and start
     * point, with the start and end city codes.
     */
    void drawOrderRoute(SCTXOrderType useTypeAndDes, String key, GeoPoint carLatlng, GeoPoint startPoint,
                        String citystCde,String endCityCode);


    void removeRouteListener(MapTaskListener drawUCarNearbyCarmarker);

    /**
     * Distinguishes a regular order from a shared order when drawing an order route.
     */
    enum SCTXOrderType{
        COMMON_ORDER_TYPE,
        SHARE_ORDER_TYPE
    }
}
