/*
 * Replaces the boarding-time click of ChooseBoardingTimeViewModel with a date wheel shown as a
 * fragment. The click builds the wheel arguments from the current orderTime and label, then shows
 * DateWheelWidget. A picked Date sets orderTime to its epoch milliseconds along with a formatted
 * label. A null result sets orderTime to the current timestamp along with the "now" label. In
 * every case the raw result is then forwarded to dateSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.bizwidget.datewheel.DateWheelWidget;

import java.util.Calendar;
import java.util.Date;

public class UseTimeSelector extends ChooseBoardingTimeViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UseTimeSelector(Context context) {
        super(context);
    }

    @Override
    public void onOrderTimeClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13591, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        trackTimeClick();
        Bundle bundle = new Bundle();
        putWheelArguments(bundle);
        ResultCallback callback = new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13594, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: a Date of 1,000,000 ms gives orderTime "1000000". A non-null result of
                // any other type leaves both fields unchanged but is still forwarded.
                if (obj instanceof Date) {
                    Date date = (Date) obj;
                    orderTime = String.valueOf(date.getTime());
                    formattedOrderTime.setValue(OrderUtils.formatDateLabel(mContext, date));
                } else if (obj == null) {
                    // A null result is treated as "now"; the time comes from PilotApp's timestamp
                    // calendar.
                    Calendar now = PilotApp.getInstance().getTimestampCalendar();
                    orderTime = String.valueOf(now.getTime().getTime());
                    formattedOrderTime.setValue(mContext.getResources().getString(R.string.xian_zai));
                }
                dateSelectedListener.onDateSelected(obj);
            }
        };
        // A widget instance is built with the bundle and callback, but showFragment receives only
        // its class, together with the same bundle and callback.
        DateWheelWidget widget = (DateWheelWidget) BaseFragment.createFragment(mContext, DateWheelWidget.class, bundle, callback);
        ((BaseActivity) mContext).showFragment(-1, widget.getClass(), bundle, callback, 4);
    }

    /**
     * The now button is always enabled. use_time is orderTime as parsed by parseOrderTime, and
     * current_time_is_now mirrors isNowSelected.
     */
    private void putWheelArguments(Bundle args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 13592, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        args.putBoolean("has_now_button", true);
        args.putSerializable("use_time", parseOrderTime(orderTime));
        if (isNowSelected()) {
            args.putBoolean("current_time_is_now", true);
        } else {
            args.putBoolean("current_time_is_now", false);
        }
    }

    /**
     * True when the label equals the "now" string or the pick hint, or is empty or null according
     * to StringUtils2. An unset time is therefore treated as "now" when the wheel opens.
     */
    private boolean isNowSelected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13593, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return mContext.getString(R.string.xian_zai).equals(formattedOrderTime.getValue())
                || mContext.getString(R.string.book_car_time_pick_hint).equals(formattedOrderTime.getValue())
                || StringUtils2.isEmpty(formattedOrderTime.getValue());
    }
}
