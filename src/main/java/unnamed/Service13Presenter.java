/*
 * Booking presenter for service type "13": it sets the type when built, adds that type and its
 * city-list type to outgoing intents, and lets a business order start only once an order time is
 * present, leaving the remaining checks to BookUCarPresent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class Service13Presenter<V extends PrepayView> extends BookUCarPresent<V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Service13Presenter(Context context, V v) {
        super(context, v);
        this.serviceType = "13";
    }

    @Override
    public void prepareIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12313, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The type travels as the string "13", while the city-list type is the int 13.
        intent.putExtra("serviceType", "13");
        intent.putExtra("cityListType", 13);
    }

    @Override
    public boolean tryStartBizOrder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12314, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Without an order time it gives false at once and the parent's start logic never runs.
        if (StringUtils2.isEmpty(this.orderTime)) {
            return false;
        }
        return super.tryStartBizOrder();
    }
}
