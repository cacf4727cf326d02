/*
 * Runs the invitation booking screen on CarBookController, swapping in DateTimePresenter for the
 * order time and UserDefaultPresenter for payment. It reads the order and an InvitationEntry from
 * the bundle, and fills both start and destination from the order's stored fields. The invitation
 * decides which end is locked and supplies the discount amount shown when prepaid content changes.
 * In onEstimateReady it also puts the invitation id on the estimate request as its meeting coupon
 * id. The service type toggles between "14" and "13" with date picks, and onResume refreshes the
 * order time while it is "14".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * @Description (邀约订单模板)
 */
public class InvitationBookingPresenter extends CarBookController {

    private InvitationEntry invitation;

    public InvitationBookingPresenter(Context context) {
        super(context);

        // initFromBundle casts orderTimeManager to DateTimePresenter, so this field must stay that
        // type.
        orderTimeManager = new DateTimePresenter(mContext);
        orderTimeManager.setDateSelectedListener(this);

        // Payment accounts come from UserDefaultPresenter, which reports back to this presenter.
        payManager = new UserDefaultPresenter(mContext);
        payManager.setListener(this);
    }

    public void initFromBundle(Bundle extras) {
        if (extras == null || mContext == null) {
            return;
        }
        orderInfo = (UCarOrderInfo) extras.getSerializable("orderInformation");
        invitation = (InvitationEntry) extras.getSerializable("invitationInfo");
        ServiceTypeManager.getInstance().setServiceType("14");

        orderTimeManager.init();
        ((DateTimePresenter) orderTimeManager).setInvitation(invitation);

        toastMessage.setValue(mContext.getString(R.string.user_center_invitation_title));
        payManager.loadAccounts(extras);
        submitButton.setEnable(false);
        submitButton.setTip(mContext.getString(R.string.book_car));

        fillPassengerFromAccount();
        initLocationInfo();
        carGroupManager.loadCarGroups(startPointManager.cityInfo.getValue().cityId);
        // The address lock is applied last, after initLocationInfo has filled both points.
        applyAddressLock();
    }

    @Override
    public void initLocationInfo() {
        // Both cities are built from CityLookup entries. An empty endCityId makes the destination
        // a clone of the start city, so the order opens with the same city at both ends.
        BaseCityInfo baseCityInfo = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.startCityId));

        BaseCityInfo endCity;
        if (StringUtils2.isEmpty(orderInfo.endCityId)) {
            endCity = (BaseCityInfo) ObjectUtils.clone(baseCityInfo);
        } else {
            endCity = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.endCityId));
        }

        NormalLocation startLocation = new NormalLocation();
        NormalLocation endLocation = new NormalLocation();

        // Both locations are copied field by field from orderInfo, and their coordinates stay as
        // strings.
        startLocation.name = orderInfo.startpoint;
        startLocation.address = orderInfo.startPositionDetail;
        startLocation.lat = orderInfo.startlatitude;
        startLocation.lng = orderInfo.startlongitude;

        endLocation.name = orderInfo.endPoint;
        endLocation.address = orderInfo.endPositionDetail;
        endLocation.lat = orderInfo.endlatitude;
        endLocation.lng = orderInfo.endlongitude;

        String cityMessage = "";
        // An accuracy under 60 leaves the city message empty, while 60 or more shows the
        // inaccuracy text. For example, 30 gives no message and 80 gives the warning.
        if (MapServiceHolder.getInstance().getLocationService().getAccuracy() < 60) {
            cityMessage = "";
        } else {
            cityMessage = mContext.getString(R.string.location_inaccuracy);
        }

        startPointManager.setCityLocationAddress(baseCityInfo, startLocation, cityMessage);
        endPointManager.setCityAndLocation(endCity, endLocation);
    }

    /**
     * 地址锁校验（根据 invitation.type 与 invitation.isLockAddr 锁定目的地或出发地）
     */
    private void applyAddressLock() {
        if (invitation != null) {
            // Only isLockAddr 1 locks anything: type 1 disables the destination and type 2
            // disables the start point. Any other values, or a null invitation, leave both ends
            // enabled.
            if (invitation.type == 1 && invitation.isLockAddr == 1) {
                endPointManager.setEnabled(false);
            } else if (invitation.type == 2 && invitation.isLockAddr == 1) {
                startPointManager.setEnabled(false);
            }
        }
    }

    @Override
    public void onDateSelected(Object time) {
        if (time instanceof Date) {//预约用车
            submitButton.setTip(mContext.getResources().getString(R.string.booktitle_yuyue));
            ServiceTypeManager.getInstance().setServiceType("13");
        } else {
            submitButton.setTip(mContext.getResources().getString(R.string.now_use_car));//即时用车
            ServiceTypeManager.getInstance().setServiceType("14");
        }
        super.onDateSelected(time);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 10160) {// s1 出发地
            BaseCityInfo selectedCity = (BaseCityInfo) data.getSerializableExtra("city_info");
            NormalLocation location = (NormalLocation) data.getSerializableExtra("location_select");
            // When the picked start city differs, the destination city follows it unless the
            // destination is locked (type 1 with isLockAddr 1). Car groups and coupons are then
            // reloaded for the new city.
            if (!StringUtils2.isEqual(startPointManager.cityInfo.getValue().cityId, selectedCity.cityId)) {

                if (invitation.type == 1 && invitation.isLockAddr == 1) {

                } else {
                    endPointManager.setCity(selectedCity);
                }
                carGroupManager.loadCarGroups(selectedCity.cityId);
                couponManager.init();
            }
            // The start point is updated with an empty city message, unlike initLocationInfo,
            // which may pass the inaccuracy text, and a new estimate is requested.
            startPointManager.setCityLocationAddress(selectedCity, location, "");
            requestEstimate();
        } else {
            // Destination picks and every other result are left to the base handler.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    // 请求价格
    @Override
    public void onEstimateReady() {
        // 邀约专用
        estimateRequest.setMeetingCouponId(invitation.invitationId);
    }

    // 预付费值改变
    @Override
    public void onContentChanged(PreFeeEntry.Content data) {
        super.onContentChanged(data);
        // After the base update, the coupon tip and bottom bar are hidden, and the discount text
        // shows invitation.amount through the order_coupon_discount format.
        couponManager.setTipVisible(false);
        couponManager.setBottomBarVisible(false);
        couponManager.discountText.setValue(String.format(String.format(mContext.getString(R.string.order_coupon_discount), invitation.amount)));
    }

    @Override
    public void onOrderInfoReady() {

    }

    @Override
    public void onResume() {
        // While the type is "14", the order time is reset to the current time in epoch
        // milliseconds before the base resume.
        if ("14".equals(ServiceTypeManager.getInstance().getServiceType())) {//当前为即时用车
            Calendar currentCalendar = PilotApp.getInstance().getTimestampCalendar();
            orderTimeManager.orderTime = String.valueOf(currentCalendar.getTime().getTime());
        }
        super.onResume();
    }
}
