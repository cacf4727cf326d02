/*
 * Recharge home screen: it shows the balance, deposit and available-balance views and switches the
 * embedded RechargeCommonLayout between two modes. onCreate wires the clicks, registers
 * RechargeSuccessReceiver for the recharge-success broadcast, initialises the common layout with
 * type 101, requests the balance and subscribes to EventBus. onDestroy undoes the receiver, layout
 * and bus steps. The balance is requested again when a RechargeEvent reports success for type 101,
 * or when a screen started with request code 10019 or 10018 returns OK.
 */
package com.ixratia.ucar.activity.myuser.pay;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.myuser.MyUserBalanceDetail;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.DepositDetailFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.RechargeSuccessReceiver;
import unnamed.RefreshBalanceCallback;
import unnamed.RechargeEvent;
import unnamed.BalanceRequest;
import unnamed.ClickGuard;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private RechargeCommonLayout commonLayout;
    /**
     * The same literal 101 is passed to commonLayout.init and matched in onEventMainThread.
     */
    private final int rechargeType = 101;
    private ImageView backButton;
    private ImageView detailAskButton;
    private LinearLayout rechargeForOthersButton;
    private LinearLayout depositLayout;

    private TextView switchTextButton;
    private TextView balanceText;
    private TextView depositText;
    private TextView availableBalanceText;

    private BroadcastReceiver rechargeSuccessReceiver;

    FragmentManager fragmentManager;

    /***
     * 生命周期
     * @param savedInstanceState 保存状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity_layout);
        initTitle(R.string.myuser_recharge);
        balanceText = (TextView) findViewById(R.id.balance);
        depositText = (TextView) findViewById(R.id.deposit);
        availableBalanceText = (TextView) findViewById(R.id.available_balance_text);
        detailAskButton = (ImageView)findViewById(R.id.detail_ask);
        detailAskButton.setOnClickListener(this);
        // 跳转余额界面
        findViewById(R.id.available_balance).setOnClickListener(this);
        // 返回按钮
        ImageView backHomeButton = (ImageView)findViewById(R.id.back_title);
        // back_title is looked up twice, here and for backButton, and both references point to the
        // same view with this as its listener.
        backHomeButton.setVisibility(View.VISIBLE);
        backHomeButton.setOnClickListener(this);

        rechargeForOthersButton = (LinearLayout) findViewById(R.id.recharge_4_other_bt);
        TextView rechargeForOthersAskButton = (TextView)findViewById(R.id.recharge_4_other_tv);
        // Underlines the recharge-for-others label, so it reads as a link.
        rechargeForOthersAskButton.setText(Html.fromHtml("<u>" + getString(R.string.myuser_recharge_for_others) + "</u>"));
        rechargeForOthersButton.setOnClickListener(this);

        backButton = (ImageView)findViewById(R.id.back_title);
		backButton.setOnClickListener(this);

        switchTextButton = (TextView) findViewById(R.id.text_btn);
        // The label starts as the card title. onClick swaps it after each mode toggle.
        switchTextButton.setText(getString(R.string.myuser_recharge_title_card));
        switchTextButton.setOnClickListener(this);
        switchTextButton.setVisibility(View.VISIBLE);

        depositLayout = (LinearLayout) findViewById(R.id.deposit_layout);

        fragmentManager = getSupportFragmentManager();

        rechargeSuccessReceiver = new RechargeSuccessReceiver(this);
        IntentFilter filter = new IntentFilter();
        // RechargeSuccessReceiver is built with this activity and is unregistered in onDestroy.
        filter.addAction("com.ixratia.ucar.recharge.success");
        registerReceiver(rechargeSuccessReceiver, filter);

        commonLayout = (RechargeCommonLayout) findViewById(R.id.recharge_common_layout);
        commonLayout.init(101);

        refreshBalance();

        // The account is loaded only when the app field is set.
        if (app != null) {
            PilotApp.loadAccount();
        }
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        if (rechargeSuccessReceiver != null) {
            unregisterReceiver(rechargeSuccessReceiver);
        }
        if (commonLayout != null) {
            commonLayout.release();
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // 防止重复点击
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_title:// 返回
                // Back returns RESULT_OK, the same as onBackPressed, so the caller gets OK however
                // the screen is left.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.text_btn:
                if (commonLayout != null) {
                    commonLayout.toggleMode();

                    // After toggling, mode 1 shows the card title and mode 2 the recharge title.
                    // Any other mode leaves the label unchanged.
                    if (commonLayout.mode == 1) {
                        switchTextButton.setText(getString(R.string.myuser_recharge_title_card));
                    } else if (commonLayout.mode == 2) {
                        switchTextButton.setText(getString(R.string.myuser_recharge_title));
                    }
                }
                break;
            case R.id.available_balance:
                Intent intent = new Intent(context, MyUserBalanceDetail.class);
                // Request code 10019 makes onActivityResult refresh the balance when this screen
                // returns OK.
                startActivityForResult(intent, 10019);
                break;
            case R.id.detail_ask:
                showFragment("deposit_detail", 0, new DepositDetailFragment(), 4);
                break;
            case R.id.recharge_4_other_bt:
                Intent rechargeForOtherIntent = new Intent(context, RechargeForOtherActivity.class);
                // Passes the current mode of the common layout under the key
                // "recharge_common_layout_state".
                rechargeForOtherIntent.putExtra("recharge_common_layout_state", commonLayout.mode);
                startActivityForResult(rechargeForOtherIntent, 10019);
            default:
                break;
        }
    }

    /**
     * These getters expose the balance views, so code outside the class can fill them in.
     */
    public static TextView getBalanceText(RechargeActivity activity) {
        return activity.balanceText;
    }

    public static TextView getDepositText(RechargeActivity activity) {
        return activity.depositText;
    }

    public static TextView getAvailableBalanceText(RechargeActivity activity) {
        return activity.availableBalanceText;
    }

    public static LinearLayout getDepositLayout(RechargeActivity activity) {
        return activity.depositLayout;
    }

    /**
     * 充值事件返回
     * @param event
     */
    public void onEventMainThread(RechargeEvent event) {
        if (event != null) {
            // Ignores failed events and other recharge types. Only a successful type-101 event
            // triggers a new balance request.
            if (event.success && event.rechargeType == 101) {
                // 刷新余额
                refreshBalance();
            }
        }
    }
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }


    /***
     * 页面跳转返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for 10016 or 10014 forwards its data and closes this screen. The refresh
        // check below runs separately, but it matches other codes.
        if (resultCode == Activity.RESULT_OK && (requestCode == 10016
                || requestCode == 10014)) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        // 确定刷新
        if (resultCode == Activity.RESULT_OK && (requestCode == 10019
                || requestCode == 10018)) {
            refreshBalance();
        }
    }

    /**
     * 刷新界面的值
     */
    public final void refreshBalance() {
        BalanceRequest request = new BalanceRequest(context);
        // Asks the request to show progress while the balance is loading. RefreshBalanceCallback
        // receives both the activity and the request.
        request.showProgress = true;
        request.execute(new RefreshBalanceCallback(this, request));
    }
}
