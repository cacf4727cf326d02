/*
 * Holds three service objects, each created lazily by its getter and shared through a singleton.
 * free releases every existing service by calling its free, nulls it and drops the singleton, so
 * later getInstance and getter calls build new objects.
 */
package unnamed;

/**
 * Service容器
 */

public class MapServiceHolder {

    private static MapPresenter searchService = null;
    private static MapViewController routeService = null;
    private static LocationOverlay locationService = null;

    // Singleton instance
    private static volatile MapServiceHolder instance = new MapServiceHolder();

    /**
     * The instance is created eagerly; this check only rebuilds it after free.
     */
    public static MapServiceHolder getInstance() {

        if (instance == null) {
            instance = new MapServiceHolder();
        }
        return instance;
    }

    public synchronized LocationOverlay getLocationService() {

        if (locationService == null) {
            locationService = new MapManagerImpl();
        }

        return locationService;
    }

    public synchronized MapViewController getRouteService() {

        if (routeService == null) {
            routeService = new GpsLocationManager();
        }
        return routeService;
    }

    public synchronized MapPresenter getSearchService() {

        if (searchService == null) {
            searchService = new LbsManager();
        }
        return searchService;
    }

    /**
     * 释放资源
     */
    public void free() {

        // Each service is freed before its reference is cleared, so a getter called afterwards
        // makes a new one.
        if (locationService != null) {
            locationService.free();
            locationService = null;
        }

        if (routeService != null) {
            routeService.free();
            routeService = null;
        }

        if (searchService != null) {
            searchService.free();
            searchService = null;
        }

        instance = null;
    }
}
