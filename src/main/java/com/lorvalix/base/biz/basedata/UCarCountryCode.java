/*
 * Holds one country's code, name, id, spelling and two integer flags. onParser fills it from JSON,
 * and toJSONObject writes it back using the same key names, so the two form a round trip. The
 * class is Serializable, and its version id is fixed.
 */
package com.lorvalix.base.biz.basedata;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家码实体
 *
 */
public class UCarCountryCode implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed id keeps previously serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 国家code
     */
    public String countryCode = "";

    /**
     * 国家名称
     */
    public String countryName = "";

    /**
     * 国家ID
     */
    public int countryId;

    /**
     * 国家拼音
     */
    public String countrySpell;

    /**
     * 是否为热门国家
     */
    public int isHot;

    /**
     * 是否支持接收消息
     */
    public int isSupportMsg;

    /**
     * 额外标记
     */
    public String extraFlag;

    public void onParser(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 3324, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object leaves the fields untouched, so countryCode and countryName keep their
        // empty-string defaults.
        if (jsonObject == null) {
            return;
        }
        // These lines overwrite the empty-string defaults; extraFlag is neither read here nor
        // written by toJSONObject.
        this.countryCode = jsonObject.optString("countryCode");
        this.countryName = jsonObject.optString("countryName");
        this.countryId = jsonObject.optInt("countryId");
        this.countrySpell = jsonObject.optString("countrySpell");
        this.isHot = jsonObject.optInt("isHot");
        this.isSupportMsg = jsonObject.optInt("isSupportMsg");
    }

    public JSONObject toJSONObject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3325, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Writes the same six keys onParser reads, so parsing the result back reproduces every
        // field except extraFlag.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("countryCode", countryCode);
            jsonObject.put("countryName", countryName);
            jsonObject.put("countryId", countryId);
            jsonObject.put("countrySpell", countrySpell);
            jsonObject.put("isHot", isHot);
            jsonObject.put("isSupportMsg", isSupportMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
