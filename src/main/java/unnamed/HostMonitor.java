/*
 * Counts closures of the monitor connection. Once the count reaches a limit, it asks the host
 * service for a new monitor address and hands that address to MonitorManager. The limit comes from
 * PrefsStore under key_reconnect_times and falls back to the reconnectLimit field, 20. Connection
 * openings are ignored, and Netty exceptions are only logged.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.hostchange.mapi.GetHostResponse;
import com.lorvalix.businesscomponent.biz.hostchange.mapi.HostEntry;
import com.orhanobut.logger.Logger;
import com.renbeto.framework.netty.exception.NettyException;

public class HostMonitor implements ConnectionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * monitor连接关闭次数
     */
    private int closedCount = 0;

    /**
     * 默认的重连次数上限
     */
    private int reconnectLimit = 20;

    @Override
    public void channelConnected() {

    }

    @Override
    public void channelClosed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6418, new Class[0], Void.TYPE).isSupported) {
            this.closedCount++;
            String ip = "";
            String port = "";
            // getConfigKeys is read as [ip, port]. A null array or one of any other length leaves
            // both as empty strings for the log line and the host request.
            String[] host = MonitorManager.getInstance().getConfigKeys();
            if (host != null && host.length == 2) {
                ip = host[0];
                port = host[1];
            }
            Logger.d("monitor currentClosedTimes: " + this.closedCount + "  currentHost:" + ip + ":" + port);
            int limit = PrefsStore.getInt("key_reconnect_times", this.reconnectLimit);
            // The check is >=, so with the default of 20 the twentieth close sends the request. A
            // stored limit of 0 or less sends it on every close.
            if (this.closedCount >= limit) {
                // 关闭次数达到上限后重新获取monitor地址
                HostApi.requestHostOnError(PilotApp.getInstance(), ip, port, new HostApi.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Object o) {
                    }

                    @Override
                    public void onSuccess(HttpMapiResponse<GetHostResponse> httpMapiResponse) {
                        if (!PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 6420, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported) {
                            HostEntry hostEntry = httpMapiResponse.getContent().getMonitorServerIP();
                            // The new host is applied only when both ip and port are non-empty;
                            // otherwise the current host stays.
                            if (hostEntry != null && !TextUtils.isEmpty(hostEntry.getIp()) && !TextUtils.isEmpty(hostEntry.getPort())) {
                                MonitorManager.getInstance().setUserInfo(hostEntry.getIp(), hostEntry.getPort());
                            }
                        }
                    }
                });
                // The count resets as soon as the request is sent, not when it answers. After a
                // failed or empty reply, another full run of closures is needed before the next
                // request.
                this.closedCount = 0;
            }
        }
    }

    @Override
    public void exceptionCaught(NettyException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 6419, new Class[]{NettyException.class}, Void.TYPE).isSupported) {
            Logger.e(netException, "Monitor NettyException");
        }
    }
}
