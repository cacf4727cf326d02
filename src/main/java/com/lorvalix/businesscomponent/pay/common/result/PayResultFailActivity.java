/*
 * Shows the recharge-failure screen and fills its single message line from the launching intent's
 * extras. initView must run before initData, because initData writes to the text view that
 * initView looks up. Both buttons only close the screen.
 */
package com.lorvalix.businesscomponent.pay.common.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;

import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * 充值失败页面
 */
public class PayResultFailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 文本控件
     */
    private TextView resultTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_fail_layout);
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    public void initView() {
        initTitle(R.string.pay_recharge_failed_title);
        findViewById(R.id.back_title).setOnClickListener(this);
        findViewById(R.id.repay_bt).setOnClickListener(this);
        resultTv = findViewById(R.id.result_tv);
    }

    /**
     * 初始化Data
     */
    private void initData() {
        Intent intent = getIntent();
        // These stay 0 when there is no intent, while an intent without the extra gives -1. Either
        // way payType > 0 is false and the generic failure text is shown.
        int payType = 0;
        int innerPayType = 0;
        String payTypeName = "";
        if (intent != null) {
            payType = intent.getIntExtra("pay_type", -1);
            innerPayType = intent.getIntExtra("sub_pay_type", -1);
            payTypeName = intent.getStringExtra("pay_type_name");
        }

        // A supplied display name wins over the name looked up from the type codes, so a present
        // name with payType 5 still shows that name in the formatted message.
        if (StringUtils2.isEmpty(payTypeName)) {
            if(payType > 0){
                resultTv.setText(String.format(getString(R.string.pay_result_fail_des_1), UCarPayType.getName(payType,innerPayType)));
            }else {
                resultTv.setText(getString(R.string.pay_recharge_failed));
            }
        } else {
            resultTv.setText(String.format(getString(R.string.pay_result_fail_des_1), payTypeName));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.repay_bt) {
            finish();
        }
    }
}
