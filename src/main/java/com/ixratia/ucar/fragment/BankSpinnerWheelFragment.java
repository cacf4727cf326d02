/*
 * Shows a single wheel of bank names taken from timeList, and hides the date wheel of the shared
 * date-picker layout. TimeWheelAdapter reads the list through the static getTimeList accessor each
 * time, so the wheel shows whatever the list holds when items are drawn. The complete listener
 * gets the wheel so it can read the selected position, while the cancel and mark-layout listeners
 * get only the fragment. The listener field is read through getListener.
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

import unnamed.TextWheelAdapter;
import unnamed.BankCancelClickListener;
import unnamed.BankCompleteClickListener;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import unnamed.BankMarkLayoutClickListener;
import unnamed.TimeSelectListener;

/**
 * 银行列表滚轮选择的Fragment类
 *
*/
public class BankSpinnerWheelFragment extends Fragment {

	/**
	 * getTimeList returns this same list object, so the adapter and outside code share one list.
	 */
	private ArrayList<BankInfo> timeList = new ArrayList<BankInfo>();
	private View view;
	private TimeSelectListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);
		AbstractWheel dateWheel = (AbstractWheel) view.findViewById(R.id.date);
		// The layout has two wheels; only the time wheel is used, here for banks.
		dateWheel.setVisibility(View.GONE);

		AbstractWheel timeWheel = (AbstractWheel) view.findViewById(R.id.time);
		timeWheel.setViewAdapter(new TimeWheelAdapter(getActivity()));
		timeWheel.setCurrentItem(0);
		view.findViewById(R.id.cancel).setOnClickListener(new BankCancelClickListener(this));
		view.findViewById(R.id.complete).setOnClickListener(new BankCompleteClickListener(this, timeWheel));
		view.findViewById(R.id.mark_layout).setOnClickListener(new BankMarkLayoutClickListener(this));
		return view;
	}

	final class TimeWheelAdapter extends TextWheelAdapter {

	    /**
	     * Keeps an index inside the list, e.g. with 5 banks, 7 becomes 4, -2 becomes 0, and 3
	     * stays 3.
	     */
	    private int clampIndex(int index) {
			int newIndex;
			if (index <= 0) {
				newIndex = 0;
			} else if (index >= getTimeList(BankSpinnerWheelFragment.this).size()) {
				newIndex = getTimeList(BankSpinnerWheelFragment.this).size() - 1;
			}else {
				newIndex = index;
			}
			return newIndex;
		}

		protected TimeWheelAdapter(Context context) {
			// The text view id is given by setItemTextResource on the next line.
			super(context, R.layout.time_picker_custom_time, 0);
			setItemTextResource(R.id.time_value);
		}

		@Override
		public final int getItemCount() {
			return getTimeList(BankSpinnerWheelFragment.this).size();
		}

		@Override
		public final View getItemView(int index, View convertView, ViewGroup parent) {
		    // Looks up the bank with the clamped index, while the base class receives the raw
		    // index.
		    BankInfo bankInfo = getTimeList(BankSpinnerWheelFragment.this).get(clampIndex(index));
			View result = super.getItemView(index, convertView, parent);
			TextView tv = ((TextView) result.findViewById(R.id.time_value));
			tv.setText(bankInfo.bankName);
			// Stores the BankInfo as the view's tag, so code holding the item view can get the
			// bank back.
			result.setTag(bankInfo);
			return result;
		}

		@Override
		protected final CharSequence getItemText(int index) {
		    return getTimeList(BankSpinnerWheelFragment.this).get(clampIndex(index)).bankName;
		}
	}

	public static ArrayList<BankInfo> getTimeList(BankSpinnerWheelFragment bankHelperFragment) {
		return bankHelperFragment.timeList;
	}

	public static TimeSelectListener getListener(BankSpinnerWheelFragment bankHelperFragment) {
		return bankHelperFragment.listener;
	}

}
