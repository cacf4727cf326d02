/*
 * Runs file downloads inside a service that clients control through a binder, and ends its own
 * process once no download is pending. A binder call adds a configuration to the static pending
 * list and posts a start message. The handler saves a record, creates a downloader keyed by path
 * in downloaderMap, and attaches a listener that forwards progress, completion and failure to the
 * callback registered for the same path. On completion or failure the listener removes that
 * callback, record and pending entry; when the list becomes empty it notifies the finish callback
 * and posts a delayed stop. onCreate reposts start messages for records saved by an earlier
 * process.
 */
package com.lorvalix.sdk.filedownload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.Downloader;
import unnamed.ProgressListener;
import unnamed.DownloadRecords;

public class FileDownloadService extends Service {

    /**
     * The guard at the top of each method uses this. Whenever PatchProxy.proxy reports
     * isSupported, the method returns the proxy's result, or simply returns, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * handleMessage tests for the literal 0, so this value must stay 0 for the start branch to
     * match.
     */
    private final int msgStart = 0;

    private final int msgStop = 1;

    /**
     * The handler checks the pending list again when the stop message arrives, so a start queued
     * within these 100 ms keeps the process alive.
     */
    private final long stopDelayMillis = 100;

    /**
     * Static, so restored records and client requests share one list. Entries leave it on
     * completion or failure, and an empty list is what lets the process be killed.
     */
    private static List<DownloadFileConfiguration> pendingConfigs = new ArrayList<>();

    /**
     * Maps a download path to its downloader and is filled only when a start message is handled.
     * The binder's control and status methods look a downloader up here and do nothing, or return
     * false, when the path is absent.
     */
    private static Map<String, Downloader> downloaderMap = new HashMap<>();

    /**
     * A later startDownload for the same path replaces the earlier callback, so only the latest
     * one receives events.
     */
    private Map<String/*DownloadFileConfiguration.downloadPath*/, FileDownloadCallback> callbacks = new HashMap<>();

    /**
     * One slot shared by all clients. Each startDownload overwrites it, so only the most recent
     * caller is told when the pending list empties.
     */
    private ServiceFinishCallback finishCallback = null;

    /**
     * Holds whichever downloader getDownloader created last; per-path lookups go through
     * downloaderMap instead.
     */
    private static Downloader downloader;

