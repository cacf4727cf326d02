/*
 * Holds one HTTP request as serializable data: method, URL, files, headers, sorted parameters, a
 * retry count and a typed response callback. buildQueryString turns the parameters into a
 * URL-encoded query, and the getters expose the method, URL, retry count and callback.
 */
package com.sdk.login.request;

import com.sdk.login.callback.ResponseCallback;
import com.sdk.login.config.Config;
import com.sdk.login.util.LogUtil;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class HttpRequest2<T> implements Serializable {
    public static final String TAG = "com.sdk.login.a.e";
    public static final Boolean DEBUG = Config.DEBUG;

    /**
     * Stored as the enum constant's string form, so callers compare it as text.
     */
    public String method = HttpRequest.HttpMethod.GET.toString();
    public String url;
    public ArrayList<File> files;
    public ResponseCallback<T> callback;
    public int retryCount = 0;
    public HashMap<String, Object> headers;
    /**
     * A TreeMap keeps the keys in natural String order, so the query string lists parameters
     * alphabetically.
     */
    public TreeMap<String, Object> params;

    public ResponseCallback<T> getCallback() {
        return callback;
    }

    /**
     * Joins the non-null parameters as URL-encoded key=value pairs separated by '&'.
     */
    public String buildQueryString(final TreeMap<String, Object> params) throws Exception {
        StringBuilder queryString = null;
        if (params != null) {
            try {
                queryString = new StringBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String key = entry.getKey();
                    Object v = entry.getValue();
                    // Null values are skipped entirely and keys failing LogUtil.isNotEmpty are
                    // dropped; only the values are URL-encoded with UTF-8, so a space becomes '+'.
                    if (v == null) continue;
                    if (LogUtil.isNotEmpty(key)) {
                        String encoded = URLEncoder.encode(v.toString(), "UTF-8");
                        String configName = Config.NAME;
                        queryString.append(key).append("=").append(encoded).append("&");
                    }
                }
                // Removes the trailing '&', e.g. {a="x y", b=null, c=1} gives "a=x+y&c=1"; if
                // nothing was appended, deleting index -1 throws and surfaces as the generic
                // parameter error below.
                queryString.deleteCharAt(queryString.length() - 1);
            } catch (Exception e) {
                //如果出现异常则统一认为请求参数出错
                LogUtil.log(TAG, e.getMessage(), DEBUG);
                throw new Exception("http请求参数出错");
            }
        }
        // A null params map yields null rather than an empty string.
        return (queryString == null) ? null : queryString.toString();
    }

    public String getMethod() {
        return method;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getUrl() {
        return url;
    }
}
