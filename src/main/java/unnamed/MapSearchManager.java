/*
 * Runs map place searches: a nearby POI lookup through SZZCMapLBSService, keyword and radius
 * searches through PoiSearchApi objects from MapFactoryFacade, and address-to-coordinate
 * geocoding. Each kind of request reports to its own callback, which is set beforehand with the
 * matching setter; a null callback means that result is not delivered. Every reply carries its
 * request's start time. Nearby POI replies are also filtered here, so only the latest requestPois
 * call reaches detailCallback. The constructor loads cityCode from PoiTypeProvider and gives the
 * service the current account's identity.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.http.VolleyError;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

public class MapSearchManager {

    /**
     * Radius handed to every nearby search; nothing here changes it.
     */
    private int nearbyRadius = 1000;
    private DetailCallback detailCallback;
    private MessageListCallback messageListCallback;
    private HistoryCallback historyCallback;
    private SZZCMapLBSService lbsService;
    /**
     * Start time of the latest requestPois call; SearchScaleCallback compares its own stamp
     * against it.
     */
    private long lastRequestTime = 0;
    /**
     * Replaced only when PoiTypeProvider returns a non-empty code.
     */
    private String cityCode = "";
    private GeoCodeCallback geoCodeCallback;

    private Context context;

    public MapSearchManager() {
        this.context = PilotApp.getInstance().getBaseContext();

        String code = PoiTypeProvider.getInstance().getPoiTypes(Sdk.getApplication());
        if (!TextUtils.isEmpty(code)) {
            this.cityCode = code;
        }

        initService();

    }

    /**
     * 加载 附近的 POI
     */
    public void requestPois(GeoPoint currentGeo) {
        // The stamp is stored before the request is sent, so a reply from any earlier call, whose
        // stamp differs, is discarded.
        lastRequestTime = System.currentTimeMillis();
        lbsService.regeocode(currentGeo, 2, cityCode,

                new SearchScaleCallback(currentGeo, lastRequestTime, false));
    }

    /**
     * 关键词 搜索
     *
     * @param key    关键字
     * @param city   城市名
     * @param bounds
     */
    public void requestKeyWordSearch(String key, String city, String bounds) {
        Logger.d("requestKeyWordSearch ");
        // The bounds argument goes into keywordSearch's type parameter, which is forwarded in the
        // position after the keyword.
        keywordSearch(key, city, bounds);
    }

    /**
     * 附近 搜索
     *
     * @param geoPoint 当前的位置
     * @param keyword  关键字
     * @param cityCode 城市的CODE
     */
    public void requestNearBySearch(GeoPoint geoPoint, String keyword, String cityCode) {
        Logger.d("requestNearBySearch ");
        // The caller's keyword lands in nearbySearch's key parameter and cityCode in its type
        // parameter, with an empty city.
        nearbySearch(geoPoint, "", keyword, nearbyRadius, cityCode);
    }

    /**
     * 根据 名称，取到经纬度
     *
     * @param address
     */
    public void requestGeocodeSearch(String address) {
        Logger.d("requestGeocodeSearch ");
        // A new geocoder is made for each call; without a geoCodeCallback it runs with no listener
        // attached.
        GeoCodeApi geoCodeSearch = MapFactoryFacade.getInstance().createGeocodeSearch(0, Sdk.getApplication());
        if (geoCodeCallback != null) {
            geoCodeSearch.setGeoCodeListener(geoCodeCallback);
        }
        geoCodeSearch.geocode(address);
    }

    /**
     * 初始化 SZZCMapLBSService
     */
    public void initService() {
        lbsService = SZZCMapLBSService.getInstance();

        // Without an account, the service gets empty id and phone values.
        if (PilotApp.getInstance().getAccount() != null) {
            lbsService.setMemberId(PilotApp.getInstance().getAccount().id,
                    PilotApp.getInstance().getAccount().tel);
        } else {
            lbsService.setMemberId("", "");
        }

    }


    /**
     * 只处理最近一次请求的结果
     */
    public class SearchScaleCallback implements MapLbsCallbacks.ScaleCallback {
        private GeoPoint point;
        private boolean isRefresh;
        private long requestTime;

        public SearchScaleCallback(GeoPoint point, long requestTime, boolean isRefresh) {
            super();
            this.point = point;
            this.requestTime = requestTime;
            this.isRefresh = isRefresh;
        }

        @Override
        public void onSuccess(PoiData currentGeo, List<LbsPoiItem> poiInfos, int resultCode, MapScaleEntry entry) {
            // Successful replies from an older requestPois call are dropped because
            // lastRequestTime has moved on.
            if (detailCallback == null) return;

            if (lastRequestTime != requestTime) {
                // 已经切换请求了
                return;
            }

            detailCallback.onResult(currentGeo, poiInfos, resultCode, requestTime, point, isRefresh);
        }

        @Override
        public void onError(VolleyError error) {
            if (detailCallback != null) {
                detailCallback.onError(error, requestTime);
            }
        }
    }

    /**
     * 高德的接口调用  关键字搜索
     *
     * @param keyword
     * @param type
     * @param city
     */
    private void keywordSearch(String keyword, String city, String type) {
        // Keyword replies are not filtered by age; the stamp only lets callers tell the replies
        // apart.
        final long requestTime = System.currentTimeMillis();
        PoiSearchApi.PoiSearchListener poiSearchListener = new PoiSearchApi.PoiSearchListener() {

            @Override
            public void onPoiResultSearched(final PoiResultInfo poiResult, final int arg1) {
                if (EnvConfig.IS_DEBUG) {
                    Logger.d("aMapKeywordSearch onPoiSearched arg1 " + arg1);
                }

                // Code 0 is treated as success; any other code becomes a VolleyError naming that
                // code.
                if (arg1 == 0) {
                    ArrayList<PoiData> list = poiResult.getPois();
                    if (messageListCallback != null) {
                        messageListCallback.onResult(list, arg1, requestTime);
                    }
                } else {
                    if (messageListCallback != null) {
                        messageListCallback.onError(new VolleyError("amap error code " + arg1), requestTime);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(final PoiData arg0, final int arg1) {
            }

        };

        PoiSearchApi aMapKeywordSearch = MapFactoryFacade.getInstance().createPoiSearch(0,
                context, 2, keyword, type, city, 0, 0, 0, false, 0, 20);
        aMapKeywordSearch.setOnPoiSearchListener(poiSearchListener);
        // The search runs asynchronously, and its result reaches the listener above.
        aMapKeywordSearch.searchPOIAsyn();
    }

    /**
     * 高德的接口调用 附近搜索
     *
     * @param point
     * @param key
     * @param type
     * @param city
     */
    private void nearbySearch(GeoPoint point, String city, String key, int radius, String type) {
        final long startSearchTime = System.currentTimeMillis();
        PoiSearchApi.PoiSearchListener poiSearchListener = new PoiSearchApi.PoiSearchListener() {

            @Override
            public void onPoiItemSearched(final PoiData arg0, final int arg1) {
            }

            @Override
            public void onPoiResultSearched(final PoiResultInfo result, final int arg1) {
                Logger.d("aMapNearSearch onPoiSearched arg1 " + arg1);

                if (arg1 == 0) {
                    ArrayList<PoiData> list = result.getPois();
                    if (historyCallback != null) {
                        // The third argument is always null for nearby results.
                        historyCallback.onResult(point, list, null, arg1, startSearchTime);
                    }
                } else {
                    if (historyCallback != null) {
                        historyCallback.onError(new VolleyError("amap error code " + arg1), startSearchTime);
                    }
                }
            }

        };
        // Search kind 3, centred on the point with the given radius; the keyword slot is empty and
        // key is passed after type.
        PoiSearchApi aMapKeywordSearch = MapFactoryFacade.getInstance().createPoiSearch(0, context, 3, "", type, key,
                point.latitude, point.longitude, radius, true, 0, 20);
        aMapKeywordSearch.setOnPoiSearchListener(poiSearchListener);
        aMapKeywordSearch.searchPOIAsyn();
    }

    /**
     * 附近 POI 的回调
     *
     * @param detailCallback
     */
    public void setDetailCallback(DetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    /**
     * 地址 列表回调
     *
     * @param messageListCallback
     */
    public void setMessageListCallback(MessageListCallback messageListCallback) {
        this.messageListCallback = messageListCallback;
    }

    /**
     * 附近搜索 的回调
     *
     * @param historyCallback
     */
    public void setHistoryCallback(HistoryCallback historyCallback) {
        this.historyCallback = historyCallback;
    }

    /**
     * 取到经纬度 的回调
     *
     * @param geoCodeCallback
     */
    public void setGeoCodeCallback(GeoCodeCallback geoCodeCallback) {
        this.geoCodeCallback = geoCodeCallback;
    }
}
