/*
 * Listens for order broadcasts on behalf of the dispatch fragment and turns them into order
 * refreshes, timer cancellation, dispatch-type updates and in-place driver position changes. It
 * also switches server-side driver position push on and off. registerReceiver and
 * unregisterReceiver are both gated by receiverEnabled, which starts true and is never changed
 * here, so they must be called in pairs. positionPushOn records only the last switch the server
 * confirmed. Every handler reaches order data through fragment.getOrderController(), and delayed
 * refreshes are posted to the activity's handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;
import com.lorvalix.utcar.tcar.rollorder.mapi.positionswitch.UpdatePositionSwitchRequest;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

import com.orhanobut.logger.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无单页广播处理类
 *
 */

public class RollOrderBroadcastController<V extends RollOrderEmptyView> extends BasePresenter<V> {
    private TCarDispatchFragement fragment;
    private BaseActivity activity;

    /**
     * Keys read from the JSON text carried in the msg extra.
     */
    private final String orderIdKey = "orderId";
    private final String orderStateKey = "orderState";
    private final String msgKey = "msg";
    private final String latKey = "lat";
    private final String lonKey = "lon";
    private final String blatKey = "blat";
    private final String blonKey = "blon";

    /**
     * 是否接收广播
     */
    private boolean receiverEnabled = true;

    /**
     * 初始化
     *
     * @param fragment 无单页
     */
    public RollOrderBroadcastController(TCarDispatchFragement fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.activity = (BaseActivity) fragment.getActivity();
    }

