/*
 * Drives periodic uploads of monitor files through MonitorChannelManager, using an Android Handler
 * and EventBus events. init registers the singleton as a subscriber and starts a 30-second loop in
 * which each tick posts LogLevelConfig. This class handles that event asynchronously by flushing
 * pending files and sending the current uploading list. A PauseMessage starts a final phase: it
 * waits until no files are uploading, sets isLastUpload and triggers one more round. FileResult
 * events delete or mark each file, and once nothing is left uploading, a BackgroundEvent ends the
 * final phase.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import android.os.Handler;
import android.os.Message;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class MonitorUploadScheduler {
    /**
     * Lazily created; unregister clears it, so the next getInstance builds a fresh scheduler with
     * a new handler.
     */
    private static MonitorUploadScheduler instance;
    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only during the final phase: from the moment a what 2 message finds no uploading files
     * until resetLastUpload or init clears it.
     */
    private boolean isLastUpload = false;

    private MonitorUploadScheduler() {

    }

    public static synchronized MonitorUploadScheduler getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8886, new Class[0], MonitorUploadScheduler.class);
        if (proxyResult.isSupported) {
            return (MonitorUploadScheduler) proxyResult.result;
        }
        if (instance == null) {
            instance = new MonitorUploadScheduler();
        }
        return instance;
    }

    public synchronized void init() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8887, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        isLastUpload = false;
        // Registration is checked first because EventBus rejects registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }

        // Pending ticks are removed before scheduling, so repeated init calls keep a single
        // periodic loop. Otherwise there would be two loops, each rescheduling itself.
        cancelMessages();
        Logger.i("=====delayHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_UPLOAD_FILE, UPLOAD_FILE_INTERVAL)");
        delayHandler.sendEmptyMessageDelayed(1, 30000L);
    }

    public synchronized void unregister() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8888, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().unregister(instance);
        }

        cancelMessages();
        // The old object's handler has no queued messages after this. A later getInstance creates
        // a new scheduler that is neither registered nor looping until init runs again.
        instance = null;
    }

    /**
     * Delivered on an EventBus async thread. If files are already uploading, the round is skipped;
     * otherwise pending files are flushed and the uploading list is sent. If there is nothing to
     * send during the final phase, BackgroundEvent is posted at once instead of waiting for a
     * FileResult.
     */
    public void onEventAsync(LogLevelConfig event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8889, new Class[]{LogLevelConfig.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (event != null) {
            Logger.d("Monitor MonitorUploadEvent receive");

            if (MonitorFileManager.getInstance().hasUploadingFiles()) {
                Logger.d("Monitor is uploading now, can not restart it.");
                return;
            }
            MonitorFileManager.getInstance().flushPending();

            if (MonitorFileManager.getInstance().getUploadingFiles().size() > 0) {
                Logger.d("Monitor MonitorUploadEvent receive, send Files:"
                        + MonitorFileManager.getInstance().getUploadingFiles().size());
                MonitorChannelManager.getInstance().sendFiles(
                        MonitorFileManager.getInstance().getUploadingFiles());
            } else if (isLastUpload) {
                EventBus.getDefault().post(new BackgroundEvent());
            }
        }

    }

    // what == 1: periodic upload; what == 2: final upload once pending files are done
    private Handler delayHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // The no-argument Handler runs messages on the Looper of the thread that first calls
        // getInstance.
        @Override
        public void handleMessage(Message msg) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8894, new Class[]{Message.class}, void.class);
            if (proxyResult.isSupported) {
                return;
            }
            Logger.d("Monitor receive msg: " + msg.what);
            switch (msg.what) {
                case 1:
                    // The next tick is queued before posting, so the loop keeps a 30000 ms cadence
                    // until cancelMessages removes what 1.
                    sendEmptyMessageDelayed(1, 30000L);
                    EventBus.getDefault().post(new LogLevelConfig());
                    break;
                case 2:
                    Logger.d("Monitor MESSAGE_WHAT_LAST_UPLOAD");
                    // While files are still uploading, this check repeats every 10000 ms; the
                    // final round begins only when none remain.
                    if (MonitorFileManager.getInstance().hasUploadingFiles()) {
                        this.sendEmptyMessageDelayed(2, 10000L);
                    } else {
                        Logger.d("Monitor isLastUpload true send event");
                        isLastUpload = true;
                        EventBus.getDefault().post(new LogLevelConfig());
                    }
                    break;
            }
        }
    };

    private void cancelMessages() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8890, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        delayHandler.removeMessages(1);
        delayHandler.removeMessages(2);

    }

    /**
     * Delivered on the main thread; schedules the first final-phase check 10000 ms later, while
     * the periodic what 1 loop keeps running alongside it.
     */
    public void onEventMainThread(PauseMessage event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8891, new Class[]{PauseMessage.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (event != null) {
            Logger.i("=====delayHandler.sendEmptyMessageDelayed");
            delayHandler.sendEmptyMessageDelayed(2, 10000L);
        }
    }

    /**
     * Leaves the final phase by dropping any pending what 2 check and clearing the flag; the
     * periodic loop is left untouched.
     */
    public synchronized void resetLastUpload() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8892, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        delayHandler.removeMessages(2);
        isLastUpload = false;
    }

    /**
     * Delivered on an EventBus background thread after MonitorChannelManager reports on a file.
     * Success deletes the file, failure updates its state with code 2, and each outcome records an
     * urgent analytics event.
     */
    public void onEventBackgroundThread(FileResult event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8893, new Class[]{FileResult.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (event != null) {
            Logger.d("Monitor SendFileCallBackEvent :" + event.isSuccess + "  " + event.filePath);
            if (event.isSuccess) {
                MonitorFileManager.getInstance().deleteFile(event.filePath);
                AnalyticsFacade.addUrgentEvent("file_upload_success", "");
            } else {
                MonitorFileManager.getInstance().updateFileState(2, event.filePath);
                AnalyticsFacade.addUrgentEvent("file_upload_fail", "");
            }

            // Outside the final phase nothing more happens. Inside it, BackgroundEvent is posted
            // only once no uploading files remain.
            if (!isLastUpload) {
                return;
            }

            if (MonitorFileManager.getInstance().hasUploadingFiles()) {
                return;
            }

            EventBus.getDefault().post(new BackgroundEvent());
        }
    }
}
