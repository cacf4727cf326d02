/*
 * Picks at most one home-screen popup per load and opens the matching dialog, screen or fragment
 * for it. showPopups checks the network, then showPopupWhenLoaded waits until the app has an end
 * city and calls loadPopup. loadPopup fills a PopupRequest with screen size, device fields and a
 * city name, taken from the config holder or from a location lookup, and hands it to the
 * MainPopupPresenter. On success, popupListener reads a string key from that same model and calls
 * one show method, which reads its own data back from the model. Each method first asks PatchProxy
 * and returns at once, or returns the proxy's result, when the proxy reports the call as
 * supported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.ixratia.home.activity.CreditcardPopActivity;
import com.ixratia.home.fragment.StopServiceFragment;
import com.ixratia.home.mapi.mainpopup.PopupRequest;
import com.ixratia.home.mapi.mainpopup.ServingOrderEntry;
import com.ixratia.home.mapi.maxcoupon.MaxCouponContent;
import com.ixratia.home.mapi.maxcoupon.MaxCouponRequest;
import com.ixratia.home.mapi.maxcoupon.MaxCouponResponse;
import com.ixratia.home.model.CreditcardPopEntry;
import com.ixratia.mall.activity.MallActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.businesscomponent.upgrade.UpdateInfo;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.tcar.rollorder.activity.TCarDispatchActivity;
import com.lorvalix.utcar.tcar.trip.activity.TCarTripDetailActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.trip.activity.InvitationLetterActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.ucar.trip.mode.ShareRewardInfo;
import com.lorvalix.utcar.usercenter.familyaccout.activity.FamilyAccoutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter whose popup data, upgrade flag and share-reward info are held per instance, so each
 * new presenter starts with the upgrade dialog allowed again and no stored reward info.
 */
public class HomePopupPresenter <V extends ContentView> extends BasePresenter<V>{

    /**
     * Passed with each method's own integer id to PatchProxy.proxy. Every anonymous class below
     * declares its own field of the same name, which shadows this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context from the constructor, used for intents and dialogs; several paths cast it to
     * BaseActivity, so those paths expect an activity here.
     */
    private Context context;
    /**
     * Created in the constructor with this presenter; it runs the popup request and keeps the
     * results that the show methods read back through its getters.
     */
    private MainPopupPresenter popupModel;
    /**
     * Used only to report exposure of the first advertisement promotion, depending on the AB test
     * value.
     */
    private PromotionStatistics promotionTracker;
    /**
     * The activity's handler, or null when the context is not a BaseActivity; when null,
     * showPopupWhenLoaded loads at once instead of polling.
     */
    private Handler mainHandler;
    /**
     * Written by showShareReward and showTCarShareReward and read later by openTripDetail and
     * openTCarTripDetail when a dialog is confirmed, so both flows share one slot.
     */
    ShareRewardInfo shareRewardInfo;

    public HomePopupPresenter(Context context) {
        super(context);
        this.context = context;
        // The model gets this presenter so it can report back; the listener it calls is
        // popupListener, passed in loadPopup.
        popupModel = new MainPopupPresenter(this);
        promotionTracker = new PromotionStatistics(this);
        // Only a BaseActivity supplies a handler; any other Context leaves mainHandler null.
        if (context instanceof BaseActivity) {
            mainHandler = ((BaseActivity) context).handler;
        }
    }

