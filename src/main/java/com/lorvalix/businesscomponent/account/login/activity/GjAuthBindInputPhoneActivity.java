/*
 * Lets the user enter a phone number with a country prefix, asks the server to send a verification
 * code, and then opens the code entry screen. Text edits and country changes both call
 * refreshSubmitState, which enables submit only once the digit count reaches the limit for the
 * current prefix label. Picking a country goes through SelectPhoneActivity (request 10001) and
 * replaces selectedCountry. A successful code request starts LoginInputVertifyCodeActivity
 * (request 10002), and when that screen returns OK this one finishes too.
 */
package com.lorvalix.businesscomponent.account.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.login.mapi.verifycodework.VerifyCodeHttpRequest;
import com.lorvalix.businesscomponent.account.login.widget.ClearablePhoneEditText;

import unnamed.ClickUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.ConnectivityUtils;

public class GjAuthBindInputPhoneActivity extends BaseActivity implements View.OnClickListener {

	public static void start(Context context) {
		Intent intent = new Intent(context, GjAuthBindInputPhoneActivity.class);
		context.startActivity(intent);
	}


	private ImageView backButton;
	private TextView cityCodeView;
	private ClearablePhoneEditText phoneEditText;
	private TextView submitButton;

	private UCarCountryCode selectedCountry;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_user_gjauth_bind_input_phone_layout);

		// initViews must run before bindListeners, because the listeners attach to the views it
		// looks up.
		initData();
		initViews();
		bindListeners();
	}
	
	
	private void initData(){
		selectedCountry = new UCarCountryCode();
		// The code is stored without a plus sign, and it is sent as countryCodeInfo unless the
		// user picks another country.
		selectedCountry.countryCode = "86";
	}


	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_title);
		cityCodeView = (TextView) findViewById(R.id.tv_login_citycode);
		phoneEditText = (ClearablePhoneEditText) findViewById(R.id.et_login_user_name);
		submitButton = (TextView) findViewById(R.id.tv_login_submit);
		// The button stays disabled until a text change or a country result runs
		// refreshSubmitState.
		submitButton.setEnabled(false);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		cityCodeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		phoneEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshSubmitState();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped before any branch runs, so a double tap cannot send two
		// code requests.
		if (ClickUtils.isFastClick()) {
        	return;
        }
		if(v.getId() == R.id.back_title){
			finish();
		}else if(v.getId() == R.id.tv_login_submit){
			// When offline, only a toast is shown and no request is sent.
			if(!ConnectivityUtils.isNetworkConnected()){
				toast(context.getString(R.string.network_response_error), false);
			}else{
				requestVerifyCode();
			}
		}else if(v.getId() == R.id.tv_login_citycode){
			//启动选国家的页面
			Intent intent = new Intent(this, SelectPhoneActivity.class);
			startActivityForResult(intent, 10001);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For 10001, the picked country replaces the default and is shown as "+code". For 10002,
		// this screen closes after the code screen. Results that are not OK are ignored.
		if (resultCode == RESULT_OK && requestCode == 10001) {
			selectedCountry = (UCarCountryCode) data.getSerializableExtra("country");
			setCityCode("+" + selectedCountry.countryCode);
			// The check runs again because the new label can switch the length limit between 11
			// and 5 without any text edit.
			refreshSubmitState();
		}else if(resultCode == RESULT_OK && requestCode == 10002){
			//关闭本界面
			finish();
		}
	}

	public void setCityCode(String code) {
		// A null or empty code is ignored, so the label keeps its previous text.
		if (code != null && code.length() > 0 && cityCodeView != null) {
			cityCodeView.setText(code);
		}
	}

	private void refreshSubmitState() {
		// Spaces are stripped before counting, so "138 0013 8000" counts as 11 digits.
		String inputText = phoneEditText.getText().toString().replace(" ", "");
		if (TextUtils.isEmpty(inputText) || inputText.length() < getPhoneLengthLimit()) {
			submitButton.setBackgroundResource(R.drawable.common_button_disable);
			submitButton.setEnabled(false);
		} else {
			submitButton.setBackgroundResource(R.drawable.common_button_selected);
			submitButton.setEnabled(true);
		}
	}
	
	
	/**
	 * Returns 11 when the label text equals the default country code string resource and 5
	 * otherwise. It compares the label, not selectedCountry.
	 */
	public int getPhoneLengthLimit() {
		int phoneLengthLimit = 5;
		String currentCode = cityCodeView.getText().toString();
		String defaultCityCode = context.getString(R.string.login_country_code_default);
		if (currentCode.equals(defaultCityCode)) {
			phoneLengthLimit = 11;
		}
		return phoneLengthLimit;
	}
	
	
	private void requestVerifyCode(){
		final String phone = phoneEditText.getText().toString().replace(" ", "");
		String countryCode = cityCodeView.getText().toString();

		VerifyCodeHttpRequest request = new VerifyCodeHttpRequest();
		request.setMobile(phone);
		request.setType("1");
		// The plus sign shown in the label is removed, so "+86" is sent as "86".
		request.setCountryCode(countryCode.replace("+", ""));

		MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {

			@Override
			public boolean onSuccess(HttpMapiResponse<?> response) {
				// The toast shows the response content when it is a non-empty String, and
				// otherwise the get_authcode_success resource.
				String tipString = "";
				if (response != null && response.getContent() != null) {
					if (response.getContent() instanceof String) {
						tipString = response.getContent().toString();
					}
				}
				if (TextUtils.isEmpty(tipString)) {
					tipString = context.getString(R.string.get_authcode_success);
				}
				toast(tipString, true);
				Intent intent = new Intent(context, LoginInputVertifyCodeActivity.class);
				// The number is sent with its spaces removed. The 10002 result is handled in
				// onActivityResult.
				intent.putExtra("username", phone);
				intent.putExtra("countryCodeInfo", selectedCountry);
				intent.putExtra("isFirst", false);
				intent.putExtra("loginStatus", 3);
				startActivityForResult(intent, 10002);
				return false;
			}

			@Override
			public boolean onFailure(boolean cancelled, Object error) {
				return true;
			}

			@Override
			public boolean showLoading() {
				return true;
			}
		});
	}

}
