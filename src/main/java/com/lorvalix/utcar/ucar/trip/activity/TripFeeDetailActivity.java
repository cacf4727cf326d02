/*
 * Shows the fee breakdown for one trip order passed in the launching intent, and lets the user
 * dispute the fee or open the pricing rules page. The order is read from the intent in onCreate,
 * and each onResume asks the presenter to load fee details for its orderId. The view callback
 * showTripFeeDetail only stores the entry, and showFeeItems renders every section from that stored
 * entry, so nothing is drawn until a non-null entry has been stored. A dispute click either opens
 * the dispute-progress screen or, after guard dialogs, requests dispute types; showDoubtTypes then
 * launches the dispute form for a result that triggers a reload. A payment broadcast either
 * reloads the fees or closes the screen with RESULT_OK.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import app.crypto.NativeCipher;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.fragment.PaymentFeesFragment;
import com.lorvalix.utcar.ucar.trip.mode.ActualFeeInfoEntry;
import com.lorvalix.utcar.ucar.trip.mode.CommonQuestion;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.OrderDoubtTypeEntry;
import com.lorvalix.utcar.ucar.trip.mode.OrderLatLngEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripFeeDetailEntry;
import com.lorvalix.utcar.ucar.trip.widget.DropDownTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.FeePayWayViewHelper;
import unnamed.TripDetailPresenter;
import unnamed.TripFeeView;

/**
 * 费用详情页
 *
 */
public class TripFeeDetailActivity extends BaseActivity implements View.OnClickListener,TripFeeView<TripDetailPresenter> {

