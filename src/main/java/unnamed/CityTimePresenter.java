/*
 * Drives the city, place and time choices of a car order held in the inherited orderInfo, and asks
 * for a new estimate whenever one of them changes. loadOrderInfo takes the order from a Bundle,
 * resets its time and shows the pickup city and place in the view. onActivityResult then folds the
 * results of city and address pickers back into upCityInfo/upLocation or
 * downCityInfo/downLocation. onTimePickClick fills a Bundle through saveUseTime, opens a
 * DateWheelWidget and, from its callback, switches orderInfo between a picked time with service
 * type "13" and the current time with "14". Most methods first call PatchProxy.proxy and return at
 * once when its result reports isSupported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.datewheel.DateWheelWidget;
import com.lorvalix.utcar.ucar.book.fragment.SelectHirePackageFragment;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;

import java.util.Calendar;
import java.util.Date;

public class CityTimePresenter<V extends CouponConfirmView> extends OrderBasePresenter<V> {
    /**
     * Bundle key that loadOrderInfo reads, cast to a UCarOrderInfo rather than a city object.
     */
    private final String cityInfoKey = "city_info";
    /**
     * Threshold for the location service's getAccuracy(): a reading of 45 gives the two-argument
     * showDialog, while 60 or 80 adds the "inaccuracy" flag.
     */
    private final int accuracy = 60;
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; nothing in the class assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CityTimePresenter(Context context, V view) {
        super(context, view);
        // Runs createModel from the constructor, so clickListener exists as soon as the presenter
        // does.
        createModel();
    }

    public void createModel() {
        // When PatchProxy reports the call as supported, the method body is skipped entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the inherited clickListener and hands it this presenter.
        clickListener = new PregnantClickListener(this);
    }

    @Override
    public void customizeIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12908, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Writes into the caller's Intent in place, overwriting any earlier values under these
        // keys; the same 14 goes in as a String and as an int.
        intent.putExtra("serviceType", "14");
        intent.putExtra("cityListType", 14);
    }

    @Override
    public void saveUseTime(Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 12909, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // has_now_button is always true; current_time_is_now is written only when a view is
        // attached, so a detached presenter leaves that key absent.
        arguments.putBoolean("has_now_button", true);
        // orderInfo must already be loaded, because its orderTime is read here and a null
        // orderInfo throws a NullPointerException.
        arguments.putSerializable("use_time", parseOrderTime(orderInfo.orderTime));
        if (isViewAttached()) {
            // The view's confirm-enabled state is what gets reported as "now": enabled gives true,
            // disabled gives false.
            if (((CouponConfirmView) getView()).isConfirmEnabled()) {
                arguments.putBoolean("current_time_is_now", true);
            } else {
                arguments.putBoolean("current_time_is_now", false);
            }
        }
    }

    public void loadOrderInfo(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12910, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null Bundle leaves the presenter unchanged: no order, no dialog, no time.
        if (data == null) {
            return;
        }
        // Replaces any order previously held by this presenter.
        orderInfo = (UCarOrderInfo) data.getSerializable(cityInfoKey);
        // initCityAndLocation runs before the dialog below, which reads upCityInfo and upLocation.
        initCityAndLocation();
        // Clears the time before serviceType is forced and before setOrderTime re-applies
        // orderInfo.orderTime.
        clearOrderTime();
        // Every freshly loaded order starts with "14", the same value the time picker's null
        // branch sets.
        orderInfo.serviceType = "14";
        if (isViewAttached()) {
            if (MapServiceHolder
                    .getInstance()
                    .getLocationService()
                    .getAccuracy() < accuracy) {
                ((CouponConfirmView) getView()).showDialog(upCityInfo.showCityName, upLocation.name);
            } else {
                ((CouponConfirmView) getView()).showDialog(upCityInfo.showCityName, upLocation.name, "inaccuracy");
            }

        }
        // Passes false here; the picker callback passes true for a user-picked time.
        setOrderTime(orderInfo.orderTime, false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12911, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only RESULT_OK results are handled, chosen by request code; a cancelled result or any
        // other code does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 10160) {
            // data is dereferenced without a null check, so this branch relies on the picker
            // always returning an Intent.
            final BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
            final NormalLocation locationInfo = (NormalLocation) data.getSerializableExtra("location_select");
            String upCityId = upCityInfo.cityId;
            // Same city as the current pickup: only the pickup is replaced. A different city also
            // resets the drop-off and notifies the base presenter.
            if (cityInfo.cityId.equals(upCityId)) {
                upCityInfo = cityInfo;
                upLocation = locationInfo;
                if (isViewAttached()) {
                    ((CouponConfirmView) getView()).showDialog(cityInfo.cityName, locationInfo.name);
                }
                requestEstimate();
            } else {
                // The drop-off becomes a clone of the new city with an empty NormalLocation, so a
                // drop-off place from the old city does not carry over; the view message is then
                // cleared with empty strings.
                downCityInfo = (BaseCityInfo) ObjectUtils.clone(cityInfo);
                downLocation = new NormalLocation();
                if (isViewAttached()) {
                    ((CouponConfirmView) getView()).showMessage("", "");
                }
                // onCityChanged runs while upCityInfo and upLocation still hold the old pickup,
                // because they are reassigned only after it.
                if (isViewAttached()) {
                    ((BookNextUCarBasePresenter) ((CouponConfirmView) getView())
                            .getPresenter())
                            .onCityChanged(cityInfo);
                }
                upCityInfo = cityInfo;
                upLocation = locationInfo;
                if (isViewAttached()) {
                    ((CouponConfirmView) getView()).showDialog(cityInfo.cityName, locationInfo.name);
                }
                requestEstimate();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10171) {
            // A missing "select_city" result returns early, without opening the address picker or
            // requesting an estimate.
            final BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
            if (cityInfo == null)
                return;
            openUpAddressWithCity(cityInfo);
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 10501) {
            // 10501 is the request code PregnantFeeCarPresenter uses to start DispatchActivity, so
            // returning from it with RESULT_OK refreshes the estimate.
            requestEstimate();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10161) {
            // Unlike 10160, the drop-off result is taken without comparing cities.
            final BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
            NormalLocation locationInfo = (NormalLocation) data.getSerializableExtra("location_select");
            downCityInfo = cityInfo;
            downLocation = locationInfo;
            if (isViewAttached()) {
                ((CouponConfirmView) getView()).showMessage(cityInfo.showCityName, locationInfo.name);
            }
            requestEstimate();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10172) {
            // Only the drop-off city changes here; downLocation keeps its previous value, and the
            // message shows an empty first part.
            BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
            if (cityInfo == null)
                return;
            downCityInfo = cityInfo;
            if (isViewAttached()) {
                ((CouponConfirmView) getView()).showMessage("", downCityInfo.showCityName);
            }
            requestEstimate();
        }
    }

    public void showHirePackage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the package fragment with an empty Bundle; the callback ignores its result, so
        // choosing a package changes nothing in this presenter.
        Bundle bundle = new Bundle();
        ((BaseActivity) mContext).showFragment(0, SelectHirePackageFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object data) {

            }
        }, 4);
    }

    @Override
    public void onTimePickClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // saveUseTime fills the Bundle before the widget is created, so the widget receives the
        // current use time and the "now" flags.
        saveUseTime(bundle);
        ResultCallback callback = new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12914, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback only reacts to a Date or to null; any other result is ignored.
                if (data instanceof Date) {
                    final Date pickTime = (Date) data;
                    // Stores the picked time as epoch milliseconds in a String; a Date whose
                    // getTime() is 90000 becomes "90000".
                    setOrderTime(String.valueOf(pickTime.getTime()), true);
                    ((CouponConfirmView) getView()).setTime(mContext.getResources().getString(R.string.booktitle_yuyue));
                    // A picked time switches the order to service type "13" before the estimate.
                    orderInfo.serviceType = "13";
                    requestEstimate();
                } else if (data == null) {
                    // no date picked means "use the car now"
                    final Calendar now = ((PilotApp) Sdk
                            .getApplication()).getTimestampCalendar();
                    // The current time comes from PilotApp's timestamp calendar, stored in the
                    // same millisecond-string form as a picked time.
                    orderInfo.orderTime = String.valueOf(now.getTime().getTime());
                    ((CouponConfirmView) getView()).showConfirmButton();
                    ((CouponConfirmView) getView()).setTime(mContext.getResources().getString(R.string.now_use_car));
                    orderInfo.serviceType = "14";
                    requestEstimate();
                }
            }
        };
        // The widget is built with the same Bundle and callback. How it is shown depends on the
        // view type, and a view that is neither a BaseFragment nor a BaseActivity gets a widget
        // that is never shown.
        DateWheelWidget widget = (DateWheelWidget) BaseFragment
                .create2(mContext, DateWheelWidget.class, bundle, callback);
        if (getView() instanceof BaseFragment) {
            ((BaseActivity) mContext).pushFragment(widget);
        } else if (getView() instanceof BaseActivity) {
            ((BaseActivity) getView()).showFragment(-1, widget.getClass(), bundle, callback, 4);
        }
    }

    /**
     * Left empty: time changes are handled in the DateWheelWidget callback instead.
     */
    @Override
    public void onTimeSelected() {

    }
}
