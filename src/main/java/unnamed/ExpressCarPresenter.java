/*
 * Presenter for a booking flow fixed to service type "14": the constructor sets serviceType, and
 * prepareIntent tags outgoing intents with that type and city list type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class ExpressCarPresenter<V extends ExpressCarView> extends BookUCarPresent<V> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ExpressCarPresenter(Context context, V view) {
        super(context, view);
        serviceType = "14";
    }

    @Override
    public void prepareIntent(Intent intent) {
        // When PatchProxy.proxy reports isSupported, no extras are written.
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12329, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            intent.putExtra("serviceType", "14");
            intent.putExtra("cityListType", 14);
        }
    }
}