    /**
     * 注册广播
     */
    public void registerReceiver() {
        if (receiverEnabled) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_ERROR_LOGIN");
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_STATUS");
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_LATLNG");
            filter.addAction("com.ixratia.ACTION_ROLL_ORDER_RECHARGE");
            filter.addAction("com.ixratia.ACTION_PUSHMARKET");
            filter.addAction("com.ixratia.ACTION_TCAR_DRIVER_NUM");
            // From Android 13 on, RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps away
            // from this receiver. Older versions use the overload without flags. ACTION_PUSHMARKET
            // is registered, but onReceive has no branch for it, so it is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * 取消广播
     */
    public void unregisterReceiver() {
        if (receiverEnabled) {
            // Android throws if the receiver was never registered, so this must follow
            // registerReceiver. Unregistering also sends a close request if push is on.
            mContext.unregisterReceiver(receiver);
            stopPositionPush();
        }
    }

    /**
     * 打开司机位置推送
     */
    public void startPositionPush() {
        // Needs a non-empty current order id. When push is already confirmed on, nothing happens.
        // Otherwise the roll-order timer is cancelled before the open request is sent.
        if (fragment != null && !TextUtils.isEmpty(fragment.getOrderController().getOrderId())) {
            if (!positionPushOn) {
                fragment.getOrderController().cancelRollOrderTimer();
                updatePositionSwitch(fragment.getOrderController().getOrderId(), true);
            }
        }
    }

    /**
     * 关闭司机位置推送
     */
    public void stopPositionPush() {
        if (fragment != null && !TextUtils.isEmpty(fragment.getOrderController().getOrderId())) {
            // The close request is sent only when the server has confirmed that push is on.
            if (positionPushOn) {
                updatePositionSwitch(fragment.getOrderController().getOrderId(), false);
            }
        }
    }

    /**
     * 司机位置推送状态
     */
    private boolean positionPushOn;

    /**
     * 是否接收广播
     */
    public boolean isReceiverEnabled() {
        return receiverEnabled;
    }

    /**
     * 更新司机位置推送状态
     *
     * @param orderId orderId
     * @param isOpen  isOpen
     */
    public void updatePositionSwitch(String orderId, final boolean isOpen) {
        // Sends "1" to open and "0" to close. A failure leaves positionPushOn unchanged. A success
        // with a non-null response sets it to isOpen, so the flag changes only after the reply
        // arrives.
        UpdatePositionSwitchRequest request = new UpdatePositionSwitchRequest();
        request.setOrderid(orderId);
        request.setIsOpen(isOpen ? "1" : "0");
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onFailure(boolean success, Object error) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                if (response != null) {
                    if (isOpen) {
                        positionPushOn = true;
                        Logger.d("司机位置推送已经打开");
                    } else {
                        positionPushOn = false;
                        Logger.d("司机位置推送已经关闭");
                    }
                }
                return false;
            }
        });
    }

    /**
     * 广播接收器
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored. Each recognised action goes to one private handler, and
            // any other action is only logged.
            if (intent == null) return;
            String action = intent.getAction();
            Logger.i("!--------" + action + "----------!");
            if ("com.ixratia.ACTION_ROLL_ORDER_ERROR_LOGIN".equals(action)) {
                resetOrderOnLogin();
            } else if ("com.ixratia.ACTION_ROLL_ORDER_STATUS".equals(action)) {
                applyOrderStatus(intent);
            } else if ("com.ixratia.ACTION_ROLL_ORDER_RECHARGE".equals(action)) {
                applyRecharge();
            } else if ("com.ixratia.ACTION_ROLL_ORDER_LATLNG".equals(action)) {//司机位置
                applyDriverPosition(intent);
            } else if ("com.ixratia.ACTION_TCAR_DRIVER_NUM".equals(action)) {//派单司机数量
                applyDriverNum(intent);
            }
        }
    };

    /**
     * 登录失败
     */
    private void resetOrderOnLogin() {
        Logger.d("ACTION_ROLL_ORDER_ERROR_LOGIN");
        // A login error only stops the roll-order timer. No refresh is scheduled.
        fragment.getOrderController().cancelRollOrderTimer();
    }

    /**
     * 派单司机数量
     *
     * @param intent intent
     */
    private void applyDriverNum(Intent intent) {
        // msg must be JSON whose orderId equals the current order id. For example,
        // {"orderId":"A1","driverNum":3} while order A1 is shown calls setDispatchType(3). The
        // same message for order B2 is dropped. A missing driverNum passes -1. An empty msg or bad
        // JSON changes nothing.
        String msg = intent.getStringExtra(msgKey);
        Logger.d(msg);
        Logger.d("派单中出租车司机数量ACTION_TCAR_DRIVER_NUM");
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (fragment != null) {
                    String orderId = fragment.getOrderController().getOrderId();
                    if (!orderId.equals(jsonObject.optString(orderIdKey, ""))) {//orderId验证不一致
                        return;
                    }
                }
                if (fragment != null) {
                    fragment.setDispatchType(jsonObject.optInt("driverNum", -1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 订单状态
     *
     * @param intent intent
     */
    private void applyOrderStatus(Intent intent) {
        // fragment.tag holds the last order state seen, so a repeated state is dropped. With tag
        // "2", orderState "2" returns before any refresh, while "3" stores "3" and schedules a
        // refresh. An empty msg, bad JSON or a null fragment still schedules the refresh.
        String msg = intent.getStringExtra(msgKey);
        Logger.d(msg);
        Logger.d("订单状态发生改变ACTION_ROLL_ORDER_STATUS");
        if (fragment != null) {
            if (!TextUtils.isEmpty(msg)) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String orderState = jsonObject.optString(orderStateKey, "");
                    if (fragment.tag.equals(orderState)) {//state验证
                        return;
                    } else {
                        fragment.tag = jsonObject.optString(orderStateKey, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // 延迟1秒刷新
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment != null) {
                    fragment.getOrderController().rollOrder();
                }
            }
        }, 1000);
    }

    /**
     * 订单充值
     */
    private void applyRecharge() {
        Logger.d("订单状态发生改变ACTION_ROLL_ORDER_RECHARGE");
        // 延迟100ms刷新
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment != null) {
                    fragment.getOrderController().rollOrder();
                }
            }
        }, 100);
    }

    /**
     * 司机位置
     *
     * @param intent intent
     */
    private void applyDriverPosition(Intent intent) {
        try {
            // Edits driverInfo of the cached response in place and passes it back to
            // refreshOrderStatus. Nothing happens unless a response with driverInfo exists and the
            // message orderId is non-empty and equals the current order. Map flag 1 reads lat/lon,
            // flag 2 reads blat/blon, and any other flag keeps the old coordinates but still
            // refreshes.
            TCarRollOrderResponse response = fragment.getOrderController().getRollOrderResponse();
            Logger.d("司机位置已经更改");
            if (!TextUtils.isEmpty(intent.getStringExtra(msgKey))) {
                JSONObject jsonObject = new JSONObject(intent.getStringExtra(msgKey));
                String orderId = jsonObject.optString(orderIdKey, "");
                if (response != null && response.driverInfo != null && fragment != null) {
                    if (!TextUtils.isEmpty(orderId)) {//orderId验证
                        if (orderId.equals(fragment.getOrderController().getOrderId())) {
                            // 按当前地图类型选取坐标
                            if (MapFlagManager.getInstance().getFlag() == 1) {
                                // A blank or missing coordinate leaves the previous value in
                                // place, so a message carrying only lat moves just the latitude.
                                if (jsonObject.optString(latKey) != null && !"".equals(jsonObject.optString(latKey).trim())) {
                                    response.driverInfo.lat = jsonObject.optString(latKey);
                                }
                                if (jsonObject.optString(lonKey) != null && !"".equals(jsonObject.optString(lonKey).trim())) {
                                    response.driverInfo.lon = jsonObject.optString(lonKey);
                                }
                            } else if (MapFlagManager.getInstance().getFlag() == 2) {
                                if (jsonObject.optString(blatKey) != null && !"".equals(jsonObject.optString(blatKey).trim())) {
                                    response.driverInfo.lat = jsonObject.optString(blatKey);
                                }
                                if (jsonObject.optString(blonKey) != null && !"".equals(jsonObject.optString(blonKey).trim())) {
                                    response.driverInfo.lon = jsonObject.optString(blonKey);
                                }
                            }
                            Logger.d("出租车司机位置已经更改：" + jsonObject.toString() + " curMap " + MapFlagManager.getInstance().getFlag());
                            fragment.getOrderController().refreshOrderStatus(response);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
