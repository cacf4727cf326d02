/*
 * Extends JSONObject so that addEntry can store a string pair without the caller handling
 * JSONException; the exception is caught and its stack trace printed. When the patch proxy reports
 * the call as supported, the body is skipped.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams extends JSONObject {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void addEntry(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 8930, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
