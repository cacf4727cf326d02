/*
 * Wraps the CMonitorChannel singleton in a lazily created singleton that both starts the
 * connection and receives the channel's notifications. connect goes through doConnect, which
 * records the host and port and then initializes the channel with this object as its
 * CMonitorNettyNotify callback. The channel then calls back into the override methods below.
 * Connection callbacks go to one optional ConnectionListener. File results and failed message
 * batches are posted to the default EventBus, where MonitorUploadScheduler and other subscribers
 * pick them up. Methods that call PatchProxy.proxy first return the patched result when it is
 * supported and skip their own body.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.monitorSDK.CMonitorChannel;
import com.lorvalix.monitorSDK.CMonitorNettyNotify;
import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonitorChannelManager implements CMonitorNettyNotify {
    /**
     * Created once by getInstance and passed to the channel in doConnect as its notify target;
     * package-private, so code in the same package can read it.
     */
    static MonitorChannelManager instance;
    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single receiver for channelConnected, channelClosed and exceptionCaught; while it is null,
     * those callbacks reach no one.
     */
    private ConnectionListener listener = null;
    /**
     * Last host and port given to doConnect, with the host at index 0 and the port at index 1;
     * both are empty until the first connect.
     */
    private String[] address = {"", ""};

    private MonitorChannelManager() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized MonitorChannelManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8895, new Class[0], MonitorChannelManager.class);
        if (proxyResult.isSupported) {
            return (MonitorChannelManager) proxyResult.result;
        }
        if (instance == null) {
            instance = new MonitorChannelManager();
        }
        return instance;
    }

    public void connect(String host, String port) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, port}, this, changeQuickRedirect, false, 8896, new Class[]{String.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        doConnect(host, port);
    }

    /**
     * Stores the address before init, so getAddress shows the attempted endpoint even when init
     * throws.
     */
    public void doConnect(final String host, final String port) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, port}, this, changeQuickRedirect, false, 8897, new Class[]{String.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // An empty host or port only logs a warning; the attempt still goes ahead, and an empty
        // port then fails inside Integer.valueOf.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port)) {
            MonitorLog.warn("Monitor host is wrong!!!");
        }

        try {
            MonitorLog.debug("Monitor connect to: " + host + ":" + port);
            address[0] = host;
            address[1] = port;
            // Integer.valueOf throws NumberFormatException for a non-numeric or null port such as
            // "80a", and the catch below logs it instead of letting it propagate. Passing instance
            // makes this manager the channel's callback target.
            CMonitorChannel.getIntance().init(instance, AnalyticsCore.getInstance().getUid(), host, Integer.valueOf(port), MonitorLog.isDebugEnabled(), AnalyticsCore.getContext());
        } catch (Exception e) {
            MonitorLog.error("Monitor connect excepion", e);
        }
    }

    public void disconnect() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8898, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Destroys only the channel; address and listener stay as they were, so getAddress still
        // reports the last endpoint.
        CMonitorChannel.getIntance().destroy();
    }

    public void setListener(ConnectionListener ml) {
        listener = ml;
    }

    public void sendMessage(List<Map<String, String>> messageList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageList}, this, changeQuickRedirect, false, 8899, new Class[]{List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // A null list is ignored, but an empty list is still logged and handed to the channel.
        if (messageList == null) {
            return;
        }
        MonitorLog.debug("Monitor RealTimeUploadMessage, list size:" + messageList.size());
        CMonitorChannel.getIntance().sendMessage(messageList);
    }

    public void sendFiles(ArrayList<String> files) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{files}, this, changeQuickRedirect, false, 8900, new Class[]{ArrayList.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (files == null) {
            return;
        }
        if (files.size() == 0) {
            return;
        }
        // The files are copied into a new list, so the channel receives a list separate from the
        // caller's; each file also logs the current connection state.
        ArrayList<String> fileList = new ArrayList<String>();
        for (String file : files) {
            MonitorLog.debug("Monitor is connected: " + CMonitorChannel.getIntance().isConnected() + "sendFile:" + file);
            fileList.add(file);
        }
        CMonitorChannel.getIntance().sendFileMessage(fileList);
    }


    /**
     * Returns the field itself, so callers see later doConnect updates, and writing into the array
     * changes the stored address.
     */
    public String[] getAddress() {
        return address;
    }

    /**
     * Asks the channel on each call; no connection state is cached in this class.
     */
    public boolean isConnected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8901, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return CMonitorChannel.getIntance().isConnected();
    }

    @Override
    public void sendFileSuccess(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 8902, new Class[]{String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        MonitorLog.debug("Monitor sendFile success:" + filePath);
        // The posted FileResult is consumed by MonitorUploadScheduler.onEventBackgroundThread,
        // which deletes the file on success.
        EventBus.getDefault().post(new FileResult(true, filePath));
    }

    @Override
    public void sendFileFail(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 8903, new Class[]{String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        MonitorLog.debug("Monitor sendFile fail:" + filePath);
        // A false FileResult makes the scheduler update the file's state with code 2 instead of
        // deleting it.
        EventBus.getDefault().post(new FileResult(false, filePath));
    }

    /**
     * Does nothing; only failed batches are reposted, through sendMsgFail.
     */
    @Override
    public void sendMsgSuccess() {

    }

    @Override
    public void sendMsgFail(List<Map<String, String>> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8904, new Class[]{List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Null or empty failure lists post nothing; otherwise the whole batch is wrapped in a
        // MessageListHolder for EventBus subscribers.
        if (list == null || list.size() == 0) {
            return;
        }
        MonitorLog.debug("Monitor sendMsgFail list size: " + list.size());
        EventBus.getDefault().post(new MessageListHolder(list));
    }

    @Override
    public void channelConnected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8905, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The listener is notified before the debug log; without a listener, only the log line is
        // written.
        if (listener != null) {
            listener.channelConnected();
        }
        MonitorLog.debug("Monitor Connection channelConnected");
    }

    @Override
    public void channelClosed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8906, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (listener != null) {
            listener.channelClosed();
        }
    }

    @Override
    public void exceptionCaught(NettyException exception) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 8907, new Class[]{NettyException.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The exception is forwarded unchanged and nothing is logged here, so with no listener it
        // goes unreported.
        if (listener != null) {
            listener.exceptionCaught(exception);
        }

    }

    /**
     * Heartbeats and incoming requests or responses are ignored by this manager.
     */
    @Override
    public void heartBeatResponseReceived(MessageDTO message) {

    }

    @Override
    public void messageRequestReceived(MessageDTO message) {

    }

    @Override
    public void messageResponseReceived(MessageDTO message) {

    }

}
