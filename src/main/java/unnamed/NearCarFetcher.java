/*
 * Sends a nearby-car request through MapiClient and keeps the parsed result in one NearByTCarList
 * that callers read after their callback fires. fetchNearCars wraps the caller's NearCarCallback
 * in a MapiCallback: on a response, fillCarList copies the cars into the list before onSuccess is
 * called, so getNearCarList already holds them when the callback runs; an error only calls
 * onFailure. The list is created once per fetcher and this class only appends to it, so reusing
 * one fetcher for several requests accumulates cars.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.book.mapi.nearcar.NearByTCarList;
import com.lorvalix.utcar.tcar.book.mapi.nearcar.NearTcarHttpRequest;
import com.lorvalix.utcar.tcar.book.mapi.nearcar.NearTcarHttpResponse;
import com.lorvalix.utcar.tcar.book.mapi.nearcar.NearTcarItem;

import java.util.ArrayList;

public class NearCarFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged to MapiClient.send as the request's context.
     */
    private RequestContext requestContext;
    private NearByTCarList nearCarList = new NearByTCarList();

    /**
     * Callback contract for fetchNearCars. It may be null: results are still stored, but nobody is
     * notified and no loading indicator is requested.
     */
    public interface NearCarCallback {
        void onFailure();

        void onSuccess();

        boolean shouldShowLoading();
    }

    public NearCarFetcher(RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    public void fetchNearCars(NearTcarHttpRequest request, final NearCarCallback callback) {
        // Each PatchProxy guard in this file runs the normal body only when the returned result
        // does not report isSupported; when it does, methods that return a value return that
        // result instead.
        if (!PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 10579, new Class[]{NearTcarHttpRequest.class, NearCarCallback.class}, Void.TYPE).isSupported) {
            MapiClient.send(this.requestContext, request, new MapiCallback<HttpMapiResponse<NearTcarHttpResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onResponse(HttpMapiResponse<NearTcarHttpResponse> httpMapiResponse) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 10581, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (patchProxyResult.isSupported) {
                        return ((Boolean) patchProxyResult.result).booleanValue();
                    }
                    // The list is filled before notifying so that onSuccess can read the new cars
                    // through getNearCarList.
                    NearCarFetcher.this.fillCarList(httpMapiResponse);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    return false;
                }

                @Override
                public boolean onError(boolean errorFlag, Object error) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(errorFlag ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 10582, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (patchProxyResult.isSupported) {
                        return ((Boolean) patchProxyResult.result).booleanValue();
                    }
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return false;
                }

                @Override
                public boolean isShowLoading() {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10583, new Class[0], Boolean.TYPE);
                    if (patchProxyResult.isSupported) {
                        return ((Boolean) patchProxyResult.result).booleanValue();
                    }
                    // Loading is requested only when a callback exists and asks for it.
                    return callback != null && callback.shouldShowLoading();
                }

                @Override
                public boolean isCancelable() {
                    return false;
                }
            });
        }
    }

    /**
     * Copies shortMinutes and each car's id and coordinates from the response content into
     * nearCarList. A null response or null content leaves the list untouched, and a null car list
     * still updates shortMinutes.
     */
    private void fillCarList(HttpMapiResponse<NearTcarHttpResponse> httpMapiResponse) {
        if (!PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 10580, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported && httpMapiResponse != null && httpMapiResponse.getContent() != null) {
            this.nearCarList.shortMinutes = httpMapiResponse.getContent().getShortMinutes();
            ArrayList<NearTcarItem> carList = httpMapiResponse.getContent().getCarList();
            if (carList != null) {
                for (int i = 0; i < carList.size(); i++) {
                    NearByTCarList.NearbyCar car = new NearByTCarList.NearbyCar();
                    car.carid = carList.get(i).getCarid();
                    // GeoPoint takes latitude first, matching getLat and then getLon.
                    car.location = new GeoPoint(carList.get(i).getLat(), carList.get(i).getLon());
                    this.nearCarList.items.add(car);
                }
            }
        }
    }

    public NearByTCarList getNearCarList() {
        return this.nearCarList;
    }
}
