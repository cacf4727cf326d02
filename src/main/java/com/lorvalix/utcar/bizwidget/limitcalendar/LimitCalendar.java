/*
 * Custom view that shows a grid of days to pick from, with a back button and a confirm button.
 * setData fills the shared dayEntries list with leading blanks and the days from CalendarUtils,
 * restores earlier picks and wires the grid click. Each click toggles a day and calls
 * refreshState, which enables confirm and locks or unlocks unselected days against the maximum.
 * Confirm collects the selected entries and passes them to ConfirmListener only when at least
 * minSelectable are chosen. setSelectionLimits should run before setData, because setData's title
 * and first refreshState read both limits.
 */
package com.lorvalix.utcar.bizwidget.limitcalendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import com.ixratia.ucar.pilot.R;
import unnamed.SnackBarHelper;
import unnamed.CalendarDayAdapter;
import unnamed.CalendarUtils;

public class LimitCalendar extends RelativeLayout {

    private TextView titleText;
    private ImageView backButton;
    private GridView calendarGrid;
    private TextView confirmButton;
    private Context context;
    /**
     * One entry per grid cell in grid order; the adapter and all handlers read this same list, so
     * a grid position equals a list index.
     */
    private List<DayEntry> dayEntries;
    private CalendarDayAdapter adapter;

    /**
     * Both start at 0; with maxSelectable at 0, refreshState treats every count as having reached
     * the maximum.
     */
    private int minSelectable;
    private int maxSelectable;


