/*
 * Drives the boarding-time picker. onOrderTimeClick fills a bundle through fillDatePickerArgs with
 * the current selection, the "now" option and any limits from the invitation. It then shows
 * DateWheelWidget and waits for a result. The result sets orderTime (epoch milliseconds as a
 * string) and the display label, and is then passed to dateSelectedListener. setInvitation has to
 * be called before the click for the invitation limits to apply.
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
import com.lorvalix.utcar.data.commonmode.InvitationEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePresenter extends ChooseBoardingTimeViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 日历邀约
     */
    private InvitationEntry invitation;

    public DateTimePresenter(Context context) {
        super(context);
    }

    public void setInvitation(InvitationEntry invitation) {
        this.invitation = invitation;
    }

    @Override
    public void onOrderTimeClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13568, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        trackTimeClick();
        Bundle bundle = new Bundle();
//        时间相关
        fillDatePickerArgs(bundle);
        ResultCallback resultCallback = new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13571,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // A Date stores its milliseconds and formatted label. A null result means "now",
                // taken from the app's timestamp calendar and shown as xian_zai. Any other value
                // leaves both fields unchanged.
                if (value instanceof Date) {
                    Date selectedDate = (Date) value;
                    // 订车时间（用于接口请求）
                    orderTime = String.valueOf(selectedDate.getTime());
                    // 用于UI的显示
                    formattedOrderTime.setValue(OrderUtils.formatDateLabel(mContext, selectedDate));
                } else if (value == null) {
                    Calendar calendar = PilotApp.getInstance().getTimestampCalendar();
                    Date now = calendar.getTime();
                    orderTime = String.valueOf(now.getTime());
                    formattedOrderTime.setValue(mContext.getResources().getString(R.string.xian_zai));
                }
                // Runs for every result, including values that changed nothing, so
                // dateSelectedListener must be set.
                dateSelectedListener.onDateSelected(value);
            }
        };
        // A widget instance is created with the same bundle and callback, but showFragment
        // receives only its class.
        DateWheelWidget dateWheelWidget = (DateWheelWidget) BaseFragment.create2(mContext, DateWheelWidget.class,
                bundle, resultCallback);
        ((BaseActivity) mContext).showFragment(-1, dateWheelWidget.getClass(),
                bundle, resultCallback, 4);
    }

    public void fillDatePickerArgs(final Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13569, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Starts from the currently chosen order time. Invitation rules below may replace it.
        bundle.putSerializable("use_time", parseOrderTime(orderTime));
        bundle.putBoolean("has_now_button", true);

        if (invitation != null) {
            if (invitation.type == 1) {
                // Whole days until the invitation begins, truncated. For example, 36 hours gives 1
                // and 20 hours gives 0.
                int between_days = (int) ((invitation.beginTime - System.currentTimeMillis()) / (1000 * 3600 * 24));

                bundle.putSerializable("controldate", true);
                long currentTime = invitation.beginTime;
                Calendar inviteCalendar = Calendar.getInstance();
                inviteCalendar.setTime(new Date(invitation.beginTime));
                Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.setTime(new Date());
                // Minutes until the invitation begins. Below 30, including times already past, the
                // end time moves to a future slot. At 14:23 this is (60-23)%10+10 = 17 minutes,
                // giving 14:40. At 14:30 it is 0+10 = 10 minutes, also 14:40.
                long diff_min = (inviteCalendar.getTime().getTime() - nowCalendar.getTimeInMillis()) / (1000 * 60);
                if (diff_min < 30) {
                    Calendar futureCalendar = Calendar.getInstance();
                    futureCalendar.add(Calendar.MINUTE, (60 - futureCalendar.get(Calendar.MINUTE)) % 10 + 10);
                    currentTime = futureCalendar.getTimeInMillis();
                }
                // The preset time and the controltime flag are applied only when the invitation is
                // at least one full day away.
                if (between_days > 0) {
                    bundle.putSerializable("use_time", new Date(currentTime));
                    bundle.putSerializable("controltime", true);
                }

                // Allows one day, with times from midnight up to the computed end time, for
                // example "00:00-14:40".
                bundle.putSerializable("dayrange", 1);
                bundle.putSerializable("timerange", "00:00-" + new SimpleDateFormat("HH:mm")
                        .format(new Date(currentTime)));
            } else if (invitation.type == 2) {
                try {
                    // Counts calendar days from today to the invitation's end date, both taken at
                    // midnight, then adds 2. An end date two days ahead gives 4. A parse failure
                    // is printed, and the bundle keeps the values set above.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String todayTime = sdf.format(new Date());
                    String outEndTime = sdf.format(new Date(invitation.endTime));
                    int between_days = (int) ((sdf1.parse(outEndTime + " 00:00").getTime() - sdf1.parse(todayTime + " 00:00").getTime()) / (1000 * 3600 * 24));
                    between_days += 2;
                    bundle.putSerializable("use_time", new Date());
                    bundle.putSerializable("dayrange", between_days);
                    bundle.putSerializable("controltime", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The picker treats the selection as "now" when the label is the "now" text, the hint
        // text, or empty.
        if (isCurrentTimeSelected()){
            bundle.putBoolean("current_time_is_now", true);
        }else {
            bundle.putBoolean("current_time_is_now", false);
        }
    }

    private boolean isCurrentTimeSelected(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13570, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mContext.getString(R.string.xian_zai).equals(formattedOrderTime.getValue())){
            return true;
        }
        if (mContext.getString(R.string.book_car_time_pick_hint).equals(formattedOrderTime.getValue())){
            return true;
        }
        if (StringUtils2.isEmpty(formattedOrderTime.getValue())){
            return true;
        }
        return false;
    }
}
