/*
 * Fetches auth parameters from the server, starts a WAuthService with them, and hands a matching
 * result to PidLoginHelper.loginWithPid along with bizSeq. A BaseConfig flag chooses where the
 * result arrives: an OnCallBack, or a new Intent delivered to onNewIntent. Both paths apply the
 * same rules. An empty result code finishes the screen. A code other than C0000000 shows
 * resultDesc, if present, and then finishes. A failed request or an exception while starting also
 * finishes the screen.
 */
package com.lorvalix.businesscomponent.account.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthParamHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthParamHttpResponse;

import unnamed.BaseConfig;
import unnamed.SnackBarHelper;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PidLoginHelper;
import unnamed.StringUtils2;

public class JumpGjAuthActivity extends BaseActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, JumpGjAuthActivity.class);
		// The screen starts without a transition animation.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	/**
	 * Set from the server response in startAuth, and passed to loginWithPid by both result paths.
	 */
	private String bizSeq;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// PidLoginHelper's cache is cleared before each new auth request is sent.
		clearAuthCache();
		startAuth();
	}

	private void clearAuthCache() {
		PidLoginHelper.clearCache();
	}

	private void startAuth() {
		final AuthParamHttpRequest request = new AuthParamHttpRequest();
		MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<AuthParamHttpResponse>>() {

			@Override
			public boolean onSuccess(HttpMapiResponse<AuthParamHttpResponse> response) {
				try {
					AuthParamHttpResponse content = response.getContent();
					bizSeq = content.getBizSeq();

					// Stays 0 unless the type is numeric: "2" becomes 2, while "abc" leaves 0.
					int service_type = 0;
					
                    if(StringUtils2.isNumeric(content.getType())){
                        service_type = Integer.parseInt(content.getType());
                    }

					WAuthService authService = new WAuthService(JumpGjAuthActivity.this,
							new WParams(content.getOrgID(), content.getAppID(), bizSeq, service_type));
					
					if(BaseConfig.getInstance().getGjAuthJumpNewMethod()){
						authService.getAuthResult(new OnCallBack() {

		                    @Override
		                    public void onResult(Result result) {
		                    	try {
			                    	String resultCode = result.getResultCode();
			                    	String resultDesc = result.getResultDesc();
			                    	
			                    	// The code is compared ignoring case, so "c0000000" also logs
			                    	// in.
			                    	if (!TextUtils.isEmpty(resultCode)) {
										if (resultCode.equalsIgnoreCase("C0000000")) {
											String idCardAuthData = result.getResultData().getIdCardAuthData();
											String certPwdData = result.getResultData().getCertPwdData();
											PidLoginHelper.loginWithPid(JumpGjAuthActivity.this, idCardAuthData, certPwdData, bizSeq, null);
										} else {
											if (!TextUtils.isEmpty(resultDesc)) {
												
												SnackBarHelper.showText(JumpGjAuthActivity.this, resultDesc, true);
											}

											finish();
										}
									} else {
										finish();
									}
		                    	}
		                    	catch (Exception e) {
		                    		e.printStackTrace();
		                    	}
		                    }
		                });
					}
					else {
						// On this path the result comes back later through onNewIntent.
						authService.getAuthFromIntent();
					}
				} catch (Exception ex) {
					finish();
					ex.printStackTrace();
				}
				return false;
			}

			@Override
			public boolean onFailure(boolean cancelled, Object error) {
				// Both a failed request and a cancelled one close the screen.
				finish();
				return false;
			}

			@Override
			public boolean showLoading() {
				return true;
			}

		});

	}

	@Override
	public void onNewIntent(Intent data) {
		super.onNewIntent(data);
		try {
			// The result fields are read from Intent extras. A null Intent finishes the screen,
			// and exceptions are only printed.
			if (data != null) {
				String resultCode = data.getStringExtra("resultCode");
				String resultDesc = data.getStringExtra("resultDesc");

				String idCardAuthData = data.getStringExtra("idCardAuthData");
				String certPwdData = data.getStringExtra("certPwdData");

				if (!TextUtils.isEmpty(resultCode)) {
					if (resultCode.equalsIgnoreCase("C0000000")) {
						PidLoginHelper.loginWithPid(this, idCardAuthData, certPwdData, bizSeq, null);
					} else {
						if (!TextUtils.isEmpty(resultDesc)) {
							SnackBarHelper.showText(this, resultDesc, true);
						}

						finish();
					}
				} else {
					finish();
				}
			} else {
				finish();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
