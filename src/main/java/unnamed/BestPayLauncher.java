/*
 * Opens BestPayActivity from the caller's activity with the payment string in the "payInfo" extra,
 * unless a PatchProxy redirect applies, in which case the dispatched call runs instead.
 */
package unnamed;

import android.content.Intent;

import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.pay.paytype.bestpay.BestPayActivity;

public class BestPayLauncher {
    public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;
    public static void startBestPay(BaseActivity activity, String payInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, payInfo}, null, changeQuickRedirect, true, 7227, new Class[]{BaseActivity.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{activity, payInfo}, null, changeQuickRedirect, true, 7227, new Class[]{BaseActivity.class, String.class}, Void.TYPE);
			return;
		}
        Intent intent = new Intent(activity, BestPayActivity.class);
        intent.putExtra("payInfo", payInfo);
        activity.startActivity(intent);
    }
}
