/*
 * Holds a text and an interval read from JSON by onParser; a null object leaves both fields
 * unchanged.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONObject;

public class ContentOneInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String contentOne;
    public Integer changeSec;

    public void onParser(JSONObject json){
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3327, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if(json == null)return;
        contentOne = json.optString("contentOne");
        // optInt returns 0 for a missing or non-numeric value, so after a parse changeSec is never
        // null even though it is an Integer.
        changeSec = json.optInt("changeSec");
    }
}
