/*
 * Fragment that shows a date wheel and a time wheel and returns the chosen date and time, merged
 * into one Date, through pageParams.onResult. The constructor fills dateList with one entry per
 * selectable day and timeList with fixed-interval slots on the reference day, using the current
 * time from getCalendar. setDateTimeRange or initPicker can refill both lists, and setDate picks
 * the starting entries. initViews binds the lists to DateAdapter and TimeAdapter. Slot validity
 * (graying a slot, snapping the wheel back, accepting confirm) is decided by isValidTime, which
 * applies the timeRange window and, on the first listed day, the range start.
 */
package com.ixratia.base.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.lorvalix.base.fragment.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.HomeDataCache;
import unnamed.OnWheelChangedListener;
import unnamed.OnWheelScrollListener;
import com.ixratia.ucar.pilot.R;
import unnamed.TextWheelAdapter;

/**
 * 日期时间选择
 */
@SuppressLint("ValidFragment")
public class DateWheelWidget extends BaseFragment {

    /**
     * 布局文件
     */
    private View view;
    /**
     * 时间选择器
     */
    private AbstractWheel timeWheel;
    /**
     * 时间选择适配器
     */
    private TimeAdapter timeAdapter;
    /**
     * 时间列表
     */
    private ArrayList<Long> timeList;
    /**
     * 日期列表
     */
    private ArrayList<Long> dateList;

    /**
     * 日期选择器
     */
    private AbstractWheel dateWheel;
    /**
     * 日期选择适配器
     */
    private DateAdapter dateAdapter;

    /**
     * 日期索引
     */
    private int dateIndex = 0;
    /**
     * 时间索引
     */
    private int timeIndex = 0;
    /**
     * 可选天数
     */
    private int dayCount = 89;

    /**
     * 标题文字
     */
    private TextView titleView;
    /**
     * 标题文字
     */
    private String mTitle;

    /**
     * Called after closeSelf when the cancel button is pressed; a null value means no callback is
     * made.
     */
    private OnConfirmListener confirmListener;
    /**
     * 取消回调
     */
    public interface OnConfirmListener {
        void onCancel();
    }

    /**
     * Minutes between time slots. Only fillTimes reads it, so a change takes effect at the next
     * initPicker call. It divides 60 with integer division, so it must not be zero; for example,
     * 30 gives 2 slots per hour and 48 per day.
     */
    public int intervalMinutes = 30; // 间隔

    /**
     * When false, initViews hides the time wheel and mergeTime returns the date entry unchanged,
     * keeping that entry's own clock time; set it before onCreateView.
     */
    public boolean useSelectedTime = true; // 是否选择时间

    private HomeDataCache config;
    private Calendar calendar;
    /**
     * Returns the calendar field itself when it is set. Otherwise it returns a clone of the
     * cache's calendar, so callers such as fillTimes and setDateTimeRange can move the result
     * without changing the shared cache.
     */
    private Calendar getCalendar() {
        if (calendar != null) {
            return calendar;
        }
        return (Calendar) config.getCalendar().clone();
    }

    /**
     * setDateTimeRange adds these to the parsed begin time only when they are positive, and before
     * the result is clamped to now, so set them before that call.
     */
    public int startOffsetHours = 0; // 起始时间偏移小时
    public int startOffsetMinutes = 0; // 起始时间偏移分钟

