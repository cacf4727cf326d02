/*
 * Shows a pair of wheels for picking a date and a time of day, and hands the choice back through
 * pageParams.onResult. onCreate reads the arguments and fills dateList with dayRange days from a
 * start instant. It fills timeList with one entry per minuteStep from midnight, then finds the
 * wheel rows for any initial date; onCreateView binds both lists to the inner adapters.
 * isTimeAvailable decides which times are offered: on the first real day a time must lie between
 * the rounded start and the range end, and on other days inside timeRange. Changing the date
 * rebuilds the time adapter, and a finished time scroll snaps an unavailable time back to the
 * first available one. The lists, indexes and cached calendar are shared fields, so initLists must
 * run before setInitialDate, and the wheels must exist before any availability check.
 */
package com.lorvalix.utcar.bizwidget.datewheel;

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

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.MonitorManager;
import unnamed.OnWheelChangedListener;
import unnamed.OnWheelScrollListener;
import com.ixratia.ucar.pilot.R;
import unnamed.RuleConfig;
import unnamed.SnackBarHelper;
import unnamed.TextWheelAdapter;

/**
 * 时间选择
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class DateWheelWidget extends BaseFragment {

    private final String defaultTimeRange = "00:00-24:00";
    // Passed to the PatchProxy.proxy call at the top of each outer method; when that call reports
    // isSupported, the method returns the proxy's result and skips its own body.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Minutes between time entries. buildTimes makes 60 / minuteStep entries per hour with integer
    // division, so 10 gives 144 entries a day, while 7 gives 8 per hour and the list stops short
    // of 24:00.
    public int minuteStep = 10;
    // When false, mergeDateTime keeps the date row's own time of day instead of copying the chosen
    // hour, minute and second, and initViews hides the time wheel before showTime is applied.
    public boolean syncTime = true;
    // Built lazily by getCalendar from the server-adjusted calendar moved back defaultDayIndex
    // days; buildTimes later sets its hour, minute and second to zero in place.
    Calendar calendar;
    private View view;
    private AbstractWheel dateWheel;
    private AbstractWheel timeWheel;
    private DateWheelAdapter dateAdapter;
    private TimeWheelAdapter timeAdapter;
    // Epoch milliseconds of midnight plus k * minuteStep minutes, backing the time wheel; the time
    // adapters hold this same list object.
    private ArrayList<Long> timeList;
    // Epoch milliseconds for each date row, with -1 as the first entry when hasNowButton is set.
    private ArrayList<Long> dateList;
    // Days the base calendar is moved back. It is also added to the day count, and it is the
    // initial date row when no use_time date was given.
    private int defaultDayIndex = 0;
    // Rows chosen by locateIndexes for the initial date and time; each stays 0 when nothing
    // matches.
    private int dateIndex = 0;
    private int timeIndex = 0;
    // Number of real day rows in dateList, excluding the now row.
    private int dayRange = 1;
    // Initial use_time date; with controlTime it is also the instant the date rows start from.
    private Date date;
    // Bookable window as "HH:mm-HH:mm"; text without a "-" makes substring throw inside the range
    // checks, which then return true.
    private String timeRange = "00:00-24:00";
    // Epoch milliseconds of the start instant, set by buildDates when that start lies inside the
    // range; -1 means unset, and the base calendar is used instead.
    private long startTime = -1;
    private boolean showTime = true;
    // Makes the date rows start from use_time instead of the base calendar.
    private boolean controlTime = false;
    // Together with controlTime, keeps the first day even when its start lies past the range end.
    private boolean controlDate = false;
    // Adds a leading now row whose confirmation reports a null result.
    private boolean hasNowButton = false;
    // Only honoured with hasNowButton; it selects the now row initially.
    private boolean currentTimeIsNow = false;

    public DateWheelWidget() {
    }

    private void initLists() {
        // Makes fresh lists and fills them through refreshDates; onCreate runs this before
        // setInitialDate because locateIndexes searches these lists.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        timeList = new ArrayList<>();
        dateList = new ArrayList<>();
        refreshDates(dayRange);
    }

    public Calendar getCalendar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9652, new Class[0], Calendar.class);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        if (calendar == null) {
            // Example: with defaultDayIndex 1 the base lies one day before the server-adjusted
            // time, which is why onCreate adds defaultDayIndex to the day count.
            calendar = (Calendar) getPilotApp().getServerCalendarAdjusted().clone();
            calendar.add(Calendar.DAY_OF_YEAR, -defaultDayIndex);
        }
        // The cached instance itself is returned, shifted back by defaultDayIndex days once when
        // it is made, not a copy. Callers that set or add on it change what later calls see.
        return calendar;
    }

    public Calendar getNow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9653, new Class[0], Calendar.class);
        if (proxy.isSupported) {
            return (Calendar) proxy.result;
        }
        // Used both as the current server time (isToday reads it directly) and, after setTime, as
        // a calendar for reading fields of other instants.
        return PilotApp.getInstance().getServerCalendar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9654, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.showTime = arguments.getBoolean("showTime", true);
            this.defaultDayIndex = arguments.getInt("defaultDayIndex", 0);
            this.date = (Date) arguments.getSerializable("use_time");
            this.hasNowButton = arguments.getBoolean("has_now_button", false);
            this.currentTimeIsNow = arguments.getBoolean("current_time_is_now", false);
            // Bundle.getString with a default exists from API 12 on. On those versions an empty
            // timerange string is kept, while the older branch also turns an empty string into the
            // full-day range.
            if (Build.VERSION.SDK_INT > 11) {
                this.timeRange = arguments.getString("timerange", "00:00-24:00");
            } else {
                String string = arguments.getString("timerange");
                if (TextUtils.isEmpty(string)) {
                    this.timeRange = "00:00-24:00";
                } else {
                    this.timeRange = string;
                }
            }
        }
        // Example: a book time scope of 3 with defaultDayIndex 1 gives 4 days, since the base
        // calendar starts a day earlier; any dayrange argument other than -1 replaces this sum.
        this.dayRange = RuleConfig.getInstance().getBookTimeScope() + this.defaultDayIndex;
        if (arguments != null && arguments.getInt("dayrange", -1) != -1) {
            this.dayRange = arguments.getInt("dayrange", this.defaultDayIndex);
        }
        if (arguments != null && arguments.getBoolean("controltime", false)) {
            this.controlTime = true;
        }
        if (arguments != null && arguments.getBoolean("controldate", false)) {
            this.controlDate = true;
        }
        // Lists are built before setInitialDate, which looks up rows in them.
        initLists();
        setInitialDate(this.date);
        MonitorManager.getInstance().recordEventValue(getActivity(), "XQ_cxscsjxzfc_show", "出现上车时间选择浮层, 展示埋点");
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9655, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9656, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        this.view = inflater.inflate(R.layout.fragment_date_spinner_wheel_layout, null);
        // If initViews throws, the fragment closes itself, yet the inflated view is still
        // returned.
        try {
            initViews();
        } catch (Exception e) {
            closeSelf();
            e.printStackTrace();
        }
        return this.view;
    }

    private void notifyResult(Date result) {
        // A null result means the now row was confirmed; without pageParams the choice is dropped.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9657, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.pageParams != null) {
            this.pageParams.onResult(result);
        }
    }

    private void setInitialDate(Date date2) {
        // A null date returns early and leaves dateIndex and timeIndex at 0.
        if (PatchProxy.proxy(new Object[]{date2}, this, changeQuickRedirect, false, 9658, new Class[]{Date.class}, Void.TYPE).isSupported || date2 == null) {
            return;
        }
        Calendar otherCal = getNow();
        otherCal.setTime(date2);
        locateIndexes(otherCal);
    }

    private void locateIndexes(Calendar initialCal) {
        // Snaps the initial time to the entry equal to or just after it. Example with a 10 minute
        // step: 08:14 checked against 08:10 (10 < 14 < next 20) picks the 08:20 entry; 08:55
        // against 08:50 sees a next minute of 0, lifted to 60, and picks 09:00.
        if (PatchProxy.proxy(new Object[]{initialCal}, this, changeQuickRedirect, false, 9659, new Class[]{Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        int index = -1;
        // Field 6 is DAY_OF_YEAR; the year is not compared, so the first row with the same day of
        // year matches.
        int initialDate = initialCal.get(6);
        int dateCount = this.dateList.size();
        int i = 0;
        while (true) {
            if (i >= dateCount) {
                break;
            }
            Date d = new Date(this.dateList.get(i).longValue());
            Calendar cal = getNow();
            cal.setTime(d);
            if (initialDate == cal.get(6)) {
                index = i;
                break;
            }
            i++;
        }
        // With no matching row the previous dateIndex is kept.
        if (index != -1) {
            this.dateIndex = index;
        }
        // snap the initial time onto an entry of the time list
        int index2 = -1;
        int fallbackIndex = -1;
        int timeCount = this.timeList.size();
        for (int i2 = 0; i2 < timeCount; i2++) {
            Date d2 = new Date(this.timeList.get(i2).longValue());
            Calendar cal2 = getNow();
            cal2.setTime(d2);
            // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, read through getNow's calendar.
            int hour = cal2.get(11);
            int minute = cal2.get(12);
            int lastIndex = timeCount - 1;
            int nextMinute = minute;
            // A next minute at or below this one means the hour wraps, so 60 is added to keep the
            // comparison ordered, as 50 then 00 becomes 50 then 60.
            if (i2 < lastIndex) {
                Date nextDate = new Date(this.timeList.get(i2 + 1).longValue());
                Calendar nextCal = getNow();
                nextCal.setTime(nextDate);
                nextMinute = nextCal.get(12);
                if (nextMinute <= minute) {
                    nextMinute += 60;
                }
            }
            int initialHour = initialCal.get(11);
            int initialMinute = initialCal.get(12);
            if (hour == initialHour) {
                if (minute == initialMinute) {
                    index2 = i2;
                    break;
                }
                if (minute < initialMinute && initialMinute < nextMinute) {
                    index2 = i2 + 1;
                    break;
                }
                // For the last entry nextMinute stays equal to minute, so this test can only hold
                // there: 23:55 against a last entry of 23:50 falls back to that last index.
                if (minute == nextMinute && minute < initialMinute) {
                    fallbackIndex = lastIndex;
                }
            }
        }
        // The fallback is used only when no exact or rounded-up match was found.
        if (index2 == -1) {
            index2 = fallbackIndex;
        }
        if (index2 != -1) {
            this.timeIndex = index2;
        }
    }

    private void refreshDates(int dayRangeDate) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(dayRangeDate)}, this, changeQuickRedirect, false, 9660, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With controlTime the rows start from use_time; otherwise they start from the base
        // calendar's current instant.
        if (this.controlTime) {
            buildDates(this.date, this.timeRange, dayRangeDate);
        } else {
            buildDates(getCalendar().getTime(), this.timeRange, dayRangeDate);
        }
    }

    private void buildDates(Date startDate, String timeRange2, int dayRangeDate) {
        // Example: dayRange 3 with hasNowButton yields four rows: -1, then start, start + 1 day
        // and start + 2 days, each keeping the start's time of day.
        if (PatchProxy.proxy(new Object[]{startDate, timeRange2, Integer.valueOf(dayRangeDate)}, this, changeQuickRedirect, false, 9661, new Class[]{Date.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.dateList.clear();
        this.timeRange = timeRange2;
        Date refreshDate = startDate;
        Calendar calendar2 = getNow();
        calendar2.setTime(startDate);
        // A start that is not after the base calendar is replaced by a copy of it.
        if (!calendar2.after(getCalendar())) {
            calendar2 = (Calendar) getCalendar().clone();
            refreshDate = calendar2.getTime();
        }
        // A start past today's range end moves the rows to begin a day later and leaves startTime
        // as it was, unless both controlTime and controlDate are set.
        if (isInRange(calendar2) || (this.controlTime && this.controlDate)) {
            this.startTime = calendar2.getTimeInMillis();
        } else {
            calendar2.add(6, 1);
            refreshDate = calendar2.getTime();
        }
        if (this.hasNowButton) {
            this.dateList.add(-1L);
        }
        this.dayRange = dayRangeDate;
        for (int i = 0; i < dayRangeDate; i++) {
            Calendar calendar3 = getNow();
            calendar3.setTime(refreshDate);
            calendar3.add(6, i);
            this.dateList.add(Long.valueOf(calendar3.getTimeInMillis()));
        }
        // The argument 24 always builds a full day of 60 / minuteStep * 24 entries with no closing
        // entry.
        buildTimes(24);
    }

    private boolean isInRange(Calendar calendar2) {
        // Checks only the end of timeRange, against the instant's hour and minute. Example: with
        // 07:00-22:00, 22:30 is out and 21:00 is in; a parse failure counts as in range.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{calendar2}, this, changeQuickRedirect, false, 9662, new Class[]{Calendar.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            int index = this.timeRange.indexOf("-");
            String rangeStart = this.timeRange.substring(0, index);
            String rangeEnd = this.timeRange.substring(index + 1, this.timeRange.length());
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
            Date start = hm.parse(rangeStart);
            Date end = hm.parse(rangeEnd);
            Calendar startCal = getNow();
            startCal.setTime(start);
            Calendar endCal = getNow();
            endCal.setTime(end);
            int endH = 23;
            int endM = 50;
            // When the parsed end lands on a later day than the start, as 24:00 does under the
            // lenient default parsing, the cut-off becomes 23:50.
            if (endCal.get(6) - startCal.get(6) >= 1) {
                endM = 50;
            } else {
                endH = endCal.get(11);
                endM = endCal.get(12);
            }
            // Hour and minute are read in a fixed GMT+8 zone here, while the other range checks
            // read them through getNow's calendar.
            Calendar calendar3 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar3.setTime(calendar2.getTime());
            int calendarHour = calendar3.get(11);
            int calendarMinute = calendar3.get(12);
            if (calendarHour > endH || (calendarHour == endH && calendarMinute > endM)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void buildTimes(int timeRange2) {
        // Example: step 15 with 24 gives 96 entries from 00:00 to 23:45; any other argument adds
        // one more entry, so 5 hours at step 10 gives 31 entries ending at 05:00.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(timeRange2)}, this, changeQuickRedirect, false, 9663, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.timeList.clear();
        Calendar dayStartCal = getCalendar();
        // These sets act on the cached base calendar, so later getCalendar calls see midnight of
        // that day; MILLISECOND is left unchanged.
        dayStartCal.set(11, 0);
        dayStartCal.set(12, 0);
        dayStartCal.set(13, 0);
        long dayStartTime = dayStartCal.getTimeInMillis();
        int count = ((60 / this.minuteStep) * timeRange2) + (24 == timeRange2 ? 0 : 1);
        for (int i = 0; i < count; i++) {
            this.timeList.add(Long.valueOf(dayStartTime + this.minuteStep * i * 60 * 1000));
        }
    }

    private boolean isTimeSelectable(long time, boolean today) {
        // The today flag from isTimeAvailable chooses the bound: on today's row the time must
        // follow the rounded start, and on any other row it only has to lie inside timeRange.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time), new Byte(today ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9664, new Class[]{Long.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Calendar currentCal = getNow();
        currentCal.setTime(new Date(time));
        if (today) {
            Calendar todayCal = null;
            if (this.startTime != -1) {
                todayCal = getNow();
                todayCal.setTime(new Date(this.startTime));
            } else {
                // When startTime is -1, the add below moves the cached base calendar itself.
                todayCal = getCalendar();
            }
            // round the start up to the next minute step
            int minute = todayCal.get(12);
            // Step 10: minute 37 gives m 23 and n 7, adding 3 to reach 40; minute 55 gives m 5 and
            // adds 5 to reach the next hour; minute 0 adds nothing; minute 40 gives n 0 and adds a
            // full 10 to reach 50.
            int m = 60 - minute;
            int n = minute % this.minuteStep;
            if (m >= this.minuteStep) {
                int step = m != 60 ? this.minuteStep - n : 0;
                todayCal.add(12, step);
            } else {
                todayCal.add(12, m);
            }
            return isInSpan(todayCal, currentCal);
        }
        return isInTimeRange(currentCal);
    }

    private boolean isInSpan(Calendar cal, Calendar targetCal) {
        // The lower bound is cal's hour and minute, and the upper bound is the range end; dates
        // are ignored. With an end on a later day the bound is 23:60, so every minute of hour 23
        // passes.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cal, targetCal}, this, changeQuickRedirect, false, 9665, new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            int index = this.timeRange.indexOf("-");
            String rangeStart = this.timeRange.substring(0, index);
            String rangeEnd = this.timeRange.substring(index + 1, this.timeRange.length());
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
            Date start = hm.parse(rangeStart);
            Date end = hm.parse(rangeEnd);
            Calendar startCal = getNow();
            startCal.setTime(start);
            Calendar endCal = getNow();
            endCal.setTime(end);
            int startHour = cal.get(11);
            int startMinute = cal.get(12);
            int endHour = 23;
            int endMinute = 60;
            if (endCal.get(6) - startCal.get(6) >= 1) {
                endMinute = 60;
            } else {
                endHour = endCal.get(11);
                endMinute = endCal.get(12);
            }
            int targetHour = targetCal.get(11);
            int targetMinute = targetCal.get(12);
            if (targetHour < startHour || (targetHour == startHour && targetMinute < startMinute)) {
                return false;
            }
            if (targetHour > endHour || (targetHour == endHour && targetMinute > endMinute)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private boolean isInTimeRange(Calendar cal) {
        // Both bounds come from timeRange, and an end on a later day widens the window to 00:00
        // through 23:50. Example: 08:00-20:00 accepts 08:00 and 20:00 and rejects 07:50 and 20:10.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cal}, this, changeQuickRedirect, false, 9666, new Class[]{Calendar.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            int index = this.timeRange.indexOf("-");
            String rangeStart = this.timeRange.substring(0, index);
            String rangeEnd = this.timeRange.substring(index + 1, this.timeRange.length());
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
            Date start = hm.parse(rangeStart);
            Date end = hm.parse(rangeEnd);
            Calendar startCal = getNow();
            startCal.setTime(start);
            Calendar endCal = getNow();
            endCal.setTime(end);
            int startHour = 0;
            int startMinute = 0;
            int endHour = 23;
            int endMinute = 50;
            if (endCal.get(6) - startCal.get(6) >= 1) {
                endMinute = 50;
            } else {
                startHour = startCal.get(11);
                startMinute = startCal.get(12);
                endHour = endCal.get(11);
                endMinute = endCal.get(12);
            }
            int calendarHour = cal.get(11);
            int calendarMinute = cal.get(12);
            if (calendarHour < startHour || (calendarHour == startHour && calendarMinute < startMinute)) {
                return false;
            }
            if (calendarHour > endHour || (calendarHour == endHour && calendarMinute > endMinute)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private Date mergeDateTime(Date date2, Date time) {
        // Year, month and day come from the date row, and hour, minute and second from the time
        // row; milliseconds stay those of the date row.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date2, time}, this, changeQuickRedirect, false, 9667, new Class[]{Date.class, Date.class}, Date.class);
        if (proxy.isSupported) {
            return (Date) proxy.result;
        }
        Calendar calendar2 = getNow();
        calendar2.setTime(date2);
        Calendar timeCal = getNow();
        timeCal.setTime(time);
        if (this.syncTime) {
            calendar2.set(11, timeCal.get(11));
            calendar2.set(12, timeCal.get(12));
            calendar2.set(13, timeCal.get(13));
        }
        return calendar2.getTime();
    }

    private void initViews() {
        // The date wheel and dateAdapter are set up before timeAdapter.setTimes, because setTimes
        // calls isTimeAvailable, which reads both.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.dateWheel = (AbstractWheel) this.view.findViewById(R.id.date);
        this.dateAdapter = new DateWheelAdapter(getActivity());
        this.dateAdapter.setDates(this.dateList);
        this.dateWheel.setViewAdapter(this.dateAdapter);
        this.dateWheel.setVisibleItems(5);
        if (!this.syncTime) {
            // R.id.time is the same view fetched as timeWheel next, so the showTime branch below
            // sets its visibility again (8 is GONE, 0 is VISIBLE) and decides what is shown.
            this.view.findViewById(R.id.time).setVisibility(8);
        }
        this.timeWheel = (AbstractWheel) this.view.findViewById(R.id.time);
        if (this.showTime) {
            this.timeWheel.setVisibility(0);
        } else {
            this.timeWheel.setVisibility(8);
        }
        this.timeAdapter = new TimeWheelAdapter(getActivity());
        this.timeAdapter.setTimes(this.timeList);
        this.timeWheel.setViewAdapter(this.timeAdapter);
        this.timeWheel.setVisibleItems(5);
        // Cancel closes without reporting any result.
        this.view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9675, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DateWheelWidget.this.closeSelf();
            }
        });
        this.view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9677, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                MonitorManager.getInstance().recordEventValue(DateWheelWidget.this.getActivity(), "XQ_xzscsj_qdclick", "选择上车时间-确定, 点击埋点");
                // With hasNowButton, row 0 is the now row, and it reports null rather than a
                // merged date.
                if (DateWheelWidget.this.hasNowButton && DateWheelWidget.this.dateWheel.getCurrentItem() == 0) {
                    DateWheelWidget.this.notifyResult(null);
                    DateWheelWidget.this.closeSelf();
                    return;
                }
                Date selectedDate = DateWheelWidget.this.dateAdapter.getItem(DateWheelWidget.this.dateWheel.getCurrentItem());
                Date selectedTime = DateWheelWidget.this.timeAdapter.getItem(DateWheelWidget.this.timeWheel.getCurrentItem());
                // An unavailable time keeps the picker open and shows error_pickct_time_invalid:
                // as a toast on a BaseActivity host, and through SnackBarHelper otherwise.
                if (!DateWheelWidget.this.isTimeAvailable(selectedTime.getTime())) {
                    if (DateWheelWidget.this.getActivity() == null || !(DateWheelWidget.this.getActivity() instanceof BaseActivity)) {
                        SnackBarHelper.showFromResource(PilotApp.getContext(), R.string.error_pickct_time_invalid, false, new boolean[0]);
                    } else {
                        ((BaseActivity) DateWheelWidget.this.getActivity()).showToast(DateWheelWidget.this.getResources().getString(R.string.error_pickct_time_invalid));
                    }
                    return;
                }
                DateWheelWidget.this.notifyResult(DateWheelWidget.this.mergeDateTime(selectedDate, selectedTime));
                DateWheelWidget.this.closeSelf();
            }
        });
        // A tap on mark_layout closes the picker the same way as cancel, with no result.
        this.view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9679, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DateWheelWidget.this.closeSelf();
            }
        });
        this.dateWheel.addChangingListener(this.dateWheelListener);
        this.timeWheel.addScrollingListener(this.timeWheelListener);
        // Forces the now row regardless of any row found for use_time.
        if (this.hasNowButton && this.currentTimeIsNow) {
            this.dateIndex = 0;
        }
        // Without use_time and with defaultDayIndex above 0, the row at that index is chosen;
        // without the now row and an unshifted start, index 1 is start + 1 day, which offsets the
        // one-day shift made in getCalendar.
        if (this.defaultDayIndex == 0 || this.date != null) {
            this.dateWheel.setCurrentItem(this.dateIndex);
        } else {
            this.dateWheel.setCurrentItem(this.defaultDayIndex);
        }
        // syncTimeWheel then moves an unavailable initial time to the adapter's default row.
        this.timeWheel.setCurrentItem(this.timeIndex);
        if (this.timeIndex >= 0) {
            syncTimeWheel();
        }
    }

    @Override
    public void closeSelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null checks are needed because onCreateView calls this when initViews fails part way,
        // possibly before the wheels are assigned.
        if (!(this.dateWheelListener == null || this.dateWheel == null)) {
            this.dateWheel.removeChangingListener(this.dateWheelListener);
        }
        if (!(this.timeWheel == null || this.timeWheelListener == null)) {
            this.timeWheel.removeScrollingListener(this.timeWheelListener);
        }
        super.closeSelf();
    }

    // A fresh adapter over the same timeList recomputes defaultIndex and the grey or black
    // colouring for the newly selected day; the application object serves as its context.
    private OnWheelChangedListener dateWheelListener = new OnWheelChangedListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            if (PatchProxy.proxy(new Object[]{wheel, Integer.valueOf(oldValue), Integer.valueOf(newValue)}, this, changeQuickRedirect, false, 9673, new Class[]{AbstractWheel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            DateWheelWidget.this.timeAdapter = new TimeWheelAdapter(DateWheelWidget.this.getPilotApp());
            DateWheelWidget.this.timeAdapter.setTimes(DateWheelWidget.this.timeList);
            DateWheelWidget.this.timeWheel.setViewAdapter(DateWheelWidget.this.timeAdapter);
            DateWheelWidget.this.timeWheel.setVisibleItems(5);
            DateWheelWidget.this.syncTimeWheel();
        }
    };
    // Only the end of a scroll is handled, so the time is checked once the wheel settles.
    private OnWheelScrollListener timeWheelListener = new OnWheelScrollListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            if (PatchProxy.proxy(new Object[]{wheel}, this, changeQuickRedirect, false, 9674, new Class[]{AbstractWheel.class}, Void.TYPE).isSupported) {
                return;
            }
            DateWheelWidget.this.syncTimeWheel();
        }
    };

    private boolean isToday(int index) {
        // Compares the row's year and day of year with getNow's current server time; the now row
        // holds -1, one millisecond before the epoch, so it never counts as today.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 9671, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Date date2 = this.dateAdapter.getItem(index);
        Calendar dateCalendar = getNow();
        dateCalendar.setTime(date2);
        Calendar todayCalendar = getNow();
        int dateYear = dateCalendar.get(1);
        int dateDay = dateCalendar.get(6);
        int todayYear = todayCalendar.get(1);
        int todayDay = todayCalendar.get(6);
        if (dateYear != todayYear || dateDay != todayDay) {
            return false;
        }
        return true;
    }

    private void syncTimeWheel() {
        // When the selected time is unavailable, the wheel animates to the adapter's default
        // index, the first available entry.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isTimeAvailable(this.timeAdapter.getItem(this.timeWheel.getCurrentItem()).getTime())) {
            this.timeWheel.setCurrentItem(this.timeAdapter.getDefaultIndex(), true);
        }
    }

    private boolean isTimeAvailable(long time) {
        // Today's rules apply only when the time wheel is shown and the first real date row is
        // selected (1 with the now row, 0 without). That row must also be today by server time and
        // share its day of year with startTime or the base calendar; otherwise only timeRange is
        // checked.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 9672, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int dateIndex2 = this.dateWheel.getCurrentItem();
        boolean today = false;
        if (this.showTime && dateIndex2 == (this.hasNowButton ? 1 : 0) && isToday(dateIndex2)) {
            Calendar nowCal = getNow();
            nowCal.setTime(this.dateAdapter.getItem(dateIndex2));
            int date2 = nowCal.get(6);
            Calendar todayCal = null;
            if (this.startTime != -1) {
                todayCal = getNow();
                todayCal.setTime(new Date(this.startTime));
            } else {
                todayCal = getCalendar();
            }
            if (date2 == todayCal.get(6)) {
                today = true;
            }
        }
        return isTimeSelectable(time, today);
    }

    // Shows timeList entries as HH:mm in GMT+8 and greys out those that isTimeAvailable rejects
    // for the current date row.
    public class TimeWheelAdapter extends TextWheelAdapter {
        public ChangeQuickRedirect changeQuickRedirect;
        private int blackColor;
        /**
         * First available index found by setTimes; it stays at 0 when no entry is available.
         */
        private int defaultIndex = 0;
        private int grayColor;
        private ArrayList<Long> times = new ArrayList<>();
        private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        public TimeWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
            this.grayColor = context.getResources().getColor(R.color.base_gray);
            this.blackColor = context.getResources().getColor(R.color.black);
            this.timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        }

        public void setTimes(ArrayList<Long> timel) {
            // Keeps the list object itself, so later clears and adds to timeList show here; a null
            // list gives an empty adapter and leaves defaultIndex as it was.
            if (PatchProxy.proxy(new Object[]{timel}, this, changeQuickRedirect, false, 9685, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            if (timel != null) {
                this.times = timel;
                int itemCount = timel.size();
                int i = 0;
                while (true) {
                    if (i >= itemCount) {
                        break;
                    }
                    if (DateWheelWidget.this.isTimeAvailable(timel.get(i).longValue())) {
                        this.defaultIndex = i;
                        break;
                    }
                    i++;
                }
                return;
            }
            this.times = new ArrayList<>();
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index), convertView, parent}, this, changeQuickRedirect, false, 9686, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            View view = super.getView(index, convertView, parent);
            TextView textView = (TextView) view.findViewById(R.id.time_value);
            // Rows past the end keep the base view untouched.
            if (index < getItemCount()) {
                long timeInMillis = this.times.get(index).longValue();
                if (textView != null) {
                    if (!DateWheelWidget.this.isTimeAvailable(timeInMillis)) {
                        textView.setTextColor(this.grayColor);
                    } else {
                        textView.setTextColor(this.blackColor);
                    }
                    textView.setText(this.timeFormat.format(new Date(timeInMillis)));
                    // While the now row is selected, the time rows show no text.
                    if (DateWheelWidget.this.hasNowButton && DateWheelWidget.this.dateWheel.getCurrentItem() == 0) {
                        textView.setText("");
                    }
                }
            }
            return view;
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9687, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return this.times.size();
        }

        @Override
        public CharSequence getItemText(int arg0) {
            // Row text is set directly in getView, so this returns an empty string.
            return "";
        }

        public Date getItem(int index) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 9688, new Class[]{Integer.TYPE}, Date.class);
            if (proxy.isSupported) {
                return (Date) proxy.result;
            }
            long time = 0;
            // An index past the end yields Date(0), the epoch.
            if (index < getItemCount()) {
                time = this.times.get(index).longValue();
            }
            return new Date(time);
        }

        public int getDefaultIndex() {
            return this.defaultIndex;
        }
    }

    // Labels date rows in GMT+8: the now row with the xian_zai string, today's row with month and
    // day followed by the jin_tian string, and other rows with month, day and weekday.
    public class DateWheelAdapter extends TextWheelAdapter {
        public ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<Long> dates = new ArrayList<>();
        private SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日 E");
        private SimpleDateFormat dayFormat = new SimpleDateFormat("M月d日 ");

        public DateWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
            this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            this.dayFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        }

        public void setDates(ArrayList<Long> datesl) {
            if (PatchProxy.proxy(new Object[]{datesl}, this, changeQuickRedirect, false, 9681, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            // Keeps the passed list object itself, so rebuilding dateList changes the rows shown;
            // null gives an empty adapter.
            if (datesl != null) {
                this.dates = datesl;
            } else {
                this.dates = new ArrayList<>();
            }
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index), convertView, parent}, this, changeQuickRedirect, false, 9682, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            View view = super.getView(index, convertView, parent);
            TextView textView = (TextView) view.findViewById(R.id.time_value);
            if (index < getItemCount()) {
                long timeInMillis = this.dates.get(index).longValue();
                // Row 0 holds the -1 entry when the now button is enabled, so it is labelled
                // instead of formatted.
                if (DateWheelWidget.this.hasNowButton && index == 0) {
                    textView.setText(DateWheelWidget.this.getString(R.string.xian_zai));
                } else if (DateWheelWidget.this.isToday(index)) {
                    textView.setText(this.dayFormat.format(new Date(timeInMillis)) + DateWheelWidget.this.getString(R.string.jin_tian));
                } else {
                    textView.setText(this.dateFormat.format(new Date(timeInMillis)));
                }
            }
            return view;
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9683, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return this.dates.size();
        }

        @Override
        public CharSequence getItemText(int arg0) {
            return "";
        }

        public Date getItem(int index) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 9684, new Class[]{Integer.TYPE}, Date.class);
            if (proxy.isSupported) {
                return (Date) proxy.result;
            }
            long time = 0;
            if (index < getItemCount()) {
                time = this.dates.get(index).longValue();
            }
            return new Date(time);
        }
    }
}