    /**
     * Public entry point; with no network connection nothing is scheduled, and nothing in this
     * class retries later.
     */
    public void showPopups() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ConnectivityUtils.isNetworkConnected()) {
            showPopupWhenLoaded();
        }
    }

    /**
     * 加载弹窗数据
     */
    private void loadPopup(final boolean isFirstOpen) {
        // The boolean argument is boxed as a Byte, 1 for true and 0 for false, for the proxy call.
        if (PatchProxy.proxy(new Object[]{new Byte(isFirstOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1144, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final PopupRequest request = new PopupRequest();
        int screenWidth = 0;
        int screenHeight = 0;
        // A failure getting the window service or display is only printed, which leaves both sizes
        // at zero.
        try {
            WindowManager window = (WindowManager) PilotApp.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);

            screenWidth = window.getDefaultDisplay().getWidth();
            screenHeight = window.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Image size is sent only when both values are non-zero; for example, after an exception
        // the request carries no size at all rather than a zero size.
        if (screenWidth != 0 && screenHeight != 0) {
            request.setImageWidth(screenWidth);
            request.setImageHeight(screenHeight);
        }
        //第一次弹窗
        request.setIsFirstOpen(isFirstOpen);
        // Device id, SDK level, Wi-Fi MAC and channel id are added on every request, whichever
        // city source is used below.
        request.setImei(DeviceInfo.getStoredDeviceId());
        request.setVersion(android.os.Build.VERSION.SDK_INT);
        request.setMac(DeviceUtils.getWifiMacAddress(context));
        request.setChannelId(DeviceUtils.getChannelId(context));
        // With a config holder present, the city comes from it and the request is sent right away.
        // Otherwise a location lookup runs first and the request is sent from its callback.
        if (PilotApp.getInstance().configHolder != null) {
            request.setCityName(PilotApp.getInstance().configHolder.getCity());
            // 加载弹窗数据
            if (popupModel != null) {
                popupModel.loadPopups(request, popupListener);
            }
        } else {
            // The request is final so the callback can fill in the city and send it once the
            // lookup answers.
            LocationRequester.requestLocation(new LocationCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLocationResult(LocationResult location) {
                    if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1174, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null location still sends the request, just with an empty city name.
                    String cityName = "";
                    if (location != null) {
                        cityName = location.getCity();
                    }
                    request.setCityName(cityName);
                    // 加载弹窗数据
                    if (popupModel != null) {
                        popupModel.loadPopups(request, popupListener);
                    }
                }

                @Override
                public void onLocationError() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1175, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "H_map_location_fail", "首页弹窗地图定位失败");
                }

                @Override
                public void onLocationStop() {
                }
            });
        }
    }

    /**
     * Set the first time showUpgradeDialog runs, so this presenter offers the upgrade dialog at
     * most once.
     */
    private boolean updateShown = false;

    /**
     * 是否首次开屏
     */
    private boolean isFirstOpen() {
        // Returns true unless the stored "key_update_cancel_date" equals today's year-and-day
        // stamp. A missing value is read as null and never equals the stamp, so a fresh install
        // counts as a first open; a stored value equal to today gives false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1145, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String date = PrefsStore.getString("key_update_cancel_date", null);
        return !YearDayStamp.yearAndDay().equals(date);
    }

    /**
     * 弹窗数据回调
     */
    private MainPopupPresenter.PopupCallback popupListener = new MainPopupPresenter.PopupCallback() {
        // Receives the model's result; only onSuccess acts, choosing one popup from the key the
        // model holds.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess() {
            // 显示下一个弹窗
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1173, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (popupModel != null) {
                String tag = popupModel.getHomePageKey2();
                // A null key ends here; an empty key also shows nothing because it fails the
                // isEmpty check below.
                if (tag == null) {
                    return;
                }
                if (!TextUtils.isEmpty(tag)) {
                    // Exactly one show method runs per successful load; any key not listed falls
                    // to default and shows nothing.
                    switch (tag) {
                        case "upgrade": {
                            showUpgradeDialog();
                            break;
                        }
                        case "order": {
                            showServingOrderDialog();
                            break;
                        }
                        case "familyAccountNotice": {
                            showFamilyAccountNotice();
                            break;
                        }
                        case "invitations": {
                            showInvitations();
                            break;
                        }
                        case "shareOrder": {
                            showShareReward();
                            break;
                        }
                        case "advertisement": {
                            showAdvertisement();
                            break;
                        }
                        case "creditCardDiscount": {
                            showCreditcardPop();
                            break;
                        }
                        case "taxiShareOrder": {
                            showTCarShareReward();
                            break;
                        }
                        case "outOfService": {
                            showStopService();
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

        // Failure is ignored, so no popup appears and nothing is retried.
        @Override
        public void onFailure() {
        }
    };

    /**
     * 地图定位结束后，显示弹窗
     */
    private void showPopupWhenLoaded() {
        // The load waits until PilotApp reports an end city, then waits one more second before
        // sending the request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1176, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Re-posts the same runnable every 500 ms for as long as getEndCity() returns
                    // null. If the first run is immediate and the city appears by the third check
                    // at about 1000 ms, the request is sent at about 2000 ms.
                    if (PilotApp.getInstance().getEndCity() == null) {
                        mainHandler.postDelayed(this, 500);
                    } else {
                        mainHandler.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1177, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // isFirstOpen is evaluated when the delayed runnable fires, not
                                // when it was scheduled.
                                loadPopup(isFirstOpen());
                            }
                        }, 1000L);
                    }
                }
            });
        } else {
            // With no handler there is no wait for the end city; the request is built on the
            // calling thread.
            loadPopup(isFirstOpen());
        }
    }

    /**
     * 版本升级弹窗
     */
    private void showUpgradeDialog() {
        // The flag is set before the model is checked, so even a call that shows nothing uses up
        // this presenter's one upgrade attempt.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!updateShown) {
            updateShown = true;
            if (popupModel != null) {
                UpdateInfo updateInfo = popupModel.getUpgradeInfo();
                // Shown on mContext cast to Activity, with the upgrade info the model returned and
                // a null third argument.
                UpgradeManager.getInstance().showUpgradeDialog((Activity) mContext,
                        updateInfo, null);
            }
        }
    }

    /**
     * 服务中订单弹窗
     */
    private void showServingOrderDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The serving-order entry is read straight after the null check on the model, so
        // getServingOrder must return an entry; allotResult and allotResultTaxi are parsed as
        // integers and must be numeric text when present.
        if (popupModel != null) {
            final ServingOrderEntry entry = popupModel.getServingOrder();
            // The private-car result takes priority: when it is empty or negative, the taxi result
            // must be present and at least zero. For example, allotResult "-1" with
            // allotResultTaxi "2" reaches the taxi branch, while allotResult "0" goes to the
            // else-if whatever the taxi value is.
            if (TextUtils.isEmpty(entry.allotResult) || Integer.parseInt(entry.allotResult) < 0) {
                if (!TextUtils.isEmpty(entry.allotResultTaxi) && Integer.parseInt(entry.allotResultTaxi) >= 0) {
                    if (hasServingOrder(entry)) {
                        MonitorManager.getInstance().recordSimpleEvent(context, "isShowOrder");
                        // A non-empty cancel label is passed, so showOrderDialog builds the
                        // two-button dialog whose right button opens the order.
                        showOrderDialog(entry.servingOrderDesc, "我知道了", "查看订单", entry);
                    }
                }
            } else if (hasServingOrder(entry)) {
                MonitorManager.getInstance().recordSimpleEvent(context, "isShowOrder");
                showOrderDialog(entry.servingOrderDesc, "我知道了", "查看订单", entry);
            }
        }
    }

    /**
     * True only when the description is non-empty and the entry is either multi-order or has an
     * order id. For example, a description with isMulti false and an empty orderId gives false,
     * and a null entry also gives false.
     */
    public boolean hasServingOrder(ServingOrderEntry entry) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 1149, new Class[]{ServingOrderEntry.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (entry != null) {
            if (TextUtils.isEmpty(entry.servingOrderDesc)) {
                return false;
            }
            if (entry.isMulti) {
                return true;
            }
            if (!TextUtils.isEmpty(entry.orderId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param desc        提示文字
     * @param cancelLabel 取消按钮显示文字
     * @param continueStr 确定按钮显示文字
     * @param entry       服务中订单数据
     */
    private void showOrderDialog(String desc, String cancelLabel, String continueStr, final ServingOrderEntry entry) {
        // Button choice decides which callback opens the order, so the two branches wire different
        // sides.
        if (PatchProxy.proxy(new Object[]{desc, cancelLabel, continueStr, entry}, this, changeQuickRedirect, false, 1150, new Class[]{String.class, String.class, String.class, ServingOrderEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogParams params;
        DialogCallback callback;
        // With no cancel label there is one button and the dialog cannot be cancelled; that single
        // button is reported through onLeftButtonClick, which opens the order.
        if (TextUtils.isEmpty(cancelLabel)) {
            params = DialogParams.oneTitleOneBtn(desc, continueStr);
            params.cancelable = false;
            callback = new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 1178, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    openServingOrder(entry);
                }

                @Override
                public void onRightButtonClick(int id) {
                }
            };
        } else {
            // With two buttons, left is the cancel label and does nothing, and right is the
            // continue label, which opens the order.
            params = DialogParams.oneTitleTwoBtn(desc, cancelLabel, continueStr);
            callback = new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int id) {
                }

                @Override
                public void onRightButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 1179, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    openServingOrder(entry);
                }
            };
        }
        // Shown on mContext, not on the context field used by the intents.
        new CommonAlertDialog().show(mContext, params, callback);

    }

    /**
     * 打开服务中订单界面
     */
    public void openServingOrder(ServingOrderEntry entry) {
        // Routes to a trip list for multi-order entries or to a dispatch screen for a single
        // order. Here a result must be above zero, whereas showServingOrderDialog lets 0 through,
        // so an entry with both results at 0 shows the dialog but opens nothing on tap.
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 1151, new Class[]{ServingOrderEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // An entry that is not multi-order and has no order id opens nothing, since only the
        // isMulti case is handled inside this branch.
        if (entry.isMulti || TextUtils.isEmpty(entry.orderId)) {
            if (entry.isMulti && isViewAttached()) {
                // The private-car result is checked first and needs non-empty text; only when it
                // does not pass is allotResultTaxi parsed, with no empty check before the parse.
                if (!TextUtils.isEmpty(entry.allotResult) && Integer.parseInt(entry.allotResult) > 0) {
                    openTripList(entry, true);
                } else if (Integer.parseInt(entry.allotResultTaxi) > 0) {
                    openTripList(entry, false);
                }
            }
        } else if (isViewAttached()) {
            if (!TextUtils.isEmpty(entry.allotResult) && Integer.parseInt(entry.allotResult) > 0) {
                openDispatchActivity(entry);
            } else if (Integer.parseInt(entry.allotResultTaxi) > 0) {
                openTCarDispatch(entry);
            }
        }
    }

    /**
     * 打开调度中界面
     */
    private void openDispatchActivity(ServingOrderEntry entry) {
        // Started for a result with request code 10173, so the context must be a BaseActivity. The
        // "cityInfo" extra here carries entry.cityId directly, while the taxi path wraps it in a
        // BaseCityInfo.
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 1152, new Class[]{ServingOrderEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, DispatchActivity.class);
        intent.putExtra("closeDispatchType", 2);
        intent.putExtra("order_id", entry.orderId);
        intent.putExtra("cityInfo", entry.cityId);
        intent.putExtra("upLat", entry.lat);
        intent.putExtra("upLng", entry.lon);
        ((BaseActivity) context).startActivityForResult(intent, 10173);
    }

    /**
     * Wraps the city id in a BaseCityInfo for the "cityInfo" extra and starts the taxi dispatch
     * screen without asking for a result.
     */
    private void openTCarDispatch(ServingOrderEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 1153, new Class[]{ServingOrderEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCityInfo cityInfo = new BaseCityInfo();
        cityInfo.cityId = entry.cityId;

        Intent intent = new Intent(context, TCarDispatchActivity.class);
        intent.putExtra("closeDispatchType", 2);
        intent.putExtra("order_id", entry.orderId);
        intent.putExtra("cityInfo", cityInfo);
        intent.putExtra("upLat", entry.lat);
        intent.putExtra("upLng", entry.lon);
        context.startActivity(intent);
    }

    /**
     * 打开订单列表界面
     */
    private void openTripList(final ServingOrderEntry entry, boolean isPer) {
        // The "tp" extra selects the list: "per" when called for the private-car result and "tcar"
        // for the taxi result.
        if (PatchProxy.proxy(new Object[]{entry, new Byte(isPer ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1154, new Class[]{ServingOrderEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, TripListActivity.class);
        if (isPer) {
            intent.putExtra("tp", "per");
        } else {
            intent.putExtra("tp", "tcar");
        }
        context.startActivity(intent);
    }

    /**
     * 家庭账户提示弹窗
     */
    private void showFamilyAccountNotice() {
        // Shows nothing when the model's notice text is null or empty.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (popupModel != null) {
            String notice = popupModel.getFamilyAccountNotice2();
            if (!TextUtils.isEmpty(notice)) {
                showFamilyAccountDialog(notice);
            }
        }
    }

    /**
     * Public, so it repeats the empty check; the notice is the title, with a fixed tip, a cancel
     * button on the left that does nothing and a check button on the right that opens the family
     * account screen.
     */
    public void showFamilyAccountDialog(String notice) {
        if (PatchProxy.proxy(new Object[]{notice}, this, changeQuickRedirect, false, 1156, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(notice)) {
            DialogParams params = DialogParams.oneTitleOneDescTwoBtn(notice, context.getString(R.string.family_account_home_tip),
                    context.getString(R.string.cancel), context.getString(R.string.check));
            new CommonAlertDialog().show(context, params, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int id) {
                }

                @Override
                public void onRightButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 1180, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    openFamilyAccount();
                }
            });
        }
    }

    /**
     * Starts the family account screen with no extras.
     */
    private void openFamilyAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, FamilyAccoutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 邀请函弹窗
     */
    private void showInvitations() {
        // The list from getInvitations2 is used without a null check, so it must be non-null; an
        // empty list shows nothing and records no event.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (popupModel != null) {
            ArrayList<InvitationEntry> list = popupModel.getInvitations2();
            if (list.size() > 0) {
                MonitorManager.getInstance().recordSimpleEvent(mContext, "H_dzhyyc_auto");
                openInvitationLetter(list);
            }
        }
    }

    /**
     * 打开电子会员邀请函界面
     */
    private void openInvitationLetter(ArrayList<InvitationEntry> list) {
        // Opens only when the context is a BaseActivity; the whole list goes into the intent as
        // one serializable extra.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1159, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context instanceof BaseActivity) {
            Intent intent = new Intent(context, InvitationLetterActivity.class);
            intent.putExtra("invitationList", list);
            context.startActivity(intent);
        }
    }

    /**
     * 分享拿红包弹窗
     */
    private void showShareReward() {
        // Stores the reward info in the shared field before checking it, so openTripDetail reads
        // this value later. The popup needs an attached view, isShowPopup set and a non-empty
        // activityId; getShareRewardInfo must return non-null because it is read directly.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (popupModel != null) {
            shareRewardInfo = popupModel.getShareRewardInfo();
            if (isViewAttached()
                    && shareRewardInfo.isShowPopup && !TextUtils.isEmpty(shareRewardInfo.activityId)) {
                showShareRewardDialog(shareRewardInfo);
            }
        }
    }

    /**
     * 显示分享拿红包弹窗
     */
    public void showShareRewardDialog(final ShareRewardInfo info) {
        // Public; the info goes to the dialog through a Bundle, but confirming opens the trip
        // detail from the shareRewardInfo field rather than from this parameter.
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1161, new Class[]{ShareRewardInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle argument = new Bundle();
        argument.putSerializable("shareRewardInfo", info);
        final UCarShareRewardDialog dialog = new UCarShareRewardDialog(context, R.style.UcarDialog, argument);
        // Made non-cancelable after show, so the dialog closes only through its own confirm or
        // cancel callbacks.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCallback(new UCarShareRewardDialog.ShareRewardCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1181, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                openTripDetail();
                // Confirm starts the detail screen first and then dismisses the dialog.
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1182, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cancel dismisses the dialog only when the context is a BaseActivity; otherwise
                // it stays open.
                if (context instanceof BaseActivity) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 打开分享拿红包页面
     */
    private void openTripDetail() {
        // Opens nothing if shareRewardInfo is still null. The extras ask the detail screen to open
        // its share part and mark the current order as already checked.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shareRewardInfo != null) {
            Intent intent = new Intent(context, TripDetailActivity.class);
            intent.putExtra("orderId", shareRewardInfo.orderId);
            intent.putExtra("activityId", shareRewardInfo.activityId);
            intent.putExtra("relationId", shareRewardInfo.relationId);
            intent.putExtra("openShareFragment", true);
            intent.putExtra("hasCheckCurOrder", true);
            context.startActivity(intent);
        }
    }

    /**
     * 分享拿红包弹窗
     */
    private void showTCarShareReward() {
        // Same checks as showShareReward but opens the taxi reward dialog; it writes the same
        // shareRewardInfo field.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (popupModel != null) {
            shareRewardInfo = popupModel.getShareRewardInfo();
            if (isViewAttached()
                    && shareRewardInfo.isShowPopup && !TextUtils.isEmpty(shareRewardInfo.activityId)) {
                showTCarShareRewardDialog(shareRewardInfo);
            }
        }
    }

    /**
     * 显示分享拿红包弹窗
     */
    public void showTCarShareRewardDialog(final ShareRewardInfo info) {
        // Taxi counterpart of showShareRewardDialog, with the same Bundle, the same non-cancelable
        // setup and the same dismiss rules.
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1164, new Class[]{ShareRewardInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle argument = new Bundle();
        argument.putSerializable("shareRewardInfo", info);
        final ShareRewardDialog dialog = new ShareRewardDialog(context, R.style.UcarDialog, argument);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setListener(new ShareRewardDialog.ShareRewardListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1183, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                openTCarTripDetail();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1184, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (context instanceof BaseActivity) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 打开TCar行程详情界面
     */
    private void openTCarTripDetail() {
        // Taxi counterpart of openTripDetail, with the same extras sent to the taxi trip detail
        // screen.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shareRewardInfo != null) {
            Intent intent = new Intent(context, TCarTripDetailActivity.class);
            intent.putExtra("orderId", shareRewardInfo.orderId);
            intent.putExtra("activityId", shareRewardInfo.activityId);
            intent.putExtra("relationId", shareRewardInfo.relationId);
            intent.putExtra("openShareFragment", true);
            intent.putExtra("hasCheckCurOrder", true);
            context.startActivity(intent);
        }
    }

    /**
     * ABTest广告弹窗
     */
    private void showAdvertisement() {
        // Uses only the first promotion in the list; a null or empty list shows nothing at all.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (popupModel != null) {
            List<PromotionDto> list = popupModel.getAdvertisements();
            //如果list数据存在
            if (list != null && list.size() > 0) {
                PromotionDto promotion = list.get(0);
                if (promotion != null) {
                    Log.e("广告advertisementABTest", "" + popupModel.getAdvertisementABTest());
                    // AB values -1 and 0 use stored timestamps, and only 0 reports exposure. Value
                    // 1 limits the mall screen to once a day, and any other value shows nothing.
                    if (popupModel.getAdvertisementABTest() == -1 || popupModel.getAdvertisementABTest() == 0) {
                        if (popupModel.getAdvertisementABTest() == 0) {
                            promotionTracker.reportExposure(promotion);
                        }
                        //判断新老列表用不同的key存储不同的数据
                        if (promotion.getIsNewMember()) {
                            long last = PrefsStore.getLong("key_mall_new_member_ts", 0L);
                            // The mall opens only for a timestamp newer than the stored one. For
                            // example, stored 100 and memberTs 150 opens the mall and stores 150;
                            // a second load with 150 falls through to the max-coupon check.
                            if (promotion.getMemberTs() > last) {
                                openMallActivity(promotion);
                                Log.e("广告新会员111111", "" + promotion.getMemberTs());
                            } else {
                                showMaxCoupon();
                            }
                            // Saved after every comparison, even a lower one, so stored 150
                            // followed by memberTs 120 shows the coupon and stores 120.
                            PrefsStore.putLong("key_mall_new_member_ts", promotion.getMemberTs());
                        } else {
                            long last = PrefsStore.getLong("key_mall_old_member_ts", 0L);
                            if (promotion.getMemberTs() > last) {
                                openMallActivity(promotion);
                                Log.e("广告老会员2222222", "" + promotion.getMemberTs());
                            } else {
                                showMaxCoupon();
                            }
                            PrefsStore.putLong("key_mall_old_member_ts", promotion.getMemberTs());
                        }
                    } else if (popupModel.getAdvertisementABTest() == 1) {
                        // isPromotionShownToday also records today, so the first load of the day
                        // opens the mall and later ones on that day go to the max coupon.
                        if (!isPromotionShownToday()) {
                            promotionTracker.reportExposure(promotion);
                            openMallActivity(promotion);
                        } else {
                            showMaxCoupon();
                        }
                    }
                } else {
                    // A null first element also falls back to the max coupon.
                    showMaxCoupon();
                }
            }
        }
    }

    /**
     * Shows the max-coupon dialog at most once per day, as tracked by MaxCouponDialogUtil.
     */
    private void showMaxCoupon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.e("广告maxCouponDebug", "进入checkAndShowMaxCouponDialog");
        // Once the day is marked, no request is sent at all.
        if (MaxCouponDialogUtil.isShownToday(context)) {
            Log.e("广告maxCouponDebug", "今日已弹过maxCoupon弹窗，直接return");
            return;
        }

        MapiClient.request(HomePopupPresenter.this, new MaxCouponRequest(), new MapiCallback<MaxCouponResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(boolean isLocal, Object error) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isLocal ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 1186, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                Log.e("广告maxCouponDebug", "接口请求失败: " + error);
                // Errors are only logged, and nothing is shown.
                return true;
            }

            @Override
            public boolean onResponse(MaxCouponResponse response) {
                int status, countDownTime, discountAmount;
                String desc;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1185, new Class[]{MaxCouponResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // A null response or content shows nothing; the content is cast to
                // MaxCouponContent for each field.
                if (response != null && response.getContent() != null) {
                    status = ((MaxCouponContent) response.getContent()).status;
                    countDownTime = ((MaxCouponContent) response.getContent()).countDownTime;
                    discountAmount = ((MaxCouponContent) response.getContent()).discountAmount;
                    desc = ((MaxCouponContent) response.getContent()).desc;

                    Log.e("广告maxCouponDebug", "status=" + status + ", countDownTime=" + countDownTime +
                            ", discountAmount=" + discountAmount + ", desc=" + desc);

                    // Only status 1 shows a dialog. The day is marked only from the dialog's close
                    // runnable, so any other status leaves it unmarked and the request repeats on
                    // the next load that reaches here.
                    if (status == 1) {
                        MaxCouponDialogUtil.showMaxCouponDialog(context, discountAmount, desc, countDownTime, new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1187, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                MaxCouponDialogUtil.markShownToday(context);
                                Log.e("广告maxCouponDebug", "弹窗关闭并标记今日已弹");
                            }
                        });
                    }
                }
                return true;
            }
        });
    }

    /**
     * 打开广告界面
     */
    private void openMallActivity(PromotionDto promotion) {
        // The promotion goes into the intent as the "promotion_dto" extra.
        if (PatchProxy.proxy(new Object[]{promotion}, this, changeQuickRedirect, false, 1168, new Class[]{PromotionDto.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra("promotion_dto", promotion);
        // Both the "isShowAd" event and the start for result with request code 10020 happen only
        // when the context is a BaseActivity.
        if (context instanceof BaseActivity) {
            MonitorManager.getInstance().recordSimpleEvent(context, "isShowAd");
            ((BaseActivity) context).startActivityForResult(intent, 10020);
        }
    }

    /**
     * 今日是否已弹过广告弹窗 true:已弹
     */
    private boolean isPromotionShownToday() {
        // Writes today's stamp before it compares, so calling it marks today as shown. The first
        // call of a day returns false, and every later call that day returns true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1169, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String last = PrefsStore.getString("key_last_popup_promotion_date", null);
        String curDate = YearDayStamp.yearAndDay();
        PrefsStore.putString("key_last_popup_promotion_date", YearDayStamp.yearAndDay());
        return curDate.equals(last);
    }

    //信用卡优惠弹窗。
    private void showCreditcardPop() {
        // A null entry shows nothing; otherwise its message and code go to the credit card popup
        // screen as "tip" and "code".
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (popupModel != null) {
            CreditcardPopEntry entity = popupModel.getCreditCardDiscount2();
            if (entity == null) {
                return;
            }
            Intent intent = new Intent(context, CreditcardPopActivity.class);
            intent.putExtra("tip", entity.msg);
            intent.putExtra("code", entity.code);
            context.startActivity(intent);
        }
    }

    /**
     * 服务商停运,打开提示界面
     */
    private void showStopService() {
        // The copy text is put in the Bundle even when null, and the fragment is shown in
        // base_extra_layout on mContext cast to BaseActivity.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (popupModel != null) {
            String copyWriting = popupModel.getOutOfService2();
            Bundle bundle = new Bundle();
            bundle.putSerializable("copyWriting", copyWriting);
            ((BaseActivity) mContext).showFragment(R.id.base_extra_layout, StopServiceFragment.class, bundle, null, 4);
        }
    }

    /**
     * Only request code 20000 is acted on, by dismissing the upgrade dialog; resultCode and data
     * are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1172, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 20000) {
            UpgradeManager.getInstance().dismissDialog();
        }
    }
}
