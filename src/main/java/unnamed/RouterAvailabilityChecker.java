/*
 * Reports whether a router path resolves to a target, and records a monitoring event with device
 * details when it does not.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

/**
 * aRouter组件是否可用检测
 */
public class RouterAvailabilityChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * aRouter组件是否可用：跳转路由是否可用
     *
     * @param path 路由跳转 path
     */
    public static boolean checkRouterAvailable(String path) {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 10471,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //robust end
        if (Router.getInstance().build(path) != null && Router.getInstance().build(path).getTarget() != null) {
            // Available only when build returns an object whose target is not null; build is
            // called once for each of these two tests.
            return true;
        }
        // Example value: "DeviceBrand:X; SystemModel:Y; SystemVersion:Z", recorded under the event
        // name arouter_not_available before false is returned.
        String extraInfo = "DeviceBrand:" + DeviceUtils.getDeviceBrand() + "; SystemModel:" + DeviceUtils.getDeviceModel() + "; SystemVersion:" + DeviceUtils.getOsVersion();
        //附带设备品牌、型号和系统版本
        MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "arouter_not_available", extraInfo);
        return false;
    }
}
