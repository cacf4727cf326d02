/*
 * Dialog that shows one fee entry of a PreFeeInfo: its total amount with a "元" suffix and one row
 * per description item, and that hands taps on the background zone to PreFeeBgClickListener.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.FeeDescItem;
import unnamed.PreFeeBgClickListener;
import unnamed.PreFeeInfo;

public class PreFeeFragment extends DialogFragment {
	private LinearLayout itemLayout;
	private TextView totalAmountView;
	private View view;
	/**
	 * Starts as a fresh PreFeeInfo, so the null check below passes unless the field is replaced.
	 */
	private PreFeeInfo preFeeData=new PreFeeInfo();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.pre_fee_fragment, null);	
		itemLayout = (LinearLayout) view.findViewById(R.id.add_desc_layout);
		totalAmountView=(TextView) view.findViewById(R.id.total_amount_value);
		if(preFeeData !=null){
			// The entry shown is feeList at index position, so feeList must contain that index
			// before the view is created.
			totalAmountView.setText(preFeeData.feeList.get(preFeeData.position).totalAmount+"元");
			addDescItems(preFeeData.feeList.get(preFeeData.position).descList, itemLayout);
		}
		view.findViewById(R.id.bg_click_zone).setOnClickListener(new PreFeeBgClickListener(this));
		return view;
	}
	
	private void addDescItems(ArrayList<FeeDescItem> descList, LinearLayout layout) {
		// Inflates one pre_fee_item row per FeeDescItem in list order, showing its v text; an
		// empty list adds no rows.
		for (int i = 0; i < descList.size(); i++) {
			FeeDescItem fei = descList.get(i);
			final LinearLayout item = (LinearLayout) View.inflate(getActivity(),
					R.layout.pre_fee_item, null);			
			((TextView)item.findViewById(R.id.item_v)).setText(fei.v);
			
			layout.addView(item);
		}
	}
}
