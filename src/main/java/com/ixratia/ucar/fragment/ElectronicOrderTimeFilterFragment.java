/*
 * Lets the user pick a start date and an end date on three linked wheels for year, month and day,
 * bounded above by the moment the view was created. onCreateView binds the views, reads the "type"
 * argument and stamps that moment into the current, start and end dates. It then fills each
 * wheel's value list and adapter and moves the wheels to the starting date. Listener classes built
 * with this fragment reach its private state through the static bridges: refreshMonthWheel and
 * refreshDayWheel refill the lower wheels for a given date, and updateTimeText stores the wheels'
 * date as whichever of start or end timeType names.
 */
package com.ixratia.ucar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.CancelClickListener;
import unnamed.CompleteClickListener;
import unnamed.DayChangeListener;
import unnamed.EndTimeClickListener;
import unnamed.FragmentCallback;
import unnamed.MarkClickListener;
import unnamed.MonthChangeListener;
import unnamed.StartTimeClickListener;
import unnamed.WheelArrayAdapter;
import unnamed.OnWheelChangedListener;
import unnamed.YearChangeListener;

public class ElectronicOrderTimeFilterFragment extends BaseFragment {
    /**
     * Root click target whose listener is built with this fragment.
     */
    private View markLayout;
    private View rootView;
    private Button cancelButton;
    private Button completeButton;
    private TextView startTimeTitle;
    private TextView endTimeTitle;
    private ImageView startTimeArrow;
    private ImageView endTimeArrow;
    private TextView startTimeText;
    private TextView endTimeText;
    private LinearLayout startTimeContainer;
    private LinearLayout endTimeContainer;
    private WheelVerticalView yearWheel;
    private WheelVerticalView monthWheel;
    private WheelVerticalView dayWheel;
    private LinearLayout timeShowContainer;
    private TextView titleText;
    /**
     * Captured once in onCreateView; the year, month and day ranges all stop at this date.
     */
    private Date currentDate;
    private Date startDate;
    private Date endDate;
    private Date defaultDate;
    /**
     * Arrays handed to the wheel adapters, rebuilt from the matching lists on each update; they
     * start empty so the index checks in buildSelectedDate fail instead of reading past the end.
     */
    private Long[] yearValues = new Long[0];
    private Long[] monthValues = new Long[0];
    private Long[] dayValues = new Long[0];
    private ArrayList<Long> yearList = new ArrayList<>();
    private ArrayList<Long> monthList = new ArrayList<>();
    private ArrayList<Long> dayList = new ArrayList<>();
    /**
     * Selects which of the two dates updateTimeText writes.
     */
    private TimeType timeType = TimeType.StartTimeType;
    /**
     * 1 unless the arguments say otherwise; 2 hides the date display and title, starts years at
     * 1900 and may preselect "defaultDate".
     */
    private int type = 1;
    private OnWheelChangedListener yearChangeListener = new YearChangeListener(this);
    private OnWheelChangedListener monthChangeListener = new MonthChangeListener(this);
    private OnWheelChangedListener dayChangeListener = new DayChangeListener(this);

    /**
     * Static bridges give code outside this class access to the fragment's private fields and
     * helpers.
     */
    public static int getType(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.type;
    }

    /**
     * Returns the value just stored.
     */
    public static TimeType setTimeType(ElectronicOrderTimeFilterFragment fragment, TimeType timeType) {
        fragment.timeType = timeType;
        return fragment.timeType;
    }

    public static void refreshMonthWheel(ElectronicOrderTimeFilterFragment fragment, Date date) {
        fragment.updateMonthWheel(date);
    }

    public static Date getStartDate(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.startDate;
    }

    public static void refreshDayWheel(ElectronicOrderTimeFilterFragment fragment, Date date) {
        fragment.updateDayWheel(date);
    }

    /**
     * This accessor and the three after it all return the same callback field, which is inherited
     * from BaseFragment.
     */
    public static FragmentCallback getCallback(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.callback;
    }

    public static FragmentCallback callbackOf(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.callback;
    }

    public static Date getEndDate(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.endDate;
    }

    public static FragmentCallback obtainCallback(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.callback;
    }

    public static FragmentCallback fetchCallback(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.callback;
    }

    public static TimeType getTimeType(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.timeType;
    }

    public static TextView getStartTitleView(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.startTimeTitle;
    }

