/*
 * Receives monitoring events from the default EventBus and hands each one to the matching
 * component. The handlers use greenrobot EventBus's onEventBackgroundThread naming, so they never
 * run on the main thread. Queued messages go to MessageUploader, flush triggers start periodic
 * upload, and a background event causes a full pause. A device-info request is turned into a
 * device map and posted back as a ParamsHolder, which this same subscriber then forwards to the
 * uploader. init registers the singleton, and unregister discards it so that getInstance builds a
 * new one.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class MonitorEventSubscriber {

    /**
     * register and unregister both act on this field rather than on this, so the registered object
     * is always the current singleton.
     */
    private static MonitorEventSubscriber instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    private MonitorEventSubscriber() {
    }

    public static synchronized MonitorEventSubscriber getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8824, new Class[0], MonitorEventSubscriber.class);
        if (result.isSupported) {
            return (MonitorEventSubscriber) result.result;
        }
        if (instance == null) {
            instance = new MonitorEventSubscriber();
        }
        return instance;
    }

    /**
     * Called from AnalyticsCore.init2 and from resume after a teardown.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        register();
    }

    /**
     * Static: removes the current singleton from the bus if it is registered, then drops it.
     * AnalyticsCore.unregisterAll calls getInstance first, so the field is set when this runs.
     */
    public static void unregister() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().unregister(instance);
        }
        instance = null;
    }

    /**
     * The isRegistered check makes repeated init calls harmless; registering the same subscriber
     * twice would make EventBus throw.
     */
    public void register() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
    }


    /**
     * Every normal-priority event from AnalyticsCore ends up here, and only its params map is
     * passed on to MessageUploader.
     */
    public void onEventBackgroundThread(ParamsHolder messageMsgHolder) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{messageMsgHolder}, this, patchRedirect, false, 8828, new Class[]{ParamsHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (messageMsgHolder != null) {
            MessageUploader.getInstance().addMessage(messageMsgHolder.params);
        }
    }


    public void onEventBackgroundThread(FlushTrigger flushTrigger) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{flushTrigger}, this, patchRedirect, false, 8829, new Class[]{FlushTrigger.class}, Void.TYPE).isSupported) {
            return;
        }
        if (flushTrigger != null) {
            MonitorEventHandler.getInstance().startPeriodicUpload();
        }
    }


    /**
     * Goes through AnalyticsFacade.pause(true), so this subscriber unregisters itself from within
     * its own event delivery; the next resume registers a new instance.
     */
    public void onEventBackgroundThread(BackgroundEvent backgroundEvent) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{backgroundEvent}, this, patchRedirect, false, 8830, new Class[]{BackgroundEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (backgroundEvent != null) {
            AnalyticsFacade.pause(true);
        }
    }


    public void onEventBackgroundThread(DeviceInfoReportEvent deviceInfoRequest) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{deviceInfoRequest}, this, patchRedirect, false, 8831, new Class[]{DeviceInfoReportEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (deviceInfoRequest != null) {
            // Returns quietly before init2 has stored a context.
            if (AnalyticsCore.getContext() == null) {
                return;
            }
            WindowManager windowManager = (WindowManager) AnalyticsCore.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // For a 1080 by 1920 display this gives "(w = 1080, h = 1920)".
            String resolution = String.format("(w = %d, h = %d)", Integer.valueOf(width), Integer.valueOf(height));
            String deviceId = AnalyticsCore.getInstance().getDeviceId();
            String rootStatus = RootChecker.isRooted() ? "ROOT" : "NORMAL";
            JSONObject ipObject = new JSONObject();
            try {
                // Wrapped as a one-key JSON object whose string form becomes the detail field.
                ipObject.put("ip", AnalyticsCore.getInstance().getIp());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String detail = ipObject.toString();
            // Reposted as a ParamsHolder rather than uploaded directly, so it reaches
            // MessageUploader through the handler above.
            EventBus.getDefault().post(new ParamsHolder(MonitorMessageFactory.createDeviceMap(Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, deviceId, rootStatus, resolution, detail)));
        }
    }
}
