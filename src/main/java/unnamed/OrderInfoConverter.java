/*
 * Static converters that build order request objects from other models: a custom icon entry, an
 * invitation, a past order detail turned into a reverse trip, a shared order, and a bundle of JSON
 * parameters, plus a mapping from city to location. Several read the app's end city or account
 * from PilotApp to fill gaps. Each call builds a new object, though fromBundle may return null,
 * and none changes its input.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.bizline.data.BaseShareOrderInfo;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.tcar.book.mode.TCarOrderInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;

import com.orhanobut.logger.Logger;
import org.json.JSONObject;

/**
 * 订单相关实体对象,之间的转换.
 */
public class OrderInfoConverter {
    /**
     * When the entry is flagged as GPS (isGps "1") and the app has an end city, the start comes
     * from that city, with poiAddress falling back to snippet when empty; otherwise the start uses
     * the entry's estimated boarding fields. The end always comes from the entry.
     */
    public static UCarOrderInfo toUCarOrder(CustomIconInfo info) {
        UCarOrderInfo mOrderInfo = new UCarOrderInfo();
        BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
        if ("1".equals(info.isGps) && endCity != null) {
            mOrderInfo.startCityId = endCity.cityId;
            mOrderInfo.startpoint = endCity.poiName;
            if (TextUtils.isEmpty(endCity.poiAddress)) {
                mOrderInfo.startPositionDetail = endCity.snippet;
            } else {
                mOrderInfo.startPositionDetail = endCity.poiAddress;
            }
            mOrderInfo.startlatitude = String.valueOf(endCity.cityLat);
            mOrderInfo.startlongitude = String.valueOf(endCity.cityLng);
        } else {
            mOrderInfo.startCityId = info.startCityId;
            mOrderInfo.startpoint = info.estimateBoardPosition;
            mOrderInfo.startPositionDetail = info.estimateBoardPositionDetail;
            mOrderInfo.startlatitude = info.estimateBoardLat;
            mOrderInfo.startlongitude = info.estimateBoardLon;
        }

        mOrderInfo.endCityId = info.endCityId;
        mOrderInfo.endPoint = info.endPosition;
        mOrderInfo.endPositionDetail = info.endPositionDetail;
        mOrderInfo.endlatitude = info.estimateOffLat;
        mOrderInfo.endlongitude = info.estimateOffLon;
        mOrderInfo.ridingTel = info.passengerMobile;
        mOrderInfo.riding = info.passengerName;
        mOrderInfo.countryCode = info.passengerCountryCode;
        mOrderInfo.isRidingSMS = info.isPassengerSms;
        mOrderInfo.serviceType = "14";
        mOrderInfo.speedyOrderType = info.type;
        // Type "4" takes the speedy id from marketingId and type "5" from speedyId; any other type
        // leaves it unset.
        if ("4".equals(info.type)) {
            mOrderInfo.speedyOrderId = info.marketingId;

        } else if ("5".equals(info.type)) {
            mOrderInfo.speedyOrderId = info.speedyId;
        }
        // Channel 2 marks orders built from an icon entry, while fromOrderDetail uses 3.
        mOrderInfo.requestChannel = 2;
        // Cooperation is then turned off only when marketingId is exactly "9000"; TextUtils.equals
        // handles null, so a null id leaves cooperation on.
        mOrderInfo.carTypeIds = info.estimateCarType;

        //9000的活动单不使用商圈模式下单
        mOrderInfo.acceptCooperation = !TextUtils.equals("9000", info.marketingId);

        return mOrderInfo;
    }

