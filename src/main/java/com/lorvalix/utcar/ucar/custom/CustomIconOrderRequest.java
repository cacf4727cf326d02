/*
 * Builds a request carrying a custom icon layout as four fastjson arrays. The displayed and hidden
 * lists keep speedyId, type, marketingId and sortId for each icon, the deleted list keeps only
 * speedyId, and the unsaved-deleted list keeps only type and marketingId. Each ArrayList setter
 * converts its list through a private helper and then calls the JSONArray setter, so both routes
 * end in the same field assignment. Each ArrayList setter and each helper first calls PatchProxy
 * with its own id, and stops or returns the proxy's result when that call is reported as
 * supported.
 */
package com.lorvalix.utcar.ucar.custom;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.util.ArrayList;

public class CustomIconOrderRequest extends HttpMapiRequest {

    /**
     * Passed to every PatchProxy.proxy call in this class; being static, it is shared by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from an ArrayList, each entry holds only type and marketingId; the field stays null
     * until a setter runs.
     */
    private JSONArray deleteUnSavedSpeedyOrderList;
    /**
     * Set directly through setSpeedyOrderList, or from an ArrayList through
     * setDisplaySpeedyOrderList; entries built from a list carry all four keys.
     */
    private JSONArray speedyOrderList;
    private JSONArray displayNoneSpeedyOrderList;
    /**
     * Filled from an ArrayList, each entry holds only speedyId.
     */
    private JSONArray deleteSpeedyOrderList;

    /**
     * 删除已展示但未保存的自定义icon列表
     */
    public JSONArray getDeleteUnSavedSpeedyOrderList() {
        return deleteUnSavedSpeedyOrderList;
    }

    /**
     * 删除已展示但未保存的自定义icon列表
     */
    public void setDeleteUnSavedSpeedyOrderList(JSONArray deleteUnSavedSpeedyOrderList) {
        this.deleteUnSavedSpeedyOrderList = deleteUnSavedSpeedyOrderList;
    }

