/*
 * Drives the confirmation screen for an order paid with an invitation. It borrows the invitation
 * and the order being edited from the view's navigator, puts the invitation's coupon into the
 * estimate request, builds route data from the pickup and drop-off locations, and submits the
 * order through bookState. submitOrder only stamps the time and asks for an estimate, while
 * placeOrder sends the order and reacts to the result. A created order opens DispatchActivity with
 * request code 10501, and most failure codes end in a dialog or a fresh estimate. Each method
 * except the constructor first asks PatchProxy and returns early when that call reports
 * isSupported.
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
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateRequest;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;

import java.util.Calendar;

import org.json.JSONObject;

public class InvitationFeePresenter<V extends ConfirmView> extends BookNextUCarBasePresenter<V> {
    /**
     * Passed to every PatchProxy call made by the outer class; each anonymous callback below
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public InvitationFeePresenter(Context context, V v) {
        super(context, v);
        // parseArguments never reads its bundle, so null is fine here; the fields are copied only
        // if a view is already attached during construction.
        parseArguments(null);
    }

    @Override
    public void parseArguments(Bundle bundle) {
        // When the PatchProxy check reports isSupported, the method returns without touching
        // invitation or orderInfo.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12882, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an attached view nothing is copied, and invitation and orderInfo keep their
        // previous values.
        if (isViewAttached()) {
            // The view's navigator must be an OrderEditPresenter or this cast throws. The fields
            // then refer to the same objects it holds, so edits to orderInfo here are seen there
            // too.
            invitation = ((OrderEditPresenter<ConfirmView>)((ConfirmView)getView()).getNavigator()).invitation;
            orderInfo = ((OrderEditPresenter<ConfirmView>)((ConfirmView)getView()).getNavigator()).orderInfo;
        }
    }

    @Override
    public void placeOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The company check applies only when a view is attached; with no view the order is still
        // filled and submitted.
        if (isViewAttached() && !((ConfirmView)this.getView()).isCompanySelected()) {
            return;
        } else {
            // fillOrderInfo must run first, because both the log line and the submit read
            // orderInfo afterwards.
            this.fillOrderInfo();
            Log.i("CreateOrder:InvitationFeePresenter", "startCreateOrder acceptCooperation:" + this.orderInfo.acceptCooperation);
            // bookState reports back through prepare, onOrderResult and onFailure. mContext must
            // be a BaseActivity or this cast throws.
            this.bookState.submitOrder((BaseActivity)this.mContext, this.orderInfo, new UCarOrderCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void prepare() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12889, new Class[0], Void.TYPE).isSupported) {
                        // The time row is hidden while the request runs. It is shown again by
                        // onFailure, and by onOrderResult only when data is non-null.
                        if (InvitationFeePresenter.this.isViewAttached()) {
                            ((ConfirmView)InvitationFeePresenter.this.getView()).setTimeVisible(false);
                        }

                    }
                }

                @Override
                public void onOrderResult(UCarOrderInfo orderInfo, Object data) {
                    if (!PatchProxy.proxy(new Object[]{orderInfo, data}, this, changeQuickRedirect, false, 12890, new Class[]{UCarOrderInfo.class, Object.class}, Void.TYPE).isSupported) {
                        // A null data starts no activity and leaves the time row hidden.
                        if (data != null) {
                            // data is cast without a check, so any non-null payload must be a
                            // CreateOrderResponseModel.
                            CreateOrderResponseModel model = (CreateOrderResponseModel)data;
                            OrderTracker.reportOrderToTalkingData(InvitationFeePresenter.this.mContext, InvitationFeePresenter.this.orderInfo, model);
                            if (InvitationFeePresenter.this.isViewAttached()) {
                                ((ConfirmView)InvitationFeePresenter.this.getView()).setTimeVisible(true);
                            }

                            OrderTracker.trackOrderCreated(InvitationFeePresenter.this.mContext, InvitationFeePresenter.this.orderInfo, model);
                            // The extras hand DispatchActivity the new order id, pickup
                            // coordinates and city, the response model and the whole orderInfo.
                            // mContext must be an Activity for startActivityForResult.
                            // OrderEditPresenter.onActivityResult handles request code 10501 by
                            // requesting a new estimate.
                            Intent intent = new Intent();
                            intent.setClass(InvitationFeePresenter.this.mContext, DispatchActivity.class);
                            intent.putExtra("closeDispatchType", 2);
                            intent.putExtra("order_id", model.orderId);
                            intent.putExtra("upLat", InvitationFeePresenter.this.orderInfo.startlatitude);
                            intent.putExtra("upLng", InvitationFeePresenter.this.orderInfo.startlongitude);
                            intent.putExtra("cityInfo", InvitationFeePresenter.this.orderInfo.startCityId);
                            intent.putExtra("data", model);
                            intent.putExtra("from", true);
                            intent.putExtra("type", model.orderFlag);
                            intent.putExtra("typetitle", InvitationFeePresenter.this.orderInfo.serviceType);
                            intent.putExtra("createOrderData", InvitationFeePresenter.this.orderInfo);
                            ((Activity)InvitationFeePresenter.this.mContext).startActivityForResult(intent, 10501);
                        }

                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (!PatchProxy.proxy(new Object[]{code, message}, this, changeQuickRedirect, false, 12891, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        // The time row is restored before any branch, so every failure code,
                        // including unlisted ones, ends with it visible when a view is attached.
                        if (InvitationFeePresenter.this.isViewAttached()) {
                            ((ConfirmView)InvitationFeePresenter.this.getView()).setTimeVisible(true);
                        }

                        // Codes -14 and -18 share the else branch at the bottom, and -10, -15, -16
                        // and -12 each have their own branch. Any other code does nothing beyond
                        // restoring the time row.
                        if (code != -14 && code != -18) {
                            if (code == -10) {
                                // Shows the server message with an OK button; any button press
                                // requests a fresh estimate.
                                DialogParams params = DialogParams.oneTitleOneBtn(message, InvitationFeePresenter.this.mContext.getString(R.string.dialog_btn_ok));
                                (new CommonAlertDialog()).show(InvitationFeePresenter.this.mContext, params, new DialogCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onButtonClick(int which) {
                                        if (!PatchProxy.proxy(new Object[]{which}, this, changeQuickRedirect, false, 12893, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                            InvitationFeePresenter.this.requestEstimate();
                                        }
                                    }
                                });
                            } else if (code == -15) {
                                // For -15 the driver groups for the current order are reloaded,
                                // and no message is shown.
                                InvitationFeePresenter.this.loadDriverGroup(InvitationFeePresenter.this.orderInfo);
                            } else if (code == -16) {
                                Bundle args = new Bundle();
                                // The failure message becomes the fragment's copyWriting argument,
                                // shown in base_extra_layout of the host BaseActivity.
                                args.putString("copyWriting", message);
                                ((BaseActivity)InvitationFeePresenter.this.mContext).showFragment(R.id.base_extra_layout, StopServiceDialogFragment.class, args, null, 4);
                            } else if (code == -12) {
                                try {
                                    // For -12 the message is itself JSON. Its errorMsg and
                                    // ruleDetails go to the rules dialog, together with the
                                    // selected user's member id and account name and the order's
                                    // car purpose. optString gives an empty string for a missing
                                    // key. A message that is not JSON, or a null selectedUser,
                                    // lands in the catch, and then no dialog appears.
                                    JSONObject jsonObject = new JSONObject(message);
                                    (new CompanyRulesDialog()).showCompanyRulesWithDetails(InvitationFeePresenter.this.mContext, jsonObject.optString("errorMsg"), jsonObject.optString("ruleDetails"), InvitationFeePresenter.this.orderUser.selectedUser.memberId, InvitationFeePresenter.this.orderUser.selectedUser.accountName, InvitationFeePresenter.this.orderInfo.carPurposeId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Same dialog pattern as -10, but with the action_know button text;
                            // dismissing it also requests a new estimate.
                            DialogParams params = DialogParams.oneTitleOneBtn(message, InvitationFeePresenter.this.mContext.getString(R.string.action_know));
                            (new CommonAlertDialog()).show(InvitationFeePresenter.this.mContext, params, new DialogCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onButtonClick(int which) {
                                    if (!PatchProxy.proxy(new Object[]{which}, this, changeQuickRedirect, false, 12892, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        InvitationFeePresenter.this.requestEstimate();
                                    }
                                }
                            });
                        }

                    }
                }
            });
        }
    }

    @Override
    public RouteRequestInfo getRouteRequestInfo() {
        // Returns the PatchProxy result instead when it reports isSupported.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12884, new Class[0], RouteRequestInfo.class);
        if (result.isSupported) {
            return (RouteRequestInfo)result.result;
        } else {
            // Every field re-reads getUpLocation() or getDownLocation(), so both must return
            // non-null.
            RouteRequestInfo requestInfo = new RouteRequestInfo();
            requestInfo.startLat = this.getUpLocation().lat;
            requestInfo.startLon = this.getUpLocation().lng;
            requestInfo.endLat = this.getDownLocation().lat;
            requestInfo.endLon = this.getDownLocation().lng;
            requestInfo.startName = this.getUpLocation().name;
            requestInfo.startDistrict = this.getUpLocation().district;
            String strUpSnippet = this.getUpLocation().snippet;
            // The detail line uses the snippet and falls back to the full address when the snippet
            // is null or empty; the drop-off side below follows the same rule.
            if (TextUtils.isEmpty(strUpSnippet)) {
                requestInfo.startDetail = this.getUpLocation().address;
            } else {
                requestInfo.startDetail = this.getUpLocation().snippet;
            }

            requestInfo.endName = this.getDownLocation().name;
            requestInfo.endDistrict = this.getDownLocation().district;
            String strDownSnippet = this.getDownLocation().snippet;
            if (TextUtils.isEmpty(strDownSnippet)) {
                requestInfo.endDetail = this.getDownLocation().address;
            } else {
                requestInfo.endDetail = this.getDownLocation().snippet;
            }

            requestInfo.startCityCode = this.getUpLocation().poiCityCode;
            requestInfo.endCityCode = this.getDownLocation().poiCityCode;
            requestInfo.startPoiId = this.getUpLocation().poiId;
            requestInfo.endPoiId = this.getDownLocation().poiId;
            // Only the pickup side carries a recIndex.
            requestInfo.startRecIndex = this.getUpLocation().recIndex;
            return requestInfo;
        }
    }

    @Override
    public void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12885, new Class[0], Void.TYPE).isSupported) {
            // Replaces the inherited clickListener with one bound to this presenter and to the
            // view returned at this moment.
            this.clickListener = new InvitationFeeClickListener(this, (ConfirmView)this.getView());
        }
    }

    @Override
    public int getCashCouponType(EstimateRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 12886, new Class[]{EstimateRequest.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            // With an invitation, the request is changed in place to cash coupon type 2 and tied
            // to the invitation id. The returned value is read back from the request after that
            // change. Without an invitation the request is left alone and its existing type is
            // returned.
            if (this.invitation != null) {
                request.setMeetingCouponId(this.invitation.invitationId);
                request.setCashCouponType(2);
            }

            return request.getCashCouponType();
        }
    }

    public String getInvitationAmount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12887, new Class[0], String.class);
        // invitation must be non-null here because it is dereferenced directly; the amount becomes
        // a string by concatenation.
        return result.isSupported ? (String)result.result : this.invitation.amount + "";
    }

    public void submitOrder() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12888, new Class[0], Void.TYPE).isSupported) {
            // serviceType must be non-null. For type "14" the order time is restamped to the
            // current time from the app's timestamp calendar, in epoch milliseconds, before
            // estimating; other types keep their chosen time.
            if (this.orderInfo.serviceType.equals("14")) {
                Calendar calendar = PilotApp.getInstance().getTimestampCalendar();
                this.orderInfo.orderTime = String.valueOf(calendar.getTime().getTime());
            }

            // No order is sent here; this path ends with requestEstimate, and the submission
            // itself lives in placeOrder.
            this.requestEstimate();
        }
    }
}
