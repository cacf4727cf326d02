/*
 * Keeps the airport list for base data. onParser reconciles a downloaded payload with the copy
 * stored in the database, then posts a task that parses the chosen JSON array into CityAirports
 * and swaps the result into the volatile field. getAirport and getAirports read that array; when
 * it is null or empty they send a fresh request through onRequest and answer with nothing for now.
 * getAirports resolves each entry through the CityData given to setCityData, so that call must
 * come first. Most methods first let PatchProxy answer through changeQuickRedirect and return its
 * result when it is supported.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.request.BaseAirportsRequest;

import com.orhanobut.logger.Logger;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportDataManager extends BaseDataSource implements AirportData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced as a whole by the parse task and never edited in place; volatile makes each new
     * array visible to reader threads.
     */
    private volatile CityAirports[] airports;
    /**
     * Stamp of the airport data in use, set by loadAirports from the download or from the stored
     * row.
     */
    private String airportTs = "";
    private CityData cityData;

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores the stamp under the "airports" key through the base class.
        updateTimeStamp("airports");
    }

    @Override
    public void onParser(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3342, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The database reconciliation runs here on the calling thread; only the JSON-to-object
        // parsing is posted as a task.
        final JSONArray airportArray = loadAirports(obj);
        BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3348, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A null array, from no stored row and no download or a stored text that failed to
                // parse, leaves the previous airports in place.
                if (airportArray != null) {
                    // Every slot of the new array starts null, so each one gets a new CityAirports
                    // parsed from the entry at the same index.
                    CityAirports[] loaded = new CityAirports[airportArray.length()];
                    for (int i = 0; i < loaded.length; i++) {
                        if (loaded[i] == null)
                            loaded[i] = new CityAirports();
                        loaded[i].onParser(airportArray.optJSONObject(i));
                    }
                    airports = loaded;
                }
            }
        });

    }


    /**
     * Chooses which airport JSON to use and keeps the database row in step. Column 0 of the stored
     * row is its stamp and column 1 its JSON text. With a row and a download, the download wins
     * only when compareVersion(new, stored) > 0, for example stored "5" and downloaded "6" when
     * that call returns a positive value, and the row is then updated; otherwise the stored text
     * is parsed and its stamp kept. With no download the stored text is used; with no row the
     * download is inserted.
     */
    private JSONArray loadAirports(JSONObject obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3343, new Class[]{JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray airportArray = null;
        Cursor c = DatabaseManager.getInstance().rawQuery(
                "GET_BASE_DATA", new String[]{"airports"});
        int count = c.getCount();
        // Nothing stored and nothing downloaded: close the cursor and report no data.
        if (count == 0 && obj == null) {
            c.close();
            return null;
        }
        if (count > 0) {
            // If several rows match, each is processed in turn and the last one decides the array
            // and the stamp.
            while (c.moveToNext()) {
                String oldTs = c.getString(0);
                if (obj != null) {
                    // The stamp is read under the "airport" key, while the array comes from
                    // "airports".
                    airportTs = getTimeStamp(obj).optString("airport");
                    if (compareVersion(airportTs, oldTs) > 0) { // 时间戳有变化
                        airportArray = obj.optJSONArray("airports");
                        DatabaseManager.getInstance().execUpdate(
                                "UPDATE_BASE_DATA",
                                new Object[]{airportTs, airportArray.toString(), "airports"});
                    } else { // 时间戳无变化
                        try {
                            // A parse failure is only logged and leaves airportArray null for this
                            // row.
                            airportArray = new JSONArray(c.getString(1));
                        } catch (JSONException e) {
                            Logger.e(e, "JSONException");
                        }
                        airportTs = oldTs;
                    }
                } else { // 无下载包
                    airportTs = oldTs;
                    try {
                        airportArray = new JSONArray(c.getString(1));
                    } catch (JSONException e) {
                        Logger.e(e, "JSONException");
                    }
                }
            }
        } else {
            // obj is non-null here, since the no-row-and-no-download case returned above, so its
            // stamp and array are inserted as the first row.
            airportTs = getTimeStamp(obj).optString("airport");
            airportArray = obj.optJSONArray("airports");
            DatabaseManager.getInstance().execSQL(
                    "ADD_BASE_DATA",
                    new Object[]{"airports", airportTs, airportArray.toString()});
        }
        c.close();
        return airportArray;
    }

    @Override
    public String getTs() {
        return airportTs;
    }

    @Override
    public void clearTs() {
        airportTs = "";
    }

    @Override
    public CityAirports getAirport(int cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(cityId)}, this, changeQuickRedirect, false, 3345, new Class[]{Integer.TYPE}, CityAirports.class);
        if (result.isSupported) {
            return (CityAirports) result.result;
        }
        // Linear scan by cityId; a miss on a loaded array returns null without a request. Example:
        // cities 1, 2, 5 give the third entry for id 5 and null for id 7.
        if (airports != null && airports.length > 0) {
            for (int i = 0; i < airports.length; i++) {
                if (cityId == airports[i].cityId) {
                    return airports[i];
                }
            }
            return null;
        } else requestAirports();
        return null;
    }

    @Override
    public List<CityInfo> getAirports() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3346, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new list on each call, in the order of the airports array; cities that cityData does
        // not know are dropped.
        List<CityInfo> cityInfos = new LinkedList<>();
        if (airports != null && airports.length > 0) {
            for (int i = 0; i < airports.length; i++) {
                // cityData must have been set through setCityData, as it is used here without a
                // null check.
                CityInfo cityInfo = cityData.getCityById(airports[i].cityId);
                if (cityInfo != null)
                    cityInfos.add(cityInfo);
            }
        } else
            requestAirports();
        return cityInfos;
    }

    void requestAirports() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseAirportsRequest request = new BaseAirportsRequest();
        // The request carries an empty airport stamp and is handed to the base class through
        // onRequest.
        request.setAirportTs("");
        onRequest(request);
    }

    @Override
    public void setCityData(CityData cityData) {
        this.cityData = cityData;
    }
}
