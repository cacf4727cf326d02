package unnamed;

import com.lorvalix.sdk.Sdk;

/**
 * Registers the device service with Sdk on first use, as JsonHelper does the JSON service.
 */
public class DeviceServiceRegistry {

    public static void register() {
        Sdk.ServiceHolder.setDeviceService(new DeviceService());
    }
}
