/*
 * Shows a two-wheel picker. The date wheel lists dateItemCount consecutive days from a base
 * calendar, and the cyclic time wheel lists timeItemCount slots spaced minuteStep minutes apart
 * from a base time. Both adapters work out each item's Date from its index on first display and
 * cache it by index, so the base calendars are never shifted. onCreateView wires the cancel,
 * complete and mask listeners and applies any preselected indexes; the complete listener gets the
 * date adapter directly. The static helpers let those listeners, which are in another package,
 * reach the private wheels, the time adapter and the callback, and merge the chosen day with the
 * chosen time.
 */
package com.ixratia.ucar.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.DateSpinnerCancelClickListener;
import unnamed.DateSpinnerCompleteClickListener;
import unnamed.DateSpinnerDateListener;
import unnamed.DateSpinnerMaskClickListener;
import unnamed.bpw;

@SuppressLint("ValidFragment")
public class DateSpinnerWheelFragment extends BaseFragment {

    private View view;

    /**
     * Base day for the date wheel; when null, SpinnerDateAdapter starts from a fresh calendar from
     * PilotApp instead.
     */
    private Calendar dateBaseCalendar;
    // private adapter
    private SpinnerTimeAdapter timeAdapter;

    private AbstractWheel dateWheel;
    private AbstractWheel timeWheel;

    private int minimumIndex = 0;

    /**
     * Minutes between neighbouring time items: item i shows base plus i*minuteStep minutes, so
     * with a midnight base item 6 reads 01:00.
     */
    private int minuteStep = 10;//wheel step

    // selector item count
    private int dateItemCount = 4;

    /**
     * Number of slots on the time wheel, returned by SpinnerTimeAdapter.getItemsCount.
     */
    private int timeItemCount = 96;

    /**
     * When null, SpinnerTimeAdapter builds its own calendar and resets it to 00:00:00; when set,
     * the given object is used as is.
     */
    private Calendar timeBaseCalendar;//wheel's base time

    public String tag = "";
    /**
     * False hides the time wheel and makes combineDateAndTime keep the date's own time of day.
     */
    private boolean showTime = true;

    //init selected date index, -1 means don't select any date.
    private int selectedDateIndex = -1;

    //init selected time index, -1 means don't select any time.
    private int selectedTimeIndex = -1;

    /**
     * Each adapter reads its base calendar and item count in its constructor, so those fields must
     * be set before this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);
        dateWheel = (AbstractWheel) view.findViewById(R.id.date);
        SpinnerDateAdapter dateAdapter = new SpinnerDateAdapter(getActivity());
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.initItems();
        if (!showTime) {
            // The hidden time wheel still gets its adapter below, so getTimeWheel and
            // getTimeAdapter return non-null values either way.
            view.findViewById(R.id.time).setVisibility(View.GONE);
        }
        timeWheel = (AbstractWheel) view.findViewById(R.id.time);
        timeAdapter = new SpinnerTimeAdapter(getActivity());
        timeWheel.setViewAdapter(timeAdapter);
        timeWheel.initItems();
        // Cyclic, so scrolling past the last slot wraps to the first.
        timeWheel.enableCyclic();
        //cancel button.
        view.findViewById(R.id.cancel).setOnClickListener(new DateSpinnerCancelClickListener(this));
        //complete button.
        view.findViewById(R.id.complete).setOnClickListener(new DateSpinnerCompleteClickListener(this, dateAdapter));
        //mark_layout listener.
        view.findViewById(R.id.mark_layout).setOnClickListener(new DateSpinnerMaskClickListener(this));
        dateWheel.a(new DateSpinnerDateListener(this));
        // -1 means no preselection; the time index is applied only while the time wheel is shown.
        if (selectedDateIndex != -1) {
            dateWheel.setCurrentItem(selectedDateIndex);
        }
        if (selectedTimeIndex != -1 && showTime) {
            timeWheel.setCurrentItem(selectedTimeIndex);
        }
        return view;
    }

    /**
     * Item i is the base day plus i days, formatted with dateFormat, e.g. item 2 is two days after
     * the base.
     */
    public final class SpinnerDateAdapter extends bpw {

        // time formatter
        private SimpleDateFormat dateFormat = new SimpleDateFormat("M\u6708d\u65e5 E");
        /**
         * Shared base; only clones of it are shifted, so it keeps its value.
         */
        private Calendar calendar;
        /**
         * Keyed by item index and filled on first display; a cached Date is reused on later
         * scrolls.
         */
        public SparseArray<Date> dateCache;