    /**
     * 删除已展示但未保存的自定义icon列表
     */
    public void setDeleteUnSavedSpeedyOrderList(ArrayList<CustomIconInfo> deleteUnSavedSpeedyOrderList) {
        // Id 13224 identifies this method to PatchProxy; when the proxy reports support, the
        // conversion and the assignment are both skipped.
        if (PatchProxy.proxy(new Object[]{deleteUnSavedSpeedyOrderList}, this, changeQuickRedirect, false, 13224, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list becomes an empty JSONArray, so the field is non-null after this
        // call unless the proxy took over.
        setDeleteUnSavedSpeedyOrderList(deleteMarketListToJson(deleteUnSavedSpeedyOrderList));
    }

    /**
     * 自定义icon展示列表
     */
    public JSONArray getSpeedyOrderList() {
        return speedyOrderList;
    }

    /**
     * 自定义icon展示列表
     */
    public void setSpeedyOrderList(JSONArray speedyOrderList) {
        this.speedyOrderList = speedyOrderList;
    }

    /**
     * 自定义icon隐藏列表
     */
    public JSONArray getDisplayNoneSpeedyOrderList() {
        return displayNoneSpeedyOrderList;
    }

    /**
     * 自定义icon隐藏列表
     */
    public void setDisplayNoneSpeedyOrderList(JSONArray displayNoneSpeedyOrderList) {
        this.displayNoneSpeedyOrderList = displayNoneSpeedyOrderList;
    }

    /**
     * 自定义icon隐藏列表
     */
    public void setDisplayNoneSpeedyOrderList(ArrayList<CustomIconInfo> displayNoneSpeedyOrderList) {
        if (PatchProxy.proxy(new Object[]{displayNoneSpeedyOrderList}, this, changeQuickRedirect, false, 13225, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same four-key conversion as the displayed list.
        setDisplayNoneSpeedyOrderList(listToJson(displayNoneSpeedyOrderList));
    }

    /**
     * 删除的自定义icon列表
     */
    public JSONArray getDeleteSpeedyOrderList() {
        return deleteSpeedyOrderList;
    }

    /**
     * 删除的自定义icon列表
     */
    public void setDeleteSpeedyOrderList(JSONArray deleteSpeedyOrderList) {
        this.deleteSpeedyOrderList = deleteSpeedyOrderList;
    }

    /**
     * 删除的自定义icon列表
     */
    public void setDeleteSpeedyOrderList(ArrayList<CustomIconInfo> deleteSpeedyOrderList) {
        if (PatchProxy.proxy(new Object[]{deleteSpeedyOrderList}, this, changeQuickRedirect, false, 13226, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Goes through the speedyId-only conversion, unlike the displayed and hidden lists.
        setDeleteSpeedyOrderList(deleteListToJson(deleteSpeedyOrderList));
    }

    /**
     * 自定义icon展示列表
     */
    public void setDisplaySpeedyOrderList(ArrayList<CustomIconInfo> speedyOrderList) {
        // Writes speedyOrderList, the field read by getSpeedyOrderList, even though the method
        // name differs.
        if (PatchProxy.proxy(new Object[]{speedyOrderList}, this, changeQuickRedirect, false, 13227, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        setSpeedyOrderList(listToJson(speedyOrderList));
    }

    private JSONArray listToJson(ArrayList<CustomIconInfo> customIcons) {
        // Helpers use ids 13228 to 13230, after the setters' 13224 to 13227; a supported result is
        // cast to JSONArray and returned in place of the conversion.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{customIcons}, this, changeQuickRedirect, false, 13228, new Class[]{ArrayList.class}, JSONArray.class);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        // Null and empty input both return a new empty array, never null.
        if (customIcons == null || customIcons.size() == 0) {
            return new JSONArray();
        }
        JSONArray customIconArray = new JSONArray();
        try {
            // Two icons give two objects in list order, each holding the icon's speedyId, type,
            // marketingId and sortId.
            for (CustomIconInfo customIconInfo : customIcons) {
                JSONObject CustomIconObject = new JSONObject();
                CustomIconObject.put("speedyId", customIconInfo.speedyId);
                CustomIconObject.put("type", customIconInfo.type);
                CustomIconObject.put("marketingId", customIconInfo.marketingId);
                CustomIconObject.put("sortId", customIconInfo.sortId);
                customIconArray.add(CustomIconObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customIconArray;
    }

    private JSONArray deleteListToJson(ArrayList<CustomIconInfo> deleteCustomIcons) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{deleteCustomIcons}, this, changeQuickRedirect, false, 13229, new Class[]{ArrayList.class}, JSONArray.class);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        if (deleteCustomIcons == null || deleteCustomIcons.size() == 0) {
            return new JSONArray();
        }
        JSONArray customIconArray = new JSONArray();
        try {
            for (CustomIconInfo customIconInfo : deleteCustomIcons) {
                JSONObject CustomIconObject = new JSONObject();
                // Deleted icons are sent with their id alone.
                CustomIconObject.put("speedyId", customIconInfo.speedyId);
                customIconArray.add(CustomIconObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customIconArray;
    }

    private JSONArray deleteMarketListToJson(ArrayList<CustomIconInfo> deleteCustomIcons) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{deleteCustomIcons}, this, changeQuickRedirect, false, 13230, new Class[]{ArrayList.class}, JSONArray.class);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        // Same empty-input rule as listToJson: a new empty array is returned.
        if (deleteCustomIcons == null || deleteCustomIcons.size() == 0) {
            return new JSONArray();
        }
        JSONArray customIconArray = new JSONArray();
        try {
            for (CustomIconInfo customIconInfo : deleteCustomIcons) {
                JSONObject CustomIconObject = new JSONObject();
                // Unsaved icons are sent as type and marketingId rather than speedyId.
                CustomIconObject.put("type", customIconInfo.type);
                CustomIconObject.put("marketingId", customIconInfo.marketingId);
                customIconArray.add(CustomIconObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customIconArray;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/customizedMarket/sort";
    }
}
