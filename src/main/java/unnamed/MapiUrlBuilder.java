/*
 * Builds the GET URL for a MAPI request. The request is serialized to JSON, encoded by
 * NativeCipher when EnvConfig asks for it, and put as q, together with cid, uid and event_id, into
 * a sorted map. That map's sign entry comes from NativeCipher.process over the other non-empty
 * entries. buildRequestUrl then appends the entries in key order as an encoded query after host
 * plus path.
 */
package unnamed;

import app.crypto.NativeCipher;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class MapiUrlBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildRequestUrl(HttpMapiRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 3626, new Class[]{HttpMapiRequest.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An absolute http or https path is returned as it stands, with no host, signing or query.
        if (request.apiPath() != null && (request.apiPath().startsWith("http://") || request.apiPath().startsWith("https://"))) {
            return request.apiPath();
        }
        SortedMap<String, String> params = buildParams(request);


        // Keys are appended unencoded and values URL-encoded as UTF-8, in the TreeMap's
        // alphabetical order: cid, event_id, q, sign, uid.
        StringBuffer url = new StringBuffer();
        url.append(request.apiHost());
        url.append(request.apiPath());
        try {
            boolean firstParam = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (firstParam) {
                    url.append("?");
                    firstParam = false;
                } else {
                    url.append("&");
                }
                url.append(entry.getKey());
                url.append("=");
                url.append(URLEncoder.encode(entry.getValue(), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    @NonNull
    public static SortedMap<String, String> buildParams(HttpMapiRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 3627, new Class[]{HttpMapiRequest.class}, SortedMap.class);
        if (proxyResult.isSupported) {
            return (SortedMap<String, String>) proxyResult.result;
        }
        // TreeMap keeps the keys sorted, which fixes both the order of the signed string and the
        // order of the query.
        SortedMap<String, String> uParams = new TreeMap<>();
        uParams.put("cid", request.cid());
        uParams.put("uid", request.UID());
        uParams.put("q", buildQueryParam(request));
        uParams.put("event_id", request.EVENT_ID());
        // sign is computed last from the four entries above; paramMapToStr would skip a sign key
        // in any case.
        uParams.put("sign", sign(uParams));
        return uParams;
    }

    public static String serializeParams(HttpMapiRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 3628, new Class[]{HttpMapiRequest.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The whole request object is serialized by the SDK's API service.
        return Sdk.getApiService().toJson(request);
    }

    private static String buildQueryParam(HttpMapiRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 3629, new Class[]{HttpMapiRequest.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The serialized parameters are logged before NativeCipher.encodeUrlSafe is applied.
        String value = serializeParams(request);
        Logger.d("request.params=" + value);

        // The EnvConfig switch decides whether q is the raw JSON or its NativeCipher encoding.
        if (EnvConfig.IS_ENTRYPT) {
            return NativeCipher.encodeUrlSafe(value);
        }
        return value;
    }


    /**
     * 签名：返回正确的签名。
     */
    private static String sign(SortedMap<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 3631, new Class[]{SortedMap.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return NativeCipher.process(paramMapToStr(params));
    }

    public static String paramMapToStr(SortedMap<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 3632, new Class[]{SortedMap.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // object stays true until the first pair is written, so ';' goes only between pairs.
        boolean object = true;
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with an empty or null value and the sign key are left out; e.g. {cid=a, q=b,
            // sign=s, uid=} gives "cid=a;q=b".
            if (!TextUtils.isEmpty(entry.getValue())
                    && !"sign".equals(entry.getKey())) {
                if (object) {
                    object = false;
                } else {
                    builder.append(";");
                }
                builder.append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        return builder.toString();
    }

}