    /**
     * Created lazily by getPresenter; every use goes through that method so the view is attached
     * before the first load.
     */
    private TripDetailPresenter presenter;
    private LinearLayout otherFeeLayout;
    private LinearLayout feeItemsLayout;
    private RelativeLayout feeDescLayout;
    private LinearLayout valuationLayout;
    private FeePayWayViewHelper payWayHelper;
    private LinearLayout payWayLayout;
    private LinearLayout commonQuestionLayout;
    /**
     * Registered in onCreate and unregistered in onDestroy, so payment broadcasts are handled only
     * while this activity exists.
     */
    private BroadcastReceiver payReceiver;
    /**
     * Taken from the launching intent and never reassigned; it is the source of orderId, the
     * pay-mode check in needRecharge, the start city for the rules URL and the coordinates sent to
     * the dispute form.
     */
    private OrderDetailEntry orderDetailEntry;
    private String orderId = "";
    /**
     * Read and written through isDoubtTypesLoaded and setDoubtEnabled, set from the dispute form's
     * result and cleared on back press.
     */
    private boolean tripDissent = false;
    /**
     * Holds the last dialog shown so its button callback can dismiss it; a newer dialog replaces
     * the reference.
     */
    private AlertDialog dialog;
    /**
     * Last non-null fee entry delivered by showTripFeeDetail; every bind method and both click
     * paths read it.
     */
    private TripFeeDetailEntry feeDetailEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_detail_fee_detail);
        // The receiver reads orderId only when a broadcast arrives, so registering it before
        // initOrderData is harmless.
        registerPaySuccessReceiver();
        initOrderData();
        // Must follow setContentView, because initViews looks up views in the inflated layout.
        initViews();
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(),"trip_fee");
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fymx_fyyw_show");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume too, so the fees load once on open and again each time the user
        // returns, for example from the dispute screens.
        getPresenter().loadTripFeeDetail(orderId);
    }

    private void initViews() {
        feeDescLayout = (RelativeLayout) findViewById(R.id.ll_fee_des);
        feeItemsLayout = (LinearLayout) findViewById(R.id.order_detail_fee_item);
        otherFeeLayout = (LinearLayout) findViewById(R.id.order_detail_fee_item_2);
        valuationLayout = (LinearLayout) findViewById(R.id.ll_valuation);
        commonQuestionLayout = (LinearLayout) findViewById(R.id.common_list);
        payWayLayout = (LinearLayout) findViewById(R.id.ll_fee_pay_way);
        // Must run after payWayLayout is assigned, because the helper is built around that layout.
        initPayWayView();
        initTitle(R.string.flight_price_detail);
        findViewById(R.id.back_title).setOnClickListener(this);
        findViewById(R.id.tv_valuation_rule).setOnClickListener(this);
    }

    private void initPayWayView() {
        payWayHelper = FeePayWayViewHelper.newInstance(this, payWayLayout);
    }

    private void registerPaySuccessReceiver() {
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing isEnough extra counts as false, so the screen reloads instead of
                // trying to close.
                boolean isEnough = intent.getBooleanExtra("isEnough", false);
                int payType = intent.getIntExtra("payType", -1);

                if(isEnough){
                    refreshAfterPay(payType);
                }else {
                    getPresenter().loadTripFeeDetail(orderId);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixratia.ucar.recharge.paysuccess");
        context.registerReceiver(payReceiver, filter);
    }

    private void refreshAfterPay(int payType) {
        // The delay is 0 ms unless payType is 3, which waits 2000 ms before the check below runs.
        long wait = 0;
        if (payType == 3) {
            wait = 2000;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When needRecharge holds (pay mode 4 and the user is the payer), the fees reload
                // and the screen stays open; otherwise it closes with RESULT_OK.
                if (needRecharge()) {
                    getPresenter().loadTripFeeDetail(orderId);
                } else {
                    finishWithResult();
                }
            }
        }, wait);
    }

    private void initOrderData() {
        // Expects a serializable OrderDetailEntry under the "orderDetailEntry" extra; orderId is
        // copied from it straight away.
        orderDetailEntry = (OrderDetailEntry) getIntent().getSerializableExtra("orderDetailEntry");
        orderId = orderDetailEntry.orderId;
    }

    @Override
    public void showTripFeeDetail(TripFeeDetailEntry feeDetailEntry) {
        // A null entry is ignored, so the previous details stay in place.
        if (feeDetailEntry != null) {
            this.feeDetailEntry = feeDetailEntry;
        }
    }

    @Override
    public void showFeeItems() {
        // Renders nothing until showTripFeeDetail has stored an entry; each bind step reads
        // feeDetailEntry.
        if (feeDetailEntry != null) {
            bindDoubtButton();
            bindCarType();
            bindFeeItems();
            bindOtherFees();
            bindPayWay();
            showValuation();
            bindCommonQuestions();
            feeDescLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定付款方式
     */
    private void bindPayWay() {
        payWayHelper.bind(feeDetailEntry);
    }

    /**
     * 有计价规则
     */
    private void showValuation() {
        // Shown whenever fee items render; the rules link it holds is wired in initViews.
        valuationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 常见问题解答
     */
    private void bindCommonQuestions() {
        List<CommonQuestion> list = feeDetailEntry.commonQuestions;
        // A null or empty list hides the whole common-question section. Otherwise old rows are
        // cleared first, so repeated loads do not stack duplicates.
        if (list != null && list.size() > 0) {
            ((LinearLayout) findViewById(R.id.ll_common_question)).setVisibility(View.VISIBLE);
            commonQuestionLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                boolean isDivider = true;
                // Every row except the last draws a divider; with 3 questions, rows 0 and 1 get
                // dividers and row 2 does not.
                if (i == list.size() - 1) {
                    isDivider = false;
                }
                CommonQuestion commonQuestion = list.get(i);
                String question = commonQuestion.getQuestionName();
                String answer = commonQuestion.getAnswerDesc();

                DropDownTextView dropDownTextView = new DropDownTextView(this, question, answer, isDivider);
                commonQuestionLayout.addView(dropDownTextView);
            }
        } else {
            ((LinearLayout) findViewById(R.id.ll_common_question)).setVisibility(View.GONE);
        }

    }

    private void bindDoubtButton() {
        // Only abnormalStatus 0, 1 or 2 turns the title-bar action into the dispute button; for
        // any other value this method leaves the title bar unchanged.
        if (canDoubt()) {
            ((ImageView) findViewById(R.id.more)).setVisibility(View.GONE);
            TextView doubtBtn = (TextView) findViewById(R.id.text_btn);
            doubtBtn.setVisibility(View.VISIBLE);
            doubtBtn.setText(R.string.doubt_fee);
            doubtBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fymx_fyyw_click");
                    onDoubtClick();
                }
            });
        }
    }

    private boolean canDoubt() {
        return feeDetailEntry != null && (feeDetailEntry.abnormalStatus == 0 || feeDetailEntry.abnormalStatus == 1 || feeDetailEntry.abnormalStatus == 2);
    }

    private void onDoubtClick() {
        if (feeDetailEntry != null) {
            // Status 1 or 2 opens the progress screen for an existing dispute, and status 0 goes
            // to submitDoubt. canDoubt limits the click to these three values.
            if (feeDetailEntry.abnormalStatus == 1 || feeDetailEntry.abnormalStatus == 2) {
                openDoubtProcess();
            } else {
                submitDoubt();
            }
        }
    }

    private void submitDoubt() {
        // Checks run in order: status 5200 shows the doubt_fee_finish dialog, then isOver48 shows
        // the doubt_fee_over48 dialog, and only if neither applies does the presenter load dispute
        // types for this order.
        if (feeDetailEntry.status == 5200) {
            showDialog(getString(R.string.doubt_fee_finish), R.string.doubt_action_ok);
        } else if (feeDetailEntry.isOver48) {
            showDialog(getString(R.string.doubt_fee_over48), R.string.doubt_action_ok);
        } else {
            getPresenter().loadDoubtTypes(orderId);
        }
    }

    private void openDoubtProcess() {
        Intent doubtProcessIntent = new Intent();
        // Passes the current dispute status, type, submit time and online service URL for the
        // progress screen to display.
        doubtProcessIntent.putExtra("doubtstatus", feeDetailEntry.abnormalStatus);
        doubtProcessIntent.putExtra("feedoubt", feeDetailEntry.abnorType);
        doubtProcessIntent.putExtra("submittime", feeDetailEntry.abnorSubmitTime);
        doubtProcessIntent.putExtra("onlineserviceurl", feeDetailEntry.onlineServiceUrl);
        doubtProcessIntent.setClass(this, DoubtProcessActivity.class);
        startActivity(doubtProcessIntent);
    }

    private void showDialog(final String message, final int alertText) {
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(message, getString(alertText));
        // The callback dismisses whichever dialog the field holds when the button is pressed,
        // whatever buttonId it receives.
        dialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            @Override
            public void onButtonClick(int buttonId) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 车辆类型
     */
    private void bindCarType() {
        TextView carType = (TextView) findViewById(R.id.car_type);
        carType.setText(feeDetailEntry.carType);
    }

    /**
     * 费用明细
     */
    private void bindFeeItems() {
        // Clears rows from an earlier render, because onResume and payment or dispute results can
        // render the fees again.
        if (null != feeItemsLayout && feeItemsLayout.getChildCount() > 0) {
            feeItemsLayout.removeAllViews();
            feeItemsLayout.invalidate();
        }
        if (null != feeItemsLayout) {
            // Items are added only when aFeeInfo has at least one entry.
            int size = feeDetailEntry.aFeeInfo.size();
            if (size > 0) {
                addFeeItems();
            }
        }
    }

    /**
     * 添加费用
     */
    private void addFeeItems() {
        for (int i = 0; i < feeDetailEntry.aFeeInfo.size(); i++) {
            addFeeItem(feeDetailEntry.aFeeInfo.get(i), i);
        }
    }

    private void addFeeItem(final ActualFeeInfoEntry feeInfo, int position) {

        // Null entries are skipped, but their index still counts for the first-item margin check.
        if (feeInfo == null) return;
        View costLayout = LayoutInflater.from(this).inflate(R.layout.trip_detail_cost_layout, null);
        // The view is inflated without a parent, so it has no layout params until added; adding it
        // first lets the LinearLayout assign params that the next line can cast and change.
        feeItemsLayout.addView(costLayout);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) costLayout.getLayoutParams();
        // The top margin is chosen in order: 40px by default, 0 for the first item, then 20 for
        // level 2. Level 2 is checked last, so a level-2 first item ends with a 20px top margin.
        linearLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_40px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_0px));
        if (position == 0){
            linearLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_0px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_0px));
        }
        if (feeInfo.level == 2){
            linearLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_0px));
        }
        costLayout.setLayoutParams(linearLayoutParams);
        TextView feeTitleTv = (TextView) costLayout.findViewById(R.id.fee_title);
        TextView feeValTv = (TextView) costLayout.findViewById(R.id.fee_value);
        ImageView noteImg = (ImageView) costLayout.findViewById(R.id.note);
        feeTitleTv.setText(feeInfo.name);
        feeValTv.setText(feeInfo.value);
        // Level-2 items also use grey title and value text.
        if (feeInfo.level == 2){
            feeTitleTv.setTextColor(getResources().getColor(R.color.color_999999));
            feeValTv.setTextColor(getResources().getColor(R.color.color_999999));
        }
        // The note icon appears only when a remark exists. Its click opens PaymentFeesFragment
        // with that remark in the "remark" argument.
        if (!TextUtils.isEmpty(feeInfo.remark)) {
            noteImg.setVisibility(View.VISIBLE);
        } else {
            noteImg.setVisibility(View.GONE);
        }
        noteImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Bundle bundle = new Bundle();
                bundle.putString("remark", feeInfo.remark);
                PaymentFeesFragment fragment = (PaymentFeesFragment) createFragment(PaymentFeesFragment.class, bundle, null);
                showFragment(fragment.getClass().getName(), 0, fragment, 4);
            }
        });

    }

    /**
     * 其他费用
     */
    private void bindOtherFees() {
        // Unlike bindFeeItems, this path has no null check on otherFeeLayout; it clears earlier
        // rows the same way before re-adding.
        if (null != otherFeeLayout && otherFeeLayout.getChildCount() > 0) {
            otherFeeLayout.removeAllViews();
            otherFeeLayout.invalidate();
        }

        // The list size is read once and passed down, so the loop and its first/last checks share
        // one count.
        int size = feeDetailEntry.otherFeeInfo.size();
        if (size > 0) {
            addOtherFeeItems(size);
        }
    }

    /**
     * 添加其他费用
     */
    private void addOtherFeeItems(int size) {
        for (int i = 0; i < size; i++) {
            //多于一项时，在第一项上方增加分割线
            if (size >= 2) {
                if (i == 0) {
                    View lineTop = new View(context);
                    lineTop.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
                    otherFeeLayout.addView(lineTop);
                    // Read after addView, because the new View has no layout params until it is
                    // added to the LinearLayout.
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lineTop.getLayoutParams();
                    linearLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_0px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_40px));
                    linearLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dd_dimen_1px);
                    lineTop.setLayoutParams(linearLayoutParams);
                }
            }
            View costLayout = LayoutInflater.from(this).inflate(R.layout.trip_detail_cost_layout2, null);

            final ActualFeeInfoEntry feeInfo = feeDetailEntry.otherFeeInfo.get(i);

            TextView feeTitleTv = (TextView) costLayout.findViewById(R.id.fee_title);
            TextView feeValTv = (TextView) costLayout.findViewById(R.id.fee_value);
            ImageView noteImg = (ImageView) costLayout.findViewById(R.id.note);

            // Same remark rule as the main fee items: icon shown only for a non-empty remark, and
            // tapping it opens PaymentFeesFragment with that text.
            if (!TextUtils.isEmpty(feeInfo.remark)) {
                noteImg.setVisibility(View.VISIBLE);
            } else {
                noteImg.setVisibility(View.GONE);
            }

            noteImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("remark", feeInfo.remark);
                    PaymentFeesFragment fragment = (PaymentFeesFragment) createFragment(PaymentFeesFragment.class, bundle, null);
                    showFragment(fragment.getClass().getName(), 0, fragment, 4);
                }
            });

            //最后一项：在其前面增加颜色为#e5e5e5的分割线；
            //“费用名称”字体大小为28px，颜色为#333333；
            //“费用数值”字体大小为32px，颜色为#dbac6f。
            if (i == size - 1) {
                View lineBottom = new View(context);
                lineBottom.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
                otherFeeLayout.addView(lineBottom);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lineBottom.getLayoutParams();
                linearLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_0px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_40px));
                linearLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                linearLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dd_dimen_1px);
                lineBottom.setLayoutParams(linearLayoutParams);

                feeTitleTv.setTextColor(getResources().getColor(R.color.color_333333));
                feeTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_28px));

                feeValTv.setTextColor(getResources().getColor(R.color.color_dbac6f));
                feeValTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_32px));

            }
            // Each fee row goes in after any divider for the same index, keeping each divider
            // directly above its row.
            otherFeeLayout.addView(costLayout);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) costLayout.getLayoutParams();
            linearLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_0px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_60px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_40px));
            costLayout.setLayoutParams(linearLayoutParams);
            feeTitleTv.setText(feeInfo.name);
            feeValTv.setText(feeInfo.value);

        }
    }

    @Override
    public void onClick(View view) {
    	// Rapid repeat taps are dropped before the view id is checked.
    	if(DeviceUtils.isFastClick()){
            return;
        }
        int id = view.getId();
        if (id == R.id.back_title) {
            setResultOk();
            finish();
        } else if (id == R.id.tv_valuation_rule) {
            openValuationRule();
        }
    }

    /**
     * 显示计价规则
     */
    private void openValuationRule() {
    	String url;
    	// priceStrategy 1 builds a JSON object with orderId and memberId and encodes it into the
    	// newPriceRule URL. Any other value encodes the order's start city id into the priceNote
    	// URL and adds the gatekeeper flag as "1" or "0". Both use the client id as the key.
    	if (feeDetailEntry.priceStrategy == 1) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("orderId",orderId);
                obj.put("memberId", PilotApp.getInstance().getAccount().id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonStr = obj.toString();
            url = PilotApp.getInstance().getHttpWebDomain() + "/newPriceRule#/newPriceRule?origin=app&q=" + NativeCipher.encodeUrlSafeWithKey(jsonStr, PilotApp.getInstance().getClientId());
    	} else {
            String priceRuleType;
            priceRuleType = GatekeeperManager.isEnabled(FeatureKeys.serviceTypeStationGraySwitch) ? "1" : "0";
            url = PilotApp.getInstance().getHttpWebDomain() + "/app/priceNote?from=app&key=" + NativeCipher.encodeUrlSafeWithKey(String.valueOf(orderDetailEntry.startCityId), PilotApp.getInstance().getClientId()) + "&serviceTypeStationGraySwitch=" + priceRuleType + "&v=new";
    	}
        // The URL goes to CommonWebActivity under "forwardurl", along with a title string.
        Intent feesIntent = new Intent(this, CommonWebActivity.class);
        feesIntent.putExtra("forwardurl", url);
        feesIntent.putExtra("title", getResources().getString(R.string.fee_rules_detail));
        startActivity(feesIntent);
    }

    @Override
    public void onBackPressed() {
        // Clears the dispute flag and reports RESULT_OK before the default back handling finishes
        // the activity.
        tripDissent = false;
        setResultOk();
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored; only RESULT_OK results for request 10712 are
        // handled.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode) {
            // 10712 is the request code used when showDoubtTypes launches FeeDoubtActivity.
            case 10712:
                handleDissentResult(data);
                break;
            default:
                break;
        }
    }

    private void handleDissentResult(Intent data) {
        if (data != null) {
            // A missing "isTripDissent" extra defaults to true, so a bare OK result still shows
            // the commit_success dialog.
            tripDissent = data.getBooleanExtra("isTripDissent", true);
            if (tripDissent) {
                showDialog(getString(R.string.commit_success), R.string.action_sure);
            }
        }
        // The fees reload after any OK result from the dispute form, even when data is null, so
        // the dispute status shown is refreshed.
        getPresenter().loadTripFeeDetail(orderId);
    }


    @Override
    public void showDoubtTypes(ArrayList<OrderDoubtTypeEntry> doubtTypes) {
        // Does nothing if no fee entry has been stored, because the online service URL comes from
        // that entry.
        if (feeDetailEntry != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("mDoubtTypeEntryList", doubtTypes);
            bundle.putString("mOrderId", orderId);
            bundle.putString("onlineserviceurl", feeDetailEntry.onlineServiceUrl);
            bundle.putSerializable("orderLatLngEntry", buildOrderLatLng());

            Intent intent = new Intent(context, FeeDoubtActivity.class);
            intent.putExtras(bundle);
            // Launched for a result under 10712, which onActivityResult sends to
            // handleDissentResult.
            startActivityForResult(intent, 10712);
        }
    }

    private OrderLatLngEntry buildOrderLatLng() {
        // Copies the planned and actual board and drop-off coordinates, with the actual board and
        // drop-off times and days, from the intent's order for the dispute form.
        OrderLatLngEntry orderLatLngEntry = new OrderLatLngEntry();
        orderLatLngEntry.boardLon = orderDetailEntry.boardLon;
        orderLatLngEntry.boardLat = orderDetailEntry.boardLat;
        orderLatLngEntry.offLon = orderDetailEntry.offLon;
        orderLatLngEntry.offLat = orderDetailEntry.offLat;
        orderLatLngEntry.actualBoardLon = orderDetailEntry.actualBoardLon;
        orderLatLngEntry.actualBoardLat = orderDetailEntry.actualBoardLat;
        orderLatLngEntry.actualOffLon = orderDetailEntry.actualOffLon;
        orderLatLngEntry.actualOffLat = orderDetailEntry.actualOffLat;
        orderLatLngEntry.actualBoardTime = orderDetailEntry.actualBoardTime;
        orderLatLngEntry.actualOffTime = orderDetailEntry.actualOffTime;
        orderLatLngEntry.actualBoardDay = orderDetailEntry.actualBoardDay;
        orderLatLngEntry.actualOffDay = orderDetailEntry.actualOffDay;
        return orderLatLngEntry;
    }

    @Override
    public boolean isDoubtTypesLoaded() {
        // Returns the tripDissent flag, which handleDissentResult, setDoubtEnabled and
        // onBackPressed also write.
        return tripDissent;
    }

    @Override
    public void setDoubtEnabled(boolean enabled) {
        this.tripDissent = enabled;
    }

    public void finishWithResult(){
        // Used by the delayed payment check once no further recharge is needed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy; the null check covers the case
        // where registration never ran.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
        }
        super.onDestroy();
    }



    private void setResultOk(){
        setResult(RESULT_OK);
    }

    public boolean needRecharge() {
        // True only for pay mode 4 when the user is the payer; a missing order counts as false, so
        // the payment path closes the screen.
        return orderDetailEntry != null && orderDetailEntry.payMode == 4 && orderDetailEntry.isPayer;
    }

    public TripDetailPresenter getPresenter() {
        // Built on first use and attached to this view once; later calls return the same instance.
        if(presenter == null) {
            presenter = new TripDetailPresenter<>(this);
            presenter.attachView(this);
        }
        return presenter;
    }
}
