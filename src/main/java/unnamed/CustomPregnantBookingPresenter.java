/*
 * Runs the custom pregnancy booking screen on CarBookController, swapping in a UseTimeSelector
 * whose date picks come back to onDateSelected. The service type in ServiceTypeManager is "14" at
 * start and for any non-Date pick, and "13" when a Date is picked; onResume reads it to refresh
 * the order time. Setup enables submit at once and loads car groups with tag type 1 for the start
 * city, with no city check.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * @Description (孕妈定制模板)
 */
public class CustomPregnantBookingPresenter extends CarBookController {

    public CustomPregnantBookingPresenter(Context context) {
        super(context);

        orderTimeManager = new UseTimeSelector(mContext);
        orderTimeManager.setDateSelectedListener(this);
    }

    public void initFromBundle(Bundle extras) {
        if (extras == null || mContext == null) {
            return;
        }
        orderInfo = (UCarOrderInfo) extras.getSerializable("city_info");
        ServiceTypeManager.getInstance().setServiceType("14");

        orderTimeManager.init();
        toastMessage.setValue(mContext.getString(R.string.custom_pregnant_title));
        payManager.loadAccounts(extras);
        submitButton.setEnable(true);
        submitButton.setTip(mContext.getString(R.string.book_car));

        fillPassengerFromAccount();

        initLocationInfo();
        carGroupManager.setTagType(1);
        submitButton.setTag(1);

        // The start city is read without a null check, so initLocationInfo must have set it.
        carGroupManager.loadCarGroups(startPointManager.cityInfo.getValue().cityId);
    }

    @Override
    public void onDateSelected(Object time) {
        // The tip and service type are updated before the base handler runs.
        if (time instanceof Date) {//预约用车
            submitButton.setTip(mContext.getResources().getString(R.string.booktitle_yuyue));
            ServiceTypeManager.getInstance().setServiceType("13");
        } else {
            submitButton.setTip(mContext.getResources().getString(R.string.now_use_car));//即时用车
            ServiceTypeManager.getInstance().setServiceType("14");
        }
        super.onDateSelected(time);
    }

    @Override
    public void onEstimateReady() {
    }

    @Override
    public void onOrderInfoReady() {

    }

    @Override
    public void onAccountCount(int count) {
        super.onAccountCount(count);
        // setFirst gets true only when exactly one account is reported.
        passengerManager.setFirst(count == 1);
    }

    @Override
    public void onResume() {
        // While the type is immediate, the order time is reset to the current time in epoch
        // milliseconds before the base resume. For example, a calendar at 1700 ms gives "1700".
        if ("14".equals(ServiceTypeManager.getInstance().getServiceType())) {//当前为即时用车
            Calendar currentCalendar = PilotApp.getInstance().getTimestampCalendar();
            orderTimeManager.orderTime = String.valueOf(currentCalendar.getTime().getTime());
        }
        super.onResume();
    }
}
