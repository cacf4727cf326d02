/*
 * Answers the UserInfoProvider questions from the PilotApp singleton: its UUID as the uid, a user
 * id built from the logged-in account, the latitude and longitude held in configHolder, and the
 * device id from DeviceInfo. Each getter first asks PatchProxy and returns the proxied result when
 * the call is supported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.Account;

/**
 * device信息定制实现
 */

public class DeviceInfoProvider implements UserInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getUid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6421, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return PilotApp.getInstance().getUuid();
    }

    @Override
    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6422, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // With an account, the id is tel and id joined by an underscore. With no account it is the
        // empty string, not null.
        Account account = PilotApp.getInstance().getAccount();
        if (account != null) {
            return account.tel + "_" + account.id;
        }
        return "";
    }

    @Override
    public Double[] getLocation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6423, new Class[0], Double[].class);
        if (proxy.isSupported) {
            return (Double[]) proxy.result;
        }
        // Yields a two-element array with latitude first and longitude second, or null when
        // configHolder is unset.
        LocationResult location = PilotApp.getInstance().configHolder;
        if (location != null) {
            return new Double[]{location.getLatitude(), location.getLongitude()};
        }
        return null;
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6424, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns the value of DeviceInfo.getAndroidID, the platform's ANDROID_ID.
        return DeviceInfo.getAndroidID();
    }
}
