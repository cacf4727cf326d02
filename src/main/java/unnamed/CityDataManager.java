/*
 * Holds the city list and two lists derived from it. onParser reconciles the download with the
 * stored "citys" row, then posts a task that parses the array into CityInfo objects, collects the
 * cities flagged isTaxi == 1, and rebuilds the grouped city list from the inherited
 * cityListsByType map. The array and both lists are built fully before being assigned to volatile
 * fields, so readers never see a half-built one. Lookups answer from the array and, when it is
 * null or empty, call requestCitys and return null or an empty result. Most methods first let
 * PatchProxy answer through changeQuickRedirect.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.request.BaseCitysServiceRequest;

import com.orhanobut.logger.Logger;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityDataManager extends BaseDataSource implements CityData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until a parse task with data runs; replaced as a whole and never edited in place.
     */
    private volatile CityInfo[] cities;
    private String cityTs = "";
    /**
     * Cities named by any list in cityListsByType, rebuilt on every parse task.
     */
    private volatile List<CityInfo> cityGroups = new LinkedList<>();
    private volatile List<CityInfo> taxiCities = new LinkedList<>();// 用来存放有打车功能的城市

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores the stamp under the "citys" key through the base class.
        updateTimeStamp("citys");
    }

    @Override
    public void onParser(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3350, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The database reconciliation runs on the calling thread; parsing is posted as a task.
        final JSONArray cityArray = loadCitys(obj);
        BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3357, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (cityArray != null) {
                    // Taxi cities are replaced only when a new array arrives; otherwise the old
                    // list stays.
                    List<CityInfo> newTaxiCities = new LinkedList<>();
                    CityInfo[] newCities = new CityInfo[cityArray.length()];
                    for (int i = 0; i < newCities.length; i++) {
                        if (newCities[i] == null)
                            newCities[i] = new CityInfo();
                        newCities[i].onParser(cityArray.optJSONObject(i));

                        // The null check always passes because the slot was just filled; contains
                        // relies on CityInfo.equals to drop repeats.
                        if (newCities[i] != null && !newTaxiCities.contains(newCities[i]) && 1 == newCities[i].isTaxi) {
                            newTaxiCities.add(newCities[i]);
                        }
                    }
                    cities = newCities;
                    taxiCities = newTaxiCities;
                }

                // 初始化读取城市的分组
                List<CityInfo> newCityGroups = new LinkedList<>();
                // Runs even when cityArray is null, resolving ids against the current cities
                // array; when none is loaded, each getCityById call issues requestCitys. Example:
                // keys mapping to [10, 20] and [20, 30] give [10, 20, 30] when all are known,
                // ordered by the map's key iteration.
                for (Integer key : cityListsByType.keySet()) {
                    List<Integer> cityIds = cityListsByType.get(key);
                    if (cityIds != null) {
                        for (Integer cityId : cityIds) {
                            CityInfo cityInfo = getCityById(cityId);
                            if (cityInfo != null && !newCityGroups.contains(cityInfo))
                                newCityGroups.add(cityInfo);
                        }
                    }
                }
                cityGroups = newCityGroups;
            }
        });

    }

    /**
     * Picks the city JSON array and keeps the "citys" row in step: the stamp comes from the "city"
     * key and the array from "citys". Column 0 holds the stored stamp, column 1 the JSON text. The
     * download wins only when compareVersion(new, stored) > 0 and then updates the row; otherwise,
     * or with no download, the stored text is parsed. With no row the download is inserted; with
     * neither, null is returned.
     */
    private JSONArray loadCitys(JSONObject obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3351, new Class[]{JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray cityArray = null;
        Cursor c = DatabaseManager.getInstance().rawQuery(
                "GET_BASE_DATA", new String[]{"citys"});
        int count = c.getCount();
        if (count == 0 && obj == null) {
            c.close();
            return null;
        }
        if (count > 0) {
            // If several rows match, each is processed and the last one decides the array and the
            // stamp.
            while (c.moveToNext()) {
                String oldTs = c.getString(0);
                if (obj != null) {
                    cityTs = getTimeStamp(obj).optString("city");
                    if (compareVersion(cityTs, oldTs) > 0) { // 时间戳有变化
                        cityArray = obj.optJSONArray("citys");
                        DatabaseManager.getInstance().execUpdate(
                                "UPDATE_BASE_DATA",
                                new Object[]{cityTs, cityArray.toString(), "citys"});
                    } else { // 时间戳无变化
                        try {
                            cityArray = new JSONArray(c.getString(1));
                        } catch (JSONException e) {
                            Logger.e(e, "JSONException");
                        }
                        cityTs = oldTs;
                    }
                } else {
                    cityTs = oldTs;
                    try {
                        cityArray = new JSONArray(c.getString(1));
                    } catch (JSONException e) {
                        Logger.e(e, "JSONException");
                    }
                }
            }
        } else {
            // obj is non-null here, since the no-row-and-no-download case returned above.
            cityTs = getTimeStamp(obj).optString("city");
            cityArray = obj.optJSONArray("citys");
            DatabaseManager.getInstance().execSQL(
                    "ADD_BASE_DATA",
                    new Object[]{"citys", cityTs, cityArray.toString()});
        }
        c.close();
        return cityArray;

    }

    @Override
    public String getTs() {
        return cityTs;
    }

    @Override
    public void clearTs() {
        cityTs = "";
    }

    @Override
    public CityInfo[] getCities() {
        // Returns the shared array itself, which is null before any parse with data.
        return this.cities;
    }

    @Override
    public CityInfo getCityById(int cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(cityId)}, this, changeQuickRedirect, false, 3352, new Class[]{Integer.TYPE}, CityInfo.class);
        if (result.isSupported) {
            return (CityInfo) result.result;
        }
        // Linear scan that skips null slots; a loaded array without the id returns null and sends
        // no request.
        if (cities != null && cities.length > 0) {
            for (int i = 0; i < cities.length; i++) {
                if (cities[i] != null && cities[i].cityId == cityId)
                    return cities[i];
            }
            return null;
        } else requestCitys();
        return null;
    }

    @Override
    public List<CityInfo> getCitiesByKey(int key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(key)}, this, changeQuickRedirect, false, 3353, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<CityInfo> cityInfos = new LinkedList<>();
        if (cities != null && cities.length > 0) {
            // A key missing from cityListsByType gives an empty list; ids not found among the
            // cities are dropped, and order follows the id list.
            List<Integer> cityIds = cityListsByType.get(key);
            if (cityIds != null) {
                for (int cityId : cityIds) {
                    CityInfo cityInfo = getCityById(cityId);
                    if (cityInfo != null)
                        cityInfos.add(cityInfo);
                }
            }
        } else
            requestCitys();
        return cityInfos;
    }

    @Override
    public List<CityInfo> getCityGroups() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3354, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns the current shared list; the next parse replaces it with a newly built
        // list.
        if (cities == null || cities.length == 0) {
            requestCitys();
        }

        return cityGroups;
    }

    // 获取有打车功能的城市
    @Override
    public List<CityInfo> getTaxiCities() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3355, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns the shared list, which the next parse with city data replaces with a new one.
        if (cities == null || cities.length == 0) {
            requestCitys();
        }
        return taxiCities;
    }


    void requestCitys() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseCitysServiceRequest request = new BaseCitysServiceRequest();
        // The request carries an empty city stamp and is sent through onRequest.
        request.setCityTs("");
        onRequest(request);

    }
}
