/*
 * Holds one image entry, with id, URL, name and description read from JSON, and a
 * semicolon-separated text form.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import org.json.JSONObject;

//图片信息类
public class ImageInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String imageUrl;//图片地址
    public String name;//名称
    public String desc;//描述

    public void onParser(JSONObject obj)  {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3334, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object leaves all fields as they were; missing keys become 0 for id and empty
        // strings elsewhere, through the opt getters.
        if(obj == null) return;
        id = obj.optInt("id");
        imageUrl = obj.optString("imageUrl");
        name = obj.optString("name");
        desc = obj.optString("desc");
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3335, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A new object that was never parsed prints as "id=0;imageUrl=null;name=null;desc=null".
        return "id=" + id + ";imageUrl=" + imageUrl + ";name=" + name + ";desc=" + desc;
    }
}
