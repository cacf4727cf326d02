/*
 * Lists payment methods for a recharge and shows the amount passed in. onCreate reads the order
 * id, amount, recharge type and reason from the extras and attaches PayNowAdapter to the list. It
 * shows a tip row only when promotion 34 exists and is enabled and the ad manager has a pay tip.
 * If the ad manager has no cached methods, onCreate starts loading them and registers
 * PayNowReceiver for the loaded broadcast; otherwise the methods go straight into the adapter.
 * Static accessors expose the fields to code outside the class, and onDestroy drops the receiver
 * and the EventBus subscription.
 */
package com.ixratia.ucar.activity.myuser.pay;

import de.greenrobot.event.EventBus;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.PayNowAdapter;
import unnamed.PayNowItemClickListener;
import unnamed.BackClickListener;
import unnamed.OrderTypeClickListener;
import unnamed.PayNowReceiver;
import unnamed.PayMethod;
import unnamed.StartupManager;
import unnamed.PromotionResponse;
import unnamed.ActivityCloseEvent;
import unnamed.AdManager;

/**
 * 选择充值方式
 */
public class PayNowActivity extends BaseActivity {
    private EditText rechargeMoneyInput; // 充值金额
    private RelativeLayout inputLayout; // 输入布局
	private ListView listView; // 列表
	private PayNowAdapter adapter; // 列表适配器
	private String orderId, amount, reason; // 订单号、充值金额、充值原因
	private PromotionResponse payMethod; // 支付方式
    private ArrayList<PayMethod> items; // 支付列表
	private BroadcastReceiver payResultReceiver; // 支付结果
    /**
     * Gains its single action only when the method list has to be loaded.
     */
    private IntentFilter filter = new IntentFilter();
	private int rechargeType; // 充值类型
	private TextView orderStatusText; // 充值金额文本
	private TextView orderTypeText; // 充值类型文本
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkout_layout);
		initTitle(R.string.trip_pay_now);
        Intent intent = getIntent();
        // The extras are read only when an intent exists. Otherwise the strings stay null and
        // rechargeType stays 0.
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            orderId = bundle.getString("orderId");
            amount = bundle.getString("amount");
            rechargeType = bundle.getInt("rechargeType");
            reason = bundle.getString("reason"); // 自由充值理由

		}

		// 获得适配器
		adapter = new PayNowAdapter(context);
		// 获取配置
		payMethod = StartupManager.getInstance().getPromotion(34);
		// 设置订单状态
		orderStatusText = (TextView) findViewById(R.id.order_status_value);
		// The amount is shown raw after the currency symbol. A missing extra displays as "null",
		// because of string concatenation.
		orderStatusText.setText(getString(R.string.rmb_fuhao) + amount);
		// 获取订单类型
		orderTypeText = (TextView) findViewById(R.id.order_type_id);
        // 显示输入框
        inputLayout = (RelativeLayout) findViewById(R.id.input_layout);
        // The amount input is always shown on this screen.
        inputLayout.setVisibility(View.VISIBLE);

        rechargeMoneyInput = (EditText) findViewById(R.id.recharge_money);

		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PayNowItemClickListener(this));
		// 添加返回按钮点击监听器
        findViewById(R.id.back_title).setOnClickListener(new BackClickListener(this));
        // 绑定事件管理器
		EventBus.getDefault().register(this);
		AdManager manager = new AdManager();
		// A missing promotion counts as disabled, which avoids calling isEnabled on null.
		boolean isEnable = manager.startupManager.getPromotion(34) == null ? false : manager.startupManager.getPromotion(34).isEnabled();
        if (isEnable && manager.getPayTip() != null) {
            orderTypeText.setVisibility(View.VISIBLE);
            orderTypeText.setText(manager.getPayTip().text);
            orderTypeText.setOnClickListener(new OrderTypeClickListener(this));
        } else {
            orderTypeText.setVisibility(View.GONE);
        }
        items = manager.getPayMethods();
        if (items.size() == 0) {
            // 加载支付列表
            manager.loadPayMethods(context);
            // The receiver is registered only on this branch, which is why onDestroy checks it for
            // null before unregistering.
            filter.addAction(AdManager.ACTION_PAY_METHODS_LOADED);
            payResultReceiver = new PayNowReceiver(this);
            registerReceiver(payResultReceiver, filter);
        } else {
            adapter.setData(items);
        }
	}

	/**
	 * 收到关闭事件时结束页面
	 * @param event 关闭活动
	 */
	public void onEventMainThread(ActivityCloseEvent event) {
		finish();
	}


	/**
	 * 注销事件管理器
	 */
	@Override
	protected void onDestroy() {
		// 注销广播接收器
		if(payResultReceiver != null){
		    // Unregistering a receiver that was never registered throws IllegalArgumentException,
		    // hence the null check.
		    unregisterReceiver(payResultReceiver);
		}
        EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 获取列表适配器
	 * @param activity 充值方式
	 * @return adapter 列表适配器
	 */
    public static PayNowAdapter getAdapter(PayNowActivity activity) {
        return activity.adapter;
    }
    /**
     * 设置支付方式
     * @param activity 充值方式
     * @param items 支付方式
     * @return 支付方式
     */
    public static ArrayList setItems(PayNowActivity activity, ArrayList items) {
        // Replaces the stored list and returns the same list. It does not push the list into the
        // adapter.
        activity.items = items;
        return items;
    }
    /**
     * 获取充值类型
     * @param activity 充值方式
     * @return rechargeType 充值类型
     */
    public static int getRechargeType(PayNowActivity activity) {
        return activity.rechargeType;
    }
    /**
     * 获取充值金额
     * @param activity 充值方式
     * @return amount 充值金额
     */
    public static String getAmount(PayNowActivity activity) {
        return activity.amount;
    }
    /**
     * 获取充值金额输入框
     */
    public static EditText getRechargeMoneyInput(PayNowActivity activity) {
        return activity.rechargeMoneyInput;
    }
    /**
     * 获取订单号
     * @param activity 充值方式
     * @return orderId 订单号
     */
    public static String getOrderId(PayNowActivity activity) {
        return activity.orderId;
    }

    /**
     * 获取支付配置
     * @param activity 充值方式
     * @return payMethod 支付方式
     */
    public static PromotionResponse getPayMethod(PayNowActivity activity) {
        return activity.payMethod;
    }
    /**
     * 获取支付列表
     * @param activity 充值方式
     * @return items 支付列表
     */
    public static ArrayList getItems(PayNowActivity activity) {
        return activity.items;
    }

}
