/*
 * Shows the amount passed in the money extra on a recharge-success screen and closes the screen
 * from either of its two back controls.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.AppConfig3;
import unnamed.ClickGuard;
import unnamed.Logger2;

/***
 * 银行卡充值成功
 */
public class BankRechargeSuccess extends BaseActivity implements View.OnClickListener {

    private ImageView backTitle;
    private TextView backButton;
    private TextView paymentAmount;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_bank_recharge_sucess_layout);

        // A missing money extra leaves the amount text empty.
        money = getIntent().getStringExtra("money");
        backButton = (TextView) findViewById(R.id.back_button);
        paymentAmount = (TextView) findViewById(R.id.payment_amount);
        backTitle = (ImageView) findViewById(R.id.back_title);
        backTitle.setVisibility(View.VISIBLE);

        initTitle(R.string.bank_recharge);

        paymentAmount.setText(money);
        backButton.setOnClickListener(this);
        backTitle.setOnClickListener(this);
    }

    /**
     * Sets the title bar text straight from the string resource id.
     */
    @Override
    public void initTitle(int title) {
        final TextView base_title = (TextView) findViewById(R.id.base_title);
        base_title.setText(getString(title));
    }


    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The text button and the title-bar back icon both set RESULT_OK before finishing, so the
        // caller sees success whichever one is tapped.
        if (v.getId() == R.id.back_button) {
            if (AppConfig3.IS_DEBUG) {
                Logger2.debug("RechargeBack", " back_button clicked ");
            }
            setResult(RESULT_OK);

            finish();
        }
        if (v.getId() == R.id.back_title) {
            if (AppConfig3.IS_DEBUG) {
                Logger2.debug("RechargeBack", " back_title clicked ");
            }
            setResult(RESULT_OK);

            finish();
        }
    }
}
