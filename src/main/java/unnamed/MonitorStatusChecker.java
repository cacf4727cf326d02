/*
 * Fetches the monitor status with one MapiClient request and applies the reply to the application
 * and MonitorManager. On a reply with content, the returned IP is stored in PilotApp's tag field.
 * An isOpen of "1" calls flush and records the first-page event plus which key mode is in use; any
 * other value only enables reporting. Every callback returns false, and failures and empty replies
 * change nothing.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.monitor.MonitorStatusRequest;
import com.lorvalix.businesscomponent.biz.monitor.MonitorStatusResponse;
import com.lorvalix.sdk.Sdk;

/**
 *监测器检查
 */

public class MonitorStatusChecker {

   public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured when the checker is constructed and used for recording events inside the response
     * callback.
     */
    private Context context = PilotApp.getContext();

    /**
     * Nothing is returned to the caller; the reply is handled only inside the callback below.
     */
    public void checkMonitorStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MonitorStatusRequest monitorStatusRequest = new MonitorStatusRequest();
        //网络请求
        MapiClient.sendRequest(Sdk.getApplication(), monitorStatusRequest, new MapiCallback<HttpMapiResponse<MonitorStatusResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onStart() {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<MonitorStatusResponse> mapiResponse) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 6102, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                } else if (mapiResponse == null || mapiResponse.getContent() == null) {
                    return false;
                } else {
                    PilotApp.getInstance().tag = mapiResponse.getContent().getIp();
                    // Writing the comparison as "1".equals sends a null isOpen to the else branch
                    // instead of throwing.
                    if ("1".equals(mapiResponse.getContent().getIsOpen())) {
                        MonitorManager.getInstance().flush();
                        MonitorManager.getInstance().recordSimpleEvent(context, "FIRST_PAGE");
                        // The event name follows KeyRefresher's flag: "dynamicKey" gives
                        // useDyanmicKey, and anything else, null included, gives useStaticKey.
                        MonitorManager.getInstance().recordSimpleEvent(context, "dynamicKey".equals(KeyRefresher.getKeyFlag()) ? "useDyanmicKey" : "useStaticKey");
                    } else {
                        MonitorManager.getInstance().setReportEnabled(true);
                    }
                    return false;
                }
            }

            @Override
            public boolean onFailure(boolean z, Object obj) {
                // Failures are ignored, so a failed request leaves reporting in whatever state it
                // had before.
                return false;
            }
        });
    }
}
