/*
 * Wraps GeocodeSearch behind GeoCodeApi so a caller can turn an address name into a GeoPoint. The
 * constructor builds the search object. setGeoCodeListener installs a listener that converts the
 * first returned address into a GeoPoint for the caller's callback. geocode starts the lookup,
 * whose answer comes back later through that listener. Each method first asks PatchProxy whether
 * to handle the call, and returns early when the result reports isSupported.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.util.List;

/**
 * Looks up coordinates for an address name through GeocodeSearch. Results reach a caller only
 * through the callback given to setGeoCodeListener, so that call must come before geocode.
 */
public class AmapGeocoder implements GeoCodeApi{

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public GeocodeSearch geocodeSearch;


    public AmapGeocoder(Context context){
        this.context=context;
        // If the constructor throws, geocodeSearch stays null, and both setGeoCodeListener and
        // geocode then do nothing.
        try{
            geocodeSearch = new GeocodeSearch(context);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void setGeoCodeListener(final GeoCodeCallback callback)
    {
        // When the proxy reports the call as handled, no listener is installed, so later geocode
        // results reach nobody.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 4096, new Class[]{GeoCodeCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if(geocodeSearch != null){
            // The anonymous listener captures callback; the callback is only invoked from
            // onGeocodeSearched, never from geocode itself.
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    if (PatchProxy.proxy(new Object[]{geocodeResult, new Integer(i)}, this, changeQuickRedirect, false, 4098, new Class[]{GeocodeResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    List<GeocodeAddress> addList = geocodeResult.getGeocodeAddressList();

                    if (addList != null) {
                        // Only index 0 is acted on, so with several matches just the first address
                        // is reported. An empty list, or a first entry without a LatLonPoint,
                        // produces no callback at all.
                        for(int j = 0; j < addList.size(); ++j) {
                            if (j == 0) {
                                LatLonPoint latLonPoint = addList.get(j).getLatLonPoint();
                                if (latLonPoint != null) {
                                    GeoPoint geoPoint = new GeoPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                                    if (callback != null) {
                                        callback.onGeocodeResult(geoPoint);
                                    }
                                }
                            }
                        }
                    }

                }
            });
        }
    }



    @Override
    public void geocode(String addressName) {

        if (PatchProxy.proxy(new Object[]{addressName}, this, changeQuickRedirect, false, 4097, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (this.geocodeSearch != null) {
            GeocodeQuery query = new GeocodeQuery(addressName, null);
            // Returns immediately; the coordinates arrive later in onGeocodeSearched of whichever
            // listener was last set.
            this.geocodeSearch.getFromLocationNameAsyn(query);
        }

    }


}
