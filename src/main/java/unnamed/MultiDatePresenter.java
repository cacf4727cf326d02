/*
 * Presenter for a booking flow fixed to service type "15" that sends one order entry per chosen
 * day. openDateSelector shows a multi-date picker, and its result sets dates and orderTime, the
 * first day's time. A new pick-up city either clears the dates (onCityChanged) or checks them
 * against per-city RuleConfig limits (onActivityResult through validateDatesForCity).
 * tryStartBizOrder needs a non-empty date list, a pick-up city in the category and named pick-up
 * and drop-off locations, then sends a MultiOrderInfo. Every method is guarded by PatchProxy,
 * which can return its own result instead of running the body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.bizwidget.MultiDateSelecterFragment;
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;
import com.lorvalix.utcar.ucar.book.fragment.TipsFragment;
import com.lorvalix.utcar.ucar.book.mode.MultiOrderEntry;
import com.lorvalix.utcar.ucar.book.mode.MultiOrderInfo;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.Iterator;

public class MultiDatePresenter<V extends DayPickerView> extends BookUCarPresent<V> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the picker returns or setDates runs. The list is passed to the picker as its
     * preselection, and it is cleared in place on a city change or when validation fails.
     */
    private ArrayList<DayEntry> dates;

    public MultiDatePresenter(Context context, V view) {
        super(context, view);
        serviceType = "15";
    }

    @Override
    public void prepareIntent(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12330, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            intent.putExtra("serviceType", "15");
            intent.putExtra("cityListType", 15);
        }
    }

    @Override
    public void onCityChanged(BaseCityInfo city, NormalLocation location) {
        if (!PatchProxy.proxy(new Object[]{city, location}, this, changeQuickRedirect, false, 12331, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            // Days chosen for the previous city are emptied and shown before the base handles the
            // new city. A null list stays null.
            if (dates != null) {
                dates.clear();
                if (this.isViewAttached()) {
                    this.getView().showDays(dates);
                }
            }

            super.onCityChanged(city, location);
        }
    }

    public void openDateSelector(DayEntry selectedDay) {
        if (!PatchProxy.proxy(new Object[]{selectedDay}, this, changeQuickRedirect, false, 12332, new Class[]{DayEntry.class}, Void.TYPE).isSupported) {
            if (mContext != null) {
                // Requires upCityInfo to be set, because its id goes into the picker args.
                BookingTracker.trackCarTimeClick(serviceType);

                Bundle args = new Bundle();
                args.putSerializable("SELECTPR_TIME", selectedDay);
                args.putSerializable("SELECTPR_TIMES", dates);
                args.putSerializable("cityId", upCityInfo.cityId);

                ResultCallback resultCallback = new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResult(Object data) {
                        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12339, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            ArrayList<DayEntry> dayEntry = (ArrayList<DayEntry>) data;
                            // A null result counts as an empty selection.
                            if (dayEntry == null) {
                                dayEntry = new ArrayList<>();
                            }

                            // Example: days with times [t1, t2] set orderTime to
                            // String.valueOf(t1); an empty selection sets it to "". The dates are
                            // stored and shown before an order is tried.
                            if (dayEntry.size() > 0) {
                                MultiDatePresenter.this.orderTime = String.valueOf(dayEntry.get(0).getTime());
                            } else {
                                MultiDatePresenter.this.orderTime = "";
                            }

                            MultiDatePresenter.this.setDates(dayEntry);
                            MultiDatePresenter.this.tryStartBizOrder();
                        }
                    }
                };

                // mContext must be a BaseActivity. The picker is shown by class with the same args
                // and callback.
                MultiDateSelecterFragment fragment = (MultiDateSelecterFragment)BaseFragment.newInstance(mContext, MultiDateSelecterFragment.class, args, resultCallback);
                ((BaseActivity) mContext).showFragment(-1, fragment.getClass(), args, resultCallback, 4);
            }
        }
    }

    public void setDates(ArrayList<DayEntry> dates) {
        if (!PatchProxy.proxy(new Object[]{dates}, this, changeQuickRedirect, false, 12333, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            // Keeps the given list itself; the view is refreshed only when attached.
            this.dates = dates;
            if (this.isViewAttached()) {
                this.getView().showDays(dates);
            }
        }
    }

    @Override
    public boolean tryStartBizOrder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12334, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (dates != null && dates.size() > 0) {
            if (!CityLookup.isCityInCategory(upCityInfo.cityId, serviceType)) {
                return false;
            } else if (TextUtils.isEmpty(downLocation.name)) {
                return false;
            } else if (TextUtils.isEmpty(upLocation.name)) {
                return false;
            } else {
                Bundle values = new Bundle();
                // Carries the multi-day order plus the isTransferMultiConfirm flag, dispatched
                // through the router when available or EventBus otherwise.
                values.putSerializable("orderInformation", buildMultiOrderInfo());
                values.putBoolean("isTransferMultiConfirm", true);
                if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                    ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).openRoute(2, BizType.BIZ_TYPE_UCAR, values);
                } else {
                    EventBus.getDefault().post(new BizJumpParams(2, BizType.BIZ_TYPE_UCAR, values));
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public MultiOrderInfo buildMultiOrderInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12335, new Class[0], MultiOrderInfo.class);
        if (proxyResult.isSupported) {
            return (MultiOrderInfo) proxyResult.result;
        } else {
            MultiOrderInfo orderInfo = new MultiOrderInfo();
            orderInfo.serviceType = serviceType;
            orderInfo.startCityId = upCityInfo.cityId;
            orderInfo.startpoint = upLocation.name;
            orderInfo.startPositionDetail = upLocation.address;
            orderInfo.startlatitude = upLocation.lat;
            orderInfo.startlongitude = upLocation.lng;
            orderInfo.endCityId = downCityInfo.cityId;
            orderInfo.endPoint = downLocation.name;
            orderInfo.endPositionDetail = downLocation.address;
            orderInfo.endlatitude = downLocation.lat;
            orderInfo.endlongitude = downLocation.lng;
            // Appends one MultiOrderEntry per day in list order, so three dates give three
            // entries, each with its day's time as a string. dates must be non-null, which
            // tryStartBizOrder ensures before calling.
            Iterator orderParam = this.dates.iterator();

            while (orderParam.hasNext()) {
                DayEntry day = (DayEntry) orderParam.next();
                MultiOrderEntry order = new MultiOrderEntry();
                order.orderTime = String.valueOf(day.getTime());
                order.day = day.getDay();
                orderInfo.multiOrderParamList.add(order);
            }

            orderInfo.dates = dates;
            return orderInfo;
        }
    }

    public void showTips() {
        // mContext must be a BaseActivity; the tips fragment is shown with no args or callback.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12336, new Class[0], Void.TYPE).isSupported) {
            ((BaseActivity) mContext).showFragment(-1, TipsFragment.class, null, null, 4);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12337, new Class[]{int.class, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            BaseCityInfo info;
            if (resultCode == Activity.RESULT_OK && requestCode == 10160) {

                info = (BaseCityInfo) data.getSerializableExtra("city_info");
                NormalLocation location = (NormalLocation) data.getSerializableExtra("location_select");

                // Read before upCityInfo is overwritten below.
                String prevCityId = upCityInfo.cityId;
                // A different city copies itself into the drop-off through ObjectUtils.clone,
                // clears the drop-off location and address view, stops the pending suggestion, and
                // checks the dates against the new city's rules.
                if (!info.cityId.equals(prevCityId)) {
                    downCityInfo = (BaseCityInfo) ObjectUtils.clone(info);
                    downLocation = new NormalLocation();
                    setSuggestPending(false);
                    if (this.isViewAttached()) {
                        this.getView().showDownAddress("", "");
                    }

                    this.validateDatesForCity(info.cityId);
                }

                upCityInfo = info;
                upLocation = location;
                if (callback != null) {
                    callback.onCityLocationSelected(upCityInfo, upLocation);
                }

                // When no order starts, the map is shown, the service area is checked at the new
                // point, and an address suggestion is requested.
                if (!tryStartBizOrder()) {
                    orderService.setMapVisible(true);
                    this.checkServiceArea(upLocation.lat, upLocation.lng);
                    this.requestSuggestAddress();
                }
            }

            // Runs for every result code, including 10160 after the handling above.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void validateDatesForCity(String cityId) {
        if (!PatchProxy.proxy(new Object[]{cityId}, this, changeQuickRedirect, false, 12338, new Class[]{String.class}, Void.TYPE).isSupported) {
            // An empty city id leaves dates untouched.
            if (StringUtils.isEmpty(cityId)) {
                return;
            }

            int nearestMinute = RuleConfig.getInstance().getRecentCarInterval(cityId);
            int minDays = RuleConfig.getInstance().getMinOrderDays(cityId);
            int maxDays = RuleConfig.getInstance().getMaxOrderDays(cityId);
            int maxMinutes = RuleConfig.getInstance().getOrderPeriod(cityId);
            // A zero from any of the four rule values ends the check without touching dates, as
            // does a null or empty list.
            if (nearestMinute == 0) {
                return;
            }

            if (minDays == 0) {
                return;
            }

            if (maxDays == 0) {
                return;
            }

            if (maxMinutes == 0) {
                return;
            }

            if (this.dates != null) {
                if (this.dates.size() == 0) {
                    return;
                }

                // Only the first and last days are tested against the time rules; the count rules
                // use the size.
                DayEntry head = this.dates.get(0);
                DayEntry tail = this.dates.get(this.dates.size() - 1);
                if (head.isNotValidateForTimePicker(nearestMinute)) {
                    ((BaseActivity) mContext).showToast(mContext.getString(R.string.clear_time_when_change_city_multi_day));
                    this.dates.clear();
                    if (this.isViewAttached()) {
                        this.getView().showDays(this.dates);
                    }

                    return;
                }

                // The first failing check clears every date with one toast. Example: with minDays
                // 2 and maxDays 5, seven dates fail here and a single date fails at the next
                // check.
                if (this.dates.size() > maxDays) {
                    ((BaseActivity) mContext).showToast(mContext.getString(R.string.clear_time_when_change_city_multi_day));
                    this.dates.clear();
                    if (this.isViewAttached()) {
                        this.getView().showDays(this.dates);
                    }

                    return;
                }

                if (this.dates.size() < minDays) {
                    ((BaseActivity) mContext).showToast(mContext.getString(R.string.clear_time_when_change_city_multi_day));
                    this.dates.clear();
                    if (this.isViewAttached()) {
                        this.getView().showDays(this.dates);
                    }

                    return;
                }

                if (tail.isNotValidateDate(maxMinutes)) {
                    ((BaseActivity) mContext).showToast(mContext.getString(R.string.clear_time_when_change_city_multi_day));
                    this.dates.clear();
                    if (this.isViewAttached()) {
                        this.getView().showDays(this.dates);
                    }
                }
            }

        }
    }
}
