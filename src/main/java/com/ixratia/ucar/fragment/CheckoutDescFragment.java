/*
 * Dialog that shows one text from the description field; a tap on the base content area goes to
 * CheckoutDescClickListener with this fragment.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import unnamed.CheckoutDescClickListener;

/**
 * 结算单基本说明的Fragment类
 *
 *
 */
public class CheckoutDescFragment extends DialogFragment {

	private View view;
	/**
	 * Starts empty, and nothing in this class assigns it, so the dialog shows an empty text unless
	 * it is set from outside.
	 */
	private String description = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.checkout_description_fragment, null);
		TextView dpt = (TextView) view.findViewById(R.id.checkout_desc_text);
		String description = this.description;
		dpt.setText(description);
		view.findViewById(R.id.base_content_).setOnClickListener(new CheckoutDescClickListener(this));
		return view;
	}
}
