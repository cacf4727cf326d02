/*
 * Shows a year/month/day wheel picker that only offers dates up to today, and reports the chosen
 * date or dates to pageParams.onResult. The "type" argument picks the layout: 1 (the default)
 * edits a start and an end date, and 2 edits one date starting from a given default. onCreateView
 * calls initViews (which reads the arguments and sets type) and bindWheelListeners, then
 * resetToToday fills the wheels, so that order must hold. The year, month and day lists depend on
 * each other: a scroll rebuilds the lists below it, clamps the wheel positions and writes the
 * result into startDate or endDate, as timeType says. The complete button checks and formats those
 * dates, sends them, then closes the fragment.
 */
package com.lorvalix.utcar.usercenter.invoice.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.ClickEventTracker;
import com.ixratia.ucar.pilot.R;
import unnamed.OnWheelScrollListener;
import unnamed.WheelArrayAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ElectronicOrderTimeFilterFragment extends BaseFragment {
    /**
     * Passed to the PatchProxy.proxy guard that opens this class's methods; when that call reports
     * isSupported, the method returns, or returns proxy.result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Day numbers starting at 1, rebuilt by updateDays; clampSelections uses its size as the upper
     * bound for the day wheel index.
     */
    private ArrayList<Long> dayList = new ArrayList<>();
    private WheelVerticalView dayWheel;

    /**
     * Array copy of dayList made after each rebuild; getSelectedDate indexes it by the wheel's
     * current item only after a bounds check.
     */
    private Long[] dayValues = new Long[0];
    private View mContentView;
    private Button cancelButton;
    private Button completeButton;

    private LinearLayout startTimeContainer;
    private LinearLayout endTimeContainer;
    private TextView startTimeText;
    private TextView endTimeText;
    private ImageView startTimeArrow;
    private ImageView endTimeArrow;
    private TextView startTimeTitle;
    private TextView endTimeTitle;
    private LinearLayout timeShowLayout;
    private TextView titleText;

    /**
     * Whole-day dates (midnight) for the two ends of the range; both start as today and are
     * overwritten by updateTimeText from the wheel selection.
     */
    private Date startDate;
    private Date endDate;
    private Date defaultDate;    // 上次选中的日期

    private View markLayout;    //遮罩层

    private WheelVerticalView monthWheel;
    /**
     * Months here are zero-based (0 = January), matching Calendar.MONTH and Date;
     * LongArrayWheelAdapter adds one for display.
     */
    private ArrayList<Long> monthList = new ArrayList<>();
    private Long[] monthValues = new Long[0];
    /**
     * Full four-digit years; getSelectedDate subtracts 1900 before building a Date.
     */
    private ArrayList<Long> yearList = new ArrayList<>();
    private WheelVerticalView yearWheel;
    private Long[] yearValues = new Long[0];
    /**
     * Moment captured by resetToToday; it is the upper limit for every list and the fallback
     * whenever a null date is passed in.
     */
    private Date currentDate;

    /**
     * Selects which text field and which date field the wheel scrolls write into; only the two
     * container clicks change it.
     */
    private TimeType timeType = TimeType.StartTimeType;
    // 本地变量，区分页面布局
    private int type = 1;

    /**
     * Read only in type 2, where it is the first entry of the year list; initViews sets it from
     * "start_year", or 1900 when that key is absent.
     */
    private Long startYear; // 起始年份

    /**
     * When a year scroll settles, months are rebuilt first because the current year has fewer of
     * them. Example with today 2024-05-10: moving from 2023-11 to 2024 gives months 0..4, the
     * month index 10 is clamped to 4, and updateDays then reads that clamped May and builds days
     * 1..10.
     */
    private OnWheelScrollListener yearListener = new OnWheelScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            if (PatchProxy.proxy(new Object[]{wheel}, this, changeQuickRedirect, false, 17212, new Class[]{AbstractWheel.class}, Void.TYPE).isSupported) {
                return;
            }
            updateMonths(getSelectedDate());
            updateDays(getSelectedDate());
            updateTimeText(getSelectedDate());
        }
    };
    /**
     * A month change alters the month length and may reach the current month, so days are rebuilt
     * and clamped before the text and date are refreshed; the month list stays as it is.
     */
    private OnWheelScrollListener monthListener = new OnWheelScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            if (PatchProxy.proxy(new Object[]{wheel}, this, changeQuickRedirect, false, 17213, new Class[]{AbstractWheel.class}, Void.TYPE).isSupported) {
                return;
            }
            updateDays(getSelectedDate());
            updateTimeText(getSelectedDate());
        }
    };
    /**
     * A day scroll changes no list bounds, so only the shown text and the stored start or end date
     * are refreshed.
     */
    private OnWheelScrollListener dayListener = new OnWheelScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            if (PatchProxy.proxy(new Object[]{wheel}, this, changeQuickRedirect, false, 17214, new Class[]{AbstractWheel.class}, Void.TYPE).isSupported) {
                return;
            }
            updateTimeText(getSelectedDate());
        }
    };

    /**
     * getType exposes the codes 1 and 2; in this class the values are only compared by identity.
     */
    public enum TimeType {
        StartTimeType(1),
        EndTimeType(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        int type;

        TimeType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17198, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates with a null parent, then runs initViews before resetToToday because initViews sets
     * type, defaultDate and startYear, which the wheel-filling methods read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17199, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        mContentView = inflater.inflate(R.layout.fragment_electronic_order_time_filter_layout, null);
        initViews();
        bindWheelListeners();

        resetToToday();

        return mContentView;
    }

    /**
     * 重置到今天
     */
    private void resetToToday() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17200, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 当前设置日期
        currentDate = Calendar.getInstance().getTime();
        // The deprecated Date(year, month, date) constructor drops the time of day, so start and
        // end compare as whole days in the complete button.
        Date today = new Date(currentDate.getYear(), currentDate.getMonth(), currentDate.getDate());
        startDate = today;
        endDate = today;

        // Shows five rows on each wheel; the check skips this when the layout lacks any wheel.
        if (null != yearWheel && null != monthWheel && null != dayWheel) {
            yearWheel.setVisibleItems(5);
            monthWheel.setVisibleItems(5);
            dayWheel.setVisibleItems(5);
        }

        // In type 2 with a default date, the years still run up to today, but the month and day
        // lists and the wheel positions follow defaultDate, which also becomes startDate. Without
        // a default, everything starts on today.
        if (type == 2 && defaultDate != null) {
            updateYears(currentDate);
            updateMonths(defaultDate);
            updateDays(defaultDate);
            selectWheelsFor(defaultDate);
            startDate = defaultDate;
        } else {
            updateYears(currentDate);
            updateMonths(currentDate);
            updateDays(currentDate);
            selectWheelsFor(currentDate);
        }

        // Both labels show today even when type 2 has hidden them; they change only once a wheel
        // scroll calls updateTimeText.
        setDefaultTimeText();
    }

    /**
     * Builds the year list from startYear (type 2) or 2000 (other types) up to the year of the
     * given date, then installs a fresh adapter. If the start is after that year, fillRange
     * changes nothing and the previous years remain.
     */
    private void updateYears(Date newDate) {
        if (PatchProxy.proxy(new Object[]{newDate}, this, changeQuickRedirect, false, 17201, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        Date date = newDate;
        if (date == null) {
            date = currentDate;
        }

        // 设置年
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (type == 2) {
            fillRange(yearList, startYear, calendar.get(Calendar.YEAR));
        } else {
            fillRange(yearList, 2000, calendar.get(Calendar.YEAR));
        }
        yearValues = yearList.toArray(yearValues);
        if (yearWheel != null) {
            yearWheel.setViewAdapter(new WheelArrayAdapter<>(PilotApp.getContext(), yearValues, R.layout.time_picker_custom_time, R.id.time_value));
        }
    }

    /**
     * Offers months 0 to the current month when the given date is in the current year, otherwise
     * all twelve. Example with today in May: a 2024 date gives 0..4 and a 2023 date gives 0..11.
     * It then clamps the wheel indices to the new sizes.
     */
    private void updateMonths(Date newDate) {
        if (PatchProxy.proxy(new Object[]{newDate}, this, changeQuickRedirect, false, 17202, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        Date date = newDate;
        if (date == null) {
            date = currentDate;
        }
        // 根据当前年，设置月份
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int newYear = calendar.get(Calendar.YEAR);
        calendar.setTime(currentDate);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH); // 0=1月
        if (newYear == currentYear) {
            fillRange(monthList, 0, currentMonth);    // 是本年
        } else {
            fillRange(monthList, 0, 11);    // 不是本年
        }
        monthValues = monthList.toArray(new Long[]{});
        if (monthWheel != null) {
            // Uses LongArrayWheelAdapter so that the stored months 0..11 are shown as 1..12.
            monthWheel.setViewAdapter(new LongArrayWheelAdapter(PilotApp.getContext(), monthValues, R.layout.time_picker_custom_time, R.id.time_value));
        }

        // 是否超出范围
        clampSelections();
    }

    /**
     * Offers days 1 to today's day when the given date is in the current month, otherwise 1 to
     * that month's real length. Example: February 2023 gives 1..28, February 2024 gives 1..29, and
     * the current month on the 10th gives 1..10.
     */
    private void updateDays(Date newDate) {
        if (PatchProxy.proxy(new Object[]{newDate}, this, changeQuickRedirect, false, 17203, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        Date date = newDate;
        if (date == null) {
            date = currentDate;
        }
        // 根据当前年、月，设置日
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int newMonth = calendar.get(Calendar.MONTH); // 0=1月
        int newYear = calendar.get(Calendar.YEAR);
        int newLastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        calendar.setTime(currentDate);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH); // 0=1月
        // Despite its name this is today's day of the month, not the month's length, and it is
        // what caps the current month at today.
        int currentLastDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (currentYear == newYear && newMonth == currentMonth) {
            fillRange(dayList, 1, currentLastDay);    // 是本年本月
        } else {
            fillRange(dayList, 1, newLastDay);    // 不是本年本月
        }
        dayValues = dayList.toArray(new Long[]{});
        if (dayWheel != null) {
            dayWheel.setViewAdapter(new WheelArrayAdapter<>(PilotApp.getContext(), dayValues, R.layout.time_picker_custom_time, R.id.time_value));
        }

        // 是否超出范围
        clampSelections();
    }

    /**
     * Only lowers an index that is past the end of its list, moving it to the last entry; smaller
     * indices are left alone. It dereferences both wheels, so it runs only after initViews has
     * found them.
     */
    private void clampSelections() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int monthIndex = monthWheel.getCurrentItem();
        int monthSize = monthList.size();
        if (monthIndex >= monthSize) {
            monthWheel.setCurrentItem(monthSize - 1);
        }

        int dayIndex = dayWheel.getCurrentItem();
        int daySize = dayList.size();
        if (dayIndex >= daySize) {
            dayWheel.setCurrentItem(daySize - 1);
        }
    }

    //初始化控件
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17205, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Every view must be found before the listeners below are attached and before any wheel
        // method runs.
        markLayout = mContentView.findViewById(R.id.mark_layout);
        cancelButton = mContentView.findViewById(R.id.cancel);
        completeButton = mContentView.findViewById(R.id.complete);
        startTimeContainer = mContentView.findViewById(R.id.start_time_container);
        endTimeContainer = mContentView.findViewById(R.id.end_time_container);
        startTimeText = mContentView.findViewById(R.id.start_time);
        endTimeText = mContentView.findViewById(R.id.end_time);
        startTimeArrow = mContentView.findViewById(R.id.start_time_arrow_up);
        endTimeArrow = mContentView.findViewById(R.id.end_time_arrow_up);
        startTimeTitle = mContentView.findViewById(R.id.start_time_title);
        endTimeTitle = mContentView.findViewById(R.id.end_time_title);
        yearWheel = mContentView.findViewById(R.id.year);
        monthWheel = mContentView.findViewById(R.id.month);
        dayWheel = mContentView.findViewById(R.id.day);
        timeShowLayout = mContentView.findViewById(R.id.time_show);
        titleText = mContentView.findViewById(R.id.title);

        // Cancel closes without calling onResult, so the caller keeps its previous filter.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static JoinPoint.StaticPart clickJoinPoint = null;

            static {
                // Builds the static join-point description once, when the class loads, unless the
                // patch guard handles it; every onClick below passes it to Factory.makeJP for
                // click tracking.
                if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17216, new Class[0],
                    Void.TYPE).isSupported) {
                    Factory factory;
                    try {
                        factory = new Factory(
                            "ElectronicOrderTimeFilterFragment.java", Class.forName(
                            "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$4"));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    clickJoinPoint = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                            "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$4", "android.view.View", "v",
                            "", "void"), 248);
                }
            }
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17215, new Class[]{View.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                // The join point is created before the try so that the finally block can always
                // report the click, even if closing throws.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);

                try {
                    closeSelf();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        // Tapping the dimmed mask behaves exactly like cancel: it closes without a result.
        markLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static JoinPoint.StaticPart clickJoinPoint = null;

            static {
                if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 17218,
                    new Class[0], Void.TYPE).isSupported) {
                    Factory factory;
                    try {
                        factory = new Factory(
                            "ElectronicOrderTimeFilterFragment.java", Class.forName(
                            "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$5"));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    clickJoinPoint = factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$5", "android.view.View", "v", "", "void"),
                        254);
                }
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17217, new Class[]{View.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);

                try {
                    closeSelf();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static JoinPoint.StaticPart clickJoinPoint = null;

            static {
                if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 17220,
                    new Class[0], Void.TYPE).isSupported) {
                    Factory factory;
                    try {
                        factory = new Factory(
                            "ElectronicOrderTimeFilterFragment.java", Class.forName(
                            "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$6"));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    clickJoinPoint = factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$6", "android.view.View", "v", "", "void"),
                        260);
                }
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17219, new Class[]{View.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);

                try {
                    // Type 2 reports only startDate, with no zero padding. Example: getYear() 124
                    // + 1900 is added as numbers first, giving "2024-3-5" for 5 March 2024.
                    if (type == 2) {
                        if (startDate != null && pageParams != null) {
                            String selectStartDate = startDate.getYear() + 1900 + "-" + (startDate.getMonth() + 1) + "-" + startDate.getDate();
                            pageParams.onResult(selectStartDate);
                        }
                    } else {
                        // Refuses a missing date or a start after the end; equal dates pass. The
                        // early return skips closeSelf, so the picker stays open after the toast,
                        // while the finally block still records the click.
                        if (startDate == null || endDate == null || (!startDate.before(endDate) && !startDate.equals(endDate))) {
                            ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.electronic_order_time_filter_confirm_tip1));
                            return;
                        } else {
                            if (pageParams != null) {
                                String selectStartDate = startDate.getYear() + 1900 + "-" + (startDate.getMonth() + 1) + "-" + startDate.getDate();
                                String selectEndDate = endDate.getYear() + 1900 + "-" + (endDate.getMonth() + 1) + "-" + endDate.getDate();
                                String[] dateStr = {selectStartDate, selectEndDate};
                                // The range is delivered as a two-element array, start then end,
                                // each in the same "yyyy-M-d" form.
                                pageParams.onResult(dateStr);
                            }
                        }
                    }

                    // Reached in both layouts, including type 2 when there was no date or no
                    // pageParams to report to.
                    closeSelf();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        // 选择时间容器点击
        startTimeContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static JoinPoint.StaticPart clickJoinPoint = null;

            static {
                if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 17222,
                    new Class[0], Void.TYPE).isSupported) {
                    Factory factory;
                    try {
                        factory = new Factory(
                            "ElectronicOrderTimeFilterFragment.java", Class.forName(
                            "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$7"));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    clickJoinPoint = factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$7", "android.view.View", "v", "", "void"),
                        292);
                }
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17221, new Class[]{View.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);

                try {
                    // Switches the target to the start date only when the end was active,
                    // recolours the titles and swaps the arrow images. The wheels stay where they
                    // are; the next scroll writes into the start field.
                    if (timeType == TimeType.EndTimeType) {
                        timeType = TimeType.StartTimeType;
                        startTimeTitle.setTextColor(Color.BLACK);
                        endTimeTitle.setTextColor(Color.GRAY);
                        startTimeArrow.setImageResource(R.drawable.triangle_selected);
                        endTimeArrow.setImageResource(R.drawable.triangle_normal);
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        endTimeContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static JoinPoint.StaticPart clickJoinPoint = null;

            static {
                if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 17224,
                    new Class[0], Void.TYPE).isSupported) {
                    Factory factory;
                    try {
                        factory = new Factory(
                            "ElectronicOrderTimeFilterFragment.java", Class.forName(
                            "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$8"));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    clickJoinPoint = factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.fragment.ElectronicOrderTimeFilterFragment$8", "android.view.View", "v", "", "void"),
                        305);
                }
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17223, new Class[]{View.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);

                try {
                    // Mirror of the start container: it makes the end date the target of later
                    // scrolls and leaves the wheel positions unchanged.
                    if (timeType == TimeType.StartTimeType) {
                        timeType = TimeType.EndTimeType;
                        startTimeTitle.setTextColor(Color.GRAY);
                        endTimeTitle.setTextColor(Color.BLACK);
                        startTimeArrow.setImageResource(R.drawable.triangle_normal);
                        endTimeArrow.setImageResource(R.drawable.triangle_selected);
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        // 获取参数
        Bundle paramBundle = getArguments();
        // Bundle.getInt returns 0 for a missing "type", and every branch in this class only tests
        // for 2, so 0 behaves like the default range layout.
        if (paramBundle != null) {
            type = paramBundle.getInt("type");
            if (type == 2) {
                // Type 2 takes its preselected date and its first year from the arguments and
                // hides the range display and the title.
                defaultDate = (Date) paramBundle.getSerializable("defaultDate");
                startYear = paramBundle.getLong("start_year", 1900L);
                timeShowLayout.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the list with the values from start to end, inclusive.
     *
     * @param list  the list to be filled with data
     * @param start the start value
     * @param end   the end value
     */
    private void fillRange(ArrayList<Long> list, long start, long end) {
        if (PatchProxy.proxy(new Object[]{list, new Long(start), new Long(end)}, this, changeQuickRedirect, false, 17206, new Class[]{ArrayList.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Negative bounds, a reversed range and a null list all return before clear(), so the list
        // keeps its earlier contents. Example: fillRange(dayList, 1, 28) yields 28 entries, 1..28.
        if (start < 0 || end < 0) {
            return;
        }
        if (end < start) {
            return;
        }
        if (null == list) {
            return;
        }

        list.clear();

        int size = (int) (end - start + 1);
        for (int i = 0; i < size; i++) {
            list.add(start + i);
        }
    }

    /**
     * Attaches all three listeners only when all three wheels exist; otherwise none of them is
     * attached.
     */
    private void bindWheelListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 滚动监听
        if (yearWheel != null && monthWheel != null && dayWheel != null) {
            yearWheel.addScrollingListener(yearListener);
            monthWheel.addScrollingListener(monthListener);
            dayWheel.addScrollingListener(dayListener);
        }
    }

    /**
     * 获取当前日期
     *
     * @return 当前日期
     */
    private Date getSelectedDate() {
        // Rebuilds a Date from the wheel indices. The year is stored as years since 1900 for the
        // deprecated constructor, and any component whose wheel is missing or whose index is out
        // of range stays 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17208, new Class[0], Date.class);
        if (proxy.isSupported) {
            return (Date) proxy.result;
        }
        int year = 0;
        if (yearWheel != null && yearWheel.getCurrentItem() < yearValues.length) {
            year = yearValues[yearWheel.getCurrentItem()].intValue() - 1900;
        }
        int month = 0;
        if (monthWheel != null && monthWheel.getCurrentItem() < monthValues.length) {
            month = monthValues[monthWheel.getCurrentItem()].intValue();
        }
        int day = 0;
        if (dayWheel != null && dayWheel.getCurrentItem() < dayValues.length) {
            // The day of the month is set to 1 before getActualMaximum, so today's day cannot roll
            // the calendar into the next month. Example: the 31st with February 2023 gives max 28,
            // so the day becomes 28.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year + 1900);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            int newDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            day = Math.min(dayValues[dayWheel.getCurrentItem()].intValue(), newDay);
        }
        return new Date(year, month, day);
    }

    /**
     * 选中新的日期
     *
     * @param newDate newDate 新时间
     */
    private void selectWheelsFor(Date newDate) {
        if (PatchProxy.proxy(new Object[]{newDate}, this, changeQuickRedirect, false, 17209, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        Date date = newDate;
        if (date == null) {
            date = currentDate;
        }

        // 设置年
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int newYear = calendar.get(Calendar.YEAR);
        // The cast to long is needed because the lists hold Long; indexOf with an int would box to
        // Integer and never match. A value not in the list leaves that wheel where it was.
        int yearIndex = yearList.indexOf((long) newYear);
        if (yearIndex != -1 && yearIndex < yearValues.length) {
            yearWheel.setCurrentItem(yearIndex);
        }
        // 设置月
        int newMonth = calendar.get(Calendar.MONTH); // 0=1月
        int monthIndex = monthList.indexOf((long) newMonth);
        if (monthIndex != -1 && monthIndex < monthValues.length) {
            monthWheel.setCurrentItem(monthIndex);
        }

        // 设置日
        int newDay = calendar.get(Calendar.DAY_OF_MONTH);
        int dayIndex = dayList.indexOf((long) newDay);
        if (dayIndex != -1 && dayIndex < dayValues.length) {
            dayWheel.setCurrentItem(dayIndex);
        }
    }

    /**
     * The label is written from dateTime, but the stored start or end date comes from
     * getSelectedDate again. Both callers pass getSelectedDate, so the two agree. The label format
     * is "2024 . 5 . 10".
     */
    private void updateTimeText(Date dateTime) {
        if (PatchProxy.proxy(new Object[]{dateTime}, this, changeQuickRedirect, false, 17210, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == dateTime) {
            dateTime = currentDate;
        }

        if (timeType == TimeType.EndTimeType) {
            endTimeText.setText(dateTime.getYear() + 1900 + " . " + (dateTime.getMonth() + 1) + " . " + dateTime.getDate());
            endDate = getSelectedDate();
        } else if (timeType == TimeType.StartTimeType) {
            startTimeText.setText(dateTime.getYear() + 1900 + " . " + (dateTime.getMonth() + 1) + " . " + dateTime.getDate());
            startDate = getSelectedDate();
        }
    }

    /**
     * 展示默认时间日期
     */
    private void setDefaultTimeText() {
        // Writes today into both labels in the same "yyyy . M . d" form that updateTimeText uses.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17211, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        startTimeText.setText(currentDate.getYear() + 1900 + " . " + (currentDate.getMonth() + 1) + " . " + currentDate.getDate());
        endTimeText.setText(currentDate.getYear() + 1900 + " . " + (currentDate.getMonth() + 1) + " . " + currentDate.getDate());
    }

    /**
     * Adapter for the month wheel: it shows each stored Long plus one, so zero-based months read
     * 1..12. A non-Long item or an index out of range gives null.
     */
    public class LongArrayWheelAdapter<T> extends WheelArrayAdapter<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LongArrayWheelAdapter(Context context, T[] items, int itemResource, int itemTextResource) {
            super(context, items, itemResource, itemTextResource);
        }

        @Override
        public CharSequence getItemText(int index) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 17225, new Class[]{Integer.TYPE}, CharSequence.class);
            if (proxy.isSupported) {
                return (CharSequence) proxy.result;
            }
            if (index >= 0 && items != null && index < items.length) {
                Object item = items[index];
                if (item instanceof Long) {
                    return String.valueOf(((Long) item).intValue() + 1);
                }
            }
            return null;
        }
    }
}
