/*
 * Turns a passenger response list into PassengerEntry objects and holds them alongside one
 * selected-passenger object and one country code object. getPassengerList returns null until
 * onParser has run, and each onParser call replaces the list. The selected passenger is a single
 * long-lived instance whose fields setSelectedPassenger overwrites, so a reference obtained from
 * getSelectedPassenger reflects later selections.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.ucar.book.mapi.changepassenger.ObtailPassengerResponse;

import java.util.ArrayList;

public class PassengerDataHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private UCarCountryCode countryCodeInfo = new UCarCountryCode();
    private ArrayList<PassengerEntry> list;
    public int isSupportMsg;
    private PassengerEntry selectPassenger = new PassengerEntry();

    /**
     * The context argument is neither stored nor used.
     */
    public PassengerDataHolder(Context context) {
    }

    public void onParser(ArrayList<ObtailPassengerResponse> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 9595, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh list is made on each call, so null or empty input yields an empty list instead
        // of keeping old entries.
        this.list = new ArrayList<>();
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                // Copies id, name, mobile, country code and self flag from each response into a
                // new entry.
                ObtailPassengerResponse obtailPassengerResponse = arrayList.get(i);
                PassengerEntry passengerEntry = new PassengerEntry();
                passengerEntry.id = obtailPassengerResponse.getId();
                passengerEntry.name = obtailPassengerResponse.getPassengerName();
                passengerEntry.phone = obtailPassengerResponse.getPassengerMobile();
                passengerEntry.countryCode = obtailPassengerResponse.getCountryCode();
                passengerEntry.isSelf = obtailPassengerResponse.isSelf();
                this.list.add(passengerEntry);
            }
        }
    }

    public ArrayList<PassengerEntry> getPassengerList() {
        return this.list;
    }

    public UCarCountryCode getCountryCodeInfo() {
        return this.countryCodeInfo;
    }

    public PassengerEntry getSelectedPassenger() {
        return this.selectPassenger;
    }

    public void setSelectedPassenger(PassengerEntry passengerEntry) {
        // Null is ignored. Only name, phone, ename, letter, the message-notify flag and country
        // code are copied, so id and isSelf keep their earlier values.
        if (passengerEntry != null) {
            this.selectPassenger.name = passengerEntry.name;
            this.selectPassenger.phone = passengerEntry.phone;
            this.selectPassenger.ename = passengerEntry.ename;
            this.selectPassenger.letter = passengerEntry.letter;
            this.selectPassenger.isMessageNotify = passengerEntry.isMessageNotify;
            this.selectPassenger.countryCode = passengerEntry.countryCode;
        }
    }
}
