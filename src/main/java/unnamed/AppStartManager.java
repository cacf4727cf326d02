/*
 * Fetches app start settings from the server and saves them on the device. The constructor fills
 * one AppStartRequest with the stored device id, the Android SDK level, and the channel id and
 * Wi-Fi MAC read through the request host's context. requestAppStart sends that request through
 * MapiClient, but only when the network is connected. Its success callback passes the response to
 * handleStartResponse. That method writes the server clock offset, service phone, time text and
 * countdown seconds to PrefsStore, gives the same offset to SocketManager and, when one is
 * present, sets the app's default IP.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.ixratia.home.mapi.appstart.AppStartRequest;
import com.ixratia.home.mapi.appstart.AppStartResponse;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;

public class AppStartManager {
    /**
     * Redirect hook read by each method below: PatchProxy.proxy is asked first, and when its
     * result isSupported the method returns early without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the context for the device lookups and is passed as the host for every request
     * sent.
     */
    private final RequestContext requestHost;
    /**
     * Built once and reused by every requestAppStart call, so the device fields are read only at
     * construction.
     */
    private AppStartRequest appStartRequest = new AppStartRequest();

    public AppStartManager(RequestContext requestHost) {
        this.requestHost = requestHost;
        appStartRequest.setImei(DeviceInfo.getStoredDeviceId());//设备号
        appStartRequest.setVersion(Build.VERSION.SDK_INT);
        appStartRequest.setChannelId(DeviceUtils.getChannelId(requestHost.getMContext()));//渠道ID
        appStartRequest.setMac(DeviceUtils.getWifiMacAddress(requestHost.getMContext()));//mac
     }

    //用于获取启动的相关信息，首先根据网络状态进行处理
    public void requestAppStart() {
        // With no connection nothing is sent and no stored value changes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1118, new Class[0], Void.TYPE).isSupported) {
            return;
        }if (ConnectivityUtils.isNetworkConnected()) {
            MapiClient.sendRequest(requestHost, appStartRequest, new MapiCallback<HttpMapiResponse<AppStartResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<AppStartResponse> response) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1120, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) return ((Boolean) proxyResult.result).booleanValue();

                    handleStartResponse(response);
                    return false;
                }

                @Override
                public boolean onFailure(boolean flag, Object data) {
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

    }


    private void handleStartResponse(HttpMapiResponse<AppStartResponse> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1119, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported) {
            return;
        }if (response != null && response.getContent() != null) {
            // The stored value is server time minus local time: a server date of 1000500 ms with a
            // local clock of 1000000 ms stores +500, so adding it to the local clock gives server
            // time.
            PrefsStore.putLong("key_timestamp", response.getContent().getDate() - System.currentTimeMillis());
            SocketManager.getInstance().setLastSyncTime(response.getContent().getDate() - System.currentTimeMillis());
            PrefsStore.putString("key_server_phone", response.getContent().getServicePhone());//服务电话
            PrefsStore.putString("timeAfter", response.getContent().getTimeAfter());//服务时间

            //获取到对应的IP地址进行保存
            String defaultIp = response.getContent().getDefaultIp();
            if (!TextUtils.isEmpty(defaultIp)) {
                PilotApp.getInstance().setDefaultIp("http://" + defaultIp);

            }
            PrefsStore.putString("key_countdown_sec", response.getContent().getCountDownSec());
        }
    }
}
