/*
 * Looks up places in three ways: reverse geocoding, nearby search and keyword search. Each lookup
 * runs either against the SZZC LBS HTTP service or through an AMAP POI search built by
 * MapFactoryFacade, chosen by the static engineType. regeocode, nearSearchByEngine and
 * searchKeywordByEngine wrap the caller's callback in one listener per engine. When the active
 * engine fails, the listener counts the error with recordEngineError and retries the same request
 * once on the other engine. Three counted failures switch engineType for later calls, and a
 * success clears the active engine's count. SZZC requests send a sorted parameter map and decode
 * the reply with NativeCipher. The matching parse method turns the JSON into PoiData items and
 * always answers through the callback. The singleton also keeps memberId, the last 'cp' city code
 * and startCityId, which reverse geocoding saves to SharedPreferences and nearby search reads
 * back.
 */
package com.lorvalix.businesscomponent.biz.szmapserver;

import app.crypto.NativeCipher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.kittmapi.CommonExternalHttpRequest;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.http.VolleyError;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseDecryptHandler;
import unnamed.BaseDataManager;
import unnamed.CityInfo;
import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.HttpRequester;
import unnamed.LatLonPointAdapter;
import unnamed.SubPoiItemWrapper;
import unnamed.GeoPoint;
import unnamed.PoiData;
import unnamed.PoiResultInfo;
import unnamed.PoiSearchApi;
import unnamed.SubPoi;
import unnamed.MapFactoryFacade;
import unnamed.MapFlagManager;
import unnamed.DeviceInfo;
import unnamed.NumberUtils;
import unnamed.StringUtils2;
import unnamed.CityLookup;
import unnamed.MapDistanceUtils;
import unnamed.MapLbsCallbacks;
import unnamed.LbsPoiItem;
import unnamed.MonitorManager;
import com.orhanobut.logger.Logger;

/**
 * Singleton reached through getInstance. engineType is static and shared, and the constructor sets
 * it again from the feature flag. The error counters, startCityId and memberId belong to the
 * instance, so they start over whenever reset() makes getInstance build a new object.
 */
public final class SZZCMapLBSService {

    /**
     * Created lazily by getInstance and set to null by reset(). The next getInstance then builds a
     * fresh object with default fields and a newly chosen engineType.
     */
    private static SZZCMapLBSService instance = null;
    /**
     * Most methods here pass this field, their arguments and their types to PatchProxy.proxy
     * first. When the returned result reports isSupported, the method returns that result, or
     * simply returns, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application base context, fetched once in the constructor. It is used for the version
     * lookup, the SharedPreferences holding the city id, the AMAP searches and the monitor events.
     */
    Context context;

    // 枚举类型
    public enum EngineType {
        AMAP, SZZC;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Chooses the prefix of the 'from' parameter that getFromParam builds for every SZZC request.
     */
    public enum FormType {
        USER, SERVER, DRIVER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    // 默认引擎类型——高德
    private static EngineType engineType = EngineType.AMAP;
    private int timeout = 15000;            //超时默认时间
    /**
     * Sent as 'isencode' on every SZZC request. The reverse-geocode and keyword decrypt handlers
     * decode the reply only while this is 1, but the nearby-search handler decodes whatever this
     * holds. Nothing in this class changes it from 1.
     */
    private int encryptFlag = 1;            //是否加密（1表示加密，0表示不加密）
    /**
     * Holds the most recent 'cp' value written by parseRegeocode or parseKeywordResult. It stays
     * empty until one of them parses a reply.
     */
    private String cityCode = "";
    /**
     * Assigned only USER in this class, so getFromParam builds the user_android_ prefix.
     */
    private FormType formType = FormType.USER;
    /**
     * Maps each LBS function id to the API path set on the SZZC request, one path each for reverse
     * geocoding, nearby search and keyword search.
     */
    private LBSURLCenter urlCenter = null;
    /**
     * Sent unencoded as 'memberid' on reverse geocoding and as 'userid' on nearby and keyword
     * search, and only when non-empty.
     */
    private String memberId = null; //会员memberid（未加密）
    /**
     * Holds the NativeCipher URL-safe encoding of the last non-empty token given to setMemberId.
     */
    private String encryptedMemberId = null;    // 加密后的token
    /**
     * Starts at -1, meaning unknown. parseRegeocode sets it when the returned city matches a
     * configured city and also saves it to SharedPreferences. fetchNearSzzc reloads it from there
     * while it is still negative.
     */
    private int startCityId = -1; // 用户手机所在城市id
    private ArrayList<Object> list = null;
    /**
     * Radius handed to every fetch call, in the same unit the engines use for distances.
     */
    private int searchRadius = 1000;
    /**
     * Failures counted for the SZZC engine while it is active. recordEngineError switches engines
     * when this or amapErrorCount reaches 3.
     */
    private int lbsErrorCount = 0;
    /**
     * Failures counted for the AMAP engine while it is active. It is cleared by resetEngineErrors
     * after an AMAP success, or by an engine switch.
     */
    private int amapErrorCount = 0;

    /**
     * Each new instance reads the SZZC_ENGINE feature flag and overwrites the static engineType.
     * Any switch that recordEngineError made on an earlier instance is lost after reset().
     */
    private SZZCMapLBSService() {
        formType = FormType.USER;
        this.urlCenter = new LBSURLCenter();
        if (GatekeeperManager.isEnabled(FeatureKeys.SZZC_ENGINE)) {
            setEngineType(SZZCMapLBSService.EngineType.SZZC);
        } else {
            setEngineType(SZZCMapLBSService.EngineType.AMAP);
        }
        context = PilotApp.getInstance().getBaseContext();
    }

    /**
     * Lazy singleton accessor. Every caller shares one object, so memberId, startCityId and the
     * error counters set through one caller affect requests made by all the others.
     */
    public static SZZCMapLBSService getInstance() {
        PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6111, new Class[0], SZZCMapLBSService.class);
        if (proxyResult.isSupported) {
            return (SZZCMapLBSService) proxyResult.result;
        } else if (instance == null) {
            instance = new SZZCMapLBSService();
        }
        return instance;
    }

    /**
     * The context argument is ignored. The result is the same static engineType that
     * currentEngineType returns.
     */
    public static EngineType getEngineType(Context context) {
        return engineType;
    }

    private static void setEngineType(EngineType engineType) {
        SZZCMapLBSService.engineType = engineType;
    }

