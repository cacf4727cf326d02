/*
 * Keeps location history as JSON arrays in PrefsStore, one array per key, chosen by type 3, 1 or
 * 2. saveHistoryLocation loads the array for a type, puts the new entry first tagged with the
 * account tel and today's date, removes a duplicate or caps the list at 20, and writes it back.
 * getHistoryLocations loads the same array, keeps only today's entries, returns those for the
 * current account and city, and writes back today's entries only. parseLocation and toJson convert
 * between JSON and PoiHistoryLocation, using the MapFlagManager flag to record and convert
 * coordinates.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.base.mode.PoiHistoryLocation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiHistoryStore{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when the "key_poi" entry is missing or empty or does not parse as a JSON array.
     * The two loaders below behave the same for their own keys.
     */
    private static JSONArray loadPoiHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4907, new Class[0],
                JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray poies = null;
        String poi = PrefsStore.getString("key_poi", "");
        if (!TextUtils.isEmpty(poi)) {
            try {
                poies = new JSONArray(poi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return poies;
    }

    private static JSONArray loadUpAddressHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4908, new Class[0],
                JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray poies = null;
        String poi = PrefsStore.getString("key_up_address_poi", "");
        if (!TextUtils.isEmpty(poi)) {
            try {
                poies = new JSONArray(poi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return poies;
    }

    private static JSONArray loadDownAddressHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4909, new Class[0],
                JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray poies = null;
        String poi = PrefsStore.getString("key_down_address_poi", "");
        if (!TextUtils.isEmpty(poi)) {
            try {
                poies = new JSONArray(poi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return poies;
    }

    /**
     * Writes only a value that StringUtils2.isEmpty rejects as empty, so an empty string never
     * overwrites stored history. The other two savers follow the same rule.
     */
    private static void savePoiHistory(String value) {
        if (PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 4910, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (!StringUtils2.isEmpty(value)) {
            PrefsStore.putString("key_poi", value);
        }
    }

    private static void saveUpAddressHistory(String value) {
        if (PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 4911, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (!StringUtils2.isEmpty(value)) {
            PrefsStore.putString("key_up_address_poi", value);
        }
    }

    private static void saveDownAddressHistory(String value) {
        if (PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 4912, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (!StringUtils2.isEmpty(value)) {
            PrefsStore.putString("key_down_address_poi", value);
        }
    }

    public static ArrayList<NormalLocation> getHistoryLocations(
            String cityId, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId, new Integer(type)}, null,
                changeQuickRedirect, true, 4913, new Class[]{String.class, int.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NormalLocation>) result.result;
        }
        ArrayList<PoiHistoryLocation> historyLocationList = new ArrayList<>();
        ArrayList<NormalLocation> reLocations = new ArrayList<>();
        JSONArray historyLocations = null;

        // Type 3 uses "key_poi", 1 "key_up_address_poi" and 2 "key_down_address_poi". Any other
        // type loads nothing, so an empty list is returned and nothing is written.
        if (type == 3) {
            historyLocations = loadPoiHistory();
        } else if (type == 1) {
            historyLocations = loadUpAddressHistory();
        } else if (type == 2) {
            historyLocations = loadDownAddressHistory();
        }

        if (historyLocations == null) {
            historyLocations = new JSONArray();
        }
        // An empty stored list returns an empty list before the account is read. A null result can
        // therefore only appear when there are stored entries.
        if (historyLocations == null || historyLocations.length() <= 0) {
            return reLocations;
        }
        Account account = PilotApp.getInstance().getAccount();
        // With no account the method returns null rather than an empty list.
        if (account == null) {
            return null;
        }
        String phoneNumber = account.tel;

        // 首先过滤一遍key值的确是今天
        String todayDate = DateUtils2.formatDate(new Date());
        // Entries of every account and city are kept at this stage if their date is today.
        // Non-object array elements are skipped.
        for (int i = 0; i < historyLocations.length(); i++) {
            JSONObject item = historyLocations.optJSONObject(i);
            if (item == null) {
                continue;
            }
            PoiHistoryLocation normalLocation = new PoiHistoryLocation();
            normalLocation = parseLocation(item);
            // 这里是当天提取
            if (DateUtils2.isSameDayString(todayDate, normalLocation.date)) {
                historyLocationList.add(normalLocation);
            }
        }

        // Only entries whose phoneNumber and cityId both equal the current account tel and the
        // given cityId are returned, wrapped as NormalLocation.
        for (int i = 0; i < historyLocationList.size(); i++) {
            if (StringUtils2.isEqual(
                    historyLocationList.get(i).phoneNumber, phoneNumber) && StringUtils2.isEqual(historyLocationList.get(i).cityId,
                    cityId)) {
                reLocations.add(new NormalLocation(historyLocationList.get(i)));
            }
        }

        // 保存的时候更新存储历史数据
        JSONArray temp = new JSONArray();
        // Writing back only today's entries prunes older days on each read. For example, with 5
        // stored entries of which 2 are from yesterday, 3 are written back, including today's
        // entries for other accounts and cities.
        for (int i = 0; i < historyLocationList.size(); i++) {
            temp.put(toJson(historyLocationList.get(i)));
        }
        if (type == 3) {
            savePoiHistory(temp.toString());
        } else if (type == 1) {
            saveUpAddressHistory(temp.toString());
        } else if (type == 2) {
            saveDownAddressHistory(temp.toString());
        }

        return reLocations;
    }

    private static PoiHistoryLocation parseLocation(JSONObject json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 4914,
                new Class[]{JSONObject.class}, PoiHistoryLocation.class);
        if (result.isSupported) {
            return (PoiHistoryLocation) result.result;
        }
        // A null json gives an empty location. Missing string keys read as optString's default.
        PoiHistoryLocation location = new PoiHistoryLocation();
        if (json != null) {
            location.name = json.optString("name");
            location.address = json.optString("address");
            location.lat = json.optString("lat");
            location.lng = json.optString("lng");
            // 存储时的地图类型与当前不同时，需要转换坐标
            if (MapFlagManager.getInstance().getFlag() == 1) {
                if (json.optInt("mapType") == 2) {
                    GeoPoint point = CoordinateConverter.convertBack(Double.parseDouble(location.lat), Double.parseDouble(location.lng));
                    location.lat = String.valueOf(point.latitude);
                    location.lng = String.valueOf(point.longitude);
                }
            } else if (MapFlagManager.getInstance().getFlag() == 2) {
                if (json.optInt("mapType") == 1) {
                    GeoPoint point = CoordinateConverter.convert(Double.parseDouble(location.lat), Double.parseDouble(location.lng));
                    location.lat = String.valueOf(point.latitude);
                    location.lng = String.valueOf(point.longitude);
                }
            }
            location.city = json.optString("city");
            location.cityId = json.optString("cityId");
            location.poiId = json.optString("poiId");
            location.cityPy = json.optString("cityPy");
            location.addressId = json.optString("addressId");
            location.isTrueLatLng = json.optBoolean("isTrueLatLng");
            location.poiCityCode = json.optString("poiCityCode");
            // The has checks leave date and phoneNumber at the PoiHistoryLocation defaults when
            // the keys are absent, so old entries without them fail the date and account filters.
            if (json.has("date")) {
                location.date = json.optString("date");
            }
            if (json.has("phoneNumber")) {
                location.phoneNumber = json.optString("phoneNumber");
            }
        }
        return location;
    }

    private static JSONObject toJson(PoiHistoryLocation poi) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{poi}, null, changeQuickRedirect, true, 4915,
                new Class[]{PoiHistoryLocation.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Entries pass through parseLocation first, so their lat/lng are already in the current
        // flag's frame; tagging mapType with that flag keeps the next read consistent. Under any
        // other flag no mapType is written. An exception ends the puts early and returns the
        // partly filled object.
        JSONObject json = new JSONObject();
        try {
            json.put("name", poi.name);
            json.put("address", poi.address);
            json.put("lat", poi.lat);
            json.put("lng", poi.lng);
            json.put("city", poi.city);
            json.put("poiId", poi.poiId);
            json.put("cityId", poi.cityId);
            json.put("cityPy", poi.cityPy);
            json.put("addressId", poi.addressId);
            json.put("isTrueLatLng", poi.isTrueLatLng);
            json.put("poiCityCode", poi.poiCityCode);
            json.put("date", poi.date);
            json.put("phoneNumber", poi.phoneNumber);
            if (MapFlagManager.getInstance().getFlag() == 1) {
                json.put("mapType", 1);
            } else if (MapFlagManager.getInstance().getFlag() == 2) {
                json.put("mapType", 2);
            }
        } catch (Exception e) {
            // 此处不打印
        }
        return json;
    }

    public static void saveHistoryLocation(NormalLocation poi, int type) {
        if (PatchProxy.proxy(new Object[]{poi, new Integer(type)}, null, changeQuickRedirect, true, 4916,
                new Class[]{NormalLocation.class, int.class}, void.class).isSupported) {
            return;
        }
        JSONArray temp = null;
        // An unknown type starts from an empty list, builds a one-entry list, and then writes
        // nothing.
        if (type == 3) {
            temp = loadPoiHistory();
        } else if (type == 1) {
            temp = loadUpAddressHistory();
        } else if (type == 2) {
            temp = loadDownAddressHistory();
        }

        if (temp == null) {
            temp = new JSONArray();
        }

        PoiHistoryLocation normalPoiNode = new PoiHistoryLocation(poi);
        Account account = PilotApp.getInstance().getAccount();
        // Without an account, nothing is saved.
        if (account == null) {
            return;
        }
        normalPoiNode.phoneNumber = account.tel;
        normalPoiNode.date = DateUtils2.formatDate(new Date());
        ArrayList<PoiHistoryLocation> historyLocationList = new ArrayList<>();
        boolean hasExists = false;
        int splitNum = -1;

        for (int i = 0; i < temp.length(); i++) {
            PoiHistoryLocation tempPoiNode = new PoiHistoryLocation();
            try {
                // If element i is not a JSON object, the exception is caught and the empty
                // PoiHistoryLocation is kept and still added, so positions stay aligned with the
                // stored array.
                tempPoiNode = parseLocation(temp.getJSONObject(i));
            } catch (JSONException e) {
                // JSON转换异常
                e.printStackTrace();
            }
            // 重复同样的搜索,根据缓存中的phoneNumber, cityId, address,
            // name四个维度判断,相同则存在;不存在则放在最首位
            if (StringUtils2.isEqual(
                    normalPoiNode.phoneNumber, tempPoiNode.phoneNumber) && StringUtils2.isEqual(
                    normalPoiNode.cityId,
                    tempPoiNode.cityId)
                    && StringUtils2.isEqual(normalPoiNode.address,
                    tempPoiNode.address)
                    && StringUtils2.isEqual(normalPoiNode.name,
                    tempPoiNode.name)) {
                // A match means the same phoneNumber, cityId, address and name. When several
                // stored entries match, splitNum ends at the last one, and only that one is
                // removed below.
                hasExists = true;
                splitNum = i;
            }
            historyLocationList.add(tempPoiNode);
        }

        if (!hasExists) {
            // Worked example: 20 stored entries and a new location. Index 19, the oldest, is
            // dropped and the new entry is inserted at 0, so the list stays at 20.
            if (historyLocationList.size() >= 20) {
                historyLocationList.remove(historyLocationList.size() - 1);
            }
            historyLocationList.add(0, normalPoiNode);
        } else {
            // 去掉相同的item
            if (splitNum >= 0 && splitNum < historyLocationList.size()) {
                // The matching entry is taken out and the fresh copy, with today's date, goes
                // first. The count is unchanged, so no cap is needed.
                historyLocationList.remove(splitNum);
            }
            historyLocationList.add(0, normalPoiNode);
        }

        temp = new JSONArray();
        // Older days are not pruned here; saving keeps every stored entry of any date, and only
        // getHistoryLocations drops them.
        for (int i = 0; i < historyLocationList.size(); i++) {
            temp.put(toJson(historyLocationList.get(i)));
        }

        if (type == 3) {
            savePoiHistory(temp.toString());
        } else if (type == 1) {
            saveUpAddressHistory(temp.toString());
        } else if (type == 2) {
            saveDownAddressHistory(temp.toString());
        }
    }
}