        protected SpinnerDateAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
            calendar = dateBaseCalendar == null ? PilotApp.getInstance().newCalendar() : dateBaseCalendar;
            dateCache = new SparseArray<Date>(dateItemCount);
        }

        @Override
        public final View getItem(int paramInt, View convertView, ViewGroup parent) {
            View itemView = super.getItem(paramInt, convertView, parent);
            TextView textView = (TextView) itemView.findViewById(R.id.time_value);
            Date date;
            // indexOfKey distinguishes a missing key from a stored value.
            if (dateCache.indexOfKey(paramInt) >= 0) {
                date = dateCache.get(paramInt);
            } else {
                // Clone before adding days so the shared base calendar is not moved by rendering.
                Calendar instance = (Calendar) calendar.clone();
                instance.add(Calendar.DAY_OF_YEAR, paramInt);
                date = instance.getTime();
                dateCache.put(paramInt, date);
            }
            textView.setText(dateFormat.format(date));
            return itemView;
        }

        @Override
        public final int getItemsCount() {
            return dateItemCount;
        }

        @Override
        protected final CharSequence getItemText(int paramInt) {
            // Empty because getItem writes the text into the view itself.
            return "";
        }
    }

    public final class SpinnerTimeAdapter extends bpw {

        private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        private Calendar calendar;
        public SparseArray<Date> timeCache;

        protected SpinnerTimeAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
            calendar = timeBaseCalendar == null ? PilotApp.getInstance().newCalendar() : timeBaseCalendar;
            // The size passed is only an initial capacity; the SparseArray grows to hold every
            // time index shown.
            timeCache = new SparseArray<Date>(dateItemCount);
            // set base time , default 00:00:00
            if (timeBaseCalendar == null) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            }
        }

        @Override
        public final View getItem(int paramInt, View convertView, ViewGroup parent) {
            View itemView = super.getItem(paramInt, convertView, parent);
            TextView textView = (TextView) itemView.findViewById(R.id.time_value);
            Date date;
            if (timeCache.indexOfKey(paramInt) >= 0) {
                date = timeCache.get(paramInt);
            } else {
                Calendar instance = (Calendar) calendar.clone();
                // With a 00:00 base and a step of 10, index 15 adds 150 minutes and shows 02:30.
                instance.add(Calendar.MINUTE, minuteStep * paramInt);
                date = instance.getTime();
                timeCache.put(paramInt, date);
            }
            textView.setText(timeFormat.format(date));
            return itemView;
        }

        @Override
        public final int getItemsCount() {
            return timeItemCount;
        }

        @Override
        protected final CharSequence getItemText(int paramInt) {
            return "";
        }
    }

    /**
     * Puts the hour, minute and second of date1 on the day of date; milliseconds come from date.
     * E.g. date on the 5th at 08:00 and date1 at 14:30 give the 5th at 14:30:00. With showTime
     * false, date is returned unchanged.
     */
    public static Date combineDateAndTime(DateSpinnerWheelFragment fragment, Date date, Date date1) {
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        instance.setTime(date);
        Calendar timeInstance = Calendar.getInstance(Locale.getDefault());
        timeInstance.setTime(date1);
        if (fragment.showTime) {
            instance.set(Calendar.HOUR_OF_DAY, timeInstance.get(Calendar.HOUR_OF_DAY));
            instance.set(Calendar.MINUTE, timeInstance.get(Calendar.MINUTE));
            instance.set(Calendar.SECOND, timeInstance.get(Calendar.SECOND));
        }
        return instance.getTime();
    }

    /**
     * Does nothing when no callback is set.
     */
    public static void dispatchDate(DateSpinnerWheelFragment fragment, Date date) {
        if (fragment.callback != null) {
            fragment.callback.onDateSelected(date);
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public static AbstractWheel getDateWheel(DateSpinnerWheelFragment fragment) {
        return fragment.dateWheel;
    }

    public static AbstractWheel getTimeWheel(DateSpinnerWheelFragment fragment) {
        return fragment.timeWheel;
    }

    public static SpinnerTimeAdapter getTimeAdapter(DateSpinnerWheelFragment fragment) {
        return fragment.timeAdapter;
    }

}
