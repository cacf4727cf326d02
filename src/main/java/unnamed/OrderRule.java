/*
 * Per-city rental rule read from JSON: recent interval, minimum and maximum days, period and city
 * id.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONObject;

public class OrderRule {
    public  static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 最近一次租车间隔
     */
    public int recentCarInterval;
    /**
     * 最短租车天数
     */
    public int minOrderDays;
    /**
     * 最长租车天数
     */
    public int maxOrderDays;
    /**
     * 租期
     */
    public int orderPeriod;
    /**
     * 城市Id
     */
    public String cityId;

    public void onParser(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3331, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object keeps the prior values; absent numeric keys become 0 and an absent cityId
        // an empty string, so a 0 cannot be told apart from a missing value.
        if (obj == null) {
            return;
        }

        recentCarInterval = obj.optInt("recentCarInterval");
        minOrderDays = obj.optInt("minOrderDays");
        maxOrderDays = obj.optInt("maxOrderDays");
        orderPeriod = obj.optInt("orderPeriod");
        cityId = obj.optString("cityId");
    }
}
