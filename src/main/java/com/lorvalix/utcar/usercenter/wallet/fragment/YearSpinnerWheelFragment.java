/*
 * Shows a two-wheel year and month picker and reports the chosen month to pageParams. The year
 * wheel lists 51 years forward from a base calendar, and the cyclic month wheel lists 12 months
 * forward from the same base. Each adapter caches the Date it formats for each index. On the
 * complete button, both wheels' current items are looked up through getDateAt and merged by
 * combineYearMonth into the first day of that year and month. The result is passed on before the
 * fragment closes, while cancel and the mark layout only close it.
 */
package com.lorvalix.utcar.usercenter.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.lorvalix.base.fragment.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.ixratia.ucar.pilot.R;
import unnamed.TextWheelAdapter;

public class YearSpinnerWheelFragment extends BaseFragment{
    public static ChangeQuickRedirect changeQuickRedirect;

    private View view;
    public String tag = "";

    /**
     * Number of entries on the year wheel: indexes 0 to 50, that is the base year through the base
     * year plus 50.
     */
    private int maxYears = 51;
    /**
     * Entries on the month wheel. With cyclic scrolling, index 11 is followed by index 0.
     */
    private int maxMonths = 12;

    /**
     * When null, each adapter takes Calendar.getInstance() at construction as its base, i.e. the
     * current moment.
     */
    private Calendar baseCalendar;// 基准日期

