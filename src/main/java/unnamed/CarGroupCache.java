/*
 * Keeps the car-group list and the city default car-group options in memory, backed by a base-data
 * row stored under the key "carGroups". On each response, onParser calls syncWithCache. That
 * method compares the response's timestamp with the stored row's, stores the response when it is
 * newer or when no row exists, and returns the array to use. A task posted to BackgroundTaskThread
 * turns that array into ImageInfo objects and publishes it to carGroups. getImageInfos reads the
 * result and issues a new request while nothing is loaded.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.request.BaseCarGroupRequest;

import com.orhanobut.logger.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型组缓存
 *
 */
public class CarGroupCache extends BaseDataSource implements CarGroupData {

    /**
     * Passed to every PatchProxy.proxy call in this class; when the result reports isSupported,
     * the method returns at once, with result.result for methods that return a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Timestamp of the data now cached, taken either from the response or from the stored row;
     * getTs returns it and clearTs resets it.
     */
    private String carGroup = "";
    /**
     * Replaced as a whole by the background task; volatile lets other threads see the new array as
     * soon as it is assigned.
     */
    private volatile ImageInfo[] carGroups;
    /**
     * 城市默认车型组数组
     */
    private CarGroupOption[] cityDefaultCarGroups;

    /**
     * The base parsing and the database sync run on the calling thread, and only the conversion
     * into ImageInfo objects is deferred. Nothing is posted when the sync yields no array.
     */
    @Override
    public void onParser(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3365, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onParser(json);
        final JSONArray carGroupArray = syncWithCache(json);
        if (carGroupArray != null) {
            BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3371, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        Logger.d("carGroupArray: " + carGroupArray.toString());
                        // The array is filled locally and the field is replaced only once every
                        // slot is set. If an entry fails to parse, the field keeps its old value.
                        ImageInfo[] parsed = new ImageInfo[carGroupArray.length()];
                        for (int i = 0; i < parsed.length; i++) {
                            ImageInfo carGroup = new ImageInfo();
                            carGroup.onParser(carGroupArray.getJSONObject(i));
                            parsed[i] = carGroup;
                        }
                        carGroups = parsed;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Passes updateTimeStamp the same key that names the stored row.
     */
    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTimeStamp("carGroups");
    }

    @Override
    public String getTs() {
        return carGroup;
    }

    /**
     * Fills cityDefaultCarGroups from the response's cityDefaultCarGroupList. A missing or
     * non-array key makes optJSONArray return null and leaves the field unchanged. A JSONException
     * from getJSONObject keeps the previous options, because the new array is assigned only after
     * every entry has parsed.
     */
    private void parseCityDefaultCarGroups(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3367, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONArray cityDefaultCarGroups = json.optJSONArray("cityDefaultCarGroupList");
            if (cityDefaultCarGroups != null) {
                Log.d("carGroupOptions", ">>> " + cityDefaultCarGroups.toString());
                CarGroupOption[] parsed = new CarGroupOption[cityDefaultCarGroups.length()];
                for (int i = 0; i < cityDefaultCarGroups.length(); i++) {
                    CarGroupOption carGroupOption = new CarGroupOption();
                    carGroupOption.onParser(cityDefaultCarGroups.getJSONObject(i));
                    parsed[i] = carGroupOption;
                }
                this.cityDefaultCarGroups = parsed;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Column 0 of the stored row is read as its timestamp and column 1 as the array's JSON text.
     * Returns null when there is neither a row nor a response, or when the chosen source is not a
     * readable array.
     */
    private JSONArray syncWithCache(JSONObject json) {
        JSONArray jSONArray = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3368, new Class[]{JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        String carGroupArrayStr;
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"carGroups"});
        int cursorCount = cursor.getCount();
        // Example: with no stored row and json null, both tests fail, the body is skipped and null
        // is returned.
        if (cursorCount != 0 || json != null) {
            if (cursorCount > 0) {
                // Each matching row is handled in turn, so if several match, the values from the
                // last one remain.
                while (cursor.moveToNext()) {
                    carGroupArrayStr = cursor.getString(0);
                    if (json != null) {
                        this.carGroup = getTimeStamp(json).optString("carGroup");
                        parseCityDefaultCarGroups(json);
                        // If compareVersion ranks the response's timestamp above the stored one,
                        // the response's carGroups array is used and overwrites the row's
                        // timestamp and text; otherwise the stored text is reparsed.
                        if (compareVersion(this.carGroup, carGroupArrayStr) > 0) {
                            jSONArray = json.optJSONArray("carGroups");
                            DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{this.carGroup, jSONArray.toString(), "carGroups"});
                        } else {
                            try {
                                jSONArray = new JSONArray(cursor.getString(1));
                            } catch (JSONException e) {
                                Logger.e(e, "JSONException");
                            }
                            // Restores the stored timestamp, since the response's timestamp, set
                            // above, was not adopted.
                            this.carGroup = carGroupArrayStr;
                        }
                    } else {
                        // With no response, the stored row alone supplies both the timestamp and
                        // the array.
                        this.carGroup = carGroupArrayStr;
                        carGroupArrayStr = cursor.getString(1);
                        try {
                            jSONArray = new JSONArray(carGroupArrayStr);
                        } catch (JSONException e2) {
                            Logger.e(e2, "JSONException");
                        }
                    }
                }
            } else {
                // With no stored row yet, the response's timestamp and array are inserted as the
                // first row for this key.
                this.carGroup = getTimeStamp(json).optString("carGroup");
                jSONArray = json.optJSONArray("carGroups");
                DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"carGroups", this.carGroup, jSONArray.toString()});
            }
        }
        cursor.close();
        return jSONArray;
    }

    @Override
    public ImageInfo[] getImageInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3369, new Class[0], ImageInfo[].class);
        if (result.isSupported) {
            return (ImageInfo[]) result.result;
        }
        // An empty or missing array triggers a new request. The field is read again afterwards, so
        // the caller gets whatever it holds at that moment, which may still be null.
        if (this.carGroups == null || this.carGroups.length == 0) {
            requestCarGroups();
        }
        return this.carGroups;
    }

    /**
     * Triggers no request; returns null until parseCityDefaultCarGroups has filled the options.
     */
    @Override
    public CarGroupOption[] getCarGroupOptions() {
        return this.cityDefaultCarGroups;
    }

    /**
     * Builds a BaseCarGroupRequest with an empty timestamp and hands it to onRequest.
     */
    private void requestCarGroups() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseCarGroupRequest request = new BaseCarGroupRequest();
        request.setCarGroupTs("");
        onRequest(request);
    }

    @Override
    public void clearTs() {
        this.carGroup = "";
    }
}
