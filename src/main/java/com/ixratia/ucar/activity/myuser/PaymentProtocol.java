/*
 * Static screen showing the payment protocol layout; initTitle is overridden to only write the
 * given string into the base_title text view.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.ixratia.ucar.pilot.R;

public class PaymentProtocol extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_protocol_layout);
		initTitle(R.string.myuser_recharge_bankcard);
	}

	@Override
	public void initTitle(int titleId) {
		TextView titleTv = (TextView) findViewById(R.id.base_title);
		titleTv.setText(getString(titleId));
	}

}
