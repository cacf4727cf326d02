/*
 * Holds per-city order rules taken from orderParamConfSTOList, either from the server response or
 * from the matching database row. onParser calls loadOrderParamConfArray, which picks the server
 * or stored array by timestamp on the calling thread. It then posts a BackgroundTaskThread task
 * that parses each element into an OrderRule and swaps in a new list and map. getOrderRule scans
 * that list, so it sees new rules only after the task has run. Stamps here come from the
 * ruleTimeStamp object rather than timeStamp.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.orhanobut.logger.Logger;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderParamConfData extends BaseDataSource implements OrderRuleSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stamp of the chosen copy; getTs reads it and clearTs resets it.
     */
    private String orderParamConfTS = "";
    /**
     * Both collections are volatile and are replaced whole once fully built, so a reader on
     * another thread never sees a half-filled collection.
     */
    private volatile Map<String, OrderRule> orderParamConfMap = new LinkedHashMap<>();
    private volatile List<OrderRule> orderParamConfs = new LinkedList<>();

    @Override
    public OrderRule getOrderRule(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, this, changeQuickRedirect, false, 3418, new Class[]{String.class}, OrderRule.class);
        if (result.isSupported) {
            return (OrderRule) result.result;
        }
        // Walks the list in parse order and returns the first match. It returns null when nothing
        // matches or no rules are loaded yet; this method does not read the map.
        for (OrderRule info : this.orderParamConfs) {
            if (StringUtils2.matches(cityId, info.cityId)) {
                return info;
            }
        }
        return null;
    }


    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3420, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        updateTimeStamp("orderParamConfSTOList");
    }

    @Override
    public void onParser(JSONObject baseResponse) {
        if (PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 3421, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }

        // Database reads and writes happen on the calling thread; only the parsing into OrderRule
        // objects moves to the background task.
        final JSONArray paramConfArray = loadOrderParamConfArray(baseResponse);
        if (paramConfArray != null) {
            BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3424, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    List<OrderRule> rules = new LinkedList<>();
                    Map<String, OrderRule> ruleMap = new LinkedHashMap<>();
                    try {
                        Logger.d("orderParamConfSTOMap: " + paramConfArray.toString());
                        // Each parse builds a fresh list and map, which then replace the
                        // earlier ones as a whole.
                        for (int i = 0; i < paramConfArray.length(); i++) {
                            OrderRule rule = new OrderRule();
                            rule.onParser(paramConfArray.getJSONObject(i));
                            rules.add(rule);
                            // The map key is the cityId as text. Two rules with the same id leave
                            // one map entry, the later one, while the list keeps both.
                            ruleMap.put(String.valueOf(rule.cityId), rule);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    orderParamConfMap = ruleMap;
                    orderParamConfs = rules;
                }
            });
        }
    }

    private JSONArray loadOrderParamConfArray(JSONObject baseResponse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 3422, new Class[]{JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }

        JSONArray parameterConfig = null;
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"orderParamConfSTOList"});
        int cursorCount = cursor.getCount();
        if (cursorCount == 0 && baseResponse == null) {
            cursor.close();
            return parameterConfig;  //*****没有找到数据库数据，且baseResponse==null,则不需要获得数据，直接返回
        }

        if (cursorCount > 0) {
            while (cursor.moveToNext()) {
                String tta = cursor.getString(0);
                if (baseResponse != null) {
                    //ttb
                    orderParamConfTS = getTimeStamp(baseResponse).optString("orderParamConfTS");
                    // The server array wins only when compareVersion(server, stored) is positive,
                    // and its text form then overwrites the row. Otherwise the stored text is
                    // parsed and its stamp is kept.
                    if (compareVersion(orderParamConfTS, tta) > 0) {
                        parameterConfig = baseResponse.optJSONArray("orderParamConfSTOList");
                        DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{orderParamConfTS, parameterConfig.toString(), "orderParamConfSTOList"});
                    } else {
                        try {
                            // With a single row, a parse failure returns null, so onParser posts
                            // no task and the rules already loaded stay in place.
                            parameterConfig = new JSONArray(cursor.getString(1));
                        } catch (JSONException e) {
                            Logger.e(e, "JSONException");
                        }
                        orderParamConfTS = tta;
                    }
                } else {//baseResponse==null  && cursorCount>0
                    orderParamConfTS = tta;
                    try {
                        parameterConfig = new JSONArray(cursor.getString(1));
                    } catch (JSONException e) {
                        Logger.e(e, "JSONException");
                    }
                }
            }
        } else {
            // There is no stored row, so the server array is used and inserted as a new row
            // together with its stamp.
            orderParamConfTS = getTimeStamp(baseResponse).optString("orderParamConfTS");
            parameterConfig = baseResponse.optJSONArray("orderParamConfSTOList");
            DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"orderParamConfSTOList", orderParamConfTS, parameterConfig.toString()});
        }

        cursor.close();
        return parameterConfig;
    }

    @Override
    public String getTs() {
        return this.orderParamConfTS;
    }

    @Override
    public void clearTs() {
        this.orderParamConfTS = "";
    }

    @Override
    public JSONObject getTimeStamp(JSONObject baseResponse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 3423, new Class[]{JSONObject.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Rule stamps sit under ruleTimeStamp in the response, not under the timeStamp object that
        // the base class reads.
        return baseResponse.optJSONObject("ruleTimeStamp");
    }
}
