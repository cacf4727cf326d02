/*
 * Runs the order flow of the dispatch screen. createOrder sends CreateTOrderRequest with a
 * carAsyncToken header, and on success stores the order id and calls dispatchOrder. dispatchOrder
 * either shows a locally built failure, when the create response carries orderFlag 3, or starts
 * polling through rollOrder. rollOrder's replies become rollOrderResponse and go through
 * refreshOrderStatus to a RollOrderResultDispatcher that updates the view. Two timers, each
 * created at most once until cancelled, drive the countdown and the repeated polling. orderId,
 * rollOrderResponse, createOrderResponse and the token fields are state shared by all these
 * callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.book.mapi.createorder.CreateTOrderRequest;
import com.lorvalix.utcar.tcar.book.mapi.createorder.CreateTOrderResponse;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderRequest;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;
import com.orhanobut.logger.Logger;

/**
 * 轮询派单
 */
public class RollOrderPresenter<V extends RollOrderView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int maxRetries = 3;
    private TCarDispatchFragement dispatchFragment;
    /**
     * Empty until a create succeeds; rollOrder sends nothing while it is empty, and createOrder
     * clears it before each attempt.
     */
    private String orderId = "";
    public CreateTOrderRequest createOrderRequest;
    /**
     * Created lazily by refreshOrderStatus or updateOrderStatus and dropped by createOrder, so
     * each new order gets a fresh dispatcher.
     */
    private RollOrderResultDispatcher statusHelper;
    private CreateTOrderResponse createOrderResponse;
    private BaseActivity activity;
    /**
     * Non-null while a countdown runs; startCountDownTimer returns early while it is set, and
     * cancelCountDownTimer clears it.
     */
    public RollOrderTimers.DispatchCountDownTimer countDownTimer;
    /**
     * Non-null while polling runs; startRollOrderTimer will not build a second one until
     * cancelRollOrderTimer clears it.
     */
    private RollOrderTimers.RollOrderTimer rollOrderTimer;
    /**
     * Set by dispatchOrder so that it acts once per order; a successful create resets it to false.
     */
    private boolean orderDispatched = false;
    /**
     * True when the next createOrder must build a new token; false makes it resend asyncToken
     * unchanged.
     */
    private Boolean canCreateOrder = true;
    /**
     * Value of the carAsyncToken header, built by OrderKeyBuilder from the current time and the
     * create request.
     */
    private String asyncToken = "";

    public TCarRollOrderResponse getRollOrderResponse() {
        return rollOrderResponse;
    }

    public void setRollOrderResponse(TCarRollOrderResponse rollOrderResponse) {
        this.rollOrderResponse = rollOrderResponse;
    }

    /**
     * Starts as an empty response rather than null, so the null checks elsewhere pass until null
     * is set explicitly.
     */
    private TCarRollOrderResponse rollOrderResponse = new TCarRollOrderResponse();

    /**
     * Takes its context from the fragment and keeps the fragment and its activity; the activity
     * must be a BaseActivity or the cast throws ClassCastException.
     */
    public RollOrderPresenter(TCarDispatchFragement fragement) {
        super(fragement.getContext());
        dispatchFragment = fragement;
        activity = (BaseActivity) dispatchFragment.getActivity();
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public CreateTOrderRequest getCreateOrderRequest() {
        return createOrderRequest;
    }

    public void setCreateOrderRequest(CreateTOrderRequest createOrderRequest) {
        this.createOrderRequest = createOrderRequest;
    }

    public void setCreateOrderResponse(CreateTOrderResponse createOrderResponse) {
        this.createOrderResponse = createOrderResponse;
    }

    /**
     * 轮询接口，更新派单状态
     */
    public synchronized void rollOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Polling needs both an order id and a context, so before a create succeeds nothing is
        // sent.
        if (TextUtils.isEmpty(orderId) || mContext == null) {
            return;
        }
        Logger.i("onRollorder id" + orderId);
        TCarRollOrderRequest request = new TCarRollOrderRequest();
        request.setOrderId(orderId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<TCarRollOrderResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<TCarRollOrderResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10853, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A reply is dropped when it has no content, the view is gone or the fragment is
                // no longer added, so a late poll cannot update a closed screen.
                if (response == null || response.getContent() == null || !isViewAttached()) {
                    return false;
                }

                TCarDispatchFragement fragment = (TCarDispatchFragement) getView();
                if (!fragment.isAdded()) {
                    return false;
                }
                // The new content replaces the stored response before the refresh, so
                // getRollOrderResponse returns the latest poll.
                rollOrderResponse = response.getContent();

                activity.showLoading(false);
                refreshOrderStatus(rollOrderResponse);

                return false;
            }

            @Override
            public boolean onError(boolean readCache, Object request) {
                return false;
            }

            @Override
            public boolean needShowLoading() {
                return false;
            }

        });
    }

    /**
     * 根据下单结果返回的字段，处理UI
     *
     * @param response
     */
    public void refreshOrderStatus(TCarRollOrderResponse response) {

        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10843, new Class[]{TCarRollOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i("refreshOrderStatus");

        // The guard checks the stored response, but the argument is what gets dispatched.
        if (getRollOrderResponse() == null) {
            return;
        }

        if (statusHelper == null) {
            statusHelper = new RollOrderResultDispatcher();
        }

        // The view must be a RollOrderView; the dispatcher receives the response and the view and
        // updates the UI from them.
        statusHelper.dispatchAllotResult(response, (RollOrderView) getView());
    }

    /**
     * 用于该界面UI状态切换使用
     *
     * @param orderStatus
     */
    public void updateOrderStatus(int orderStatus) {
        if (PatchProxy.proxy(new Object[]{
                orderStatus
        }, this, changeQuickRedirect, false, 10844, new Class[]{
                Integer.TYPE
        }, Void.TYPE).isSupported) {
            return;
        }

        if (statusHelper == null) {
            statusHelper = new RollOrderResultDispatcher();
        }

        // Same lazy dispatcher as refreshOrderStatus, but driven by a plain status code instead of
        // a response.
        statusHelper.dispatchByCode((RollOrderView) getView(), orderStatus);
    }

    public void createOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        //联网检测
        if (!ConnectivityUtils.isNetworkConnected() && activity != null) {
            activity.showToast(mContext.getString(R.string.network_exception_note));
            return;
        }
        // Clearing the dispatcher and order id first stops any polling of the previous order,
        // since rollOrder skips an empty id.
        statusHelper = null;
        orderId = "";
        // A token is built only when canCreateOrder allows it. Example: the first call builds
        // token T and clears the flag; after a 408 the flag stays false and the next call resends
        // T; success or any other network error sets it true, so the call after that builds a new
        // token.
        if (canCreateOrder) {
            // 生成carAsyncToken
            long timestamp = System.currentTimeMillis();
            asyncToken = new OrderKeyBuilder().buildOrderKey(timestamp, createOrderRequest);
            canCreateOrder = false;
        }

        // The local copy carries the header and is sent; createOrderRequest must have been set
        // beforehand, or setHeader throws NullPointerException.
        final CreateTOrderRequest createOrderRequest = this.createOrderRequest;
        createOrderRequest.setHeader("carAsyncToken", asyncToken);
        MapiClient.sendRequest(this, createOrderRequest, new MapiCallback<HttpMapiResponse<CreateTOrderResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<CreateTOrderResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10854, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (response == null || response.getContent() == null) {
                    return false;
                }
                CreateTOrderResponse result = response.getContent();
                // createStatus 0 is handled as success; the order id is stored even when the view
                // has since gone.
                if (result.getCreateStatus() == 0) {
                    canCreateOrder = true;
                    orderId = result.getOrderId();
                    if (!isViewAttached()) {
                        return false;
                    }

                    if (!((BaseFragment) getView()).isAdded()) {
                        return false;
                    }

                    createOrderResponse = result;

                    // An empty poll response and a cleared orderDispatched let dispatchOrder run
                    // again for the new order.
                    setRollOrderResponse(new TCarRollOrderResponse());
                    orderDispatched = false;
                    dispatchOrder();
                } else {
                    // Any other createStatus shows the server message when it has one and leaves
                    // orderId empty.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        SnackBarHelper.showText(mContext, result.getMessage(), true);
                    }

                }
                return false;
            }

            @Override
            public boolean onError(boolean readCache, Object request) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                        new Byte(readCache ? (byte) 1 : (byte) 0), request
                }, this, changeQuickRedirect, false, 10855, new Class[]{
                        Boolean.TYPE, Object.class
                }, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Cached reads leave the flag alone; for network errors a 408 code keeps the token
                // and any other code allows a new one. request is cast to HttpMapiResponse to read
                // that code.
                if (!readCache) {
                    if (((HttpMapiResponse) request).getCode() == 408) {
                        // 超时时沿用原token重新下单
                        canCreateOrder = false;
                    } else {
                        canCreateOrder = true;
                    }
                }

                if (isViewAttached()) {
                    // The overlay refresh goes through the fragment's own roll order presenter,
                    // not through this object.
                    dispatchFragment.getRollOrderPresenter().refreshOverlays();
                }

                return false;
            }

            // Unlike the poll, this request asks the client to handle errors and to show loading.
            @Override
            public boolean needHandleError() {
                return true;
            }

            @Override
            public boolean needShowLoading() {
                return true;
            }


        });
    }

    /**
     * 开始定时器
     */
    public void startCountDownTimer() {
        // Returns while a countdown already exists, so repeated calls never stack timers.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10846, new Class[0], Void.TYPE).isSupported || countDownTimer != null) {
            return;
        }

        // Countdown seconds are chosen in this order. With orderFlag 3 it uses the create
        // response's countDownSec string, or 120 if that is empty. Otherwise it uses the poll's
        // countDownSec when positive, then the configured taxi countdown when positive, else 120.
        // Example: a poll countDownSec of 0 and a config of 90 give 90, so the timer runs 90000 ms
        // with 1000 ms ticks.
        long dateline = 120;
        if (getRollOrderResponse() != null) {
            if (createOrderResponse != null && createOrderResponse.orderFlag == 3) {
                dateline = TextUtils.isEmpty(createOrderResponse.countDownSec) ? 120 : Long.parseLong(createOrderResponse.countDownSec);
            } else {
                if (getRollOrderResponse().countDownSec <= 0) {
                    if (RuleConfig.getInstance().getTaxiCountDownSec() > 0) {
                        dateline = RuleConfig.getInstance().getTaxiCountDownSec();
                    } else {
                        dateline = 120;
                    }

                } else {
                    dateline = getRollOrderResponse().countDownSec;
                }
            }
        } else {
            if (RuleConfig.getInstance().getTaxiCountDownSec() > 0) {
                dateline = RuleConfig.getInstance().getTaxiCountDownSec();
            } else {
                dateline = 120;
            }
        }

        countDownTimer = new RollOrderTimers.DispatchCountDownTimer(dispatchFragment, dateline * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * 开始轮询定时器
     */
    public void startRollOrderTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getRollOrderResponse() == null || rollOrderTimer != null) {
            return;
        }

        // Configured poll interval in seconds; 0 falls back to 9, giving a poll every 9000 ms.
        int interval = RuleConfig.getInstance().getTaxiDispatchQueryInterval();
        if (interval == 0) {
            //设置默认的间隔时间
            Logger.d("rollOrderZero ==interval " + interval + "ROLL_ORDER_TIME" + 60 * 60);
            interval = 9;
        }

        // The timer lasts 3600000 ms, one hour; at its end RollOrderTimer polls once more and
        // cancels itself.
        rollOrderTimer = new RollOrderTimers.RollOrderTimer(dispatchFragment, 3600000L, interval * 1000);
        rollOrderTimer.start();
    }

    /**
     * 清空定时器
     */
    public void cancelCountDownTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10848, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Cancelling and nulling together let startCountDownTimer build a new timer later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 清除轮询定时器
     */
    public void cancelRollOrderTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (rollOrderTimer != null) {
            Logger.i("cancelRollOrderDownTimer call");
            rollOrderTimer.cancel();
            rollOrderTimer = null;
        }
    }

    /**
     * 恢复派单状态
     */
    public void resumeRollOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10850, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Needs an attached view; dispatchOrder does nothing if it already ran for this order.
        if (!isViewAttached() || getRollOrderResponse() == null) {
            return;
        }

        dispatchOrder();

        // A resume polls only when allotResult is not 0; the failure paths store 0, so a failed
        // order is not polled again here.
        if (getRollOrderResponse().allotResult != 0) {
            rollOrder();
        }

    }

    public void dispatchOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // orderDispatched makes the rest of this method run once per order.
        if (orderDispatched) {
            return;
        }

        // orderFlag 3 shows a local failure and never polls; any other value, or no create
        // response, starts polling.
        if (createOrderResponse != null && createOrderResponse.orderFlag == 3) {
            showCreateFailure(createOrderResponse);
        } else {
            rollOrder();
        }

        // When the card is visible and the order is not flagged 3, the UI is switched through
        // updateOrderStatus with code 2.
        if (((RollOrderView) getView()).isCardVisible()) {
            if (createOrderResponse == null || createOrderResponse.orderFlag != 3) {
                updateOrderStatus(2);
            }
        }

        orderDispatched = true;
    }

    /**
     * Builds a failure response with allotResult 0, the failure title, and the server's
     * orderFlagDesc or the no-car text. It stores this response, disables cancel on the card, and
     * dispatches it like a poll result.
     */
    private void showCreateFailure(CreateTOrderResponse response) {

        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10852, new Class[]{CreateTOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mContext == null || !isViewAttached()) {
            return;
        }

        TCarRollOrderResponse rollOrderResponse = new TCarRollOrderResponse();
        setRollOrderResponse(rollOrderResponse);
        ((RollOrderView) getView()).getDispatchCard().setAllowCancel(false);

        rollOrderResponse.orderTypeDesc = mContext.getString(R.string.tcar_dispatch_failure_title);
        rollOrderResponse.allotResult = 0;
        rollOrderResponse.orderStatusDesc = TextUtils.isEmpty(response.orderFlagDesc) ? mContext.getString(R.string.roll_no_car) : response.orderFlagDesc;

        refreshOrderStatus(rollOrderResponse);
    }
}
