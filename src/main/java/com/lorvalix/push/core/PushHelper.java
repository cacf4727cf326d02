/*
 * Starts, stops and tunes up to two push connections, a core CoreEngine and a secondary one, from
 * a process-wide singleton. startPushEngine queues a background task on a single worker thread.
 * That task looks up the server's port lists through PushInfoManager, retrying and caching the
 * result, then replaces and connects one engine for each non-empty list. stopPushEngine closes
 * both engines and raises stopFlag, which the task checks between its steps and then abandons its
 * work. The instance monitor serialises start, stop and the engine swap. A separate BLOCK lock
 * guards the starting flag, which refuses a second start while a lookup is still pending. The
 * shared MessageListener is given to each new engine and also receives lookup failures.
 */
package com.lorvalix.push.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.push.biz.PushInfoManager;
import com.lorvalix.push.exception.CNetException;
import com.lorvalix.push.utils.CLog;
import com.lorvalix.push.vo.NetInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class PushHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static PushHelper pushHelper;
    private String serverHost;
    private String deviceId;
    private String appName;
    private String appVersion;

    protected CoreEngine coreEngine;
    protected CoreEngine secondCoreEngine;

    /**
     * Set true when a task is queued; cleared in the task's finally block or by stopPushEngine,
     * and always under BLOCK.
     */
    private boolean starting = false;
    private Object BLOCK = new Object();
    private Context context;
    /**
     * Set by stopPushEngine and reset by startPushEngine. Both the retry loop and the task read it
     * to stop early.
     */
    private boolean stopFlag = false;
    /**
     * Port info from the last lookup that succeeded, reused until one of its port lists reports
     * that it needs a reload.
     */
    private NetInfo local_netInfo = null;
    private MessageListener mMessageListener;

    /**
     * Body of the background start task. It runs on singleThread, so queued starts execute one
     * after another.
     */
    private Runnable runnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8299, new Class[0], Void.TYPE).isSupported) {
                NetInfo netInfo = null;
                try {
                    netInfo = getNetPortInfo();

                    if (netInfo != null) {
                        // Waits two seconds before taking the lock. A stopPushEngine call during
                        // the lookup or this pause sets stopFlag, and the check below then skips
                        // building any engine.
                        TimeUnit.SECONDS.sleep(2);
                        synchronized (PushHelper.this) {
                        if (stopFlag) {
                            return;
                        }
                        if (netInfo.getPortList() != null && !netInfo.getPortList().isEmpty()) {
                            // Closes the previous engine before replacing it, so only one
                            // connection per list stays open.
                            if (coreEngine != null) coreEngine.close();
                            coreEngine = new CoreEngine(context, netInfo.getPortList(), deviceId, appName, appVersion);
                            coreEngine.setMessageListener(mMessageListener);
                            coreEngine.connect();
                        }

                        if (netInfo.getSecondaryPortList() != null && !netInfo.getSecondaryPortList().isEmpty()) {
                            if (secondCoreEngine != null) secondCoreEngine.close();
                            secondCoreEngine = new CoreEngine(context, netInfo.getSecondaryPortList(), deviceId, appName, appVersion);
                            secondCoreEngine.setMessageListener(mMessageListener);
                            secondCoreEngine.connect();
                        }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Clears starting whether the lookup succeeded or threw, so that a later
                    // startPushEngine can queue a new task.
                    synchronized (BLOCK) {
                        starting = false;
                    }
                    if (stopFlag) {
                        return;
                    }

                    if (netInfo != null) {
                        CLog.debug("PushHelper.startPushEngine  is started.");
                    } else {
                        // netInfo is still null here when every lookup attempt failed, so the
                        // listener receives a CNetException. A stop skips this report through the
                        // return above.
                        if (null != mMessageListener) {
                            mMessageListener.onNetException(new CNetException("服务器异常，PushHelper#getNetPortInfo 请求失败"));
                        }
                    }
                }
            }
        }
    };

    private PushHelper() {

    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their arguments.
     * It stores the application context taken from the passed context.
     */
    public static synchronized PushHelper init(Context context, String serverHost,
                                               String deviceId, String appName,
                                               String appVersion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, serverHost, deviceId, appName, appVersion}, null, changeQuickRedirect, true, 8292, new Class[]{Context.class, String.class, String.class, String.class, String.class}, PushHelper.class);
        if (result.isSupported) {
            return (PushHelper) result.result;
        } else {
            if (pushHelper == null) {
                pushHelper = new PushHelper();
                pushHelper.context = context.getApplicationContext();
                pushHelper.serverHost = serverHost;
                pushHelper.deviceId = deviceId;
                pushHelper.appName = appName;
                pushHelper.appVersion = appVersion;
            }

            return pushHelper;
        }
    }

    public void setMessageListener(MessageListener messageListener) {
        mMessageListener = messageListener;
    }

    /**
     * Clears stopFlag first, so that a start after a stop can run again. It returns early if
     * either engine is already connected or if a task is already pending.
     */
    public synchronized void startPushEngine() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8293, new Class[0], Void.TYPE).isSupported) {
            stopFlag = false;
            if (pushHelper == null) {
                CLog.debug("PushHelper.startPushEngine PushHelper is not init.");
                return;
            }

            if (isRunning()) {
                CLog.debug("PushHelper.startPushEngine isRunning.");
                return;
            }

            synchronized (BLOCK) {
                if (starting) {
                    CLog.debug("PushHelper.startPushEngine isStarting.");
                    return;
                }

                starting = true;
            }
            singleThread.submit(runnable);

            CLog.debug("==========PushHelper.startPushEngine============");
        }
    }

    /**
     * Closing and nulling the engines under the instance monitor means the task cannot be swapping
     * engines at the same moment.
     */
    public synchronized void stopPushEngine() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8294, new Class[0], Void.TYPE).isSupported) {
            CLog.debug("==========PushHelper.stopPushEngine============");

            if (coreEngine != null) {
                coreEngine.close();
                coreEngine = null;
            }

            if (secondCoreEngine != null) {
                secondCoreEngine.close();
                secondCoreEngine = null;
            }
            stopFlag = true;

            synchronized (BLOCK) {
                starting = false;
            }
        }
    }

    public boolean isRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8295, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // && binds tighter than ||, so this is true when either engine is connected.
            return coreEngine != null && coreEngine.isConnected() || (secondCoreEngine != null && secondCoreEngine.isConnected());
        }
    }

    /**
     * Sends the new level to every engine that exists and logs each one that is missing.
     */
    public void changeHeartLevel(CoreEngine.HEART_LEVEL newLevel) {
        if (!PatchProxy.proxy(new Object[]{newLevel}, this, changeQuickRedirect, false, 8296, new Class[]{CoreEngine.HEART_LEVEL.class}, Void.TYPE).isSupported) {
            if (coreEngine != null) {
                coreEngine.sendHeartBeatLevel(newLevel);
            } else {
                CLog.debug("PushHelper.changeHeartLevel coreEngine is null.");
            }

            if (secondCoreEngine != null) {
                secondCoreEngine.sendHeartBeatLevel(newLevel);
            } else {
                CLog.debug("PushHelper.changeHeartLevel secondCoreEngine is null.");
            }
        }
    }

    /**
     * Only the core engine's level is reported; NORMAL is returned when it does not exist.
     */
    public CoreEngine.HEART_LEVEL getCurrentHeartLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8297, new Class[0], CoreEngine.HEART_LEVEL.class);
        if (result.isSupported) {
            return (CoreEngine.HEART_LEVEL) result.result;
        } else {
            if (coreEngine != null) {
                return coreEngine.getCurrentHeartLevel();
            }

            return CoreEngine.HEART_LEVEL.NORMAL;
        }
    }

    /**
     * Makes at most four attempts. index goes 1 to 4, and a failed attempt sleeps index seconds,
     * so up to 10 seconds in total; the fifth increment hits the break. An exception skips that
     * attempt's sleep. It returns null when attempts run out or a stop is seen.
     */
    private NetInfo getNetPortInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8298, new Class[0], NetInfo.class);
        if (result.isSupported) {
            return (NetInfo) result.result;
        } else {
            int index = 0;
            while (true) {
                index++;

                if (index >= 5) {
                    break;
                }

                if (stopFlag) {
                    break;
                }
                try {
                    // The cache is valid only when each present port list does not need a reload;
                    // a null list counts as valid.
                    if (local_netInfo != null && (local_netInfo.getPortList() == null || !local_netInfo.getPortList().isNeedReload()) && (local_netInfo.getSecondaryPortList() == null || !local_netInfo.getSecondaryPortList().isNeedReload())) {
                        return local_netInfo;
                    }

                    NetInfo netInfo = PushInfoManager.getInstance().getNetInfo(serverHost, deviceId, appVersion, String.valueOf(3), appName);
                    // A response is accepted and cached only if at least one of its two port lists
                    // is non-empty.
                    if (netInfo != null && ((netInfo.getPortList() != null && netInfo.getPortList().size() != 0) || (netInfo.getSecondaryPortList() != null && netInfo.getSecondaryPortList().size() != 0))) {
                        local_netInfo = netInfo;
                        return netInfo;
                    }
                    CLog.debug("网络异常，PushHelper 第" + index + "次请求 netmanager ,休息 " + index + "秒后重试");
                    TimeUnit.SECONDS.sleep(index);
                } catch (Exception e) {
                    // failed attempt, go on with the next one
                }
            }
            CLog.debug("网络异常，PushHelper 第" + index + "次请求  netmanager 失败,放弃请求返回 end ." + serverHost);
            return null;
        }
    }

    /**
     * A single worker thread, so submitted start tasks run strictly in order. It is initialised
     * with the instance, before the constructor body runs.
     */
    private ExecutorService singleThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Thread newThread(@NonNull Runnable r) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 8300, new Class[]{Runnable.class}, Thread.class);
            if (result.isSupported) {
                return (Thread) result.result;
            } else {
                Thread thread = new Thread(r);
                thread.setName("UcarPushWorker");
                return thread;
            }
        }
    });
}