    public static TextView getEndTitleView(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.endTimeTitle;
    }

    public static ImageView getStartArrowView(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.startTimeArrow;
    }

    public static ImageView getEndArrowView(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.endTimeArrow;
    }

    /**
     * Rebuilds the date from the current wheel positions on every call, rather than returning a
     * stored field.
     */
    public static Date getSelectedDate(ElectronicOrderTimeFilterFragment fragment) {
        return fragment.buildSelectedDate();
    }

    /**
     * Tags which displayed date the wheels are editing; updateTimeText branches on it.
     */
    public enum TimeType {
        StartTimeType(1),
        EndTimeType(2);

        TimeType(int type) {
            this.type = type;
        }

        int type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_electronic_order_time_filter_layout, null);
        this.markLayout = this.rootView.findViewById(R.id.mark_layout);
        this.cancelButton = (Button) this.rootView.findViewById(R.id.cancel);
        this.completeButton = (Button) this.rootView.findViewById(R.id.complete);
        this.startTimeContainer = (LinearLayout) this.rootView.findViewById(R.id.start_time_container);
        this.endTimeContainer = (LinearLayout) this.rootView.findViewById(R.id.end_time_container);
        this.startTimeText = (TextView) this.rootView.findViewById(R.id.start_time);
        this.endTimeText = (TextView) this.rootView.findViewById(R.id.end_time);
        this.startTimeArrow = (ImageView) this.rootView.findViewById(R.id.start_time_arrow_up);
        this.endTimeArrow = (ImageView) this.rootView.findViewById(R.id.end_time_arrow_up);
        this.startTimeTitle = (TextView) this.rootView.findViewById(R.id.start_time_title);
        this.endTimeTitle = (TextView) this.rootView.findViewById(R.id.end_time_title);
        this.yearWheel = (WheelVerticalView) this.rootView.findViewById(R.id.year);
        this.monthWheel = (WheelVerticalView) this.rootView.findViewById(R.id.month);
        this.dayWheel = (WheelVerticalView) this.rootView.findViewById(R.id.day);
        this.timeShowContainer = (LinearLayout) this.rootView.findViewById(R.id.time_show);
        this.titleText = (TextView) this.rootView.findViewById(R.id.title);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.markLayout.setOnClickListener(new MarkClickListener(this));
        this.completeButton.setOnClickListener(new CompleteClickListener(this));
        this.startTimeContainer.setOnClickListener(new StartTimeClickListener(this));
        this.endTimeContainer.setOnClickListener(new EndTimeClickListener(this));
        // Without arguments the fragment keeps type 1 and has no default date.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.type = bundle.getInt("type");
            if (this.type == 2) {
                this.defaultDate = (Date) bundle.getSerializable("defaultDate");
                // 8 is View.GONE, so in type 2 the start/end date display and the title take no
                // space.
                this.timeShowContainer.setVisibility(8);
                this.titleText.setVisibility(8);
            }
        }
        // Listeners are attached only when all three wheels were found in the layout.
        if (!(this.yearWheel == null || this.monthWheel == null || this.dayWheel == null)) {
            this.yearWheel.addChangingListener(this.yearChangeListener);
            this.monthWheel.addChangingListener(this.monthChangeListener);
            this.dayWheel.addChangingListener(this.dayChangeListener);
        }
        // One timestamp is shared by all three dates, so start and end begin equal to the current
        // date.
        Date adta = Calendar.getInstance().getTime();
        this.startDate = adta;
        this.endDate = adta;
        this.currentDate = adta;
        if (!(this.yearWheel == null || this.monthWheel == null || this.dayWheel == null)) {
            this.yearWheel.initItems();
            this.monthWheel.initItems();
            this.dayWheel.initItems();
        }
        // The year wheel always ends at the current year. Month and day lists, and the initial
        // selection, come from the default date only in type 2 with a date supplied; otherwise
        // they come from today.
        if (this.type != 2 || this.defaultDate == null) {
            updateYearWheel(this.currentDate);
            updateMonthWheel(this.currentDate);
            updateDayWheel(this.currentDate);
            syncWheelSelection(this.currentDate);
        } else {
            updateYearWheel(this.currentDate);
            updateMonthWheel(this.defaultDate);
            updateDayWheel(this.defaultDate);
            syncWheelSelection(this.defaultDate);
            // The start date takes the default date, but the labels below still show today; in
            // type 2 those labels are hidden.
            this.startDate = this.defaultDate;
        }
        // Date's year accessor counts from 1900 and its month is zero-based, so both are shifted
        // to give a "year . month . day" label.
        this.startTimeText.setText((this.currentDate.getYear() + 1900) + " . " + (this.currentDate.getMonth() + 1) + " . " + this.currentDate.getDate());
        this.endTimeText.setText((this.currentDate.getYear() + 1900) + " . " + (this.currentDate.getMonth() + 1) + " . " + this.currentDate.getDate());
        return this.rootView;
    }

    /**
     * Adapter for the month wheel. An index out of range, or an item that is not a Long, shows no
     * text.
     */
    final class CustomTimeAdapter<T> extends WheelArrayAdapter<T> {
        public CustomTimeAdapter(Context context, Object[] items) {
            super(context, items, R.layout.time_picker_custom_time, R.id.time_value);
        }

        // Months are stored zero-based and shown one-based.
        @Override
        public final CharSequence getItemText(int index) {
            if (index < 0 || this.items == null || index >= this.items.length) {
                return null;
            }
            Object value = this.items[index];
            // Values are stored zero-based, so 0 shows as "1" and 11 as "12".
            if (value == null || !(value instanceof Long)) {
                return null;
            }
            return String.valueOf(((Long) value).intValue() + 1);
        }
    }

    private void updateYearWheel(Date date) {
        if (date == null) {
            date = this.currentDate;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar field 1 is YEAR. In type 1 with the current year Y, the list runs from 2000 to
        // Y, giving Y - 1999 entries.
        if (this.type == 2) {
            fillRange(this.yearList, 1900L, calendar.get(1));
        } else {
            fillRange(this.yearList, 2000L, calendar.get(1));
        }
        // Unlike the month and day updates, this passes the existing array, which the list fills
        // in place when it is already long enough.
        this.yearValues = this.yearList.toArray(this.yearValues);
        if (this.yearWheel != null) {
            this.yearWheel.setViewAdapter(new WheelArrayAdapter(PilotApp.getContext(), this.yearValues, R.layout.time_picker_custom_time, R.id.time_value));
        }
    }

    private void updateMonthWheel(Date date) {
        if (date == null) {
            date = this.currentDate;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The year of the given date is compared with the current year to decide whether months
        // must stop early.
        int year = calendar.get(1);
        // The calendar is switched to the current date to read the upper bounds.
        calendar.setTime(this.currentDate);
        int curYear = calendar.get(1);
        int curMonth = calendar.get(2);
        // Field 2 is the zero-based MONTH. If the given date is in the current year and the
        // current month index is 3, the list holds 0 to 3; any other year gets all 12 months.
        if (year == curYear) {
            fillRange(this.monthList, 0L, curMonth);
        } else {
            fillRange(this.monthList, 0L, 11L);
        }
        this.monthValues = this.monthList.toArray(new Long[0]);
        if (this.monthWheel != null) {
            this.monthWheel.setViewAdapter(new CustomTimeAdapter(UCarApplication.getContext(), this.monthValues));
        }
        // A shrunken list can leave the wheel's old index beyond its end, so the selection is
        // pulled back to the last allowed value.
        clampWheelPositions();
    }

    private void updateDayWheel(Date date) {
        if (date == null) {
            date = this.currentDate;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(2);
        int year = calendar.get(1);
        // Field 5 is DAY_OF_MONTH; its actual maximum is the length of the given date's month, for
        // example 30 or 31, or 28 or 29 for February.
        int selectedDayCount = calendar.getActualMaximum(5);
        calendar.setTime(this.currentDate);
        int curYear = calendar.get(1);
        int curMonth = calendar.get(2);
        int curDay = calendar.get(5);
        // Only the current year and month are capped at today's day number; for example, on the
        // 15th the list is 1 to 15.
        if (curYear == year && month == curMonth) {
            fillRange(this.dayList, 1L, curDay);
        } else {
            fillRange(this.dayList, 1L, selectedDayCount);
        }
        this.dayValues = this.dayList.toArray(new Long[0]);
        if (this.dayWheel != null) {
            this.dayWheel.setViewAdapter(new WheelArrayAdapter(UCarApplication.getContext(), this.dayValues, R.layout.time_picker_custom_time, R.id.time_value));
        }
        clampWheelPositions();
    }

    /**
     * Moves the month and day wheels onto their last entry when their index is at or past the end
     * of their list, for example index 11 with a 4-entry month list becomes 3.
     */
    private void clampWheelPositions() {
        int monthIndex = this.monthWheel.getCurrentItem();
        int monthMax = this.monthList.size();
        if (monthIndex >= monthMax) {
            this.monthWheel.setCurrentItem(monthMax - 1);
        }
        int dayIndex = this.dayWheel.getCurrentItem();
        int dayMax = this.dayList.size();
        if (dayIndex >= dayMax) {
            this.dayWheel.setCurrentItem(dayMax - 1);
        }
    }

    // Fills the list with every value from min to max inclusive.
    private static void fillRange(ArrayList<Long> list, long min, long max) {
        // Negative bounds, max below min, or a null list leave the list untouched, including any
        // old contents.
        if (min >= 0 && max >= 0 && max >= min && list != null) {
            list.clear();
            // For min 1 and max 30 the count is 30, adding 1 through 30.
            int count = (int) ((max - min) + 1);
            for (int index = 0; index < count; index++) {
                list.add(Long.valueOf(min + index));
            }
        }
    }

    private Date buildSelectedDate() {
        // A wheel that is missing or points past its array leaves that part at 0.
        int realYear = 0;
        int realMonth = 0;
        int realDay = 0;
        if (this.yearWheel != null && this.yearWheel.getCurrentItem() < this.yearValues.length) {
            // The wheel holds the real year, and the Date(int, int, int) constructor wants it
            // counted from 1900.
            realYear = this.yearValues[this.yearWheel.getCurrentItem()].intValue() - 1900;
        }
        if (this.monthWheel != null && this.monthWheel.getCurrentItem() < this.monthValues.length) {
            realMonth = this.monthValues[this.monthWheel.getCurrentItem()].intValue();
        }
        if (this.dayWheel != null) {
            if (this.dayWheel.getCurrentItem() < this.dayValues.length) {
                Calendar cur = Calendar.getInstance();
                // The year and month are rebuilt here to measure the chosen month's length.
                cur.set(1, realYear + 1900);
                cur.set(2, realMonth);
                // The day is set to 1 so the calendar stays inside the chosen month while its
                // length is measured.
                cur.set(5, 1);
                // The picked day is capped to the month's length, so day 31 with a February in a
                // non-leap year gives 28.
                realDay = Math.min(this.dayValues[this.dayWheel.getCurrentItem()].intValue(), cur.getActualMaximum(5));
            }
        }
        return new Date(realYear, realMonth, realDay);
    }

    /**
     * Moves each wheel onto the list entry equal to the date's year, month and day. A value not
     * found in its list leaves that wheel where it was, so the lists must already be filled for
     * this date.
     */
    private void syncWheelSelection(Date date) {
        if (date == null) {
            date = this.currentDate;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int idx = this.yearList.indexOf(Long.valueOf(calendar.get(1)));
        if (idx != -1 && idx < this.yearValues.length) {
            this.yearWheel.setCurrentItem(idx);
        }
        int idx2 = this.monthList.indexOf(Long.valueOf(calendar.get(2)));
        if (idx2 != -1 && idx2 < this.monthValues.length) {
            this.monthWheel.setCurrentItem(idx2);
        }
        int idx3 = this.dayList.indexOf(Long.valueOf(calendar.get(5)));
        if (idx3 != -1 && idx3 < this.dayValues.length) {
            this.dayWheel.setCurrentItem(idx3);
        }
    }

    public static void updateTimeText(ElectronicOrderTimeFilterFragment fragment, Date date) {
        if (date == null) {
            date = fragment.currentDate;
        }
        // The label is formatted from the given date, while the stored date is rebuilt from the
        // wheels' current positions.
        if (fragment.timeType == TimeType.EndTimeType) {
            fragment.endTimeText.setText((date.getYear() + 1900) + " . " + (date.getMonth() + 1) + " . " + date.getDate());
            fragment.endDate = fragment.buildSelectedDate();
        } else if (fragment.timeType == TimeType.StartTimeType) {
            fragment.startTimeText.setText((date.getYear() + 1900) + " . " + (date.getMonth() + 1) + " . " + date.getDate());
            fragment.startDate = fragment.buildSelectedDate();
        }
    }
}
