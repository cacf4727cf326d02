/*
 * Builds a short text stamp from the current year and day of year, read from a Calendar for the
 * default time zone and locale.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.Calendar;

public class YearDayStamp {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	public static String yearAndDay() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8987, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        // Plain concatenation with no padding, so day 7 adds "7" and day 150 adds "150", and the
        // stamp's length varies from day to day.
        String ret = String.valueOf(year) + String.valueOf(day);
        return ret;
    }
}
