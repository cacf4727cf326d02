/*
 * Shows a trip order's fee breakdown and lets the rider pick a coupon, open the fee rules page and
 * pay. onCreate reads the order, coupon and price data from the launching intent, registers a
 * receiver for the pay-success broadcast and calls initContent, which starts a FeeLoader with the
 * order id and the current coupon id. The public static helpers take the activity as their first
 * argument and read or write its private fields, so code outside the class can store the loaded
 * FeeDetail and redraw the sub title, car info, fee and pay rows, descriptions and pay button from
 * it. Picking a coupon or returning from the appraise screen runs initContent again.
 * finishWithResult returns the chosen coupon id to the caller for some order statuses.
 */
package com.ixratia.ucar.activity.trip;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.myuser.pay.PayNowActivity;
import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.CancelCallback;
import unnamed.CouponListClickListener;
import unnamed.ConfirmCallback;
import unnamed.CouponInfo;
import unnamed.CouponList;
import unnamed.CouponLoader;
import unnamed.CouponRequest;
import unnamed.CancelRequest;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.FeeDetail;
import unnamed.FeeItem;
import unnamed.FeeLoadCallback;
import unnamed.FeeLoader;
import unnamed.FeeNoteClickListener;
import unnamed.OrderDetail;
import unnamed.PayCallback;
import unnamed.PaySuccessReceiver;
import unnamed.SpanUtil;
import unnamed.TaskRequest;
import unnamed.TraceAspect;
import unnamed.CryptoUtils;

/**
 * One onClick serves the back title, fee rules, sub title and pay button; the last two get this
 * listener only when the render helpers show them.
 */
