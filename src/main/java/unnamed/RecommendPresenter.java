/*
 * Presenter actions for the dispatch recommendation flow. Two of them send server requests whose
 * success handlers update the view, but only while a view is attached; the error handlers do
 * nothing but return false. The other two start the add-address or custom-icon screens, passing
 * extras built from the app's end city or from the given order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.ucar.custom.CustomIconActivity;
import com.lorvalix.utcar.ucar.rollorder.mapi.recommend.CloseRecommendRequest;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;
import com.lorvalix.utcar.usercenter.setting.activity.AddCommonAddress;
import com.lorvalix.utcar.usercenter.setting.mapi.commonaddress.CommonAddressAddRequest;

/**
 * 摇单派单业务层
 * <p>
 */
public class RecommendPresenter<V extends RecommendPresenterCallback> extends BasePresenter<V> {

    public RecommendPresenter(Context context) {
        super(context);
    }

    /**
     * 不在推荐配置内
     */
    public void closeRecommend() {
        // Sends a close request with no parameters; on success the recommendation popups are
        // dismissed.
        MapiClient.send(this, new CloseRecommendRequest(), new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                // This skips the view update when the response arrives after the view has
                // detached.
                if (isViewAttached()) {
                    getView().dismissRecommendPopups();
                }
                return false;
            }

            @Override
            public boolean onError(boolean netError, Object data) {
                return false;
            }
        });
    }

    /**
     * 保存地址
     *
     * @param poiAddress       POI地址
     * @param poiAddressDetail POI描述信息
     * @param poiLon           经度
     * @param poiLat           纬度
     * @param type             类型
     * @param cityId           城市ID
     * @param orderId          订单ID
     */
    public void saveCommonAddress(String poiAddress, String poiAddressDetail, String poiLon, String poiLat,
            String type, String cityId, String orderId) {
        // Each argument is copied into the request unchanged; the coordinate strings are not
        // parsed or checked here.
        CommonAddressAddRequest request = new CommonAddressAddRequest();
        request.setAddress(poiAddress);
        request.setAddressDetail(poiAddressDetail);
        request.setLon(poiLon);
        request.setLat(poiLat);
        request.setType(type);
        request.setCityId(cityId);
        // No POI id is passed in, so the field is always sent as an empty string.
        request.setPoiId("");
        request.setOrderId(orderId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                if (isViewAttached()) {
                    // The event is recorded only when the view is still attached, together with
                    // the success display.
                    MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_pd_jrcydzbc");
                    getView().showRecommendSuccess();
                }
                return false;
            }

            @Override
            public boolean onError(boolean netError, Object data) {
                return false;
            }
        });
    }

    /**
     * 添加常用地点
     */
    public void openAddCommonAddress() {
        Intent intent = new Intent(mContext, AddCommonAddress.class);
        // The end city goes into the intent only if it exists and has a non-empty cityId;
        // otherwise the add-address screen starts with no city extra.
        BaseCityInfo city = PilotApp.getInstance().getEndCity();
        if (city != null && !TextUtils.isEmpty(city.cityId)) {
            intent.putExtra("cityInfo", city);
        }
        mContext.startActivity(intent);
    }

    /**
     * 打开自定义图标页面，带入派单订单信息
     */
    public void openCustomIcon(Context mContext, RollOrderModel orderDetail, String orderId) {
        // A null order starts nothing.
        if (orderDetail != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, CustomIconActivity.class);
            CustomIconInfo info = new CustomIconInfo();
            // Fields that are not taken from the order get fixed values: empty strings for ids and
            // text, and constant flag strings for type, display, pre, sort, GPS and SMS.
            info.speedyId = "";
            info.memberId = "";
            info.name = "";
            info.url = "";
            info.type = "5";
            info.marketingId = "";
            info.isDisplay = "1";
            info.isPre = "1";
            info.sortId = "0";
            info.isGps = "0";
            info.isPassengerSms = "0";
            info.driverMessage = "";
            // Start and end cities and coordinates are copied from the order, and String.valueOf
            // turns each non-string value into text.
            info.startCityId = String.valueOf(orderDetail.startCityId);
            info.estimateBoardPosition = orderDetail.startPoint;
            info.estimateBoardPositionDetail = orderDetail.startPointDetail;
            info.estimateBoardLon = String.valueOf(orderDetail.startLon);
            info.estimateBoardLat = String.valueOf(orderDetail.startLat);
            info.endCityId = String.valueOf(orderDetail.endCityId);
            info.endPosition = orderDetail.endPoint;
            info.endPositionDetail = orderDetail.endPointDetail;
            info.estimateOffLon = String.valueOf(orderDetail.endLon);
            info.estimateOffLat = String.valueOf(orderDetail.endLat);
            info.isSelf = orderDetail.isPassenger ? "0" : "1";//“0”代表叫给自己，“1”代表叫给别人
            info.passengerName = orderDetail.passengerName;
            info.passengerMobile = orderDetail.passengerMobile;
            info.isFromDispatchRecommend = true;//是否从派单订单进入,是true
            // The country code comes from the order if it is non-empty, or else from the signed-in
            // account; with neither, the field is left unset here.
            if (!TextUtils.isEmpty(orderDetail.passengerCountryCode)) {
                info.passengerCountryCode = orderDetail.passengerCountryCode;
            } else if (PilotApp.getInstance().getAccount() != null) {
                info.passengerCountryCode = PilotApp.getInstance().getAccount().countryCode;
            }

            info.acceptCooperation = orderDetail.isReDispatch;

            intent.putExtra("icon_info", info);
            // City config is looked up by the order's start city id, parsed as an int, and passed
            // on wrapped in a BaseCityInfo.
            CityInfo cityInfo = BaseDataManager.getInstance()
                    .getConfigItem(NumberUtils.parseInt(orderDetail.startCityId));
            intent.putExtra("city_info", new BaseCityInfo(cityInfo));
            intent.putExtra("isFromMain", false);
            intent.putExtra("order_id_for_dispatch", orderId);//订单ID
            // The launch uses the mContext parameter, which shadows the presenter's own field of
            // the same name.
            mContext.startActivity(intent);
        }
    }
}
