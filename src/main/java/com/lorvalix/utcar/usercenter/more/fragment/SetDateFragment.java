/*
 * Presents two cyclic wheels, hours 00 to 23 and minutes 00 to 59, and on completion passes their
 * values joined as HH:mm to a ResultCallback. Cancel, complete and the background mark layout each
 * close the fragment when it sits in a BaseActivity. Both wheels share one adapter class that
 * renders each index as two-digit text.
 */
package com.lorvalix.utcar.usercenter.more.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.TextWheelAdapter;
import unnamed.OnWheelChangedListener;
import unnamed.ResultCallback;

@SuppressLint("ValidFragment")
public class SetDateFragment extends BaseFragment  {
    private View view;
	private AbstractWheel dateWheel;
	private AbstractWheel timeWheel;
	private NumericWheelAdapter dateAdapter;
	private NumericWheelAdapter timeAdapter;
	/**
	 * Receives the formatted result; notifyDateSelected skips the call when it is null.
	 */
	private ResultCallback dateListener;
	/**
	 * When false, the time wheel is hidden, yet it is still configured and its current item still
	 * forms part of the result.
	 */
	private boolean showTime = true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);
		initViews();
		return view;
	}
	
	private void notifyDateSelected(String date){
		if(dateListener != null){
			dateListener.onResult(date);
		}
	}
	
	private void initViews(){
		dateWheel = (AbstractWheel) view.findViewById(R.id.date);
		// 24 items give indices 0 to 23.
		dateAdapter = new NumericWheelAdapter(getActivity(),24);

		dateWheel.setViewAdapter(dateAdapter);
		
		dateWheel.setVisibleItems(5);
		// Cyclic scrolling wraps from 23 back to 00.
		dateWheel.setCyclic(true);
		if(!showTime){
			view.findViewById(R.id.time).setVisibility(View.GONE);
		}
		timeWheel = (AbstractWheel) view.findViewById(R.id.time);
		// 60 items give minutes 0 to 59.
		timeAdapter = new NumericWheelAdapter(getActivity(),60);

		timeWheel.setViewAdapter(timeAdapter);

		timeWheel.setVisibleItems(5);
		timeWheel.setCyclic(true);
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getActivity() instanceof BaseActivity){
					closeSelf();
				}
			}
		});
		
		view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getActivity() instanceof BaseActivity){
					closeSelf();
				}
				// For example, hour item 9 and minute item 5 read as 09 and 05, so the callback
				// receives 09:05.
				String date = dateAdapter.getItemText(dateWheel.getCurrentItem()).toString();
				String time = timeAdapter.getItemText(timeWheel.getCurrentItem()).toString();
				String dateValue = date + ":" + time;
				
				notifyDateSelected(dateValue);
			}
		});
		
		view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getActivity() instanceof BaseActivity){
					closeSelf();
				}
			}
		});
		
		
		dateWheel.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				
			 }
		});
		
	}
		
	
	/**
	 * Wheel adapter over count items, indices 0 to count - 1, each drawn in the time_value
	 * TextView of the custom row layout.
	 */
	public class NumericWheelAdapter extends TextWheelAdapter {
		int count;
		public NumericWheelAdapter(Context context,int count) {
			super(context, R.layout.time_picker_custom_time, R.id.time_value);
			this.count = count;
			
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			// The super call supplies the inflated or recycled row, and the text is then set from
			// getItemText.
			View currentView = super.getView(index, convertView, parent);
			TextView textView = (TextView) currentView.findViewById(R.id.time_value);
			textView.setText(getItemText(index));
			return currentView;
		}
		
		@Override
		public int getItemsCount() {
			
			return count;
		}
		
		@Override
		public CharSequence getItemText(int index) {
			// Indices below 10 get a leading zero, so 7 becomes 07 while 23 stays 23.
			if(index < 10){
				return "0" +index;
			}
			return "" +index;
		}
	}
}
