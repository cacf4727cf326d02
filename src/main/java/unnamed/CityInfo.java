/*
 * Holds one city's fields as copied from a JSON object by onParser. A null object changes nothing;
 * missing keys give empty strings, 0 or false through the opt getters. extraFlag is not set by
 * onParser.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONObject;

public class CityInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String citySpell;
    public String cityName;
    public int cityId;
    public String showCityName;
    public int isHot;
    public String latitude;
    public String longitude;
    public String baiduLat;
    public String baiduLng;
    public int isBusiness;
    public int isTaxi;
    public int status;
    public boolean hidden;
    public String extraFlag;

    public void onParser(JSONObject json){
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3323, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if(json == null)return;
        citySpell = json.optString("citySpell");
        cityName = json.optString("cityName");
        cityId = json.optInt("cityId");
        showCityName = json.optString("showCityName");
        isHot = json.optInt("isHot");
        latitude = json.optString("latitude");
        longitude = json.optString("longitude");
        // The JSON keys are baiduLatitude and baiduLongitude, kept as strings.
        baiduLat = json.optString("baiduLatitude");
        baiduLng = json.optString("baiduLongitude");
        isBusiness = json.optInt("isBusiness");
        isTaxi = json.optInt("isTaxi");
        status = json.optInt("status");
        hidden = json.optBoolean("hidden");
    }
}
