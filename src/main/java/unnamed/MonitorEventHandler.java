/*
 * Singleton that subscribes to the default EventBus and routes monitoring data. A MessagePayload,
 * carrying either one map or a list of maps, is handed to MonitorChannelManager for sending. A
 * MessageListHolder, which is logged as a failed real-time upload, is split into one ParamsHolder
 * event per map and reposted, but only while MonitorFileManager is enabled. startPeriodicUpload
 * runs a Handler loop that, every 5000 ms, drains MessageUploader's pending messages into a new
 * MessagePayload on the bus. init must run before the handlers receive anything; unregister
 * detaches the subscriber and clears the singleton.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.os.Handler;
import android.os.Message;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Map;

public class MonitorEventHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static MonitorEventHandler instance;
    private Handler handler;

    private MonitorEventHandler() {
    }

    public synchronized static MonitorEventHandler getInstance() {
        // When the patch proxy reports isSupported, its result stands in for the method body; the
        // same guard opens each method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8923, new Class[0], MonitorEventHandler.class);
        if (result.isSupported) {
            return (MonitorEventHandler) result.result;
        }
        if (instance == null) {
            instance = new MonitorEventHandler();
        }
        return instance;
    }

    public synchronized void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The isRegistered check makes repeated init calls harmless, since greenrobot EventBus
        // throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
    }

    public synchronized void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().unregister(instance);
        }
        // Clearing instance makes the next getInstance build a new object, and init must be called
        // again before that object receives events.
        instance = null;
    }

    /**
     * By greenrobot EventBus naming, this runs off the main thread for each posted MessagePayload.
     */
    public void onEventBackgroundThread(MessagePayload payload) {
        if (PatchProxy.proxy(new Object[]{payload}, this, changeQuickRedirect, false, 8926, new Class[]{MessagePayload.class}, Void.TYPE).isSupported) {
            return;
        }

        if (payload == null)
            return;

        // params wins: a payload with both fields sends only params, wrapped in a one-element
        // list; a payload with neither sends nothing.
        if (payload.params != null) {
            ArrayList<Map<String, String>> list = new ArrayList<>();
            list.add(payload.params);
            MonitorChannelManager.getInstance().sendMessage(list);
        } else if (payload.messageList != null) {
            MonitorChannelManager.getInstance().sendMessage(payload.messageList);
        }
    }

    public void onEventBackgroundThread(MessageListHolder messageListHolder) {
        if (PatchProxy.proxy(new Object[]{messageListHolder}, this, changeQuickRedirect, false, 8927, new Class[]{MessageListHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorLog.d("Monitor RealTime Upload Failed");
        if (!MonitorFileManager.getInstance().isEnabled()) {  //文件存储不可用则不再往队列里发数据
            return;
        }

        // Each map becomes its own ParamsHolder, so a list of three maps posts three events; a
        // null or empty list posts nothing.
        if (messageListHolder != null && messageListHolder.list != null && messageListHolder.list.size() > 0) {
            for (Map<String, String> map : messageListHolder.list) {
                EventBus.getDefault().post(new ParamsHolder(map));
            }
        }
    }

    public void startPeriodicUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8928, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Clearing the old Handler's pending what=100 messages before replacing it keeps a second
        // call from leaving two 5-second loops running.
        if (handler != null) {
            handler.removeMessages(100);
        }
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one, such as the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8929, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (msg.what == 100) {
                    // Rescheduling first keeps the 5000 ms cycle going regardless of how long the
                    // drain and post take.
                    sendEmptyMessageDelayed(100, 5000L);
                    // The drained messages are posted as a MessagePayload, the event type that
                    // onEventBackgroundThread(MessagePayload) above receives.
                    EventBus.getDefault().post(new MessagePayload(MessageUploader.getInstance().drainPendingMessages()));
                }
            }
        };
        handler.sendEmptyMessageDelayed(100, 5000L);
    }
}
