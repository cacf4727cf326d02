/*
 * Fetches the short-lease city list and turns it into two BaseCityInfo lists for the city picker.
 * The response is a list of groups. A group counts as the full list or the hot list when its key
 * equals the app's localized all_city or hot_city string, so the server labels must match those
 * strings. Full-list cities get their upper-cased pinyin as extra_flag and hot cities get "#",
 * which the list adapter uses as its sort and header keys. Results and failures go to the optional
 * callback.
 */
package unnamed;

import com.ixratia.model.BaseCityInfo;
import com.ixratia.selectcity.mapi.shortleasecity.CityItem;
import com.ixratia.selectcity.mapi.shortleasecity.ParentCityItem;
import com.ixratia.selectcity.mapi.shortleasecity.ShortLeaseCityRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;

import java.util.ArrayList;

/**
 * 城市数据加载器 - 专门处理城市API调用
 */
public class CityDataLoader {

    /**
     * onLoadFailed covers both a failed request and a successful response with null content.
     */
    public interface CityLoadCallback {
        void onCitiesLoaded(ArrayList<BaseCityInfo> allCities, ArrayList<BaseCityInfo> hotCities);
        void onLoadFailed();
    }

    /**
     * The callback may be null, in which case a successful response is still parsed but nothing is
     * delivered.
     */
    public static void loadCities(RequestContext context, final CityLoadCallback callback) {
        MapiClient.request(context, new ShortLeaseCityRequest(),
            new MapiCallback<HttpMapiResponse<ArrayList<ParentCityItem>>>() {
                @Override
                public boolean onFailure(boolean supportCancel, Object tag) {
                    if (callback != null) {
                        callback.onLoadFailed();
                    }
                    return false;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<ArrayList<ParentCityItem>> result) {
                    if (result != null && result.getContent() != null) {
                        ArrayList<ParentCityItem> parentCityItems = result.getContent();
                        ArrayList<BaseCityInfo> hotCities = extractHotCities(parentCityItems);
                        ArrayList<BaseCityInfo> allCities = extractAllCities(parentCityItems);
                        
                        if (callback != null) {
                            callback.onCitiesLoaded(allCities, hotCities);
                        }
                    } else if (callback != null) {
                        callback.onLoadFailed();
                    }
                    return false;
                }
            });
    }

    private static ArrayList<BaseCityInfo> extractAllCities(ArrayList<ParentCityItem> parentCityItems) {
        ArrayList<BaseCityInfo> cityInfoList = new ArrayList<BaseCityInfo>();
        // Every matching group is appended, so two groups with the all_city key would both be
        // added; a result with no matching group is delivered as an empty list.
        for (ParentCityItem parentCityItem : parentCityItems) {
            if (parentCityItem.getK().equals(Sdk.getApplication().getString(ResourceIds.String.all_city))) {
                ArrayList<CityItem> list = parentCityItem.getV();
                for (CityItem cityItem : list) {
                    BaseCityInfo baseCityInfo = toBaseCityInfo(cityItem);
                    // Example: pinyin "beijing" gives extra_flag "BEIJING"; a null pinyin would
                    // throw here.
                    baseCityInfo.extra_flag = baseCityInfo.cityEn.toUpperCase();
                    cityInfoList.add(baseCityInfo);
                }
            }
        }
        return cityInfoList;
    }

    private static ArrayList<BaseCityInfo> extractHotCities(ArrayList<ParentCityItem> parentCityItems) {
        ArrayList<BaseCityInfo> cityInfoList = new ArrayList<BaseCityInfo>();
        for (ParentCityItem parentCityItem : parentCityItems) {
            if (parentCityItem.getK().equals(Sdk.getApplication().getString(ResourceIds.String.hot_city))) {
                ArrayList<CityItem> list = parentCityItem.getV();
                for (CityItem cityItem : list) {
                    BaseCityInfo baseCityInfo = toBaseCityInfo(cityItem);
                    baseCityInfo.extra_flag = "#";
                    cityInfoList.add(baseCityInfo);
                }
            }
        }
        return cityInfoList;
    }

    /**
     * Maps the item's k to cityId, py to cityEn and v to cityName, copies the send-car flag, and
     * stores isChain as 1 for true and 0 for false.
     */
    private static BaseCityInfo toBaseCityInfo(CityItem cityItem) {
        int cityId = cityItem.getK();
        String cityEn = cityItem.getPy();
        String cityName = cityItem.getV();
        BaseCityInfo baseCityInfo = new BaseCityInfo();
        baseCityInfo.cityId = cityId;
        baseCityInfo.cityEn = cityEn;
        baseCityInfo.cityName = cityName;
        baseCityInfo.isSendCity = cityItem.getIsSendCarCity();

        if (cityItem.getIsChain()) {
            baseCityInfo.isChain = 1;
        } else {
            baseCityInfo.isChain = 0;
        }
        return baseCityInfo;
    }
}
