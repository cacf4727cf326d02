/*
 * Runs the chain of checks that leads from a chosen vehicle price to the order confirmation
 * screen, and also provides shared dialog and tracking helpers. After a network check and the bind
 * flow, it queries account upgrade status, then blacklist status, then validates the order on the
 * server. Each step starts the next one only from its success path, so a stop at any step ends the
 * chain, at most with a dialog or snack bar. One ShortleaseOrderInfo is carried through and filled
 * in along the way before it is put into the confirmation Intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.ixratia.commonmapi.validaterule.ValidateOrderInfoRequest;
import com.ixratia.commonmapi.validaterule.ValidateOrderInfoResponse;
import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.orderconfirm.activity.ShortleaseConfirmActivity;
import com.ixratia.vehicle.mapi.blacklist.GetUserInBlackListRequest;
import com.ixratia.vehicle.mapi.blacklist.GetUserInBlackListResponse;
import com.ixratia.vehicle.mapi.upgradestatus.AccountUpgradeStatusRequest;
import com.ixratia.vehicle.mapi.upgradestatus.AccountUpgradeStatusResponse;
import com.ixratia.vehicle.mode.VehicleInfo;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.network.MAPIStatus;

import java.util.HashMap;
import java.util.List;

public class ShortleaseOrderFlow {

    public static void startOrder(final RequestContext requestContext, final ShortleaseOrderInfo orderInfo,
                                  final VehicleInfo vehicleInfo, final int index) {

        Context context = requestContext.getMContext();
        // The network check only runs when the context is a BaseActivity; any other context goes
        // straight on to the bind flow.
        if (context instanceof BaseActivity) {
            if (!((BaseActivity) context).checkNetworkAndShowError()) {
                return;
            }
        }
        // The chain continues only from onResult, and the returned Intent is not read; a cancel
        // only writes a log line.
        LoginFlow.startBindFlow(requestContext, new BindResultListener() {
            @Override
            public void onResult(Intent data) {
                queryAccountUpgradeStatus(requestContext, orderInfo, vehicleInfo, index);
            }

            @Override
            public void onCancel() {
                Log.i("order", "accessOnFailure");
            }
        });
    }

    private static void queryAccountUpgradeStatus(final RequestContext requestContext, final ShortleaseOrderInfo orderInfo, final VehicleInfo vehicleInfo, final int index) {
        //查询账户升级状态
        AccountUpgradeStatusRequest request = new AccountUpgradeStatusRequest();
        MapiCallback<HttpMapiResponse<AccountUpgradeStatusResponse>> callback
                = new MapiCallback<HttpMapiResponse<AccountUpgradeStatusResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<AccountUpgradeStatusResponse> response) {
                // A null response or null content ends the chain with no message shown to the
                // user.
                if (response != null && null != response.getContent()) {
                    AccountUpgradeStatusResponse content = response.getContent();
                    // An empty RenbetoMId is treated as a failed upgrade. The user sees a snack bar
                    // and the blacklist check is never sent.
                    if (StringUtils2.isEmpty(content.getRenbetoMId())) {
                        SnackBarHelper.showText(requestContext.getMContext(), requestContext.getMContext().getString(ResourceIds.String.rcar_upgrade_fail), false);
                    } else {
                        // The company flag is stored on orderInfo here, so it travels with that
                        // object into the confirmation screen.
                        orderInfo.isComponey = content.getRenbetoIsCompany();
                        checkUserBlackList(requestContext, orderInfo, vehicleInfo, index);
                    }
                }
                return false;
            }

            // A failed upgrade query shows nothing, and the chain stops here.
            @Override
            public boolean onFailure(boolean success, Object data) {
                return false;
            }
        };
        MapiClient.sendRequest(requestContext, request, callback);
    }

    /**
     * 限制用户是否可以下单
     */
    private static void checkUserBlackList(final RequestContext requestContext, final ShortleaseOrderInfo orderInfo, final VehicleInfo vehicleInfo, final int index) {
        // The context is read once, so the callbacks below can use it for their dialogs.
        final Context mContext = requestContext.getMContext();
        GetUserInBlackListRequest req = new GetUserInBlackListRequest();
        MapiCallback<HttpMapiResponse<GetUserInBlackListResponse>> getUserInBlackListCallback = new MapiCallback<HttpMapiResponse<GetUserInBlackListResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<GetUserInBlackListResponse> response) {
                // Null content stops the chain silently, before any status is read.
                if (response.getContent() == null) {
                    return false;
                }
                GetUserInBlackListResponse resultInfo = response.getContent();
                String msg = resultInfo.getMsg();
                int status = resultInfo.getStatus();
                if (status == -26) {//黑名单
                    showBlackListDialog(mContext, msg);
                    return false;
                }
                // Status -32 opens the ID-expiry dialog; every status other than -26 and -32 falls
                // through to order validation.
                if (status == -32) {
                    showIdExpiredDialog(mContext, msg);
                    return false;
                }
                //校验订单信息
                validateOrder(requestContext, orderInfo, vehicleInfo, index);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object data) {
                // Only a response whose code equals BASE_ERROR shows its server message; every
                // other failure ends the chain silently.
                if (data != null && data instanceof HttpMapiResponse) {
                    HttpMapiResponse resultNull = (HttpMapiResponse) data;
                    if (resultNull.getCode() == MAPIStatus.BASE_ERROR.getCode()) {
                        showMessageDialog(mContext, resultNull.getMsg());
                    }
                }
                return false;
            }
        };
        MapiClient.sendRequest(requestContext, req, getUserInBlackListCallback);
    }

    private static void showIdExpiredDialog(Context context, String msg) {
        // A null or empty server message falls back to the built-in ID-expiry text.
        DialogParams params = DialogParams.oneTitleOneBtn(TextUtils.isEmpty(msg) ?
                        context.getString(ResourceIds.String.rcar_id_expires) : msg,
                context.getString(ResourceIds.String.i_known));
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(context, params, null);
    }

    private static void validateOrder(final RequestContext requestContext, final ShortleaseOrderInfo orderInfo, final VehicleInfo vehicleInfo, final int index) {
        //补充数据
        fillOrderPrice(orderInfo, vehicleInfo, index);
        final Context context = requestContext.getMContext();
        ValidateOrderInfoRequest req = buildValidateRequest(orderInfo, vehicleInfo, index);
        MapiClient.sendRequest(requestContext, req, new MapiCallback<HttpMapiResponse<ValidateOrderInfoResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ValidateOrderInfoResponse> response) {
                // The response content is not inspected, so any success callback opens the
                // confirmation screen.
                openConfirmActivity(context, orderInfo, vehicleInfo);
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object data) {
                // Failure data that is not an HttpMapiResponse, including null, shows the generic
                // blacklist text; an HttpMapiResponse with any code other than BASE_ERROR shows
                // nothing.
                if (data instanceof HttpMapiResponse) {
                    HttpMapiResponse resultNull = (HttpMapiResponse) data;
                    if (resultNull.getCode() == MAPIStatus.BASE_ERROR.getCode()) {
                        showMessageDialog(context, resultNull.getMsg());
                    }
                } else {
                    //黑名单
                    showMessageDialog(context, context.getString(ResourceIds.String.inter_vehicle_dialog_black));
                }
                return false;
            }
        });

    }

    @NonNull
    private static ValidateOrderInfoRequest buildValidateRequest(ShortleaseOrderInfo orderInfo, VehicleInfo vehicleInfo, int index) {

        ValidateOrderInfoRequest req = new ValidateOrderInfoRequest();
        req.setVehicleid(String.valueOf(vehicleInfo.getVehicleId()));
        req.setParams(orderInfo, 1);
        req.setOrderType(orderInfo.orderType);

        req.setMeanprice(vehicleInfo.getPrice().getType().get(index).getV());
        return req;
    }

    private static void showBlackListDialog(Context context, String msg) {
        // As with the ID-expiry dialog, a null or empty message falls back to the default
        // blacklist text.
        DialogParams params = DialogParams.oneTitleOneBtn(TextUtils.isEmpty(msg) ? context.getString(ResourceIds.String.inter_vehicle_dialog_black) : msg,
                context.getString(ResourceIds.String.i_known));
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(context, params, null);
    }

    /**
     * 显示信息
     */
    public static void showMessageDialog(Context context, String msg) {
        // The title comes from a resource string and msg becomes the body; no callback is passed,
        // so dismissing it triggers nothing.
        DialogParams params = DialogParams.oneTitleOneDescOneBtn(context.getString(ResourceIds.String.custom_dialog_title), msg,
                context.getString(ResourceIds.String.i_known));
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(context, params, null);
    }

    public static void showMessageDialogWithCallback(Context context, String msg, DialogCallback callback) {
        // This is the same dialog as showMessageDialog, but the given callback is passed through
        // to the alert.
        DialogParams params = DialogParams.oneTitleOneDescOneBtn(context.getString(ResourceIds.String.custom_dialog_title), msg,
                context.getString(ResourceIds.String.i_known));
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(context, params, callback);
    }

    /**
     * 手动输入参数dialog
     */
    public static void showCustomDialog(Context context, String title, String desc, String highLightName) {
        // highLightName is passed in the slot that the other helpers fill with the button label.
        DialogParams params = DialogParams.oneTitleOneDescOneBtn(title, desc, highLightName);
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(context, params, null);
    }

    /**
     * 跳转确认页面
     */
    private static void openConfirmActivity(Context mContext, ShortleaseOrderInfo orderInfo,
                                            VehicleInfo vehicleInfo) {
        Intent intent = new Intent();
        // The whole order object goes under "car_info" and the vehicle id under "vehicleId"; these
        // keys must match what the confirmation activity reads.
        intent.putExtra("car_info", orderInfo);
        intent.putExtra("vehicleId", vehicleInfo.getVehicleId());
        intent.setClass(mContext, ShortleaseConfirmActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 补充对应的字段
     */
    private static void fillOrderPrice(ShortleaseOrderInfo orderInfo, VehicleInfo vehicleInfo, int priceIndex) {
        // An index past the end leaves orderInfo unchanged; for example, with 3 price entries,
        // index 3 returns here.
        if (vehicleInfo.getPrice().getType().size() <= priceIndex) {
            return;
        }
        orderInfo.productType = vehicleInfo.getPrice().getType().get(priceIndex).getProductType();

        //总计
        orderInfo.totalRentCarPrice = String.valueOf(vehicleInfo.getPrice().getType().get(priceIndex).getTotalRentPrice());

        orderInfo.orderType = vehicleInfo.getPrice().getType().get(priceIndex).getOrderType();
    }

    /**
     * 埋点上报
     */
    public static void reportOrderTrack(Context context, ShortleaseOrderInfo orderInfo, String eventId, VehicleInfo vehicleInfo, String eventPrice) {

        // The order event is recorded only when an order with a selected car is present.
        if (orderInfo != null && orderInfo.selectCarInfo != null) {
            MonitorManager.getInstance().recordEventValue(context, eventId, orderInfo.getMonitorHashMap());
        }

        if (vehicleInfo != null) {
            HashMap<String, String> valueMap = new HashMap<>();
            valueMap.put("vehicle_id", String.valueOf(vehicleInfo.getVehicleId()));
            valueMap.put("vehicle_name", vehicleInfo.getVehicleName());
            if (vehicleInfo.getActiveList() != null) {
                // The active-list size is reported as "0" when the list is null; when the price is
                // null, average_price is left out of the map.
                valueMap.put("vehicle_active_size", String.valueOf(vehicleInfo.getActiveList().size()));
            } else {
                valueMap.put("vehicle_active_size", "0");
            }
            if (vehicleInfo.getPrice() != null) {
                valueMap.put("average_price", vehicleInfo.getPrice().getMeanprice());
            }
            MonitorManager.getInstance().recordEventValue(context, eventPrice, valueMap);
        }
    }

    public static boolean isListEmpty(List list){
        // Returns true for both null and zero-size lists.
        if(list == null || list.size() == 0){
            return true;
        }
        return false;
    }
}
