/*
 * Adapts fastjson to the Sdk's JsonParser interface and installs one shared instance through
 * register. Ordinary objects go straight through JSON.toJSONString and JSON.parseObject. Bundle is
 * special-cased in both directions: its entries are copied into a map before writing, and a parsed
 * JSONObject is spread back into typed Bundle slots when reading.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.JsonException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonHelper implements JsonParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Object LOCK = new Object();

    /**
     * Private, so SingletonHolder.INSTANCE is the only instance created in this class.
     */
    private JsonHelper() {
    }

    /**
     * Installs the holder's instance; the first call also creates it, because SingletonHolder is
     * initialised on its first access.
     */
    public static void register() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdk.ServiceHolder.setApiService(SingletonHolder.INSTANCE);
    }

    @Override
    public String toJson(Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 8771, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!(value instanceof Bundle)) {
            return JSON.toJSONString(value);
        }
        return bundleToJson((Bundle) value);
    }

    @Override
    public <T> T fromJson(String text, Class<T> clazz) throws JsonException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, clazz}, this, changeQuickRedirect, false, 8774, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Any failure, whether a fastjson parse error or a Bundle conversion error, is rethrown as
        // the checked JsonException, so callers handle a single type.
        try {
            if (Bundle.class.equals(clazz)) {
                return (T) jsonToBundle(text);
            }
            return JSON.parseObject(text, clazz);
        } catch (Throwable e) {
            throw new JsonException(e);
        }
    }

    /**
     * Returns null rather than an empty Bundle for null or empty text. Entries are mapped by
     * runtime type and null values are skipped: a JSON array becomes a string list with null items
     * dropped, and other values go in as Serializable where possible. For example,
     * {"a":[1,null,"x"],"b":2} gives a = ["1","x"] and b = 2 as an Integer.
     */
    private Bundle jsonToBundle(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 8776, new Class[]{String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle ret = null;
        if (!TextUtils.isEmpty(value)) {
            ret = new Bundle();
            JSONObject json = JSON.parseObject(value);
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                Object o = entry.getValue();
                if (null != o) {
                    if (o instanceof JSONArray) {
                        JSONArray array = (JSONArray) o;
                        ArrayList<String> list = new ArrayList<String>(array.size());
                        for (Object item : array) {
                            if (item != null) {
                                list.add(String.valueOf(item));
                            }
                        }
                        ret.putStringArrayList(entry.getKey(), list);
                    } else if (o instanceof Serializable) {
                        ret.putSerializable(entry.getKey(), (Serializable) o);
                    } else if (o instanceof Parcelable) {
                        ret.putParcelable(entry.getKey(), (Parcelable) o);
                    } else {
                        ret.putString(entry.getKey(), o.toString());
                    }
                }
            }
        }
        return ret;
    }

    /**
     * A null bundle gives "{}". Null or empty keys and the key "$uc_" are left out, as are null
     * values, and a failure reading a value is rethrown unchecked with the original cause.
     */
    private String bundleToJson(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 8777, new Class[]{Bundle.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Map<String, Object> data = new HashMap<String, Object>(5);
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            if (keys != null) {
                for (String key : keys) {
                    if (!TextUtils.isEmpty(key)) {
                        if (!"$uc_".equals(key)) {
                            try {
                                Object o = bundle.get(key);
                                if (o != null) {
                                    data.put(key, o);
                                }
                            } catch (Throwable e) {
                                throw new RuntimeException("loadJs error", e);
                            }
                        }
                    }
                }
            }
        }
        return JSON.toJSONString(data);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first access to this class, without
     * explicit locking.
     */
    public static class SingletonHolder {
        private static final JsonHelper INSTANCE = new JsonHelper();
    }
}
