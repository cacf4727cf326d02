/*
 * Date helpers that read the app's server-time calendar: the current year, the 1-based month and
 * the day, a run of consecutive DayEntry days starting today, and the weekday index of a DayEntry.
 */
package unnamed;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtils {

    public static int getCurrentYear() {
        return PilotApp.getInstance().getServerCalendar().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH is zero-based, so one is added and January reads as 1.
        return PilotApp.getInstance().getServerCalendar().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return PilotApp.getInstance().getServerCalendar().get(Calendar.DATE);
    }

    /**
     * Returns today plus daysRangeMaximum following days, each tagged with minuteDelay; for
     * example, 2 gives three entries, and zero or less gives only today.
     */
    public static List<DayEntry> getDayEntries(int daysRangeMaximum, int minuteDelay) {
        List<DayEntry> entries = new ArrayList<>();
        Calendar calendar = PilotApp.getInstance().getServerCalendar();


        DayEntry todayEntry = new DayEntry();
        todayEntry.setYear(calendar.get(Calendar.YEAR));
        todayEntry.setMonth(calendar.get(Calendar.MONTH) + 1);
        todayEntry.setDay(calendar.get(Calendar.DATE));
        todayEntry.setMinuteDelay(minuteDelay);
        entries.add(todayEntry);

        for (int i = 1; i < daysRangeMaximum + 1; i++) {
            // Moves the calendar forward one day in place; a lenient Calendar (the default)
            // normalises an overflowing date, so 31 January plus one becomes 1 February.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
            DayEntry dayEntry = new DayEntry();
            dayEntry.setYear(calendar.get(Calendar.YEAR));
            dayEntry.setMonth(calendar.get(Calendar.MONTH) + 1);
            dayEntry.setDay(calendar.get(Calendar.DATE));
            dayEntry.setMinuteDelay(minuteDelay);
            entries.add(dayEntry);
        }
        calendar.roll(Calendar.DATE, -(daysRangeMaximum + 1));
        return entries;
    }


    /**
     * 得到DayEntry的星期值
     *
     * @return index = 0 星期天
     */
    public static int getWeekIndex(DayEntry dayEntry) throws ParseException {
        Calendar calendar = PilotApp.getInstance().getServerCalendar();
        calendar.setTimeInMillis(dayEntry.getTime());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0 to 6, with
        // Saturday as 6.
        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekIndex;
    }


}
