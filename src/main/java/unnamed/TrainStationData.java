/*
 * Holds one city's train stations, parsed from a JSON object with a cityId and a "list" array of
 * station objects.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.biz.basedata.UCarTrainStationInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainStationData{
    public  static ChangeQuickRedirect changeQuickRedirect;
    public int cityId;
    public UCarTrainStationInfo[] trainStations;
    public void onParser(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3332, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (obj == null) {
            return;
        }
        cityId = obj.optInt("cityId");
        JSONArray arr = obj.optJSONArray("list");
        // Without a "list" array the previous trainStations stays, which is null on a new object;
        // with one, a new array of its length is built and every slot gets a new station parsed
        // from the matching entry.
        if (arr != null) {
            trainStations = new UCarTrainStationInfo[arr.length()];
            for (int i = 0; i < trainStations.length; i++) {
                if (trainStations[i] == null) {
                    trainStations[i] = new UCarTrainStationInfo();
                }
                trainStations[i].onParser(arr.optJSONObject(i));
            }
        }
    }
}
