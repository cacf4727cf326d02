/*
 * Runs the payment screen for one order. onCreate reads orderId, type and a time limit in seconds
 * from the launching Intent, counts that limit down on the confirm button, and requests the
 * order's details again on every initViews call. The static set, get and show methods take the
 * activity as an argument and read or write its private fields, which gives outside classes, such
 * as the listeners and callbacks built here with this, a way in. Closing goes through EventBus: an
 * ActivityCloseEvent posted on back press, or on resume once timeLimit is 0, reaches
 * onEventMainThread, which finishes. Registration happens in onCreate and ends in onDestroy.
 */
package com.ixratia.ucar.activity.trip;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.PayMethodAdapter;
import unnamed.CountdownFinishListener;
import unnamed.ItemClickListener;
import unnamed.BackClickListener;
import unnamed.OrderDetailCallback;
import unnamed.CreditTipClickListener;
import unnamed.CreditCardClickListener;
import unnamed.PaymentInfoCallback;
import unnamed.PromotionResponse;
import unnamed.PromoInfo;
import unnamed.PayMethod;
import unnamed.ActivityCloseEvent;
import unnamed.AdManager;
import unnamed.ClickGuard;
import unnamed.CountdownTimer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.OrderDetail;
import unnamed.OrderDetailRequest;
import unnamed.TraceAspect;
import unnamed.UserDetailEntry;
import unnamed.UserDetailRequest;

public class CheckoutActivity extends BaseActivity implements android.view.View.OnClickListener {
    /**
     * Built once in the static block; onClick wraps it in a per-call JoinPoint that it hands to
     * TraceAspect.afterClick.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Static, so every instance shares it: true from class load and in onResume, false in onPause.
     */
    public static boolean isResumed;
    private TextView confirmButton;
    private TextView creditCardButton;
    private TextView creditCardTip;
    private IntentFilter filter;
    private PayMethodAdapter adapter;
    private ArrayList<Integer> closePathList;
    private TextView orderStatusText;
    private TextView orderTypeText;
    private CountdownTimer countdownTimer;
    private ListView orderListView;
    
    private String orderId;
    private OrderDetail orderDetail;
    /**
     * In seconds: onCreate multiplies it by 1000 for the CountdownTimer, and onResume treats 0 as
     * the signal to close.
     */
    private int timeLimit;
    private BroadcastReceiver statusReceiver;
    
    private UserDetailEntry checkoutInfo;
    
    /**
     * Read from the "type" extra, or -1 when the extra is absent.
     */
    private int type;
    
    public CheckoutActivity() {
        super();
        this.closePathList = new ArrayList<>();
    }

    // join point used to trace executions of onClick
    static
    {
       Factory factory = new Factory("CheckoutActivity.java", CheckoutActivity.class);
       onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.trip.CheckoutActivity", "android.view.View", "v", "", "void"), 221);
       isResumed = true;
    }

    /**
     * Returns the value it assigns so callers can use it inline. The running countdown keeps its
     * start value, but a value of 0 set here makes the next onResume close the screen.
     */
    public static int setTimeLimit(CheckoutActivity activity, int timeLimit) {
        activity.timeLimit = timeLimit;
        return timeLimit;
    }

    public static PayMethodAdapter getAdapter(CheckoutActivity activity) {
        return activity.adapter;
    }

    /**
     * onDestroy unregisters any non-null receiver stored here, so only a receiver registered with
     * this activity belongs here; unregisterReceiver throws for one that is not.
     */
    public static BroadcastReceiver setStatusReceiver(CheckoutActivity activity, BroadcastReceiver receiver) {
        activity.statusReceiver = receiver;
        return receiver;
    }

    public static OrderDetail setOrderDetail(CheckoutActivity activity, OrderDetail orderDetail) {
        activity.orderDetail = orderDetail;
        return orderDetail;
    }

    public static UserDetailEntry setCheckoutInfo(CheckoutActivity activity, UserDetailEntry checkoutInfo) {
        activity.checkoutInfo = checkoutInfo;
        return checkoutInfo;
    }

    public static OrderDetail getOrderDetail(CheckoutActivity activity) {
        return activity.orderDetail;
    }

    public static String getOrderId(CheckoutActivity activity) {
        return activity.orderId;
    }

    // shows the credit card entry unless the order's credit card state is 0 or 2
    public static void showCreditCard(CheckoutActivity activity) {
        if (activity.orderDetail.creditCardStatus != 2 && activity.orderDetail.creditCardStatus != 0) {
            activity.creditCardButton.setText(activity.orderDetail.creditCardText);
            activity.creditCardButton.setVisibility(View.VISIBLE);
            activity.creditCardTip.setText(activity.orderDetail.creditCardTip);
            activity.creditCardTip.setVisibility(View.VISIBLE);
        } else {
            activity.creditCardButton.setVisibility(View.GONE);
        }
        // The click listener is attached in both branches, so it is set even while the button is
        // hidden. In the else branch the tip keeps whatever visibility it already had.
        activity.creditCardButton.setOnClickListener(new CreditCardClickListener(activity));
    }

    public static void showOrderDetail(CheckoutActivity activity) {
        activity.orderStatusText.setText(activity.getString(R.string.rmb_fuhao) + activity.orderDetail.amount);
        if (activity.orderDetail != null) {
            // Clearing first keeps repeated calls from stacking entries. A null or empty
            // payMethods list leaves the adapter empty.
            activity.adapter.clearItems();
            ArrayList<PayMethod> list = activity.orderDetail.payMethods;
            if (list != null && list.size() > 0) {
                activity.adapter.addItems(list);
            }
        }
    }