    /**
     * A null invitation gives an empty order that is not flagged as a meeting order. Type 1 fills
     * the end from the invitation and, if the app has an end city, the start from that city. Type
     * 2 fills the start and sets both city ids to the invitation's city, leaving the end point
     * empty. Other types set no addresses but still mark the order as a meeting order.
     */
    public static UCarOrderInfo fromInvitation(InvitationEntry invitation) {
        UCarOrderInfo orderInfo = new UCarOrderInfo();

        if (invitation != null) {
            if (invitation.type == 1) {
                orderInfo.endPoint = invitation.postion;
                orderInfo.endPositionDetail = invitation.addr;
                orderInfo.endlatitude = invitation.addrLat;
                orderInfo.endlongitude = invitation.addrLon;
                orderInfo.endCityId = String.valueOf(invitation.cityId);

                BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
                if (cityInfo != null) {
                    orderInfo.startCityId = PilotApp.getInstance().getEndCity().cityId;
                    orderInfo.startpoint = cityInfo.poiName;
                    orderInfo.startPositionDetail = cityInfo.poiAddress;
                    orderInfo.startlatitude = String.valueOf(cityInfo.cityLat);
                    orderInfo.startlongitude = String.valueOf(cityInfo.cityLng);
                }
            } else if (invitation.type == 2){
                orderInfo.startpoint = invitation.postion;
                orderInfo.startPositionDetail = invitation.addr;
                orderInfo.startlatitude = invitation.addrLat;
                orderInfo.startlongitude = invitation.addrLon;
                orderInfo.startCityId = String.valueOf(invitation.cityId);
                orderInfo.endCityId = String.valueOf(invitation.cityId);
            }
            orderInfo.isMeetingOrder = true;
            orderInfo.meetingCouponId = invitation.invitationId;
        }

        return orderInfo;
    }

    /**
     * Builds a return trip: the detail's drop-off becomes the new start and its boarding place the
     * new end, with ids turned into strings by concatenation. orderDetail must not be null.
     */
    public static UCarOrderInfo fromOrderDetail(OrderDetailEntry orderDetail) {
        UCarOrderInfo orderInfo = new UCarOrderInfo();

        //起始点颠倒 start
        orderInfo.startCityId = "" + orderDetail.endCityId;
        orderInfo.startpoint = orderDetail.endPoint;
        orderInfo.startPositionDetail = orderDetail.offPositionDetail;
        orderInfo.startlatitude = String.valueOf(orderDetail.offLat);
        orderInfo.startlongitude = String.valueOf(orderDetail.offLon);
        //起始点颠倒 end

        orderInfo.endCityId = "" + orderDetail.startCityId;
        orderInfo.endPoint = orderDetail.startpoint;
        orderInfo.endPositionDetail = orderDetail.boardPositionDetail;
        orderInfo.endlatitude = String.valueOf(orderDetail.boardLat);
        orderInfo.endlongitude = String.valueOf(orderDetail.boardLon);

        // 带客人
        orderInfo.ridingTel = orderDetail.passangerMobile;
        orderInfo.riding = orderDetail.passangerName;

        // The detail's country code is used when it is non-empty, otherwise the logged-in
        // account's; with neither, the field keeps its default.
        if (!TextUtils.isEmpty(orderDetail.countryCode)) {
            orderInfo.countryCode = orderDetail.countryCode;
        } else if (PilotApp.getInstance().getAccount() != null) {
            orderInfo.countryCode = PilotApp.getInstance().getAccount().countryCode;
        }

        orderInfo.serviceType = "14";

        orderInfo.companyId = orderDetail.companyId;
        orderInfo.acceptCooperation = orderDetail.acceptCooperation;

        // 设置预订渠道
        orderInfo.requestChannel = 3;
        return orderInfo;
    }


    /**
     * Copies the six fields by reference, so the new order shares the share entry's city, location
     * and passenger objects.
     */
    public static TCarOrderInfo toTCarOrder(BaseShareOrderInfo shareOrderInfo) {
        TCarOrderInfo orderInfo = new TCarOrderInfo();
        orderInfo.upCityInfo = shareOrderInfo.upCityInfo;
        orderInfo.upLocation = shareOrderInfo.upLocation;
        orderInfo.downCityInfo = shareOrderInfo.downCityInfo;
        orderInfo.downLocation = shareOrderInfo.downLocation;
        orderInfo.selectPassenger = shareOrderInfo.selectPassenger;
        orderInfo.serviceType = shareOrderInfo.serviceType;
        return orderInfo;
    }

