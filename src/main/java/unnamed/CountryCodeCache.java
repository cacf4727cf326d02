/*
 * Caches the country-code list as UCarCountryCode objects, backed by a base-data row stored under
 * the key "countryCodes". onParser runs syncWithCache, which stores the response when its
 * timestamp is newer or when no row exists, and returns the array to use. A background task then
 * parses that array and publishes it to countryCodes. getCountryCodes and getCountryCode read the
 * published array and issue a new request while it is empty.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.biz.basedata.request.BaseCountryCodeRequest;

import com.orhanobut.logger.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家区号缓存
 */
public class CountryCodeCache extends BaseDataSource implements CountryCodeData {

    /**
     * Passed to each PatchProxy.proxy call here; an isSupported result makes the method return
     * early with the proxy's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Timestamp of the cached country codes, from the response or the stored row; read by getTs
     * and reset by clearTs.
     */
    private String countryCode = "";
    /**
     * Swapped in whole by the background task; volatile makes the new reference visible to reading
     * threads.
     */
    private volatile UCarCountryCode[] countryCodes;

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTimeStamp("countryCodes");
    }

    @Override
    public void onParser(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3373, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The sync runs on the calling thread. The task is posted even when the sync returns null;
        // in that case it does nothing.
        final JSONArray countryCodeArray = syncWithCache(json);
        BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // The array is filled locally and assigned only at the end, so readers see either
                // the previous array or the complete new one. optJSONObject returns null for a
                // non-object entry, and that null is passed on to onParser.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3378, new Class[0], Void.TYPE).isSupported && countryCodeArray != null) {
                    UCarCountryCode[] loaded = new UCarCountryCode[countryCodeArray.length()];
                    for (int i = 0; i < loaded.length; i++) {
                        // Slots of a freshly created array start null, so every index receives a
                        // new object.
                        if (loaded[i] == null) {
                            loaded[i] = new UCarCountryCode();
                        }
                        loaded[i].onParser(countryCodeArray.optJSONObject(i));
                    }
                    countryCodes = loaded;
                }
            }
        });
    }

    /**
     * Column 0 of the stored row holds its timestamp and column 1 the JSON text of the array.
     * Returns null when there is neither a row nor a response, or when the stored text fails to
     * parse.
     */
    private JSONArray syncWithCache(JSONObject json) {
        JSONArray jSONArray = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3374, new Class[]{JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        String countryCodeArr;
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"countryCodes"});
        int cursorCount = cursor.getCount();
        if (cursorCount != 0 || json != null) {
            if (cursorCount > 0) {
                while (cursor.moveToNext()) {
                    countryCodeArr = cursor.getString(0);
                    if (json != null) {
                        this.countryCode = getTimeStamp(json).optString("countryCode");
                        // A response that compareVersion ranks newer replaces the stored timestamp
                        // and text; otherwise the stored array is reparsed and the stored
                        // timestamp is kept.
                        if (compareVersion(this.countryCode, countryCodeArr) > 0) {
                            jSONArray = json.optJSONArray("countryCodes");
                            DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{this.countryCode, jSONArray.toString(), "countryCodes"});
                        } else {
                            try {
                                jSONArray = new JSONArray(cursor.getString(1));
                            } catch (JSONException e) {
                                Logger.e(e, "JSONException");
                            }
                            this.countryCode = countryCodeArr;
                        }
                    } else {
                        // With no response, both the timestamp and the array come from the stored
                        // row.
                        this.countryCode = countryCodeArr;
                        countryCodeArr = cursor.getString(1);
                        try {
                            jSONArray = new JSONArray(countryCodeArr);
                        } catch (JSONException e2) {
                            Logger.e(e2, "JSONException");
                        }
                    }
                }
            } else {
                // With no stored row, the response's values are inserted as the first row for this
                // key.
                this.countryCode = getTimeStamp(json).optString("countryCode");
                jSONArray = json.optJSONArray("countryCodes");
                DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"countryCodes", this.countryCode, jSONArray.toString()});
            }
        }
        cursor.close();
        return jSONArray;
    }

    @Override
    public String getTs() {
        return this.countryCode;
    }

    @Override
    public void clearTs() {
        this.countryCode = "";
    }

    @Override
    public UCarCountryCode[] getCountryCodes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3375, new Class[0], UCarCountryCode[].class);
        if (result.isSupported) {
            return (UCarCountryCode[]) result.result;
        }
        // An empty cache triggers a request, but the field is returned as read afterwards, which
        // may still be null.
        if (this.countryCodes == null || this.countryCodes.length == 0) {
            requestCountryCodes();
        }
        return this.countryCodes;
    }

    @Override
    public UCarCountryCode getCountryCode(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3376, new Class[]{String.class}, UCarCountryCode.class);
        if (result.isSupported) {
            return (UCarCountryCode) result.result;
        }
        // When nothing is loaded, the method requests data and returns null, so a first lookup
        // misses.
        if (this.countryCodes == null || this.countryCodes.length == 0) {
            requestCountryCodes();
            return null;
        }
        // Linear scan returning the first entry whose countryCode equals key. Example: with
        // entries "A" and "B", the key "B" returns the second entry. A null key matches nothing.
        for (UCarCountryCode item : this.countryCodes) {
            if (item.countryCode.equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Sends a BaseCountryCodeRequest with an empty timestamp through onRequest.
     */
    void requestCountryCodes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseCountryCodeRequest request = new BaseCountryCodeRequest();
        request.setCountryCodeTs("");
        onRequest(request);
    }
}
