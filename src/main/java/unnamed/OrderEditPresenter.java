/*
 * Holds and edits an order built from an invitation before it is confirmed. handleArguments reads
 * the order and the invitation from the bundle, forces service type "14", and fills the screen
 * according to the invitation's type, 1 or 2. The time picker's callback and onActivityResult take
 * picked times, addresses and cities, update orderInfo or the up and down locations, and in most
 * cases ask for a new estimate. saveUseTime sets the picker's bounds from the invitation's begin
 * or end time. InvitationFeePresenter copies invitation and orderInfo from this presenter, which
 * acts as its navigator.
 */
package unnamed;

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
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderEditPresenter<V extends ConfirmView> extends OrderBasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int accuracy = 60;
    /**
     * Stays null until handleArguments reads invitationInfo. It is package-private and copied by
     * InvitationFeePresenter.parseArguments.
     */
    InvitationEntry invitation = null;

    public OrderEditPresenter(Context context, V v) {
        super(context, v);
        // Runs from the constructor, so the click listener is bound to whatever getView returns
        // during construction.
        initInteractor();
    }

    public void initInteractor() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12894, new Class[0], Void.TYPE).isSupported) {
            this.clickListener = new InvitationClickListener(this, (ConfirmView)this.getView());
        }
    }

    public void handleArguments(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12895, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bundle == null) {
            return;
        }

        // The bundle must hold orderInformation, because orderInfo is dereferenced right after
        // this line.
        this.orderInfo = (UCarOrderInfo)bundle.getSerializable("orderInformation");
        this.initCityAndLocation();
        // The service type is forced to "14" whatever the bundle held; the time picker later
        // switches it between "13" and "14".
        this.orderInfo.serviceType = "14";

        this.invitation = (InvitationEntry) bundle.getSerializable("invitationInfo");

        // Runs last, so it sees both the new orderInfo and the invitation.
        this.refreshOrderDisplay();
    }

    private void refreshOrderDisplay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12896, new Class[0], Void.TYPE).isSupported) {
            ((ConfirmView)this.getView()).showConfirmButton();
            // With no invitation, only the confirm button and the empty view are shown and
            // orderTime is left alone. Type 1 sets orderTime to the server-adjusted now in epoch
            // milliseconds, type 2 uses the invitation's endTime, and any other type keeps the
            // bundle's value.
            if (invitation != null) {
                if (invitation.type == 1) {
                    this.orderInfo.orderTime = String.valueOf(((PilotApp) Sdk.getApplication()).getServerCalendarAdjusted().getTime().getTime());
                    if (this.isViewAttached()) {
                        // Accuracy below 60 shows the pickup normally; 60 or more adds the
                        // "inaccuracy" flag.
                        if (MapServiceHolder.getInstance().getLocationService().getAccuracy() < 60.0f) {
                            ((ConfirmView)this.getView()).showDialog(this.upCityInfo.showCityName, this.upLocation.name);
                        } else {
                            ((ConfirmView)this.getView()).showDialog(this.upCityInfo.showCityName, this.upLocation.name, "inaccuracy");
                        }

                        ((ConfirmView)this.getView()).showMessage(this.downCityInfo.showCityName, this.downLocation.name);
                        // A locked address disables the view for type 1, while type 2 calls
                        // setLoading(false) instead.
                        if (invitation.isLockAddr == 1) {
                            ((ConfirmView)this.getView()).setEnabled(false);
                        }

                        // The screen's presenter must be a BookNextUCarBasePresenter whose selectCoupon is
                        // non-null, otherwise this throws.
                        CouponsEntry entry = ((BookNextUCarBasePresenter)((ConfirmView)getView()).getPresenter()).selectCoupon;
                        ((ConfirmView) this.getView()).showCityInfo(entry.getCouponDesc(), entry.getAmount() + "", CouponType.SYSTEM_RECOMMEND.getType());
                    }
                } else if (invitation.type == 2) {
                    // endTime is taken as epoch milliseconds; wrapping it in a Date and calling
                    // getTime returns the same number.
                    Date date = new Date(invitation.endTime);
                    this.orderInfo.orderTime = String.valueOf(date.getTime());
                    if (this.isViewAttached()) {
                        ((ConfirmView) getView()).showDialog(this.upCityInfo.showCityName, this.upLocation.name);
                        if (invitation.isLockAddr == 1) {
                            ((ConfirmView) this.getView()).setLoading(false);
                        }

                        CouponsEntry entry = ((BookNextUCarBasePresenter)((ConfirmView)getView()).getPresenter()).selectCoupon;
                        ((ConfirmView) this.getView()).showCityInfo(entry.getCouponDesc(), entry.getAmount() + "", CouponType.SYSTEM_RECOMMEND.getType());
                    }
                }
            }

            // Runs on every path, including a null invitation or an unknown type.
            if (this.isViewAttached()) {
                ((ConfirmView)this.getView()).showEmptyView();
            }

        }
    }

    @Override
    public void onTimePickClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12897, new Class[0], Void.TYPE).isSupported) {
            Bundle args = new Bundle();
            // saveUseTime writes the picker's limits into args before the widget is created from
            // them.
            this.saveUseTime(args);
            ResultCallback callback = new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12901, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // A picked Date turns the order into type "13" with that time. A null
                        // result clears the time and goes back to "14". Any other result type
                        // changes nothing. Both handled cases end with a new estimate.
                        if (result instanceof Date) {
                            Date date = (Date)result;
                            OrderEditPresenter.this.setOrderTime(String.valueOf(date.getTime()), true);
                            OrderEditPresenter.this.orderInfo.serviceType = "13";
                            ((ConfirmView)OrderEditPresenter.this.getView()).setTime(OrderEditPresenter.this.mContext.getResources().getString(R.string.booktitle_yuyue));
                            OrderEditPresenter.this.requestEstimate();
                        } else if (result == null) {
                            OrderEditPresenter.this.clearOrderTime();
                            ((ConfirmView)OrderEditPresenter.this.getView()).showConfirmButton();
                            OrderEditPresenter.this.orderInfo.serviceType = "14";
                            ((ConfirmView)OrderEditPresenter.this.getView()).setTime(OrderEditPresenter.this.mContext.getResources().getString(R.string.now_use_car));
                            OrderEditPresenter.this.requestEstimate();
                        }

                    }
                }
            };
            // How the widget appears depends on the view. A BaseFragment view pushes it onto
            // mContext, which must then be a BaseActivity. A BaseActivity view shows it as a
            // fragment with the same args and callback. Any other view shows nothing.
            DateWheelWidget widget = (DateWheelWidget)BaseFragment.create2(this.mContext, DateWheelWidget.class, args, callback);
            if (this.getView() instanceof BaseFragment) {
                ((BaseActivity)this.mContext).pushFragment(widget);
            } else if (this.getView() instanceof BaseActivity) {
                ((BaseActivity)this.getView()).showFragment(-1, widget.getClass(), args, callback, 4);
            }

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, false, 12898, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            BaseCityInfo newCityInfo;
            NormalLocation newLocation;
            // -1 is Activity.RESULT_OK; any other result, or an unknown request code, changes
            // nothing. Every branch expects a non-null intent.
            if (resultCode == -1 && requestCode == 10160) {
                newCityInfo = (BaseCityInfo)intent.getSerializableExtra("city_info");
                newLocation = (NormalLocation)intent.getSerializableExtra("location_select");
                // The comparison has to run before upCityInfo is overwritten, or a city change
                // could never be detected; the screen's presenter is told about the new city
                // first.
                if (!newCityInfo.cityId.equals(this.upCityInfo.cityId)) {
                    ((BookNextUCarBasePresenter)((ConfirmView)this.getView()).getPresenter()).onCityChanged(newCityInfo);
                }

                this.upCityInfo = newCityInfo;
                this.upLocation = newLocation;
                // Unless the invitation is type 1 with a locked address, changing the pickup also
                // moves the drop-off city to the new city and blanks the drop-off text;
                // downLocation itself is kept. invitation must be non-null on this path.
                if (this.invitation.isLockAddr != 1 || this.invitation.type != 1) {
                    this.downCityInfo = newCityInfo;
                    if (isViewAttached()) {
                        ((ConfirmView)this.getView()).showMessage("", "");
                    }
                }

                if (this.isViewAttached()) {
                    ((ConfirmView) this.getView()).showDialog(newCityInfo.showCityName, newLocation.name);
                }

                this.requestEstimate();
            } else if (resultCode == -1 && requestCode == 10171) {
                // A null city ends handling without an estimate; otherwise the pickup address
                // picker is opened for that city.
                newCityInfo = (BaseCityInfo)intent.getSerializableExtra("select_city");
                if (newCityInfo == null) {
                    return;
                }

                this.openUpAddressWithCity(newCityInfo);
            } else if (resultCode == -1 && requestCode == 10501) {
                this.requestEstimate();
            } else if (resultCode == -1 && requestCode == 10161) {
                // A drop-off pick replaces both downCityInfo and downLocation, with no lock check.
                newCityInfo = (BaseCityInfo)intent.getSerializableExtra("city_info");
                newLocation = (NormalLocation)intent.getSerializableExtra("location_select");
                this.downCityInfo = newCityInfo;
                this.downLocation = newLocation;
                if (this.isViewAttached()) {
                    ((ConfirmView)this.getView()).showMessage(newCityInfo.showCityName, newLocation.name);
                }

                this.requestEstimate();
            }

        }
    }

    @Override
    public void onTimeSelected() {
    }

    @Override
    public void customizeIntent(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12899, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            // Every intent passed in gets service type "14" as a string and city list type 14 as
            // an int, regardless of orderInfo's current type.
            intent.putExtra("serviceType", "14");
            intent.putExtra("cityListType", 14);
        }
    }

    @Override
    public void saveUseTime(Bundle args) {
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 12900, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // The picker starts at the current order time; the invitation branches below may
            // replace use_time.
            args.putSerializable("use_time", parseOrderTime(this.orderInfo.orderTime));
            args.putBoolean("has_now_button", true);
            if (this.invitation != null) {
                int days;
                if (this.invitation.type == 1) {
                    // Whole days until beginTime, truncated toward zero, so anything under 24
                    // hours ahead, or up to a day in the past, gives 0.
                    days = (int)(((this.invitation.beginTime - System.currentTimeMillis()) / 86400000L));
                    args.putSerializable("controldate", true);
                    long timeInMills = this.invitation.beginTime;
                    Calendar beginCal = Calendar.getInstance();
                    beginCal.setTime(new Date(this.invitation.beginTime));
                    Calendar nowCal = Calendar.getInstance();
                    nowCal.setTime(new Date());
                    // Minutes from now until beginTime. Under 30, including a beginTime already
                    // past, timeInMills is replaced by a rounded current time.
                    long distance = (beginCal.getTime().getTime() - nowCal.getTimeInMillis()) / 60000L;
                    if (distance < 30) {
                        // round up to a ten-minute mark at least ten minutes ahead
                        Calendar calendar = Calendar.getInstance();
                        int minute = calendar.get(Calendar.MINUTE);
                        // For example, at 9:37 this adds 10 + 3 = 13 minutes and lands on 9:50; at
                        // 9:40 it adds 10 + 0 and also lands on 9:50.
                        calendar.add(Calendar.MINUTE, 10 + (60 - minute) % 10);
                        timeInMills = calendar.getTimeInMillis();
                    }

                    // use_time and controltime are set only when beginTime is at least one full
                    // day away; otherwise the order time set earlier stays.
                    if (days > 0) {
                        args.putSerializable("use_time", new Date(timeInMills));
                        args.putSerializable("controltime", true);
                    }

                    args.putSerializable("dayrange", 1);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    // The selectable window runs from midnight to the time of timeInMills within
                    // one day, for example 00:00-09:50.
                    args.putSerializable("timerange", "00:00-" + sdf.format(new Date(timeInMills)));
                } else if (this.invitation.type == 2) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String currentday = sdf.format(new Date());
                        String endDay = sdf.format(new Date(this.invitation.endTime));
                        Date currentdate = sdf2.parse(currentday + " 00:00");
                        Date enddate = sdf2.parse(endDay + " 00:00");
                        // Counts the days between the local midnights of today and the end day,
                        // plus 2. An end day two days ahead gives 2 + 2 = 4, and an end day of
                        // today gives 2.
                        days = (int)((enddate.getTime() - currentdate.getTime()) / 86400000L) + 2;
                        args.putSerializable("use_time", new Date());
                        args.putSerializable("dayrange", days);
                        args.putSerializable("controltime", true);
                    } catch (Exception e) {
                        // On a parse failure the stack trace is printed, and args keep only the
                        // earlier use_time and has_now_button.
                        e.printStackTrace();
                    }
                }
            }

            if (this.isViewAttached()) {
                // current_time_is_now follows the confirm button state; with no attached view the
                // key is not written at all.
                if (((ConfirmView) getView()).isConfirmEnabled()) {
                    args.putBoolean("current_time_is_now", true);
                } else {
                    args.putBoolean("current_time_is_now", false);
                }
            }

        }
    }
}
