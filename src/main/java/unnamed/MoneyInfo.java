/*
 * Holds one amount read from JSON by onParser; a null object leaves it unchanged, and a missing or
 * non-numeric money key gives 0.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONObject;

public class MoneyInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int money;

    public void onParser(JSONObject json){
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3329, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if(json == null)return;
        money = json.optInt("money");
    }
}
