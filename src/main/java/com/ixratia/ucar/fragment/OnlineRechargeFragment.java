/*
 * Lets the user pick or type a recharge amount and then pay it. onCreateView reads the order
 * details from its arguments and builds up to two rows of three amount buttons from the session's
 * options, or from six preset amounts. It also registers a broadcast receiver, which onDestroyView
 * unregisters. Typing highlights a matching option and refreshes the pay button. Pressing pay
 * either sends a phone-charge request (rechargeType 102 with a MobileProvider host) or opens
 * RechargeMethodSelectorFragment. The static helpers start online, bank or WeChat payment, and
 * onPayResult routes the outcome to a screen or to the listener.
 */
package com.ixratia.ucar.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.paycenter.callback.PayCallback;
import com.ixratia.ucar.activity.myuser.BankRecharge;
import com.ixratia.ucar.activity.myuser.MyUserRechargeForOthersDetail;
import com.ixratia.ucar.activity.myuser.RechargeFailedActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.data.AppSession;
import com.ixratia.ucar.data.DescriptionProvider;
import com.ixratia.ucar.data.PaymentMethod;
import com.ixratia.ucar.data.RechargeOption;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.RechargeSession;
import com.ixratia.ucar.pilot.request.PayRequestTask;
import com.ixratia.ucar.pilot.request.PhoneChargeRequest;
import com.ixratia.ucar.pilot.request.WxPayRequestTask;
import com.ixratia.ucar.pilot.wxapi.WXPayEntryActivity;
import com.ixratia.ucar.util.HashUtil;
import com.ixratia.ucar.util.WxPayChecker;
import com.ixratia.ucar.widget.ViewBackgroundHelper;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OnlineRechargeFragment extends Fragment implements TextWatcher,
		View.OnClickListener, PayCallback {
	// 订单id
	String orderId = "0";

	/**
	 * These defaults are replaced in onCreateView by the argument values, which are null when a
	 * key is absent.
	 */
	String mobile = "0";
	String type = "";

	RechargeSession rechargeSession;
	private View rootView;
	EditText amountInput;
	private TextView descText;
	private TextView payButton;
	public FragmentManager fragmentManager;
	private FragmentResultListener listener;

    private BroadcastReceiver phoneChargedReceiver;
	PayRequestTask payRequest;
	WxPayRequestTask wxPayRequest;

	private RechargeOption[] rechargeOptions;
	private ArrayList<TextView> optionViews;
	private ArrayList<LinearLayout> optionRows;

	private int rowCount;
	private final String tag = "OnlineRechargeFragment";
	/**
	 * Stays -1 until onCreateView reads it from the arguments (default 101). The value 102
	 * switches updateButtonState, onClick and onPayResult to the phone-charge path.
	 */
	int rechargeType = -1;
	boolean isPaying = false;

	/**
	 * Filled from AppSession in initData, refilled in goToMethodSelector if still empty, and
	 * handed to the selector as a Serializable list.
	 */
	private ArrayList<PaymentMethod> paymentMethods = new ArrayList<PaymentMethod>();

	// 未获取到充值面额时，默认使用以下六个选项
	private int[] presetAmounts = new int[] { 100, 200, 300, 500, 1000, 3000 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.myuser_recharge_online_fragment, null);
		//获取参数
		Bundle bundle = getArguments();
		// The arguments Bundle must be set before the view is created, since it is read without a
		// null check.
		orderId = bundle.getString("orderId");
		mobile = bundle.getString("mobile");
		type = bundle.getString("type");
		rechargeType = bundle.getInt("rechargeType", 101);

		//初始化视图控件
		amountInput = (EditText) rootView.findViewById(R.id.recharge_money);
		descText = (TextView) rootView.findViewById(R.id.desc);
		payButton = (TextView) rootView.findViewById(R.id.recharge_button);

		LinearLayout llLay = (LinearLayout) rootView
				.findViewById(R.id.parentlayout);

		//预设的充值金额
		optionRows = new ArrayList<LinearLayout>();
		optionViews = new ArrayList<TextView>();
		rechargeOptions = AppSession.getInstance().getRechargeOptions();
		// Without session options, each preset amount becomes its own RechargeOption, in order.
		if (rechargeOptions == null) {
			rechargeOptions = new RechargeOption[presetAmounts.length];
			for (int i = 0; i < presetAmounts.length; i++) {
				RechargeOption option = new RechargeOption();
				option.amount = presetAmounts[i];
				rechargeOptions[i] = option;
			}
		}
		// Gives one row per three options, capped at two rows, so at most six buttons appear. For
		// example, 6 options give 6 / 3 + 1 = 3, capped to 2, while 2 options give 1.
		rowCount = rechargeOptions.length / 3 + 1;
		rowCount = rowCount > 2 ? 2 : rowCount;

		for (int i = 0; i < rowCount; i++) {
			LinearLayout rowLayout = new LinearLayout(getActivity());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rowLayout.setLayoutParams(layoutParams);
			// The first row gets the larger top padding. The last row of several gets a smaller
			// top padding and a bottom padding.
			if (i == 0) {
				rowLayout.setPadding(
						(int) getResources().getDimension(R.dimen.dd_dimen_36px),
						(int) getResources().getDimension(R.dimen.dd_dimen_20px),
						(int) getResources().getDimension(R.dimen.dd_dimen_36px),
						0);
			} else if (i == rowCount - 1) {
				rowLayout.setPadding(
						(int) getResources().getDimension(R.dimen.dd_dimen_36px),
						(int) getResources().getDimension(R.dimen.dd_dimen_18px),
						(int) getResources().getDimension(R.dimen.dd_dimen_36px),
						(int) getResources().getDimension(R.dimen.dd_dimen_20px));
			} else {
				rowLayout.setPadding(
						(int) getResources().getDimension(R.dimen.dd_dimen_36px),
						(int) getResources().getDimension(R.dimen.dd_dimen_18px),
						(int) getResources().getDimension(R.dimen.dd_dimen_36px),
						0);
			}

			for (int j = 0; j < 3; j++) {
				// Ends a row early when options run out; with 5 options, the second row holds two
				// buttons.
				if (i * 3 + j >= rechargeOptions.length) {
					break;
				}
				TextView textView = new TextView(getActivity());
				textView.setHeight((int) getResources().getDimension(
						R.dimen.dd_dimen_76px));
				textView.setWidth((int) getResources().getDimension(
						R.dimen.dd_dimen_206px));
				ViewBackgroundHelper.setBackground(textView,
						getResources().getDrawable(R.drawable.frame_gray));
				textView.setText((rechargeOptions[i * 3 + j]).amount
						+ getString(R.string.each_invoice_right));
				textView.setTextColor(getResources().getColor(
						R.color.myuser_text_black_trans_87));
				textView.setGravity(Gravity.CENTER);
				rowLayout.addView(textView);
				// A weight-1 spacer follows each button except the third in a row, spreading the
				// buttons across the width.
				if (j != 2) {
					View view = new View(getActivity());
					LinearLayout.LayoutParams llayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 1);
					view.setLayoutParams(llayoutParams);
					rowLayout.addView(view);
				}

				textView.setOnClickListener(new RechargeOptionClickListener(
						OnlineRechargeFragment.this));
				// optionViews keeps buttons in option order, so optionViews index k matches
				// rechargeOptions[k].
				optionViews.add(textView);
			}
			optionRows.add(rowLayout);
			llLay.addView(rowLayout);
		}
		// The watcher is attached before the initial text is set, so the first option's amount
		// runs onTextChanged and highlights that button.
		amountInput.addTextChangedListener(this);
		if (rechargeOptions != null) {
			amountInput.setText("" + rechargeOptions[0].amount);
		}
		payButton.setOnClickListener(this);
		phoneChargedReceiver = new PhoneChargedReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixratia.ucar.recharge.phonecharged");
		// Registered on the host activity here and removed in onDestroyView, pairing one
		// registration with one removal per view.
		this.getActivity().registerReceiver(phoneChargedReceiver, filter);
		initData();
		updateButtonState();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		if (phoneChargedReceiver != null) {
			this.getActivity().unregisterReceiver(phoneChargedReceiver);
		}
		super.onDestroyView();
	}

	private void initData() {
		String descStr = DescriptionProvider.getInstance().getDescription();
		descText.setText(descStr);
		BaseActivity baseActivity = (BaseActivity) this.getActivity();
		// The host must be a BaseActivity; fragmentManager is taken from it and used later by
		// goToMethodSelector.
		fragmentManager = baseActivity.fragmentManager;
		PaymentMethod[] methods = AppSession.getInstance().getPaymentMethods();
		if (methods != null) {
			for (PaymentMethod method : methods) {
				paymentMethods.add(method);
			}
		}
		rechargeSession = new RechargeSession();
	}

	public final void setListener(FragmentResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns every option button to the gray frame and default text color. onTextChanged calls
	 * this first, so at most one button is highlighted.
	 */
	private void resetOptionStyles() {
		for (int i = 0; i < optionViews.size(); i++) {
			TextView textView = optionViews.get(i);
			ViewBackgroundHelper.setBackground(textView,
					getResources().getDrawable(R.drawable.frame_gray));
			textView.setTextColor(getResources().getColor(
					R.color.myuser_text_black_trans_87));
		}
	}


	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = amountInput.getText().toString();
		// A lone "0" is cleared so an amount cannot start with zero. The setText call runs this
		// watcher again with the empty text.
		if (text.length() == 1 && text.equals("0")) {
			amountInput.setText("");
		}
		resetOptionStyles();
		// 输入框内的数字匹配预设选项以后，会反光显示
		if (text.length() > 0 && text.length() <= 6) {
			int i;
			// The six-digit limit keeps the value within int range, since 999999 is far below
			// Integer.MAX_VALUE.
			int amount = Integer.valueOf(text);
			for (i = 0; i < rechargeOptions.length; i++) {
				if (rechargeOptions[i].amount == amount) {
					break;
				}
			}

			// The check fails when nothing matched, because i then ends at rechargeOptions.length,
			// which is at least optionViews.size(). It also fails when the match has no button.
			// With the presets, typing 300 stops at i = 2 and highlights the third button.
			if (i < optionViews.size()) {
				resetOptionStyles();
				TextView textView = optionViews.get(i);
				ViewBackgroundHelper.setBackground(textView,
						getResources().getDrawable(R.drawable.frame_red));
				textView.setTextColor(getResources().getColor(
						R.color.common_color_eight_ff4444));
			}
		}
		updateButtonState();
	}

	/**
	 * Sets the pay button style. The button is disabled for rechargeType 102 with a MobileProvider
	 * host whose second number is not exactly 11 characters. Otherwise it is enabled only for a
	 * positive amount: "200" enables it, while an empty field disables it. The amountInput check
	 * skips calls made before the view exists.
	 */
	final void updateButtonState() {
		if (amountInput != null) {
			String text = amountInput.getText().toString();
			Boolean mobile2Enable = false;
			if (rechargeType == 102
					&& getActivity() instanceof MobileProvider) {
				String mobile2 = ((MobileProvider) getActivity()).getMobile2();
				if (mobile2 != null) {
					if (mobile2.length() == 11) {
						mobile2Enable = true;
					} else {
						int i = mobile2.length();
						mobile2Enable = false;
					}
				}
			}

			if (!mobile2Enable
					&& (rechargeType == 102 && getActivity() instanceof MobileProvider)) {
				payButton.setBackgroundResource(R.drawable.myuser_button_disabled);
			} else if (text.length() > 0 && Integer.valueOf(text).intValue() > 0) {
				payButton.setBackgroundResource(R.drawable.yellow_button_selector);
			} else {
				payButton.setBackgroundResource(R.drawable.myuser_button_disabled);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.recharge_button:
            String text = amountInput.getText().toString();
            // Clicks are ignored for an empty or non-positive amount, matching the disabled style
            // in that case.
            if (text.length() <= 0 || Integer.valueOf(text).intValue() <= 0) {
                break;
            }

            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when a focused view with a window token exists.
            if (imm.isActive()) {
                if (getActivity().getCurrentFocus() != null
                        && getActivity().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            if (rechargeType == 102) {
                // With rechargeType 102 but a host that is not a MobileProvider, the click does
                // nothing.
                if (rechargeType == 102
                        && getActivity() instanceof MobileProvider) {
                    String mobile2 = ((MobileProvider) getActivity()).getMobile2();
                    PhoneChargeRequest req = new PhoneChargeRequest(getActivity());
                    req.setMobile(mobile2);
                    req.showLoading = true;
                    // The result goes to RechargeMethodCallback, which receives both this fragment
                    // and the request.
                    req.send(new RechargeMethodCallback(this, req));
                }
            } else {
                goToMethodSelector();
            }

            break;

		}
	}

	/**
	 * Implemented by a host activity that supplies the second phone number; updateButtonState and
	 * onClick detect it with instanceof.
	 */
	public interface MobileProvider {
		String getMobile2();
	}

	/**
	 * Returns without action for an empty or non-positive amount. Otherwise it packs the amount,
	 * order id, mobile, type and method list into the selector's arguments. It then shows the
	 * selector through the host BaseActivity under the tag "methodlistfragment".
	 */
	public final void goToMethodSelector() {
		String text = amountInput.getText().toString();
		if (text.length() <= 0 || Integer.valueOf(text).intValue() <= 0) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("tag", "methodlistfragment");
		bundle.putString("amount", text);
		bundle.putString("orderId", orderId);
		bundle.putString("mobile", mobile);
		bundle.putString("type", type);
		// Reloads the methods when initData found none in AppSession.
		if (paymentMethods == null
				|| (paymentMethods != null && paymentMethods.size() == 0)) {
			PaymentMethod[] methods = AppSession.getInstance().getPaymentMethods();
			if (methods != null) {
				for (PaymentMethod method : methods) {
					paymentMethods.add(method);
				}
			}
		}
		bundle.putSerializable("methodList", paymentMethods);

		RechargeMethodSelectorFragment methodSelector = new RechargeMethodSelectorFragment();
		methodSelector.setArguments(bundle);
		methodSelector.setCallback(new MethodSelectCallback(this));

		BaseActivity actvity = (BaseActivity) getActivity();
		actvity.showFragment("methodlistfragment", 0, methodSelector);
		fragmentManager.findFragmentByTag("methodlistfragment");
	}

	static void startOnlinePay(OnlineRechargeFragment fragment, String money, String orderId, String mobile) {
		fragment.payRequest = new PayRequestTask(fragment.getActivity());
		// Passes "3" as the first setParams argument and keeps the request in payRequest;
		// PayRequestCallback gets the result.
		fragment.payRequest.setParams("3", money, orderId, mobile);
		fragment.payRequest.send(new PayRequestCallback(fragment));
	}

	static void startBankRecharge(OnlineRechargeFragment fragment, String money, String orderId, String mobile) {
		Intent intent = new Intent(fragment.getActivity(), BankRecharge.class);
		intent.putExtra("money", money);
		intent.putExtra("orderId", orderId);
		intent.putExtra("type", fragment.type);
		intent.putExtra("mobile", mobile);
		intent.putExtra("rechargeType", fragment.rechargeType);
		// Started from the host activity with request code 10018, so the result arrives at the
		// activity's onActivityResult, not this fragment's.
		fragment.getActivity().startActivityForResult(intent, 10018);
	}

	static void startWxPay(OnlineRechargeFragment fragment, String money, String orderId, String mobile) {
		// Proceeds only when WxPayChecker accepts the host. It then resets WXPayEntryActivity's
		// state and records the recharge type before sending the request with "2".
		if (new WxPayChecker().check((BaseActivity) fragment.getActivity())) {
			WXPayEntryActivity.reset();
			WXPayEntryActivity.setPayInfo(fragment.rechargeType, "0");
			fragment.wxPayRequest = new WxPayRequestTask(fragment.getActivity());
			fragment.wxPayRequest.setParams("2", money, orderId, mobile);
			fragment.wxPayRequest.send(new WxPayRequestCallback(fragment));
		}
	}

	static String genNonceStr() {
		// Hashes a random number from 0 to 9999 drawn from a new Random on each call.
		return HashUtil.hash(String.valueOf(new Random().nextInt(10000)));
	}

	// 拼接支付参数并附加 key 后生成签名
	static String genAppSign(PayReq req) {
		// Keys are added in alphabetical order, and this order determines the signed string.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", req.appId));
		params.add(new BasicNameValuePair("noncestr", req.nonceStr));
		params.add(new BasicNameValuePair("package", req.packageValue));
		params.add(new BasicNameValuePair("partnerid", req.partnerId));
		params.add(new BasicNameValuePair("prepayid", req.prepayId));
		params.add(new BasicNameValuePair("timestamp", req.timeStamp));
		StringBuilder sb = new StringBuilder();
		int i;
		// The loop writes every pair but the last as name=value&, leaving i on the last index. The
		// final pair is then appended without an ampersand, followed by the key suffix, giving
		// appid=…&noncestr=…&…&timestamp=…&key=….
		for (i = 0; i < params.size() - 1; i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		return HashUtil.hash(sb.append(params.get(i).getName()).append('=')
				.append(params.get(i).getValue()).append("&key=YOUR_WECHAT_API_KEY")
				.toString());
	}

	/**
	 * On success, rechargeType 102 opens MyUserRechargeForOthersDetail. Other successes show the
	 * tips, set RESULT_OK and notify the listener set through setListener. On failure it opens the
	 * failure screen, then shows the tips. Any exception, such as a detached fragment or an unset
	 * listener, is caught and printed.
	 */
	@Override
	public final void onPayResult(boolean success, String tips) {
		try {
			if (success) {
				if (rechargeType == 102) {
					getActivity().setResult(Activity.RESULT_OK);
					Intent intent = new Intent(getActivity(),
							MyUserRechargeForOthersDetail.class);
					intent.putExtra("type", "MyUserHome");
					startActivity(intent);
				} else {
					((BaseActivity) getActivity())
							.showToast(tips);
					getActivity().setResult(Activity.RESULT_OK);
					listener.onRechargeResult(success);
				}
			} else {
				showRechargeFailed();
				((BaseActivity) getActivity())
						.showToast(tips);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts RechargeFailedActivity only while the fragment is attached and the host
	 * BaseActivity's isActive flag is true.
	 */
	final void showRechargeFailed() {
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(),
					RechargeFailedActivity.class);
			if (((BaseActivity) getActivity()).isActive) {
				getActivity().startActivity(intent);
			}
		}
	}
}
