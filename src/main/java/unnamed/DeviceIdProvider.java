package unnamed;

import com.lorvalix.push.PushEngine;
import com.lorvalix.sdk.Sdk;

/**
 * The device id the app's requests carry (cancel, pay, sign-in, order): the one the push engine
 * made for this install and keeps in its preferences.
 */
public class DeviceIdProvider {

    public static String getDeviceId() {
        return PushEngine.getDeviceId(Sdk.getApplication());
    }
}
