/*
 * Runs a synchronous reverse-geocode lookup through one shared GeocodeSearch. getInstance lazily
 * builds the helper, and its constructor fills the static geocodeSearch. The static regeocode uses
 * that shared search, so getInstance must first be called with a non-null context, or regeocode
 * returns null.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchUtils;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class ReGeocodeHelper {
    private static ReGeocodeHelper instance = null;
    /**
     * Stays null if the GeocodeSearch constructor threw, which makes every regeocode call return
     * null.
     */
    private static GeocodeSearch geocodeSearch = null;

    private ReGeocodeHelper(Context context) {
        try {
            geocodeSearch = new GeocodeSearch(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context returns null without creating anything, so a later regeocode call still finds
     * no search object.
     */
    public static ReGeocodeHelper getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (ReGeocodeHelper.class) {
                if (instance == null) {
                    instance = new ReGeocodeHelper(context);
                }
            }
        }
        return instance;
    }

    public static com.amap.pickupspot.request.regeo.b regeocode(LatLng latLng, int radius) {
        com.amap.pickupspot.request.regeo.b result = null;
        if (geocodeSearch == null) {
            return null;
        }
        if (latLng == null) {
            return null;
        }
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // The radius is passed as a float in meters, and "autonavi" marks the point as already in
        // AMap coordinates.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, (float) radius, "autonavi");
        // The method is looked up by reflection, so the lookup still runs when it is absent. Any
        // failure is swallowed and the query is sent without that extension setting.
        try {
            // setExtensions is only available in newer search SDK versions
            if (PickupSpotUtils.compareVersions("7.6.0", SearchUtils.getVersion()) <= 0) {
                RegeocodeQuery invokeQuery = regeocodeQuery;
                RegeocodeQuery.class.getMethod("setExtensions", String.class).invoke(invokeQuery, "all");
            }
        } catch (Throwable th) {
        }
        // Only AMapException is caught here and mapped to null; other runtime exceptions from the
        // lookup reach the caller.
        try {
            result = new com.amap.pickupspot.request.regeo.b(latLng, geocodeSearch.getFromLocation(regeocodeQuery));
        } catch (AMapException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
