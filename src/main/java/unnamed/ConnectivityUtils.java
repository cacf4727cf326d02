/*
 * Reports whether the device has a network that is connected right now, asking the system
 * connectivity service through the application context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvalix.UCARDeviceSDK.application.UCarApplication;

/**
 * 网络工具类: whether the device has a network connection.
 */
public class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) UCarApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service there is no way to tell, so this counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network (null) counts as offline.
        return info != null && info.isConnected();
    }
}
