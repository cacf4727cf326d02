/*
 * Keeps the common-phrase lists for immediate and booked orders, stored in the database under the
 * key sysCommonLanguages. onParser compares the stamp of the server copy with the stored stamp,
 * writes the server copy back when it wins, and keeps the chosen JSON object and stamp in fields.
 * queryCommonLanguageInfos reads one of two arrays from that object, and addLanguages turns each
 * element into a CommonLanguageInfo. getTs and clearTs expose and reset the stamp.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.CommonLanguageInfo;
import com.lorvalix.base.biz.basedata.service.UCarBaseInfoServiceSysCommonLanguageTs;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonLanguageData extends BaseDataSource implements UCarBaseInfoServiceSysCommonLanguageTs {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stamp of the copy held in commonLanguageJson; it is empty until onParser runs and again
     * after clearTs.
     */
    private String sysCommonLanguage = "";
    /**
     * Null until onParser loads a copy; while it is null, queries return an empty list.
     */
    private JSONObject commonLanguageJson = null;

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes the database key of this module to updateTimeStamp.
        updateTimeStamp("sysCommonLanguages");
    }

    @Override
    public void onParser(JSONObject baseResponse) {
        if (PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 3408, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Column 0 of each row holds the stored stamp and column 1 the stored JSON text, as the
        // reads below show.
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"sysCommonLanguages"});
        int cursorCount = cursor.getCount();
        // With no stored row and no server data there is nothing to load, so both fields keep
        // their current values.
        if (cursorCount == 0 && baseResponse == null) {
            cursor.close();
            return;
        }
        if (cursorCount > 0) {
            while (cursor.moveToNext()) {
                String tta = cursor.getString(0);
                if (baseResponse != null) {
                    //ttb
                    sysCommonLanguage = getTimeStamp(baseResponse).optString("sysCommonLanguage");
                    // The server copy wins only when compareVersion(server, stored) is positive.
                    // With equal stamps, for example, the stored JSON and stamp are kept and the
                    // row is not rewritten.
                    if (compareVersion(sysCommonLanguage, tta) > 0) {
                        commonLanguageJson = baseResponse.optJSONObject("sysCommonLanguages");
                        DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{sysCommonLanguage, commonLanguageJson, "sysCommonLanguages"});
                    } else {
                        sysCommonLanguage = tta;
                        try {
                            // Stored text that fails to parse is logged and leaves
                            // commonLanguageJson unchanged, even though the stamp has already been
                            // set to the stored one.
                            commonLanguageJson = new JSONObject(cursor.getString(1));
                        } catch (Exception e) {
                            Logger.e(e, "JSONException");
                        }
                    }
                } else {//baseResponse==null  && cursorCount>0
                    sysCommonLanguage = tta;
                    try {
                        commonLanguageJson = new JSONObject(cursor.getString(1));
                    } catch (Exception e) {
                        Logger.e(e, "JSONException");
                    }
                }
            }
        } else {
            // There is no stored row yet, so the server copy is used as it is and inserted as a
            // new row.
            sysCommonLanguage = getTimeStamp(baseResponse).optString("sysCommonLanguage");
            commonLanguageJson = baseResponse.optJSONObject("sysCommonLanguages");
            DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"sysCommonLanguages", sysCommonLanguage, commonLanguageJson});
        }
        cursor.close();
    }

    @Override
    public String getTs() {
        return sysCommonLanguage;
    }

    @Override
    public void clearTs() {
        sysCommonLanguage = "";
    }

    @Override
    public List<CommonLanguageInfo> queryCommonLanguageInfos(UCarBaseInfoServiceSysCommonLanguageTs.CommonLanguageType languageType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{languageType}, this, changeQuickRedirect, false, 3409, new Class[]{UCarBaseInfoServiceSysCommonLanguageTs.CommonLanguageType.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList<CommonLanguageInfo> commonLanguageInfos = new ArrayList<>();
        if (commonLanguageJson == null) return commonLanguageInfos;
        // Any type other than IMMEDIATE or ORDER matches no case and yields an empty list.
        switch (languageType) {
            case IMMEDIATE:
                addLanguages(commonLanguageInfos, commonLanguageJson.optJSONArray("customerCanNowUseList"));
                break;
            case ORDER:
                addLanguages(commonLanguageInfos, commonLanguageJson.optJSONArray("customerAppointmentList"));
                break;
        }
        return commonLanguageInfos;
    }

    private void addLanguages(ArrayList<CommonLanguageInfo> languageInfos, JSONArray jsonArray) {
        if (PatchProxy.proxy(new Object[]{languageInfos, jsonArray}, this, changeQuickRedirect, false, 3410, new Class[]{ArrayList.class, JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing array adds nothing, so the caller gets an empty list.
        if (jsonArray == null) {
            return;
        }
        for (int index = 0; index < jsonArray.length(); index++) {
            JSONObject jsonObject = jsonArray.optJSONObject(index);
            CommonLanguageInfo info = new CommonLanguageInfo();
            // Keys that are missing take the org.json defaults: an empty string for content and 0
            // for id and type.
            info.content = jsonObject.optString("content");
            info.id = jsonObject.optLong("id");
            info.type = jsonObject.optInt("type");
            languageInfos.add(info);
        }
    }
}