public class TripFeeDetailActivity extends BaseActivity implements View.OnClickListener {
    private String orderId = "";
    private String orderTime;
    private String cityId;
    private String carId;
    private String serviceId;
    /**
     * The coupon currently applied: sent with every fee load and with the pay request, and
     * replaced when a coupon comes back from the coupon list.
     */
    private String cashCouponId = "";
    /**
     * The coupon id passed in at launch; it only goes into the coupon request as initCouponId and
     * never changes here.
     */
    private String initialCouponId = "";
    private double originalPrice;
    private FeeDetail feeDetail;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as this
     * screen.
     */
    private BroadcastReceiver payReceiver;
    private LinearLayout feeItemsContainer;
    private LinearLayout feeItemsContainer2;
    private LinearLayout topDescContainer;
    private LinearLayout bottomDescContainer;
    private CancelRequest payTask;
    /**
     * Written only through setCancelTask and read only through getCancelTask; nothing in this
     * class starts it.
     */
    private TaskRequest cancelTask;
    private CouponRequest couponRequest;
    private FeeLoader feeLoader;
    private CouponLoader couponLoader;
    private AlertDialog confirmDialog;
    private OrderDetail orderDetail;
    /**
     * Comes from the intent and defaults to false, which hides the pay button and keeps the coupon
     * row from being clickable.
     */
    private boolean showPayButton;
    /**
     * Set only by markCouponDismissed and never reset here; once true it hides the pay button and
     * the clickable coupon row on every later redraw.
     */
    private boolean couponDismissed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_detail_fee_detail);

        // Registered before the first load so a pay-success broadcast is not missed while fees are
        // loading.
        payReceiver = new PaySuccessReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixratia.ucar.recharge.paysuccess");
        context.registerReceiver(payReceiver, intentFilter);

        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetailEntry");

        orderId = getIntent().getStringExtra("orderId");
        cityId = getIntent().getStringExtra("cityId");
        carId = getIntent().getStringExtra("carId");
        serviceId = getIntent().getStringExtra("serviceId");
        // The extra keys are spelled "cashCoupoId" and "cashCoupoIdInit"; the caller must use the
        // same spelling or both ids come back null.
        cashCouponId = getIntent().getStringExtra("cashCoupoId");
        initialCouponId = getIntent().getStringExtra("cashCoupoIdInit");
        // Defaults to 0.0 when absent and is only forwarded into the coupon request.
        originalPrice = getIntent().getDoubleExtra("originalPrice", 0.0d);
        orderTime = getIntent().getStringExtra("orderTime");
        showPayButton = getIntent().getBooleanExtra("isShowPayButton", false);

        topDescContainer = (LinearLayout) findViewById(R.id.order_detail_fee_top_desc);
        bottomDescContainer = (LinearLayout) findViewById(R.id.order_detail_fee_bottom_desc);
        feeItemsContainer = (LinearLayout) findViewById(R.id.order_detail_fee_item);
        feeItemsContainer2 = (LinearLayout) findViewById(R.id.order_detail_fee_item_2);

        initTitle(R.string.flight_price_detail);
        findViewById(R.id.back_title).setOnClickListener(this);
        findViewById(R.id.fee_rules).setOnClickListener(this);
        // The render helpers write into the container fields, so the containers are looked up
        // before the first load starts.
        initContent();
    }

    private void initContent() {
        // A new loader is built on each call and carries only orderId and the present
        // cashCouponId, so a coupon change made in onActivityResult is reflected in the next load.
        feeLoader = new FeeLoader(context);
        feeLoader.params.clear();
        feeLoader.params.put("orderId", orderId);
        feeLoader.params.put("cashCouponId", cashCouponId);
        feeLoader.execute(new FeeLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        // The join point is built before the switch so the finally block can pass it to the
        // tracking call even if a case throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.back_title:
                    // The result is set before finish so the caller receives the coupon extra.
                    finishWithResult();
                    finish();
                    break;
                case R.id.sub_title:
                    if (feeDetail != null && feeDetail.showSubTitle) {
                        // With a tip of "A\nB\nC" the dialog gets "A" as title and "B" as message
                        // and ignores the rest; a tip with no line break falls back to the string
                        // resources.
                        String[] strings = feeDetail.subTitleTip.split("\n");
                        DialogParams params;
                        if (strings.length >= 2) {
                            params = DialogParams.create(strings[0], strings[1], getString(R.string.make_sure), getString(R.string.cancel));
                        } else {
                            params = DialogParams.create(getString(R.string.pls_check),
                                    getString(R.string.contact_you), getString(R.string.make_sure), getString(R.string.cancel));
                        }
                        // Kept in a field so outside code can reach the dialog through
                        // getConfirmDialog.
                        confirmDialog = new DialogBuilder().show(context, params, new ConfirmCallback(this));
                    }
                    break;
                case R.id.fee_rules:
                    // The key query parameter is priceNoteKey turned to a string and passed
                    // through CryptoUtils.encrypt; the page opens in MyuserShareActivity with the
                    // fee rules title.
                    String url = PilotApp.getWebBaseUrl() + "/app/priceNote" + "?from=app" + "&key=" + CryptoUtils.encrypt(
                            String.valueOf(orderDetail.priceNoteKey), "YOUR_PRICE_NOTE_KEY");
                    Intent intent1 = new Intent(TripFeeDetailActivity.this, MyuserShareActivity.class);
                    intent1.putExtra("forwardurl", url);
                    intent1.putExtra("title", TripFeeDetailActivity.this.getResources().getString(R.string.fee_rules_detail));
                    TripFeeDetailActivity.this.startActivity(intent1);
                    break;
                case R.id.confirm_pay:
                    // Each tap makes a new request with the order id and the coupon currently
                    // applied, and stores it where getPayTask can read it.
                    payTask = new CancelRequest(context);
                    payTask.setParams(orderId, cashCouponId);
                    payTask.execute(new PayCallback(this));
                    break;
                default:
                    break;
            }
        } finally {
            // click tracking advice
            TraceAspect.aspectOf();
            TraceAspect.afterClick(joinPoint);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        // The result is set before super.onBackPressed finishes the activity, matching the back
        // title path.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10355 is the request code used by openCouponList.
        if (resultCode == RESULT_OK && requestCode == 10355) {
            if (data == null) {
                cashCouponId = "";
                initContent();
            } else {
                // Here the extra holds a CouponInfo, while finishWithResult writes the same key as
                // a plain id string.
                CouponInfo item = (CouponInfo) data.getSerializableExtra("select_coupon");
                cashCouponId = item.cashCouponId;
                initContent();
            }
        }

        // 10109 is the request code used by openAppraiseOrReload; coming back from that screen
        // reloads the fees.
        if (resultCode == RESULT_OK && requestCode == 10109) {
            initContent();
        }
    }

    /**
     * Does nothing when orderDetail is null. A status in the listed set (for example 7300) reloads
     * the fees; any other (for example 3210) opens AppraiseDriverActivity for a result.
     */
    public final void openAppraiseOrReload() {
        boolean allowAppraise = false;
        if (orderDetail != null) {
            if (orderDetail != null && orderDetail.status != 7300
                    && orderDetail.status != 7110
                    && orderDetail.status != 7111
                    && orderDetail.status != 7100
                    && orderDetail.status != 7120
                    && orderDetail.status != 7121) {
                allowAppraise = true;
            }

            if (allowAppraise) {
                Intent intent = new Intent(context, AppraiseDriverActivity.class);
                intent.putExtra("orderDetailEntry", orderDetail);
                TripFeeDetailActivity.this.startActivityForResult(intent, 10109);
            } else {
                initContent();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against a receiver that was never assigned.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
        super.onDestroy();
    }

    /**
     * Always reports RESULT_OK; the select_coupon extra is added only when orderDetail has one of
     * the eight listed statuses, so for others the caller gets an empty intent.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (orderDetail != null && (orderDetail.status == 3210 || orderDetail.status == 3211 || orderDetail.status == 3220 ||
                orderDetail.status == 3221 || orderDetail.status == 7110 || orderDetail.status == 7111 ||
                orderDetail.status == 7120 || orderDetail.status == 7121)) {
            intent.putExtra("select_coupon", cashCouponId);
        }
        setResult(RESULT_OK, intent);
    }


    /**
     * Static description of the onClick signature, built once in the static block below and used
     * to make the join point on each click.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    static {
        Factory factory = new Factory("TripFeeDetailActivity.java", TripFeeDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.trip.TripFeeDetailActivity", "android.view.View", "v",
                "", "void"), 441);
    }

    /**
     * Returns the stored value so the caller can assign and use it in one expression.
     */
    public static FeeDetail setFeeDetail(TripFeeDetailActivity activity, FeeDetail detail) {
        activity.feeDetail = detail;
        return detail;
    }

    public static TaskRequest setCancelTask(TripFeeDetailActivity activity, TaskRequest task) {
        activity.cancelTask = task;
        return task;
    }

    /**
     * The int amount is turned into a string, so 25 is sent as "25"; rechargeType is fixed at 104.
     */
    public static void openPayNow(TripFeeDetailActivity activity, int amount, String orderId, String reason) {
        String mAmount = String.valueOf(amount);
        Bundle bundle = new Bundle();
        bundle.putString("amount", mAmount);
        bundle.putString("orderId", orderId);
        bundle.putInt("rechargeType", 104);
        bundle.putString("reason", reason);
        Intent intent = new Intent(activity.context, PayNowActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * A null list opens nothing. The current coupon id and the stored coupon request travel with
     * it so the list can mark the active choice; the result returns under code 10355.
     */
    public static void openCouponList(TripFeeDetailActivity activity, CouponList couponList) {
        if (couponList != null) {
            Intent i = new Intent(activity.context, TripPayCoupons.class);
            i.putExtra("total_entry", couponList);
            i.putExtra("coupon_request", activity.couponRequest);
            i.putExtra("showAnim", true);
            i.putExtra("currentCouponId", activity.cashCouponId);
            activity.startActivityForResult(i, 10355);
            activity.overridePendingTransition(R.anim.coupon_list_anim1, R.anim.coupon_list_anim3);
        }
    }

    /**
     * True only when the order needs paying, payType is 2 and it is not yet paid.
     */
    public static boolean isOrderWaitingPay(TripFeeDetailActivity activity) {
        return activity.orderDetail != null && activity.orderDetail.needPay && activity.orderDetail.payType == 2 && !activity.orderDetail.paid;
    }

    public static void reloadContent(TripFeeDetailActivity activity) {
        activity.initContent();
    }

    public static FeeLoader getFeeLoader(TripFeeDetailActivity activity) {
        return activity.feeLoader;
    }

    public static FeeDetail getFeeDetail(TripFeeDetailActivity activity) {
        return activity.feeDetail;
    }

    /**
     * Like the other render helpers, this reads feeDetail without a null check, so setFeeDetail
     * must have run first.
     */
    public static void showSubTitle(TripFeeDetailActivity activity) {
        if (activity.feeDetail.showSubTitle) {
            TextView tv = (TextView) activity.findViewById(R.id.sub_title);
            tv.setVisibility(View.VISIBLE);
            tv.setText(activity.feeDetail.subTitle);
            tv.setOnClickListener(activity);
        } else {
            ((TextView) activity.findViewById(R.id.sub_title)).setVisibility(View.GONE);
        }
    }

    public static void showCarInfo(TripFeeDetailActivity activity) {
        TextView carTypeTv = (TextView) activity.findViewById(R.id.car_type);
        TextView carType = (TextView) activity.findViewById(R.id.car_price_desc);
        carTypeTv.setText(activity.feeDetail.carType);
        carType.setText(activity.feeDetail.carPriceDesc);
    }

    /**
     * Old rows are removed first because each reload renders the list again and would otherwise
     * append duplicates.
     */
    public static void showFeeItems(TripFeeDetailActivity activity) {
        if (activity.feeItemsContainer != null && activity.feeItemsContainer.getChildCount() > 0) {
            activity.feeItemsContainer.removeAllViews();
            activity.feeItemsContainer.invalidate();
        }

        if (activity.feeDetail.feeItems.size() > 0) {
            for (int i = 0; i < activity.feeDetail.feeItems.size(); i++) {
                View v = LayoutInflater.from(activity).inflate(R.layout.trip_detail_cost_layout, null);
                activity.feeItemsContainer.addView(v);

                FeeItem model = activity.feeDetail.feeItems.get(i);
                TextView title = (TextView) v.findViewById(R.id.fee_title);
                TextView value = (TextView) v.findViewById(R.id.fee_value);

                ImageView note = (ImageView) v.findViewById(R.id.note);
                // The listener is attached to every row, but the note icon shows only when
                // noteText is non-empty.
                note.setOnClickListener(new FeeNoteClickListener(activity, model));
                title.setText(model.name);
                value.setText(model.value);
                if (!TextUtils.isEmpty(model.noteText)) {
                    note.setVisibility(View.VISIBLE);
                } else {
                    note.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Clears and rebuilds the pay rows; the coupon row becomes a clickable layout only under the
     * same conditions that make the pay button visible in updatePayButton's first test.
     */
    public static void showPayItems(final TripFeeDetailActivity activity) {
        if (activity.feeItemsContainer2 != null && activity.feeItemsContainer2.getChildCount() > 0) {
            activity.feeItemsContainer2.removeAllViews();
            activity.feeItemsContainer2.invalidate();
        }

        if (activity.feeDetail.payItems.size() > 0) {
            for (int i = 0; i < activity.feeDetail.payItems.size(); i++) {
                View v;
                // Any other coupon row, and every non-coupon row, uses the plain layout with no
                // click handler.
                if (activity.feeDetail.payItems.get(i).type.equals("couponList") && activity.showPayButton
                        && activity.feeDetail.payLocked == false && activity.feeDetail.amount >= 0 && !activity.couponDismissed) {
                    v = LayoutInflater.from(activity).inflate(R.layout.trip_detail_cost_layout3,
                            null);
                    v.setOnClickListener(new CouponListClickListener(activity));
                } else {
                    v = LayoutInflater.from(activity).inflate(R.layout.trip_detail_cost_layout2,
                            null);
                }
                activity.feeItemsContainer2.addView(v);

                final FeeItem model = activity.feeDetail.payItems.get(i);
                TextView title = (TextView) v.findViewById(R.id.fee_title);
                final TextView value = (TextView) v.findViewById(R.id.fee_value);
                // Only the last pay row is styled in red and in larger text, and only when paying
                // is still offered.
                if (i == activity.feeDetail.payItems.size() - 1) {
                    if (activity.showPayButton && activity.feeDetail.amount >= 0
                            && !activity.couponDismissed) {
                        title.setTextColor(activity.getResources().getColor(R.color.common_color_eight_ff4444));
                        value.setTextColor(activity.getResources().getColor(R.color.common_color_eight_ff4444));
                        value.setTextSize(0, activity.getResources().getDimension(R.dimen.dd_dimen_34px));
                    }
                }

                if (activity.feeDetail.payItems.get(i).type.equals("couponList")) {
                    title.setText(model.name);
                    String str = model.value;
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    // colors the text before an opening parenthesis
                    for (int j = 0; j < str.length(); j++) {
                        if (Character.toString(str.charAt(j)).equals("（") || Character.toString(str.charAt(j)).equals("(")) {
                            SpanUtil.setForegroundColor(style, activity.context.getResources().getColor(R.color.color_ff4444), 0, j);
                        }
                    }
                    value.setText(style);
                } else {
                    title.setText(model.name);
                    value.setText(model.value);
                }
            }
        }
    }

    /**
     * The label changes only for the eight listed statuses; any other status keeps whatever text
     * the button already has.
     */
    public static void updatePayButton(TripFeeDetailActivity activity) {
        TextView payButton = (TextView) activity.findViewById(R.id.confirm_pay);
        if (activity.feeDetail.status == 3210 || activity.feeDetail.status == 3220
                || activity.feeDetail.status == 7110 || activity.feeDetail.status == 7120) {
            payButton.setText(activity.getString(R.string.trip_pay_confirm));
        } else if (activity.feeDetail.status == 3211 || activity.feeDetail.status == 3221
                || activity.feeDetail.status == 7111 || activity.feeDetail.status == 7121) {
            payButton.setText(activity.getString(R.string.trip_pay_now));
        }

        // This visibility can be overridden by the block below.
        if (activity.showPayButton && !activity.feeDetail.payLocked && activity.feeDetail.amount >= 0 && !activity.couponDismissed) {
            payButton.setVisibility(View.VISIBLE);
            payButton.setOnClickListener(activity);
        } else {
            payButton.setVisibility(View.GONE);
        }

        // Example: with showPayButton true, payLocked true, needPay true, payType 2 and paid
        // false, the first test hides the button and this branch shows it again; with needPay
        // true, payType 1 and paid false, no branch matches and the first result stands.
        if (activity.showPayButton && !activity.couponDismissed) {
            if (activity.feeDetail.needPay == true && activity.feeDetail.payType == 2 && activity.feeDetail.paid == false) {
                payButton.setVisibility(View.VISIBLE);
            } else if (activity.feeDetail.needPay == true && activity.feeDetail.payType == 2 && activity.feeDetail.paid == true) {
                payButton.setVisibility(View.GONE);
            } else if (activity.feeDetail.needPay == true && activity.feeDetail.payType == 1 && activity.feeDetail.paid == true) {
                payButton.setVisibility(View.VISIBLE);
            }
        } else {
            payButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each string in topDescList becomes one inflated row in the top container.
     */
    public static void showTopDesc(TripFeeDetailActivity activity) {
        if (activity.topDescContainer != null && activity.topDescContainer.getChildCount() > 0) {
            activity.topDescContainer.removeAllViews();
            activity.topDescContainer.invalidate();
        }

        // An empty list hides the container, and a later non-empty load shows it again.
        if (activity.feeDetail.topDescList.size() > 0) {
            activity.topDescContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < activity.feeDetail.topDescList.size(); i++) {
                View v = LayoutInflater.from(activity).inflate(R.layout.trip_detail_cost__topdesc_layout,
                        null);
                activity.topDescContainer.addView(v);

                String bean = activity.feeDetail.topDescList.get(i);
                TextView coentent = (TextView) v.findViewById(R.id.content);
                coentent.setText(bean);
            }
        } else {
            activity.topDescContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rows are inflated from bottomDescList in list order.
     */
    public static void showBottomDesc(TripFeeDetailActivity activity) {
        if (activity.bottomDescContainer != null && activity.bottomDescContainer.getChildCount() > 0) {
            activity.bottomDescContainer.removeAllViews();
            activity.bottomDescContainer.invalidate();
        }

        // Same rule as the top list: empty hides, and non-empty shows it again.
        if (activity.feeDetail.bottomDescList.size() > 0) {
            activity.bottomDescContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < activity.feeDetail.bottomDescList.size(); i++) {
                View v = LayoutInflater.from(activity).inflate(R.layout.trip_detail_cost__bottomdesc_layout, null);
                activity.bottomDescContainer.addView(v);

                String bean = activity.feeDetail.bottomDescList.get(i);
                TextView coentent = (TextView) v.findViewById(R.id.content);
                coentent.setText(bean);
            }
        } else {
            activity.bottomDescContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty payDesc hides the view; otherwise the text is shown.
     */
    public static void showPayDesc(TripFeeDetailActivity activity) {
        TextView payDesc = (TextView) activity.findViewById(R.id.trip_pay_desc);
        if (TextUtils.isEmpty(activity.feeDetail.payDesc)) {
            payDesc.setVisibility(View.GONE);
        } else {
            payDesc.setVisibility(View.VISIBLE);
            payDesc.setText(activity.feeDetail.payDesc);
        }
    }

    /**
     * Builds a fresh request from the ids captured in onCreate and keeps it in couponRequest,
     * which openCouponList later passes to the coupon list.
     */
    public static void loadCoupons(TripFeeDetailActivity activity) {
        activity.couponRequest = new CouponRequest();
        activity.couponRequest.cityId = activity.cityId;
        activity.couponRequest.carId = activity.carId;
        activity.couponRequest.serviceId = activity.serviceId;
        // Always asks for the first page of 15 coupons.
        activity.couponRequest.pageIndex = 1;
        activity.couponRequest.pageSize = 15;
        activity.couponRequest.requestType = "2";
        activity.couponRequest.requestType = "2";
        activity.couponRequest.initCouponId = activity.initialCouponId;
        activity.couponRequest.originalPrice = activity.originalPrice;
        activity.couponRequest.orderTime = activity.orderTime;
        activity.couponRequest.orderId = activity.orderId;
        CouponRequest cp = activity.couponRequest;
        activity.couponLoader = new CouponLoader(activity.context);
        activity.couponLoader.setRequest(cp);
        // Kept in a field so getCouponLoader can reach the running loader.
        activity.couponLoader.execute(new CancelCallback(activity));
    }

    public static CouponLoader getCouponLoader(TripFeeDetailActivity activity) {
        return activity.couponLoader;
    }

    public static CancelRequest getPayTask(TripFeeDetailActivity activity) {
        return activity.payTask;
    }

    public static String getOrderId(TripFeeDetailActivity activity) {
        return activity.orderId;
    }

    /**
     * Always returns true; the flag takes effect at the next redraw of the pay rows and button.
     */
    public static boolean markCouponDismissed(TripFeeDetailActivity activity) {
        activity.couponDismissed = true;
        return true;
    }

    public static AlertDialog getConfirmDialog(TripFeeDetailActivity activity) {
        return activity.confirmDialog;
    }

    public static TaskRequest getCancelTask(TripFeeDetailActivity activity) {
        return activity.cancelTask;
    }

    /**
     * Hides the sub title whatever showSubTitle says; showSubTitle can make it visible again on a
     * later load.
     */
    public static void hideSubTitle(TripFeeDetailActivity activity) {
        TextView suv = (TextView) activity.findViewById(R.id.sub_title);
        suv.setVisibility(View.GONE);
    }
}
