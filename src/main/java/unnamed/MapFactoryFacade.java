/*
 * Hands every request to the shared MapFactory and returns what it builds, so the map SDK in use
 * is chosen by the type number passed in. Many screens know the same factory call under different
 * names, so several methods here differ in name only and call the same factory method with the
 * same arguments. The facade keeps no state of its own, and calls can come in any order.
 */
package unnamed;

import android.content.Context;

import com.lorvalix.base.mapic.common.IPassengerRouteManager;

/**
 * The map factory ({@link MapFactory}) under the names the screens call it by: each method makes
 * the map object of the current map SDK (type 0) or of the given one (1 AMap, 2 Baidu) through
 * MapFactory.
 */
public class MapFactoryFacade {

    /**
     * Made once when the class loads, and the private constructor keeps it the only instance.
     */
    private static final MapFactoryFacade instance = new MapFactoryFacade();

    private MapFactoryFacade() {
    }

    public static MapFactoryFacade getInstance() {
        return instance;
    }

    /**
     * Looks up MapFactory afresh on each call, so every method uses whatever instance
     * MapFactory.getInstance returns at that moment.
     */
    private static MapFactory factory() {
        return MapFactory.getInstance();
    }

    /**
     * createMapLifecycle, createMap, createMapContainer and createMapFragment all call
     * createMapView with the same arguments, so they give the same kind of object.
     */
    public MapLifecycle createMapLifecycle(int type, Context context) {
        return factory().createMapView(type, context);
    }

    public MapLifecycle createMap(int type, Context context) {
        return factory().createMapView(type, context);
    }

    public MapLifecycle createMapContainer(int type, Context context) {
        return factory().createMapView(type, context);
    }

    public MapLifecycle createMapFragment(int type, Context context) {
        return factory().createMapView(type, context);
    }

    /**
     * A map view centred on a point at a zoom level (every map view MapFactory makes is a
     * {@link MapViewWrapper}).
     */
    public MapViewWrapper createMapView(int type, Context context, GeoPoint center, float zoom) {
        return (MapViewWrapper) factory().createMapViewAt(type, context, center, zoom);
    }

    /**
     * Same call as createClient below.
     */
    public LocationClientApi createLocationClient(int type, Context context) {
        return factory().createLocationClient(type, context);
    }

    public LocationClientApi createClient(int type, Context context) {
        return factory().createLocationClient(type, context);
    }

    /**
     * getCalculator, getDistanceCalculator and getProvider are three names for
     * createDistanceCalculator.
     */
    public DistanceApi getCalculator(int type) {
        return factory().createDistanceCalculator(type);
    }

    public DistanceApi getDistanceCalculator(int type) {
        return factory().createDistanceCalculator(type);
    }

    public DistanceApi getProvider(int type) {
        return factory().createDistanceCalculator(type);
    }

    public RoutePlanner createRoutePlanner(int type, Context context) {
        return factory().createRoutePlanner(type, context);
    }

    public RouteOverlayView createRouteOverlay(int type, Context context, MapController mapController, DrivePathApi drivePath,
                                               GeoPoint start, GeoPoint end) {
        // Passes all six arguments through unchanged and in the same order.
        return factory().createRouteOverlay(type, context, mapController, drivePath, start, end);
    }

    public PolygonData createPolygon(int type) {
        return factory().createPolygonOptions(type);
    }

    public PolygonData createPolygonData(int type) {
        return factory().createPolygonOptions(type);
    }

    /**
     * Unlike createGeocodeApi, which differs only in case, this goes to createGeoCoder and returns
     * a GeoCodeApi. createGeocodeApi goes to createReverseGeocoder instead.
     */
    public GeoCodeApi createGeocodeSearch(int type, Context context) {
        return factory().createGeoCoder(type, context);
    }

    public GeocodeApi createGeocodeApi(int type, Context context) {
        return factory().createReverseGeocoder(type, context);
    }

    public PoiData createPoiItem(int type, String title, double lat, double lng, String adName, String cityName) {
        return factory().createPoi(type, title, lat, lng, adName, cityName);
    }

    public PoiSearchApi createPoiSearch(int type, Context context, int code, String keyword, String city, String block, double lat,
                                        double lng, int radius, boolean isSearch, int maxCount, int page) {
        // All twelve values are passed in the same order, so a new parameter has to be added in
        // both signatures at the same place.
        return factory().createPoiSearch(type, context, code, keyword, city, block, lat, lng, radius, isSearch, maxCount, page);
    }

    public PickupSpotView createSpotLayer(int type, Context context, MapController controller) {
        return factory().createPickupSpotView(type, context, controller);
    }

    /**
     * The layer of the cars near a point (nothing is drawn on a Baidu map).
     */
    public TileOverlay createNearCarOverlay(int type, Context context, MapController controller) {
        return factory().createRouteLayer(type, context, controller);
    }

    /**
     * Same factory call as createNearCarOverlay.
     */
    public TileOverlay createRouteSearcher(int type, Context context, MapController controller) {
        return factory().createRouteLayer(type, context, controller);
    }

    /**
     * The overload is chosen by its arguments. With a MapController it builds a passenger route
     * manager, and without one (below) it builds the trace manager.
     */
    public IPassengerRouteManager createRouteManager(int type, Context context, MapController controller) {
        return factory().createPassengerRouteManager(type, context, controller);
    }

    /**
     * The tracer that draws a finished trip's route.
     */
    public RouteResultListener createRouteManager(int type, Context context) {
        return factory().createTraceManager(type, context);
    }

    /**
     * Another name for the two-argument createRouteManager.
     */
    public RouteResultListener createHistoryRouteTracer(int type, Context context) {
        return factory().createTraceManager(type, context);
    }
}
