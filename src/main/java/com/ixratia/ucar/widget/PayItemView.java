/*
 * Shows one payment option in a checkout screen, and starts a payment through it. bind picks the
 * option from a PayItemList and fills in its name, icon, tip and value. A click goes to
 * PayItemClickListener, while showAmountDialog wires the amount dialog's buttons to listener
 * classes that call back into pay. pay starts an Alipay task, a WeChat Pay task or the
 * BankRecharge screen. Results come back through onPayResult. The view shares orderId, payType and
 * selectedItem with those listeners. bind must run before any click, since selectedItem and
 * orderId are set only there.
 */
package com.ixratia.ucar.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.paycenter.callback.PayCallback;
import com.ixratia.ucar.activity.myuser.BankRecharge;
import com.ixratia.ucar.activity.myuser.RechargeFailedActivity;
import com.ixratia.ucar.activity.trip.CheckoutActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.data.AppSession;
import com.ixratia.ucar.data.DescriptionProvider;
import com.ixratia.ucar.data.PaymentMethod;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.PayItem;
import com.ixratia.ucar.pilot.model.PayItemList;
import com.ixratia.ucar.pilot.task.PayRequestTask;
import com.ixratia.ucar.pilot.task.WxPayRequestTask;
import com.ixratia.ucar.pilot.wxapi.WXPayEntryActivity;
import com.ixratia.ucar.stats.EventTracker;
import com.ixratia.ucar.util.DigestUtil;
import com.ixratia.ucar.util.WxSupportChecker;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayItemView extends RelativeLayout implements PayCallback {

	private static final String TAG = PayItemView.class.getSimpleName();
	TextView countdownText;
	private TextView balanceValueText;
	String tipMessage;
	String orderId;
	PayItem selectedItem;
	/**
	 * Set in initView from the constructor's context; onPayResult and pay cast it to BaseActivity,
	 * so it must be one for those paths.
	 */
	Context context;
	/**
	 * Only the five-argument constructor sets this; showAmountDialog, hideKeyboard and the WeChat
	 * support check use it.
	 */
	BaseActivity activity;
	PayRequestTask alipayHelper;
	WxPayRequestTask wxPayHelper;
	private PayItemList payItemList;// 可用的支付方式
	private TextView balanceText;
	private TextView balanceTipText;

	private ImageView payImage;
	/**
	 * Compared against 100 in pay to choose between sending orderId and sending no order id.
	 */
	int payType;

	public PayItemView(Context context, AttributeSet attr) {
		super(context, attr);
		initView(context);
	}

	public PayItemView(Context context, BaseActivity activity,
			String tipMessage, int paytype, TextView countdown) {
		super(context);
		this.activity = activity;
		// initView runs after this and replaces tipMessage with the recharge tip from
		// DescriptionProvider.
		this.tipMessage = tipMessage;
		payType = paytype;
		this.countdownText = countdown;
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.pay_item, this, true);
		balanceText = (TextView) findViewById(R.id.checkout_balance_text);
		balanceTipText = (TextView) findViewById(R.id.checkout_balance_tip_text);
		balanceValueText = (TextView) findViewById(R.id.checkout_balance_value);
		payImage = (ImageView) findViewById(R.id.pay_image);
		// Clicks on the whole item go to PayItemClickListener, which receives this view.
		this.setOnClickListener(new PayItemClickListener(this));
		tipMessage = DescriptionProvider.getInstance().getRechargeTip();
	}
    /**
     * 绑定订单号和指定位置的支付方式
     */
	public void bind(String orderId, PayItemList payItemList, int intIdApp) {
		this.orderId = orderId;
		this.payItemList = payItemList;// app 可用的支付方式
		// intIdApp is an index into items, so it must be within that list's range.
		selectedItem = this.payItemList.items.get(intIdApp);
		balanceText.setText(selectedItem.name);
		if (selectedItem.name.contains("")) {
			payImage.setImageResource(R.drawable.icon_zhifubao_gray);
			String balanceValueStr = findDescription("");
			// When no description matches, the tip view keeps its layout text but is still made
			// visible.
			if (balanceValueStr != null) {
				balanceTipText.setText(balanceValueStr);
			}
			balanceTipText.setVisibility(View.VISIBLE);
		} else if (selectedItem.name.contains("")) {
			payImage.setImageResource(R.drawable.icon_wechat_gray);
			String balanceValueStr = findDescription("");
			if (balanceValueStr != null) {
				balanceTipText.setText(balanceValueStr);
			}
			balanceTipText.setVisibility(View.VISIBLE);
		} else if (selectedItem.name.contains("")) {
			payImage.setImageResource(R.drawable.icon_credit_gray);
			String balanceValueStr = findDescription("");
			if (balanceValueStr != null) {
				balanceTipText.setText(balanceValueStr);
			}
			balanceTipText.setVisibility(View.VISIBLE);
		}
		balanceValueText.setText(selectedItem.value);
	}

	/**
	 * 生成随机串
	 */
	static String genNonceStr() {
		// The nonce is the digest of the decimal text of one random long.
		return DigestUtil.digest(String.valueOf(new SecureRandom().nextLong()));
	}

	/**
	 * 按参数名顺序拼接微信支付参数并生成签名
	 */
	static String genSign(PayReq req) {
		// The parameters are added in ascending name order, which fixes the order of the string
		// that gets signed.
		List<NameValuePair> list = new LinkedList<>();
		list.add(new BasicNameValuePair("appid", req.appId));
		list.add(new BasicNameValuePair("noncestr", req.nonceStr));
		list.add(new BasicNameValuePair("package", req.packageValue));
		list.add(new BasicNameValuePair("partnerid", req.partnerId));
		list.add(new BasicNameValuePair("prepayid", req.prepayId));
		list.add(new BasicNameValuePair("timestamp", req.timeStamp));
		StringBuilder builder = new StringBuilder();
		int index;
		// Every pair but the last is written as name=value followed by '&'; the loop stops one
		// short so the last pair gets no trailing '&'. For example,
		// appid=a&noncestr=n&package=p&partnerid=q&prepayid=r&timestamp=t is what gets digested.
		for (index = 0; index < list.size() - 1; index++) {
			builder.append(list.get(index).getName());
			builder.append('=');
			builder.append(list.get(index).getValue());
			builder.append('&');
		}
		return DigestUtil.digest(builder.append(list.get(index).getName()).append('=')
				.append(list.get(index).getValue()).append("")
				.toString());
	}

    /**
     * 支付结果监听
     */
	@Override
	public void onPayResult(boolean success, String tip) {
		BaseActivity currentActivity = ((BaseActivity) context);
		if (success) {
			currentActivity.showToast(tip);
			// On success the toast is shown, then the activity kept under 1100 is closed through
			// PilotApp.
			PilotApp.getInstance().killActivity(1100);
		} else {
			currentActivity.showToast(tip);
			// On failure the toast is followed by the RechargeFailedActivity screen.
			showRechargeFailed();
		}
	}

	/**
	 * 显示输入充值金额的对话框
	 */
	void showAmountDialog(int payMethod) {
		// Clears the checkout activity's static in-progress flag each time the amount dialog
		// opens.
		CheckoutActivity.inProgress = false;
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.checkout_dialog, null);
		layout.findFocus();
		TextView tipText = (TextView) layout.findViewById(R.id.tip);
		if (tipMessage != null && tipMessage.length() > 0) {
			tipText.setVisibility(View.VISIBLE);
			tipText.setText(tipMessage);
		} else {
			tipText.setVisibility(View.GONE);
		}
		EditText amountInput = (EditText) layout.findViewById(R.id.input_amount);
		Button cancelButton = (Button) layout.findViewById(R.id.dialog_cancel);
		Button okButton = (Button) layout.findViewById(R.id.dialog_ok);
		cancelButton.setOnClickListener(new AmountDialogCancelListener(this, dialog));
		// The confirm listener gets the layout so it can read the amount, and gets payMethod so it
		// can pass that to pay.
		okButton.setOnClickListener(new AmountDialogConfirmListener(this, layout, dialog, payMethod));
		dialog.show();
		// The custom layout is set on the window after show(), replacing the dialog's default
		// content.
		dialog.getWindow().setContentView(layout);
		// 清除不可获取焦点的标志，使对话框中的输入框可以弹出软键盘
		dialog.getWindow().clearFlags(131080);
		dialog.getWindow().setSoftInputMode(4);
		InputMethodManager inputManager = (InputMethodManager) amountInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(layout, 0);
		// Requests the soft keyboard twice, through showSoftInput and then toggleSoftInput, so the
		// amount field comes up ready for typing.
		inputManager.toggleSoftInput(0, 2);
	}

	/**
	 * 倒计时是否已结束
	 */
	boolean isCountdownOver() {
		if (countdownText != null) {
			String text = countdownText.getText().toString();
			// Only the exact text 0:00 counts as over; a null countdownText also gives false.
			if (text != null && text.equals("0:00")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 按支付方式发起支付：1 支付宝，2 微信，3 银行卡充值
	 */
	void pay(int payMethod, String amount) {
		switch (payMethod) {
		case 1:
			EventTracker.onEvent(context, "");
			if (context instanceof Activity) {
				BaseActivity currentActivity = (BaseActivity) context;
				alipayHelper = new PayRequestTask(context);
				// With payType 100 the request carries no order id; otherwise orderId is sent, and
				// only when it is not empty.
				if (!orderId.equals("") && payType != 100) {
					alipayHelper.request("3", amount, orderId, PilotApp.getUserInfo().mobile);
				} else if (100 == payType) {
					alipayHelper.request("3", amount, "", PilotApp.getUserInfo().mobile);
				}
				// The listener is attached after request has been called on the task.
				alipayHelper.setListener(new PayRequestListener(this, currentActivity));
			}
			break;
		case 2:
			EventTracker.onEvent(context, "");
			// Both conditions must hold: a non-Activity context, or a device that fails
			// WxSupportChecker, skips WeChat Pay without any message.
			if (context instanceof Activity && new WxSupportChecker().isSupported(activity)) {
				// WXPayEntryActivity's static pay state is cleared and set before the request
				// starts, so the WeChat callback sees this order.
				WXPayEntryActivity.reset();
				WXPayEntryActivity.setPayInfo(1, orderId);
				if (100 == payType) {
					WXPayEntryActivity.setPayType(payType);
				}
				BaseActivity currentActivity = (BaseActivity) context;
				wxPayHelper = new WxPayRequestTask(context);
				if (100 == payType) {
					wxPayHelper.request("2", amount, "", PilotApp.getUserInfo().mobile);
				} else {
					wxPayHelper.request("2", amount, orderId, PilotApp.getUserInfo().mobile);
				}
				wxPayHelper.setListener(new WxPayRequestListener(this));
			}
			break;
		case 3:
			EventTracker.onEvent(context, "");
			if (context instanceof Activity) {
				BaseActivity currentActivity = (BaseActivity) context;
				// Bank recharge opens its own screen with the amount, order id and mobile, and the
				// result comes back to the activity under request code 10018.
				Intent intent = new Intent(currentActivity, BankRecharge.class);
				intent.putExtra("money", amount);
				if (100 == payType) {
					intent.putExtra("orderId", "");
					// The type extra is sent only for payType 100, together with an empty order
					// id.
					intent.putExtra("type", 100);
				} else {
					intent.putExtra("orderId", orderId);
				}
				intent.putExtra("mobile", PilotApp.getUserInfo().mobile);
				currentActivity.startActivityForResult(intent, 10018);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示充值失败界面
	 */
	void showRechargeFailed() {
		Intent intent = new Intent(getContext(), RechargeFailedActivity.class);
		getContext().startActivity(intent);
	}
    	/**
    	 * 搜索对应的描述
    	 * @param methodName
    	 * @return
    	 */
	private static String findDescription(String methodName) {
		final List<PaymentMethod> methodList = AppSession.getInstance()
				.getPaymentMethods();
		// Returns the description of the first method whose name contains methodName, or null if
		// none matches.
		for (PaymentMethod method : methodList) {
			if (method.name.contains(methodName)) {
				return method.description;
			}
		}
		return null;
	}

	/**
	 * 隐藏软键盘
	 */
	void hideKeyboard(View view) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
