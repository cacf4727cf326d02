/*
 * Asks the server for host addresses with a GetHostRequest and caches the answer in PrefsStore.
 * There are two entry points, and each fixes the request type before delegating to requestHost.
 * requestHostDefault sends "3" with no error address and no callback. requestHostOnError sends "2"
 * with the failing ip and port and the caller's callback. The response handler stores the monitor
 * and push ip/port pairs and the reconnect count, then reports the outcome to the optional
 * Callback. Every method first offers the call to PatchProxy and skips its own body when the proxy
 * reports the call as supported.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.hostchange.mapi.GetHostRequest;
import com.lorvalix.businesscomponent.biz.hostchange.mapi.GetHostResponse;
import com.lorvalix.businesscomponent.biz.hostchange.mapi.HostEntry;

public class HostApi {
    /**
     * PatchProxy.proxy reads this on each call; when it reports isSupported, the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void requestHostDefault(RequestContext context) {
        // With a null callback the outcome is only visible through the preferences the handler
        // writes.
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5943, new Class[]{RequestContext.class}, Void.TYPE).isSupported) {
            requestHost(context, "3", null, null, null);
        }
    }

    public static void requestHostOnError(RequestContext context, String ip, String port, Callback CallBack) {
        if (!PatchProxy.proxy(new Object[]{context, ip, port, CallBack}, null, changeQuickRedirect, true, 5945, new Class[]{RequestContext.class, String.class, String.class, Callback.class}, Void.TYPE).isSupported) {
            // The ip and port of the host that failed travel to the server as error fields, and
            // the caller's callback receives the outcome.
            requestHost(context, "2", ip, port, CallBack);
        }
    }

    public static void requestHost(RequestContext context, String type, String ip, String port, final Callback CallBack) {
        if (!PatchProxy.proxy(new Object[]{context, type, ip, port, CallBack}, null, changeQuickRedirect, true, 5946, new Class[]{RequestContext.class, String.class, String.class, String.class, Callback.class}, Void.TYPE).isSupported) {
            // The response is handled in the anonymous MapiCallback below, not in this method;
            // CallBack is final because that handler captures it, and it may be null.
            GetHostRequest request = new GetHostRequest();
            request.setType(type);
            // ip and port may be null, as requestHostDefault passes.
            request.setErrorIp(ip);
            request.setErrorPort(port);
            MapiClient.send(context, request, new MapiCallback<HttpMapiResponse<GetHostResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onResponse(HttpMapiResponse<GetHostResponse> response) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5947, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    // A missing response or missing content counts as failure, so onFailure may
                    // receive null or a response without content.
                    if (response == null || response.getContent() == null) {
                        if (CallBack != null) {
                            CallBack.onFailure(response);
                        }
                        return false;
                    }
                    HostEntry consoleHostEntry = response.getContent().getMonitorServerIP();
                    // An entry is cached only when both ip and port are non-empty, so a
                    // half-filled entry leaves the previously stored pair untouched.
                    if (consoleHostEntry != null && !TextUtils.isEmpty(consoleHostEntry.getIp()) && !TextUtils.isEmpty(consoleHostEntry.getPort())) {
                        PrefsStore.putString("key_monitor_host_ip", consoleHostEntry.getIp());
                        PrefsStore.putString("key_monitor_host_port", consoleHostEntry.getPort());
                    }
                    HostEntry pushHostEntry = response.getContent().getPushServerIP();
                    if (pushHostEntry != null && !TextUtils.isEmpty(pushHostEntry.getIp()) && !TextUtils.isEmpty(pushHostEntry.getPort())) {
                        PrefsStore.putString("key_push_host_ip", pushHostEntry.getIp());
                        PrefsStore.putString("key_push_host_port", pushHostEntry.getPort());
                    }
                    // A reconnect count of zero or less is ignored and the stored value is kept.
                    if (response.getContent().getReconnectTimes() > 0) {
                        PrefsStore.putInt("key_reconnect_times", response.getContent().getReconnectTimes());
                    }
                    // Success is reported only after all preferences are written, so the callback
                    // can read the new values.
                    if (CallBack != null) {
                        CallBack.onSuccess(response);
                    }
                    return true;
                }

                @Override
                public boolean onError(boolean hasBiz, Object obj) {
                    // The boolean is boxed as a Byte, 1 or 0, for the proxy's argument array.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(hasBiz ? (byte) 1 : 0), obj}, this, changeQuickRedirect, false, 5948, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    // Errors reach the callback as the raw error object rather than as a response.
                    if (CallBack != null) {
                        CallBack.onFailure(obj);
                    }
                    return false;
                }

                @Override
                public boolean isSilent() {
                    return false;
                }
            });
        }
    }

    /**
     * onFailure's argument is either the null or contentless response or the error object from
     * onError, so its runtime type varies.
     */
    public interface Callback {
        void onFailure(Object obj);

        void onSuccess(HttpMapiResponse<GetHostResponse> httpMapiResponse);
    }
}