    /**
     * 默认初始化
     */
    public DateWheelWidget() {
        // The cache supplies the reference current time (through getCalendar) and the number of
        // days to offer; initLists then builds both lists before any view exists.
        config = HomeDataCache.getInstance();
        dayCount = config.maxDaysAhead;
        initLists();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 初始化日期列表与时间列表
     */
    private void initLists() {

        timeList = new ArrayList<Long>();
        dateList = new ArrayList<Long>();

        setDefaultRange(dayCount);
    }

    /**
     * 设置标题
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_date_wheel_layout, null);
        initViews();
        return view;
    }

    /**
     * 选择时间回调
     */
    private void notifyDateSelected(Date time) {
        // pageParams comes from BaseFragment; when it is null the result is dropped without
        // notice.
        if (pageParams != null) {
            pageParams.onResult(time);
        }
    }
    /**
     * The whole day; initPicker stores it as 00:00-23:59.
     */
    private final String defaultRange = "00:00-24:00";

    /**
     * 设置选中时间点
     */
    public DateWheelWidget setDate(Date inputDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(inputDate);
        selectDateTime(cal);
        return this;
    }

    /**
     * 设置选中时间点
     */
    public void selectDateTime(Calendar cal) {
        //选择日期
        int day = cal.get(Calendar.DAY_OF_YEAR);
        // Picks the first dateList entry on the same day of year and year as cal, then the first
        // timeList slot with the same hour and minute. A part with no match keeps its previous
        // index; for example, 14:15 with 30-minute slots matches no slot. Only initViews applies
        // these indices to the wheels, so this has an effect only before onCreateView.
        int year = cal.get(Calendar.YEAR);
        int i;
        int index = -1;
        for (i = 0; i < dateList.size(); i++) {
            Date date = new Date(dateList.get(i));
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date);

            int day2 = cal2.get(Calendar.DAY_OF_YEAR);
            int year2 = cal2.get(Calendar.YEAR);
            if (day == day2 && year == year2) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            dateIndex = index;
        }

        //选择时间
        index = -1;
        for (i = 0; i < timeList.size(); i++) {
            Date date = new Date(timeList.get(i));
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date);
            int hour = cal2.get(Calendar.HOUR_OF_DAY);
            int minite = cal2.get(Calendar.MINUTE);

            // Only hour and minute are compared, because every slot lies on the same reference
            // day.
            int hour2 = cal.get(Calendar.HOUR_OF_DAY);
            int minite2 = cal.get(Calendar.MINUTE);
            if (hour == hour2 && minite == minite2) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            timeIndex = index;
        }
    }

    /**
     * 设置可选范围
     */
    private void setDefaultRange(int dayCount) {
        // Starts from the current reference time, with a full-day window and dayCount days.
        Calendar cal = getCalendar();
        Date today = cal.getTime();
        initPicker(today, defaultRange, dayCount);
    }

    /**
     * 设置可选日期时间范围
     */
    public DateWheelWidget setDateTimeRange(String beginTimeStamp, String endTimeStamp,
                                             String timeRange, String pattern) {
        try {
            // pattern parses both timestamps. An empty begin becomes now formatted with that
            // pattern, so fields the pattern lacks are lost. For example, with yyyy-MM-dd at 10:07
            // the begin becomes midnight, a 2-hour offset gives 02:00, and the clamp below lifts
            // that to 10:07, so the offset has no effect.
            SimpleDateFormat s = new SimpleDateFormat(pattern);
            if (TextUtils.isEmpty(beginTimeStamp)) {
                beginTimeStamp = s.format(getCalendar().getTime());
            }
            Date beginDate = s.parse(beginTimeStamp);

            Calendar cal1 = getCalendar();
            cal1.setTime(beginDate);
            if (startOffsetHours > 0) {
                cal1.add(Calendar.HOUR_OF_DAY, startOffsetHours);
            }
            if (startOffsetMinutes > 0) {
                cal1.add(Calendar.MINUTE, startOffsetMinutes);
            }
            beginDate = cal1.getTime();

            Date endDate = s.parse(endTimeStamp);

            Date now = getCalendar().getTime();
            // A begin at or before now is moved to now; applyRange and initPicker repeat this
            // clamp.
            if (!beginDate.after(now)) {
                beginDate = now;
            }
            applyRange(beginDate, endDate, timeRange);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable timestamp falls back to the whole-day range, using the dayCount left
            // by the last initPicker call.
            setDefaultRange(dayCount);
        }
        return this;
    }

    /**
     * 初始化日期时间范围
     */
    private void applyRange(Date beginDate, Date endDate, String timeRange) {

        Date today = getCalendar().getTime();
        if (!beginDate.after(today)) {
            beginDate = today;
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(beginDate);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(endDate);

        long begin = cal1.getTimeInMillis();
        long end = cal2.getTimeInMillis();
        // Counts whole days between begin and end, truncated, plus one for the first day. For
        // example, begin day 1 10:00 and end day 3 12:00 is 50 hours, giving 2, so count is 3. An
        // end less than a day before begin still gives 1. An end a full day or more before begin
        // gives 0 or less, and fillDates then adds no dates.
        long between_days = (end - begin) / (1000 * 3600 * 24);
        int count = (int) between_days + 1;

        initPicker(beginDate, timeRange, count);
    }

    /**
     * 切换可选时间群
     */
    public void initPicker(Date beginDate, String timeRange, int count) {
        // 24:00 becomes 23:59 so the window end parses as a clock time on the same day. The
        // validators read this field, so it must be set before isBeforeEnd runs below.
        this.timeRange = timeRange.contains("24:00") ? timeRange.replace("24:00", "23:59") : timeRange;

        Date startDate = beginDate;
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        // A begin at or before the reference current time is replaced by that time, so the date
        // list never starts in the past.
        if (!startCal.after(getCalendar())) {
            startCal = getCalendar();
            startDate = startCal.getTime();
        }

        // If the start's clock time is already past the window end, the date list starts one day
        // later with one day fewer, so it still ends on the range's last day, and startTime is
        // left unchanged. While startTime is still -1, entry 0 then does not match today, so its
        // whole window is selectable.
        if (!isBeforeEnd(startCal)) {
            startCal.add(Calendar.DAY_OF_YEAR, 1);
            startDate = startCal.getTime();
            count--;
        } else {
            // startTime is the range start on the first listed day. isValidTime and isTimeValid
            // use it there instead of the current time, and isBetween takes the later of it and
            // the window's from-time as the lower bound.
            startTime = startCal.getTimeInMillis();
        }

        // dayCount ends as the number of entries actually listed, after any one-day shift.
        dayCount = count;

        fillDates(startDate, dayCount);

        Calendar timeStartCal = getCalendar();

        // Slots start at midnight of the reference day; later checks use only their hour and
        // minute.
        fillTimes(timeStartCal, 24);
    }

    /**
     * 验证时间小于终点
     */
    private boolean isBeforeEnd(Calendar date) {
        try {
            // Parses the "HH:mm-HH:mm" window and returns false only when date's clock time is
            // later than the window end. For example, with window 08:00-20:00 a start of 20:10
            // gives false, while 20:00 still passes. A window without "-" or with unparsable times
            // throws; the exception is caught and the method returns true.
            int index1 = timeRange.indexOf("-");
            String fromTimeStr = timeRange.substring(0, index1);
            String toTimeStr = timeRange.substring(index1 + 1, timeRange.length());
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date fromTime = sdf.parse(fromTimeStr);
            Date toTime = sdf.parse(toTimeStr);

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(fromTime);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(toTime);

            int imax_hour = cal2.get(Calendar.HOUR_OF_DAY);
            int imax_minite = cal2.get(Calendar.MINUTE);

            // Applies to a window spanning a full day or more, which SimpleDateFormat's default
            // lenient parsing produces for an end of 24:00 or later. Such a window is capped at
            // 23:30, the last slot at the default 30-minute interval.
            if ((cal2.getTimeInMillis() - cal1.getTimeInMillis()) >= (24 * 3600 * 1000)) {
                imax_hour = 23;
                imax_minite = 30;
            }

            int ihour = date.get(Calendar.HOUR_OF_DAY);
            int iminite = date.get(Calendar.MINUTE);
            if (ihour > imax_hour || (ihour == imax_hour && iminite > imax_minite)) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 填充日历（从最小日期起共 dayCount 天）
     */
    private void fillDates(Date rangeStartDate, int dayCount) {
        // Each entry is rangeStartDate plus i days, so every entry keeps the start's clock time; a
        // dayCount of zero or less leaves the list empty.
        dateList.clear();
        for (int i = 0; i < dayCount; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(rangeStartDate);
            calendar.add(Calendar.DAY_OF_YEAR, i);
            dateList.add(calendar.getTimeInMillis());
        }
    }


    /**
     * 填充时钟
     */
    private void fillTimes(Calendar initialCal, int countH) {
        timeList.clear();
        // Hour, minute and second are zeroed while milliseconds keep the reference value, so slot
        // values may carry those milliseconds.
        Calendar calendar = getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        // With countH 24 the slots stop one interval before the next midnight; any other countH
        // gets one extra closing slot. For example, 30 minutes over 24 hours gives 2 * 24 + 0 = 48
        // slots, 00:00 through 23:30.
        int count = ((60 / intervalMinutes) * countH) + (24 == countH ? 0 : 1);
        for (int i = 0; i < count; i++) {
            long time = timeInMillis + intervalMinutes * i * 60 * 1000;
            timeList.add(time);
        }
    }

    /**
     * Start of the range in milliseconds on the first listed day, used as the current time for
     * first-day checks; it stays -1 until initPicker records one.
     */
    private long startTime = -1;
    /**
     * 验证时间
     */
    private boolean isTimeValid(long selectTime, boolean isToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(selectTime));

        boolean ret = true;
        // On the first listed day the lower bound is the range start (or the reference current
        // time), not only the window's from-time.
        if (isToday) {
            Calendar calNow;
            if (startTime != -1) {
                calNow = Calendar.getInstance();
                calNow.setTime(new Date(startTime));
            } else {
                calNow = getCalendar();
            }
            ret = isBetween(calNow, calendar);
        } else {
            // Every other day checks only the fixed window.
            ret = isWithinBounds(calendar);
        }
        return ret;
    }

    /**
     * 验证时间介于起终点之间
     */
    private boolean isBetween(Calendar rangeStartCal, Calendar calendar) {
        try {
            int index1 = timeRange.indexOf("-");
            String fromTimeStr = timeRange.substring(0, index1);
            String toTimeStr = timeRange.substring(index1 + 1, timeRange.length());
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date fromTime = sdf.parse(fromTimeStr);
            Date toTime = sdf.parse(toTimeStr);

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(fromTime);

            int imin_hour = rangeStartCal.get(Calendar.HOUR_OF_DAY);
            int imin_minite = rangeStartCal.get(Calendar.MINUTE);
            // The lower bound is the later of the range start and the window's from-time.
            if (cal1.get(Calendar.HOUR_OF_DAY) * 60 + cal1.get(Calendar.MINUTE) > imin_hour * 60 + imin_minite) {
                imin_hour = cal1.get(Calendar.HOUR_OF_DAY);
                imin_minite = cal1.get(Calendar.MINUTE);
            }

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(toTime);
            int imax_hour = cal2.get(Calendar.HOUR_OF_DAY);
            int imax_minite = cal2.get(Calendar.MINUTE);

            // For a window of a full day or more, an upper bound of 23:60 lets every minute of
            // hour 23 pass.
            if ((cal2.getTimeInMillis() - cal1.getTimeInMillis()) >= (24 * 3600 * 1000)) {
                imax_hour = 23;
                imax_minite = 60;
            }

            int ihour = calendar.get(Calendar.HOUR_OF_DAY);
            int iminite = calendar.get(Calendar.MINUTE);

            // Bounds are inclusive. With a lower bound of 14:20 and a window end of 20:00, 14:00
            // fails, 14:30 and 20:00 pass, and 20:30 fails. A malformed window is caught below,
            // and every time then passes.
            if (ihour < imin_hour || (ihour == imin_hour && iminite < imin_minite)) {
                return false;
            }

            if (ihour > imax_hour || (ihour == imax_hour && iminite > imax_minite)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 验证时间介于可选时段起终点之间
     */
    private boolean isWithinBounds(Calendar calendar) {
        try {
            int index1 = timeRange.indexOf("-");
            String fromTimeStr = timeRange.substring(0, index1);
            String toTimeStr = timeRange.substring(index1 + 1, timeRange.length());
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date fromTime = sdf.parse(fromTimeStr);
            Date toTime = sdf.parse(toTimeStr);

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(fromTime);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(toTime);

            int imin_hour = 0;
            int imin_minite = 0;
            int imax_hour = 0;
            int imax_minite = 0;

            // A full-day window allows 00:00 through 23:30; any other window uses its own from and
            // to, both inclusive. With the default 00:00-23:59, every 30-minute slot passes.
            if ((cal2.getTimeInMillis() - cal1.getTimeInMillis()) >= (24 * 3600 * 1000)) {
                imin_hour = 0;
                imin_minite = 0;
                imax_hour = 23;
                imax_minite = 30;
            } else {
                imin_hour = cal1.get(Calendar.HOUR_OF_DAY);
                imin_minite = cal1.get(Calendar.MINUTE);
                imax_hour = cal2.get(Calendar.HOUR_OF_DAY);
                imax_minite = cal2.get(Calendar.MINUTE);
            }

            {
                int ihour = calendar.get(Calendar.HOUR_OF_DAY);
                int iminite = calendar.get(Calendar.MINUTE);

                if (ihour < imin_hour || (ihour == imin_hour && iminite < imin_minite)) {
                    return false;
                }

                if (ihour > imax_hour || (ihour == imax_hour && iminite > imax_minite)) {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 组合日期-时间
     */
    private Date mergeTime(Date selectDate, Date timeDate) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(selectDate);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(timeDate);
        // Only hour, minute and second come from the slot; year, month, day and milliseconds come
        // from the date entry. For example, an entry for day 5 at 10:07 with slot 14:30 gives day
        // 5 at 14:30:00.
        if (useSelectedTime) {
            int hour = calendar2.get(Calendar.HOUR_OF_DAY);
            int mins = calendar2.get(Calendar.MINUTE);
            int secs = calendar2.get(Calendar.SECOND);

            calendar1.set(Calendar.HOUR_OF_DAY, hour);
            calendar1.set(Calendar.MINUTE, mins);
            calendar1.set(Calendar.SECOND, secs);
        }
        return calendar1.getTime();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleView = (TextView) view.findViewById(R.id.title_text);
        titleView.setText(mTitle);

        // The date wheel and its adapter must exist before any TimeAdapter is built, because
        // TimeAdapter.setTimes calls isValidTime, which reads both.
        dateWheel = (AbstractWheel) view.findViewById(R.id.date);
        dateAdapter = new DateAdapter(getActivity());
        dateAdapter.setDates(dateList);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.setVisibleItems(5);

        // This hides the view that is bound as timeWheel below; the wheel is still set up and
        // still checked on confirm.
        if (!useSelectedTime) {
            View timeContainer = view.findViewById(R.id.time);
            timeContainer.setVisibility(View.GONE);
        }

        timeWheel = (AbstractWheel) view.findViewById(R.id.time);
        // Without an attached Activity the method stops here, leaving timeAdapter unset and adding
        // no button or wheel listeners.
        if (getActivity() == null) { // 已脱离 Activity
            return;
        }
        timeAdapter = new TimeAdapter(getActivity());
        timeAdapter.setTimes(timeList);

        timeWheel.setViewAdapter(timeAdapter);
        timeWheel.setVisibleItems(5);
        View cancelBtn = view.findViewById(R.id.cancel); // 取消
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                closeSelf();
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
            }
        });

        View applyBtn = view.findViewById(R.id.complete); // 确定
        applyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each read falls back to the current time when the wheel index is past the end of
                // its list.
                Date date = dateAdapter.getDate(dateWheel.getCurrentItem());
                Date timeDate = timeAdapter.getTime2(timeWheel.getCurrentItem());

                // The slot is checked again here. An invalid slot shows a toast and leaves the
                // picker open; a valid one closes it and reports the merged date.
                boolean isValid = isValidTime(timeDate.getTime());
                if (!isValid) {
                    Toast.makeText(getContext(), R.string.error_pickct_time_invalid, Toast.LENGTH_LONG).show();
                    return;
                }
                closeSelf();
                notifyDateSelected(mergeTime(date, timeDate));
            }
        });

        View markLayout = view.findViewById(R.id.mark_layout);
        markLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });

        dateWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (getContext() == null) {
                    return;
                }

                //刷新时间表，置为默认选择
                timeAdapter = new TimeAdapter(getContext());
                // A new adapter recomputes defaultIndex and the gray or black colors against the
                // newly current date, because slot validity depends on whether that date is the
                // first listed day.
                timeAdapter.setTimes(timeList);
                timeWheel.setViewAdapter(timeAdapter);
                timeWheel.setVisibleItems(5);
                adjustTimeSelection();
            }
        });

        timeWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // When scrolling ends on an invalid slot, adjustTimeSelection moves the wheel back
                // to the adapter's default slot.
                adjustTimeSelection();
            }
        });

        // Applies the indices chosen by selectDateTime, or 0 when none were chosen. The time
        // adapter's defaultIndex was computed earlier, against whichever date item was current
        // when the adapter was built.
        dateWheel.setCurrentItem(dateIndex);
        timeWheel.setCurrentItem(timeIndex);

        if (timeIndex >= 0) {
            adjustTimeSelection();
        }
    }

    /**
     * 调整内容(视图)
     */
    private void adjustTimeSelection() {
        //验证时间有效性
        long selectTime = timeAdapter.getTime2(timeWheel.getCurrentItem()).getTime();

        boolean isValid = isValidTime(selectTime);
        if (!isValid) {
            // defaultIndex is the first slot that was valid when the adapter's times were set; if
            // no slot was valid, it keeps its earlier value, 0 for a new adapter.
            int defaultIndex = timeAdapter.getDefaultIndex();
            timeWheel.setCurrentItem(defaultIndex, true);
        }
    }

    /**
     * 验证时间有效性
     */
    private boolean isValidTime(long selectTime) {
        boolean isToday = false;

        int dateIndex = dateWheel.getCurrentItem();
        // Only entry 0 can count as the first day, and only if it falls on the same day and year
        // as startTime, or as the reference current time while startTime is -1; every other entry
        // uses the plain window.
        if (dateIndex == 0) {
            //选择日期为第一位(本日)
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateAdapter.getDate(dateIndex));
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            int year = calendar.get(Calendar.YEAR);

            Calendar calToday;
            if (startTime != -1) {
                calToday = Calendar.getInstance();
                calToday.setTime(new Date(startTime));
            } else {
                calToday = getCalendar();
            }
            int dayOfToday = calToday.get(Calendar.DAY_OF_YEAR);
            int yearOfToday = calToday.get(Calendar.YEAR);
            if (year == yearOfToday && day == dayOfToday) {
                isToday = true;
            }
        }

        boolean isValid = isTimeValid(selectTime, isToday);
        return isValid;
    }

    /**
     * 时间适配器
     */
    public class TimeAdapter extends TextWheelAdapter {
        /**
         * 时间数据
         */
        private ArrayList<Long> times;
        private int defaultIndex = 0;

        /**
         * 时间转换为字符串格式化
         */
        private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        /**
         * 设置数据并置为默认值
         */
        public void setTimes(ArrayList<Long> times) {
            // Stores a reference to the caller's list rather than a copy, so later changes to
            // timeList show through. defaultIndex becomes the first slot that isValidTime accepts
            // for the currently selected date.
            this.times = times;

            for (int i = 0; i < times.size(); i++) {
                long selectTime = times.get(i);
                boolean isValid = isValidTime(selectTime);
                if (isValid) {
                    defaultIndex = i;
                    break;
                }
            }
        }

        /**
         * 构造函数
         */
        public TimeAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
            times = new ArrayList<Long>();
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);
            TextView timeTextView = (TextView) view.findViewById(R.id.time_value);

            // isAdded skips the resource and isValidTime calls while the fragment is detached; the
            // view is then returned as the superclass built it.
            if (isAdded() && index < times.size()) {
                long time = times.get(index);
                boolean isValid = isValidTime(time);

                if (!isValid) {
                    timeTextView.setTextColor(context.getResources().getColor(R.color.base_gray));
                } else {
                    timeTextView.setTextColor(context.getResources().getColor(R.color.black));
                }

                Date date = new Date(time);
                CharSequence formatted = timeFormat.format(date);
                timeTextView.setText(formatted);
            }
            return view;
        }

        @Override
        public int getItemsCount() {
            return times.size();
        }

        /**
         * 获取时间
         */
        public Date getTime2(int index) {
            // An index past the end returns the current time instead of throwing.
            if (index < times.size()) {
                long time = times.get(index);
                Date date = new Date(time);
                return date;
            }
            return Calendar.getInstance().getTime();
        }

        @Override
        public CharSequence getItemText(int arg0) {
            // The visible text is set in getItemView instead.
            return "";
        }
    }

    /**
     * 日期适配器
     */
    public class DateAdapter extends TextWheelAdapter {
        /**
         * 日期数据
         */
        private ArrayList<Long> dates;

        private Date todayDate;
        Calendar today;
        /**
         * 日期格式化
         */
        private SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日 E");

        /**
         * 构造函数
         */
        public DateAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);

            dates = new ArrayList<Long>();

            // Today is captured once, when the adapter is constructed, from the cache's calendar.
            today = HomeDataCache.getInstance().getCalendar();
            todayDate = today.getTime();
        }

        /**
         * 设置日期数据
         */
        public void setDates(ArrayList<Long> dates) {
            this.dates = dates;
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);
            TextView dateTextView = (TextView) view.findViewById(R.id.time_value);

            if (isAdded() && index < dates.size()) {
                long time = dates.get(index);
                Date date = new Date(time);
                // Compares the formatted month, day and weekday, not the year; the matching entry
                // shows the wheel_current_date string.
                if (dayFormat.format(todayDate).equals(dayFormat.format(date))) {
                    // 加上今天
                    dateTextView.setText(DateWheelWidget.this.getResources().getString(R.string.wheel_current_date));
                } else {
                    dateTextView.setText(dayFormat.format(date));
                }
            }
            return view;
        }

        /**
         * 获取数量
         */
        @Override
        public int getItemsCount() {
            return dates.size();
        }

        /**
         * 获取选择项
         */
        public Date getDate(int index) {
            // Same fallback as getTime2: an index past the end returns the current time.
            if (index < dates.size()) {
                long time = dates.get(index);
                Date date = new Date(time);
                return date;
            }
            return Calendar.getInstance().getTime();
        }

        /**
         * 获取指定项文本
         */
        @Override
        public CharSequence getItemText(int arg0) {
            return "";
        }
    }
    /**
     * Window in "HH:mm-HH:mm" form, read by isBeforeEnd, isBetween and isWithinBounds. Field
     * initializers run before the constructor body, so it already holds a value when the
     * constructor reaches initPicker, which replaces it.
     */
    private String timeRange = "00:00-24:00";
}