    /**
     * Taken from CalendarUtils at construction and used only to find today's weekday, which sets
     * the number of leading blanks.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private int maxDays;
    private int minuteDelay;


    BackListener backListener;
    ConfirmListener confirmListener;


    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface BackListener {
        void onBack();
    }

    public interface ConfirmListener {
        void onConfirm(List<DayEntry> selected);
    }

    public LimitCalendar(Context context) {
        super(context);
        initView(context);
    }

    public LimitCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LimitCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this. It inflates with attachToRoot true, so the found views sit
     * inside this layout. The handlers read the listeners and limits at click time, so these can
     * be set after construction.
     */
    private void initView(Context context) {
        this.context = context;
        dayEntries = new ArrayList<>();
        todayYear = CalendarUtils.getCurrentYear();
        todayMonth = CalendarUtils.getCurrentMonth();
        todayDay = CalendarUtils.getCurrentDay();

        View calendar = LayoutInflater.from(context).inflate(R.layout.view_calendar, this, true);
        calendarGrid = (GridView) calendar.findViewById(R.id.calendar_day);
        confirmButton = (TextView) calendar.findViewById(R.id.tv_confirm);

        titleText = (TextView) calendar.findViewById(R.id.tv_title);
        backButton = (ImageView) calendar.findViewById(R.id.iv_back);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBack();
                }
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a listener the click does nothing, not even the minimum check.
                if (confirmListener != null) {

                    List<DayEntry> selected = new ArrayList<>();
                    for (DayEntry dayEntry : dayEntries) {
                        if (dayEntry.isSelected()) {
                            selected.add(dayEntry);
                        }
                    }
                    // Below the minimum, a snackbar shows the required count and the listener is
                    // not called.
                    if (selected.size() < minSelectable) {
                        SnackBarHelper.showText(context, "至少选" + minSelectable + "天", true);
                    } else {
                        confirmListener.onConfirm(selected);
                    }

                }

            }
        });
    }

    public void setSelectionLimits(int min, int max) {
        this.maxSelectable = max;
        this.minSelectable = min;
    }

    /**
     * Example: min 2, max 5 and maxDays 30 take the else branch and format both limits into one
     * string. Min 1, max 30 and maxDays 30 append the 'many' text in parentheses. With min 0 and
     * max at least maxDays, both parts are empty and the title keeps whatever text the layout gave
     * it.
     */
    private  void updateTitle(){
        if(minSelectable < 2 || maxSelectable>= maxDays){
            String minTxt = "";
            String maxTxt = "";
            StringBuilder titleBuilder = new StringBuilder(getResources().getString(R.string.limit_calendar_title));
            if(minSelectable == 1){
               minTxt = String.format(getResources().getString(R.string.limit_calendar_limit_title_many));
            }else if(minSelectable >= 2){
                minTxt = String.format(getResources().getString(R.string.limit_calendar_limit_title_min), minSelectable);
            }
            if(maxSelectable >= maxDays){
                maxTxt = "";
            }else{
                maxTxt = String.format(getResources().getString(R.string.limit_calendar_limit_title_max),maxSelectable );
            }
            if( !TextUtils.isEmpty(minTxt) || !TextUtils.isEmpty(maxTxt)){
                titleBuilder.append(" (").append(minTxt).append(maxTxt).append(")");
                titleText.setText(titleBuilder.toString());
            }

        }else{
            titleText.setText(String.format(getResources().getString(R.string.limit_calendar_limit_title) ,minSelectable, maxSelectable ));
        }
    }
    /**
     * Today's weekday index, used as the count of blank cells; it stays -1 if parsing fails, and
     * then no blanks are added.
     */
    private int week = -1;

    public void setData(List<DayEntry> selected, int maxDays, int minuteDelay) {
        // A negative maxDays throws; zero is accepted.
        if (maxDays < 0) {
            throw new RuntimeException("maxDays is error");
        }
        this.minuteDelay = minuteDelay;
        this.maxDays = maxDays;
        try {
            week = CalendarUtils.getWeekIndex(new DayEntry(todayYear, todayMonth, todayDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Blank cells so that today lands in its weekday column
        if (week > 0) {
            for (int i = 0; i < week; i++) {
                DayEntry blank = new DayEntry();
                dayEntries.add(blank);
            }
        }
        dayEntries.addAll(CalendarUtils.getDayEntries(maxDays, minuteDelay));
        // Matches by date through DayEntry.equals, copies the saved hour and minute onto the
        // grid's own entry and marks it selected; saved entries with no matching cell are dropped.
        if (selected != null && selected.size() > 0) {
            for (int i = 0; i < dayEntries.size(); i++) {
                DayEntry dayEntry = dayEntries.get(i);
                if (selected.contains(dayEntry)) {
                    int index = selected.indexOf(dayEntry);
                    dayEntry.setMinute(selected.get(index).getMinute());
                    dayEntry.setHour(selected.get(index).getHour());
                    dayEntry.setSelected(true);
                }
            }
        }
        adapter = new CalendarDayAdapter(context, dayEntries);
        calendarGrid.setAdapter(adapter);
        calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Disabled days ignore clicks, and isValidateForCalendar also rejects dates that
                // fall before the delayed server day.
                DayEntry dayEntry = dayEntries.get(position);
                if (!dayEntry.isDisable() && dayEntry.isValidateForCalendar()) {
                    dayEntry.setSelected(!dayEntry.isSelected());
                    refreshState();
                }

            }
        });
        // The title needs maxDays, which is set above; refreshState then applies the limits to any
        // restored selections.
        updateTitle();
        refreshState();
    }

    /**
     * Example with maxSelectable 3: the third pick locks every unselected valid day, and
     * deselecting one drops the count to 2 and unlocks them again, except today once it is past
     * its cut-off.
     */
    private void refreshState() {
        int count = getSelectedCount();

        // With nothing picked, confirm is greyed out and cannot be clicked.
        if (count == 0) {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(getResources().getColor(R.color.color_e5e5e5));
        } else {
            confirmButton.setTextColor(getResources().getColor(R.color.color_dbac6f));
            confirmButton.setEnabled(true);
        }

        // At the maximum, lock the unselected days; below it again, unlock them
        if (count >= maxSelectable) {
            for (DayEntry dayEntry : dayEntries) {
                if (!dayEntry.isSelected()  && dayEntry.isValidateForCalendar()) {
                    dayEntry.setDisable(true);
                }
            }
        } else {
            for (DayEntry dayEntry : dayEntries) {
                // Today stays locked once it is past its 23:50 cut-off. Unlocking runs for any
                // count below maxSelectable.
                if (!dayEntry.isSelected() && !dayEntry.isTodayDisable() && dayEntry.isValidateForCalendar()) {
                    dayEntry.setDisable(false);
                }
            }
        }
        // The flags change on the shared entries, so the adapter only needs a redraw.
        adapter.notifyDataSetChanged();
    }

    private int getSelectedCount() {
        int count = 0;
        for (DayEntry dayEntry : dayEntries) {
            if (dayEntry.isSelected()) {
                count++;
            }
        }
        return count;
    }
}
