/*
 * Refreshes the order detail shown by a StatusView when an order-status or recharge broadcast
 * arrives. registerReceiver subscribes statusReceiver to five actions on the presenter's context,
 * and unregisterReceiver removes it. Each status or recharge broadcast calls
 * refreshOrderDetail(false) on the view's detail presenter. The other three actions are received
 * but do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class RollOrderStatusPresenter <V extends StatusView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 14668, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            if(intent == null) {
                return;
            }

            String action = intent.getAction();
            if ("com.ixratia.ACTION_ROLL_ORDER_STATUS".equals(action)||"com.ixratia.ACTION_ROLL_ORDER_RECHARGE".equals(action)) {
                // With no view, the broadcast is dropped rather than kept for later.
                if(getView()!=null){
                    getView().getDetailPresenter().refreshOrderDetail(false);
                    return ;
                }

            }
        }

    };
    public RollOrderStatusPresenter(Context context) {
        super(context);
    }

    public void registerReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixratia.ACTION_ROLL_ORDER_ERROR_LOGIN");
        filter.addAction("com.ixratia.ACTION_ROLL_ORDER_STATUS");
        filter.addAction("com.ixratia.ACTION_ROLL_ORDER_LATLNG");
        filter.addAction("com.ixratia.ACTION_ROLL_ORDER_RECHARGE");
        filter.addAction("com.ixratia.ACTION_PUSHMARKET");
        // From TIRAMISU on, the receiver is not exported, so other apps' broadcasts are not
        // delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getMContext().registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getMContext().registerReceiver(statusReceiver, filter);
        }
    }

    public void unregisterReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Unregistering when not registered throws IllegalArgumentException, which is caught
            // and printed, so calling this twice is harmless.
            getMContext().unregisterReceiver(statusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