    public static IntentFilter getFilter(CheckoutActivity activity) {
        return activity.filter;
    }

    public static BroadcastReceiver getStatusReceiver(CheckoutActivity activity) {
        return activity.statusReceiver;
    }

    public static int getType(CheckoutActivity activity) {
        return activity.type;
    }

    public static UserDetailEntry getCheckoutInfo(CheckoutActivity activity) {
        return activity.checkoutInfo;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters: the adapter must exist before initViews binds it to the list, and
        // initViews must assign confirmButton before the CountdownTimer uses it.
        super.onCreate(bundle);
        setContentView(R.layout.checkout_layout);
        initTitle(R.string.myuser_recharge_title);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", -1);
        timeLimit = getIntent().getIntExtra("time", 30);
        adapter = new PayMethodAdapter(context);
        initViews();
        CountdownFinishListener finishListener = new CountdownFinishListener(this);
        // With no "time" extra the limit is 30, so the timer runs for 30 * 1000 = 30000 ms.
        countdownTimer = new CountdownTimer(context, timeLimit * 1000, confirmButton, finishListener);
        countdownTimer.start();
        filter = new IntentFilter();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Both credit card views start out invisible on each resume and wait for showCreditCard to
        // reveal them. initViews then sends a fresh detail request, so the first launch sends one
        // from onCreate and one from here.
        creditCardButton.setVisibility(View.INVISIBLE);
        creditCardTip.setVisibility(View.INVISIBLE);
        initViews();
        // Sets RESULT_OK first so the result is in place when this activity's onEventMainThread
        // finishes it in answer to the posted event.
        if (timeLimit == 0) {
            setResult(Activity.RESULT_OK);
            EventBus.getDefault().post(new ActivityCloseEvent());
        }
    }
    
    @Override
    protected void onDestroy() {
        if (statusReceiver != null) unregisterReceiver(statusReceiver);
        // Cancelling stops the finish listener from firing after the activity is gone.
        countdownTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * Finishes on an ActivityCloseEvent, the same type onResume and onBackPressed pass to
     * EventBus.getDefault().post.
     */
    public void onEventMainThread(ActivityCloseEvent event) {
        finish();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }
       
    /**
     * Looks up every view again, rebinds the adapter and listeners, and starts a detail load on
     * each call. It then shows the first promo of popup 12 in orderTypeText only when that popup
     * exists and is enabled; otherwise it hides that view.
     */
    private void initViews() {
        orderTypeText = (TextView) findViewById(R.id.order_type_id);
        orderStatusText = (TextView) findViewById(R.id.order_status_value);
        creditCardButton = (TextView) findViewById(R.id.pay_manager_credit_card);
        creditCardTip = (TextView) findViewById(R.id.credit_card_tip);
        confirmButton = (TextView) findViewById(R.id.text_btn);
        confirmButton.setVisibility(View.VISIBLE);
        orderListView = (ListView) findViewById(R.id.listview);
        orderListView.setAdapter(adapter);
        orderListView.setOnItemClickListener(new ItemClickListener(this));
        findViewById(R.id.back_title).setOnClickListener(new BackClickListener(this));
        loadOrderDetail();
        AdManager adManager = new AdManager();
        // A missing popup counts as disabled, so the else branch hides orderTypeText.
        if ((adManager.popups.findPopup(12) == null? false : adManager.popups.findPopup(12).isEnabled())) {
            PromotionResponse promotionResponse;
            if (adManager.popups.findPopup(12) == null) {
                promotionResponse = null;
            } else {
                promotionResponse = adManager.popups.findPopup(12);
            }

            // An empty promo list returns early but leaves orderTypeText visible. The detail load
            // above has already started by then.
            if ((promotionResponse.promoList == null) || (promotionResponse.promoList.size() == 0)) {
                return;
            }

            PromoInfo promoInfo = (promotionResponse.promoList.get(0));

            if (promoInfo != null) {
                orderTypeText.setText(promoInfo.title);
                orderTypeText.setOnClickListener(new CreditTipClickListener(this, promoInfo));
            }
        } else {
            orderTypeText.setVisibility(View.GONE);
        }
    }
    
    private void loadOrderDetail() {
        // An empty OrderDetail replaces the old one before the request, so the field is non-null
        // until a response arrives. A null or empty orderId stops here without sending any
        // request.
        orderDetail = new OrderDetail();
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        
        OrderDetailRequest request = new OrderDetailRequest(context);
        String orderId = this.orderId;
        request.params.put("orderId", orderId);
        request.execute(new OrderDetailCallback(this,request));
    }
    
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // The finally block still runs on this early return, so fast repeat clicks are traced
            // too.
            if (ClickGuard.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                default: {
                    break;
                }
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.afterClick(joinPoint);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 10087 is handled.
        if (resultCode != Activity.RESULT_OK || requestCode != 10087) return;
        // A reply carrying "continue" = true reloads the order and stays on screen. A null Intent
        // or a false flag returns RESULT_OK and finishes.
        if (data != null && data.getBooleanExtra("continue", false)) {
            loadOrderDetail();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() { 
        // Set before super.onBackPressed, which finishes the activity. The event posted afterwards
        // reaches every registered ActivityCloseEvent subscriber, including this one.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        EventBus.getDefault().post(new ActivityCloseEvent());
    }
    
    /**
     * Sends a UserDetailRequest whose PaymentInfoCallback receives both this activity and the
     * request. Nothing in this class calls it.
     */
    public final void loadPaymentInfo() {
        UserDetailRequest request = new UserDetailRequest(context);
        request.execute(new PaymentInfoCallback(this,request));
    }
}
