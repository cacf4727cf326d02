/*
 * Runs the monitoring pipeline's lifecycle and turns app calls into events posted on the default
 * EventBus. init2 stores the context and identity provider, starts the channel, subscriber, file,
 * scheduler and handler components, and moves MonitorState from 1 to 2. pause sets 3, and a
 * scheduled pause tears the components down to 4, from which resume rebuilds them. The add, log
 * and page methods build maps with MonitorMessageFactory and post them wrapped in ParamsHolder or
 * MessagePayload for subscribers such as MonitorEventSubscriber. Most methods first offer the call
 * to PatchProxy and return the proxy's result when it reports isSupported.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.Map;

public class AnalyticsCore {

    private static AnalyticsCore instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by init2, so getContext returns null before start; MonitorEventSubscriber checks
     * for that before reading display metrics.
     */
    private Context context;

    /**
     * Null until init2 runs; while it is unset, the identity getters log a warning and fall back
     * to an empty string, or to null for the location.
     */
    private UserInfoProvider userInfoProvider = null;

    /**
     * Returned as is by getIp, which MonitorEventSubscriber writes under the "ip" key of the
     * device report.
     */
    private String ip = "";

    public AnalyticsCore() {
    }

    /**
     * Lazily created under the class lock. This instance is never cleared, unlike the one in
     * MonitorEventSubscriber.
     */
    public static synchronized AnalyticsCore getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8802, new Class[0],
                AnalyticsCore.class);
        if (result.isSupported) {
            return (AnalyticsCore) result.result;
        }
        if (instance == null) {
            instance = new AnalyticsCore();
        }
        return instance;
    }

    /**
     * Full start-up, reached through AnalyticsFacade.start. The strings are not checked here:
     * hubUrl and clientId go to MonitorChannelManager.connect, while deviceId, userType, channel
     * and appVersion go to MonitorMessageFactory for later event maps. A second call reruns every
     * step on the same singleton.
     */
    void init2(Context context, UserInfoProvider userInfoProvider, String userType, String channel, String appVersion, String deviceId, String hubUrl, String clientId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, userInfoProvider, userType, channel, appVersion, deviceId, hubUrl, clientId}, this, patchRedirect, false, 8803, new Class[]{
                        Context.class, UserInfoProvider.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        // Stored before any component starts, so getContext and the provider-backed getters
        // already work for anything those components trigger, including the background device
        // report.
        this.context = context;
        this.userInfoProvider = userInfoProvider;
        // State 1 covers the set-up and state 2 is set only after every component has started, so
        // a resume arriving midway sees neither 3 nor 4 and does nothing.
        MonitorState.setState(1);
        MonitorPreferences.init(context);
        MonitorEventIdGenerator.init();
        // resume later reads this pair back from getAddress to reconnect after a teardown.
        MonitorChannelManager.getInstance().connect(hubUrl, clientId);
        MonitorEventSubscriber.getInstance().init();
        MonitorFileManager.getInstance().init();
        MonitorUploadScheduler.getInstance().init();
        MonitorEventHandler.getInstance().init();
        MonitorMessageFactory.setDeviceId(deviceId);
        MonitorMessageFactory.setUserType(userType);
        MonitorMessageFactory.setChannel(channel);
        MonitorMessageFactory.setAppVersion(appVersion);
        MonitorState.setState(2);
        reportDeviceInfo();
    }

    /**
     * 根据当前状态恢复：3 为已暂停，4 为已注销
     */
    synchronized void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // There is no default case, so any state other than 3 or 4 leaves everything as it is; for
        // example, a second resume in a row sees 2 and returns.
        switch (MonitorState.getState()) {
            case 3:
                // Nothing was unregistered in state 3, so restarting only resets the scheduler's
                // last-upload mark and sets state 2 again.
                MonitorUploadScheduler.getInstance().resetLastUpload();
                MonitorState.setState(2);
                break;
            case 4:
                // Passes through state 1 while rebuilding, as init2 does. The cached address is
                // reused only when it has exactly two entries, read as hub URL then client id;
                // otherwise the channel stays disconnected but the other components are still
                // restarted.
                MonitorState.setState(1);
                String[] address = MonitorChannelManager.getInstance().getAddress();
                if (address != null && address.length == 2) {
                    String hubUrl = address[0];
                    String clientId = address[1];
                    MonitorChannelManager.getInstance().connect(hubUrl, clientId);
                }
                // unregisterAll cleared the subscriber singleton, so this builds and registers a
                // new one.
                MonitorEventSubscriber.getInstance().init();
                MonitorUploadScheduler.getInstance().init();
                MonitorEventHandler.getInstance().init();
                MonitorState.setState(2);
                break;
        }
    }

    /**
     * 进入暂停状态：立即注销各个事件处理类，或发送暂停事件
     */
    void pause(boolean isScheduledUpload) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Byte(isScheduledUpload ? (byte) 1 : 0)}, this, patchRedirect, false, 8805, new Class[]{Boolean.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Set before either branch, so unregisterAll's state check passes and resume can tell a
        // paused pipeline from a torn-down one.
        MonitorState.setState(3);
        // true, the path MonitorEventSubscriber takes on a BackgroundEvent, tears everything down
        // right away and ends in state 4; false only announces the pause on the bus and stays in
        // state 3.
        if (isScheduledUpload) {
            unregisterAll();
        } else {
            EventBus.getDefault().post(new PauseMessage());
        }
    }

    /**
     * The state check makes this a no-op unless the pipeline is still paused. It is synchronized
     * on the singleton like resume, so a teardown and a resume cannot interleave.
     */
    private synchronized void unregisterAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (MonitorState.getState() == 3) {
            // Creates the subscriber if it does not exist yet, so the static unregister below
            // works on a real instance rather than on the null field.
            MonitorEventSubscriber.getInstance();
            // This also clears MonitorEventSubscriber's instance, so the next getInstance builds a
            // fresh subscriber.
            MonitorEventSubscriber.unregister();
            MonitorUploadScheduler.getInstance().unregister();
            MonitorEventHandler.getInstance().unregister();
            MonitorChannelManager.getInstance().disconnect();
            MonitorState.setState(4);
        }
    }

    static void addListener(ConnectionListener listener) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{listener}, null, patchRedirect, true, 8807, new Class[]{ConnectionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorChannelManager.getInstance().setListener(listener);
    }

    /**
     * Both values go straight to MonitorChannelManager.doConnect; unlike setCityId, nothing is
     * passed to MonitorMessageFactory here.
     */
    static void setUserProperty(String userType, String cityName) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{userType, cityName}, null, patchRedirect, true, 8808, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorChannelManager.getInstance().doConnect(userType, cityName);
    }


    /**
     * Reads the provider given to init2; before that, it logs a warning and returns an empty
     * string.
     */
    public String getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8809, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (userInfoProvider == null) {
            MonitorLog.warn("no UidInterface");
            return "";
        }
        return userInfoProvider.getUid();
    }


    public String getIp() {
        return this.ip;
    }

    public static void setCityId(String cityId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{cityId}, null, patchRedirect, true, 8810, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorMessageFactory.setCityId(cityId);
    }

    /**
     * Same fallback as getUid, but returns the provider's user id rather than its uid.
     */
    public String getUserID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8811, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (userInfoProvider == null) {
            MonitorLog.warn("no UidInterface");
            return "";
        }
        return userInfoProvider.getUserId();
    }

    /**
     * Unlike the string getters, the fallback here is null, so callers must check the array before
     * indexing it.
     */
    public Double[] getLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8812, new Class[0], Double[].class);
        if (result.isSupported) {
            return (Double[]) result.result;
        }
        if (userInfoProvider == null) {
            MonitorLog.warn("no UidInterface");
            return null;
        }
        return userInfoProvider.getLocation();
    }

    /**
     * MonitorEventSubscriber puts this value in the device report; it comes from the provider, not
     * from the deviceId string passed to init2.
     */
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8813, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (userInfoProvider == null) {
            MonitorLog.warn("no UidInterface");
            return "";
        }
        return userInfoProvider.getDeviceId();
    }

    /**
     * Static access to the context that init2 stored on the singleton; null until then.
     */
    public static Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8814, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        return getInstance().context;
    }

    static void addMessage(boolean isHighPriority, String eventType, Object remark, String pageName, String pageInfo, String eventId) {
        String remarkStr;
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Byte(isHighPriority ? (byte) 1 : 0), eventType, remark, pageName, pageInfo, eventId}, null, patchRedirect, true, 8815, new Class[]{Boolean.TYPE, String.class, Object.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a String or a Map survives: a String is kept as is, a Map goes through
        // MonitorUtils.mapToJson, and anything else, including null, becomes an empty string. For
        // example, remark = 5 is sent as "", while a Map remark is sent as that map's JSON.
        remarkStr = (remark == null || !(remark instanceof String)) ? (remark == null || !(remark instanceof Map)) ? "" : MonitorUtils.mapToJson((Map) remark) : (String) remark;
        // A null or empty eventId is replaced by a generated one, which is what the
        // AnalyticsFacade shortcuts passing "" rely on.
        if (TextUtils.isEmpty(eventId)) {
            eventId = MonitorEventIdGenerator.nextEventId();
        }
        // Normal priority posts a ParamsHolder, which MonitorEventSubscriber forwards to
        // MessageUploader. High priority posts a MessagePayload instead.
        if (!isHighPriority) {
            EventBus.getDefault().post(new ParamsHolder(MonitorMessageFactory.createEventMap(eventId, MonitorUtils.getTopActivityName(), pageName, eventType, remarkStr, pageInfo)));
        } else {
            EventBus.getDefault().post(new MessagePayload(MonitorMessageFactory.createEventMap(eventId, MonitorUtils.getTopActivityName(), pageName, eventType, remarkStr, pageInfo)));
        }
        MonitorLog.debug("Monitor add Message eventId:" + eventId + "  eventCode:" + eventType);
    }

    /**
     * Always posted at normal priority. The page is named by the context's runtime class name, so
     * an instance of app.MainActivity gives "app.MainActivity", next to the top activity from
     * MonitorUtils. activity must not be null, because getClass is called on it.
     */
    static void onPageEvent(Context activity, String type) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{activity, type}, null, patchRedirect, true, 8817, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String fullName = activity.getClass().getName();
        EventBus.getDefault().post(new ParamsHolder(MonitorMessageFactory.createRouteMapWithoutRemark(MonitorEventIdGenerator.nextEventId(), MonitorUtils.getTopActivityName(), fullName, "", type)));
    }


    static void addException(boolean isHighPriority, String exceptionCode, Throwable throwable, String remark, Object causeRemark, String eventId) {
        String causeRemarkStr;
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Byte(isHighPriority ? (byte) 1 : 0), exceptionCode, throwable, remark, causeRemark, eventId}, null, patchRedirect, true, 8818, new Class[]{Boolean.TYPE, String.class, Throwable.class, String.class, Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty remark, not the eventId argument, receives the generated id. That value is
        // passed first to createExceptionMap and is logged under the eventId label, while eventId
        // goes last unchanged.
        if (TextUtils.isEmpty(remark)) {
            remark = MonitorEventIdGenerator.nextEventId();
        }
        // Same String, Map or other conversion as in addMessage; instanceof is false for null, so
        // a null causeRemark gives an empty string.
        causeRemarkStr = causeRemark instanceof String ? (String) causeRemark : causeRemark instanceof Map ? MonitorUtils.mapToJson((Map) causeRemark) : "";
        if (!isHighPriority) {
            EventBus.getDefault().post(new ParamsHolder(MonitorMessageFactory.createExceptionMap(remark, MonitorUtils.getTopActivityName(), exceptionCode, throwable, causeRemarkStr, eventId)));
        } else {
            EventBus.getDefault().post(new MessagePayload(MonitorMessageFactory.createExceptionMap(remark, MonitorUtils.getTopActivityName(), exceptionCode, throwable, causeRemarkStr, eventId)));
        }
        MonitorLog.debug("Monitor add Exception eventId:" + remark + "  exceptionCode:" + exceptionCode + "   remark:" + causeRemark);
    }


    static void addCustomEvent(String eventCode, String hostIp, String url, String result) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{eventCode, hostIp, url, result}, null, patchRedirect, true, 8819, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().post(new ParamsHolder(MonitorMessageFactory.createDnsMap(eventCode, hostIp, url, result)));
    }


    static void log(String key, String content) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{key, content}, null, patchRedirect, true, 8820, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().post(new ParamsHolder(MonitorMessageFactory.createLogMap(key, content)));
    }


    /**
     * Only init2 calls this, so resume does not repeat the device report.
     */
    private void reportDeviceInfo() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Handled asynchronously by MonitorEventSubscriber, which init2 registers beforehand.
        EventBus.getDefault().post(new DeviceInfoReportEvent());
    }


    /**
     * Returns whatever MonitorChannelManager.getAddress holds; resume reads a two-element result
     * as hub URL then client id.
     */
    public static String[] getCachedIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8823, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return MonitorChannelManager.getInstance().getAddress();
    }
}
