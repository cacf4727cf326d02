/*
 * Fetches the fee breakdown of one order and collects it into a single TripFeeDetailEntry. The
 * caller sets the order id with setParams and calls loadDetail. MapiClient sends the reused
 * TripFeeDetailRequest, and the callback passes non-null content to bindResponse and then calls
 * TripFeeDetailCallback.onSuccess. bindResponse copies plain fields, turns paymentList into
 * feePayWay, and splits the JSON feeList strings into grouped rows (aFeeInfo) and single rows
 * (otherFeeInfo). It also appends the top and bottom texts. feeDetail is created with the view
 * model and filled in place, so the public field and getFeeDetail return the same object.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripfeedetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.trip.mode.ActualFeeInfoEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripFeeDetailEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.RequestContext;

public class TripFeeDetailViewModel {

    private RequestContext requestHost;
    private TripFeeDetailRequest request;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once and never replaced; each bindResponse appends to its lists, so a second bind
     * adds rows after those from the first.
     */
    public TripFeeDetailEntry feeDetail = new TripFeeDetailEntry();

    public TripFeeDetailViewModel(RequestContext requestContext) {
        this.requestHost = requestContext;
        request = new TripFeeDetailRequest();
    }

    public void setParams(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 15560, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        request.setOrderId(orderId);
    }

    /**
     * The request carries the order id last stored by setParams, or null if setParams never ran.
     */
    public void loadDetail(TripFeeDetailCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 15561, new Class[]{TripFeeDetailCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        MapiClient.sendRequest(requestHost, request, new MapiCallback<HttpMapiResponse<TripFeeDetailResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<TripFeeDetailResponse> tripFeeDetailResponse) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tripFeeDetailResponse}, this, changeQuickRedirect, false, 15563, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                // Binding and onSuccess run only when the response, its content and the callback
                // are all non-null; otherwise the caller is not notified.
                if (tripFeeDetailResponse != null && tripFeeDetailResponse.getContent() != null && callback != null) {
                    bindResponse(tripFeeDetailResponse.getContent());
                    callback.onSuccess();
                }
                return false;
            }

            // Errors return false and never reach the caller, since TripFeeDetailCallback has no
            // failure method.
            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }

            @Override
            public boolean shouldShowLoading() {
                return true;
            }

            // Returns true here, while the trip-detail callback returns false.
            @Override
            public boolean shouldShowError() {
                return true;
            }
        });
    }

    /**
     * 车费详情请求
     */
    public static class TripFeeDetailRequest extends HttpMapiRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Order id for the fee endpoint; the outer view model sets it through setParams.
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
            return "/resource/m/ucar/cdms/order/feeStructure";
        }
    }

    /**
     * 车费回调
     */
    public interface TripFeeDetailCallback {
        /**
         * Called only after bindResponse has filled feeDetail for a response with content.
         */
        void onSuccess();
    }

    /**
     * Requires a non-null response, because its getters are called without a check.
     */
    public void bindResponse(TripFeeDetailResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15562, new Class[]{TripFeeDetailResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        feeDetail.carType = (response.getCarType());
        feeDetail.status = response.getStatus();
        feeDetail.price = (response.getPrice());
        feeDetail.isCompany = response.isCompany();
        // The entry's tips come from the response's waitPayDesc text.
        feeDetail.tips = (response.getWaitPayDesc());
        feeDetail.abnormalStatus = response.getAbnormalStatus();
        feeDetail.abnorSubmitTime = response.getAbnorSubmitTime();
        feeDetail.onlineServiceUrl = response.getOnlineServiceUrl();
        feeDetail.abnorType = response.getAbnorType();
        feeDetail.commonQuestions = response.getCommonQuestions();
        feeDetail.abnormalable = response.isAbnormalable();
        feeDetail.abnormalDispName = (response.getAbnormalDispName());
        feeDetail.abnormalDesc = (response.getAbnormalDesc());
        feeDetail.showDoubtOrder = response.getShowDoubtOrder();
        feeDetail.isOver48 = response.getIsOver48();
        feeDetail.isPassenger = response.isPassenger();
        feeDetail.partyPayType = response.getPartyPayType();
        feeDetail.payMode = response.getPayMode();
        feeDetail.companyId = response.getCompanyId();
        feeDetail.priceStrategy = response.getPriceStrategy();

        feeDetail.isPayer = response.isPayer();

        // A null paymentList leaves feePayWay as it was; otherwise a new list with one entry per
        // PaymentBean, in order, is set through setFeePayWay.
        if(response.getPaymentList() != null){
            ArrayList<ActualFeeInfoEntry> feePayWay = new ArrayList<>();

            for(TripFeeDetailResponse.PaymentBean paymentBean:response.getPaymentList()){
                ActualFeeInfoEntry actualFeeInfoEntry = new ActualFeeInfoEntry();
                actualFeeInfoEntry.name = paymentBean.getK();
                actualFeeInfoEntry.value = paymentBean.getV();
                feePayWay.add(actualFeeInfoEntry);
            }

            feeDetail.setFeePayWay(feePayWay);
        }

        ArrayList<String> stringArrayList = response.getFeeList();
        if (stringArrayList != null && stringArrayList.size() > 0) {
            for (int i = 0; i < stringArrayList.size(); i++) {
                JSONObject jsonObject = null;
                try {
                    // new JSONObject throws JSONException for text that is not a JSON object; that
                    // element is printed and skipped, and the loop continues with the next one.
                    jsonObject = new JSONObject(stringArrayList.get(i));
                    // A "List" object expands into rows:
                    // {"k":"List","v":[{"k":"Base","v":"10","l":1}]} adds one aFeeInfo row named
                    // Base with value 10 and level 1, and empty action, remark and detailFee.
                    if (!JSONObject.NULL.equals(jsonObject) && jsonObject.optString("k", "").equals("List")) {
                        JSONArray YJarray = jsonObject.optJSONArray("v");
                        for (int j = 0; j < YJarray.length(); j++) {
                            JSONObject YJobject = YJarray.optJSONObject(j);
                            // optJSONObject gives null for array items that are not objects, and
                            // those items are skipped.
                            if (!JSONObject.NULL.equals(YJobject)) {
                                ActualFeeInfoEntry InfoEntry = new ActualFeeInfoEntry();
                                InfoEntry.name = YJobject.optString("k", "");
                                InfoEntry.value = YJobject.optString("v", "");
                                InfoEntry.action = YJobject.optString("a", "");
                                InfoEntry.remark = YJobject.optString("r", "");
                                InfoEntry.detailFee = YJobject.optString("s", "");
                                InfoEntry.level = YJobject.optInt("l", 0);
                                feeDetail.aFeeInfo.add(InfoEntry);
                            }
                        }
                    } else if (!JSONObject.NULL.equals(jsonObject)) {
                        ActualFeeInfoEntry actualFeeInfoEntry = new ActualFeeInfoEntry();
                        actualFeeInfoEntry.name = jsonObject.optString("k", "");
                        actualFeeInfoEntry.value = jsonObject.optString("v", "");
                        actualFeeInfoEntry.action = jsonObject.optString("a", "");
                        actualFeeInfoEntry.remark = jsonObject.optString("r", "");
                        feeDetail.otherFeeInfo.add(actualFeeInfoEntry);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Top and bottom texts are appended in order after any already in the entry.
        ArrayList<String> strings = response.getTop();
        if (strings != null && strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                feeDetail.topDesc.add(strings.get(i));
            }
        }
        ArrayList<String> bottomStrings = response.getBottom();
        if (bottomStrings != null && bottomStrings.size() > 0) {
            for (int i = 0; i < bottomStrings.size(); i++) {
                feeDetail.bottomDesc.add(bottomStrings.get(i));
            }
        }
    }

    /**
     * Returns the same instance as the public feeDetail field.
     */
    public TripFeeDetailEntry getFeeDetail() {
        return feeDetail;
    }
}
