/*
 * Caches face values as MoneyInfo objects, backed by a base-data row stored under the key
 * "faceValues"; getProducts serves them and issues a new request while nothing is loaded. onParser
 * calls syncWithCache to choose between the response and the stored row. A background task then
 * parses the chosen array and publishes it to faceValues. The sync closes its cursor in a finally
 * block. It writes to the database only when the response actually carries a faceValues array.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.request.BaseFaceValueRequest;

import com.orhanobut.logger.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 面值缓存
 *
 */
public class FaceValueCache extends BaseDataSource implements ProductData {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Swapped in whole by the background task; volatile makes the new reference visible to
     * readers.
     */
    private volatile MoneyInfo[] faceValues;
    /**
     * Timestamp of the cached face values, read by getTs and reset by clearTs.
     */
    private String faceValue = "";

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTimeStamp("faceValues");
    }

    @Override
    public String getTs() {
        return this.faceValue;
    }

    @Override
    public void clearTs() {
        this.faceValue = "";
    }

    @Override
    public void onParser(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3387, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onParser(json);
        // The sync runs on the calling thread; the posted task does nothing if it returns null.
        final JSONArray faceValueArray = syncWithCache(json);
        BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3391, new Class[0], Void.TYPE).isSupported && faceValueArray != null) {
                    // Built locally and assigned at the end, so readers see either the old array
                    // or the complete new one. Null entries from optJSONObject are passed to
                    // onParser.
                    MoneyInfo[] loaded = new MoneyInfo[faceValueArray.length()];
                    for (int i = 0; i < loaded.length; i++) {
                        if (loaded[i] == null) {
                            loaded[i] = new MoneyInfo();
                        }
                        loaded[i].onParser(faceValueArray.optJSONObject(i));
                    }
                    faceValues = loaded;
                }
            }
        });
    }

    /**
     * Column 0 of the stored row is its timestamp and column 1 the array's JSON text. Returns null
     * when there is neither a row nor a response, or when the chosen source has no usable array.
     */
    private JSONArray syncWithCache(JSONObject json) {
        JSONArray jSONArray = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3388, new Class[]{JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        String faceValueArrayStr;
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"faceValues"});
        // The finally block closes the cursor even when a step inside throws.
        try {
        int cursorCount = cursor.getCount();
        if (cursorCount != 0 || json != null) {
            if (cursorCount > 0) {
                while (cursor.moveToNext()) {
                    faceValueArrayStr = cursor.getString(0);
                    if (json != null) {
                        this.faceValue = getTimeStamp(json).optString("faceValue");
                        // A response that compareVersion ranks newer replaces the stored row;
                        // otherwise the stored array and timestamp are restored.
                        if (compareVersion(this.faceValue, faceValueArrayStr) > 0) {
                            jSONArray = json.optJSONArray("faceValues");
                            // When the response lacks faceValues, jSONArray is null here and the
                            // row is left as it was.
                            if (jSONArray != null) {
                                DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{this.faceValue, jSONArray.toString(), "faceValues"});
                            }
                        } else {
                            try {
                                jSONArray = new JSONArray(cursor.getString(1));
                            } catch (JSONException e) {
                                Logger.e(e, "JSONException");
                            }
                            this.faceValue = faceValueArrayStr;
                        }
                    } else {
                        // Without a response, both values come from the stored row.
                        this.faceValue = faceValueArrayStr;
                        faceValueArrayStr = cursor.getString(1);
                        try {
                            jSONArray = new JSONArray(faceValueArrayStr);
                        } catch (JSONException e2) {
                            Logger.e(e2, "JSONException");
                        }
                    }
                }
            } else {
                this.faceValue = getTimeStamp(json).optString("faceValue");
                jSONArray = json.optJSONArray("faceValues");
                // The first row for this key is inserted only when the response carries an array.
                if (jSONArray != null) {
                    DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"faceValues", this.faceValue, jSONArray.toString()});
                }
            }
        }
        } finally {
            cursor.close();
        }
        return jSONArray;
    }

    @Override
    public MoneyInfo[] getProducts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3389, new Class[0], MoneyInfo[].class);
        if (result.isSupported) {
            return (MoneyInfo[]) result.result;
        }
        // An empty cache triggers a request; the field is returned as it stands afterwards,
        // possibly null.
        if (this.faceValues == null || this.faceValues.length == 0) {
            requestFaceValues();
        }
        return this.faceValues;
    }

    /**
     * Sends a BaseFaceValueRequest with an empty timestamp through onRequest.
     */
    void requestFaceValues() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseFaceValueRequest request = new BaseFaceValueRequest();
        request.setFaceValueTs("");
        onRequest(request);
    }
}
