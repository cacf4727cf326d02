/*
 * Bank-card quick-pay recharge form. onCreate reads the order, amount and mobile extras, registers
 * callback 1100, requests the bank list and wires every input to text watchers that restyle the
 * action buttons. The user picks a bank in a ChooesBankFragment shown over base_extra_layout,
 * requests a verification code, then confirms. Confirm sends a BankPayRequest carrying the token
 * and recordId fields, which start empty and are package-visible for other classes to fill. A
 * result OK for request 10018 propagates OK and closes the form.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.web.WebActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogBuilder;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogParams;
import com.ixratia.ucar.fragment.ChooesBankFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.BankInfo;
import com.ixratia.ucar.pilot.request.BankListRequest;
import com.ixratia.ucar.pilot.request.BankPayRequest;
import com.ixratia.ucar.pilot.request.VerifyCodeRequest;
import com.ixratia.ucar.util.ClickUtils;
import com.ixratia.ucar.util.LoadingHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * Registered as the TextWatcher for every field except the card number, which has its own
 * CardNoWatcher, and as the click listener for all buttons.
 */
public class BankRecharge extends BaseActivity implements TextWatcher, View.OnClickListener {
	public static final Boolean DEBUG = true;
	Button getVerifyCodeButton;
	TextView confirmButton;
	private RelativeLayout chooseBankLayout;
	TextView chooseBankTextBox;
	ImageView chooseBankLogo;
	private EditText cardName;
	EditText cardNo;
	private EditText identityCard;
	private EditText phoneNum;
	private EditText verifyCode;
	private TextView rechargeAmount;
	private TextView fastPayTip;
	private CheckBox fastPayCheckBox;
	TextView rechargeTip;
	int rechargeType;
	
	private FragmentManager fragmentManager;
	
