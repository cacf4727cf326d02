/*
 * Builds the list of car types offered in a city for a service type and picks a default among
 * them. getCarTypes joins BaseDataManager's service IDs with its image info entries by ID, and it
 * also stores the city's default group ID in a static field. getDefaultCarType reads that field,
 * so it reflects the city of the most recent getCarTypes call. findCarType falls back to the first
 * entry.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;
import com.lorvalix.utcar.ucar.book.mode.VehicleEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型信息工具类
 */
public class CarGroupUtils {
    /**
     * Overwritten by each getCarTypes call with a non-empty cityId; holds "2" before the first
     * such call.
     */
    private static String defaultCarGroupId = "2";

    /**
     * 获取指定城市的车型显示列表
     */
    public static ArrayList<CarTypeEntry> getCarTypesForCity(BaseCityInfo city, String serviceType) {
        ArrayList<CarTypeEntry> carTypeList = new ArrayList<>();
        if (city != null && !TextUtils.isEmpty(city.cityId)) {
            carTypeList = getCarTypes(city.cityId, serviceType);
        }
        return carTypeList;
    }

    public static ArrayList<CarTypeEntry> getCarTypes(String cityId, String serviceType) {
        ArrayList<CarTypeEntry> carTypeList = new ArrayList<>();
        if (!TextUtils.isEmpty(cityId)) {
            List<Integer> serviceIds = BaseDataManager.getInstance().getCarGroupServiceIds(serviceType, cityId);
            ImageInfo[] imageInfos = BaseDataManager.getInstance().getCarGroupServiceArray();
            //获取默认车型ID
            CarGroupOption[] carGroups = BaseDataManager.getInstance().getCarGroups();
            defaultCarGroupId = findCarGroupId(carGroups, cityId);
            VehicleEntry vehicleEntry = new VehicleEntry();
            if (serviceIds != null && imageInfos != null) {
                // Entries follow the order of serviceIds, and an ID with no matching image info is
                // skipped. An ID matching several entries adds the same object several times,
                // carrying the last match's fields.
                for(int i = 0; i < serviceIds.size(); ++i) {
                    int vehicle = serviceIds.get(i);
                    CarTypeEntry carTypeEntry = new CarTypeEntry();
                    for (int j = 0; j < imageInfos.length; j++) {
                        if (imageInfos[j].id == vehicle) {
                            carTypeEntry.groupId = String.valueOf(imageInfos[j].id);
                            carTypeEntry.groupName = imageInfos[j].name;
                            carTypeEntry.carDesc = imageInfos[j].desc;
                            carTypeEntry.picPath = imageInfos[j].imageUrl;
                            vehicleEntry.carList.add(carTypeEntry);
                        }
                    }
                    // With empty serviceIds or a null source, the freshly created empty list is
                    // returned instead.
                    carTypeList = vehicleEntry.carList;
                }
            }
        }
        
        return carTypeList;
    }

    /**
     * Returns the carGroupId of the first option whose cityId equals the given one, else "2", also
     * for a null or empty array.
     */
    private static String findCarGroupId(CarGroupOption[] carGroupOptions, String cityId) {
        if (carGroupOptions == null || carGroupOptions.length == 0) {
            Log.d("CarGroupUtils", "No car group option found, return default:2");
            return "2";
        }

        for (CarGroupOption option : carGroupOptions) {
            if (option.cityId.equals(cityId)) {
                Log.d("CarGroupUtils", "Find target group from source data:" + option);
                return option.carGroupId;
            }
        }
        Log.d("CarGroupUtils", "No car group option found for target:"+cityId);
        return "2";
    }

    public static CarTypeEntry getDefaultCarType(ArrayList<CarTypeEntry> carTypeList) {
        return findCarType(carTypeList, defaultCarGroupId);
    }

    /**
     * A groupId that is not a number, or is zero or negative, skips the search and returns the
     * first entry, as does no match. For example, "abc" leaves the value at 0 and gives item 0.
     * The list must be non-empty, or get(0) throws.
     */
    public static CarTypeEntry findCarType(ArrayList<CarTypeEntry> carTypeList, String carGroupId) {
        int defaultIntGroupId = 0;
        try {
            defaultIntGroupId = Integer.parseInt(carGroupId);
        } catch (NumberFormatException e) {
            Log.d("CarGroupUtils", "Target groupId format exception:" + carGroupId);
        }
        if (defaultIntGroupId <= 0) {
            return carTypeList.get(0);
        }

        for (CarTypeEntry type : carTypeList) {
            if (type.groupId.equals(carGroupId)) {
                Log.d("CarGroupUtils", "Find target groupId:"+carGroupId);
                return type;
            }
        }
        return carTypeList.get(0);
    }
}
