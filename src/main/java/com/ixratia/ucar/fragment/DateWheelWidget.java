/*
 * Shows a date wheel over dayStamps and a time wheel over timeStamps, and greys out time slots
 * that may not be picked. onCreate reads the arguments, then populateRange builds the day list
 * (from the initial date or the shared calendar, moved to the next day once the range end has
 * passed) and the list of slots across one day from midnight. initSelection then maps initialDate
 * onto both indexes. onCreateView binds adapters and listeners, positions the wheels, and snaps
 * the time wheel to the first selectable slot when the current one is not allowed.
 * isTimeSelectable limits the first real day to slots from the rounded start time onward and
 * checks other days only against timeRange; getCalendar's single shared instance ties these steps
 * together.
 */
package com.ixratia.ucar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppSettings;
import unnamed.DateWheelCancelClickListener;
import unnamed.DateWheelCompleteClickListener;
import unnamed.DateWheelDateListener;
import unnamed.DateWheelMaskClickListener;
import unnamed.DateWheelTimeListener;
import unnamed.bpw;
import unnamed.bpz;
import unnamed.bqa;

@SuppressLint({"ValidFragment", "NewApi"})
public class DateWheelWidget extends BaseFragment {
    private View view;
    // Created in onCreateView; isTimeSelectable reads its dates, so it must be set before the time
    // adapter is filled.
    private DateWheelAdapter dateAdapter;
    /**
     * time adapter
     */
    private TimeWheelAdapter timeAdapter;
    private AbstractWheel dateWheel;

    private AbstractWheel timeWheel;

    /** 时间分辨率 */
    public int intervalMinutes = 10;

    /** 初始日期 */
    private Date initialDate;

    /** 时间戳数据源 */
    private ArrayList<Long> dayStamps;

    /** 时间戳数据源 */
    private ArrayList<Long> timeStamps;

    // Read from the arguments. It moves the shared calendar back that many days, is added to
    // dayRange, and when non-zero picks the starting date item. E.g. 1 makes the list begin
    // yesterday, with the wheel on index 1, today.
    private int defaultDayIndex = 0;
    /** 日期指针 */
    private int selectedDateIndex = 0;
    /** 时间指针 */
    private int selectedTimeIndex = 0;

    /** 日期范围 */
    private int dayRange = 1;
    /** 时间范围 */
    private String timeRange = "00:00-24:00";

    public int rangeStartIndex = 0;

    public int rangeEndIndex = 0;

    /** 开始时间 */
    private long startTime = -1;

    /** 展示时间 */
    private boolean showTime = true;
    // False hides the time wheel view and makes combineDateAndTime keep the date's own time; it is
    // separate from the showTime argument.
    public boolean timeVisible = true;

    // When true, populateRange starts from initialDate instead of the shared calendar.
    private boolean controlTime = false;
    // Together with controlTime, keeps the start day even when its time is past the range end.
    private boolean controlDate = false;

    // Created lazily by getCalendar; other code reaches it through that method so the day shift is
    // applied.
    Calendar calendar;

    // Adds a -1 placeholder as date item 0 that shows a fixed label, which moves the first real
    // day to index 1.
    private boolean hasNowButton = false;

    // With hasNowButton, forces the date wheel onto the placeholder item.
    private boolean currentTimeIsNow = false;

    // shifts the shared calendar back by defaultDayIndex days once, when it is created
    private Calendar getCalendar() {
        // Cloned so PilotApp's calendar is not moved. Later calls return this same instance, so
        // defaultDayIndex must be read before the first call; onCreate does that.
        if (calendar == null) {
            calendar = (Calendar) PilotApp.getCurrentCalendar().clone();
            calendar.add(Calendar.DAY_OF_YEAR, -defaultDayIndex);
        }
        return calendar;
    }

