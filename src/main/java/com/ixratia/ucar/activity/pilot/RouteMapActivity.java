/*
 * Shows a driving route between two points on an AMap map. onCreate reads the start and end
 * coordinates from the launching intent, builds a drive-route query and sends it asynchronously,
 * with the result going to a RouteSearchCallback that is given this activity. The MapView gets the
 * activity's lifecycle calls forwarded in onCreate, onResume, onPause and onDestroy. The static
 * getAMap lets other classes reach the private map.
 */
package com.ixratia.ucar.activity.pilot;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.lorvalix.base.activity.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.RouteSearchCallback;

/**
 * 显示起点到终点的驾车路线
 * 
 */
public class RouteMapActivity extends BaseActivity {
    private AMap aMap;
    private MapView mapView;
    private RouteSearch routeSearch;

    public static AMap getAMap(RouteMapActivity activity) {
        return activity.aMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_map_layout);
        mapView = (MapView) findViewById(R.id.bd_map);
        // The MapView must receive onCreate with the saved state before getMap is called, so the
        // map exists when aMap is read.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        setTitle("路线");

        // A missing extra falls back to 0, so an intent without coordinates searches from or to
        // latitude 0, longitude 0.
        double startLat = getIntent().getDoubleExtra("start_lat", 0);
        double startLng = getIntent().getDoubleExtra("start_lng", 0);
        double endLat = getIntent().getDoubleExtra("end_lat", 0);
        double endLng = getIntent().getDoubleExtra("end_lng", 0);

        LatLonPoint start = new LatLonPoint(startLat, startLng);
        LatLonPoint end = new LatLonPoint(endLat, endLng);
        routeSearch = new RouteSearch(context);
        // The listener is set first, so the result of calculateDriveRouteAsyn has somewhere to go.
        routeSearch.setRouteSearchListener(new RouteSearchCallback(this));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        // Mode 0 with no waypoints, no avoid polygons and an empty avoid-road string asks for a
        // plain driving route.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        // The result arrives later through the listener.
        routeSearch.calculateDriveRouteAsyn(query);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 当前的activity将要被暂停的时候，同样需要调用Mapview的onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

}
