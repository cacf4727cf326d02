/*
 * Formats a millisecond timestamp relative to now. It compares year and day-of-year of the
 * timestamp with the current ones, then picks time only, "昨天" plus time, weekday plus time, or
 * full date and time.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RelativeTimeFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String format2(long time) {
        SimpleDateFormat simpleDateFormat;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 10389, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Field 6 is DAY_OF_YEAR and field 1 is YEAR, read first for the timestamp and then for
        // now.
        int dayOfYear1 = calendar.get(6);
        int year1 = calendar.get(1);
        Date date = new Date();
        calendar.setTime(date);
        int dayOfYear2 = calendar.get(6);
        int year2 = calendar.get(1);
        // The Date is reset to the timestamp, so every branch formats that time, not now.
        date.setTime(time);
        int yearInterval = year2 - year1;
        if (yearInterval > 1) {
            return new SimpleDateFormat("yyyy年MM月dd日 a h:mm").format(date);
        }
        if (yearInterval > 0) {
            int days;
            // Days across one year boundary count with year1's length. Example: dayOfYear1 364 in
            // a 365-day year and dayOfYear2 2 give 3 days, so the weekday form is used.
            if ((year1 % 4 != 0 || year1 % 100 == 0) && year1 % 400 != 0) {
                days = (365 - dayOfYear1) + dayOfYear2;
            } else {
                days = (366 - dayOfYear1) + dayOfYear2;
            }
            if (days > 7) {
                return new SimpleDateFormat("yyyy年MM月dd日 a h:mm").format(date);
            }
            if (days > 1) {
                return new SimpleDateFormat("E a h:mm").format(date);
            }
            if (days == 1) {
                return new SimpleDateFormat("昨天 a h:mm").format(date);
            }
            return new SimpleDateFormat("a h:mm").format(date);
        } else if (yearInterval < 0) {
            return new SimpleDateFormat("yyyy年MM月dd日 a h:mm").format(date);
        } else {
            // Within the same year, a future day gives a negative interval and falls into the
            // time-only form.
            int dayInterval = dayOfYear2 - dayOfYear1;
            if (dayInterval > 7) {
                simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 a h:mm");
            } else if (dayInterval > 1) {
                simpleDateFormat = new SimpleDateFormat("E a h:mm");
            } else if (dayInterval == 1) {
                return new SimpleDateFormat("昨天 a h:mm").format(date);
            } else {
                return new SimpleDateFormat("a h:mm").format(date);
            }
            return simpleDateFormat.format(date);
        }
    }
}
