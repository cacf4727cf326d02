/*
 * Base presenter for map keyword searches. The constructor asks for the current location and saves
 * the result as searchConfig whenever it arrives. initLbsService sets up the map service with the
 * account's member id, and it must run before requestKeywordSearch, which uses that service. Each
 * search gets a callback holding its start time and forwards the outcome to onSearchResult or
 * onSearchError; these are empty here and meant for subclasses to override. trackSearchResult
 * builds a metrics map and records it as an event on success or as an error on failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.sdk.http.VolleyError;

import com.orhanobut.logger.Logger;
import java.util.HashMap;
import java.util.List;

public class MapSearchPresenter<V extends MvpView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected SZZCMapLBSService mapService;
    /**
     * searchConfig stays null until a location result arrives. A failed location request leaves it
     * null.
     */
    protected LocationResult searchConfig;

    public LocationResult getSearchConfig() {
        return searchConfig;
    }

    protected PilotApp pilotApp = PilotApp.getInstance();

    public MapSearchPresenter(Context context) {
        super(context);
        initSearchConfig();
    }

    private void initSearchConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocationRequester.requestLocation(new LocationCallback() {

            @Override
            public void onLocationStart() {
            }

            @Override
            public void onLocationFailed() {
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                MapSearchPresenter.this.searchConfig = locationResult;
            }
        });
    }

    public void initLbsService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mapService = SZZCMapLBSService.getInstance();
        // Without a logged-in account, the member id and phone are set to empty strings.
        if (this.pilotApp.getAccount() != null) {
            this.mapService.setMemberId(this.pilotApp.getAccount().id, this.pilotApp.getAccount().tel);
        } else {
            this.mapService.setMemberId("", "");
        }
    }

    public class SearchResultCallback implements MapLbsCallbacks.FailureCallback {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        /**
         * This is the millisecond time at which the request was sent. It is passed to both
         * outcomes so the subclass can work out the delay.
         */
        private long time;

        public SearchResultCallback(long time) {
            this.time = time;
        }

        @Override
        public void onError(VolleyError volleyError) {
            if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 9527, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            MapSearchPresenter.this.onSearchError(volleyError, this.time);
        }

        @Override
        public void onResult(List<PoiData> list, int i) {
            if (PatchProxy.proxy(new Object[]{list, new Integer(i)}, this, changeQuickRedirect, false, 9528, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            MapSearchPresenter.this.onSearchResult(list, i, this.time);
        }
    }

    public void requestKeywordSearch(double lat, double lng, String keyword, int pageIndex, int pageSize, String cityCode) {
        if (PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng), keyword, new Integer(pageIndex), new Integer(pageSize), cityCode}, this, changeQuickRedirect, false, 9524, new Class[]{Double.TYPE, Double.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("requestKeyWordSearch ");
        // A new callback is made for each request, so every result pairs with its own start time.
        this.mapService.searchKeyword(lat, lng, keyword, pageIndex, pageSize, cityCode, new SearchResultCallback(System.currentTimeMillis()));
    }

    /**
     * The hook does nothing here; subclasses override it to handle results.
     */
    public void onSearchResult(List<PoiData> list, int i, long startTime) {
    }

    public void onSearchError(VolleyError volleyError, long startTime) {
    }

    public String getLbsId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9525, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.mapService == null) {
            return "";
        } else {
            // The engine type is turned into its numeric code and then into a string.
            return String.valueOf(EngineTypeConverter.toEngineCode(this.mapService.currentEngineType()));
        }
    }

    public void trackSearchResult(String delayTime, boolean success, String errorCode, String eventId) {
        if (PatchProxy.proxy(new Object[]{delayTime, new Byte(success ? (byte) 1 : 0), errorCode, eventId}, this, changeQuickRedirect, false, 9526, new Class[]{String.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap(16);
        hashMap.put("DelayTimeNew", delayTime);
        hashMap.put("isLBS", getLbsId());
        hashMap.put("IsSuccessNew", success ? "true" : "false");
        // The map flag is turned into a string by joining it with an empty string.
        hashMap.put("mapType", MapFlagManager.getInstance().getFlag() + "");
        // The error code is added only for a failure that has a non-empty code.
        if (!success && !TextUtils.isEmpty(errorCode)) {
            hashMap.put("code", errorCode);
        }
        // A success is recorded as an event value with the context. A failure is logged as an
        // error carrying the same map.
        if (success) {
            MonitorManager.getInstance().recordEventValue(this.mContext, eventId, hashMap);
        } else {
            MonitorManager.getInstance().logError(false, eventId, null, "", hashMap, "");
        }
    }
}
