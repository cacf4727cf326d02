/*
 * Fetches one trip order's detail and turns the response into an OrderDetailEntry that the caller
 * reads afterwards. The caller builds the view model with a RequestContext, sets the order id with
 * setParams, then calls loadDetail. MapiClient sends the shared TripDetailRequest, and the
 * anonymous callback hands the response content to bindResponse before reporting through
 * TripDetailCallback. bindResponse builds a fresh entry each time: it copies plain fields one by
 * one and parses the driverInfo JSON text into the driver block, rating and label list.
 * getOrderDetail exposes that entry, which stays null until a response has been bound.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.trip.mode.DriverHonorEntry;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.RequestContext;

public class TripDetailViewModel {
    /**
     * Hook checked by each PatchProxy.proxy call in this class; when a call reports isSupported,
     * the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * JSON key in the driver block whose text value bindResponse turns into the driver rating.
     */
    private final String gradeKey = "drivergrade";
    /**
     * Created once in the constructor and reused by every loadDetail, so each request carries
     * whatever order id setParams stored last, or null if setParams never ran.
     */
    private TripDetailViewModel.TripDetailRequest request;
    private RequestContext requestHost;
    /**
     * Null until the first response with content is bound; each later bind replaces it with a new
     * entry.
     */
    private OrderDetailEntry orderDetail;

    /**
     * The context is kept only to pass to MapiClient.sendRequest in loadDetail.
     */
    public TripDetailViewModel(RequestContext requestContext) {
        this.requestHost = requestContext;
        request = new TripDetailRequest();
    }

    /**
     * Only stores the id on the shared request; nothing is sent until loadDetail is called.
     */
    public void setParams(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 15555, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        request.setOrderId(orderId);
    }

    public void loadDetail(TripDetailCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 15556, new Class[]{TripDetailCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The outcome arrives through the anonymous callback, which both binds the data and
        // notifies the caller.
        MapiClient.sendRequest(requestHost, request, new MapiCallback<HttpMapiResponse<TripDetailResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<TripDetailResponse> tripDetailResponseHttpMapiResponse) {
                // As in every patched method here, a supported patch supplies the return value in
                // place of the body.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tripDetailResponseHttpMapiResponse}, this, changeQuickRedirect, false, 15558, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                // Binding and onSuccess happen only when the response, its content and the
                // caller's callback are all non-null; otherwise nothing is bound, the caller is
                // not told, and getOrderDetail keeps its previous value.
                if (tripDetailResponseHttpMapiResponse != null && tripDetailResponseHttpMapiResponse.getContent() != null && callback != null) {
                    bindResponse(tripDetailResponseHttpMapiResponse.getContent());
                    callback.onSuccess();
                }
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                // The boolean b is passed to the patch hook boxed as a Byte, 1 for true and 0 for
                // false.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 15559, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                // Every error reaches the caller as onFailure, without b or o.
                callback.onFailure();
                return false;
            }

            @Override
            public boolean shouldShowLoading() {
                return true;
            }

            // Returns false here, while the fee-detail callback in TripFeeDetailViewModel returns
            // true.
            @Override
            public boolean shouldShowError() {
                return false;
            }
        });
    }

    /**
     * 行程详情请求
     */
    public static class TripDetailRequest extends HttpMapiRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Order id for the detail endpoint; the outer view model sets it through setParams.
         */
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public String apiPath() {
            // Endpoint for order detail; the fee request uses the feeStructure path of the same
            // order resource.
            return "/resource/m/ucar/cdms/order/detail";
        }
    }

    /**
     * Carries no data: onSuccess means getOrderDetail now holds the newly bound entry, and
     * onFailure follows any request error.
     */
    public interface TripDetailCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * 获取订单详情
     */
    public OrderDetailEntry getOrderDetail() {
        return orderDetail;
    }


    /**
     * Requires a non-null response, because its getters are called without a check; it can also be
     * called directly to fill orderDetail from a response obtained elsewhere.
     */
    public void bindResponse(TripDetailResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15557, new Class[]{TripDetailResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new entry on each call, so no field from an earlier response carries over.
        orderDetail = new OrderDetailEntry();
        orderDetail.orderId = response.getId();
        orderDetail.orderNo = response.getOrderNo();
        orderDetail.cityId = response.getCityId();
        orderDetail.car_type_id = (response.getCar_type_id());
        orderDetail.status = (response.getStatus());
        orderDetail.statusDesc = (response.getStatusDesc());
        // driverInfo arrives as JSON text; when it is null or fails to parse, driverObjiect stays
        // null, the exception is only printed, and the driver block is skipped.
        JSONObject driverObjiect = null;
        try {
            if (response.getDriverInfo() != null) {
                driverObjiect = new JSONObject(response.getDriverInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Driver fields are filled only from a parsed object with at least one key; an empty
        // object such as {} sets isHaveDriverInfo to false, just as a missing one does.
        if (!JSONObject.NULL.equals(driverObjiect) && driverObjiect != null && driverObjiect.length() > 0) {
            // Missing keys fall back to the defaults given: 0 for numbers, empty text for strings
            // and false for most flags.
            orderDetail.driverInfo.driverId = driverObjiect.optInt("driverId", 0);
            orderDetail.driverInfo.dirverName = driverObjiect.optString("driverName", "");
            orderDetail.driverInfo.vehicleNo = driverObjiect.optString("vehicleNo", "");
            orderDetail.driverInfo.brand = driverObjiect.optString("carbrand", "");
            orderDetail.driverInfo.phoneNumber = driverObjiect.optString("driverPhone", "");
            orderDetail.driverInfo.driverAliPhone = driverObjiect.optString("driverAliPhone", "");
            orderDetail.driverInfo.isCollect = driverObjiect.optBoolean("isCollect", false);
            orderDetail.driverInfo.carColor = driverObjiect.optString("carColor", "");
            orderDetail.driverInfo.driverType = driverObjiect.optInt("driverType", 0);
            orderDetail.driverInfo.driverLabel = driverObjiect.optString("driverLabel", "");
            orderDetail.driverInfo.vechileLabel = driverObjiect.optString("vechileLabel", "");
            orderDetail.driverInfo.driverIcon = driverObjiect.optString("driverIcon", "");
            // Unlike the other flags, a missing distinguishDriver defaults to true.
            orderDetail.driverInfo.distinguishDriver = driverObjiect.optBoolean("distinguishDriver", true);
            orderDetail.driverInfo.evaluateIconUrl = driverObjiect.optString("evaluateIconUrl", "");
            orderDetail.driverInfo.evaluate = driverObjiect.optString("evaluate", "");
            // optString gives empty text when the key is absent, and Gson returns null for empty
            // input, so this list can be null instead of empty.
            orderDetail.driverInfo.driverSuperCertifySettingsList = new Gson().fromJson(driverObjiect.optString("driverSuperCertifySettingsList"), new TypeToken<List<DriverHonorEntry>>() {
            }.getType());

            // The grade is stored as text: a missing or empty value gives 0.0F, and "4.8" gives
            // 4.8F. Float.valueOf throws NumberFormatException for text that is not a number, and
            // this line lies outside the try block above.
            if (TextUtils.isEmpty(driverObjiect.optString(gradeKey, ""))) {
                orderDetail.driverInfo.rating = 0.0F;
            } else {
                orderDetail.driverInfo.rating = Float.valueOf(driverObjiect.optString(gradeKey, ""));
            }
            // Label names are appended in array order; a missing or non-array value adds none.
            JSONArray orderLabelArr = driverObjiect.optJSONArray("orderDriverLabelName");
            if (orderLabelArr != null) {
                for (int i = 0; i < orderLabelArr.length(); i++) {
                    orderDetail.orderDriverLabel.add(orderLabelArr.optString(i, ""));
                }
            }
            // These two messages come from the driver JSON but are stored on the order entry, not
            // on driverInfo.
            orderDetail.fiveMsg = driverObjiect.optString("fiveMsg", "");
            orderDetail.noFiveMsg = driverObjiect.optString("noFiveMsg", "");
            orderDetail.isHaveDriverInfo = true;
        } else {
            orderDetail.isHaveDriverInfo = false;
        }
        // From here on, values are copied unchanged, so any null or default in the response passes
        // straight into the entry.
        orderDetail.cashCouponId = response.getCashCouponId();
        orderDetail.cashCouponAmount = (response.getCashCouponAmount());
        orderDetail.cashDeductionAmount = (response.getCashDeductionAmount());
        orderDetail.cashCouponDesc = (response.getCashCouponDesc());

        orderDetail.type = (response.getType());
        orderDetail.typeDesc = (response.getTypeDesc());
        orderDetail.isShowShare = response.getIsShowShare();
        orderDetail.isShowRedPoint = (response.getIsShowRedPoint());
        orderDetail.isShowBack = (response.getIsShowBack());
        orderDetail.isCompany=response.getIsCompany();
        // The entry's isShowAddIcon flag is filled from the response's isShowCustomization value.
        orderDetail.isShowAddIcon = (response.getIsShowCustomization());

        orderDetail.startpoint= (response.getStartpoint());
        orderDetail.endPoint= (response.getEndPoint());
        orderDetail.orderTime = response.getOrderTime();
        orderDetail.orderScore = response.getOrderScore();
        orderDetail.time = (response.getTime());
        orderDetail.distance = response.getDistance();
        orderDetail.boardLon = response.getBoardLon();
        orderDetail.boardLat = response.getBoardLat();
        orderDetail.offLon = response.getOffLon();
        orderDetail.offLat = response.getOffLat();
        orderDetail.payStateDesc = response.getPayStateDesc();
        orderDetail.moneySign = response.getMoneySign();
        orderDetail.price = response.getPrice();
        orderDetail.originalPrice = response.getOriginalPrice();
        orderDetail.priceDesc = response.getPriceDesc();
        orderDetail.priceColor = response.getPriceColor();
        orderDetail.abnormalable = response.isAbnormalable();
        orderDetail.abnormalDispName = response.getAbnormalDispName();
        orderDetail.abnormalDesc = response.getAbnormalDesc();
        orderDetail.boardPositionDetail = response.getBoardPositionDetail();
        orderDetail.offPositionDetail = response.getOffPositionDetail();
        orderDetail.boardAddressId = response.getBoardAddressId();
        orderDetail.offAddressId = response.getOffAddressId();
        orderDetail.startCityId = response.getStartCityId();
        orderDetail.endCityId = response.getEndCityId();
        orderDetail.passangerName = response.getPassangerName();
        orderDetail.passangerMobile = response.getPassangerMobile();
        orderDetail.tips = response.getTips();
        orderDetail.isShowEndPoint = response.getIsShowEndPoint();
        orderDetail.countryCode = response.getCountryCode();
        orderDetail.companyId = response.getCompanyId();
        orderDetail.promotionDesc = response.getPromotionDesc();
        orderDetail.cashCouponTitle = response.getCashCouponTitle();
        orderDetail.isMeetingOrder = response.getIsMeetingOrder();
        orderDetail.meetingCouponDesc = response.getMeetingCouponDesc();
        orderDetail.meetingCouponTitle = response.getMeetingCouponTitle();
        orderDetail.meetingId = (response.getMeetingId());
        orderDetail.partyPayType = response.getPartyPayType();
        orderDetail.isParty = response.isParty();
        orderDetail.isPassenger = response.isPassenger();
        orderDetail.hasReceipt = response.isHasReceipt();
        orderDetail.invoiceId = response.getInvoiceId();
        orderDetail.entId = response.getEntId();
        orderDetail.machineInvoice = response.getMachineInvoice();
        orderDetail.actualBoardTime = response.getActualBoardTime();
        orderDetail.actualOffTime = response.getActualOffTime();
        orderDetail.isShowPoint = response.isShowPoint();
        orderDetail.isPayer = response.isPayer();
        orderDetail.payMode = response.getPayMode();
        orderDetail.payerId = response.getPayerId();
        orderDetail.acceptCooperation = response.isAcceptCooperation();
        orderDetail.showFunctionList = response.getShowFunctionList();
        orderDetail.functionList = response.getFunctionList();
        orderDetail.isOver48 = (response.getIsOver48());
        orderDetail.cancelOrderDesc = (response.getCancelOrderDesc());
        orderDetail.actualBoardDay = (response.getActualBoardDay());
        orderDetail.actualOffDay = (response.getActualOffDay());
        orderDetail.isPaying = (response.getIsPaying());
        orderDetail.questionnaire = response.getQuestionnaire();
        orderDetail.isRewarded = response.getIsRewarded();
        orderDetail.isCanReward = response.getIsCanReward();
        orderDetail.rewardMoney = response.getRewardMoney();
        orderDetail.rewardMessage = response.getRewardMessage();
        orderDetail.rewardCount = response.getRewardCount();

        orderDetail.showPickupVipButton = response.getShowPickupVipButton();
        orderDetail.pickupVipInfoResult = response.getPickupVipInfoResult();
        // These values are read from public fields of the response rather than through getters.
        orderDetail.emergencyCallingResult = response.emergencyCallingResult;
        orderDetail.showEmergencyCalling = response.showEmergencyCalling;
        orderDetail.commentDesc = response.commentDesc;

        orderDetail.actualBoardLon = response.actualBoardLon;
        orderDetail.actualBoardLat = response.actualBoardLat;
        orderDetail.actualOffLon = response.actualOffLon;
        orderDetail.actualOffLat = response.actualOffLat;

        orderDetail.freePayInvalidDesc = response.getFreePayInvalidDesc();
        orderDetail.multiOrderId = response.multiOrderId;
        orderDetail.comfortCancelFeeRuleUrl = response.comfortCancelFeeRuleUrl;
        orderDetail.comfortCancelFeeRuleTitle = response.comfortCancelFeeRuleTitle;
        orderDetail.leadOpenDesc = response.getLeadOpenDesc();
    }

}
