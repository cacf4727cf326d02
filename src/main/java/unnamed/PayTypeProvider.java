/*
 * Looks up the secure-element pay type through UPPayAssistEx.getSEPayInfo and keeps it in a static
 * field, so later fetchPayType calls answer the callback at once from that value. Results arrive
 * asynchronously through PayTypeCallback. getPayType returns whatever has been stored so far,
 * which is empty until a lookup's onResult has run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

public class PayTypeProvider {
    private static String payType = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface PayTypeCallback {
        void onPayType(String str);
    }

    public static String getPayType() {
        return payType;
    }

    public static void fetchPayType(Context context, final PayTypeCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 7675, new Class[]{Context.class, PayTypeCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an empty stored value triggers a new lookup, so if onResult delivered an empty type
        // the next call asks again.
        if (!TextUtils.isEmpty(payType)) {
            if (callback != null) {
                callback.onPayType(payType);
            }
        } else {
            UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(String name, String type, int count, Bundle extras) {
                    if (PatchProxy.proxy(new Object[]{name, type, new Integer(count), extras}, this, changeQuickRedirect, false, 7676, new Class[]{String.class, String.class, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The static field is shared by all callers, so the first successful result is
                    // reused by every later fetchPayType call.
                    PayTypeProvider.payType = type;
                    if (callback != null) {
                        callback.onPayType(type);
                    }
                }

                @Override
                public void onError(String name, String type, String errorCode, String errorDesc) {
                    if (PatchProxy.proxy(new Object[]{name, type, errorCode, errorDesc}, this, changeQuickRedirect, false, 7677, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An error leaves the stored type unchanged and reports an empty string to the
                    // caller.
                    if (callback != null) {
                        callback.onPayType("");
                    }
                }
            });
        }
    }
}
