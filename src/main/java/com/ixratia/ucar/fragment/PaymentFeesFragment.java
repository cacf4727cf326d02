/*
 * Shows a fee panel whose text CreditConfig's singleton holder derives from the "remark" argument,
 * and hands clicks anywhere on the panel to PaymentFeesClickListener.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import unnamed.CreditConfig;
import unnamed.PaymentFeesClickListener;

public class PaymentFeesFragment extends Fragment {

	View view;
	String feeText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.payment_fees, null);

		Bundle bundle = getArguments();

		// Arguments must be set before the view is created, because the bundle is read without a
		// null check.
		String remark = bundle.getString("remark");
		feeText = CreditConfig.CreditConfigHolder.getInstance().getFeeText(remark);

		TextView tv = (TextView) view.findViewById(R.id.payment_fees);
		// A null fee text leaves whatever text the layout defines.
		if (feeText != null) {
			tv.setText(feeText);
		}

		view.setOnClickListener(new PaymentFeesClickListener(this));

		return view;

	}
}
