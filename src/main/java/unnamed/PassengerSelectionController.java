/*
 * Holds the passenger shown on a booking screen in three LiveData fields and opens
 * ChangePassengerActivity when the passenger area is clicked. The constructor sets defaults: a
 * passenger is assumed present, the entry is empty and loading is off. updatePassenger replaces
 * the entry and the presence flag. onPassengerClick sends either a reduced copy or the full
 * current entry, depending on isFirst. After unbind clears the context, updatePassenger and
 * onPassengerClick return without effect.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.ucar.book.activity.ChangePassengerActivity;

public class PassengerSelectionController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableLiveData<Boolean> hasPassengerLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();
    public MutableLiveData<PassengerEntry> passengerLive = new MutableLiveData<>();

    /**
     * True until setFirst(false) is called; while it is true, a click sends only countryCode and
     * isMessageNotify instead of the whole entry.
     */
    private boolean isFirst = true;

    private Context mContext;

    public PassengerSelectionController(Context mContext) {
        this.mContext = mContext;
        // passengerLive starts with an empty PassengerEntry, so onPassengerClick can read its
        // fields before any update arrives.
        initState();
    }

    private void initState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hasPassengerLive.setValue(true);
        passengerLive.setValue(new PassengerEntry());
        loadingLive.setValue(false);
    }

    public void setLoading(Boolean loading) {
        if (PatchProxy.proxy(new Object[]{loading}, this, changeQuickRedirect, false, 13587, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        loadingLive.setValue(loading);
    }

    /**
     * The entry and the flag are applied as given and independently; nothing is derived from the
     * entry's content. Returns without change once the context has been cleared.
     */
    public void updatePassenger(PassengerEntry passengerEntry, boolean hasPassenger) {
        if (PatchProxy.proxy(new Object[]{passengerEntry, new Byte(hasPassenger ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13588, new Class[]{PassengerEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        passengerLive.setValue(passengerEntry);
        if (hasPassenger) {
            hasPassengerLive.setValue(true);
        } else {
            hasPassengerLive.setValue(false);
        }
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void onPassengerClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13589, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // The tracking event is recorded before the activity starts, using the context checked
        // just above.
        trackChangePassengerClick();
        Intent intent = new Intent(mContext, ChangePassengerActivity.class);
        Bundle bundle = new Bundle();
        // Example: on the first open with a stored countryCode, the activity receives a new
        // PassengerEntry holding only that code and the notify flag, with its other fields left at
        // their defaults.
        if (isFirst) {
            PassengerEntry pe = new PassengerEntry();
            pe.countryCode = passengerLive.getValue().countryCode;
            pe.isMessageNotify = passengerLive.getValue().isMessageNotify;
            bundle.putSerializable("passenger_info", pe);
        } else {
            bundle.putSerializable("passenger_info", passengerLive.getValue());
        }
        // The host must be an Activity. The result returns to the Activity's onActivityResult
        // under the request code below, not to this controller.
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, 10145);
    }

    /**
     * Clears the context so the null checks in updatePassenger and onPassengerClick stop further
     * work.
     */
    public void unbind() {
        mContext = null;
    }

    /**
     * Chooses an event id from the current service type string and records it with MonitorManager.
     * Types "12" and "11" share one event, and a type not listed records nothing.
     */
    private void trackChangePassengerClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("14".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghccr_click", "立即-更换乘车人， 点击埋点");
        } else if ("13".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghccr_click", "预约-更换乘车人， 点击埋点");
        } else if ("12".equals(serviceType) || "11".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghccr_click", "包车-更换乘车人， 点击埋点");
        } else if ("8".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghccr_click", "送机-更换乘车人， 点击埋点");
        } else if ("7".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghccr_click", "接机-更换乘车人， 点击埋点");
        } else if ("6".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghccr_click", "送站-更换乘车人， 点击埋点");
        } else if ("5".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghccr_click", "接站-更换乘车人， 点击埋点");
        }
    }
}
