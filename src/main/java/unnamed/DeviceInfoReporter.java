/*
 * Reports this device's hardware, build, network and identifier details to the server in one
 * request. getInstance returns the single instance held by SingletonHolder. uploadDeviceInfo
 * builds a fresh DeviceInfoRequest and lets fillRequest copy the DeviceInfo values into it. It
 * then sends the request through MapiClient, with a callback whose only action is logging the
 * content of a successful response.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.device.DeviceInfoRequest;
import com.lorvalix.sdk.Sdk;
import com.orhanobut.logger.Logger;

public class DeviceInfoReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so the holder's instance is the only one this class creates.
     */
    private DeviceInfoReporter() {
    }

    /**
     * 获取单例
     */
    public static DeviceInfoReporter getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6356, new Class[0], DeviceInfoReporter.class);
        if (proxyResult.isSupported) {
            return (DeviceInfoReporter) proxyResult.result;
        }
        // The holder class is initialized on the first call, so the instance is created lazily and
        // only once; the JVM initializes a class once even when first calls happen at the same
        // time.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 上传设备信息
     */
    public void uploadDeviceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DeviceInfoRequest request = new DeviceInfoRequest();
        fillRequest(request);
        // Every callback method returns false, and onSuccess only logs, so the server's answer is
        // not otherwise used here.
        MapiClient.sendRequest(Sdk.getApplication(), request, new MapiCallback<HttpMapiResponse<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean isSuccess, Object error) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<Object> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6359, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // A null response or null content is skipped; otherwise the content's toString is
                // written to the debug log.
                if (response != null && response.getContent() != null) {
                    Logger.d(response.getContent().toString());
                }
                return false;
            }

            @Override
            public boolean onStart() {
                return false;
            }

            @Override
            public boolean onFinish() {
                return false;
            }
        });
    }

    /**
     * 填充设备信息
     */
    private void fillRequest(DeviceInfoRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 6358, new Class[]{DeviceInfoRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each value is read from DeviceInfo at the moment this runs, so every upload sends
        // current values.
        request.setImei(DeviceInfo.getImei());
        request.setImsi(DeviceInfo.getSubscriberId());
        request.setVersion(DeviceInfo.getVersion());
        request.setAndroidId(DeviceInfo.getAndroidID());
        request.setBroad(DeviceInfo.getBoardId());
        request.setBrand(DeviceInfo.getBrand());
        request.setModel(DeviceInfo.getDeviceModel());
        request.setManufacturer(DeviceInfo.getManufacturer());
        request.setBuildTime(DeviceInfo.getBuildTime());
        request.setBuildId(DeviceInfo.getBuildId());
        request.setDevice(DeviceInfo.getDevice());
        request.setOperator(DeviceInfo.getCarrier());
        request.setWidth(DeviceInfo.getScreenWidth());
        request.setHeight(DeviceInfo.getScreenHeight());
        request.setNetwork(DeviceInfo.getNetwork());
        request.setSubtype(DeviceInfo.getNetworkSubtype());
        request.setMncmcc(DeviceInfo.getMccMnc());
        request.setMac(DeviceInfo.getWifiMacAddress());
        // Only the first entry of getCpuInfo is sent; an empty array would throw
        // ArrayIndexOutOfBoundsException here.
        request.setCpu(DeviceInfo.getCpuInfo()[0]);
    }

    public static class SingletonHolder {
        private static final DeviceInfoReporter INSTANCE = new DeviceInfoReporter();
    }
}