    /**
     * 分享的实体转化为 下单实体
     *
     */
    public static UCarOrderInfo toUCarOrderFromShare(BaseShareOrderInfo shareOrderInfo) {

        // Expects upCityInfo, upLocation, downCityInfo, downLocation and selectPassenger all to be
        // non-null; if any is null, a NullPointerException is thrown.
        UCarOrderInfo orderInfo = new UCarOrderInfo();
        orderInfo.startCityId = shareOrderInfo.upCityInfo.cityId;
        orderInfo.startpoint = shareOrderInfo.upLocation.name;
        orderInfo.startPositionDetail = shareOrderInfo.upLocation.address;  //详细地址
        orderInfo.startlatitude = shareOrderInfo.upLocation.lat;
        orderInfo.startlongitude = shareOrderInfo.upLocation.lng;
        orderInfo.endCityId = shareOrderInfo.downCityInfo.cityId;
        orderInfo.endPoint = shareOrderInfo.downLocation.name;
        orderInfo.endPositionDetail = shareOrderInfo.downLocation.address;
        orderInfo.endlatitude = shareOrderInfo.downLocation.lat;
        orderInfo.endlongitude = shareOrderInfo.downLocation.lng;
        orderInfo.riding = shareOrderInfo.selectPassenger.name;
        orderInfo.ridingTel = shareOrderInfo.selectPassenger.phone;
        orderInfo.countryCode = shareOrderInfo.selectPassenger.countryCode;
        orderInfo.isRidingSMS = shareOrderInfo.selectPassenger.isMessageNotify;
        orderInfo.serviceType = shareOrderInfo.serviceType;
        return orderInfo;
    }

    /**
     * A null bundle yields an empty order, while a bundle whose "parameters" string is missing or
     * empty yields null.
     */
    public static UCarOrderInfo fromBundle(Bundle bundle) {
        UCarOrderInfo mOrderInfo = new UCarOrderInfo();
        if (bundle != null) {
            String jsonString = bundle.getString("parameters");

            if (!TextUtils.isEmpty(jsonString)) {
                //统计
                String an = "";
                int servicetype = 0;
                // Parsing stops at the first failure and keeps what was read before it. For
                // example, if "st" is absent, optString gives "" and parseInt throws, so the "ac"
                // value is kept, serviceType becomes "0" and no addresses are filled.
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    an = jsonObject.optString("ac");
                    servicetype = Integer.parseInt(jsonObject.optString("st"));

                    // "up" and "do" hold nested pick-up and drop-off objects with cid, ad, an, lat
                    // and lon; optString returns each as text, which is then parsed again.
                    String up = jsonObject.optString("up");
                    JSONObject upobj = new JSONObject(up);
                    mOrderInfo.startCityId = upobj.optString("cid");
                    mOrderInfo.startPositionDetail = upobj.optString("ad");
                    mOrderInfo.startpoint = upobj.optString("an");
                    mOrderInfo.startlatitude = upobj.optString("lat");
                    mOrderInfo.startlongitude = upobj.optString("lon");

                    String off = jsonObject.optString("do");
                    JSONObject offobj = new JSONObject(off);
                    mOrderInfo.endCityId = offobj.optString("cid");
                    mOrderInfo.endPositionDetail = offobj.optString("ad");
                    mOrderInfo.endPoint = offobj.optString("an");
                    mOrderInfo.endlatitude = offobj.optString("lat");
                    mOrderInfo.endlongitude = offobj.optString("lon");

                } catch (Exception e) {
                    Logger.e(e, "ActivityTransferHelper");
                }
                // Assigned after the try block, so the channel and service type survive a later
                // parse failure.
                mOrderInfo.adChannel = an;
                mOrderInfo.serviceType = "" + servicetype;
            } else {
                return null;
            }
        }
        return mOrderInfo;

    }

    /**
     * A null city gives an empty NormalLocation rather than null, and the coordinates become
     * strings through String.valueOf.
     */
    public  static NormalLocation toNormalLocation(BaseCityInfo cityInfo){
        NormalLocation normalLocation = new NormalLocation();
        if (cityInfo != null) {
            normalLocation.address = cityInfo.poiAddress;
            normalLocation.name = cityInfo.poiName;
            normalLocation.lat = String.valueOf(cityInfo.cityLat);
            normalLocation.lng = String.valueOf(cityInfo.cityLng);
            normalLocation.city = cityInfo.cityName;
            normalLocation.snippet = cityInfo.snippet;
            normalLocation.district = cityInfo.district;
            normalLocation.poiCityCode = cityInfo.poiCityCode;
            normalLocation.cityId = cityInfo.cityId;
        }
        return normalLocation;
    }

}
