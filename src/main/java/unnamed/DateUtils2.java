/*
 * Converts between Date objects, epoch milliseconds and date strings, using a fixed day-only
 * pattern for the Date helpers and caller-supplied patterns elsewhere. A new SimpleDateFormat is
 * built on each call, so no formatter state is shared, and all formatting uses the default locale
 * and time zone. Unparsable input doesn't throw; depending on the method it yields null, zero or
 * the input string.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DateUtils2 {

    /**
     * Because DateFormat.parse(String) stops once this pattern is matched, an input with a
     * trailing time still parses, to midnight of its day.
     */
    private static String datePattern = "yyyy-MM-dd";

    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        return sdf.format(date);
    }

    public static Date parseDate(String dateString) {
        // Empty input returns null without logging, and a parse exception is printed and also
        // yields null, so callers see one null for both cases.
        if (StringUtils2.isEmpty(dateString)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Compares calendar fields in the default time zone, so two instants on the same local day
     * match whatever their times of day; a null on either side counts as not the same day.
     */
    public static boolean isSameDay(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameDayString(String d1, String d2) {
        // Empty or unparsable strings become null, which isSameDay turns into false, so two bad
        // strings never compare as equal.
        return isSameDay(parseDate(d1), parseDate(d2));
    }


    /*************************************
     *将表示时间的字符串转换为毫秒表示
     * @param time
     * @return
     *************************************/
    public static long toMillis(String time) {
        // Zero is returned for empty or unparsable input, which callers can't tell apart from the
        // epoch itself.
        String time_pattern = "yyyy-MM-dd HH:mm:ss";
        return parseToMillis(time, time_pattern);
    }

    /*************************************
     * @desc 将表示时间的字符串按照给定的格式转换为毫秒表示
     * @param time
     * @param format
     * @return
     *************************************/
    @SuppressLint("SimpleDateFormat")
    public static long parseToMillis(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat formater = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = formater.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // parse either returns a Date or throws, and a ParseException has already returned zero
        // above.
        return Objects.requireNonNull(date).getTime();
    }

    /**************************************
     * @desc 按照给定的格式格式化时间
     * @param time
     * @param format
     * @return
     **************************************/
    public static String formatMillis(long time, String format) {
        return formatWithPattern(new Date(time), format);
    }

    /**************************************
     * @desc 将源时间字符串按照源时间模式转换为目标模式字符串
     * @param source
     * @param target
     * @param sourcePattern
     * @return
     **************************************/
    @SuppressLint("SimpleDateFormat")
    public static String convertDateFormat(String source, String target, String sourcePattern) {
        // Empty input and parse failures both hand back the source unchanged; note the target
        // pattern comes before the source pattern in the arguments.
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        SimpleDateFormat sourceFormat = new SimpleDateFormat(sourcePattern);
        try {
            Date sourceDate = sourceFormat.parse(source);
            return formatWithPattern(sourceDate, target);
        } catch (ParseException e) {
            Log.e("SimpleDateFormat", "Format error:" + source + " by " + sourcePattern);
            return source;
        }
    }

    /**************************************
     * @desc 按照给定的模式格式化时间
     * @param date
     * @param pattern
     * @return
     **************************************/
    @SuppressLint("SimpleDateFormat")
    private static String formatWithPattern(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

}
