/*
 * Holds four texts and an interval copied from JSON by onParser; a null object changes nothing,
 * and missing keys give empty strings or 0.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONObject;

public class ExtraContent {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String contentThree;
    public String contentFour;
    public int changeSec;
    public String contentFive;
    public String contentSix;

    public void onParser(JSONObject json){
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3326, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if(json == null)return;
        contentThree = json.optString("contentThree");
        contentFour = json.optString("contentFour");
        // optInt yields 0 when changeSec is absent or not a number.
        changeSec = json.optInt("changeSec");
        contentFive = json.optString("contentFive");
        contentSix = json.optString("contentSix");
    }
}
