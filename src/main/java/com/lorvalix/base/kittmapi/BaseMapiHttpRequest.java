/*
 * Base for signed API requests sent through MapiService. Subclasses supply the action path and the
 * header values, and their own non-transient fields become the payload. getObservable merges a
 * fixed keyType header with the subclass headers and passes the action and the parameters to
 * MapiService.request. getURLParam builds a sorted map of cid, uid when a uuid is stored, q (the
 * Gson JSON of this object encoded by NativeCipher), event_id, and a sign computed over the other
 * entries. Responses go through the shared decryptHandler unless a subclass overrides it, and
 * getBaseURL picks the https or plain domain from gatekeeper switches. Each method first defers to
 * PatchProxy when it reports isSupported.
 */
package com.lorvalix.base.kittmapi;

import app.crypto.NativeCipher;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.sdk.Sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.AndroidContextProvider;
import com.orhanobut.logger.Logger;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.RetrofitRequest;
import unnamed.MapFlagManager;
import unnamed.MapiService;
import unnamed.MonitorManager;
import io.reactivex.Observable;
import unnamed.PrefsStore;
import unnamed.ResponseDecryptHandler;
import retrofit2.Retrofit;

public abstract class BaseMapiHttpRequest implements RetrofitRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured once at construction; because mapFlag and appVersion are public and not transient,
     * Gson writes them into every q payload.
     */
    public final int mapFlag = MapFlagManager.getInstance().getFlag();
    public final String appVersion = "600727";

    /**
     * transient keeps these fields out of the Gson payload built by getParamString.
     */
    private transient AndroidContextProvider context;
    private transient String requestUrl; // 请求的url
    private transient String eventId; // 事件ID

    private static final transient String VALUE_CONTENT = "content";

    /**
     * Shared by every request that does not override responseDecryptHandler. The response is
     * returned untouched when encryption is off, the body is empty, or content is missing or the
     * text "null". Otherwise the handler decodes content, puts it back and reserializes the whole
     * object.
     */
    public static ResponseDecryptHandler decryptHandler = new ResponseDecryptHandler() {
        @Override
        public String decrypt(String response) {
            if (!EnvConfig.IS_ENTRYPT) { // 不加密
                return response;
            }

            if (TextUtils.isEmpty(response)) {
                return response;
            }

            JSONObject jsonObject = JSON.parseObject(response);
            String content = jsonObject.getString(VALUE_CONTENT);
            if (content == null) {
                return response;
            }

            if ("null".equalsIgnoreCase(content)) {
                return response;
            }

            // If JSON.parse of the decoded text throws a JSONException, the decoded text is stored
            // as a plain string and a monitoring event is recorded. A SecurityException leaves
            // content as it was received.
            String decrypt = "";
            try {
                decrypt = NativeCipher.decodeUrlSafe(content);
                Logger.d(decrypt);
                // Example: decoded {"a":1} is stored as a nested object, so callers can read
                // content.a, while decoded ok is stored as the string ok.
                if (isJson(decrypt)) {
                    jsonObject.put(VALUE_CONTENT, JSON.parse(decrypt)); // otherwise content will be a String
                } else {
                    jsonObject.put(VALUE_CONTENT, decrypt);
                }
            } catch (JSONException e) {
                jsonObject.put(VALUE_CONTENT, decrypt);
                Logger.e("解密失败");
                // 监控
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "MY_jxsb");
            } catch (SecurityException e) {
                // 忽略
            }

            return JSON.toJSONString(jsonObject);
        }
    };

    /**
     * This is a prefix check only: text starting with { or [ counts as JSON, and null or empty
     * text does not.
     */
    private static boolean isJson(String decrypt) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{decrypt}, null, changeQuickRedirect, true, 3562, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (TextUtils.isEmpty(decrypt)) {
            return false;
        }

        return decrypt.startsWith("{") || decrypt.startsWith("[");
    }

    public AndroidContextProvider getContext() {
        return context;
    }

    public BaseMapiHttpRequest(AndroidContextProvider context) {
        this.context = context;
    }

    /**
     * The subclass headers are added after keyType, so a subclass header with that key replaces
     * the fixed value.
     */
    @Override
    public Observable getObservable(Retrofit registry) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{registry}, this, changeQuickRedirect, false, 3563, new Class[]{Retrofit.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        MapiService mapiService = registry.create(MapiService.class);
        Map<String, String> keyParams = new HashMap<>();
        keyParams.put("keyType", "600_1");
        Map<String, String> headParams = getHeadValue();
        if (headParams != null && !headParams.isEmpty()) {
            keyParams.putAll(headParams);
        }
        return mapiService.request(keyParams, getURLAction(), getURLParam());
    }

    /**
     * The four branches reduce to two outcomes: the https domain when the switch for the current
     * secreted() mode is on, and the plain domain otherwise. Example: secreted() false with
     * HTTPS_SWITCH on returns getHttpsDomain().
     */
    @Override
    public String getBaseURL() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3564, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (secreted()) {
            if (GatekeeperManager.isEnabled(FeatureKeys.SECRETED_HTTPS_SWITCH)) { // 混淆 && https
                return PilotApp.getInstance().getHttpsDomain();
            } else { // 混淆 && http
                return PilotApp.getInstance().getDomain();
            }
        } else { // 默认 http
            if (GatekeeperManager.isEnabled(FeatureKeys.HTTPS_SWITCH)) { // http && https
                return PilotApp.getInstance().getHttpsDomain();
            } else { // http && http
                return PilotApp.getInstance().getDomain();
            }
        }
    }

    /**
     * The tag is the context provider passed to the constructor.
     */
    @Override
    public Object getTag() {
        return context;
    }

    /**
     * Retry policy values: 3 retries, no initial delay and no added delay per attempt.
     */
    @Override
    public int getRetryCount() {
        return 3;
    }

    @Override
    public long getRetryDelay() {
        return 0;
    }

    @Override
    public long getRetryIncreaseDelay() {
        return 0L;
    }

    public abstract String getURLAction();

    /** 是否保存到刷新队列中，默认否 */
    public boolean keepInRefreshQueue() {
        return false;
    }

    /** 是否跳过密钥校验，默认否 */
    public boolean skipCheckKeyValid() {
        return false;
    }

    @Override
    public ResponseDecryptHandler responseDecryptHandler() {
        return decryptHandler;
    }

    public int getTimeout() {
        return 25;
    }

    // -----------------外部接口---------------------//

    /**
     * 是否使用 节操http调用，默认否
     * */
    public boolean secreted() {
        // Subclasses return true to take the secreted branch in getBaseURL.
        return false;
    }

    // ---------------获取默认的参数和头部 ----------------//

    public SortedMap<String, String> getURLParam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3565, new Class[]{}, SortedMap.class);
        if (proxyResult.isSupported) {
            return (SortedMap<String, String>) proxyResult.result;
        }

        //默认参数
        SortedMap<String, String> param = new TreeMap<>();
        // The TreeMap keeps keys in natural order (cid, event_id, q, sign, uid), and the signed
        // string depends on that order. event_id and sign are added last by getSign, so the sign
        // covers every other entry.
        param.put("cid", getCid());
        //对于部分接口，如果uuid为空不传也可以
        if (!TextUtils.isEmpty(getUuid())) {
            // uid is left out when the stored uuid is empty, so it also drops out of the signed
            // string.
            param.put("uid", getUuid());
        }
        // q must be in the map before getSign runs, because the signature is computed from the
        // map's contents.
        param.put("q", getEncodeParam(getParamString()));
        //增加签名字段
        getSign(param);
        return param;
    }


    /**
     * Returns an empty string when no uuid has been saved.
     */
    public String getUuid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3566, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return PrefsStore.getString("key_uuid", "");
    }


    public abstract Map<String, String> getHeadValue();

    /**
     * Serializes the whole request object. Gson already skips transient and static fields, fields
     * declared on TypeReference are also skipped, and HTML escaping is off so characters such as <
     * and = stay literal. Subclasses add to the payload just by declaring fields.
     */
    public String getParamString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3567, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        GsonBuilder gsonbuilder = new GsonBuilder();
        gsonbuilder.disableHtmlEscaping(); // 禁止HTML转义
        gsonbuilder.addSerializationExclusionStrategy(new ExclusionStrategy() {

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass().equals(TypeReference.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
        Gson gson = gsonbuilder.create();
        return gson.toJson(this);
    }

    private String getEncodeParam(String paramString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paramString}, this, changeQuickRedirect, false, 3568, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return NativeCipher.encodeUrlSafe(paramString);
    }

    /**
     * eventId is stored on the instance so getEventId can report it later; it is put in the map
     * before sign() so that it is part of the signed string.
     */
    private void getSign(SortedMap<String, String> param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 3569, new Class[]{SortedMap.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        eventId = MonitorManager.getInstance().getSdkVersion();
        param.put("event_id", eventId);
        param.put("sign", sign(param));
    }

    /**
     * Null until getURLParam has run on this instance.
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * 传入参数按参数名顺序binary sort，然后组成参数字符串，用;隔开, k=v;k1=v1
     *
     * @param param
     * @return 参数字符串
     */
    public String paramMapToStr(SortedMap<String, String> param) {
        // Example: {cid=1, q=abc, uid=} gives "cid=1;q=abc", because empty values and any existing
        // sign entry are skipped. The result is also stored in requestUrl, so getRequestUrl
        // returns the most recent string built.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 3570, new Class[]{SortedMap.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder paramStr = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : param.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value) && !"sign".equals(key)) {//排除空值
                if (isFirst) {
                    isFirst = false;
                } else {
                    paramStr.append(";");
                }
                paramStr.append(key).append("=").append(value);
            }
        }

        requestUrl = paramStr.toString();

        return paramStr.toString();
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * 传入参数按参数名顺序binary sort，然后组成参数字符串并签名
     *
     * @param param
     * @return 签名
     */
    private String sign(SortedMap<String, String> param) {
        // The signature is NativeCipher.process applied to the joined string, so it changes with
        // key order, with the values, and with which values are empty.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 3571, new Class[]{SortedMap.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        final String key = paramMapToStr(param);
        return NativeCipher.process(key);
    }

    /**
     * Fixed cid value placed in every parameter map; subclasses may override it.
     */
    public String getCid() {
        return "600560";
    }
}
