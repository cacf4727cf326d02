/*
 * Prepares Android intents and bundles for booking a car and for picking addresses.
 * launchEntApplyBooking copies an EntApplyInfo's pickup and drop-off data into a new UCarOrderInfo
 * through createOrderInfo. It wraps that order with buildOrderBundle and starts the main screen by
 * class name. The two address helpers start nothing: they point the caller's intent at an address
 * picker, fill it from PilotApp's end city through fillAddressIntent, and return a fixed number.
 * All methods are static and the class keeps no state.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.usercenter.company.mode.EntApplyInfo;
import com.lorvalix.utcar.usercenter.setting.activity.Configs;

import java.util.ArrayList;

public class BookFactory {
    /**
     * Returns false without launching when applyInfo or its applyNo is null or empty, or when no
     * activity matches the intent. The order time is the current clock in milliseconds, and
     * serviceType becomes a string so buildOrderBundle can compare it with its string codes.
     */
    public static boolean launchEntApplyBooking(Context context, EntApplyInfo applyInfo, String companyId) {
        if (applyInfo == null || applyInfo.applyNo == null || applyInfo.applyNo.isEmpty()) {
            Log.e("BookFactory", "IllegalArgument empty applyNo!!");
            return false;
        }

        UCarOrderInfo orderInfo = createOrderInfo(String.valueOf(applyInfo.serviceType), System.currentTimeMillis(),
                applyInfo.startCityId, applyInfo.boardPosition, applyInfo.boardPositionDetail, applyInfo.boardLat, applyInfo.boardLon,
                applyInfo.endCityId, applyInfo.offPosition, applyInfo.offPositionDetail, applyInfo.offLat, applyInfo.offLon);
        orderInfo.caruseApplyNo = applyInfo.applyNo;
        Bundle data = buildOrderBundle(orderInfo);
        data.putString("companyId", companyId);
        data.putInt("custom_from_type", UCarBaseConfirmPresenter.SOURCE_ENT_APPLY);

        Intent intent = new Intent();
        intent.putExtra("fromEntUseCarApply", true);
        // The target is named by a string, so a renamed or missing class shows up only at run time
        // as ActivityNotFoundException.
        intent.setClassName(context.getPackageName(), "com.ixratia.home.activity.MainActivity");
        intent.putExtras(data);
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity. SINGLE_TOP lets an
        // instance already on top receive these extras instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Only service type "7" gets an explicit null flight entry, and only "11" and "12" get an
     * empty package list; other types get neither key. orderInfo must not be null, since its
     * serviceType is read.
     */
    public static Bundle buildOrderBundle(UCarOrderInfo orderInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInformation", orderInfo);
        bundle.putBoolean("previewOrder", false);
        if ("7".equals(orderInfo.serviceType)) {
            bundle.putSerializable("flightInfo", null);
        }
        if ("11".equals(orderInfo.serviceType) || "12".equals(orderInfo.serviceType)) {
            bundle.putSerializable("hireCarPackageList", new ArrayList());
        }
        bundle.putBoolean("one_key_back", false);
        bundle.putString("payerId", "");

        return bundle;
    }

    /**
     * Copies the values into a new order without checking them; time becomes a decimal string, so
     * 5000 gives "5000".
     */
    private static UCarOrderInfo createOrderInfo(String serviceType,
                                          long time,
                                          String startId,
                                          String startPoint,
                                          String startDetail,
                                          String startLat,
                                          String startLng,
                                          String endId,
                                          String endPoint,
                                          String endDetail,
                                          String endLat,
                                          String endLng) {
        final UCarOrderInfo uCarOrderInfo = new UCarOrderInfo();
        uCarOrderInfo.serviceType = serviceType;
        uCarOrderInfo.orderTime = String.valueOf(time);
        uCarOrderInfo.startCityId = startId;
        uCarOrderInfo.startpoint = startPoint;
        uCarOrderInfo.startPositionDetail = startDetail;
        uCarOrderInfo.startlatitude = startLat;
        uCarOrderInfo.startlongitude = startLng;
        uCarOrderInfo.endCityId = endId;
        uCarOrderInfo.endPoint = endPoint;
        uCarOrderInfo.endPositionDetail = endDetail;
        uCarOrderInfo.endlatitude = endLat;
        uCarOrderInfo.endlongitude = endLng;
        return uCarOrderInfo;
    }

    /**
     * Retargets the given intent at UpAddressActivity and fills it, but the caller starts it and
     * gets 10160 back. With no end city, 'address' is an empty string; otherwise it is the POI
     * name of the city rebuilt in fillAddressIntent.
     */
    public static int startUpAddressActivity(Context context, Intent intent) {
        intent.setClass(context, UpAddressActivity.class);
        final BaseCityInfo upLocation = fillAddressIntent(context, intent, false);
        if (upLocation == null) {
            intent.putExtra("address", "");
        } else {
            intent.putExtra("address", upLocation.poiName);
        }
        intent.putExtra("cityListType", 14);
        intent.putExtra("serviceType", String.valueOf(14));
        intent.putExtra("config", buildAddressConfigs());
        return 10160;
    }

    private static Configs buildAddressConfigs() {
        Configs configs = new Configs();
            configs.showStar = true;
            configs.starClickable = true;
            configs.starAtLeft = false;

            configs.cityClickable = true;

            return configs;
    }

    /**
     * Same pattern with the drop-off title and city list type 250; the city returned by
     * fillAddressIntent is ignored here.
     */
    public static int startDownAddressActivity(Context context, Intent intent) {
        intent.setClass(context, DownAddressActivity.class);

        fillAddressIntent(context, intent, true);
        intent.putExtra("cityListType", 250);
        return 10161;
    }

    /**
     * follow selects the drop-off title when true and the pickup title when false. Location extras
     * come from PilotApp's end city, while the returned BaseCityInfo is rebuilt from the config
     * item for that city's ID. With no end city, only the title and flags are put and null is
     * returned. A non-numeric cityId makes Integer.parseInt throw out of both address helpers.
     */
    private static BaseCityInfo fillAddressIntent(Context context, Intent intent, boolean follow) {
        final BaseCityInfo endLocatedCity = PilotApp.getInstance().getEndCity();
        if (follow) {
            intent.putExtra("title", context.getString(R.string.select_end_address));
        } else {
            intent.putExtra("title", context.getString(R.string.select_start_address));
        }
        intent.putExtra("up_address", true);
        intent.putExtra("custom_address", false);
        BaseCityInfo cityInfo = null;

        if (endLocatedCity != null) {
            CityInfo cityinfo = BaseDataManager.getInstance().getConfigItem(Integer.parseInt(endLocatedCity.cityId));
            cityInfo = new BaseCityInfo(cityinfo);
            intent.putExtra("lat", endLocatedCity.cityLat);
            intent.putExtra("lng", endLocatedCity.cityLng);
            intent.putExtra("cityInfo", endLocatedCity);
        } else {
            Log.e("BookFactory", "No city located!!!");
        }
        return cityInfo;
    }
}
