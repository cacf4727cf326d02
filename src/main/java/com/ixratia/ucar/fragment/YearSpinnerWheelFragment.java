/*
 * Shows a year wheel and a month wheel and hands the picked date to a listener. The year wheel has
 * 51 entries, counting up one year per position from a base calendar. The month wheel has 12
 * entries, counting up one month per position, wraps around, and is hidden when showTime is false.
 * Each adapter builds each position's Date once and keeps it in its public dateCache, keyed by
 * wheel position. The complete listener receives both adapters and both wheels. notifyDateSelected
 * passes a date to the fragment's callback.
 */
package com.ixratia.ucar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.CancelClickListener;
import unnamed.CompleteClickListener;
import unnamed.MarkClickListener;
import unnamed.TextWheelAdapter;

public class YearSpinnerWheelFragment extends BaseFragment {

	/**
	 * Returns the year of eDate with the month of mDate, on day 1. Hour, minute and second keep
	 * the current time, because set(year, month, day) leaves those fields alone. Example: eDate in
	 * 2031 and mDate in July give 1 July 2031.
	 */
	public static Date combineYearMonth(Date eDate, Date mDate) {
		Calendar eCal = Calendar.getInstance(Locale.getDefault());
		Calendar mCal = Calendar.getInstance(Locale.getDefault());
		Calendar rCal = Calendar.getInstance(Locale.getDefault());
		eCal.setTime(eDate);
		mCal.setTime(mDate);
		// The day is fixed to 1 so the month can never overflow. With today's day kept instead, a
		// 31st combined with April would roll over to 1 May.
		rCal.set(eCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), 1);
		return rCal.getTime();
	}

	/**
	 * 51 year entries cover the base year plus the next 50 years.
	 */
	private int yearCount = 51, monthCount = 12;	// 年份滚轮51项，月份滚轮12项
	public String tag = "";
	/**
	 * Read only in the adapter constructors, so it must be set before onCreateView. When it is
	 * null, both adapters count from the current time.
	 */
	private Calendar baseCalendar;
	/**
	 * Read only in onCreateView, so a change after the view is built has no effect.
	 */
	private boolean showTime = true;    // 是否显示月份滚轮
	private View view;

	/**
	 * Does nothing when no callback is set.
	 */
	public static void notifyDateSelected(YearSpinnerWheelFragment fragment, Date date){
		if (fragment.callback != null) {
			fragment.callback.onDateSelected(date);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);

		AbstractWheel yearWheel = (AbstractWheel)view.findViewById(R.id.date);
		YearAdapter yearAdapter = new YearAdapter(getActivity());
		yearWheel.setViewAdapter(yearAdapter);
		// Position 0 is the base year itself.
		yearWheel.setCurrentItem(0);
		yearWheel.initItems();

		// A hidden month wheel is still configured below, so the complete listener always receives
		// a usable month wheel and adapter.
		if (!showTime)
			view.findViewById(R.id.time).setVisibility(View.GONE);
		AbstractWheel monthWheel = (AbstractWheel)view.findViewById(R.id.time);
		MonthAdapter monthAdapter = new MonthAdapter(getActivity());
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(40);
		monthWheel.initItems();
		monthWheel.enableCyclic();

		view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
		view.findViewById(R.id.complete).setOnClickListener(new CompleteClickListener(
				this, yearAdapter, yearWheel, monthAdapter, monthWheel));
		view.findViewById(R.id.mark_layout).setOnClickListener(new MarkClickListener(this));

		return view;
	}

	/**
	 * Position i shows the base calendar plus i years, formatted as "yyyy年". getItemText returns
	 * an empty string because getItemView writes the text itself.
	 */
	public final class YearAdapter extends TextWheelAdapter {
		private Calendar calendar;
		public SparseArray<Date> dateCache;
		private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
		protected YearAdapter(Context context) {
			super(context, R.layout.time_picker_custom_time, R.id.time_value);
			calendar = baseCalendar == null? Calendar.getInstance() : baseCalendar;
			dateCache = new SparseArray<>(yearCount);
		}

		@Override
		protected final CharSequence getItemText(int i) {
			return "";
		}

		@Override
		public final int getItemsCount() {
			return yearCount;
		}

		@Override
		public final View getItemView(int i, View view, ViewGroup viewGroup) {
			View v = super.getItemView(i, view, viewGroup);
			TextView time = (TextView)v.findViewById(R.id.time_value);
			Date date;
			// The base calendar is never changed here, so a cached Date always equals a recomputed
			// one. Example: a base of 10 May 2020 at i = 3 gives 10 May 2023, shown as "2023年".
			if (dateCache.indexOfKey(i) >= 0) {
				date = dateCache.get(i);
			} else {
				// The clone is required because add mutates its Calendar. Without it, offsets
				// would pile up on the shared base across calls.
				Calendar c = (Calendar)calendar.clone();
				c.add(Calendar.YEAR, i);
				date = c.getTime();
				dateCache.put(i, date);
			}
			time.setText(yearFormat.format(date));
			return v;
		}
	}

	/**
	 * Position i shows the base calendar plus i months, formatted as "MM月". Calendar.add carries
	 * into the next year, so a November base at i = 3 shows "02月".
	 */
	public final class MonthAdapter extends TextWheelAdapter {
		private Calendar calendar;
		public SparseArray<Date> dateCache;
		private SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");

		protected MonthAdapter(Context context) {
			super(context, R.layout.time_picker_custom_time, R.id.time_value);
			calendar = baseCalendar == null? Calendar.getInstance() : baseCalendar;
			dateCache = new SparseArray<>(monthCount);
		}

		@Override
		protected final CharSequence getItemText(int i) {
			return "";
		}

		@Override
		public final int getItemsCount() {
			return monthCount;
		}

		@Override
		public final View getItemView(int i, View view, ViewGroup viewGroup) {
			View v = super.getItemView(i, view, viewGroup);
			TextView time = (TextView)v.findViewById(R.id.time_value);
			Date date;
			if (dateCache.indexOfKey(i) >= 0) {
				date = dateCache.get(i);
			} else {
				Calendar c = (Calendar)calendar.clone();
				// Calendar.add clamps the day to the target month's length. For example, 31
				// January plus 1 month gives the last day of February.
				c.add(Calendar.MONTH, i);
				date = c.getTime();
				dateCache.put(i, date);
			}
			time.setText(monthFormat.format(date));
			return v;
		}
	}
}
