/*
 * Holds a city id and its airports, filled from a JSON object by onParser.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.biz.basedata.UCarAirportInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * describe:
 * 城市与机场的列表
 */
public class CityAirports {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int cityId;
    public UCarAirportInfo[] airports;

    public void onParser(JSONObject json) {
        // When the patch proxy reports the call as supported, the original body is skipped.
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3128, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }

        if (json == null) {
            return;
        }
        // optInt yields 0 when cityId is missing or not numeric.
        cityId = json.optInt("cityId");
        JSONArray airportsArray = json.optJSONArray("list");
        // If "list" is missing or not an array, the airports from an earlier parse are kept.
        if (airportsArray != null) {
            airports = new UCarAirportInfo[airportsArray.length()];
            for (int i = 0; i < airports.length; i++) {
                if (airports[i] == null) {
                    airports[i] = new UCarAirportInfo();
                }
                // optJSONObject yields null for an entry that is not a JSON object.
                airports[i].onParser(airportsArray.optJSONObject(i));
            }
        }
    }
}
