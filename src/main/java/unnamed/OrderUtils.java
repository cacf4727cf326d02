/*
 * Static helpers for order screens. Two of them turn dates into display labels built from string
 * resources and SimpleDateFormat patterns, and two compare the given values with the selected city
 * and the logged-in account. Each helper first asks PatchProxy and returns its result when
 * isSupported is set. The formatters create new SimpleDateFormat objects on each call instead of
 * sharing them.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.mode.BaseCityInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OrderUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parses text as yyyy-MM-dd HH:mm in the default time zone and returns an empty string when
     * parsing fails. Otherwise the result is the yuji string, directly followed by the month and
     * day, the weekday, the time and the daoda string, separated by single spaces; for month 3,
     * day 5 and 14:30 the middle reads 03月05日, the short weekday, then 14:30.
     */
    public static String formatAppointmentTime(Context context, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 12959, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = dateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String title = context.getString(R.string.yuji);
        String timeInfo = context.getString(R.string.daoda);
        stringBuilder.append(title);
        SimpleDateFormat dayFormat = new SimpleDateFormat("E");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String day = dayFormat.format(date);
        String time = timeFormat.format(date);
        // The time was already taken from the HH:mm format, so reusing the variable for the
        // month-day pattern does not change it.
        timeFormat = new SimpleDateFormat("MM月dd日");
        stringBuilder.append(timeFormat.format(date)).append(" ").append(day).append(" ").append(time);
        stringBuilder.append(" ").append(timeInfo);
        return stringBuilder.toString();
    }

    /**
     * Formats date as month-day, weekday and time, all in GMT+8, with two spaces before the time.
     * When the date's month-day text matches the month-day text of the current moment, also in
     * GMT+8, the weekday is replaced by the flight_today string.
     */
    public static String formatDateLabel(Context context, Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, date}, null, changeQuickRedirect, true, 12960, new Class[]{Context.class, Date.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer stringBuffer = new StringBuffer();
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("E");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        monthDayFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        dayOfWeekFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String monthDay = monthDayFormat.format(date);
        String dayOfWeek = dayOfWeekFormat.format(date);
        String time = timeFormat.format(date);
        String todayString = monthDayFormat.format(System.currentTimeMillis());
        if (monthDay.equals(todayString)) {
            dayOfWeek = context.getString(R.string.flight_today);
        }
        stringBuffer.append(monthDayFormat.format(date)).append(" ").append(dayOfWeek).append("  ").append(time);
        return stringBuffer.toString();
    }

    public static boolean isOtherCity(String cityName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityName}, null, changeQuickRedirect, true, 12961, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only when a city is selected, it has a showCityName, and that name differs from
        // cityName. With no selected city or no name the result is false, while a null cityName
        // with a named city gives true.
        BaseCityInfo cityInfo = SelectedCityHolder.getInstance().getCity();
        return cityInfo != null && cityInfo.showCityName != null && !cityInfo.showCityName.equals(cityName);
    }

    public static boolean isSameAccount(String phone, String countryCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, countryCode}, null, changeQuickRedirect, true, 12962, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Both tel and countryCode must be present on the current account and equal the arguments;
        // no account, a missing field or a null argument gives false.
        Account account = PilotApp.getInstance().getAccount();
        return account != null && account.tel != null && account.countryCode != null && account.tel.equals(phone) && account.countryCode.equals(countryCode);
    }
}
