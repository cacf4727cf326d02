/*
 * Lets the user pick a year and month on two scroll wheels, and returns the choice as a "yyyy-MM"
 * string through pageParams.onResult when the complete button is pressed. The year wheel spans
 * 2014 to the year when the view was created. The month wheel holds zero-based months shown
 * one-based, and when the current year is chosen it is limited to the months up to the current
 * one. onCreateView inflates the layout, binds views and buttons, attaches scroll listeners, and
 * then fills and positions both wheels. Each scroll end rebuilds selectedDate from the wheel
 * positions, and a year change first rebuilds the month wheel.
 */
package com.lorvalix.utcar.usercenter.invoice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.WheelArrayAdapter;
import unnamed.OnWheelScrollListener;
import unnamed.R;

public class ElecOrderTimeFilterFragment extends BaseFragment{
    private View mContentView;

    private Button cancelButton;

    private Button completeButton;

    private WheelVerticalView yearWheel;

    private WheelVerticalView monthWheel;

    private LinearLayout timeShowLayout;
    private TextView titleView;
    private View markLayout;

    /**
     * currentDate is fixed when the view is created and bounds the selectable range; selectedDate
     * is what the complete button reports, and it starts as that same moment.
     */
    private Date currentDate;
    private Date selectedDate;
    /**
     * Each range is kept in two forms: fillRange refills the lists, the arrays back the wheel
     * adapters, and a wheel position is an index into both.
     */
    private Long[] yearValues = {}, monthValues = {};
    private ArrayList<Long> yearList = new ArrayList<>(), monthList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.Layout.fragment_elec_order_time_filter_layout, null);

        // Views must be bound first, because the listener setup and the wheel filling below read
        // the wheel fields.
        initViews();
        setWheelListeners();
        initDefaultDate();

        return mContentView;
    }

    private void initViews() {
        markLayout = mContentView.findViewById(com.ixratia.ucar.pilot.R.id.mark_layout);
        cancelButton = (Button) mContentView.findViewById(com.ixratia.ucar.pilot.R.id.cancel);
        completeButton = (Button) mContentView.findViewById(com.ixratia.ucar.pilot.R.id.complete);

        yearWheel = (WheelVerticalView) mContentView.findViewById(R.ViewIds.year);
        monthWheel = (WheelVerticalView) mContentView.findViewById(com.ixratia.ucar.pilot.R.id.month);
        timeShowLayout = (LinearLayout) mContentView.findViewById(R.ViewIds.time_show);
        titleView = (TextView) mContentView.findViewById(R.ViewIds.title);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });

        markLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date.getMonth is zero-based, hence the +1, and a single digit gets a leading
                // zero; for example, March 2023 gives 3, then "03", then "2023-03". Without
                // pageParams nothing is reported, but the fragment still closes.
                if(selectedDate!=null && pageParams!=null){
                    int i = selectedDate.getMonth()+1;
                    final String month = String.valueOf(i).length()==1?"0"+i:""+i;
                    String time = selectedDate.getYear()+1900+"-"+month;
                    pageParams.onResult(time);
                }

                closeSelf();
            }
        });
    }

    /**
     * 轮子监听
     */
    private void setWheelListeners() {
        if (yearWheel == null || monthWheel == null){
            return;
        }
        yearWheel.addScrollingListener(yearChangeListener);
        monthWheel.addScrollingListener(monthChangeListener);
    }


    private Date getSelectedDate() {
        int year = 0, month = 0;
        // Stored values are real years, but the Date constructor wants years since 1900, so 2020
        // becomes 120; a wheel position past the array leaves the default of 0.
        if (yearWheel != null && yearWheel.getCurrentItem() < yearValues.length) {
            year = yearValues[yearWheel.getCurrentItem()].intValue() - 1900;
        }
        if (monthWheel != null && monthWheel.getCurrentItem() < monthValues.length) {
            // Example: 2020 with February (value 1) gives new Date(120, 2, 0), which is 29
            // February 2020.
            month = monthValues[monthWheel.getCurrentItem()].intValue() + 1;
        }
        // day 0 of the following month is the last day of the selected month
        return new Date(year, month, 0);
    }

    /**
     * 设置当前日期
     */
    private void initDefaultDate() {
        Calendar ca = Calendar.getInstance();
        currentDate = selectedDate = ca.getTime();
        if(yearWheel!=null && monthWheel!=null){
            yearWheel.setVisibleItems(5);
            monthWheel.setVisibleItems(5);
        }
        // Years are filled before months and both before selection, since setWheelSelection looks
        // up wheel positions in the filled lists.
        setupYearWheel(currentDate);
        setupMonthWheel(currentDate);
        setWheelSelection(currentDate);
    }

    /**
     * 轮子的选中
     */
    private void setWheelSelection(Date date) {
        // This local shadows the field, so the method only moves the wheels and leaves the
        // reported date unchanged.
        Date selectedDate;
        if (date == null) {
            selectedDate = currentDate;
        } else {
            selectedDate = date;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(selectedDate);
        int year = c.get(Calendar.YEAR);
        // indexOf gives the wheel position of the year; -1 means the year lies outside 2014 to the
        // current year, and the wheel stays where it is.
        int yearSelected = yearList.indexOf((long) year);
        if (yearSelected != -1 && yearSelected < yearValues.length) {
            yearWheel.setCurrentItem(yearSelected);
        }
        // Calendar.MONTH is zero-based, the same as the values in monthList, so it can be looked
        // up directly.
        int month = c.get(Calendar.MONTH);
        int monthSelected = monthList.indexOf((long) month);
        if (monthSelected != -1 && monthSelected < monthValues.length) {
            monthWheel.setCurrentItem(monthSelected);
        }
    }

    private void setupYearWheel(Date date) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        //添加年的范围
        fillRange(yearList, 2014l, ca.get(Calendar.YEAR));
        // yearValues is still the empty initial array here, so toArray allocates a new array of
        // the list's size.
        yearValues = yearList.toArray(yearValues);
        if (yearWheel != null) {
            yearWheel.setViewAdapter(new WheelArrayAdapter<Long>(PilotApp.getContext(), yearValues, R.Layout.time_picker_custom_time, R.ViewIds.time_value));
        }
    }

    private void setupMonthWheel(Date date) {
        Date targetDate = null;
        if (date==null){
            targetDate = currentDate;
        }else{
            targetDate = date;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(targetDate);
        int targetYear = ca.get(Calendar.YEAR);
        ca.setTime(currentDate);
        final int currentYear = ca.get(Calendar.YEAR);
        final int currentMonth = ca.get(Calendar.MONTH);
        // Example: with the current date in May (month 4), choosing the current year offers values
        // 0 to 4, and any other year offers 0 to 11.
        if(targetYear == currentYear){
            fillRange(monthList, 0l, currentMonth);
        }else{
            fillRange(monthList, 0l, 11l);
        }

        monthValues = monthList.toArray(new Long[]{});
        if (monthWheel == null){
            return;
        }
        monthWheel.setViewAdapter(new TimeWheelAdapter<Long>(PilotApp.getContext(), monthValues, R.Layout.time_picker_custom_time, R.ViewIds.time_value));

        final int monthIndexSelected = monthWheel.getCurrentItem();
        final int monthAmount = monthList.size();
        //因为年轻的范围变化了，为了保证月份滚轮上月份的不越界，再次确保月份在正确范围内
        if (monthIndexSelected >= monthAmount) {
            monthWheel.setCurrentItem(monthAmount - 1);
        }
    }

    private void fillRange(ArrayList<Long> list,long begin,long end){
        // The range includes both ends, so 2014 to 2024 yields 11 entries; a negative or inverted
        // range leaves the list as it was.
        if(begin<0 || end<0 || end<begin){
            return;
        }
        if(list==null){
            return;
        }
        list.clear();
        final int amount = (int)(end-begin + 1);
        for (int i = 0; i < amount; i++) {
            list.add(begin+i);
        }
    }

    /**
     * 年滚轮的监听器
     */
    private OnWheelScrollListener yearChangeListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {

        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            // The months are rebuilt first so the month wheel is clamped, and then the date is
            // read again from the clamped position. The first read only supplies the year, because
            // day 0 of the following month keeps the date inside the selected month.
            setupMonthWheel(getSelectedDate());
            selectedDate = getSelectedDate();
        }
    };

    /**
     * 月滚轮的监听器
     */
    private OnWheelScrollListener monthChangeListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {

        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            // Only the date changes here, because the month range depends on the year alone.
            selectedDate = getSelectedDate();
        }
    };


    /**
     * TimeWheelAdapter 自定义了月份的显示
     *
     * @param <T>
     */
    public class TimeWheelAdapter<T> extends WheelArrayAdapter<T> {
        public TimeWheelAdapter(Context context, T[] items, int textViewResourceId, int textViewID) {
            super(context, items, textViewResourceId, textViewID);
        }

        @Override
        public CharSequence getItemText(int index) {
            // Items are zero-based months, so 0 is shown as "1"; an index outside the items or a
            // non-Long item yields null.
            if (index >= 0 && items != null && index < items.length) {
                Object item = items[index];
                if (item != null && item instanceof Long) {
                    return String.valueOf(((Long) item).intValue() + 1);
                }
            }
            return null;
        }
    }

}