    /**
     * When false, initWheels hides the month wheel. Its adapter is still attached, and its current
     * item is still read on completion.
     */
    private boolean showTime = true;//显示当前选中时间控件

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18675, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);

        initWheels();
        return view;
    }

    /**
     * Forwards the chosen date to pageParams.onDateSelected; nothing is reported when pageParams
     * is null.
     */
    private void notifyDateChanged(Date date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 18676, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pageParams != null) {
            pageParams.onDateSelected(date);
        }
    }

    private void initWheels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view with id date is the year wheel. It starts at index 0, the base year, with 5
        // rows visible.
        AbstractWheel date = (AbstractWheel) view.findViewById(R.id.date);
        final YearWheelAdapter yearAdapter = new YearWheelAdapter(getActivity());
        date.setViewAdapter(yearAdapter);
        date.setCurrentItem(0);
        date.setVisibleItems(5);
        if(!showTime){
            view.findViewById(R.id.time).setVisibility(View.GONE);
        }
        final AbstractWheel time = (AbstractWheel) view.findViewById(R.id.time);
        final MonthWheelAdapter monthAdapter = new MonthWheelAdapter(getActivity());
        time.setViewAdapter(monthAdapter);

        time.setCurrentItem(40);
        time.setVisibleItems(5);
        // Cyclic, so scrolling past the last month continues at the first.
        time.setCyclic(true);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18679, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeSelf();
            }
        });

        view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18681, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // getDateAt returns the cached Date for the current index. If that index has not
                // been drawn yet, it falls back to the current time.
                Date yearDate = yearAdapter.getDateAt(date.getCurrentItem());
                Date monthDate = monthAdapter.getDateAt(time.getCurrentItem());
                notifyDateChanged(combineYearMonth(yearDate, monthDate));
                closeSelf();
            }
        });

        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18683, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeSelf();
            }
        });
    }

    /**
     * Takes only YEAR from the year wheel's date and only MONTH from the month wheel's date, so
     * the year part of the month date is dropped. For example, base November with month index 3
     * gives February, joined with the year wheel's year. The day is set to 1, and hour, minute and
     * second keep the current time because set(year, month, date) leaves them unchanged.
     */
    private Date combineYearMonth(Date yearDate, Date monthDate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{yearDate, monthDate}, this, changeQuickRedirect, false, 18678, new Class[]{Date.class, Date.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        Calendar calendarYear = Calendar.getInstance(Locale.getDefault());
        Calendar calendarMonth = Calendar.getInstance(Locale.getDefault());
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendarYear.setTime(yearDate);
        calendarMonth.setTime(monthDate);
        calendar.set(calendarYear.get(Calendar.YEAR), calendarMonth.get(Calendar.MONTH), 1);
        return calendar.getTime();
    }

    /**
     * Labels each index as the base year plus that index, using the yyyy年 pattern. The Date is
     * built on first draw and cached so that getDateAt can return the same value.
     */
    public class YearWheelAdapter extends TextWheelAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
        /**
         * Captured once per adapter; with a null baseCalendar this is the moment the adapter is
         * built. getItem clones it before adding, so this base is not modified.
         */
        private Calendar calendar = baseCalendar == null ? Calendar.getInstance() : baseCalendar;
        /**
         * maxYears is only a capacity hint; entries are added as indexes are drawn.
         */
        private SparseArray<Date> dateCache = new SparseArray<Date>(maxYears);

        public YearWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), cachedView, parent}, this, changeQuickRedirect, false, 18685, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            View itemView = super.getItem(index, cachedView, parent);
            TextView textValue = (TextView) itemView.findViewById(R.id.time_value);
            Date date;
            // A cached index reuses its Date. Otherwise, with base year Y, index 3 clones the
            // base, adds 3 years and caches Y+3 under key 3.
            if (dateCache.indexOfKey(index) >= 0) {
                date = dateCache.get(index);
            } else {
                Calendar calendar = (Calendar) this.calendar.clone();
                calendar.add(Calendar.YEAR, index);
                date = calendar.getTime();
                dateCache.put(index, date);
            }
            textValue.setText(yearFormat.format(date));
            return itemView;
        }

        @Override
        public int getItemsCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18686, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return maxYears;
        }

        /**
         * Returns the Date built by getItem for the index. An index never drawn yields new Date(),
         * the current time, not base plus index.
         */
        public Date getDateAt(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18687, new Class[]{Integer.TYPE}, Date.class);
            if (result.isSupported) {
                return (Date) result.result;
            }
            if (dateCache.indexOfKey(index) >= 0) {
                return dateCache.get(index);
            }
            return new Date();
        }

        @Override
        public CharSequence getItemText(int index) {
            // getItem writes the text itself from the cached Date, so this returns an empty
            // string.
            return "";
        }
    }

    /**
     * Same scheme as YearWheelAdapter, but stepping by months with the MM月 pattern. Index 0 is the
     * base month and index 11 is eleven months later, e.g. base March gives the following
     * February.
     */
    public class MonthWheelAdapter extends TextWheelAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");
        private Calendar calendar = baseCalendar == null ? Calendar.getInstance() : baseCalendar;
        private SparseArray<Date> dateCache = new SparseArray<Date>(maxMonths);

        public MonthWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), cachedView, parent}, this, changeQuickRedirect, false, 18688, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            View itemView = super.getItem(index, cachedView, parent);
            TextView textValue = (TextView) itemView.findViewById(R.id.time_value);

            Date date;
            if (dateCache.indexOfKey(index) >= 0) {
                date = dateCache.get(index);
            } else {
                Calendar calendar = (Calendar) this.calendar.clone();
                // Adding months rolls the year over: base November plus 3 gives February of the
                // following year, though combineYearMonth later keeps only the month.
                calendar.add(Calendar.MONTH, index);
                date = calendar.getTime();
                dateCache.put(index, date);
            }
            textValue.setText(monthFormat.format(date));
            return itemView;
        }

        @Override
        public int getItemsCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18690, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return maxMonths;
        }

        /**
         * Same fallback as the year adapter: an index not yet drawn gives the current time.
         */
        public Date getDateAt(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18689, new Class[]{Integer.TYPE}, Date.class);
            if (result.isSupported) {
                return (Date) result.result;
            }
            if (dateCache.indexOfKey(index) >= 0) {
                return dateCache.get(index);
            }
            return new Date();
        }

        @Override
        public CharSequence getItemText(int index) {
            return "";
        }
    }
}