    /**
     * Built with the no-argument constructor, so it handles messages on the thread that constructs
     * the service, in the order they were posted.
     */
    private Handler mHandler = new Handler() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8698, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg != null) {
                if (0 == msg.what) {
                    // Start messages come from sendDownloadMessage, which always puts the
                    // configuration in obj.
                    final DownloadFileConfiguration config = (DownloadFileConfiguration) msg.obj;
                    // The record is written before the download begins, so a later onCreate can
                    // restart this download if the process dies.
                    DownloadRecords.saveRecord(FileDownloadService.this, config.getmDownloadPath(), config.getmDownloadUrl(), config.getmIsWifiOnly());
                    final Downloader downloader = getDownloader(FileDownloadService.this, config.getmDownloadUrl(), config.getmDownloadPath());
                    // The listener captures config, so every lookup and removal it performs uses
                    // that configuration's path.
                    downloader.setListener(new ProgressListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(String result) {
                            // The result string is passed straight to onDownloadComplete.
                            String msg = (String) result;
                            onDownloadComplete(msg);
                        }

                        @Override
                        public void onRequestStart() {
                        }

                        @Override
                        public void onProgress(long current, long total) {
                            if (PatchProxy.proxy(new Object[]{current, total}, this, changeQuickRedirect, false, 8699, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The callback is looked up on each event, so one registered after the
                            // download started still gets later progress.
                            FileDownloadCallback callback = callbacks.get(config.getmDownloadPath());
                            if (callback != null) {
                                try {
                                    // Total is passed first, then current. An exception from the
                                    // callback is only logged, and the download continues.
                                    callback.onProgress(total, current);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        public void onDownloadComplete(String msg) {
                            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8700, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FileDownloadCallback callback = callbacks.get(config.getmDownloadPath());
                            try {
                                // A download restored in onCreate may finish before any client
                                // registered a callback for it; it is cleaned up all the same.
                                if (callback != null) {
                                    // Completion reaches the client through the callback's
                                    // onStart, which receives the configuration.
                                    callback.onStart(config);
                                }
                                callbacks.remove(config.getmDownloadPath());
                                DownloadRecords.deleteRecord(FileDownloadService.this, config.getmDownloadPath());
                                pendingConfigs.remove(config);
                                // Only the last pending download to finish triggers the finish
                                // callback and the stop. For example, with two pending, the first
                                // completion leaves one entry and nothing more happens.
                                if (pendingConfigs == null || 0 == pendingConfigs.size()) {
                                    if (finishCallback != null) {
                                        finishCallback.finish();
                                    }
                                    // If finishCallback.finish throws, the catch below skips this
                                    // post, and the process is not stopped from here.
                                    mHandler.sendEmptyMessageDelayed(msgStop, stopDelayMillis);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 8701, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FileDownloadCallback callback = callbacks.get(config.getmDownloadPath());
                            try {
                                if (callback != null) {
                                    // Failure reaches the client through onPause. The record is
                                    // deleted as on completion, so a failed download is not
                                    // restored by the next onCreate.
                                    callback.onPause();
                                }
                                callbacks.remove(config.getmDownloadPath());
                                DownloadRecords.deleteRecord(FileDownloadService.this, config.getmDownloadPath());
                                pendingConfigs.remove(config);
                                if (pendingConfigs == null || 0 == pendingConfigs.size()) {
                                    if (finishCallback != null) {
                                        finishCallback.finish();
                                    }
                                    mHandler.sendEmptyMessageDelayed(msgStop, stopDelayMillis);
                                }
                            } catch (RemoteException e1) {
                                e1.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                    // The downloader is stored only after its listener is set. Until this message
                    // is handled, binder lookups for the path find nothing.
                    downloaderMap.put(config.getmDownloadPath(), downloader);
                } else if (msgStop == msg.what && (null == pendingConfigs || 0 == pendingConfigs.size())) {
                    // No downloads left: end the service process
                    Process.killProcess(Process.myPid());
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder from createBinder, and every one of them works on this
        // service's shared maps and lists.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 8692, new Class[]{Intent.class}, IBinder.class);
        if (proxyResult.isSupported) {
            return (IBinder) proxyResult.result;
        }
        return createBinder();
    }

    // Creates a downloader for each start, with that start's url and path
    private static Downloader getDownloader(Context context, String url, String filename) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url, filename}, null, changeQuickRedirect, true, 8693, new Class[]{Context.class, String.class, String.class}, Downloader.class);
        if (proxyResult.isSupported) {
            return (Downloader) proxyResult.result;
        }
        // A new downloader is created on every start. The put in handleMessage then replaces any
        // earlier downloader stored for the same path.
        downloader = Downloader.create(context, url, filename);
        return downloader;
    }

    private IBinder createBinder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8694, new Class[0], IBinder.class);
        if (proxyResult.isSupported) {
            return (IBinder) proxyResult.result;
        }
        // Each method below acts on the download identified by the configuration's path.
        return new IFileDownloadManager.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void startDownload(DownloadFileConfiguration config, FileDownloadCallback callback, ServiceFinishCallback finishCallback) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{config, callback, finishCallback}, this, changeQuickRedirect, false, 8702, new Class[]{DownloadFileConfiguration.class, FileDownloadCallback.class, ServiceFinishCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only registers the path's callback and replaces the shared finish callback. It
                // neither queues nor starts a download, and a null config throws here.
                callbacks.put(config.getmDownloadPath(), callback);
                FileDownloadService.this.finishCallback = finishCallback;
            }

            @Override
            public void pauseDownload(DownloadFileConfiguration config) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 8703, new Class[]{DownloadFileConfiguration.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This is the call that queues work. A configuration matching a pending one in
                // url, path and wifi flag is ignored; any other is added to the pending list and a
                // start message is posted.
                if (isDuplicate(config)) {
                    return;
                }
                pendingConfigs.add(config);
                sendDownloadMessage(config);
            }

            @Override
            public void cancelDownload(DownloadFileConfiguration config) throws RemoteException {}

            @Override
            public void resumeDownload(DownloadFileConfiguration config) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 8704, new Class[]{DownloadFileConfiguration.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null config, a null path or a path whose start message has not been handled
                // is ignored.
                if (null == downloaderMap || config == null || config.getmDownloadPath() == null || null == downloaderMap.get(config.getmDownloadPath())) {
                    return;
                }
                Downloader download = downloaderMap.get(config.getmDownloadPath());
                // Calls pause on the downloader found for the path.
                download.pause();
            }

            @Override
            public void deleteDownload(DownloadFileConfiguration config) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 8705, new Class[]{DownloadFileConfiguration.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null == downloaderMap || config == null || config.getmDownloadPath() == null || null == downloaderMap.get(config.getmDownloadPath())) {
                    return;
                }
                Downloader download = downloaderMap.get(config.getmDownloadPath());
                // Uses the same guard as the method above, then calls resume on the downloader
                // found for the path.
                download.resume();
            }

            @Override
            public boolean isDownloading(DownloadFileConfiguration config) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 8706, new Class[]{DownloadFileConfiguration.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                if (null == downloaderMap || config == null || config.getmDownloadPath() == null || null == downloaderMap.get(config.getmDownloadPath())) {
                    return false;
                }
                // Returns the downloader's isRunning result. When no downloader exists for the
                // path, the guard above returns false.
                return downloaderMap.get(config.getmDownloadPath()).isRunning();
            }

            @Override
            public boolean isCompleted(DownloadFileConfiguration config) throws RemoteException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 8707, new Class[]{DownloadFileConfiguration.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                if (null == downloaderMap || config == null || config.getmDownloadPath() == null || null == downloaderMap.get(config.getmDownloadPath())) {
                    return false;
                }
                // Calls reload on the downloader and returns true whenever one exists for the
                // path; otherwise the guard returns false.
                downloaderMap.get(config.getmDownloadPath()).reload();
                return true;
            }
        };
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restore saved downloads and restart them
        if (!DownloadRecords.isEmpty(this)) {
            // loadRecords fills the static pending list, so restored downloads count toward the
            // empty check that stops the process.
            DownloadRecords.loadRecords(this, pendingConfigs);
            Iterator<DownloadFileConfiguration> it = pendingConfigs.iterator();
            while (it.hasNext()) {
                // The handler runs on this same thread, so these start messages are handled only
                // after onCreate returns.
                sendDownloadMessage(it.next());
            }
        }
        super.onCreate();
    }

    private void sendDownloadMessage(DownloadFileConfiguration config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 8696, new Class[]{DownloadFileConfiguration.class}, Void.TYPE).isSupported) {
            return;
        }
        Message msg = new Message();
        // msgStart selects the start branch in handleMessage.
        msg.what = msgStart;
        msg.obj = config;
        mHandler.sendMessage(msg);
    }

    private boolean isDuplicate(DownloadFileConfiguration config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 8697, new Class[]{DownloadFileConfiguration.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (config == null) {
            // A null config is never treated as a duplicate.
            return false;
        }
        Iterator<DownloadFileConfiguration> iterator = pendingConfigs.iterator();
        while (iterator.hasNext()) {
            DownloadFileConfiguration item = iterator.next();
            // All three fields must be equal. For example, with (url A, path P, wifi true)
            // pending, a request for (A, P, false) is not a duplicate and is queued.
            if (item.getmDownloadUrl().equals(config.getmDownloadUrl())
                    && item.getmDownloadPath().equals(config.getmDownloadPath())
                    && item.getmIsWifiOnly().equals(config.getmIsWifiOnly())) {
                return true;
            }
        }
        return false;
    }
}
