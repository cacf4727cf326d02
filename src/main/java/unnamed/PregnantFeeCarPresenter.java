/*
 * Submits the car order whose data CityTimePresenter holds, and turns the outcome into navigation
 * or dialogs. The constructor takes orderInfo from the view's navigator, so both presenters work
 * on the same UCarOrderInfo object. placeOrder fills that order and hands it to
 * bookState.submitOrder. A successful result starts DispatchActivity with request code 10501,
 * which CityTimePresenter answers with a new estimate, while each known error code gets its own
 * dialog, reload or fragment. getRouteRequestInfo builds the route query from the pickup and
 * drop-off locations, and updateOrderTime refreshes the time of a "14" order before re-estimating.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.book.fragment.StopServiceDialogFragment;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;

import java.util.Calendar;

import org.json.JSONObject;

public class PregnantFeeCarPresenter<V extends CouponConfirmView> extends BookNextUCarBasePresenter<V> {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PregnantFeeCarPresenter(Context context, V view) {
        super(context, view);
        // parseArguments ignores its argument, so passing null is harmless; it only has an effect
        // if the view is attached during construction.
        parseArguments(null);
    }

    @Override
    public void parseArguments(Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 12915, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        if (!isViewAttached()) {
            return;
        }
        // Copies the reference, not the order, so later changes through either presenter are seen
        // by both; a navigator of another type throws a ClassCastException.
        orderInfo = ((CityTimePresenter) ((CouponConfirmView) getView()).getNavigator()).orderInfo;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the inherited clickListener to the fee-specific listener bound to this presenter.
        clickListener = new PregnantFeeClickListener(this);
    }

    @Override
    public void placeOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12917, new Class[0], Void.TYPE).isSupported)
            return;
        // An attached view without a selected company stops the submit; a detached view skips this
        // check and submits.
        if (isViewAttached() && !((CouponConfirmView) getView()).isCompanySelected())
            return;
        // fillOrderInfo runs before the log line, so the logged acceptCooperation is the filled
        // value.
        fillOrderInfo();

        Log.i("CreateOrder:PregnantFeeCarPresenter", "startCreateOrder acceptCooperation:" + orderInfo.acceptCooperation);
        bookState.submitOrder((BaseActivity) mContext, orderInfo, new UCarOrderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12920, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Hides the time while submitting; a result with data and every failure show it
                // again.
                if (isViewAttached()) {
                    ((CouponConfirmView) getView()).setTimeVisible(false);
                }
            }

            @Override
            public void onOrderResult(UCarOrderInfo orderInfo, Object data) {
                if (PatchProxy.proxy(new Object[]{orderInfo, data}, this, changeQuickRedirect, false, 12921, new Class[]{UCarOrderInfo.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null result does nothing, and the time stays hidden after prepare.
                if (data != null) {
                    CreateOrderResponseModel responseModel = (CreateOrderResponseModel) data;
                    if (isViewAttached()) {
                        ((CouponConfirmView) getView()).setTimeVisible(true);
                    }
                    OrderTracker.trackOrderCreated(mContext, PregnantFeeCarPresenter.this.orderInfo,
                            responseModel);
                    Intent intent = new Intent();
                    intent.setClass(mContext, DispatchActivity.class);
                    intent.putExtra("closeDispatchType", 2);
                    intent.putExtra("order_id", responseModel.orderId);
                    intent.putExtra("upLat", PregnantFeeCarPresenter.this.orderInfo.startlatitude);
                    intent.putExtra("upLng", PregnantFeeCarPresenter.this.orderInfo.startlongitude);
                    intent.putExtra("cityInfo", PregnantFeeCarPresenter.this.orderInfo.startCityId);
                    intent.putExtra("data", responseModel);
                    intent.putExtra("from", true);
                    intent.putExtra("type", responseModel.orderFlag);
                    intent.putExtra("typetitle", PregnantFeeCarPresenter.this.orderInfo.serviceType);
                    intent.putExtra("createOrderData", PregnantFeeCarPresenter.this.orderInfo);
                    ((Activity) mContext).startActivityForResult(intent, 10501);
                    OrderTracker.reportOrderToTalkingData(mContext, PregnantFeeCarPresenter.this.orderInfo, responseModel);
                }
            }

            @Override
            public void onFailure(int errorCode, final String msg) {
                if (PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 12922, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isViewAttached()) {
                    ((CouponConfirmView) getView()).setTimeVisible(true);
                }
                // For -14 and -18 the button clears needCheckFloatFactor and checkSchemeId on the
                // presenter's order before re-estimating, so the next submit skips those checks.
                if (errorCode == -14 || errorCode == -18) {
                    final DialogParams dialogParams = DialogParams.oneTitleOneBtn(msg, mContext.getString(R.string.action_iknow));
                    CommonAlertDialog dialog = new CommonAlertDialog();
                    dialog.show(mContext, dialogParams, new DialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onButtonClick(int which) {
                            if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 12923, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            orderInfo.needCheckFloatFactor = false;
                            orderInfo.checkSchemeId = false;
                            requestEstimate();
                        }
                    });
                } else if (errorCode == -10) {
                    // For -10 the button only requests a new estimate and leaves the order flags
                    // as they are.
                    final DialogParams dialogParams = DialogParams.oneTitleOneBtn(msg, mContext.getString(R.string.dialog_btn_ok));
                    CommonAlertDialog dialog = new CommonAlertDialog();
                    dialog.show(mContext, dialogParams, new DialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onButtonClick(int which) {
                            if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 12924, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            requestEstimate();
                        }
                    });
                } else if (errorCode == -15) {
                    // For -15 the driver group is reloaded for the current order; no dialog is
                    // shown.
                    loadDriverGroup(orderInfo);
                } else if (errorCode == -16) {
                    // For -16 the raw message is passed to the stop-service fragment under
                    // "copyWriting".
                    Bundle bundle = new Bundle();
                    bundle.putString("copyWriting", msg);
                    ((BaseActivity) mContext).showFragment(R.id.base_extra_layout, StopServiceDialogFragment.class, bundle, null, 4);
                } else if (errorCode == -12) {
                    try {
                        // For -12 msg must be a JSON object; missing keys become empty strings
                        // through optString, and a parse failure or any other exception is only
                        // printed, so no dialog appears. Any other error code only restores the
                        // time.
                        JSONObject errorMsgObj = new JSONObject(msg);
                        (new CompanyRulesDialog()).showCompanyRulesWithDetails(mContext, errorMsgObj.optString("errorMsg"),
                                errorMsgObj.optString("ruleDetails"),
                                orderUser.selectedUser.memberId, orderUser.selectedUser.accountName,
                                orderInfo.carPurposeId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public RouteRequestInfo getRouteRequestInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12918, new Class[0], RouteRequestInfo.class);
        if (result.isSupported) {
            return (RouteRequestInfo) result.result;
        }
        // Built from getUpLocation() and getDownLocation() on each call; a null location throws on
        // first use.
        BookNextUCarBasePresenter.RouteRequestInfo info = new BookNextUCarBasePresenter.RouteRequestInfo();
        info.startLat = getUpLocation().lat;
        info.startLon = getUpLocation().lng;
        info.endLat = getDownLocation().lat;
        info.endLon = getDownLocation().lng;
        info.startName = getUpLocation().name;
        info.startDistrict = getUpLocation().district;
        // A non-empty snippet wins over the address: snippet "" with address "A" gives "A", and
        // snippet "S" gives "S".
        if (TextUtils.isEmpty(getUpLocation().snippet)) {
            info.startDetail = getUpLocation().address;
        } else {
            info.startDetail = getUpLocation().snippet;
        }
        info.endName = getDownLocation().name;
        info.endDistrict = getDownLocation().district;
        if (TextUtils.isEmpty(getDownLocation().snippet)) {
            info.endDetail = getDownLocation().address;
        } else {
            info.endDetail = getDownLocation().snippet;
        }
        // Only the start side gets a recIndex; the end side has none set here.
        info.startCityCode = getUpLocation().poiCityCode;
        info.endCityCode = getDownLocation().poiCityCode;
        info.startPoiId = getUpLocation().poiId;
        info.endPoiId = getDownLocation().poiId;
        info.startRecIndex = getUpLocation().recIndex;
        // requestChannel is fixed at 2 for this presenter.
        info.requestChannel = 2;
        return info;
    }

    public void updateOrderTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12919, new Class[0], Void.TYPE).isSupported)
            return;
        // serviceType must be non-null here; only a "14" order gets its time reset to the app's
        // current timestamp.
        if (orderInfo.serviceType.equals("14")) {//立即用车
            Calendar now = PilotApp.getInstance().getTimestampCalendar();
            orderInfo.orderTime = String.valueOf(now.getTime().getTime());
        }
        // The estimate is requested for every service type, and a "13" order keeps its picked
        // time.
        requestEstimate();
    }
}
