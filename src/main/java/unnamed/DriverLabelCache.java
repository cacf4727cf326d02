/*
 * Caches driver labels as ItemInfo objects, backed by a base-data row stored under the key
 * "driverLabels", and serves them filtered by type through getServiceOptions. onParser syncs the
 * response with the stored row via syncWithCache. A posted background task then parses the chosen
 * array into driverLabels. Reads go through getDriverLabels, which issues a new request while
 * nothing is loaded.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.request.BaseDriverLabelRequest;

import com.orhanobut.logger.Logger;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机标签缓存
 */
public class DriverLabelCache extends BaseDataSource implements ServiceData {

    /**
     * Passed to each PatchProxy.proxy call; an isSupported result makes the method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parsed labels; null until the background task first runs with a non-null array.
     */
    private ItemInfo[] driverLabels;
    /**
     * Timestamp of the cached labels, read by getTs and reset by clearTs.
     */
    private String driverLabel = "";

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTimeStamp("driverLabels");
    }

    @Override
    public String getTs() {
        return this.driverLabel;
    }

    @Override
    public void clearTs() {
        this.driverLabel = "";
    }

    @Override
    public void onParser(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3380, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onParser(json);
        // The sync with the database happens on the calling thread; only the object parsing is
        // deferred.
        final JSONArray driverLabelArray = syncWithCache(json);
        BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3385, new Class[0], Void.TYPE).isSupported && driverLabelArray != null) {
                    // The field receives the new array first, and each slot is then filled in
                    // place with a fresh ItemInfo. optJSONObject returns null for a non-object
                    // entry, and that null reaches onParser.
                    driverLabels = new ItemInfo[driverLabelArray.length()];
                    for (int i = 0; i < driverLabels.length; i++) {
                        if (driverLabels[i] == null) {
                            driverLabels[i] = new ItemInfo();
                        }
                        driverLabels[i].onParser(driverLabelArray.optJSONObject(i));
                    }
                }
            }
        });
    }

    /**
     * Column 0 of the stored row is its timestamp and column 1 the array's JSON text. Returns null
     * when there is neither a row nor a response.
     */
    private JSONArray syncWithCache(JSONObject json) {
        JSONArray jSONArray = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3381, new Class[]{JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        String driverLabelArrayStr;
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"driverLabels"});
        int cursorCount = cursor.getCount();
        if (cursorCount != 0 || json != null) {
            if (cursorCount > 0) {
                while (cursor.moveToNext()) {
                    driverLabelArrayStr = cursor.getString(0);
                    if (json != null) {
                        this.driverLabel = getTimeStamp(json).optString("driverLabel");
                        // A response that compareVersion ranks newer overwrites the row; otherwise
                        // the stored array and timestamp are restored.
                        if (compareVersion(this.driverLabel, driverLabelArrayStr) > 0) {
                            jSONArray = json.optJSONArray("driverLabels");
                            DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{this.driverLabel, jSONArray.toString(), "driverLabels"});
                        } else {
                            try {
                                jSONArray = new JSONArray(cursor.getString(1));
                            } catch (JSONException e) {
                                Logger.e(e, "JSONException");
                            }
                            this.driverLabel = driverLabelArrayStr;
                        }
                    } else {
                        // Without a response, only the stored row is used.
                        this.driverLabel = driverLabelArrayStr;
                        driverLabelArrayStr = cursor.getString(1);
                        try {
                            jSONArray = new JSONArray(driverLabelArrayStr);
                        } catch (JSONException e2) {
                            Logger.e(e2, "JSONException");
                        }
                    }
                }
            } else {
                // The first response for this key is inserted as a new row.
                this.driverLabel = getTimeStamp(json).optString("driverLabel");
                jSONArray = json.optJSONArray("driverLabels");
                DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"driverLabels", this.driverLabel, jSONArray.toString()});
            }
        }
        cursor.close();
        return jSONArray;
    }

    public ItemInfo[] getDriverLabels() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3382, new Class[0], ItemInfo[].class);
        if (result.isSupported) {
            return (ItemInfo[]) result.result;
        }
        // An empty cache triggers a request; the caller still receives the field as it stands,
        // possibly null.
        if (this.driverLabels == null || this.driverLabels.length == 0) {
            requestDriverLabels();
        }
        return this.driverLabels;
    }

    @Override
    public List<ItemInfo> getServiceOptions(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 3383, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        getDriverLabels();
        List<ItemInfo> list = new LinkedList();
        if (this.driverLabels != null && this.driverLabels.length > 0) {
            for (ItemInfo item : this.driverLabels) {
                if (!(item == null || item.getType() != type)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Sends a BaseDriverLabelRequest with an empty timestamp through onRequest.
     */
    void requestDriverLabels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseDriverLabelRequest request = new BaseDriverLabelRequest();
        request.setDriverLabelTs("");
        onRequest(request);
    }
}
