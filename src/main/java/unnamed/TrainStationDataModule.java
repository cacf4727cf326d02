package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.request.BaseTrainStationsRequest;

import com.orhanobut.logger.Logger;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds train stations per city, cached under "trainStations". getCities needs a CityData set
 * through setCityData first.
 */
public class TrainStationDataModule extends BaseDataSource implements TrainStationSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CityData cityLookup;
    private String trainStation = "";
    private volatile TrainStationData[] trainStations;

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTimeStamp("trainStations");
    }

    @Override
    public void onParser(JSONObject baseResponse) {
        if (PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 3412, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The JSON is loaded and the database updated on the calling thread. Only building the
        // TrainStationData objects moves to the background thread.
        final JSONArray stationArray = loadStationArray(baseResponse);

        // The task runs later, so right after onParser returns, trainStations can still hold the
        // previous array or null.
        BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3417, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A null array keeps the previous stations.
                if (stationArray != null) {
                    // The field is replaced by a new array sized to the JSON, so stations absent
                    // from the new data are dropped.
                    TrainStationData[] loaded = new TrainStationData[stationArray.length()];
                    for (int i = 0; i < loaded.length; i++) {
                        if (loaded[i] == null) {
                            loaded[i] = new TrainStationData();
                        }
                        loaded[i].onParser(stationArray.optJSONObject(i));
                    }
                    TrainStationDataModule.this.trainStations = loaded;
                }
            }
        });
    }

    private JSONArray loadStationArray(JSONObject baseResponse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 3413, new Class[]{JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray trainStationArray = null;
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"trainStations"});
        int cursorCount = cursor.getCount();
        // With no cached row and no response this returns null, which leaves trainStations
        // unchanged.
        if (cursorCount == 0 && baseResponse == null) {
            cursor.close();
            return trainStationArray;
        }
        if (cursorCount > 0) {
            while (cursor.moveToNext()) {
                String tta = cursor.getString(0);
                if (baseResponse != null) {
                    //ttb
                    trainStation = getTimeStamp(baseResponse).optString("trainStation");
                    // The response replaces the cached row only when its stamp ranks above the
                    // stored one. Otherwise the stored data and stamp are used, and the last row
                    // wins.
                    if (compareVersion(trainStation, tta) > 0) {
                        trainStationArray = baseResponse.optJSONArray("trainStations");
                        DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{trainStation, trainStationArray.toString(), "trainStations"});
                    } else {
                        try {
                            trainStationArray = new JSONArray(cursor.getString(1));
                        } catch (JSONException e) {
                            Logger.e(e, "JSONException");
                        }
                        trainStation = tta;
                    }
                } else {//baseResponse==null  && cursorCount>0
                    trainStation = tta;
                    try {
                        trainStationArray = new JSONArray(cursor.getString(1));
                    } catch (JSONException e) {
                        Logger.e(e, "JSONException");
                    }
                }
            }
        } else {
            // On first load the response is inserted as a new row with key, stamp and data.
            trainStation = getTimeStamp(baseResponse).optString("trainStation");
            trainStationArray = baseResponse.optJSONArray("trainStations");
            DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"trainStations", trainStation, trainStationArray.toString()});
        }
        cursor.close();
        return trainStationArray;
    }

    @Override
    public String getTs() {
        return trainStation;
    }

    @Override
    public void clearTs() {
        trainStation = "";
    }

    @Override
    public TrainStationData getTrainStations(int cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(cityId)}, this, changeQuickRedirect, false, 3414, new Class[]{Integer.TYPE}, TrainStationData.class);
        if (result.isSupported) {
            return (TrainStationData) result.result;
        }
        // When no stations are loaded yet, a request is sent and null returned. Callers must query
        // again after the response arrives.
        if (trainStations == null || trainStations.length <= 0) {
            requestStations();
            return null;
        }
        int i;
        // The first station with a matching cityId wins; null is returned when none matches.
        for (i = 0; i < trainStations.length; i++) {
            if (cityId == trainStations[i].cityId) {
                return trainStations[i];
            }
        }
        return null;
    }

    @Override
    public List<CityInfo> getTrainStationCities() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3415, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<CityInfo> simpleCities = new LinkedList<>();
        if (trainStations != null && trainStations.length > 0) {
            //按cityId查找城市信息
            for (int i = 0; i < trainStations.length; i++) {
                // cityLookup must be set before this runs. Cities it does not know are skipped,
                // and a repeated cityId gives a repeated entry.
                CityInfo cityInfo = cityLookup.getCityById(trainStations[i].cityId);
                if (cityInfo != null) {
                    simpleCities.add(cityInfo);
                }
            }
        } else {
            // The empty list is returned at once. The request only fills stations for later calls.
            requestStations();
        }
        return simpleCities;
    }

    void requestStations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseTrainStationsRequest trainStationsRequest = new BaseTrainStationsRequest();
        trainStationsRequest.setTrainStationTs("");
        onRequest(trainStationsRequest);
    }

    @Override
    public void setCityData(CityData cityData) {
        this.cityLookup = cityData;
    }

}
