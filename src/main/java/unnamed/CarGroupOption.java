/*
 * Pairs a city id with a car group id, both read from JSON as strings, and prints them in a
 * readable form.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import org.json.JSONObject;

public class CarGroupOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cityId;

    public String carGroupId;

    public void onParser(JSONObject jSON) {
        if (PatchProxy.proxy(new Object[]{jSON}, this, changeQuickRedirect, false, 3336, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object leaves both fields as they were; keys that are missing become empty
        // strings through optString.
        if (jSON == null) {
            return;
        }
        cityId = jSON.optString("cityId");
        carGroupId = jSON.optString("carGroupId");
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3337, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A new object that was never parsed prints as UCarCarGroupOption{cityId='null',
        // carGroupId='null'}.
        return "UCarCarGroupOption{" +
                "cityId='" + cityId + '\'' +
                ", carGroupId='" + carGroupId + '\'' +
                '}';
    }
}