    /**
     * Returns the installed package's versionName, used as the suffix of the 'from' parameter. If
     * the package manager cannot find the app's own package, the trace is printed and "0" is
     * returned.
     */
    public static String getVersion(Context context) {
        PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6112, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        PackageManager localPackageManager = context.getPackageManager();
        PackageInfo localPackageInfo = null;
        try {
            localPackageInfo = localPackageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localPackageInfo != null ? localPackageInfo.versionName : "0";
    }

    /**
     * 重置单例引用
     */
    public void reset() {
        // Only the static reference is cleared. An object already held elsewhere keeps working,
        // and callbacks still in flight update that old object's counters and startCityId rather
        // than the new instance's.
        instance = null;
    }

    /**
     * 设置用户信息memberid
     *
     * @param memberId 会员id
     * @param token    原始token，非空时加密后保存
     */
    public void setMemberId(String memberId, String token) {
        // A supported proxy result skips both assignments, leaving the previous member id and
        // encoded token in place.
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{memberId, token}, this, changeQuickRedirect, false, 6118, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as given. A null or empty memberId makes the SZZC requests leave out the member
        // or user parameter.
        this.memberId = memberId;
        // The token is encoded only when non-empty. A null or empty token keeps whatever
        // encryptedMemberId held before.
        if (token != null && token.length() > 0) {
            encryptedMemberId = NativeCipher.encodeUrlSafeWithKey(token, PilotApp.getInstance().getCipherKey());
        }
    }

    /**
     * 获取当前定位引擎
     */
    public EngineType currentEngineType() {
        // The value can change between sending a request and getting its callback when
        // recordEngineError switches engines. The listeners therefore read engineType again at
        // error time.
        return engineType;
    }

//  ----------------------    地址逆编码  ----------------------

    private String getFromParam() {
        // Builds the 'from' value as the form prefix plus the app versionName. For example, USER
        // with versionName V gives "user_android_V".
        PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6119, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (formType == FormType.USER) {
            return "user_android_" + getVersion(context);
        } else if (formType == FormType.SERVER) {
            return "server_android_" + getVersion(context);
        } else if (formType == FormType.DRIVER) {
            return "driver_android_" + getVersion(context);
        }
        // Reached only when formType is null, because each of the three FormType values returns
        // above.
        return "user_android_x";
    }

    /**
     * Reverse-geocodes geoPoint on the active engine and reports to scaleCallback. The
     * engine-specific wrappers do the bookkeeping: on success they forward the result and clear
     * the active engine's error count. On error they count the failure and retry once on the other
     * engine, but only when the failing engine is still the active one.
     */
    public void regeocode(final GeoPoint geoPoint, final int used, final String poiTypes, final MapLbsCallbacks.ScaleCallback scaleCallback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{geoPoint, new Integer(used), poiTypes, scaleCallback}, this, changeQuickRedirect, false, 6120, new Class[]{GeoPoint.class, Integer.TYPE, String.class, MapLbsCallbacks.ScaleCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Wraps scaleCallback for an SZZC-first request. parseRegeocode calls onSuccess even when
        // the reply failed to parse, so a malformed body counts as a success here.
        MapLbsCallbacks.ScaleCallback szzcListener = new MapLbsCallbacks.ScaleCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(PoiData geoPoint2, List<LbsPoiItem> subPois, int code, MapScaleEntry entry) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{geoPoint2, subPois, new Integer(code), entry}, this, changeQuickRedirect, false, 6149, new Class[]{PoiData.class, List.class, Integer.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger.d("getSZZCRegeocode listener poiInfo " + geoPoint2);
                scaleCallback.onSuccess(geoPoint2, subPois, code, entry);
                // Runs after the caller's callback, so the caller's own code runs before the
                // active engine's error count is cleared.
                resetEngineErrors();
            }

            @Override
            public void onError(VolleyError error) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6148, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger.d("getSZZCRegeocode onErrorResponse engineType " + engineType);
                // Checked at error time, not at request time. If engineType was switched while
                // this request was in flight, the error goes straight to the caller without
                // counting or fallback.
                if (engineType == EngineType.SZZC) {
                    recordEngineError(EngineType.SZZC, error);
                    // The fallback gets the caller's scaleCallback, not a wrapper. If the AMAP
                    // attempt also fails, the error goes straight to the caller, and an AMAP
                    // success does not clear lbsErrorCount. poiTypes is used only on this AMAP
                    // path.
                    fetchRegeocodeAmap(geoPoint.longitude, geoPoint.latitude, searchRadius, used, poiTypes, scaleCallback);
                } else {
                    scaleCallback.onError(error);
                }
            }
        };
        // Mirror of szzcListener for an AMAP-first request. It falls back to fetchRegeocodeSzzc,
        // which takes no POI type filter.
        MapLbsCallbacks.ScaleCallback amapListener = new MapLbsCallbacks.ScaleCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(PoiData geoPoint2, List<LbsPoiItem> subPois, int code, MapScaleEntry entry) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{geoPoint2, subPois, new Integer(code), entry}, this, changeQuickRedirect, false, 6164, new Class[]{PoiData.class, List.class, Integer.TYPE, MapScaleEntry.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger.d("aMapRegeocode listener poiInfo " + geoPoint2);
                scaleCallback.onSuccess(geoPoint2, subPois, code, entry);
                resetEngineErrors();
            }

            @Override
            public void onError(VolleyError error) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6163, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger.d("aMapRegeocode onErrorResponse engineType " + engineType);
                // When three AMAP failures have just made recordEngineError switch to SZZC, the
                // SZZC fallback still runs for this request.
                if (engineType == EngineType.AMAP) {
                    recordEngineError(EngineType.AMAP, error);
                    fetchRegeocodeSzzc(geoPoint.longitude, geoPoint.latitude, searchRadius, used, scaleCallback);
                } else {
                    scaleCallback.onError(error);
                }
            }
        };

