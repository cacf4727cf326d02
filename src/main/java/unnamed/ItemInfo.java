/*
 * Holds one item's id, type, name and display position, read from JSON by onParser and exposed
 * only through getters. A null object leaves the fields unchanged; missing keys give 0 or empty
 * strings.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONObject;

public class ItemInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemId;
    private int type;
    private String name;
    private int showPosition;

    public void onParser(JSONObject json){
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3328, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if(json == null)return;
        // The JSON key is id, stored as itemId.
        itemId = json.optInt("id");
        type = json.optInt("type");
        name = json.optString("name");
        showPosition = json.optInt("showPosition");
    }


    public int getItemId() {
        return itemId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getShowPosition() {
        return showPosition;
    }
}
