/*
 * Configurable request whose base URL, action path, parameters and response handler are all set by
 * the caller. getURLParam is overridden to return the stored map, so none of the base class's cid,
 * q, event_id or sign entries are added. getHeadValue returns null, and getObservable calls
 * MapiService.requestExternal with just the path and the map. The setters must run before
 * getObservable or getBaseURL, which read the fields as they are at that moment.
 */
package com.lorvalix.base.kittmapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.AndroidContextProvider;
import unnamed.MapiService;
import io.reactivex.Observable;
import unnamed.ResponseDecryptHandler;
import retrofit2.Retrofit;

/**
 * 通用请求封装
 *
 */
public class CommonExternalHttpRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String baseUrl;
    private String apiPath;
    /**
     * Starts empty so getURLParam never returns null; setUrlParam merges into it, and a later
     * value for the same key replaces the earlier one.
     */
    private SortedMap<String, String> urlParam = new TreeMap<>();

    /**
     * Stays null until it is set; responseDecryptHandler then returns null rather than the base
     * class's shared handler.
     */
    private ResponseDecryptHandler responseDecryptHandler;

    public CommonExternalHttpRequest(AndroidContextProvider context) {
        super(context);
    }

    @Override
    public Observable getObservable(Retrofit registry) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{registry}, this, changeQuickRedirect, false, 3575, new Class[]{Retrofit.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        MapiService mapiService = registry.create(MapiService.class);
        return mapiService.requestExternal(getURLAction(), getURLParam());
    }

    public void setResponseDecryptHandler(ResponseDecryptHandler responseDecryptHandler) {
        this.responseDecryptHandler = responseDecryptHandler;
    }

    @Override
    public ResponseDecryptHandler responseDecryptHandler() {
        return responseDecryptHandler;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    @Override
    public String getBaseURL() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setUrlParam(SortedMap<String, String> urlParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urlParam}, this, changeQuickRedirect, false, 3576, new Class[]{SortedMap.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        // Null or empty input is ignored; the entries are copied in, so later changes to the
        // caller's map do not reach this request.
        if (urlParam != null && !urlParam.isEmpty()) {
            this.urlParam.putAll(urlParam);
        }
    }

    @Override
    public String getURLAction() {
        return apiPath;
    }

    @Override
    public SortedMap<String, String> getURLParam() {
        return urlParam;
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }


    /**
     * Callback with error, completion and raw JSON string success hooks; nothing in this class
     * invokes it.
     */
    public interface RequestCallback2 {
        /**
         * 调用失败时触发
         */
        void onError(Throwable throwable);

        void onComplete();

        void onSuccess(String jsonStr);
    }
}