        // Exactly one engine starts the request. The other is reached only through the fallback in
        // the wrapper's onError.
        if (engineType == SZZCMapLBSService.EngineType.SZZC) {
            fetchRegeocodeSzzc(geoPoint.longitude, geoPoint.latitude, searchRadius, used, szzcListener);
        } else if (engineType == SZZCMapLBSService.EngineType.AMAP) {
            fetchRegeocodeAmap(geoPoint.longitude, geoPoint.latitude, searchRadius, used, poiTypes, amapListener);
        }
    }

    /**
     * Reverse geocoding on the AMAP engine, done as a POI search around lat and lon with the type
     * filter. The first POI found stands for the location.
     */
    private void fetchRegeocodeAmap(double lon, double lat, int radius, int used, String type, final MapLbsCallbacks.ScaleCallback scaleCallback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(lon), new Double(lat), new Integer(radius), new Integer(used), type, scaleCallback}, this, changeQuickRedirect, false, 6121, new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE, Integer.TYPE, String.class, MapLbsCallbacks.ScaleCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        PoiSearchApi.PoiSearchListener listener = new PoiSearchApi.PoiSearchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPoiResultSearched(PoiResultInfo poiResult, int i1) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiResult, new Integer(i1)}, this, changeQuickRedirect, false, 6165, new Class[]{PoiResultInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                Logger.d("aMapNearSearch onPoiSearched arg1 " + i1);
                // Any non-zero AMAP code becomes a VolleyError, so the wrapping listener can count
                // it and fall back to SZZC.
                if (i1 != 0) {
                    scaleCallback.onError(new VolleyError("amap error code " + i1));
                    return;
                }
                PoiData poiInfo = null;
                try {
                    @SuppressWarnings("unchecked")
                    ArrayList<PoiData> poiItems = (ArrayList<PoiData>) poiResult
                            .getPois();
                    // A null or empty result list throws here. The catch leaves poiInfo null, and
                    // onSuccess is still called with code 0, no sub-POIs and a fresh
                    // MapScaleEntry.
                    poiInfo = poiItems.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                scaleCallback.onSuccess(poiInfo, null, i1, new MapScaleEntry());
            }

            @Override
            public void onPoiItemSearched(PoiData locationInfo, int code) {
            }
        };
        PoiSearchApi poiAPI = MapFactoryFacade.getInstance().createPoiSearch(0, context, 1, "", type, "", lat, lon, 3000, true, 0, 20);
        poiAPI.setOnPoiSearchListener(listener);
        poiAPI.searchPOIAsyn();
    }

    /**
     * Reverse geocoding on the SZZC engine. It builds the request parameters, installs a decrypt
     * step for the reply, sends the request, and passes the decoded body to parseRegeocode
     * together with the queried coordinates.
     */
    private void fetchRegeocodeSzzc(double lon, double lat, int radius, int used, final MapLbsCallbacks.ScaleCallback scaleCallback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(lon), new Double(lat), new Integer(radius), new Integer(used), scaleCallback}, this, changeQuickRedirect, false, 6122, new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE, Integer.TYPE, MapLbsCallbacks.ScaleCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stored device id is sent in NativeCipher URL-safe form, encoded with the app's
        // cipher key.
        String deviceId = NativeCipher.encodeUrlSafeWithKey(DeviceInfo.getStoredDeviceId(), PilotApp.getInstance().getCipherKey());
        CommonExternalHttpRequest request = new CommonExternalHttpRequest(Sdk.getApplication());
        request.setBaseUrl(PilotApp.getInstance().getLbsUrl());
        request.setApiPath(this.urlCenter.getUrl(LBSURLCenter.eLBSFuncID.E_LBS_REGEO_CODE));

        // A TreeMap keeps the parameters in sorted key order, whatever order they are put in.
        SortedMap<String, String> param = new TreeMap<String, String>();
        // Longitude comes first. For example, lon 120.5 and lat 30.25 give "120.5,30.25".
        param.put("location", lon + "," + lat);
        param.put("loctype", "2");
        param.put("from", getFromParam());
        param.put("poi", "1");
        // Passed through from the caller unchanged. This class gives 'used' no meaning beyond
        // sending it.
        param.put("used", String.valueOf(used));
        param.put("version", "1.0.2");
        param.put("isencode", String.valueOf(encryptFlag));
        param.put("userdeviceid", deviceId);
        param.put("subpoi", "1");

        if (!TextUtils.isEmpty(memberId)) {
            // Reverse geocoding names this parameter 'memberid', while nearby and keyword search
            // send the same value as 'userid'.
            param.put("memberid", memberId);
        }

        // 用户手机所在城市id
        if (this.startCityId >= 0) {
            // Sent only once a city is known. Unlike fetchNearSzzc, this path does not read the
            // stored city id back from SharedPreferences.
            param.put("startcityid", String.valueOf(startCityId));
        }

        //系统地图标志
        if (MapFlagManager.getInstance().getFlag() == 2) {//百度地图
            // MapFlagManager flag 2 sends "baidu" and flag 1 sends "gaode". Any other flag sends
            // no coordtype.
            param.put("coordtype", "baidu");
        } else if (MapFlagManager.getInstance().getFlag() == 1) {
            param.put("coordtype", "gaode");
        }

        // The parameters must all be in the map before this call. Nothing is added after it.
        request.setUrlParam(param);

        // 响应解密
        request.setResponseDecryptHandler(new ResponseDecryptHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String decrypt(String result) throws IOException {
                PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6166, new Class[]{String.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                // Empty replies pass through unchanged. While encryptFlag is 1, a failed decode is
                // swallowed and the raw text is returned, which parseRegeocode then tries to read
                // as JSON.
                if (!TextUtils.isEmpty(result)) {
                    if (encryptFlag == 1) {
                        try {
                            result = NativeCipher.decodeUrlSafeWithKey(result, PilotApp.getInstance().getCipherKey());
                        } catch (Exception e) {
                        }
                    }
                }
                return result;
            }
        });
        // 发起请求
        HttpRequester.send(request, new CommonExternalHttpRequest.RequestCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String result) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6167, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The request coordinates go to parseRegeocode, so the fallback POI built there
                // sits at the queried point.
                parseRegeocode(lon, lat, result, scaleCallback);
            }

            @Override
            public void onError(Throwable e) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6169, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Transport failures reach the caller as a VolleyError with a fixed message. The
                // Throwable itself is not passed on.
                scaleCallback.onError(new VolleyError("逆地理数据返回错误"));
            }

            @Override
            public void onComplete() {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6168, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                scaleCallback.onError(new VolleyError("逆地理数据返回错误"));
            }
        });
    }

    /**
     * Turns a reverse-geocode reply into one PoiData, up to two sub-POIs and a MapScaleEntry
     * holding scale, fence and area hints. Any exception thrown inside the try drops the POI and
     * the sub-POIs. The method then still calls baseCallback.onSuccess, with the status that was
     * read, or -1 if the body was not JSON.
     */
    private void parseRegeocode(double lon, double lat, String result, MapLbsCallbacks.ScaleCallback baseCallback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(lon), new Double(lat), result, baseCallback}, this, changeQuickRedirect, false, 6123, new Class[]{Double.TYPE, Double.TYPE, String.class, MapLbsCallbacks.ScaleCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        PoiData poiItem = null;
        // Stays -1 when the body cannot be parsed as JSON, so callers can tell that case from a
        // non-zero status sent by the server.
        int status = -1;
        List<LbsPoiItem> subPoiItems = null;
        // Created before parsing, so the callback receives a MapScaleEntry even on failure. Fields
        // filled before an exception are kept.
        MapScaleEntry entry = new MapScaleEntry();
        try {
            JSONObject object = new JSONObject(result);
            status = object.optInt("status");
            // The top-level 'cp' is stored first. On status 0 it is replaced by result.cp, and
            // when that key is missing it is replaced with an empty string.
            cityCode = object.optString("cp");
            if (status == 0) {
                JSONObject resultObject = object.optJSONObject("result");
                cityCode = resultObject.optString("cp");
                String formatted_address = resultObject.optString("formatted_address");
                // The defaults apply when a key is missing. androidScale and androidMinScale
                // arrive as strings, and a non-numeric value throws NumberFormatException, which
                // the outer catch turns into a null POI.
                entry.fromGaode = resultObject.optBoolean("fromGaode", false);
                entry.scaleRule = resultObject.optInt("scaleRule", 1);
                // 地图缩放比例建议值
                entry.androidScale = Double.valueOf(resultObject.optString("androidScale", "16.0"));
                // 地图最小缩放比例建议值
                entry.androidMinScale = Double.valueOf(resultObject.optString("androidMinScale", "16.0"));
                // 是否在围栏内
                entry.isInFence = resultObject.optInt("isInFence", 0);

                // optInt defaults to 0 and optString to an empty string when the area keys are
                // missing.
                entry.areaType = resultObject.optInt("areaType");
                entry.areaName = resultObject.optString("areaName");
                entry.areaCode = resultObject.optString("areaCode");

                // Defaults to 3 when the server sends no relatedType.
                entry.relatedType = resultObject.optInt("relatedType", 3);
                JSONArray fencePointInfoList = resultObject.optJSONArray("fencePointInfoList");
                // Each fence object becomes one FencePointInfo with its polygon, its choice points
                // and its recommended points. Each of the three lists is assigned only when its
                // JSON array is non-empty.
                if (fencePointInfoList != null && fencePointInfoList.length() > 0) {
                    int relationFenceArray = fencePointInfoList.length();
                    for (int j = 0; j < relationFenceArray; j++) {
                        FencePointInfo fencePointInfo = new FencePointInfo();
                        JSONObject fInfo = fencePointInfoList.getJSONObject(j);
                        fencePointInfo.fenceId = fInfo.optInt("fenceId");
                        fencePointInfo.fenceName = fInfo.optString("fenceName");
                        fencePointInfo.fenceCode = fInfo.optString("fenceCode");

                        //电子围栏多边形 点
                        JSONArray fenceLocationList = fInfo.optJSONArray("fenceLocationList");
                        // Polygon vertices arrive as separate lat and lon fields. GeoPoint takes
                        // latitude first, unlike the "lon,lat" strings used elsewhere in this
                        // class.
                        if (fenceLocationList != null && fenceLocationList.length() > 0) {
                            fencePointInfo.fenceLocationList = new ArrayList<>();
                            int relationFenceLocationArray = fenceLocationList.length();
                            for (int lo = 0; lo < relationFenceLocationArray; lo++) {
                                JSONObject choiceInfo = fenceLocationList.getJSONObject(lo);
                                double lat1 = choiceInfo.optDouble("lat");
                                double lon1 = choiceInfo.optDouble("lon");
                                GeoPoint point = new GeoPoint(lat1, lon1);
                                fencePointInfo.fenceLocationList.add(point);
                            }
                        }

                        //可选联动点
                        JSONArray choicePointList = fInfo.optJSONArray("choicePointList");
                        // A missing recommendPointLon or recommendPointLat becomes NaN here
                        // through optDouble, while the recommendPointList below uses 0 for the
                        // same keys.
                        if (choicePointList != null && choicePointList.length() > 0) {
                            fencePointInfo.choicePointList = new ArrayList<>();
                            int relationCityArray = choicePointList.length();
                            for (int k = 0; k < relationCityArray; k++) {
                                JSONObject choiceObject = choicePointList.getJSONObject(k);
                                ChoicePointItem cItem = new ChoicePointItem();
                                cItem.choicePointName = choiceObject.optString("choicePointName", "");
                                cItem.recommendPointName = choiceObject.optString("recommendPointName", "");
                                cItem.recommendPointLon = choiceObject.optDouble("recommendPointLon");
                                cItem.recommendPointLat = choiceObject.optDouble("recommendPointLat");
                                fencePointInfo.choicePointList.add(cItem);
                            }
                        }

                        //推荐联动点
                        JSONArray recommendPointList = fInfo.optJSONArray("recommendPointList");
                        // Each recommended point becomes an LbsPoiItem. recommendPointPoisTypeCode
                        // is stored as the sort index and recommendPointTip as the extra text.
                        if (recommendPointList != null && recommendPointList.length() > 0) {
                            fencePointInfo.recommendPointList = new ArrayList<>();
                            int relationCityArray = recommendPointList.length();
                            for (int m = 0; m < relationCityArray; m++) {
                                JSONObject recommendObject = recommendPointList.getJSONObject(m);
                                LbsPoiItem pItem = new LbsPoiItem();
                                pItem.setName(recommendObject.optString("recommendPointName", ""));
                                pItem.setLongitude(recommendObject.optDouble("recommendPointLon", 0));
                                pItem.setLatitude(recommendObject.optDouble("recommendPointLat", 0));
                                pItem.setAddress(recommendObject.optString("recommendPointAddress", ""));
                                pItem.setPoiId(recommendObject.optString("recommendPointPoisId", ""));
                                pItem.setType(recommendObject.optString("recommendPointPoisType", ""));
                                pItem.setSortIndex(recommendObject.optInt("recommendPointPoisTypeCode", 0));
                                pItem.setExtra(recommendObject.optString("recommendPointTip", ""));
                                pItem.setCityName(recommendObject.optString("cityName"));
                                pItem.setAdName(recommendObject.optString("adName"));
                                fencePointInfo.recommendPointList.add(pItem);
                            }
                        }
                        entry.fencePointInfoList.add(fencePointInfo);
                    }
                }
                // A reply with status 0 but without addressComponent throws at the next line. The
                // outer catch then drops the POI and the sub-POIs.
                JSONObject obj = resultObject.optJSONObject("addressComponent");
                String adcode = obj.optString("adcode");
                String call = obj.optString("city");
                // This local shadows the cityCode field. setCityCode below therefore uses
                // addressComponent.citycode, and the field keeps result.cp.
                String cityCode = obj.optString("citycode");
                String district = obj.optString("district");
                String province = obj.optString("province");
                String street = obj.optString("street");
                String streetNumber = obj.optString("streetnumber");
                // The returned city name is matched against the configured cities with getCityId.
                // Only a positive id is stored, because getCityId returns 0 when nothing matches.
                if (call != null && call.length() > 0) {
                    int cityid = getCityId(call);
                    if (cityid > 0) {
                        startCityId = cityid;
                        SharedPreferences pref = context.getSharedPreferences("SZZCLBSService", Context.MODE_PRIVATE);
                        // commit() writes synchronously. fetchNearSzzc reads the same file and key
                        // when startCityId is still negative, so the city survives a new instance.
                        pref.edit().putInt("iCityid", startCityId).commit();
                    }
                }
                JSONArray poiArray = resultObject.optJSONArray("pois");
                // Only the first POI is used. The address component values are copied onto it and
                // replace the city and district that parsePoi read from the POI itself.
                if (poiArray != null && poiArray.length() > 0) {
                    JSONObject obj2 = poiArray.getJSONObject(0);
                    poiItem = parsePoi(obj2, lon, lat);
                    poiItem.setAdCode(adcode);
                    poiItem.setAdName(district);
                    poiItem.setProvinceName(province);
                    poiItem.setCityName(call);
                    poiItem.setCityCode(cityCode);
                }
                //当没有附近的poi的时候
                if (poiArray != null && poiArray.length() == 0 && !TextUtils.isEmpty(call)) {
                    // When the server returns an empty POI array but knows the city, a POI with an
                    // empty id is built at the queried point from formatted_address. A missing
                    // 'pois' key, or an empty city, leaves poiItem null.
                    poiItem = MapFactoryFacade.getInstance().createPoiItem(0, "", lat,
                            lon, formatted_address, district);
                    poiItem.setAdCode(adcode);
                    poiItem.setAdName(district);
                    poiItem.setProvinceName(province);
                    poiItem.setCityName(call);
                    poiItem.setCityCode(cityCode);
                }

                // Sub-POIs are kept in the order given, and isSubPoiLimitReached stops the loop
                // after two of them. An empty array leaves subPoiItems null rather than empty.
                JSONArray subPoisArray = resultObject.optJSONArray("subpois");
                if (subPoisArray != null) {
                    if (subPoisArray.length() > 0) {
                        subPoiItems = new ArrayList<>();
                        for (int i = 0; i < subPoisArray.length(); i++) {
                            if (isSubPoiLimitReached(i)) {
                                break;
                            }
                            JSONObject child = subPoisArray.getJSONObject(i);
                            LbsPoiItem poiItem3 = new LbsPoiItem();
                            poiItem3.parse(child);
                            // A sub-POI without an address shows its name in the address field.
                            if (TextUtils.isEmpty(poiItem3.getAddress())) {
                                poiItem3.setAddress(poiItem3.getName());
                            }
                            subPoiItems.add(poiItem3);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // 解析失败时不返回部分结果
            poiItem = null;
            // When parsing fails, the sub-POI list built so far is emptied and dropped, so the
            // callback never receives a partial sub-POI list together with a null POI.
            if (subPoiItems != null) {
                try {
                    subPoiItems.clear();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                subPoiItems = null;
            }
        }

        // Reached for both success and failure, so the wrappers in regeocode treat every reply
        // that arrives as a success.
        baseCallback.onSuccess(poiItem, subPoiItems, status, entry);
    }


//  ----------------------    周边搜索  ----------------------

    public void nearSearch(String cityId, final GeoPoint geoPoint, int onOrOff, String estimateTime,
                           String boardAddressName, final MapLbsCallbacks.HotPointCallback hotCallback) {
        // A supported proxy result returns before any request is made, and hotCallback is never
        // called.
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{cityId, geoPoint, new Integer(onOrOff), estimateTime, boardAddressName, hotCallback}, this, changeQuickRedirect, false, 6125, new Class[]{String.class, GeoPoint.class, Integer.TYPE, String.class, String.class, MapLbsCallbacks.HotPointCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // nearSearch uses SZZC only, whatever engineType says. It has no fallback and no error
        // counting; this wrapper only logs and forwards.
        MapLbsCallbacks.HotPointCallback hotPointCallback = new MapLbsCallbacks.HotPointCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHotPointResult(List<PoiData> poiList2, List<LbsPoiItem> oilItems, List<HotPointVO> orderHistoryNearBy, List<HotPointVO> orderFrequent, List<HotPointVO> cityHots, int code, EngineType engineType) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiList2, oilItems, orderHistoryNearBy, orderFrequent, cityHots, new Integer(code), engineType}, this, changeQuickRedirect, false, 6172, new Class[]{List.class, List.class, List.class, List.class, List.class, Integer.TYPE, EngineType.class}, Void.TYPE).isSupported) {
                    return;
                }
                String sss = (poiList2 == null ? "list is null" : poiList2.size() + "");
                Logger.d("szzcNearSearch listener  list " + sss);
                // Because this wrapper is a HotPointCallback, parseNearResult delivers both POIs
                // and hot-point lists through this method.
                hotCallback.onHotPointResult(poiList2, oilItems, orderHistoryNearBy, orderFrequent, cityHots, code, engineType);
            }

            @Override
            public void onError(VolleyError error) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6170, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (EnvConfig.IS_DEBUG) {
                    Logger.d("szzcNearSearch onErrorResponse engineType " + engineType);
                }
                hotCallback.onError(error);
            }

            @Override
            public void onPoiResult(List<PoiData> poiList2, List<LbsPoiItem> oilItems, int code) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiList2, oilItems, new Integer(code)}, this, changeQuickRedirect, false, 6171, new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                hotCallback.onPoiResult(poiList2, oilItems, code);
            }
        };

        // The address is passed as "", so no 'loctype' is sent. estimateTime and boardAddressName
        // are passed through only on this entry point.
        fetchNearSzzc(cityId, onOrOff, geoPoint.longitude, geoPoint.latitude, "", searchRadius, estimateTime, boardAddressName, hotPointCallback);
    }

    /**
     * Nearby search on the active engine. Results from SZZC arrive through
     * hotCallback.onHotPointResult with hot-point lists, while results from AMAP arrive through
     * hotCallback.onPoiResult with POIs only.
     */
    public void nearSearchByEngine(final String cityId, final int onOrOff, final GeoPoint geoPoint, final String orderTag,
                                   final MapLbsCallbacks.HotPointCallback hotCallback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{cityId, new Integer(onOrOff), geoPoint, orderTag, hotCallback}, this, changeQuickRedirect, false, 6126, new Class[]{String.class, Integer.TYPE, GeoPoint.class, String.class, MapLbsCallbacks.HotPointCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Wraps hotCallback for SZZC-first searches. Its onError retries on AMAP once, as long as
        // SZZC is still the active engine when the error arrives.
        MapLbsCallbacks.HotPointCallback szzcListener = new MapLbsCallbacks.HotPointCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHotPointResult(List<PoiData> poiList2, List<LbsPoiItem> oilItems, List<HotPointVO> orderHistoryNearBy, List<HotPointVO> orderFrequent, List<HotPointVO> cityHots, int code, EngineType engineType) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiList2, oilItems, orderHistoryNearBy, orderFrequent, cityHots, new Integer(code), engineType}, this, changeQuickRedirect, false, 6174, new Class[]{List.class, List.class, List.class, List.class, List.class, Integer.TYPE, EngineType.class}, Void.TYPE).isSupported) {
                    return;
                }
                String sss = (poiList2 == null ? "list is null" : poiList2.size() + "");
                Logger.d("szzcNearSearch listener  list " + sss);
                hotCallback.onHotPointResult(poiList2, oilItems, orderHistoryNearBy, orderFrequent, cityHots, code, engineType);
                // Clears the active engine's error count, and only after hotCallback has run.
                resetEngineErrors();
            }

            @Override
            public void onError(VolleyError error) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6173, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (EnvConfig.IS_DEBUG) {
                    Logger.d("szzcNearSearch onErrorResponse engineType " + engineType);
                }
                if (engineType == EngineType.SZZC) {
                    recordEngineError(EngineType.SZZC, error);
                    // orderTag becomes the AMAP type filter. The fallback passes hotCallback
                    // directly, so its AMAP results come through onPoiResult and its failures go
                    // straight to onError.
                    fetchNearAmap(geoPoint.longitude, geoPoint.latitude, "", "", searchRadius, orderTag, hotCallback);
                } else {
                    hotCallback.onError(error);
                }
            }

            // Empty, because parseNearResult reports to a HotPointCallback through
            // onHotPointResult. AMAP results go to hotCallback.onPoiResult directly, not through
            // this listener.
            @Override
            public void onPoiResult(List<PoiData> poiList2, List<LbsPoiItem> oilItems, int code) {

            }
        };

        // Wraps hotCallback for AMAP-first searches. On an AMAP error it counts the failure and
        // retries on SZZC while AMAP is still the active engine.
        MapLbsCallbacks.PoiCallback amapPoiCallback = new MapLbsCallbacks.PoiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPoiResult(List<PoiData> poiList2, List<LbsPoiItem> oilItems, int code) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiList2, oilItems, new Integer(code)}, this, changeQuickRedirect, false, 6176, new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                String sss = (poiList2 == null ? "list is null" : poiList2.size() + "");
                Logger.d("aMapNearSearch listener  list " + sss);
                hotCallback.onPoiResult(poiList2, oilItems, code);
                resetEngineErrors();
            }

            @Override
            public void onError(VolleyError error) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6175, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger.d("aMapNearSearch onErrorResponse engineType " + engineType);
                if (engineType == SZZCMapLBSService.EngineType.AMAP) {
                    recordEngineError(EngineType.AMAP, error);
                    // The SZZC fallback sends empty estimateTime and boardAddressName. hotCallback
                    // is a HotPointCallback, so parseNearResult answers through onHotPointResult.
                    fetchNearSzzc(cityId, onOrOff, geoPoint.longitude, geoPoint.latitude, "", searchRadius, "", "", hotCallback);
                } else {
                    hotCallback.onError(error);
                }
            }
        };

        // orderTag is used only on the AMAP path. The SZZC path here sends no estimate time or
        // board address.
        if (engineType == SZZCMapLBSService.EngineType.AMAP) {
            fetchNearAmap(geoPoint.longitude, geoPoint.latitude, "", "", searchRadius, orderTag, amapPoiCallback);
        } else if (engineType == SZZCMapLBSService.EngineType.SZZC) {
            fetchNearSzzc(cityId, onOrOff, geoPoint.longitude, geoPoint.latitude, "", searchRadius, "", "", szzcListener);
        }
    }

    /**
     * AMAP nearby search around lat and lon within radius. It reports the raw result list, without
     * sub-POIs or hot points, to callback.onPoiResult.
     */
    private void fetchNearAmap(double lon, double lat, String address, String city, int radius, String type, final MapLbsCallbacks.PoiCallback callback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(lon), new Double(lat), address, city, new Integer(radius), type, callback}, this, changeQuickRedirect, false, 6127, new Class[]{Double.TYPE, Double.TYPE, String.class, String.class, Integer.TYPE, String.class, MapLbsCallbacks.PoiCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        PoiSearchApi.PoiSearchListener listener = new PoiSearchApi.PoiSearchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPoiResultSearched(PoiResultInfo poiResult, int i1) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiResult, new Integer(i1)}, this, changeQuickRedirect, false, 6177, new Class[]{PoiResultInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger.d("aMapNearSearch onPoiSearched arg1 " + i1);
                // A non-zero AMAP code becomes a VolleyError, so the wrapper in nearSearchByEngine
                // can count it and fall back.
                if (i1 != 0) {
                    callback.onError(new VolleyError("amap error code " + i1));
                    return;
                }
                @SuppressWarnings("unchecked")
                ArrayList<PoiData> poiItems = (ArrayList<PoiData>) poiResult
                        .getPois();
                // Sub-POIs are null on the AMAP path. Distances are whatever the AMAP items carry;
                // calculateDistances runs only for keyword search.
                callback.onPoiResult(poiItems, null, i1);
            }

            @Override
            public void onPoiItemSearched(PoiData locationInfo, int code) {
            }
        };
        PoiSearchApi poiAPI = MapFactoryFacade.getInstance().createPoiSearch(0, context, 3, "", type, city, lat, lon, radius, false, 0, 20);
        poiAPI.setOnPoiSearchListener(listener);
        poiAPI.searchPOIAsyn();
    }

    /**
     * Nearby search on the SZZC engine. It adds the booking details, the configured address and
     * the user's city to the query. Replies are decoded, then parsed by parseNearResult, which
     * chooses the callback method from the callback's type.
     */
    private void fetchNearSzzc(String cityId, int onOrOff, double lon, double lat, String address, int radius, String estimateTime, String boardAddressName, final MapLbsCallbacks.PoiCallback callback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{cityId, new Integer(onOrOff), new Double(lon), new Double(lat), address, new Integer(radius), estimateTime, boardAddressName, callback}, this, changeQuickRedirect, false, 6128, new Class[]{String.class, Integer.TYPE, Double.TYPE, Double.TYPE, String.class, Integer.TYPE, String.class, String.class, MapLbsCallbacks.PoiCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String deviceId = NativeCipher.encodeUrlSafeWithKey(DeviceInfo.getStoredDeviceId(), PilotApp.getInstance().getCipherKey());

        CommonExternalHttpRequest request = new CommonExternalHttpRequest(Sdk.getApplication());
        request.setBaseUrl(PilotApp.getInstance().getLbsUrl());
        request.setApiPath(this.urlCenter.getUrl(LBSURLCenter.eLBSFuncID.E_LBS_NEAR_SEARCH));

        SortedMap<String, String> param = new TreeMap<String, String>();
        // The location is sent only when both coordinates are positive. A point at longitude 0 or
        // with a negative latitude sends no location.
        if (lon > 0 && lat > 0) {
            param.put("location", lon + "," + lat);
        }
        // The caller's address string is sent under the 'loctype' key. Every caller in this class
        // passes "", so the key is left out.
        if (!TextUtils.isEmpty(address)) {
            param.put("loctype", address);
        }
        param.put("from", getFromParam());
        param.put("version", "1.0.2");
        param.put("isencode", String.valueOf(this.encryptFlag));
        param.put("userdeviceid", deviceId);
        param.put("subpoi", "1");
        param.put("poi", "1");
        // Sent as given, including null, since no check guards it.
        param.put("cityId", cityId);
        param.put("onOrOff", String.valueOf(onOrOff));

        // The estimated boarding time is sent only when onOrOff is 2. For any other value it is
        // dropped even if given.
        if (!TextUtils.isEmpty(estimateTime) && onOrOff == 2) {
            param.put("estimateboardtime", estimateTime);
        }

        // Each part of the chain is null-checked before configHolder.getAddress() is read, and an
        // empty address is left out.
        if (PilotApp.getInstance() != null && PilotApp.getInstance().configHolder != null
                && !TextUtils.isEmpty(PilotApp.getInstance().configHolder.getAddress())) {
            param.put("addressName", PilotApp.getInstance().configHolder.getAddress());
        }

        if (!TextUtils.isEmpty(boardAddressName)) {
            param.put("boardAddressName", boardAddressName);
        }

        if (!TextUtils.isEmpty(memberId)) {
            param.put("userid", memberId);
        }

        // 用户手机所在城市id
        if (this.startCityId >= 0) {
            param.put("startcityid", String.valueOf(startCityId));
        } else {
            // When the stored value is missing, the default 0 passes the >= 0 test. startCityId
            // then becomes 0, and 0 is sent as startcityid.
            SharedPreferences pref = context.getSharedPreferences("SZZCLBSService", Context.MODE_PRIVATE);
            int iCityId = pref.getInt("iCityid", 0);
            if (iCityId >= 0) {
                startCityId = iCityId;
                param.put("startcityid", String.valueOf(startCityId));
            }
        }

        //系统地图标志
        if (MapFlagManager.getInstance().getFlag() == 2) {//百度地图
            param.put("coordtype", "baidu");
        } else if (MapFlagManager.getInstance().getFlag() == 1) {
            param.put("coordtype", "gaode");
        }

        request.setUrlParam(param);

        // Unlike the other two decrypt handlers, this one decodes whatever encryptFlag holds. A
        // failed decode returns the raw text.
        request.setResponseDecryptHandler(new ResponseDecryptHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String decrypt(String result) throws IOException {
                PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6150, new Class[]{String.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                if (!TextUtils.isEmpty(result)) {
                    try {
                        result = NativeCipher.decodeUrlSafeWithKey(result, PilotApp.getInstance().getCipherKey());
                    } catch (Exception e) {
                    }
                }
                return result;
            }
        });

        HttpRequester.send(request, new CommonExternalHttpRequest.RequestCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String result) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6151, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The coordinates are only passed on to parsePoi, which uses them when a POI
                // carries no 'distance'.
                parseNearResult(lon, lat, result, callback);
            }

            @Override
            public void onError(Throwable e) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6153, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Transport errors become a VolleyError with a fixed message, which a wrapping
                // listener may count and then retry on AMAP.
                callback.onError(new VolleyError("附近搜索请求返回错误"));
            }

            @Override
            public void onComplete() {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6152, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(new VolleyError("附近搜索请求返回错误"));
            }
        });
    }

    /**
     * Parses a nearby-search reply. The shape read depends on the MapFlagManager flag at parse
     * time: flag 1 reads pois and subpois at the top level, flag 2 reads them under 'result', and
     * any other flag reads no POIs. With status 0, the hot-point and order-history arrays are then
     * read the same way for every flag.
     */
    private void parseNearResult(double mLon, double mLat, String result, final MapLbsCallbacks.PoiCallback baseCallback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(mLon), new Double(mLat), result, baseCallback}, this, changeQuickRedirect, false, 6129, new Class[]{Double.TYPE, Double.TYPE, String.class, MapLbsCallbacks.PoiCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        List<PoiData> poiList = new ArrayList<PoiData>();
        List<LbsPoiItem> oilItems = null;
        List<HotPointVO> cityHots = null;
        List<HotPointVO> orderHistoryNearBy = null;
        List<HotPointVO> orderFrequent = null;
        // Stays -1 when the body is not JSON. The callback still runs with an empty poiList.
        int status = -1;
        try {
            JSONObject object = new JSONObject(result);
            status = object.optInt("status");
            if (status == 0) {
                // Flag 1 reads the POIs as parsePoi builds them, with each POI's own city fields.
                if (MapFlagManager.getInstance().getFlag() == 1) {  // 高德
                    JSONArray poisArray = object.optJSONArray("pois");
                    JSONArray subPoisArray = object.optJSONArray("subpois");

                    if (poisArray != null
                            && poisArray.length() > 0) {
                        for (int i = 0; i < poisArray.length(); i++) {
                            JSONObject item = poisArray.optJSONObject(i);
                            PoiData poi = parsePoi(item, mLon, mLat);
                            poiList.add(poi);
                        }
                    }

                    if (subPoisArray != null) {
                        if (subPoisArray.length() > 0) {
                            oilItems = new ArrayList<>();
                            for (int i = 0; i < subPoisArray.length(); i++) {
                                // At most two sub-POIs are read. An empty array leaves oilItems
                                // null rather than empty.
                                if (isSubPoiLimitReached(i)) {
                                    break;
                                }

                                JSONObject child = subPoisArray.getJSONObject(i);
                                LbsPoiItem poiItem3 = new LbsPoiItem();
                                poiItem3.parse(child);
                                oilItems.add(poiItem3);
                            }
                        }

                    }

                } else if (MapFlagManager.getInstance().getFlag() == 2) {   // 百度

                    // Flag 2 requires a 'result' object, and its absence throws. The catch then
                    // reports the POIs and sub-POIs collected before the failure.
                    JSONArray poiArray = object.optJSONObject("result").optJSONArray("pois");
                    JSONArray subPoisArray = object.optJSONObject("result").optJSONArray("subpois");
                    String adCode = "", adName = "", provinceName = "", cityCode = "", cityName = "";

                    PoiData poiItem = null;
                    if (poiArray != null && poiArray.length() > 0) {
                        // The address component is read only when POIs exist. Its values replace
                        // each POI's own city, district and province, so every POI reports the
                        // same area.
                        JSONObject addressComponent = object.optJSONObject("result").optJSONObject("addressComponent");
                        adCode = addressComponent.optString("adcode");
                        cityName = addressComponent.optString("city");// 市
                        cityCode = addressComponent.optString("citycode");
                        adName = addressComponent.optString("district");// 区县名
                        provinceName = addressComponent.optString("province");// 省
                        int size = poiArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject poiObject = poiArray.optJSONObject(i);
                            poiItem = parsePoi(poiObject, mLon, mLat);
                            poiItem.setAdCode(adCode);
                            poiItem.setAdName(adName);
                            poiItem.setProvinceName(provinceName);
                            poiItem.setCityName(cityName);
                            poiItem.setCityCode(cityCode);
                            poiList.add(poiItem);
                        }
                    }

                    // 子地址解析
                    if (subPoisArray != null) {
                        if (subPoisArray.length() > 0) {
                            oilItems = new ArrayList<>();
                            for (int i = 0; i < subPoisArray.length(); i++) {
                                if (isSubPoiLimitReached(i)) {
                                    break;
                                }

                                JSONObject child = subPoisArray.getJSONObject(i);
                                LbsPoiItem poiItem3 = new LbsPoiItem();
                                poiItem3.parse(child);
                                oilItems.add(poiItem3);
                            }
                        }
                    }
                }

                // 热点及历史订单地址解析
                JSONArray cityHotArray = object.optJSONArray("cityhots");
                // The response key 'orderHistory' fills the orderFrequent list.
                JSONArray orderHistoryNearByArray = object.optJSONArray("orderHistoryNearBy");
                JSONArray orderFrequentArray = object.optJSONArray("orderHistory");

                if (cityHotArray != null
                        && cityHotArray.length() > 0) {
                    // fastjson maps each hot point onto HotPointVO. Empty or missing arrays leave
                    // the list null.
                    cityHots = com.alibaba.fastjson.JSONObject.parseArray(cityHotArray.toString(), HotPointVO.class);
                }

                if (orderHistoryNearByArray != null
                        && orderHistoryNearByArray.length() > 0) {
                    orderHistoryNearBy = com.alibaba.fastjson.JSONObject.parseArray(orderHistoryNearByArray.toString(), HotPointVO.class);
                }

                if (orderFrequentArray != null
                        && orderFrequentArray.length() > 0) {
                    orderFrequent = com.alibaba.fastjson.JSONObject.parseArray(orderFrequentArray.toString(), HotPointVO.class);
                }
            }
        } catch (Exception e) {
            // Unlike parseRegeocode, a failure keeps everything parsed so far, so the callback can
            // get POIs without hot points.
            e.printStackTrace();
        }
        // A HotPointCallback receives onHotPointResult with engine SZZC, and its plain onPoiResult
        // is not called from here. Other callbacks get onPoiResult without hot points. poiList is
        // never null.
        if (baseCallback instanceof MapLbsCallbacks.HotPointCallback) {
            ((MapLbsCallbacks.HotPointCallback) baseCallback).onHotPointResult(poiList, oilItems, orderHistoryNearBy, orderFrequent, cityHots, status, EngineType.SZZC);
        } else {
            baseCallback.onPoiResult(poiList, oilItems, status);
        }
    }

    //  ----------------------    关键词搜索  ----------------------

    public void searchKeyword(double mLon, double mLat, String keywords, int cityId, int used, String extra, final MapLbsCallbacks.FailureCallback callback) {

        // A supported proxy result returns without searching or calling the callback.
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(mLon), new Double(mLat), keywords, new Integer(cityId), new Integer(used), extra, callback}, this, changeQuickRedirect, false, 6130, new Class[]{Double.TYPE, Double.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class, MapLbsCallbacks.FailureCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The numeric city id becomes a name through the configured city list. An unknown id gives
        // "", and that empty string becomes both the search city and the city used to sort
        // results.
        searchKeywordByEngine(mLon, mLat, keywords, getCityName(cityId), used, extra, callback);
    }

    /**
     * Keyword search on the active engine. Wrapper callbacks sort results by city, clear error
     * counts on success, and fall back to the other engine once, provided the failing engine is
     * still active.
     */
    public void searchKeywordByEngine(final double mLon, final double mLat, final String keywords, final String city,
                                      final int used, final String extra, final MapLbsCallbacks.FailureCallback failureCallback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(mLon), new Double(mLat), keywords, city, new Integer(used), extra, failureCallback}, this, changeQuickRedirect, false, 6131, new Class[]{Double.TYPE, Double.TYPE, String.class, String.class, Integer.TYPE, String.class, MapLbsCallbacks.FailureCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        MapLbsCallbacks.FailureCallback szzcCallback = new MapLbsCallbacks.FailureCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(List<PoiData> poiList2, int code) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiList2, new Integer(code)}, this, changeQuickRedirect, false, 6155, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (EnvConfig.IS_DEBUG) {
                    String sss = (poiList2 == null ? "list is null" : poiList2.size() + "");
                    Logger.d("szzcKeywordSearch listener  list " + sss);
                }
                // Results from the first engine are filtered to recognised cities, with same-city
                // results first.
                failureCallback.onResult(filterByCity(poiList2, city), code);
                resetEngineErrors();
            }

            @Override
            public void onError(VolleyError error) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6154, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (EnvConfig.IS_DEBUG) {
                    Logger.d("szzcKeywordSearch onErrorResponse engineType " + engineType);
                }
                if (engineType == EngineType.SZZC) {
                    recordEngineError(EngineType.SZZC, error);
                    // extra is the AMAP type filter. The fallback passes failureCallback directly,
                    // so its results arrive without filterByCity and a second failure goes
                    // straight to onError.
                    searchKeywordAmap(mLon, mLat, keywords, city, used, extra, failureCallback);
                } else {
                    failureCallback.onError(error);
                }
            }
        };

        MapLbsCallbacks.FailureCallback amapCallback = new MapLbsCallbacks.FailureCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(List<PoiData> poiList2, int code) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiList2, new Integer(code)}, this, changeQuickRedirect, false, 6157, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (EnvConfig.IS_DEBUG) {
                    String sss = (poiList2 == null ? "list is null" : poiList2.size() + "");
                    Logger.d("aMapKeywordSearch listener  list " + sss);
                }
                failureCallback.onResult(filterByCity(poiList2, city), code);
                resetEngineErrors();
            }

            @Override
            public void onError(VolleyError error) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6156, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (EnvConfig.IS_DEBUG) {
                    Logger.d("aMapKeywordSearch onErrorResponse engineType " + engineType);
                }
                if (engineType == EngineType.AMAP) {
                    recordEngineError(EngineType.AMAP, error);
                    // The SZZC fallback does not take extra. Its results reach failureCallback
                    // unfiltered through parseKeywordResult.
                    fetchKeywordSzzc(mLon, mLat, keywords, city, used, failureCallback);
                } else {
                    failureCallback.onError(error);
                }
            }
        };

        // One engine starts the search. The other runs only from the wrapper's onError.
        if (engineType == SZZCMapLBSService.EngineType.AMAP) {
            searchKeywordAmap(mLon, mLat, keywords, city, used, extra, amapCallback);
        } else if (engineType == SZZCMapLBSService.EngineType.SZZC) {
            fetchKeywordSzzc(mLon, mLat, keywords, city, used, szzcCallback);
        }
    }

    // 仅保留能匹配到城市信息的结果，同城结果排在前面
    private List<PoiData> filterByCity(List<PoiData> poiList, final String city) {
        // Keeps only POIs whose city and district CityLookup recognises. It returns same-city
        // matches first and other recognised cities after, each group in input order. For example,
        // [A in the same city, B in another known city, C unknown, D in the same city] gives [A,
        // D, B].
        PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiList, city}, this, changeQuickRedirect, false, 6132, new Class[]{List.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<PoiData> sameCityList = new ArrayList<>();
        List<PoiData> diffCityList = new ArrayList<>();
        for (PoiData point : poiList) {
            if (CityLookup.findCityInfo(point.getCityName(), point.getAdName()) != null) {
                if (StringUtils2.isSameCity(point.getCityName(), city)) {
                    sameCityList.add(point);
                } else {
                    diffCityList.add(point);
                }
            }
        }
        // The sameCityList object is returned after the other-city items are appended to it; the
        // input list is never modified.
        sameCityList.addAll(diffCityList);
        return sameCityList;
    }

    /**
     * AMAP keyword search. It passes the keywords, the types filter and the city to
     * MapFactoryFacade, then sets each result's distance from the searched point before reporting.
     */
    private void searchKeywordAmap(final double lon, final double lat, final String keywords, String city, int used, String types, final MapLbsCallbacks.FailureCallback aMapLocationListener) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(lon), new Double(lat), keywords, city, new Integer(used), types, aMapLocationListener}, this, changeQuickRedirect, false, 6133, new Class[]{Double.TYPE, Double.TYPE, String.class, String.class, Integer.TYPE, String.class, MapLbsCallbacks.FailureCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        PoiSearchApi.PoiSearchListener listener = new PoiSearchApi.PoiSearchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPoiResultSearched(PoiResultInfo poiResult, int i1) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiResult, new Integer(i1)}, this, changeQuickRedirect, false, 6158, new Class[]{PoiResultInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (EnvConfig.IS_DEBUG) {
                    Logger.d("aMapKeywordSearch onPoiSearched arg1 " + i1);
                }
                if (i1 != 0) {
                    aMapLocationListener.onError(new VolleyError("amap error code " + i1));
                    return;
                }
                @SuppressWarnings("unchecked")
                ArrayList<PoiData> poiItems = (ArrayList<PoiData>) poiResult
                        .getPois();
                // The AMAP results carry no distance from the caller's point, so it is computed
                // here before the callback sees the list.
                calculateDistances(poiItems, lon, lat);
                aMapLocationListener.onResult(poiItems, i1);
            }

            @Override
            public void onPoiItemSearched(PoiData locationInfo, int code) {
            }
        };

        // The search is centred on lat and lon.
        PoiSearchApi poiAPI = MapFactoryFacade.getInstance().createPoiSearch(0, context, 2, keywords, types, city,
                lat, lon, 0, false, 0, 20);
        poiAPI.setOnPoiSearchListener(listener);
        poiAPI.searchPOIAsyn();
    }

    /**
     * Writes into each PoiData in place the distance from its location to the given point, using
     * MapDistanceUtils with latitude first on both points.
     */
    private void calculateDistances(List<PoiData> poiItems, double lon, double lat) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{poiItems, new Double(lon), new Double(lat)}, this, changeQuickRedirect, false, 6134, new Class[]{List.class, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (PoiData point : poiItems) {
            int distance = MapDistanceUtils.calculateDistance(point.getLocation()
                    .getLatitude(), point.getLocation().getLongitude(), lat,
                    lon);
            point.setDistance(distance);
        }
    }

    /**
     * SZZC keyword search. It sends the URL-encoded keyword and city together with the caller's
     * coordinates, and passes the decoded reply to parseKeywordResult.
     */
    private void fetchKeywordSzzc(final double lon, final double lat, String keyword,
                                  final String city, int used, final MapLbsCallbacks.FailureCallback failureCallback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(lon), new Double(lat), keyword, city, new Integer(used), failureCallback}, this, changeQuickRedirect, false, 6136, new Class[]{Double.TYPE, Double.TYPE, String.class, String.class, Integer.TYPE, MapLbsCallbacks.FailureCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        String deviceId = NativeCipher.encodeUrlSafeWithKey(DeviceInfo.getStoredDeviceId(), PilotApp.getInstance().getCipherKey());
        // URLEncoder.encode(String) uses the platform default charset. Both values are encoded
        // before being put into the parameter map.
        String keywords = URLEncoder.encode(keyword);
        String citys = URLEncoder.encode(city);

        CommonExternalHttpRequest request = new CommonExternalHttpRequest(Sdk.getApplication());
        request.setBaseUrl(PilotApp.getInstance().getLbsUrl());
        request.setApiPath(this.urlCenter.getUrl(LBSURLCenter.eLBSFuncID.E_LBS_KEYWORD_SEARCH));

        SortedMap<String, String> param = new TreeMap<String, String>();
        // The query itself is sent under the plural key, from the single keyword argument.
        param.put("keywords", keywords);
        param.put("city", citys);
        param.put("from", getFromParam());
        param.put("used", String.valueOf(used));
        param.put("version", "1.0.2");
        param.put("isencode", String.valueOf(this.encryptFlag));
        param.put("userdeviceid", deviceId);
        param.put("latitude", Double.toString(lat));
        param.put("longitude", Double.toString(lon));
        // Sent on every keyword request. parseKeywordResult does no city filtering of its own.
        param.put("ignorecity", "1");

        if (!TextUtils.isEmpty(memberId)) {
            param.put("userid", memberId);
        }

        //系统地图标志
        if (MapFlagManager.getInstance().getFlag() == 2) {//百度地图
            param.put("coordtype", "baidu");
        } else if (MapFlagManager.getInstance().getFlag() == 1) {
            param.put("coordtype", "gaode");
        }

        request.setUrlParam(param);

        request.setResponseDecryptHandler(new ResponseDecryptHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String decrypt(String result) throws IOException {
                PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6159, new Class[]{String.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                if (!TextUtils.isEmpty(result)) {
                    if (encryptFlag == 1) {
                        try {
                            result = NativeCipher.decodeUrlSafeWithKey(result, PilotApp.getInstance().getCipherKey());
                        } catch (Exception e) {
                        }
                    }
                }
                return result;
            }
        });

        HttpRequester.send(request, new CommonExternalHttpRequest.RequestCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String result) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6160, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The city is passed on to parseKeywordResult.
                parseKeywordResult(lon, lat, result, city, failureCallback);
            }

            @Override
            public void onError(Throwable e) {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6162, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                failureCallback.onError(new VolleyError("关键点搜索请求结果返回错误"));
            }

            @Override
            public void onComplete() {
                if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6161, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                failureCallback.onError(new VolleyError("关键点搜索请求结果返回错误"));
            }
        });
    }

    /**
     * Parses a keyword-search reply into PoiData items, with distances measured from lon and lat.
     * The method ends by calling onResult, passing the parsed status or -1 along with whatever
     * POIs were built before any failure.
     */
    private void parseKeywordResult(double lon, double lat, String result, String city, MapLbsCallbacks.FailureCallback baseCallback) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Double(lon), new Double(lat), result, city, baseCallback}, this, changeQuickRedirect, false, 6137, new Class[]{Double.TYPE, Double.TYPE, String.class, String.class, MapLbsCallbacks.FailureCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        List<PoiData> poiList = new ArrayList<PoiData>();
        int status = -1;

        try {
            JSONObject object = new JSONObject(result);
            status = object.optInt("status");

            if (status == 0) {  //成功
                JSONArray poisArray = object.optJSONArray("pois");
                // Replaces the shared cityCode field, which parseRegeocode also writes.
                cityCode = object.optString("cp");
                if (poisArray != null
                        && poisArray.length() > 0) {
                    for (int i = 0; i < poisArray.length(); i++) {
                        JSONObject item = poisArray.optJSONObject(i);
                        PoiData poi = parsePoi(item, lon, lat);
                        poiList.add(poi);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures are still reported through onResult, not onError. The wrapper in
        // searchKeywordByEngine therefore treats them as a success and clears the error count.
        baseCallback.onResult(poiList, status);
    }

    /**
     * Builds a PoiData from one SZZC POI object. Missing string keys become "" through optString.
     * 'location' must be "lon,lat", or the split or parseDouble throws to the calling parser's
     * catch.
     */
    private PoiData parsePoi(JSONObject item, double lon, double lat) {
        PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{item, new Double(lon), new Double(lat)}, this, changeQuickRedirect, false, 6138, new Class[]{JSONObject.class, Double.TYPE, Double.TYPE}, PoiData.class);
        if (proxyResult.isSupported) {
            return (PoiData) proxyResult.result;
        }
        String address = item.optString("address");
        String direction = item.optString("directionJSON");
        String distance = item.optString("distance");
        String id = item.optString("id");
        String location = item.optString("location");
        String name = item.optString("name");
        String tel = item.optString("tel");
        String type = item.optString("type");
        String adName = item.optString("adname");
        String cityName = item.optString("cityname");
        String provinceName = item.optString("pname");
        String cityCode = item.optString("citycode");
        String provinceCode = item.optString("pcode");
        String postcode = item.optString("postcode");

        // Index 0 is longitude and index 1 is latitude. For example, "120.5,30.25" gives poiLon
        // 120.5 and poiLat 30.25.
        String[] split = location.split(",");
        double poiLat = Double.parseDouble(split[1]);
        double poiLon = Double.parseDouble(split[0]);

        int distanceInt;
        PoiData poi = MapFactoryFacade.getInstance().createPoiItem(0, id, poiLat, poiLon, name, address);
        poi.setAdName(adName);
        poi.setCityName(cityName);
        poi.setProvinceName(provinceName);
        poi.setTel(tel);

        poi.setTypeDes(type);
        // The server's distance is used when present. A blank value makes the distance be computed
        // from the request point, with latitude first on both points.
        if (StringUtils2.isBlank(distance)) {
            distanceInt = MapDistanceUtils.calculateDistance(lat, lon, poiLat, poiLon);
        } else {
            distanceInt = NumberUtils.parseInt(distance);
        }
        poi.setDistance(distanceInt);
        poi.setDirection(direction);
        poi.setCityCode(cityCode);
        poi.setPostcode(postcode);
        poi.setProvinceCode(provinceCode);

        // Each child needs id, location, name, address, sname and subtype, all read through
        // getString. A child missing any of them throws JSONException, is skipped, and the rest
        // are kept.
        JSONArray children = item.optJSONArray("children");
        if (children != null
                && children.length() > 0) {
            List<SubPoi> subpois = new ArrayList<SubPoi>();
            for (int i = 0; i < children.length(); i++) {
                try {
                    JSONObject itm = children.getJSONObject(i);
                    String subid = itm.getString("id");
                    String subLocation = itm.getString("location");
                    String[] subSplit = subLocation.split(",");
                    double sublat = Double.parseDouble(subSplit[1]);
                    double sublon = Double.parseDouble(subSplit[0]);
                    LatLonPointAdapter location1 = new LatLonPointAdapter(
                            sublat, sublon);
                    String subname = itm.getString("name");
                    String subaddress = itm.getString("address");
                    String subSubname = itm.getString("sname");
                    String subType = itm.getString("subtype");
                    SubPoi subPoi = new SubPoiItemWrapper(subid, location1, subname,
                            subaddress);
                    subPoi.setSubName(subSubname);
                    subPoi.setSubTypeDes(subType);
                    subpois.add(subPoi);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The sub-POI list is set only when 'children' has entries, even if every child was
            // skipped, in which case the list is empty.
            poi.setSubPois(subpois);
        }
        return poi;
    }

    /**
     * Counts a failure of the engine just used. When either counter reaches 3, it records a
     * monitor event, switches to the other engine and zeroes both counters. For example, with SZZC
     * active and no success in between, three SZZC errors take lbsErrorCount to 1, 2 and 3, and
     * the third switches to AMAP.
     */
    private void recordEngineError(EngineType type, VolleyError error) {
        if (com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{type, error}, this, changeQuickRedirect, false, 6145, new Class[]{EngineType.class, VolleyError.class}, Void.TYPE).isSupported) {
            return;
        }
        //错误计数
        if (EngineType.SZZC == type) {
            lbsErrorCount += 1;
        } else if (EngineType.AMAP == type) {
            amapErrorCount += 1;
        }
        Logger.d("setEngineError  iAMapEngineErrorNum:" + amapErrorCount + " iLBSEngineErrorNum:" + lbsErrorCount);
        //错误达到阈值
        if (amapErrorCount >= 3 || lbsErrorCount >= 3) {
            // A null error yields an empty monitor message.
            String errorMessage = error != null ? error.getMessage() : "";
            // The switch depends on the active engine, not on the type just counted, and the event
            // name tells which way the switch went.
            if (EngineType.SZZC == engineType) {
                MonitorManager.getInstance().recordEventValue(context, "LBSService2SDK", errorMessage);
                //切换引擎
                setEngineType(EngineType.AMAP);
            } else if (EngineType.AMAP == engineType) {
                MonitorManager.getInstance().recordEventValue(context, "SDK2LBSService", errorMessage);
                setEngineType(EngineType.SZZC);
            }
            //清理计数
            lbsErrorCount = 0;
            // Both counters are zeroed, so the new engine needs three fresh failures of its own
            // before it switches back.
            amapErrorCount = 0;
        }
    }

    /**
     * Only the active engine's counter is cleared. A count left on the other engine stays until an
     * engine switch zeroes both counters.
     */
    private void resetEngineErrors() {
        //清理错误计数
        if (EngineType.SZZC == engineType) {
            lbsErrorCount = 0;
        } else if (EngineType.AMAP == engineType) {
            amapErrorCount = 0;
        }
    }


//  ----------------------    数据配置  ----------------------

    public String getCityName(int cityId) {
        // Linear search of the configured cities by id. It returns "" when the list is null or
        // empty, or when no entry matches.
        PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{new Integer(cityId)}, this, changeQuickRedirect, false, 6146, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        CityInfo[] citys = BaseDataManager.getInstance().getConfigItemArray();
        if (citys != null && citys.length > 0) {
            for (int i = 0; i < citys.length; i++) {
                if (cityId == citys[i].cityId) {
                    return citys[i].cityName;
                }
            }
        }
        return "";
    }

    /**
     * Returns the id of the first configured city whose name contains the given name, or whose
     * name the given name contains. For example, a name "AB" matches a configured city "A". It
     * returns 0 when nothing matches; parseRegeocode uses only a positive id.
     */
    public int getCityId(String name) {
        PatchProxyResult proxyResult = com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 6147, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        CityInfo[] citys = BaseDataManager.getInstance().getConfigItemArray();
        if (citys != null && citys.length > 0) {
            for (int i = 0; i < citys.length; i++) {
                // A configured entry with an empty cityName matches any name, since every string
                // contains "".
                if (name.contains(citys[i].cityName) || citys[i].cityName
                        .contains(name)) {
                    return citys[i].cityId;
                }
            }
        }
        return 0;
    }

    /** 是否达到子地址界限 */
    private boolean isSubPoiLimitReached(int i) {
        // Indexes 0 and 1 pass, so callers keep at most two sub-POIs.
        return i >= 2;
    }

}
