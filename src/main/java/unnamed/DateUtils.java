package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar arithmetic for the rental price calendar (months counted 1 to 12, weeks from Sunday)
 * and the pull-to-refresh header's time.
 */
public class DateUtils {

    /**
     * Days of a month; month 0 is the December before, month 13 the January after.
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The weekday of a date as a calendar column: 0 for Sunday to 6 for Saturday.
     */
    public static int getWeekDayFromDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * How many calendar rows (weeks from Sunday) the given number of days take, starting on a
     * date written yyyy-MM-dd. An unreadable date counts as starting on a Sunday.
     */
    public static int weekOfMonth(String firstDate, int days) {
        int offset = 0;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(firstDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (offset + days + 6) / 7;
    }

    /**
     * The current time in the given pattern.
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
