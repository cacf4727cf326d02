/*
 * Connects a dispatch fragment to order broadcasts and to the server's driver-position push
 * switch. registerReceiver listens for five actions, and statusReceiver routes each to a handler.
 * Depending on the action, the handler refreshes order status, updates the driver's coordinates in
 * the roll-order model, or shows a push-marketing dialog for the current order. resumePositionPush
 * and pausePositionPush send switch requests through updatePositionSwitch, whose success callback
 * keeps positionPushEnabled in step with the server. unregisterReceiver stops listening and then
 * pauses the push.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.mapi.positionswitch.UpdatePositionSwitchRequest;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

import com.orhanobut.logger.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchPresenter <V extends CardPresenterCallback>  extends BasePresenter<V> {
    /**
     * Passed to every PatchProxy.proxy call here. When that call reports isSupported, the method
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DispatchFragment fragment;
    /**
     * Its handler schedules the delayed order-status refreshes in onStatusChanged and onRecharge.
     */
    private BaseActivity activity;

    /**
     * Registered on the presenter's context by registerReceiver. A null intent, or an action other
     * than the five below, is ignored.
     */
    public BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 14679, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if ("com.ixratia.ACTION_ROLL_ORDER_ERROR_LOGIN".equals(action)) {
                onErrorLogin();
            } else if ("com.ixratia.ACTION_ROLL_ORDER_STATUS".equals(action)) {
                onStatusChanged(intent);
            } else if ("com.ixratia.ACTION_ROLL_ORDER_RECHARGE".equals(action)) {
                onRecharge(intent);
            } else if ("com.ixratia.ACTION_ROLL_ORDER_LATLNG".equals(action)) {
                onLatLng(intent);
            } else if ("com.ixratia.ACTION_PUSHMARKET".equals(action)) {
                onPushMarket(intent);
            }

        }
    };

    public DispatchFragment getFragment() {
        return fragment;
    }
    public DispatchPresenter(DispatchFragment fragment) {
        // The fragment's context is taken at construction, so the fragment should already be
        // attached; a detached fragment gives a null context.
        super(fragment.getContext());
        this.fragment = fragment;
        // The fragment's activity must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) fragment.getActivity();
    }

    public void registerReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // receiverEnabled starts true and no method in this class assigns it, so this branch runs
        // on every call.
        if (this.receiverEnabled) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_ERROR_LOGIN");
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_STATUS");
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_LATLNG");
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_RECHARGE");
            filter.addAction("com.ixratia.ACTION_PUSHMARKET");
            // From TIRAMISU on, the receiver is registered as not exported, so broadcasts sent by
            // other apps are not delivered to it. Earlier versions use the call without the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getMContext().registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getMContext().registerReceiver(statusReceiver, filter);
            }
        }
    }

    public void unregisterReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException. The
        // catch swallows it, and because pausePositionPush comes after the unregister call, the
        // push is not paused in that case.
        try {
            if (this.receiverEnabled) {
                getMContext().unregisterReceiver(statusReceiver);
                pausePositionPush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //专车恢复司机位置推送
    public void resumePositionPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only when the view is a DispatchFragment, its order id is non-empty, and the push
        // is not already confirmed on. The order status is refreshed first, and then the on
        // request is sent.
        if (getView() instanceof DispatchFragment) {
            String orderId = ((DispatchFragment)this.getView()).getPresenter().getOrderId();
            if (!TextUtils.isEmpty(orderId) && !this.positionPushEnabled) {
                getFragment().getPresenter().refreshOrderStatus();
                updatePositionSwitch(orderId, true);
            }
        }
    }

    public void pausePositionPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getView() instanceof DispatchFragment) {
            String orderId = ((DispatchFragment)this.getView()).getPresenter().getOrderId();
            // No off request is sent while positionPushEnabled is false, for example before any on
            // request has succeeded.
            if (!TextUtils.isEmpty(orderId) && this.positionPushEnabled) {
                updatePositionSwitch(orderId, false);
            }
        }
    }

    private boolean receiverEnabled = true;

    public boolean isReceiverEnabled() {
        return receiverEnabled;
    }

    /**
     * Last switch state confirmed by a non-null success response. It starts false, and a failed or
     * null response leaves it unchanged.
     */
    private boolean positionPushEnabled;

    public void updatePositionSwitch(String orderId, final boolean enabled) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{orderId, new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14673, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        UpdatePositionSwitchRequest request = new UpdatePositionSwitchRequest();
        request.setOrderid(orderId);
        // The server receives "1" to open the push and "0" to close it.
        request.setIsOpen(enabled ? "1" : "0");
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<Object> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14680, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    // A null response leaves the flag as it was. Every callback of this request
                    // returns false.
                    if (response != null) {
                        if (enabled) {
                            positionPushEnabled = true;
                            Logger.d("司机位置推送已经打开");
                        } else {
                            positionPushEnabled = false;
                            Logger.d("司机位置推送已经关闭");
                        }
                    }

                    return false;
                }
            }

            @Override
            public boolean onFailure(boolean bIntercept, Object object) {
                return false;
            }

            @Override
            public boolean onFinish() {
                return false;
            }
        });
    }

    private void onErrorLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d("ACTION_ROLL_ORDER_ERROR_LOGIN");
        // A login-error broadcast carries no data and only triggers an immediate order-status
        // refresh.
        getFragment().getPresenter().refreshOrderStatus();
    }
    private void onStatusChanged(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 14675, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String msg = intent.getStringExtra("msg");
        Logger.d(msg);
        Logger.d("订单状态发生改变ACTION_ROLL_ORDER_STATUS");
        // Example: msg {"orderState":"A"} while addressText is "A" returns with no refresh. With
        // addressText "B", the text becomes "A" and a refresh is scheduled. A msg without
        // orderState compares against "".
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject json = new JSONObject(msg);
                if (getFragment().getPresenter().getAddressText().equals(json.optString("orderState", ""))) {
                    return;
                }
                getFragment().getPresenter().setAddressText(json.optString("orderState", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The refresh runs one second later on the activity's handler. It also runs when msg is
        // empty or its JSON fails to parse; it is skipped only when the order state matched.
        activity.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14681, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getFragment().getPresenter().refreshOrderStatus();
            }
        }, 1000L);
    }
    private void onRecharge(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 14676, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("订单状态发生改变ACTION_ROLL_ORDER_RECHARGE");
        // The intent's content is not read; a recharge broadcast only schedules a refresh 100 ms
        // later.
        activity.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14682, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getFragment().getPresenter().refreshOrderStatus();
            }
        }, 100L);
    }
    private void onLatLng(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 14677, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Returns before touching the model when no view is attached. The view is then cast to
            // DispatchFragment to read the current order id.
            if (!isViewAttached()) {
                return;
            }

            RollOrderModel model = getFragment().getPresenter().getRollOrderModel();
            String orderId = ((DispatchFragment)getView()).getPresenter().getOrderId();

            Logger.d("司机位置已经更改");
            if (!TextUtils.isEmpty(intent.getStringExtra("msg"))) {
                JSONObject json = new JSONObject(intent.getStringExtra("msg"));
                // An empty or missing orderId in the message never passes the check below, since
                // it must be non-empty and equal to the fragment's current order id.
                String orderIdTemp = json.optString("orderId", "");
                // 没有位置信息、不相等 直接返回
                if (model != null && model.driverInfo != null) {
                    if (!TextUtils.isEmpty(orderIdTemp) && orderIdTemp.equals(orderId)) {
                        // Flag 1 reads "lat"/"lon" and flag 2 reads "blat"/"blon". A blank or
                        // missing value keeps the stored coordinate. Example: flag 1 with
                        // {"orderId":"42","lat":"30.1","lon":""} for order 42 updates only lat.
                        // Any other flag value changes no coordinate.
                        if (MapFlagManager.getInstance().getFlag() == 1) {
                            if (json.optString("lat") != null && !json.optString("lat").trim()
                                    .equals("")) {
                                model.driverInfo.lat = json.optString("lat");
                            }
                            if (json.optString("lon") != null && !json.optString("lon").trim()
                                    .equals("")) {
                                model.driverInfo.lon = json.optString("lon");
                            }
                        } else if (MapFlagManager.getInstance().getFlag() == 2) {
                            if (json.optString("blat") != null && !json.optString("blat")
                                    .trim().equals("")) {
                                model.driverInfo.lat = json.optString("blat");
                            }
                            if (json.optString("blon") != null && !json.optString("blon")
                                    .trim().equals("")) {
                                model.driverInfo.lon = json.optString("blon");
                            }
                        }

                        Logger.d("专车司机位置已经更改：" + json.toString()+" curMap "+MapFlagManager.getInstance().getFlag());
                        // The order controller gets the model whenever the order id matches and
                        // driverInfo exists, even if no coordinate changed.
                        getFragment().getOrderController().updateOrder(model);

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void onPushMarket(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 14678, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger.d("弹出H5窗口");
            // An empty msg does nothing. The five keys read below are required: a missing or
            // mistyped one throws JSONException, the catch below swallows it, and no dialog
            // appears.
            if (!TextUtils.isEmpty(intent.getStringExtra("msg"))) {
                if (!isViewAttached()) {
                    return;
                }
                String orderId = ((DispatchFragment)getView()).getPresenter().getOrderId();

                JSONObject json = new JSONObject(intent.getStringExtra("msg"));
                float transparency = (float) json.getDouble("transparency");
                int windowType = json.getInt("windowtype");
                String contentUrl = json.getString("contenturl");
                int orderState = json.getInt("orderstate");
                String msgOrderId = json.getString("orderid");

                PushMarketingData data = new PushMarketingData();

                data.setUrl(contentUrl);
                data.setTransparency(transparency);
                data.setIndex(orderState);
                data.setSize(windowType);
                data.setOrderid(msgOrderId);

                // The dialog controller is created once and kept on the fragment, so later
                // messages reuse it.
                if (getFragment().getDialogController() == null) {
                    PushMarketingDialog dialog = new PushMarketingDialog(getFragment());
                    getFragment().setDialogController(dialog);
                }

                // A message for another order still creates the controller but shows nothing. A
                // null current order id throws here, and the catch absorbs it.
                if (orderId.equals(msgOrderId)) {
                    getFragment().getDialogController().show(data);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
