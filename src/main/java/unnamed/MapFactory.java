/*
 * Single entry point that builds map-related objects for one of two implementation families,
 * chosen by an int type. 1 and 2 each map to a fixed concrete class per method, except that
 * createTraceManager handles only 1. 0 means the default family, read once from MapFlagManager,
 * and any other value yields null. For example, createPolygonOptions(1) wraps a com.amap
 * PolygonOptions and createPolygonOptions(2) a com.baidu one. Every method first asks PatchProxy,
 * and a supported result replaces the method body. The constructor is private, so callers reach
 * the create methods through getInstance.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.model.PolygonOptions;
import com.baidu.mapapi.map.BaiduMap;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapic.amap.AMapViewTextureWrapper;
import com.lorvalix.base.mapic.amap.AMapViewWrapper;
import com.lorvalix.base.mapic.baidu.BdMapViewWrapper;
import com.lorvalix.base.mapic.common.IPassengerRouteManager;

public class MapFactory {
    /**
     * Created lazily by getInstance; it is the only instance the class hands out.
     */
    private static MapFactory instance;
    /**
     * Copied from MapFlagManager when the instance is first created and never updated afterwards,
     * so a later flag change does not reach the factory. Every case 0 recurses with this value, so
     * it must not be 0 itself or the recursion never ends. A value other than 1 or 2 makes case 0
     * return null.
     */
    private static int defaultType;
    /**
     * Handed to every PatchProxy.proxy call in this class, together with the call's arguments and
     * their parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private MapFactory() {
    }

    public static MapFactory getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4527, new Class[0], MapFactory.class);
        if (proxy.isSupported) {
            return (MapFactory) proxy.result;
        }
        // Only the first call creates the instance and reads the flag; later calls return the
        // stored instance without consulting MapFlagManager again.
        if (instance == null) {
            instance = new MapFactory();
            defaultType = MapFlagManager.getInstance().getFlag();
        }
        return instance;
    }
    // 创建地图对象
    public MapLifecycle createMapView(int type, Context context) {
        // Case 0 re-enters this method with defaultType, so with a default of 2, createMapView(0,
        // ctx) returns a new BdMapViewWrapper. Each call builds a new view; none is cached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context}, this, changeQuickRedirect, false, 4528, new Class[]{Integer.TYPE, Context.class}, MapLifecycle.class);
        // When the proxy result is supported, it is returned as is and the switch never runs; the
        // same holds in every method below.
        if (proxy.isSupported) {
            return (MapLifecycle) proxy.result;
        }
        MapLifecycle mapLifecycle;
        switch (type) {
            case 0:
                return createMapView(defaultType, context);
            case 1:
                mapLifecycle = new AMapViewWrapper(context);
                return mapLifecycle;
            case 2:
                mapLifecycle = new BdMapViewWrapper(context);
                return mapLifecycle;
            default:
                mapLifecycle = null;
                return mapLifecycle;
        }
    }

    /**
     * Same dispatch as createMapView, but the view starts at geoPoint with the given zoom. Cases 1
     * and 2 read geoPoint's fields directly, so a null point throws NullPointerException there.
     * Case 1 passes the coordinates boxed as Double, case 2 as primitives.
     */
    public MapLifecycle createMapViewAt(int type, Context context, GeoPoint geoPoint, float zoom) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context, geoPoint, new Float(zoom)}, this, changeQuickRedirect, false, 4529, new Class[]{Integer.TYPE, Context.class, GeoPoint.class, Float.TYPE}, MapLifecycle.class);
        if (proxy.isSupported) {
            return (MapLifecycle) proxy.result;
        }
        MapLifecycle mapLifecycle;
        switch (type) {
            case 0:
                return createMapViewAt(defaultType, context, geoPoint, zoom);
            case 1:
                mapLifecycle = new AMapViewWrapper(context, Double.valueOf(geoPoint.latitude), Double.valueOf(geoPoint.longitude), zoom);
                return mapLifecycle;
            case 2:
                mapLifecycle = new BdMapViewWrapper(context, geoPoint.latitude, geoPoint.longitude, zoom);
                return mapLifecycle;
            default:
                mapLifecycle = null;
                return mapLifecycle;
        }
    }

    /**
     * Type 1 builds AMapViewTextureWrapper instead of AMapViewWrapper. Type 2 builds the same
     * BdMapViewWrapper as createMapViewAt, so the two methods differ only for type 1.
     */
    public MapLifecycle createTextureMapView(int type, Context context, GeoPoint point, float zoom) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context, point, new Float(zoom)}, this, changeQuickRedirect, false, 4530, new Class[]{Integer.TYPE, Context.class, GeoPoint.class, Float.TYPE}, MapLifecycle.class);
        if (proxy.isSupported) {
            return (MapLifecycle) proxy.result;
        }
        MapLifecycle wrapper;
        switch (type) {
            case 0:
                return createTextureMapView(defaultType, context, point, zoom);
            case 1:
                wrapper = new AMapViewTextureWrapper(context, Double.valueOf(point.latitude), Double.valueOf(point.longitude), zoom);
                return wrapper;
            case 2:
                wrapper = new BdMapViewWrapper(context, point.latitude, point.longitude, zoom);
                return wrapper;
            default:
                wrapper = null;
                return wrapper;
        }
    }

    /**
     * init(context) has already run on the returned client for types 1 and 2. The default branch
     * returns null without any init call.
     */
    public LocationClientApi createLocationClient(int type, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context}, this, changeQuickRedirect, false, 4531, new Class[]{Integer.TYPE, Context.class}, LocationClientApi.class);
        if (proxy.isSupported) {
            return (LocationClientApi) proxy.result;
        }
        LocationClientApi locationClient2;
        switch (type) {
            case 0:
                return createLocationClient(defaultType, context);
            case 1:
                locationClient2 = new LocationHelper();
                locationClient2.init(context);
                return locationClient2;
            case 2:
                locationClient2 = new BdLocationProvider();
                locationClient2.init(context);
                return locationClient2;
            default:
                locationClient2 = null;
                return locationClient2;
        }
    }
    // 创建距离计算器
    public DistanceApi createDistanceCalculator(int type) {
        // Needs no Context: type 1 gives AmapDistanceCalculator and type 2 gives
        // DistanceCalculator.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 4532, new Class[]{Integer.TYPE}, DistanceApi.class);
        if (proxy.isSupported) {
            return (DistanceApi) proxy.result;
        }
        DistanceApi distanceApi;
        switch (type) {
            case 0:
                return createDistanceCalculator(defaultType);
            case 1:
                distanceApi = new AmapDistanceCalculator();
                return distanceApi;
            case 2:
                distanceApi = new DistanceCalculator();
                return distanceApi;
            default:
                distanceApi = null;
                return distanceApi;
        }
    }

    /**
     * Type 1 hands the context to RouteSearcher; type 2's BaiduRoutePlanner is built without it,
     * so the context is unused for type 2.
     */
    public RoutePlanner createRoutePlanner(int type, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context}, this, changeQuickRedirect, false, 4533, new Class[]{Integer.TYPE, Context.class}, RoutePlanner.class);
        if (proxy.isSupported) {
            return (RoutePlanner) proxy.result;
        }
        RoutePlanner routePlanner;
        switch (type) {
            case 0:
                return createRoutePlanner(defaultType, context);
            case 1:
                routePlanner = new RouteSearcher(context);
                return routePlanner;
            case 2:
                routePlanner = new BaiduRoutePlanner();
                return routePlanner;
            default:
                routePlanner = null;
                return routePlanner;
        }
    }

    /**
     * Both branches receive the path and the endpoints unchanged; type 1 passes mapController
     * through without any type check.
     */
    public RouteOverlayView createRouteOverlay(int type, Context context, MapController mapController, DrivePathApi drivePathApi, GeoPoint start, GeoPoint end) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context, mapController, drivePathApi, start, end}, this, changeQuickRedirect, false, 4534, new Class[]{Integer.TYPE, Context.class, MapController.class, DrivePathApi.class, GeoPoint.class, GeoPoint.class}, RouteOverlayView.class);
        if (proxy.isSupported) {
            return (RouteOverlayView) proxy.result;
        }
        RouteOverlayView routeOverlayView;
        switch (type) {
            case 0:
                return createRouteOverlay(defaultType, context, mapController, drivePathApi, start, end);
            case 1:
                routeOverlayView = new NavigationController(context, mapController, drivePathApi, start, end);
                return routeOverlayView;
            case 2:
                // The cast throws ClassCastException for a controller that is not a
                // BaiduMapController, and a null controller throws NullPointerException at
                // getBaiduMap.
                BaiduMap baiduMap = ((BaiduMapController) mapController).getBaiduMap();
                routeOverlayView = new DrivingRouteOverlayWrapper(baiduMap, drivePathApi, start, end);
                return routeOverlayView;
            default:
                routeOverlayView = null;
                return routeOverlayView;
        }
    }

    /**
     * Each call returns a new wrapper around a newly constructed native options object, exposed
     * through PolygonData.
     */
    public PolygonData createPolygonOptions(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 4537, new Class[]{Integer.TYPE}, PolygonData.class);
        if (proxy.isSupported) {
            return (PolygonData) proxy.result;
        }
        PolygonData polygonOptionsWrapper;
        switch (type) {
            case 0:
                return createPolygonOptions(defaultType);
            case 1:
                PolygonOptions polygonOptions = new PolygonOptions();
                polygonOptionsWrapper = new PolygonOptionsWrapper(polygonOptions);
                return polygonOptionsWrapper;
            case 2:
                // Fully qualified because the simple name PolygonOptions already refers to the
                // imported com.amap class.
                com.baidu.mapapi.map.PolygonOptions polygonOptions2 = new com.baidu.mapapi.map.PolygonOptions();
                polygonOptionsWrapper = new PolygonOptionsAdapter(polygonOptions2);
                return polygonOptionsWrapper;
            default:
                polygonOptionsWrapper = null;
                return polygonOptionsWrapper;
        }
    }

    /**
     * Type 1's AmapGeocoder receives the context; type 2's GeoCodeSearcher is built without it.
     */
    public GeoCodeApi createGeoCoder(int type, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context}, this, changeQuickRedirect, false, 4538, new Class[]{Integer.TYPE, Context.class}, GeoCodeApi.class);
        if (proxy.isSupported) {
            return (GeoCodeApi) proxy.result;
        }
        GeoCodeApi geoCodeApi;
        switch (type) {
            case 0:
                return createGeoCoder(defaultType, context);
            case 1:
                geoCodeApi = new AmapGeocoder(context);
                return geoCodeApi;
            case 2:
                geoCodeApi = new GeoCodeSearcher();
                return geoCodeApi;
            default:
                geoCodeApi = null;
                return geoCodeApi;
        }
    }


    /**
     * Wraps lat and lng in the family's own point type, LatLonPointAdapter for type 1 or
     * BdGeoLocation for type 2. Title, adName and cityName are passed on unchanged.
     */
    public PoiData createPoi(int type, String title, double lat, double lng, String adName, String cityName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), title, new Double(lat), new Double(lng), adName, cityName}, this, changeQuickRedirect, false, 4542, new Class[]{Integer.TYPE, String.class, Double.TYPE, Double.TYPE, String.class, String.class}, PoiData.class);
        if (proxy.isSupported) {
            return (PoiData) proxy.result;
        }
        PoiData poiItemAdapter;
        switch (type) {
            case 0:
                return createPoi(defaultType, title, lat, lng, adName, cityName);
            case 1:
                poiItemAdapter = new PoiItemAdapter(title, new LatLonPointAdapter(lat, lng), adName, cityName);
                return poiItemAdapter;
            case 2:
                poiItemAdapter = new BaiduPoiItemAdapter(title, new BdGeoLocation(lat, lng), adName, cityName);
                return poiItemAdapter;
            default:
                poiItemAdapter = null;
                return poiItemAdapter;
        }
    }


    /**
     * All eleven parameters after type go, in the same order, to the chosen searcher's
     * constructor; nothing is checked here.
     */
    public PoiSearchApi createPoiSearch(int type, Context context, int code, String keyword, String city, String block, double lat, double lng, int radius, boolean isSearch, int maxCount, int page) {
        // The boolean reaches the proxy boxed as a Byte of 1 or 0, while its Class entry stays
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context, new Integer(code), keyword, city, block, new Double(lat), new Double(lng), new Integer(radius), new Byte(isSearch ? (byte) 1 : (byte) 0), new Integer(maxCount), new Integer(page)}, this, changeQuickRedirect, false, 4543, new Class[]{Integer.TYPE, Context.class, Integer.TYPE, String.class, String.class, String.class, Double.TYPE, Double.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, PoiSearchApi.class);
        if (proxy.isSupported) {
            return (PoiSearchApi) proxy.result;
        }
        PoiSearchApi poiSearcher;
        switch (type) {
            case 0:
                return createPoiSearch(defaultType, context, code, keyword, city, block, lat, lng, radius, isSearch, maxCount, page);
            case 1:
                poiSearcher = new PoiSearcher(context, code, keyword, city, block, lat, lng, radius, isSearch, maxCount, page);
                return poiSearcher;
            case 2:
                poiSearcher = new BaiduPoiSearcher(context, code, keyword, city, block, lat, lng, radius, isSearch, maxCount, page);
                return poiSearcher;
            default:
                poiSearcher = null;
                return poiSearcher;
        }
    }

    /**
     * Type 1's GeocodeSearcher takes the context; type 2's ReverseGeoCoder takes none.
     */
    public GeocodeApi createReverseGeocoder(int type, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context}, this, changeQuickRedirect, false, 4544, new Class[]{Integer.TYPE, Context.class}, GeocodeApi.class);
        if (proxy.isSupported) {
            return (GeocodeApi) proxy.result;
        }
        GeocodeApi geocodeSearcher;
        switch (type) {
            case 0:
                return createReverseGeocoder(defaultType, context);
            case 1:
                geocodeSearcher = new GeocodeSearcher(context);
                return geocodeSearcher;
            case 2:
                geocodeSearcher = new ReverseGeoCoder();
                return geocodeSearcher;
            default:
                geocodeSearcher = null;
                return geocodeSearcher;
        }
    }
    // 创建图层
    public PickupSpotView createPickupSpotView(int type, Context context, MapController controller) {
        // Type 1 returns null unless controller is an AMapController, so callers must handle null
        // even for a valid type. Type 2 returns EmptyPickupSpotLayer whatever the controller is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context, controller}, this, changeQuickRedirect, false, 4545, new Class[]{Integer.TYPE, Context.class, MapController.class}, PickupSpotView.class);
        if (proxy.isSupported) {
            return (PickupSpotView) proxy.result;
        }
        PickupSpotView pickupSpotLayer;
        switch (type) {
            case 0:
                return createPickupSpotView(defaultType, context, controller);
            case 1:
                pickupSpotLayer = null;
                if (controller == null || !(controller instanceof AMapController)) {
                    return pickupSpotLayer;
                }
                pickupSpotLayer = new PickupSpotLayer(context, controller);
                return pickupSpotLayer;
            case 2:
                pickupSpotLayer = new EmptyPickupSpotLayer();
                return pickupSpotLayer;
            default:
                pickupSpotLayer = null;
                return pickupSpotLayer;
        }
    }

    /**
     * Type 1 requires an AMapController and passes its getMap() result, not the controller, to
     * NearCarOverlay; any other controller gives null. Type 2 returns EmptyMapLayer.
     */
    public TileOverlay createRouteLayer(int type, Context context, MapController controller) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context, controller}, this, changeQuickRedirect, false, 4546, new Class[]{Integer.TYPE, Context.class, MapController.class}, TileOverlay.class);
        if (proxy.isSupported) {
            return (TileOverlay) proxy.result;
        }
        TileOverlay tileOverlay;
        switch (type) {
            case 0:
                return createRouteLayer(defaultType, context, controller);
            case 1:
                tileOverlay = null;
                if (controller == null || !(controller instanceof AMapController)) {
                    return tileOverlay;
                }
                tileOverlay = new NearCarOverlay(context, ((AMapController) controller).getMap());
                return tileOverlay;
            case 2:
                tileOverlay = new EmptyMapLayer();
                return tileOverlay;
            default:
                tileOverlay = null;
                return tileOverlay;
        }
    }

    /**
     * Same controller rule as createPickupSpotView: type 1 needs an AMapController and otherwise
     * returns null. Type 2 returns EmptyPassengerRouteManager without looking at the controller.
     */
    public IPassengerRouteManager createPassengerRouteManager(int type, Context context, MapController controller) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context, controller}, this, changeQuickRedirect, false, 4547, new Class[]{Integer.TYPE, Context.class, MapController.class}, IPassengerRouteManager.class);
        if (proxy.isSupported) {
            return (IPassengerRouteManager) proxy.result;
        }
        IPassengerRouteManager iPassengerRouteManager;
        switch (type) {
            case 0:
                return createPassengerRouteManager(defaultType, context, controller);
            case 1:
                iPassengerRouteManager = null;
                if (controller == null || !(controller instanceof AMapController)) {
                    return iPassengerRouteManager;
                }
                iPassengerRouteManager = new PassengerRouteManager(context, controller);
                return iPassengerRouteManager;
            case 2:
                iPassengerRouteManager = new EmptyPassengerRouteManager();
                return iPassengerRouteManager;
            default:
                iPassengerRouteManager = null;
                return iPassengerRouteManager;
        }
    }

    /**
     * Only type 1 is handled. Type 2 falls to default and returns null, so with a default family
     * of 2, createTraceManager(0, ctx) also returns null.
     */
    public RouteResultListener createTraceManager(int type, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), context}, this, changeQuickRedirect, false, 4549, new Class[]{Integer.TYPE, Context.class}, RouteResultListener.class);
        if (proxy.isSupported) {
            return (RouteResultListener) proxy.result;
        }
        RouteResultListener routeResultListener;
        switch (type) {
            case 0:
                return createTraceManager(defaultType, context);
            case 1:
                routeResultListener = new TraceManager(context);
                return routeResultListener;
            default:
                routeResultListener = null;
                return routeResultListener;
        }
    }
}
