/*
 * A RelativeLayout with two wheels for picking an hour (0 to 23) and a minute (0 to 50 in steps of
 * ten), applied to a list of DayEntry days. setEntries or setData must run first: they store the
 * days, set limitTime (from a limit day's getLimitTime(minuteDelay), otherwise 00:00) and
 * defaultTime, and move both wheels to the later of the two. While the wheels scroll, the
 * listeners and the adapters read limitTime to grey out values that fail isValidate and to snap
 * back to the first valid one. The tabs switch between editing one selected day and editing all
 * days, and confirm writes the picked time into the entries and passes them to confirmListener.
 * Every method first calls PatchProxy.proxy, and if the result reports isSupported, it returns
 * early and skips its own body.
 */
package com.lorvalix.utcar.bizwidget.limittimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;
import com.lorvalix.utcar.bizwidget.limitcalendar.LimitCalendar;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.SnackBarHelper;
import unnamed.OnWheelChangedListener;
import unnamed.OnWheelScrollListener;
import unnamed.TextWheelAdapter;

/**
 * Shared state is read across the listeners and the two inner adapters, so the wheels, the
 * adapters and the mode flags must all be set before a listener fires.
 */
public class LimitTimePicker extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView titleView;
    private ImageView backView;
    private TextView confirmView;
    private TextView allTab;
    private TextView singleTab;
    private LinearLayout tabLayout;
    private WheelVerticalView hourWheel;
    private WheelVerticalView minuteWheel;
    private ArrayList<Hour> hours;
    private ArrayList<Minute> minutes;
    /**
     * Both listeners are optional; confirm and back check them for null before calling.
     */
    LimitCalendar.ConfirmListener confirmListener;
    LimitCalendar.BackListener backListener;
    /**
     * True when confirm writes the time only to selectedDay, false when it writes it to every
     * entry.
     */
    boolean isSingleMode = false;
    /**
     * Time used when no limit applies: taken from the first entry in setEntries, or from
     * selectedDay in setData.
     */
    private LimitTime defaultTime;
    /**
     * Reference time for the validity checks: a limit day's getLimitTime(minuteDelay), or 00:00
     * when no limit day is in play. It stays null until setEntries or setData runs.
     */
    private LimitTime limitTime;
    /**
     * Set only by setData with a non-null day, and null until then; a null value makes the
     * listeners and adapters treat limits as active.
     */
    private DayEntry selectedDay;
    private HourAdapter hourAdapter;
    private MinuteAdapter minuteAdapter;
    private List<DayEntry> entries;
    /**
     * Passed through to DayEntry.getLimitTime and isNotValidateForTimePicker each time a limit is
     * computed or checked.
     */
    private int minuteDelay;
    /**
     * Cleared the first time the hour wheel moves to an hour other than the limit hour. It is
     * never set back to true, so only that first change jumps the minute wheel to the default
     * minute.
     */
    private boolean firstHourScroll = true;
    /**
     * All three constructors defer to init so the views and listeners are built the same way
     * whichever constructor inflation uses.
     */
    public LimitTimePicker(Context context) {
        super(context);
        init(context);
    }

    public LimitTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LimitTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public void setBackListener(LimitCalendar.BackListener listener)
    {
        backListener = listener;
    }
    public void setConfirmListener(LimitCalendar.ConfirmListener listener)
    {
        confirmListener = listener;
    }

    /**
     * Redraws both wheels each time the view becomes visible, so colors reflect the limitTime and
     * mode as they stand at that moment.
     */
    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 9740, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setVisibility(visibility);
        if (visibility == VISIBLE)
        {
            hourAdapter.notifyDataSetChanged();
            minuteAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the value lists, inflates the layout into this view and wires every listener. The
     * wheel views must be found before their adapters' setItems runs, because setItems calls
     * initItems on the wheel.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9741, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Hours are the 24 values 0 to 23, so a wheel index equals its hour; for example, index 14
        // is hour 14.
        hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
           Hour hour = new Hour(i);
           hours.add(hour);
        }
        // Minutes are 0, 10, 20, 30, 40 and 50, so index i stands for i*10; for example, index 3
        // is minute 30.
        minutes = new ArrayList<>();
        for (int i =0;i<6;i++)
        {
            Minute minute = new Minute(i*10);
            minutes.add(minute);
        }
        View view = LayoutInflater.from(context).inflate(R.Layout.view_limit_time_picker, this);
        tabLayout = view.findViewById(R.ViewIds.tabLayout);
        singleTab = view.findViewById(R.ViewIds.tv_single);
        // Switches to single-day mode and restyles the tabs. selectedDay must already be set by
        // setData, because it is dereferenced here without a check.
        singleTab.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9745, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                isSingleMode = true;
                singleTab.setTextColor(getResources().getColor(com.ixratia.ucar.pilot.R.color.color_dbac6f));
                allTab.setTextColor(getResources().getColor(com.ixratia.ucar.pilot.R.color.color_999999));
                singleTab.setBackground(getResources().getDrawable(com.ixratia.ucar.pilot.R.drawable.limit_timepick_tab_selected));
                allTab.setBackground(getResources().getDrawable(com.ixratia.ucar.pilot.R.drawable.limit_timepick_tab));
                // For a limit day, both wheels move to that day's limit time. Otherwise limitTime
                // is reset to 00:00 and the wheels move to defaultTime.
                if (selectedDay.isLimitDay())
                {
                    limitTime = selectedDay.getLimitTime(minuteDelay);
                    int index = hours.indexOf(new Hour(limitTime.getHour().getHour()));
                    hourWheel.setCurrentItem(index);
                    index = minutes.indexOf(new Minute(limitTime.getMinute().getMinute()));
                    minuteWheel.setCurrentItem(index,true);
                }
                else
                {
                    limitTime = new LimitTime();
                    limitTime.setHour(new Hour(0));
                    limitTime.setMinute(new Minute(0));
                    int index = hours.indexOf(new Hour(defaultTime.getHour().getHour()));
                    hourWheel.setCurrentItem(index);
                    index = minutes.indexOf(new Minute(defaultTime.getMinute().getMinute()));
                    minuteWheel.setCurrentItem(index,true);
                }
            }
        });
        allTab = view.findViewById(R.ViewIds.tv_all);
        // Switches to all-days mode and restyles the tabs, swapping the colors and backgrounds
        // used by the single tab.
        allTab.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9747, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                isSingleMode = false;
                singleTab.setTextColor(getResources().getColor(com.ixratia.ucar.pilot.R.color.color_999999));
                allTab.setTextColor(getResources().getColor(com.ixratia.ucar.pilot.R.color.color_dbac6f));
                singleTab.setBackground(getResources().getDrawable(com.ixratia.ucar.pilot.R.drawable.limit_timepick_tab));
                allTab.setBackground(getResources().getDrawable(com.ixratia.ucar.pilot.R.drawable.limit_timepick_tab_selected));
                // If any entry is a limit day, the first such day supplies limitTime and the wheel
                // position. Otherwise the wheels go to defaultTime and limitTime keeps its
                // previous value.
                DayEntry day = findLimitDay(entries);
                if (day != null)
                {
                    limitTime = day.getLimitTime(minuteDelay);
                    int index = hours.indexOf(new Hour(limitTime.getHour().getHour()));
                    hourWheel.setCurrentItem(index);
                    index = minutes.indexOf(new Minute(limitTime.getMinute().getMinute()));
                    minuteWheel.setCurrentItem(index,true);
                }
                else
                {
                    int index = hours.indexOf(new Hour(defaultTime.getHour().getHour()));
                    hourWheel.setCurrentItem(index);
                    index = minutes.indexOf(new Minute(defaultTime.getMinute().getMinute()));
                    minuteWheel.setCurrentItem(index,true);
                }
            }
        });
        confirmView = view.findViewById(R.ViewIds.tv_confirm);
        // Reads the wheel positions as hour and minute values. For example, hour index 14 with
        // minute index 3 gives 14:30.
        confirmView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9749, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                int hour = hours.get(hourWheel.getCurrentItem()).getHour();
                int min = minutes.get(minuteWheel.getCurrentItem()).getMinute();

                // In single mode, only the entry equal to selectedDay (found by indexOf) is
                // updated. In all-days mode, every entry gets the same hour and minute.
                if (isSingleMode)
                {
                   int index = entries.indexOf(selectedDay);
                   entries.get(index).setHour(hour);
                   entries.get(index).setMinute(min);
                }
                else
                {
                    for (DayEntry day: entries)
                    {
                        day.setMinute(min);
                        day.setHour(hour);
                    }
                }
                // The entries are updated even when no listener is set or when validation below
                // fails.
                if (confirmListener!=null)
                {
                    for (DayEntry dayEntry: entries) {
                       // The first entry that fails isNotValidateForTimePicker(minuteDelay) stops
                       // the loop: a snackbar is shown and onConfirm gets null instead of the
                       // list.
                       if (dayEntry.isNotValidateForTimePicker(minuteDelay))
                       {
                           SnackBarHelper.showText(context,"可选日期已变更，请重新选择",true);
                           confirmListener.onConfirm(null);
                           return;
                       }
                    }
                    confirmListener.onConfirm(entries);
                }

            }
        });
        titleView = view.findViewById(R.ViewIds.tv_title);
        backView = view.findViewById(com.ixratia.ucar.pilot.R.id.iv_back);
        // Back only notifies backListener; the view does not hide itself here.
        backView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9751, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (backListener!=null)
                    backListener.onBack();
            }
        });
        hourWheel = view.findViewById(R.ViewIds.wheelView_hour);
        hourAdapter = new HourAdapter(context);
        hourAdapter.setItems(hours);
        hourWheel.setViewAdapter(hourAdapter);
        // Five rows of each wheel are shown at once.
        hourWheel.setVisibleItems(5);
        // When the hour wheel stops, it snaps to the first valid hour if limits are active and the
        // chosen hour fails isValidate(limitTime).
        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                if (PatchProxy.proxy(new Object[]{wheel}, this, changeQuickRedirect, false, 9753, new Class[]{AbstractWheel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Limits are active when no selectedDay exists, when all-days mode has some limit
                // day, or when single mode's selectedDay is a limit day. The adapters' getView
                // uses the same test.
                if (selectedDay == null || (!isSingleMode&&findLimitDay(entries) != null)
                        || (isSingleMode&&selectedDay.isLimitDay()))
                {
                    if (!hours.get(hourWheel.getCurrentItem()).isValidate(limitTime))
                    {
                       // findSelectedIndex returns 0 if no hour is valid, so the wheel then
                       // returns to the top.
                       int pos = hourAdapter.findSelectedIndex();
                       hourWheel.setCurrentItem(pos,true);
                    }
                }
                else {
                    // With no limit in force, the hour wheel is only redrawn so that every hour
                    // shows in the normal color.
                    hourAdapter.notifyDataSetChanged();
                }
            }
        });
        // Each change of hour refreshes the minute wheel, because minute validity depends on
        // whether the current hour is the limit hour.
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (PatchProxy.proxy(new Object[]{wheel, new Integer(oldValue), new Integer(newValue)}, this, changeQuickRedirect, false, 9754, new Class[]{AbstractWheel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                int hour = hours.get(newValue).getHour();
                // On the limit hour, the minute wheel moves to the first minute that passes
                // isValidate(limitTime). For example, a 14:30 limit puts it at 30 if minutes
                // before 30 fail the check.
                if (hour == limitTime.getHour().getHour())
                {
                    minuteAdapter.setItems(minutes);
                    int pos = minuteAdapter.findSelectedIndex();
                    minuteWheel.setCurrentItem(pos,true);
                }
                else
                {
                    if (firstHourScroll)
                    {
                        firstHourScroll = false;
                        minuteAdapter.setItems(minutes);
                        int index = minutes.indexOf(new Minute(defaultTime.getMinute().getMinute()));
                        minuteWheel.setCurrentItem(index);
                    }
                    else {
                        // On other hours after the first change, minutes restart at 0 and are
                        // redrawn so that grey values from the limit hour clear.
                        minuteWheel.setCurrentItem(0);
                        minuteAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
       minuteWheel =  view.findViewById(R.ViewIds.wheelView_minute);
       minuteAdapter = new MinuteAdapter(context);
       minuteAdapter.setItems(minutes);
       minuteWheel.setViewAdapter(minuteAdapter);
       minuteWheel.setVisibleItems(5);
       // When the minute wheel stops on the limit hour at an invalid minute, it snaps to the first
       // valid minute.
       minuteWheel.addScrollingListener(new OnWheelScrollListener() {
           public static ChangeQuickRedirect changeQuickRedirect;

           @Override
           public void onScrollingStarted(AbstractWheel wheel) {

           }

           @Override
           public void onScrollingFinished(AbstractWheel wheel) {
               if (PatchProxy.proxy(new Object[]{wheel}, this, changeQuickRedirect, false, 9755, new Class[]{AbstractWheel.class}, Void.TYPE).isSupported) {
                   return;
               }
               Minute minute = minutes.get(minuteWheel.getCurrentItem());
               // Minutes are checked only when the hour wheel is on limitTime's hour; on any other
               // hour, every minute is accepted.
               if (hours.get(hourWheel.getCurrentItem()).getHour() == limitTime.getHour().getHour())
               {
                  if (!minute.isValidate(limitTime))
                  {
                      int pos = minuteAdapter.findSelectedIndex();
                      if (pos != -1)
                          minuteWheel.setCurrentItem(pos,true);
                  }
               }
           }
       });
    }
    /**
     * Loads days without a selected day and keeps selectedDay as it was. An empty or null list
     * throws before any state changes.
     */
    public void setEntries(List<DayEntry> entries,int minuteDelay)
    {
        if (PatchProxy.proxy(new Object[]{entries, new Integer(minuteDelay)}, this, changeQuickRedirect, false, 9742, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (entries == null || entries.size() == 0)
            throw new RuntimeException("entries is null or empty");
        // limitTime starts at 00:00 and is replaced only if a limit day exists.
        limitTime = new LimitTime();
        limitTime.setHour(new Hour(0));
        limitTime.setMinute(new Minute(0));
        this.entries = entries;
        this.minuteDelay = minuteDelay;
        defaultTime = new LimitTime();

        // The first entry's stored time is the default.
        defaultTime.setHour(new Hour(entries.get(0).getHour()));
        defaultTime.setMinute(new Minute(entries.get(0).getMinute()));
        LimitTime target = null;
        DayEntry day  = findLimitDay(entries);
        if (day != null)
        {
            limitTime = day.getLimitTime(minuteDelay);
            // The wheels go to the later of the two times, and a tie picks limitTime. For example,
            // a 14:30 limit against a 09:00 default gives 14:30, which is hour index 14 and minute
            // index 3.
            if (limitTime.compareTo(defaultTime)>=0)
                target = limitTime;
            else
            {
                target = defaultTime;
            }
        }
        else
        {
            target = defaultTime;
        }
        // Hour and minute indexes are found by value in the fixed lists.
        int index = hours.indexOf(new Hour(target.getHour().getHour()));
        hourWheel.setCurrentItem(index);
        index = minutes.indexOf(new Minute(target.getMinute().getMinute()));
        minuteWheel.setCurrentItem(index);

    }
    /**
     * Loads days together with the day being edited. With a null selectedDay, only entries and
     * minuteDelay are stored and the wheels, tabs and mode are left unchanged.
     */
    public void setData(List<DayEntry> entries, DayEntry selectedDay, int minuteDelay)
    {
        if (PatchProxy.proxy(new Object[]{entries, selectedDay, new Integer(minuteDelay)}, this, changeQuickRedirect, false, 9743, new Class[]{List.class, DayEntry.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (entries == null || entries.size() == 0)
            throw new RuntimeException("entries is null or empty");
        this.minuteDelay = minuteDelay;
        this.entries = entries;
        if (selectedDay!=null)
        {
            this.selectedDay = selectedDay;
            // The single tab is labelled with the selected day's month and day.
            singleTab.setText(this.selectedDay.getMonth()+"月"+this.selectedDay.getDay()+"日");
            defaultTime = new LimitTime();
            defaultTime.setMinute(new Minute(this.selectedDay.getMinute()));
            defaultTime.setHour(new Hour(this.selectedDay.getHour()));

            LimitTime target = null;
            // Uses the same rule as setEntries: a limit day sets limitTime and the wheels go to
            // the later of limitTime and defaultTime, otherwise limitTime is 00:00 and the wheels
            // go to defaultTime.
            if (selectedDay.isLimitDay())
            {
                limitTime = selectedDay.getLimitTime(minuteDelay);
                if (limitTime.compareTo(defaultTime)>=0)
                {
                    target = limitTime;
                }
                else
                {
                    target = defaultTime;
                }
            }
            else
            {
                 limitTime =new LimitTime();
                 limitTime.setHour(new Hour(0));
                 limitTime.setMinute(new Minute(0));
                 target = defaultTime;
            }
            int index = hours.indexOf(new Hour(target.getHour().getHour()));
            hourWheel.setCurrentItem(index);
            index = minutes.indexOf(new Minute(target.getMinute().getMinute()));
            minuteWheel.setCurrentItem(index);
            // Shows the tabs, styles the single tab as selected and enters single mode, matching
            // what a tap on the single tab does.
            tabLayout.setVisibility(VISIBLE);
            singleTab.setTextColor(getResources().getColor(com.ixratia.ucar.pilot.R.color.color_dbac6f));
            singleTab.setBackground(getResources().getDrawable(com.ixratia.ucar.pilot.R.drawable.limit_timepick_tab_selected));
            allTab.setTextColor(getResources().getColor(com.ixratia.ucar.pilot.R.color.color_999999));
            allTab.setBackground(getResources().getDrawable(com.ixratia.ucar.pilot.R.drawable.limit_timepick_tab));
            isSingleMode = true;
        }
    }
    // Returns the first entry that has a time limit, or null if none has one.
    private DayEntry findLimitDay(List<DayEntry> entries)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 9744, new Class[]{List.class}, DayEntry.class);
        if (result.isSupported) {
            return (DayEntry) result.result;
        }
        for (DayEntry day: entries)
        {
            if (day.isLimitDay())
                return day;
        }
        return null;
    }

    /**
     * Supplies hour rows to hourWheel and reads limitTime, the mode and the wheel from the outer
     * picker.
     */
    public class HourAdapter extends TextWheelAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private ArrayList<Hour> items;
        public HourAdapter(Context context) {
            super(context, R.Layout.time_picker_custom_time, R.ViewIds.time_value);
            this.context = context;
            this.items = new ArrayList<>();
        }
        /**
         * Returns the index of the first hour that passes isValidate(limitTime), or 0 if none
         * passes.
         */
        public int findSelectedIndex()
        {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9756, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            for (Hour hour: items) {
                if (hour.isValidate(limitTime))
                    return items.indexOf(hour);
            }
            return 0;
        }
        public void setItems(ArrayList<Hour> items)
        {
            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 9757, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            // Rebuilds the wheel at once so it picks up the new list.
            this.items = items;
            hourWheel.initItems();
        }

        /**
         * Redraws by calling initItems on the wheel rather than using any adapter observer.
         */
        public void notifyDataSetChanged()
        {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9758, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            hourWheel.initItems();
        }

        /**
         * Draws each row from the item's show text and greys hours that fail isValidate only while
         * limits are active, using the same test as the scroll listener.
         */
        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), cachedView, parent}, this, changeQuickRedirect, false, 9759, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            View view = super.getView(index, cachedView, parent);
            TextView tv = view.findViewById(R.ViewIds.time_value);
            // Rows past the end of the list are returned with no text or color set.
            if (index < items.size())
            {
                Hour hour = items.get(index);
                String content = hour.getShowText();
                if (selectedDay == null || (!isSingleMode&&findLimitDay(entries) != null)
                        || (isSingleMode&&selectedDay.isLimitDay()))
                {
                   tv.setTextColor(hour.isValidate(limitTime)?context.getResources().getColor(com.ixratia.ucar.pilot.R.color.black):context.getResources().getColor(com.ixratia.ucar.pilot.R.color.color_d3d3d3));
                 }
                 else
                    {
                           tv.setTextColor(context.getResources().getColor(com.ixratia.ucar.pilot.R.color.black));
                    }
                tv.setText(content);
            }
            return view;
        }
        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9760, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return items.size();
        }

        /**
         * Row text is set in getView from getShowText, not taken from this method.
         */
        @Override
        public CharSequence getItemText(int index) {
            return null;
        }
    }
    /**
     * Supplies minute rows to minuteWheel and, like HourAdapter, reads the outer picker's state.
     */
    public class MinuteAdapter extends TextWheelAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private ArrayList<Minute> items;
        public MinuteAdapter(Context context) {
            super(context, R.Layout.time_picker_custom_time, R.ViewIds.time_value);
            this.context = context;
            this.items = new ArrayList<>();
        }
        /**
         * Returns the index of the first minute that passes isValidate(limitTime), or 0 if none
         * passes.
         */
        public int findSelectedIndex()
        {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9761, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            for (Minute min: items) {
                if (min.isValidate(limitTime))
                    return items.indexOf(min);
            }
            return 0;
        }
        public void setItems(ArrayList<Minute> items)
        {
            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 9762, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            // Rebuilds the wheel at once so it picks up the new list.
            this.items = items;
            minuteWheel.initItems();
        }

        public void notifyDataSetChanged()
        {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9763, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            minuteWheel.initItems();
        }

        /**
         * A minute is greyed only when limits are active and the hour wheel sits on limitTime's
         * hour, so the same minute can look valid under one hour and invalid under another.
         */
        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), cachedView, parent}, this, changeQuickRedirect, false, 9764, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            View view = super.getView(index, cachedView, parent);
            TextView tv = view.findViewById(R.ViewIds.time_value);
            if (index < items.size())
            {
                Minute min = items.get(index);
                String content = min.getShowText();
                if (selectedDay == null || (!isSingleMode&&findLimitDay(entries) != null)
                        || (isSingleMode&&selectedDay.isLimitDay()))
                {
                    // Reads the hour wheel's current position, so this adapter must not draw
                    // before hourWheel is set up and positioned.
                    boolean isHourLimit = (hours.get(hourWheel.getCurrentItem()).getHour() == limitTime.getHour().getHour());
                    if (isHourLimit)
                    {
                        tv.setTextColor(min.isValidate(limitTime)?context.getResources().getColor(com.ixratia.ucar.pilot.R.color.black):context.getResources().getColor(com.ixratia.ucar.pilot.R.color.color_d3d3d3));
                    }
                    else
                    {
                        tv.setTextColor(context.getResources().getColor(com.ixratia.ucar.pilot.R.color.black));
                    }
                }
                else
                {
                    tv.setTextColor(context.getResources().getColor(com.ixratia.ucar.pilot.R.color.black));
                }
                tv.setText(content);
            }
            return view;
        }
        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9765, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return items.size();
        }

        /**
         * Row text is set in getView from getShowText, not taken from this method.
         */
        @Override
        public CharSequence getItemText(int index) {
            return "";
        }
    }
}
