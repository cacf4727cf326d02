/*
 * Lets the user type a coupon or invitation code and submit it. The OK button sends an
 * inviteCodeRequest once the code, with spaces stripped, has at least four characters, and
 * updateOkButtonState switches the button background by text length. The static helpers expose
 * private state and actions to other classes: redeemCoupon sends a MeetingRequest carrying the
 * code once a city location is known, showTipDialog3 shows a one-button dialog, and toAddressInfo
 * copies a CityInfo into a LocationInfo.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.couponRedeemCallback;
import unnamed.locationRedeemCallback;
import unnamed.couponDialogCallback;
import unnamed.couponTextWatcher;
import unnamed.TraceAspect;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.CityInfo;
import unnamed.LocationInfo;
import unnamed.MeetingRequest;
import unnamed.inviteCodeRequest;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RedeemCouponActivity extends BaseActivity implements View.OnClickListener {

	public EditText couponCodeInput;
	TextView okButton;
	/**
	 * Filled by redeemCoupon from the application's pilotConfig; null means no location is known.
	 */
	public CityInfo currentLocation = null;
	private AlertDialog myDialog = null;

	/**
	 * Built at construction with this activity and attached to the input in onCreate.
	 */
	TextWatcher couponTextWatcher = new couponTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redeem_coupon_layout);
		initTitle(R.string.redeem_coupon_title);

		couponCodeInput = (EditText) findViewById(R.id.coupon_code_et);
		couponCodeInput.addTextChangedListener(couponTextWatcher);
		okButton = (TextView) findViewById(R.id.ok_button);
		okButton.setOnClickListener(this);
		( (ImageView) findViewById(R.id.back_title)).setOnClickListener(this);
	}

	private static final JoinPoint.StaticPart onClickJoinPoint;
	static {
		Factory factory = new Factory("RedeemCouponActivity.java", RedeemCouponActivity.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.myuser.RedeemCouponActivity", "android.view.View", "v", "", "void"), 63);
	}

	public void onClick(View v) {
		/* run code with behavior tracing - start */
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
		try {
			/* run code with behavior tracing - invoke */

			hideInputMethod();
			switch (v.getId()) {
				case R.id.back_title:
					finish();
					break;
				case R.id.ok_button:
					// All spaces are removed first, so "12 34" is sent as "1234" and passes the
					// four-character check.
					String code = couponCodeInput.getText().toString().replace(" ", "");
					// Shorter codes are dropped with no message to the user.
					if(null!=code&&code.length()>=4) {
						inviteCodeRequest inviteCodeRequest = new inviteCodeRequest(context);
						inviteCodeRequest.params.put("invitationCode",code);
						inviteCodeRequest.send(new couponRedeemCallback(this, inviteCodeRequest));
					}
					break;
			}
		} finally {
			/* run code with behavior tracing - end */
			TraceAspect.getInstance();
			TraceAspect.trace(joinPoint);
		}
	}

	private void showDialog(String msg) {
		 DialogParams params = DialogParams.create(msg,getString(R.string.action_sure));
		 // The dialog is kept in myDialog so other classes can get or replace it through getDialog
		 // and setDialog.
		 myDialog = new DialogBuilder().show(context, params, new couponDialogCallback(this));
	}

	public static AlertDialog getDialog(RedeemCouponActivity activity) {
		return activity.myDialog;
	}

	public static AlertDialog setDialog(RedeemCouponActivity activity, AlertDialog dialog) {
		activity.myDialog = dialog;
		return dialog;
	}

	/**
	 * Measures the raw text, spaces included, so "1 2" counts three characters; four or more gives
	 * the enabled style, while the click handler strips spaces before its own check.
	 */
	public static void updateOkButtonState(RedeemCouponActivity activity) {
		String code = activity.couponCodeInput.getText().toString();
		if(null!=code&&code.length()>=4) {
			activity.okButton.setBackgroundResource(R.drawable.yellow_button_selector);
		} else {
			activity.okButton.setBackgroundResource(R.drawable.myuser_button_disabled);
		}
	}

	public static void showTipDialog3(RedeemCouponActivity activity, String msg) {
		activity.showDialog(msg);
	}

	public static void redeemCoupon(RedeemCouponActivity activity, String couponCode) {
		// A null or empty code does nothing.
		if(!TextUtils.isEmpty(couponCode)) {
			activity.currentLocation = PilotApp.getApplication().pilotConfig;
			// Without a location no request is sent and the user sees a tip dialog instead.
			if(null==activity.currentLocation) {
				activity.showDialog(activity.getString(R.string.redeem_coupon_no_location_tip));
			}else {
				MeetingRequest meetingRequest = new MeetingRequest(activity.context);
				meetingRequest.setCouponCode(couponCode);
				meetingRequest.send(new locationRedeemCallback(activity,meetingRequest));
			}
		}
	}

	/**
	 * A null input returns a new LocationInfo with nothing copied. Latitude and longitude are
	 * turned into strings with String.valueOf, and the other fields are copied as they are.
	 */
	public static LocationInfo toAddressInfo(CityInfo mapInfo) {
		LocationInfo info = new LocationInfo();
		if(null!=mapInfo) {
			info.address = mapInfo.address;
			info.name = mapInfo.name;
			info.latitude = String.valueOf(mapInfo.latitude);
			info.longitude = String.valueOf(mapInfo.longitude);
			info.cityCode = mapInfo.cityCode;

			info.cityName = mapInfo.cityName;
			info.cityId = mapInfo.cityId;
			info.street = mapInfo.street;
			info.poiId = mapInfo.poiId;
		}
		return info;
	}
}