	private String orderId = "";
	private String money;
	private String mobile;
	/**
	 * Starts empty. Tapping the bank row while it is still empty re-requests the list instead of
	 * opening the chooser.
	 */
	ArrayList<BankInfo> bankList = new ArrayList<BankInfo>();
	private Date date = new Date();
	/**
	 * Its bankAbbr is sent in both the verification-code and the payment requests, so a bank must
	 * be chosen before either call.
	 */
	BankInfo selectedBank = new BankInfo();
	/**
	 * Sent as-is with the payment. It stays empty unless other code assigns it after a
	 * verification-code response.
	 */
	String token = "";
	String recordId = "";
	AlertDialog alertDialog = null;
	LoadingHelper loadingHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_bank_recharge_layout);
		setTitleResource(R.string.myuser_recharge_bankcard);
		orderId = getIntent().getStringExtra("orderId");
		money = getIntent().getStringExtra("money");
		mobile = getIntent().getStringExtra("mobile");
		rechargeType = getIntent().getIntExtra("rechargeType", -1);
		app.registerCallback(1100, new BankInitCallback(this));
		loadBankList();
		
		fragmentManager = getSupportFragmentManager();
		
		ImageView backTitle = (ImageView) findViewById(R.id.back_title);
		backTitle.setVisibility(View.VISIBLE);
		backTitle.setOnClickListener(this);
		
		getVerifyCodeButton = (Button)findViewById(R.id.get_verifycode);
		confirmButton = (TextView) findViewById(R.id.confirm_button);
		chooseBankLayout = (RelativeLayout) findViewById(R.id.choose_bank_layout);
		chooseBankTextBox = (TextView) findViewById(R.id.choose_bank_textbox);
		chooseBankTextBox.addTextChangedListener(this);
		chooseBankLogo = (ImageView) findViewById(R.id.choose_bank_logo);
		cardName = (EditText) findViewById(R.id.cardName);
		cardName.addTextChangedListener(this);
		cardNo = (EditText) findViewById(R.id.cardNo);
		cardNo.addTextChangedListener(cardNoWatcher);
		identityCard = (EditText) findViewById(R.id.identityCard);
		identityCard.addTextChangedListener(this);
		phoneNum = (EditText) findViewById(R.id.phone_num);
		phoneNum.addTextChangedListener(this);
		verifyCode = (EditText) findViewById(R.id.verifycode);
		verifyCode.addTextChangedListener(this);
		rechargeAmount = (TextView) findViewById(R.id.recharge_amount);
		fastPayTip = (TextView) findViewById(R.id.fastpay_tip);
		// The current label text is re-parsed as HTML so that markup in the string resource
		// renders.
		fastPayTip.setText(Html.fromHtml("" + fastPayTip.getText() + ""));
		fastPayTip.setOnClickListener(this);
		fastPayCheckBox = (CheckBox) findViewById(R.id.checkbox_fastpay);
		fastPayCheckBox.setOnCheckedChangeListener(new FastPayCheckListener(this));
		rechargeTip = (TextView) findViewById(R.id.recharge_tip);
		loadingHelper = new LoadingHelper(context);

		chooseBankLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		getVerifyCodeButton.setOnClickListener(this);
		
		// money comes straight from the extra; if it is missing, string concatenation shows "null"
		// after the currency sign.
		rechargeAmount.setText(getString(R.string.rmb_fuhao) + "" + money);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}
	
	/**
	 * A field initializer, so it already exists when onCreate attaches it to cardNo.
	 */
	TextWatcher cardNoWatcher = new CardNoWatcher(this);
	
	private void loadBankList() {
		BankListRequest listRequest = new BankListRequest(context);
		listRequest.setParams("2");
		listRequest.send(new BankListCallback(this, listRequest));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any watched field change re-checks the whole form. The verify-code button only changes
		// appearance once the phone has at least 8 characters; clicks are still gated by
		// validateInput.
		updateConfirmButton();
		if(phoneNum.getText().length() >= 8) {
			getVerifyCodeButton.setBackgroundResource(R.drawable.yellow_button_selector);
		}
		else {
			getVerifyCodeButton.setBackgroundResource(R.drawable.myuser_button_disabled);
		}
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, so at most one toast appears. The
	 * card number length counts any spaces (for example "6222 0212 3456" is 14 characters and is
	 * rejected). The identity number must have at least 15 characters, while the phone only needs
	 * to be non-empty here.
	 */
	private boolean validateInput(boolean needToast) {
		boolean isValid = false;
		if (TextUtils.isEmpty(chooseBankTextBox.getText())) {
			if(needToast) {
				showToast(getString(R.string.myuser_createcred_bind_bank_hint));
			}
		} else if (TextUtils.isEmpty(cardNo.getText()) || cardNo.getText().toString().length() < 16) {
			if(needToast) {
				showToast(getString(R.string.please_input_cardnum));
			}
		} else if(TextUtils.isEmpty(cardName.getText())){
			if(needToast) {
				showToast(getString(R.string.please_input_cardname));
			}
		} else if(TextUtils.isEmpty(identityCard.getText())){
			if(needToast) {
				showToast(getString(R.string.please_input_cardidentity));
			}
		} else if(identityCard.getText().toString().length() < 15){
			if(needToast) {
				showToast(getString(R.string.please_input_right_cardidentity));
			}
		} else if(TextUtils.isEmpty(phoneNum.getText())){
			if(needToast) {
				showToast(getString(R.string.please_input_cardmobile));
			}
		} else {
			isValid = true;
		}

		return isValid;
	}

	private boolean canSubmit(boolean needToast) {
		// An empty verification code makes this false without any toast, even when needToast is
		// true.
		return validateInput(needToast) && !TextUtils.isEmpty(verifyCode.getText());
	}

	@Override
	public void onClick(View v) {
		// Taps arriving too soon after a previous one are ignored for every button.
		if (!ClickUtils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.back_title:
				onBackPressed();
				break;
			case R.id.confirm_button:
				if (validateInput(true)) {
					if (canSubmit(true)) {
						// The payment is sent only when the quick-pay agreement box is ticked;
						// otherwise the user is prompted to accept it.
						if(fastPayCheckBox.isChecked()) {
							hideKeyboard(v);
							BankPayRequest payRequest = new BankPayRequest(this);
							String param1 = selectedBank.bankAbbr;
							String param2 = cardName.getText().toString();
							// Spaces are stripped from the card number before it is sent, so
							// display grouping never reaches the server.
							String param3 = cardNo.getText().toString().replace(" ", "");
							String param4 = identityCard.getText().toString();
							String param5 = "0";
							String param6 = phoneNum.getText().toString();
							String param7 = verifyCode.getText().toString();
							String param8 = token;
							String param9 = recordId;
							String param11 = orderId;
							String param12 = mobile;
							String param13 = money;
							if(DEBUG){
								Log.d("BankRecharge", "bankPay " + "bankAbbr " + param1 + ";recordId " + param9 + ";orderId " + param11);
							}
							payRequest.setParams(param1, param2, param3, param4, param5, param6, param7, param8, param9, param11, param12, param13);
							payRequest.send(new BankPayCallback(this, payRequest));
						}
						else{
							showToast(getString(R.string.please_mark_fastpay_protocol));
						}						
					}
				}
				break;
			case R.id.choose_bank_layout:
				hideKeyboard(v);
				if (bankList!=null && bankList.size()>0) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("bankMap", bankList);
					bundle.putInt("type", 1);
					BankChooseCallback callback = new BankChooseCallback(this);
					try {
						// Any existing chooser fragment with the same tag is removed first, so
						// only one is ever shown. Adding to the back stack is what lets
						// dismissFragment pop it later.
						FragmentTransaction transaction = fragmentManager.beginTransaction();
						transaction.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out);
						Fragment preDlg = fragmentManager.findFragmentByTag("bank_choose_listview");
						if (preDlg != null) {
							transaction.remove(preDlg);
						}
						transaction.addToBackStack(null);
						Fragment newDlg = null;
						if ("bank_choose_listview".equals("bank_choose_listview")) {
							newDlg = new ChooesBankFragment(context, bundle, this);
							((ChooesBankFragment) newDlg).setCallback(callback);
						}
						if (newDlg != null) {
							transaction.replace(R.id.base_extra_layout, newDlg, "bank_choose_listview").commitAllowingStateLoss();
						}
					} catch (Exception e) {
					}
				}
				else{
					loadBankList();
				}
				break;
			case R.id.get_verifycode:
				// The code request needs the same validated fields as payment except the
				// verification code itself; the card number is sent without spaces.
				if (validateInput(true)) {
					if(DEBUG){
						Log.d("BankRecharge", "bankverifycode " + "bankAbbr " + selectedBank.bankAbbr + ";money " + money);
					}
					VerifyCodeRequest vcRequest = new VerifyCodeRequest(context);
					vcRequest.setParams(selectedBank.bankAbbr, cardName.getText().toString(), cardNo.getText().toString().replace(" ", ""), null, 
							identityCard.getText().toString(), phoneNum.getText().toString(), null, null, "2", money, "0");
					vcRequest.send(new VerifyCodeCallback(this, vcRequest));
				}
				break;
			case R.id.fastpay_tip:
				// Opens the quick-pay agreement page in the shared web screen.
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("web_url", "http://m.carservice.example/html5/quick_pay_rule.html");
				intent.putExtra("web_title", context.getString(R.string.fast_payment_protocol));
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	
	public final void showAlert(String message) {
		AlertDialogParams param = AlertDialogParams.create(message, getResources().getString(R.string.action_sure));
		// The dialog is kept in alertDialog so other code can reach the one currently shown.
		alertDialog = new AlertDialogBuilder().show(context, param, new AlertCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(DEBUG){Log.d("RechargeBack", " requestCode " + requestCode + " resultCode " + resultCode);}
		// Only an OK result for request 10018 matters: it passes RESULT_OK back to this form's
		// caller and closes it. Every other result is ignored.
		if(resultCode == RESULT_OK && requestCode == 10018) {
			if(DEBUG){Log.d("RechargeBack", " finish the bank recharge activity ");}
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public final void dismissFragment(String tag) {
		// Skipped while finishing, since fragment transactions are pointless then. Otherwise it
		// removes the tagged fragment and pops one back-stack entry, the one added when the
		// chooser opened.
		if(!isFinishing()) {
			try {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				Fragment preDlg = fragmentManager.findFragmentByTag(tag);
				if(preDlg != null) {
					transaction.remove(preDlg).commitAllowingStateLoss();
				}
				if(fragmentManager.getBackStackEntryCount() > 0) {
					fragmentManager.popBackStackImmediate();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Only restyles the button; onClick still re-validates before sending anything.
	 */
	final void updateConfirmButton() {
		if (canSubmit(false)) {
			confirmButton.setBackgroundResource(R.drawable.yellow_button_selector);
		} else {
			confirmButton.setBackgroundResource(R.drawable.myuser_button_disabled);
		}
	}
	
	private void hideKeyboard(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Passes type "MyUserHome", the same value ActivityPayCenterWeb checks to skip its trip-detail
	 * step.
	 */
	final void openRechargeForOthersDetail() {
		Intent intent = new Intent(context, MyUserRechargeForOthersDetail.class);
		intent.putExtra("type", "MyUserHome");
		startActivity(intent);
	}
}
