/*
 * Receives each event name and JSON string through the EventListener callback, logs both under
 * im_receive_log, then parses the string and hands it to ImPushDispatcher with saving turned off.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class ImMessageReceiver implements EventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onMessage(String event, String data) {
        if (PatchProxy.proxy(new Object[]{event, data}, this, changeQuickRedirect, false, 10339, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().log("im_receive_log", event + "  " + data);
        ImPushDispatcher.dispatchEvent(event, JSON.parseObject(data), false);
    }
}
