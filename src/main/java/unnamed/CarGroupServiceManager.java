/*
 * Holds which car groups each service offers in each city. onParser runs the base parser,
 * reconciles the downloaded "carGroupServices" object with the stored row, and, when a result
 * exists, posts a task that copies each key's JSON array into a new map that replaces the old one.
 * getCarGroupIds looks up one service's array and keeps the distinct car group ids listed for a
 * given city; an empty map triggers a fresh request instead. Most methods first let PatchProxy
 * answer through changeQuickRedirect and return its result when it is supported.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.request.BaseCarGroupServiceRequest;

import com.orhanobut.logger.Logger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarGroupServiceManager extends BaseDataSource implements CarGroupServiceData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Service id to a JSON array of entries carrying cityId and carGroupId; volatile so a newly
     * swapped-in map is seen by readers.
     */
    private volatile Map<String, JSONArray> map = new HashMap<>();
    /**
     * One list shared by all calls: getCarGroupIds clears and refills it, so a list returned
     * earlier changes with the next call.
     */
    private List<Integer> carGroupIds = new LinkedList<>();
    private String carGroupServiceTs = "";

    @Override
    public void onParser(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3358, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class parses obj before the local database reconciliation.
        super.onParser(obj);
        final JSONObject obj2 = loadCarGroupServices(obj);
        // With no stored row and no download there is nothing to post, and the current map stays
        // as it is.
        if (obj2 != null) {
            BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3364, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Iterator keys = obj2.keys();
                    // A new map is filled on the background thread and then replaces the old one;
                    // holders of an earlier returned map keep its contents.
                    Map<String, JSONArray> newMap = new HashMap<>();
                    while (keys.hasNext()) {
                        Object obj = keys.next();
                        String key = obj.toString();
                        // optJSONArray gives null for values that are not arrays, so such keys map
                        // to null and later yield no ids.
                        JSONArray array = obj2.optJSONArray(key);
                        newMap.put(key, array);
                    }
                    map = newMap;
                }
            });
        }

    }

    @Override
    public String getTs() {
        return carGroupServiceTs;
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTimeStamp("carGroupServices");
    }

    /**
     * Picks the service JSON object and keeps the "carGroupServices" row in step; the stamp comes
     * from the "carGroupService" key. The download replaces the stored row only when
     * compareVersion(new, stored) > 0; otherwise, or with no download, the stored text in column 1
     * is parsed and the stamp in column 0 kept. If several rows match, the last one decides.
     */
    private JSONObject loadCarGroupServices(JSONObject obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3360, new Class[]{JSONObject.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject carGroupServiceObj = null;
        Cursor c = DatabaseManager.getInstance().rawQuery(
                "GET_BASE_DATA",
                new String[]{"carGroupServices"});
        int count = c.getCount();
        if (count == 0) { // 本地没有
            if (obj == null) { // 服务器下载数据为空
                c.close();
                return null;
            } // 服务器下载数据非空
        }
        if (count > 0) { // 本地有数据
            while (c.moveToNext()) {
                String oldTs = c.getString(0);
                if (obj != null) { // 服务器下载数据非空
                    carGroupServiceTs = getTimeStamp(obj).optString("carGroupService");
                    if (compareVersion(carGroupServiceTs, oldTs) > 0) { // 时间戳有变化
                        carGroupServiceObj = obj.optJSONObject("carGroupServices");
                        DatabaseManager.getInstance().execUpdate(
                                "UPDATE_BASE_DATA",
                                new Object[]{carGroupServiceTs, carGroupServiceObj.toString(), "carGroupServices"});
                    } else { // 时间戳无变化
                        try {
                            carGroupServiceObj = new JSONObject(c.getString(1));
                        } catch (JSONException e) {
                            Logger.e(e, "JSONException");
                        }
                        carGroupServiceTs = oldTs;
                    }
                } else { // 服务器下载数据为空
                    carGroupServiceTs = oldTs;
                    try {
                        carGroupServiceObj = new JSONObject(c.getString(1));
                    } catch (JSONException e) {
                        Logger.e(e, "JSONException");
                    }
                }
            }
        } else { // 本地无数据
            // Reached only with no row and a non-null obj, so the download is inserted as a new
            // row.
            carGroupServiceTs = getTimeStamp(obj).optString("carGroupService");
            carGroupServiceObj = obj.optJSONObject("carGroupServices");
            DatabaseManager.getInstance().execSQL(
                    "ADD_BASE_DATA",
                    new Object[]{"carGroupServices", carGroupServiceTs, carGroupServiceObj.toString()});
        }
        c.close();
        return carGroupServiceObj;
    }

    public Map<String, JSONArray> getCarGroupServicesMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3361, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // An empty map, before the first parse or after an empty download, sends a request, but
        // the caller still gets the empty map now.
        if (map.isEmpty()) {
            requestCarGroupServices();
        }
        return map;
    }

    @Override
    public List<Integer> getCarGroupIds(String serviceId, String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceId, cityId}, this, changeQuickRedirect, false, 3362, new Class[]{String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        Map<String, JSONArray> map2 = getCarGroupServicesMap();
        JSONArray ja = map2.get(serviceId);
        // Example: with entries {cityId "1", carGroupId 3}, {cityId "1", carGroupId 3} and {cityId
        // "2", carGroupId 4}, asking for city "1" gives [3], as the repeat is skipped and city "2"
        // does not match.
        carGroupIds.clear();
        // JSONObject.NULL.equals also returns true for plain null, so an unknown service id gives
        // an empty list.
        if (!JSONObject.NULL.equals(ja)) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject obj = ja.optJSONObject(i);
                if (!JSONObject.NULL.equals(obj)) {
                    // optInt gives 0 when carGroupId is absent or not a number.
                    int carGroupId = obj.optInt("carGroupId");
                    if (StringUtils2.isSame(obj.optString("cityId"), cityId)
                            && !carGroupIds.contains(carGroupId))
                        carGroupIds.add(carGroupId);
                }
            }
        }
        return carGroupIds;
    }

    private void requestCarGroupServices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseCarGroupServiceRequest request = new BaseCarGroupServiceRequest();
        // The request carries an empty stamp and is sent through onRequest.
        request.setCarGroupServiceTs("");
        onRequest(request);
    }

    @Override
    public void clearTs() {
        carGroupServiceTs = "";
    }
}