    // Order matters: the arguments are read before getCalendar is first used, and the lists are
    // built before initSelection searches them.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            showTime = arguments.getBoolean("showTime", true);
            defaultDayIndex = arguments.getInt("defaultDayIndex", 0);
            initialDate = (Date) arguments.getSerializable("use_time");
            hasNowButton = arguments.getBoolean("has_now_button", false);
            currentTimeIsNow = arguments.getBoolean("current_time_is_now", false);

            // The older path also swaps an empty string for the full-day default.
            if (Build.VERSION.SDK_INT > 11) {
                timeRange = arguments.getString("timerange", "00:00-24:00");
            } else {
                String x = arguments.getString("timerange");
                if (TextUtils.isEmpty(x)) {
                    timeRange = "00:00-24:00";
                } else {
                    timeRange = x;
                }
            }
        }

        // Booking days count forward and defaultDayIndex adds the past days in front. E.g. 7 and 1
        // give 8 days, yesterday through six days ahead.
        dayRange = AppSettings.Holder.getInstance().getBookingDayCount() + defaultDayIndex;
        // An explicit "dayrange" other than -1 replaces the computed count.
        if (arguments != null && arguments.getInt("dayrange", -1) != -1) {
            dayRange = arguments.getInt("dayrange", defaultDayIndex);
        }

        if (arguments != null && arguments.getBoolean("controltime", false)) {
            controlTime = true;
        }

        if (arguments != null && arguments.getBoolean("controldate", false)) {
            controlDate = true;
        }

        timeStamps = new ArrayList<Long>();
        dayStamps = new ArrayList<Long>();

        int dayRangeInt = dayRange;
        // populateRange swaps a date that is not after the shared calendar for that calendar.
        if (controlTime) {
            this.populateRange(initialDate, timeRange, dayRangeInt);
        } else {
            this.populateRange(getCalendar().getTime(), timeRange, dayRangeInt);
        }

        // Without an initial date both indexes stay at 0.
        if (initialDate != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(initialDate);
            initSelection(instance);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    // Any exception during setup closes the fragment; the inflated view is still returned.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);

        try {
            dateWheel = (AbstractWheel) view.findViewById(R.id.date);
            dateAdapter = new DateWheelAdapter(getActivity());
            // Assigns the same list object, so the adapter sees dayStamps as populateRange left
            // it.
            dateAdapter.dateStamps = dayStamps;
            dateWheel.setViewAdapter(dateAdapter);

            dateWheel.initItems();
            if (!timeVisible) {
                view.findViewById(R.id.time).setVisibility(View.GONE);
            }
            timeWheel = (AbstractWheel) view.findViewById(R.id.time);

            // This runs after the timeVisible check, so for the time wheel showTime sets the final
            // visibility.
            if (showTime) {
                timeWheel.setVisibility(View.VISIBLE);

            } else {
                timeWheel.setVisibility(View.GONE);
            }

            timeAdapter = new TimeWheelAdapter(getActivity());
            // setTimeStamps calls isTimeSelectable, which reads dateWheel and dateAdapter, so both
            // must be set up before this line.
            timeAdapter.setTimeStamps(timeStamps);
            timeWheel.setViewAdapter(timeAdapter);
            timeWheel.initItems();

            // cancel button.
            view.findViewById(R.id.cancel).setOnClickListener(new DateWheelCancelClickListener(this));
            // complete button.
            view.findViewById(R.id.complete).setOnClickListener(new DateWheelCompleteClickListener(this));
            // mark_layout listener.
            view.findViewById(R.id.mark_layout).setOnClickListener(new DateWheelMaskClickListener(this));

            dateWheel.a(dateScrollListener);
            timeWheel.a(timeScrollListener);

            // Overrides any date index found by initSelection.
            if (hasNowButton && currentTimeIsNow) {
                selectedDateIndex = 0;
            }

            // A non-zero defaultDayIndex wins over selectedDateIndex, including the now-button
            // override.
            if (defaultDayIndex == 0) {
                dateWheel.setCurrentItem(selectedDateIndex);
            } else {
                dateWheel.setCurrentItem(defaultDayIndex);
            }

            timeWheel.setCurrentItem(selectedTimeIndex);
            // selectedTimeIndex is never set below 0 here, so the snap check runs on every create.
            if (selectedTimeIndex >= 0) {
                syncTimeSelection();
            }
        } catch (Exception e) {
            closeSelf();
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Selects the date and time items that match the given calendar.
     *
     * @param calendar calendar
     */
    private void initSelection(Calendar calendar) {
        {
            // Matches on day of year alone; the first hit wins and the year is not compared. The
            // variable named year holds that day number.
            int dateIndex = -1;
            int year = calendar.get(Calendar.DAY_OF_YEAR);
            for (int i = 0, len = dayStamps.size(); i < len; i++) {
                long timeStamp = dayStamps.get(i);
                Date date = new Date(timeStamp);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date);
                if (year == calendar1.get(Calendar.DAY_OF_YEAR)) {
                    dateIndex = i;
                    break;
                }
            }

            if (dateIndex != -1) {
                selectedDateIndex = dateIndex;
            }
        }

        {
            // For each slot, minute1 is the next slot's minute, plus 60 when it wraps to the next
            // hour. A target between two slots rounds up: with 10-minute slots, 08:25 gives the
            // 08:30 index and 08:55 gives the 09:00 index (50 < 55 < 60). The last slot has
            // minute1 equal to its own minute, so 23:55 picks index len-1.
            int timeIndex = -1;
            for (int i = 0, len = timeStamps.size(); i < len; i++) {
                long timeStamp = timeStamps.get(i);
                Date date = new Date(timeStamp);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date);
                int hourOfDay = calendar1.get(Calendar.HOUR_OF_DAY);
                int minute = calendar1.get(Calendar.MINUTE);

                int minute1;
                if (i < len - 1) {
                    long timeStamp1 = timeStamps.get(i + 1);
                    Date date1 = new Date(timeStamp1);
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(date1);
                    minute1 = calendar2.get(Calendar.MINUTE);
                    if (minute1 <= minute) {
                        minute1 += 60;
                    }
                } else {
                    minute1 = minute;
                }

                int hourOfDay0 = calendar.get(Calendar.HOUR_OF_DAY);
                int minute0 = calendar.get(Calendar.MINUTE);
                if (hourOfDay == hourOfDay0) {
                    if (minute == minute0) {
                        timeIndex = i;
                        break;
                    } else if (minute < minute0 && minute0 < minute1) {
                        timeIndex = i + 1;
                        break;
                    } else if (minute == minute1 && minute < minute0) {
                        timeIndex = len - 1;
                    }
                }
            }
            // With no match, the previous index (0 by default) is kept.
            if (timeIndex != -1) {
                selectedTimeIndex = timeIndex;
            }
        }
    }

    // Parses timeRange as "HH:mm-HH:mm"; only the end bound decides the result. A lenient parse
    // turns "24:00" into the next day, so offsetDay > 0 and the limit becomes 23:30. E.g. with
    // "00:00-24:00", 23:40 gives false; with "08:00-20:00", 20:05 gives false. Any parse failure
    // gives true.
    private boolean isBeforeRangeEnd(Calendar calendar) {
        try {
            int i = timeRange.indexOf("-");
            String startTime = timeRange.substring(0, i);
            String endTime = timeRange.substring(i + 1, timeRange.length());
            SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm");
            Date startTimeDate = timeFormater.parse(startTime);
            Date endTimeDate = timeFormater.parse(endTime);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(startTimeDate);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(endTimeDate);

            int offsetDay = calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR);
            int leftTime;
            int leftTimeMinutes;
            int rightTime;
            int rightTimeMinutes;
            if (offsetDay > 0) {
                leftTime = 23;
                leftTimeMinutes = 30;
                rightTime = leftTime;
                rightTimeMinutes = leftTimeMinutes;
            } else {
                leftTime = calendar1.get(Calendar.HOUR_OF_DAY);
                leftTimeMinutes = calendar1.get(Calendar.MINUTE);

                rightTime = calendar2.get(Calendar.HOUR_OF_DAY);
                rightTimeMinutes = calendar2.get(Calendar.MINUTE);
            }
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if (hourOfDay > rightTime || (hourOfDay == rightTime && minute > rightTimeMinutes)) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    // The lower bound is the later of calendar, the rounded start, and the range start; the upper
    // bound comes from timeRange. With a "24:00" end the limit becomes 23:60, which admits every
    // minute of hour 23. A parse failure yields true.
    private boolean isInRange(Calendar calendar, Calendar mycalendar) {
        try {
            int i = timeRange.indexOf("-");
            String startTime = timeRange.substring(0, i);
            String endTime = timeRange.substring(i + 1, timeRange.length());
            SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm");
            Date startTimeDate = timeFormater.parse(startTime);
            Date endTimeDate = timeFormater.parse(endTime);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(startTimeDate);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(endTimeDate);

            int leftTime = calendar.get(Calendar.HOUR_OF_DAY);
            int leftTimeMinutes = calendar.get(Calendar.MINUTE);
            // E.g. a rounded start of 09:10 with range "08:00-20:00" raises the lower bound to
            // 09:10, so slot 09:00 fails and 09:10 passes.
            if (calendar1.get(Calendar.HOUR_OF_DAY) * 60 + calendar1.get(Calendar.MINUTE) > leftTime * 60 + leftTimeMinutes) {
                leftTime = calendar1.get(Calendar.HOUR_OF_DAY);
                leftTimeMinutes = calendar1.get(Calendar.MINUTE);
            }

            int rightTime = calendar2.get(Calendar.HOUR_OF_DAY);
            int rightTimeMinutes = calendar2.get(Calendar.MINUTE);

            int offsetDay = calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR);
            if (offsetDay > 0) {
                rightTime = 23;
                rightTimeMinutes = 60;
            }

            int hourOfDay = mycalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mycalendar.get(Calendar.MINUTE);
            if (hourOfDay < leftTime || (hourOfDay == leftTime && minute < leftTimeMinutes) || (hourOfDay > rightTime || (hourOfDay == rightTime && minute > rightTimeMinutes))) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    // Checks only the clock time against timeRange. For an end on the next day, such as "24:00",
    // the bounds become 00:00 to 23:50, which admits every 10-minute slot. E.g. with
    // "08:00-20:00", 20:00 and 08:00 pass while 20:10 and 07:50 fail. A parse failure gives true.
    private boolean isWithinTimeRange(Calendar calendar) {

        try {
            int i = timeRange.indexOf("-");
            String startTime = timeRange.substring(0, i);
            String endTime = timeRange.substring(i + 1, timeRange.length());
            SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm");
            Date startTimeDate = timeFormater.parse(startTime);
            Date endTimeDate = timeFormater.parse(endTime);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(startTimeDate);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(endTimeDate);

            int leftTime = calendar1.get(Calendar.HOUR_OF_DAY);
            int leftTimeMinutes = calendar1.get(Calendar.MINUTE);

            int rightTime = calendar2.get(Calendar.HOUR_OF_DAY);
            int rightTimeMinutes = calendar2.get(Calendar.MINUTE);

            int offsetDay = calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR);
            if (offsetDay > 0) {
                leftTime = 0;
                leftTimeMinutes = 0;
                rightTime = 23;
                rightTimeMinutes = 50;
            }
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if (hourOfDay < leftTime || (hourOfDay == leftTime && minute < leftTimeMinutes) || (hourOfDay > rightTime || (hourOfDay == rightTime && minute > rightTimeMinutes))) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    // Same merge as in the spinner fragment, but keyed on timeVisible rather than showTime: date's
    // day with date1's hour, minute and second.
    public static Date combineDateAndTime(DateWheelWidget widget, Date date, Date date1) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        Calendar timeInstance = Calendar.getInstance();
        timeInstance.setTime(date1);
        if (widget.timeVisible) {
            instance.set(Calendar.HOUR_OF_DAY, timeInstance.get(Calendar.HOUR_OF_DAY));
            instance.set(Calendar.MINUTE, timeInstance.get(Calendar.MINUTE));
            instance.set(Calendar.SECOND, timeInstance.get(Calendar.SECOND));
        }
        return instance.getTime();
    }

    // Does nothing when no callback is set.
    public static void dispatchDate(DateWheelWidget widget, Date date) {
        if (widget.callback != null) {
            widget.callback.onDateSelected(date);
        }
    }

    // Built when the fragment is constructed; closeSelf detaches both from the wheels.
    private bpz dateScrollListener = new DateWheelDateListener(this);

    private bqa timeScrollListener = new DateWheelTimeListener(this);

    // Replaces only the field, not the adapter already set on the wheel, and returns the argument.
    public static TimeWheelAdapter setTimeAdapter(DateWheelWidget widget, TimeWheelAdapter timeAdapter) {
        widget.timeAdapter = timeAdapter;
        return timeAdapter;
    }

    public static boolean isNowButtonShown(DateWheelWidget widget) {
        return widget.hasNowButton;
    }

    // Lets the listeners in another package run the private selectability check.
    public static boolean isSelectableTime(DateWheelWidget widget, long time) {
        return widget.isTimeSelectable(time);
    }

    public static AbstractWheel getDateWheel(DateWheelWidget widget) {
        return widget.dateWheel;
    }

    public static DateWheelAdapter getDateAdapter(DateWheelWidget widget) {
        return widget.dateAdapter;
    }

    public static AbstractWheel getTimeWheel(DateWheelWidget widget) {
        return widget.timeWheel;
    }

    public static TimeWheelAdapter getTimeAdapter(DateWheelWidget widget) {
        return widget.timeAdapter;
    }

    public static ArrayList getTimeStamps(DateWheelWidget widget) {
        return widget.timeStamps;
    }

    public static void updateTimeSelection(DateWheelWidget widget) {
        widget.syncTimeSelection();
    }

    // If the slot under the wheel is not selectable, it jumps to timeAdapter.selectedIndex, the
    // first slot that was selectable when setTimeStamps ran.
    private void syncTimeSelection() {
        Date time = timeAdapter.getTimeAt(timeWheel.getCurrentItem());
        if (!isTimeSelectable(time.getTime())) {
            timeWheel.setCurrentItem(timeAdapter.selectedIndex, true);
        }
    }

    private boolean isTimeSelectable(long time) {
        int currentItem = dateWheel.getCurrentItem();
        boolean isCurrentDay = false;

        // Only the first real date item can count as the current day: it must match the shared
        // calendar's year and day, then the day of startTime when that is set.
        if (currentItem == (hasNowButton ? 1 : 0)) {// the first date item (after the now item)
            Date date1 = dateAdapter.getDateAt(currentItem);
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date1);
            Calendar calendar = getCalendar();

            boolean year = dateCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
            boolean day = dateCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
            if (year && day) {
                isCurrentDay = true;
            }

            if (isCurrentDay) {
                Date date0 = dateAdapter.getDateAt(currentItem);
                Calendar instance0 = Calendar.getInstance();
                instance0.setTime(date0);

                int day0 = instance0.get(Calendar.DAY_OF_YEAR);
                Calendar instance;
                if (startTime != -1) {
                    instance = Calendar.getInstance();
                    instance.setTime(new Date(startTime));
                } else {
                    instance = getCalendar();
                }

                if (day0 != instance.get(Calendar.DAY_OF_YEAR)) {
                    isCurrentDay = false;
                }
            }
        }

        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(new Date(time));
        if (isCurrentDay) {
            // 限制时间, 限制时间的起始时间, 跳转的时间若在时间范围内则开放, 限制时间的结束时间跳转时间都不影响
            Calendar calendar;
            // With startTime unset this is the shared calendar itself, so the add below also moves
            // what getCalendar returns later.
            if (startTime != -1) {
                calendar = Calendar.getInstance();
                calendar.setTime(new Date(startTime));
            } else {
                calendar = getCalendar();
            }
            // Rounds the start up to an interval boundary. With 10 minutes: 09:07 adds 3 and gives
            // 09:10; 09:00 adds 0; 09:20 adds 10 and gives 09:30; 09:55 adds the 5 left in the
            // hour and gives 10:00.
            int minute = calendar.get(Calendar.MINUTE);
            int offsetMinute = 60 - minute;
            if (offsetMinute >= intervalMinutes) {
                int addMinute = minute % intervalMinutes;
                if (offsetMinute != 60) {
                    addMinute = intervalMinutes - addMinute;
                } else {
                    addMinute = 0;
                }
                calendar.add(Calendar.MINUTE, addMinute);
            } else {
                calendar.add(Calendar.MINUTE, offsetMinute);
            }
            return isInRange(calendar, timeCalendar);
        } else {
            // Days other than the current one are limited by timeRange alone.
            return isWithinTimeRange(timeCalendar);
        }
    }

    // ===============inner class================

    public final class DateWheelAdapter extends bpw {

        // time formatter
        private SimpleDateFormat dateFormat = new SimpleDateFormat("M\u6708d\u65e5 E");
        /**
         * Replaced in onCreateView by the fragment's dayStamps list.
         */
        ArrayList<Long> dateStamps = new ArrayList<Long>();

        protected DateWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
        }

        @Override
        public final View getItem(int paramInt, View convertView, ViewGroup parent) {
            View view = super.getItem(paramInt, convertView, parent);
            TextView tv = (TextView) view.findViewById(R.id.time_value);

            // An index beyond the list leaves the recycled view's text as it was.
            if (paramInt < dateStamps.size()) {
                Date date = new Date(dateStamps.get(paramInt));

                // with the now button shown, the first item reads "now"
                if (hasNowButton && paramInt == 0) {

                    tv.setText(getString(R.string.xian_zai));
                } else {
                    tv.setText(dateFormat.format(date));
                }
            }
            return view;
        }

        @Override
        public final int getItemsCount() {
            return dateStamps.size();
        }

        /**
         * An index past the end gives the epoch date; the now placeholder gives new Date(-1).
         */
        public final Date getDateAt(int index) {
            long dateStamp = 0;
            if (index < dateStamps.size()) {
                dateStamp = dateStamps.get(index);
            }
            return new Date(dateStamp);
        }

        @Override
        protected final CharSequence getItemText(int paramInt) {
            return "";
        }
    }

    public final class TimeWheelAdapter extends bpw {

        private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        private int grayColor;
        private int blackColor;

        /**
         * Index of the first selectable slot, found once in setTimeStamps; it stays 0 when none
         * qualifies.
         */
        int selectedIndex = 0;

        private ArrayList<Long> timeList = new ArrayList<Long>();

        public TimeWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);

            grayColor = context.getResources().getColor(R.color.base_gray);
            blackColor = context.getResources().getColor(R.color.black);
        }

        /**
         * Keeps the caller's list object and scans it in order for the first slot isTimeSelectable
         * accepts.
         */
        public final void setTimeStamps(ArrayList<Long> list) {
            this.timeList = list;
            for (int i = 0, len = list.size(); i < len; i++) {
                long time = list.get(i);
                if (isTimeSelectable(time)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        @Override
        public final View getItem(int paramInt, View convertView, ViewGroup parent) {
            View view = super.getItem(paramInt, convertView, parent);
            TextView tv = (TextView) view.findViewById(R.id.time_value);

            if (paramInt < timeList.size()) {
                long time = timeList.get(paramInt);
                if (tv != null) {
                    // Disabled slots are grey and the rest black; the colour is set before the
                    // text.
                    boolean isSelectableTime = isTimeSelectable(time);
                    if (!isSelectableTime) {
                        tv.setTextColor(grayColor);
                    } else {
                        tv.setTextColor(blackColor);
                    }
                    Date date = new Date(time);
                    tv.setText(timeFormat.format(date));
                }
                // with the now item selected, times are left blank
                if (hasNowButton && dateWheel.getCurrentItem() == 0) {
                    tv.setText("");
                }
            }

            return view;
        }

        @Override
        public final int getItemsCount() {
            return timeList.size();
        }

        /**
         * An index past the end gives the epoch date.
         */
        public final Date getTimeAt(int index) {
            long time = 0;
            if (index < timeList.size()) {
                time = timeList.get(index);
            }
            return new Date(time);
        }

        @Override
        protected final CharSequence getItemText(int paramInt) {
            return "";
        }
    }

    /**
     * populate dayStamps and timeStamps.
     */
    private void populateRange(Date date, String timeRange, int dayRange) {
        {
            // Day list: the start is never earlier than the shared calendar, which also covers a
            // start equal to it.
            dayStamps.clear();
            this.timeRange = timeRange;

            Calendar initialCalendar = Calendar.getInstance();
            initialCalendar.setTime(date);
            if (!initialCalendar.after(getCalendar())) {
                initialCalendar = (Calendar) getCalendar().clone();
                date = initialCalendar.getTime();
            }
            // Past the range end, the list starts on the next day and startTime is left unchanged.
            // With both controls on, the day is kept and startTime is recorded even so.
            boolean isBeforeRangeEnd = isBeforeRangeEnd(initialCalendar);
            if (isBeforeRangeEnd || (controlTime && controlDate)) {
                startTime = initialCalendar.getTimeInMillis();
            } else {
                initialCalendar.add(Calendar.DAY_OF_YEAR, 1);
                date = initialCalendar.getTime();
            }
            // 设置range
            if (hasNowButton) {
                dayStamps.add(-1L);
            }
            this.dayRange = dayRange;
            // Each day keeps the time of day of date; e.g. dayRange 3 from the 5th at 14:00 gives
            // the 5th, 6th and 7th at 14:00.
            for (int i = 0; i < dayRange; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_YEAR, i);
                dayStamps.add(calendar.getTimeInMillis());
            }
        }

        {
            Calendar instance = getCalendar();
            timeStamps.clear();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);

            // Same instance as the one above: resetting it here leaves the shared calendar at
            // 00:00:00 on its day for every later getCalendar call. Hour and minute were read
            // before the reset.
            Calendar calendar1 = getCalendar();
            calendar1.set(Calendar.HOUR_OF_DAY, 0);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);

            long time = calendar1.getTimeInMillis();

            // E.g. 10 minutes gives 60/10*24 = 144 slots, 00:00 through 23:50 on the shared
            // calendar's day; the range checks compare only hour and minute.
            int timeCount = (60 / intervalMinutes * 24);
            for (int i = 0; i < timeCount; i++) {
                long timeStamp = time + i * intervalMinutes * 60 * 1000;
                timeStamps.add(timeStamp);
            }
        }
    }

    @Override
    public final void closeSelf() {
        // The null checks cover a close from onCreateView's catch before the wheels exist.
        if (dateScrollListener != null && dateWheel != null) {
            dateWheel.aLP.remove(dateScrollListener);
        }
        if (timeWheel != null && timeScrollListener != null) {
            timeWheel.aLQ.remove(timeScrollListener);
        }
        super.closeSelf();
    }

}
