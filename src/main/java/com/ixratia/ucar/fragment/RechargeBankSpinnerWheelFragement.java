/*
 * Reuses the date spinner layout as a bank picker: the "date" wheel is hidden and the "time" wheel
 * lists bank names from dataList through the inner adapter. Cancel, complete and mark-layer clicks
 * go to separate listener classes, and the complete listener also gets the wheel so it can read
 * the chosen item. The static getters hand out callback and the dataList object itself rather than
 * a copy, so entries added through that reference show up in the wheel's count and items.
 */
package com.ixratia.ucar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

import java.util.ArrayList;

import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import unnamed.BankWheelCancelClickListener;
import unnamed.BankWheelCompleteClickListener;
import unnamed.BankWheelMarkClickListener;
import unnamed.TextWheelAdapter;
import unnamed.ResultCallback;

public class RechargeBankSpinnerWheelFragement extends Fragment {

	private View view;
	/**
	 * Starts empty, so the wheel has no items until banks are added through getDataList.
	 */
	private ArrayList<BankInfo> dataList = new ArrayList<BankInfo>();
	private ResultCallback callback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);
	    final AbstractWheel date = (AbstractWheel) view.findViewById(R.id.date);
	    // Only the second wheel is used for banks.
	    date.setVisibility(View.GONE);
		final AbstractWheel time = (AbstractWheel) view.findViewById(R.id.time);
		
		final TimeWheelAdapter timeAdapter = new TimeWheelAdapter(getActivity());
		time.setViewAdapter(timeAdapter);
		// Starts the wheel on the first bank.
		time.setCurrentItem(0);
		view.findViewById(R.id.cancel).setOnClickListener(new BankWheelCancelClickListener(this));
		view.findViewById(R.id.complete).setOnClickListener(new BankWheelCompleteClickListener(this, time));
		view.findViewById(R.id.mark_layout).setOnClickListener(new BankWheelMarkClickListener(this));
		return view;
	}
	
	final class TimeWheelAdapter
			extends TextWheelAdapter {

		@Override
		public final int getItemsCount() {
			// Read live from dataList, so the count follows later additions.
			return dataList.size();
		}

		@Override
		public final View getItem(int index, View convertView, ViewGroup parent) {
			// Indexes are clamped first, e.g. with 4 banks index 7 reads entry 3 and -2 reads
			// entry 0.
			BankInfo bi = dataList.get(clampIndex(index));
			View target = super.getItem(index, convertView, parent);
			android.widget.TextView textView = (TextView) target.findViewById(R.id.time_value);
			textView.setText(bi.bankName);
			// Tagging the view with its BankInfo lets code holding the row read the bank directly.
			target.setTag(bi);
			return target;
		}

		@Override
		protected final CharSequence getItemText(int index) {
			index = clampIndex(index);
			return dataList.get(index).bankName;
		}

		private int clampIndex(int index) {
			if (index <= 0) {
				index = 0;
			} else if (index >= dataList.size()) {
				index = dataList.size() - 1;
			}
			return index;
		}

		protected TimeWheelAdapter(Context context) {
			// Passes the custom item layout, then points the text resource at R.id.time_value,
			// which getItem also fills.
			super(context, R.layout.time_picker_custom_time, 0);
			setItemTextResource(R.id.time_value);
		}
	}
	
	public static ResultCallback getCallback(RechargeBankSpinnerWheelFragement bankSpinnerWheelFragement) {
		return bankSpinnerWheelFragement.callback;
	}

	public static ArrayList getDataList(RechargeBankSpinnerWheelFragement bankSpinnerWheelFragement) {
		return bankSpinnerWheelFragement.dataList;
	}

}
