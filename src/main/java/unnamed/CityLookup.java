/*
 * Resolves a city from the city list held by BaseDataManager and answers whether a city id is open
 * for various service types. Name lookup runs findCityInfo or findCityInfoByAddress, then
 * findCityInfoInList, then matchCity, which tries an exact district name, then an exact city name,
 * then a substring match. toCityInfo copies the hit into a BaseCityInfo, choosing coordinates by
 * the MapFlagManager flag. The id checks compare NumberUtils.parseInt(cityId) with cityId of
 * entries from one of the BaseDataManager lists. Every method first calls PatchProxy.proxy with
 * the shared changeQuickRedirect; when that result isSupported, its result is returned and the
 * body is skipped.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseCityInfo;

import com.orhanobut.logger.Logger;
import java.util.Arrays;
import java.util.List;

/**
 * 城市查找工具类
 */
public class CityLookup {
    /**
     * Passed by every method of the class to PatchProxy.proxy; only while that call reports no
     * supported result does a method run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据城市名和区县名查找城市信息
     */
    public static BaseCityInfo findCityInfo(String city, String afterMapCity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{city, afterMapCity}, null, changeQuickRedirect, true,
                4882, new Class[]{String.class, String.class}, BaseCityInfo.class);
        if (result.isSupported) {
            return (BaseCityInfo) result.result;
        }
        // A null config array is passed on as a null list, which matchCity answers with its
        // default; that default is null here, so the final result is null.
        CityInfo[] cityList = BaseDataManager.getInstance().getConfigItemArray();
        return findCityInfoInList(cityList != null ? Arrays.asList(cityList) : null, city, afterMapCity);
    }

    private static BaseCityInfo findCityInfoInList(List<CityInfo> list, String city, String afterMapCity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, city, afterMapCity}, null, changeQuickRedirect,
                true, 4883, new Class[]{List.class, String.class, String.class}, BaseCityInfo.class);
        if (result.isSupported) {
            return (BaseCityInfo) result.result;
        }
        // Passing null as the default lets every fallback tier in matchCity run. The matched
        // CityInfo, or null, is then converted by toCityInfo.
        return toCityInfo(matchCity(list, city, afterMapCity, null));
    }

    @Nullable
    private static CityInfo matchCity(List<CityInfo> list, String city, String afterMapCity, CityInfo defaultCityInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, city, afterMapCity, defaultCityInfo}, null,
                changeQuickRedirect, true, 4884,
                new Class[]{List.class, String.class, String.class, CityInfo.class}, CityInfo.class);
        if (result.isSupported) {
            return (CityInfo) result.result;
        }
        // A null or empty list returns the default at once, without trying any name.
        if (list == null || list.size() == 0) {
            return defaultCityInfo;
        }

        CityInfo cityInfo = defaultCityInfo;
        // Worked example: city "北京市", district "朝阳区". No entry is named "朝阳区" and none is named
        // exactly "北京市". The third tier then finds an entry "北京", because "北京市" contains it, and
        // returns that entry.
        if (!TextUtils.isEmpty(afterMapCity)) {
            cityInfo = matchCityByName(list, afterMapCity, cityInfo);
        }
        // Each later tier runs only while cityInfo is still null. A non-null defaultCityInfo would
        // therefore stop the second and third tiers from ever running.
        if (cityInfo == null && !TextUtils.isEmpty(city)) {
            cityInfo = matchCityByName(list, city, cityInfo);
        }
        if (cityInfo == null && !TextUtils.isEmpty(city)) {
            cityInfo = matchCityByContains(list, city, cityInfo);
        }
        return cityInfo;
    }

    /**
     * Case-sensitive String.equals against each entry's cityName. The first entry in list order
     * wins, and the default is returned when none match. cityName must be non-null; both callers
     * check it is non-empty first.
     */
    private static CityInfo matchCityByName(List<CityInfo> list, String cityName, CityInfo defaultCityInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, cityName, defaultCityInfo}, null,
                changeQuickRedirect, true, 4885, new Class[]{List.class, String.class, CityInfo.class},
                CityInfo.class);
        if (result.isSupported) {
            return (CityInfo) result.result;
        }
        CityInfo cityInfo = defaultCityInfo;
        for (CityInfo local : list) {
            if (cityName.equals(local.cityName)) {
                cityInfo = local;
                break;
            }
        }
        return cityInfo;
    }

    /**
     * The test matches in both directions, so "北京市" matches an entry "北京" and "北京" matches an
     * entry "北京市". The first hit in list order wins, which makes the config order decide between
     * several partial matches.
     */
    private static CityInfo matchCityByContains(List<CityInfo> list, String city, CityInfo defaultCityInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, city, defaultCityInfo}, null,
                changeQuickRedirect, true, 4886, new Class[]{List.class, String.class, CityInfo.class},
                CityInfo.class);
        if (result.isSupported) {
            return (CityInfo) result.result;
        }
        CityInfo cityInfo = defaultCityInfo;
        for (CityInfo local : list) {
            String cityName = local.cityName;
            if (city.contains(cityName) || cityName.contains(city)) {
                cityInfo = local;
                break;
            }
        }
        return cityInfo;
    }

    /**
     * A null input gives null. The int cityId becomes its decimal string, so 110 turns into "110";
     * getCityIdByAddress later parses it back.
     */
    private static BaseCityInfo toCityInfo(CityInfo local) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{local}, null, changeQuickRedirect, true, 4888,
                new Class[]{CityInfo.class}, BaseCityInfo.class);
        if (result.isSupported) {
            return (BaseCityInfo) result.result;
        }
        if (local == null) {
            return null;
        }
        BaseCityInfo ret = new BaseCityInfo();
        ret.cityName = local.cityName;
        ret.showCityName = local.showCityName;
        ret.cityId = String.valueOf(local.cityId);
        ret.cityEn = local.citySpell;
        // Flag 1 reads latitude/longitude and flag 2 reads baiduLat/baiduLng. Any other flag, or
        // an empty string, leaves cityLat/cityLng at the BaseCityInfo default. A non-numeric
        // non-empty string makes Double.parseDouble throw.
        if (MapFlagManager.getInstance().getFlag() == 1) {
            if (!TextUtils.isEmpty(local.latitude) && !TextUtils.isEmpty(local.longitude)) {
                ret.cityLat = Double.parseDouble(local.latitude);
                ret.cityLng = Double.parseDouble(local.longitude);
            }
        } else if (MapFlagManager.getInstance().getFlag() == 2) {
            if (!TextUtils.isEmpty(local.baiduLat) && !TextUtils.isEmpty(local.baiduLng)) {
                ret.cityLat = Double.parseDouble(local.baiduLat);
                ret.cityLng = Double.parseDouble(local.baiduLng);
            }
        }
        ret.isTaxi = local.isTaxi;
        return ret;
    }

    /**
     * True when either string contains the other: "海淀区" and "海淀" match in either order. If either
     * string is empty or null, the result is false.
     */
    public static boolean isCityNameMatch(String location, String city) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{location, city}, null, changeQuickRedirect, true,
                4889, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(location) || TextUtils.isEmpty(city)) {
            return false;
        } else if (location.contains(city) || city.contains(location)) {
            return true;
        }

        return false;
    }

    public static BaseCityInfo findCityInfoByAddress(LocationResult address) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{address}, null, changeQuickRedirect, true, 4890,
                new Class[]{LocationResult.class}, BaseCityInfo.class);
        if (result.isSupported) {
            return (BaseCityInfo) result.result;
        }
        // The district is passed as afterMapCity, so it is tried before the city name. A null
        // address gives null.
        if (address != null) {
            String afterMapCity = address.getDistrict();
            return findCityInfo(address.getCity(), afterMapCity);
        }

        return null;
    }

    /**
     * True only if the id is in the full config list and is also in at least one of the type 14,
     * 13, 251 or 12 lists. An empty id gives false.
     */
    public static boolean isOpenUCar(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, null, changeQuickRedirect, true, 4891,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger.d("isOpenUCar cityId " + cityId);
        if (TextUtils.isEmpty(cityId)) {
            return false;
        }
        boolean ret = false;
        List<CityInfo> cityInfos = BaseDataManager.getInstance().getConfigItems();
        if (cityInfos != null) {
            for (CityInfo info : cityInfos) {
                // With no break the loop scans the whole list, but once set, ret stays true, so
                // the result equals stopping at the first hit.
                if (NumberUtils.parseInt(cityId) == info.cityId) {
                    ret = true;
                }
            }
        }
        // All four type lookups run before the && is evaluated, even when ret is already false.
        boolean isOpenPickUpService = isOpenType14(cityId);
        boolean isOpenReservationService = isOpenType13(cityId);
        boolean isOpenBackRentService = isOpenType251(cityId);
        boolean isOpenTyphoonReservationService = isOpenType12(cityId);
        return ret && (isOpenPickUpService
                || isOpenReservationService
                || isOpenBackRentService
                || isOpenTyphoonReservationService);
    }

    public static boolean isOpenTCar(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, null, changeQuickRedirect, true, 4892,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger.d("isOpenTCar cityId " + cityId);
        if (TextUtils.isEmpty(cityId)) {
            return false;
        }

        boolean ret = false;
        // Looks up the single config entry for the id; the city is open only when that entry
        // exists and its isTaxi equals 1.
        CityInfo info = BaseDataManager.getInstance().getConfigItem(NumberUtils.parseInt(cityId));
        if (info != null && info.isTaxi == 1) {
            ret = true;
        }
        return ret;
    }

    /**
     * Thin wrapper: isCityInType with the fixed type 14. The three methods below do the same for
     * 13, 251 and 12.
     */
    public static boolean isOpenType14(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, null, changeQuickRedirect, true, 4893,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isCityInType(cityId, 14);
    }

    public static boolean isOpenType13(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, null, changeQuickRedirect, true, 4894,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isCityInType(cityId, 13);
    }

    public static boolean isOpenType251(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, null, changeQuickRedirect, true, 4895,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isCityInType(cityId, 251);
    }

    public static boolean isOpenType12(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, null, changeQuickRedirect, true, 4896,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isCityInType(cityId, 12);
    }

    /**
     * Scans the list BaseDataManager returns for the given type and stops at the first entry whose
     * cityId equals the parsed id. An empty id or a null list gives false.
     */
    private static boolean isCityInType(String cityId, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId, new Integer(type)}, null,
                changeQuickRedirect, true, 4901, new Class[]{String.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(cityId)) {
            return false;
        }

        boolean ret = false;
        List<CityInfo> cityInfos = BaseDataManager.getInstance().getConfigItemsByType(type);
        if (cityInfos != null) {
            for (CityInfo info : cityInfos) {
                if (NumberUtils.parseInt(cityId) == info.cityId) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Requires the city to be in the full config list first. The group/city service id list is
     * then consulted, and only a non-null, non-empty list gives true.
     */
    public static boolean hasUCarRoute(String cityId, String carGroupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId, carGroupId}, null, changeQuickRedirect, true,
                4902, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(cityId)) {
            return false;
        }
        boolean ret = false;
        List<CityInfo> cityInfos = BaseDataManager.getInstance().getConfigItems();
        if (cityInfos != null) {
            for (CityInfo info : cityInfos) {
                if (NumberUtils.parseInt(cityId) == info.cityId) {
                    ret = true;
                }
            }
        }
        // 判断城市是否开通了该服务
        if (ret) {
            List<Integer> cityIdList = BaseDataManager.getInstance().getCarGroupServiceIds(carGroupId, cityId);
            if (cityIdList != null) {
                return cityIdList.size() > 0;
            }
        }
        return false;
    }

    public static boolean isCityInCategory(String cityId, String category) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId, category}, null, changeQuickRedirect, true,
                4903, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(cityId)) {
            return false;
        }
        List<CityInfo> cityInfos;
        // "-1" selects the merged list. Any other category must be a decimal integer string, or
        // Integer.parseInt throws, and a null category fails on equals.
        if (category.equals("-1")) {
            cityInfos = BaseDataManager.getInstance().getMergedConfigItems();
        } else {
            int type = Integer.parseInt(category);
            cityInfos = BaseDataManager.getInstance().getConfigItemsByType(type);
        }

        if (cityInfos != null) {
            for (CityInfo info : cityInfos) {
                if (NumberUtils.parseInt(cityId) == info.cityId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns 0L both for a null address and when no city matches, so callers cannot tell these
     * cases apart.
     */
    public static long getCityIdByAddress(LocationResult address) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{address}, null, changeQuickRedirect, true, 4904,
                new Class[]{LocationResult.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (address == null) {
            return 0L;
        }

        String afterMapCity = address.getDistrict();
        BaseCityInfo cityInfo = CityLookup.findCityInfo(address.getCity(), afterMapCity);
        if (cityInfo != null) {
            return Long.parseLong(cityInfo.cityId);
        } else {
            return 0L;
        }
    }

    /**
     * Returns showCityName, not cityName. An empty id or an unknown id gives "".
     */
    public static String getCityName(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, null, changeQuickRedirect, true, 4905,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Logger.d("getCityName cityId " + cityId);
        if (TextUtils.isEmpty(cityId)) {
            return "";
        }

        CityInfo cityInfo = BaseDataManager.getInstance().getConfigItem(NumberUtils.parseInt(cityId));
        if (cityInfo != null) {
            return cityInfo.showCityName;
        }

        return "";
    }

    /**
     * Unlike the other id methods, there is no empty check, so an empty id yields whatever
     * getConfigItem returns for NumberUtils.parseInt of it. The result may be null.
     */
    public static CityInfo getCityEntry(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, null, changeQuickRedirect, true, 4906,
                new Class[]{String.class}, CityInfo.class);
        if (result.isSupported) {
            return (CityInfo) result.result;
        }
        CityInfo cityInfo = BaseDataManager.getInstance().getConfigItem(NumberUtils.parseInt(cityId));
        return cityInfo;
    }
}
