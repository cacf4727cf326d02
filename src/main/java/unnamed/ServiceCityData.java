/*
 * Fills the shared cityListsByType map with the city ids served for each service type, using the
 * serviceCitys data from the server or from the database. loadCityArray picks the server or stored
 * array by timestamp and keeps the row current. onParser then reads serverTypeId and cityList from
 * each element. If the map is still empty afterwards, requestServiceCitys sends a new request
 * through onRequest, whose response comes back into onParser.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.request.BaseServiceCityRequest;

import com.orhanobut.logger.Logger;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCityData extends BaseDataSource implements DataModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stamp of the copy in use; getTs and clearTs share it.
     */
    private String serviceCity = "";

    /**
     * 清除服务器时间戳
     */
    @Override
    public void clearTs() {
        serviceCity = "";
    }

    @Override
    public String getTs() {
        return serviceCity;
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTimeStamp("serviceCitys");
    }

    @Override
    public void onParser(JSONObject baseResponse) {
        if (PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 3396, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONArray cityLists = loadCityArray(baseResponse);
        if (cityLists != null) {
            for (int i = 0; i < cityLists.length(); i++) {
                JSONObject serviceTypeSTO = cityLists.optJSONObject(i);
                if (serviceTypeSTO != null) {
                    // A missing serverTypeId reads as 0, and a later element with the same type
                    // replaces the list stored for the earlier one.
                    int serviceType = serviceTypeSTO.optInt("serverTypeId");
                    JSONArray cityList = serviceTypeSTO.optJSONArray("cityList");
                    List<Integer> list = new LinkedList<>();
                    // A missing cityList still stores an empty list for its type, which makes the
                    // map non-empty.
                    if (cityList != null) {
                        for (int j = 0; j < cityList.length(); j++) {
                            // Entries that are not numbers become 0 through optInt.
                            list.add(cityList.optInt(j));
                        }
                    }
                    cityListsByType.put(serviceType, list);
                }
            }
        }
        // The map is static and never cleared here, so lists stored by an earlier parse also
        // count. A request goes out only when no type has been stored at all.
        if (cityListsByType.size() == 0) {
            requestServiceCitys();
        }
    }

    private JSONArray loadCityArray(JSONObject baseResponse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 3398, new Class[]{JSONObject.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray cityList = null;
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"serviceCitys"});
        int cursorCount = cursor.getCount();
        if (cursorCount == 0 && baseResponse == null) {
            cursor.close();
            return cityList;
        }

        if (cursorCount > 0) {
            while (cursor.moveToNext()) {
                String tta = cursor.getString(0);
                if (baseResponse != null) {
                    //baseResponse!=null && cursorCount = 0的情况比较好处理，tta<ttb一定成立
                    //下面重点处理cursorCount>0，baseResponse!=null时的比较
                    //ttb
                    serviceCity = getTimeStamp(baseResponse).optString("serviceCity");
                    // The server array replaces the row only when compareVersion(server, stored)
                    // is positive. For equal or older server stamps, the stored JSON and its stamp
                    // are used.
                    if (compareVersion(serviceCity, tta) > 0) {
                        cityList = baseResponse.optJSONArray("serviceCitys");
                        DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{serviceCity, cityList.toString(), "serviceCitys"});
                    } else {
                        try {
                            // Stored text that fails to parse leaves cityList null, so onParser
                            // stores nothing and may send a new request.
                            cityList = new JSONArray(cursor.getString(1));
                        } catch (JSONException e) {
                            Logger.e(e, "JSONException");
                        }
                        serviceCity = tta;
                    }
                } else {//baseResponse==null  && cursorCount>0
                    serviceCity = tta;
                    try {
                        cityList = new JSONArray(cursor.getString(1));
                    } catch (JSONException e) {
                        Logger.e(e, "JSONException");
                    }
                }
            }
        } else {
            serviceCity = getTimeStamp(baseResponse).optString("serviceCity");
            cityList = baseResponse.optJSONArray("serviceCitys");
            // Only an array that is present gets inserted; without one, nothing is stored and null
            // is returned.
            if (cityList != null) {
                DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"serviceCitys", serviceCity, cityList.toString()});
            }
        }
        cursor.close();
        return cityList;
    }

    void requestServiceCitys() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseServiceCityRequest serviceCitysRequest = new BaseServiceCityRequest();
        // Sends an empty stamp; onRequest drops the request when an earlier one is still pending.
        serviceCitysRequest.setServiceCityTs("");
        onRequest(serviceCitysRequest);
    }

}
