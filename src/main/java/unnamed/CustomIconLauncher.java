/*
 * Opens CustomIconActivity through an explicit Intent that carries a CustomIconInfo under
 * "icon_info", a BaseCityInfo under "city_info" and several boolean flags. launchCustomIcon fills
 * the info from an existing OrderDetailEntry. launchCityIcon sets only display and type on the
 * info and takes its city from the app state. In both methods the PatchProxy call runs first, and
 * when its result reports isSupported the method returns without starting anything.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.ucar.custom.CustomIconActivity;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;

public class CustomIconLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null orderDetailEntry makes the method do nothing. When isTripDetail is false, the launch
     * is marked as coming from a push and busType is set. When it is true, acceptCooperation is
     * copied from the order instead.
     */
    public static void launchCustomIcon(Context activity, boolean isTripDetail, OrderDetailEntry orderDetailEntry) {

        if (PatchProxy.proxy(new Object[]{activity, new Byte(isTripDetail ? (byte) 1 : (byte) 0), orderDetailEntry}, null, changeQuickRedirect, true, 15596, new Class[]{Context.class, boolean.class, OrderDetailEntry.class}, Void.TYPE).isSupported) {
            return;
        } else if (orderDetailEntry != null) {
            Intent intent = new Intent();
            intent.setClass(activity, CustomIconActivity.class);
            CustomIconInfo iconInfo = new CustomIconInfo();
            iconInfo.speedyId = "";
            iconInfo.memberId = "";
            iconInfo.name = "";
            iconInfo.url = "";
            iconInfo.type = "5";
            iconInfo.marketingId = "";
            iconInfo.isDisplay = "1";
            iconInfo.isPre = "1";
            iconInfo.sortId = "0";
            iconInfo.isGps = "0";
            iconInfo.isPassengerSms = "0";
            iconInfo.driverMessage = "";
            // Start and end city ids and the board and off coordinates are stored as their
            // String.valueOf text. Position names and detail strings are copied as they are.
            iconInfo.startCityId = String.valueOf(orderDetailEntry.startCityId);
            iconInfo.estimateBoardPosition = orderDetailEntry.startpoint;
            iconInfo.estimateBoardPositionDetail = orderDetailEntry.boardPositionDetail;
            iconInfo.estimateBoardLon = String.valueOf(orderDetailEntry.boardLon);
            iconInfo.estimateBoardLat = String.valueOf(orderDetailEntry.boardLat);
            iconInfo.endCityId = String.valueOf(orderDetailEntry.endCityId);
            iconInfo.endPosition = orderDetailEntry.endPoint;
            iconInfo.endPositionDetail = orderDetailEntry.offPositionDetail;
            iconInfo.estimateOffLon = String.valueOf(orderDetailEntry.offLon);
            iconInfo.estimateOffLat = String.valueOf(orderDetailEntry.offLat);
            iconInfo.isSelf = "0";
            iconInfo.passengerName = orderDetailEntry.passangerName;
            iconInfo.passengerMobile = orderDetailEntry.passangerMobile;
            // The order's own country code wins. When it is null or empty, the logged-in account's
            // code is used. With no account, the field keeps whatever CustomIconInfo holds by
            // default.
            if (!TextUtils.isEmpty(orderDetailEntry.countryCode)) {
                iconInfo.passengerCountryCode = orderDetailEntry.countryCode;
            } else if (PilotApp.getInstance().getAccount() != null) {
                iconInfo.passengerCountryCode = PilotApp.getInstance().getAccount().countryCode;
            }
            if (!isTripDetail) {
                iconInfo.busType = "20";
                intent.putExtra("fromPush", true);
            } else {
                iconInfo.acceptCooperation = orderDetailEntry.acceptCooperation;
            }
            intent.putExtra("icon_info", iconInfo);

            // The city config is looked up by the order's start city, not the end city, and is
            // wrapped in a BaseCityInfo for the Intent.
            CityInfo cityInfo = BaseDataManager.getInstance().getConfigItem(orderDetailEntry.startCityId);
            BaseCityInfo baseCityInfo = new BaseCityInfo(cityInfo);
            intent.putExtra("city_info", baseCityInfo);
            intent.putExtra("fromTripDetail", isTripDetail);
            intent.putExtra("isFromMain", false);
            activity.startActivity(intent);
        }
    }

    public static void launchCityIcon(Context activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15597, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // The city extra comes from the app's end city, while firstCityId comes from the city
        // matched to configHolder's address. firstCityId is added only when configHolder is set
        // and a city is found for it.
        BaseCityInfo baseCityInfo = PilotApp.getInstance().getEndCity();
        CustomIconInfo iconInfo = new CustomIconInfo();
        intent.putExtra("city_info", baseCityInfo);
        iconInfo.isDisplay = "1";
        iconInfo.type = "5";
        if (PilotApp.getInstance().configHolder != null && CityLookup.findCityInfoByAddress(PilotApp.getInstance().configHolder) != null) {
            String cityId = String.valueOf(CityLookup.findCityInfoByAddress(PilotApp.getInstance().configHolder).cityId);
            if (!TextUtils.isEmpty(cityId)) {
                intent.putExtra("firstCityId", cityId);
            }
        }

        intent.putExtra("icon_info", iconInfo);
        intent.putExtra("isFromMain", false);
        intent.setClass(activity, CustomIconActivity.class);
        activity.startActivity(intent);
    }
}
