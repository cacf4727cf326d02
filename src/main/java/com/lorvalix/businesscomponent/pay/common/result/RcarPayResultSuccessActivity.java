/*
 * Shows the payment-success screen for an order from a serialized RcarPayParams extra. It chooses
 * a full-success view with the total, or a partial view with the inner amount when the third-party
 * payment failed. It reports a success event and splits an optional prompt into two text lines. It
 * exits either to the order detail screen or to the main screen, and the back key also goes to the
 * main screen.
 */
package com.lorvalix.businesscomponent.pay.common.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.pay.common.mode.RcarPayParams;
import com.lorvalix.sdk.Sdk;

import java.util.HashMap;

import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;

/**
 * 支付成功页面
 */
public class RcarPayResultSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView payOverWornTv;
    private TextView promptTv;
    private LinearLayout allSuccessLayout;
    private LinearLayout partSuccessLayout;
    private TextView totalAmountTv;
    private TextView partAmountTv;

    /**
     * Stays null when the extra is missing; initData then changes neither layout and shows no
     * prompt.
     */
    private RcarPayParams payParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_rcar_result_success_layout);
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The title back button is hidden, so the back key and the two links are the only ways
        // out.
        findViewById(R.id.back_title).setVisibility(View.GONE);
        allSuccessLayout = findViewById(R.id.all_success_layout);
        partSuccessLayout = findViewById(R.id.part_success_layout);
        totalAmountTv = findViewById(R.id.totalAmount);
        partAmountTv = findViewById(R.id.partAmount);
        TextView orderDetailTv = findViewById(R.id.check_order);
        promptTv = findViewById(R.id.prompt);
        payOverWornTv = findViewById(R.id.payoverworn);
        TextView backToMainTv = findViewById(R.id.back_to_rcar_main);
        orderDetailTv.setOnClickListener(this);
        backToMainTv.setOnClickListener(this);
        initTitle(R.string.pay_success);
    }

    /**
     * 初始化Data
     */
    private void initData() {
        if (getIntent() != null) {
            payParams = (RcarPayParams) getIntent().getSerializableExtra("payParams");
        }
        if (payParams != null) {
            if (payParams.isThirdPayFailed) {
                partSuccessLayout.setVisibility(View.VISIBLE);
                allSuccessLayout.setVisibility(View.GONE);
                partAmountTv.setText(payParams.innerPayAmount + getString(R.string.rmb));
                // Type 5 has no case in reportPaySuccess, so this partial success is reported with
                // an empty type tag.
                reportPaySuccess(5, payParams.innerPayAmount + "");
            } else {
                partSuccessLayout.setVisibility(View.GONE);
                allSuccessLayout.setVisibility(View.VISIBLE);
                // The int cast drops any fraction for display, while the report below sends the
                // text of the uncast value.
                totalAmountTv.setText((int) payParams.payAmount + "");
                reportPaySuccess(payParams.payType, payParams.payAmount + "");
            }
            showPrompt(payParams.prompt);
        }
    }

    /**
     * 显示提示语
     * <p>
     * 分割标记依据中括号，中括号内的部分单独显示
     *
     * @param prompt 提示语
     */
    private void showPrompt(String prompt) {
        if (!TextUtils.isEmpty(prompt)) {
            // For example, "Paid [note]" has '[' at index 5. The first line gets indices 0 to 3,
            // "Paid", skipping the character before the bracket, and the second gets 6 to 9,
            // "note", dropping the final character.
            int mid = prompt.indexOf("[");
            if (mid != -1) {
                // Math.max keeps the end index at 0 when the prompt starts with '[', which gives
                // an empty first line.
                promptTv.setText(prompt.substring(0, Math.max(mid - 1, 0)));
                payOverWornTv.setText(prompt.substring(mid + 1, prompt.length() - 1));
                promptTv.setVisibility(View.VISIBLE);
                payOverWornTv.setVisibility(View.VISIBLE);
            } else {
                promptTv.setText(prompt);
                promptTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps pay types 0, 1 and 2 to tags; any other value is reported with an empty tag.
     */
    private static void reportPaySuccess(int payType, String money) {
        String rechargeType = "";

        switch (payType) {
            case 0:
                rechargeType = "rcar_zf_zfb";
                break;
            case 1:
                rechargeType = "rcar_zf_wx";
                break;
            case 2:
                rechargeType = "rcar_zf_yhk";
                break;
            default:
                break;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("recharge_Type", rechargeType);
        params.put("recharge_Amount", money);
        MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "rcar_zf_success", params);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.check_order) {
            Intent intent = new Intent();
            // Targets the order screen by class name, passes the order id as "id", then closes
            // this screen.
            intent.setClassName(this,"com.ixratia.orderdetail.activity.ActivityZiDrivingOrderDetail");
            intent.putExtra("id",payParams.orderId);
            startActivity(intent);
            finish();
        } else if (id == R.id.back_to_rcar_main) {
            backToMain();
        }
    }

    /**
     * Does not call super, so the back key always leads to the main screen and never to the
     * previous one.
     */
    @Override
    public void onBackPressed() {
        backToMain();
    }

    private void backToMain(){
        Intent intent = new Intent();
        intent.setClassName(this,"com.ixratia.home.activity.MainActivity");
        // CLEAR_TOP removes the activities above an existing main screen in the task, so that
        // screen comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
