/*
 * Runs the monitor as an Android service that keeps one Netty connection to the monitor client's
 * host and port and uploads queued event records over it. onCreate checks the application context
 * and monitor client, builds the NettyClient, goes foreground when a notification exists and
 * starts connect(), whose background thread retries every 10 seconds while the service runs and
 * the channel is down. NettyListener callbacks drive the rest: channelConnected starts a periodic
 * sendMessage task, channelClosed stops it and calls connect() again while isRunning is set, and
 * onDestroy clears isRunning so retry loops end. Lifecycle changes are announced as state
 * broadcasts through CMonitorUtil.
 */
package com.lorvalix.UCARDeviceSDK.monitor;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSONObject;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.utils.CLog;
import com.lorvalix.UCARDeviceSDK.utils.CUtils;
import com.renbeto.framework.netty.constant.MessageType;
import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;
import com.renbeto.framework.netty.facade.NettyClient;
import com.renbeto.framework.netty.listener.NettyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用 socket进行链接
 */
public class CMonitorService extends Service implements NettyListener {

    /**
     * Created in onCreate and shared by the connect thread, the scheduled sender and the listener
     * callbacks; it stays null when onCreate stops early, which is why onDestroy checks it.
     */
    private NettyClient nettyClient;

    /**
     * Exists only between channelConnected and channelClosed or onDestroy; each connection creates
     * a fresh single-thread scheduler.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Set by channelConnected and cleared by channelClosed and onDestroy; in this class it is only
     * read for logging.
     */
    private AtomicBoolean isConnect = new AtomicBoolean(false);//是否处于连接状态
    /**
     * Gates reconnection: set once onCreate has built the client, cleared in onDestroy so the
     * connect loop and channelClosed stop retrying.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Held for the whole retry loop, so threads started by separate connect() calls run their
     * loops one after another.
     */
    private final Object LOCK = new Object();

    @Override
    public void onCreate() {
        CLog.d("CMonitorService => onCreate");
        // Each of the three checks stops the service before anything is built, so a missing
        // context, monitor client or host leaves nettyClient null and isRunning false.
        if (UCarApplication.getContext() == null) {
            CLog.d("CMonitorService => stop1");
            stopService(new Intent(getApplicationContext(), CMonitorService.class));
            return;
        }

        CMonitorClient cMonitorClient = UCarApplication.getcMonitorClient();
        if (cMonitorClient == null) {
            CLog.d("CMonitorService => stop2");
            stopService(new Intent(getApplicationContext(), CMonitorService.class));
            return;
        }

        if (cMonitorClient.host == null) {
            CLog.d("CMonitorService => stop3");
            stopService(new Intent(getApplicationContext(), CMonitorService.class));
            return;
        }

        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", "","CMonitorService=>onCreate success", CMonitorClient.getClientId());

        CMonitorUtil.sendBroadcastForState("monitor_create");

        // Client id, host and port come from the application's monitor client, and the built
        // NettyClient is handed back to that same monitor client.
        nettyClient = NettyClient.build(CMonitorClient.getClientId(), cMonitorClient.host, cMonitorClient.port, this);
        cMonitorClient.setNettyClient(nettyClient);

        CMonitorUtil.sendBroadcastForState("monitor_start_command");

        //注册notification
        Notification notification = cMonitorClient.getNotification();
        if (notification != null) {
            // 1024 is the notification id; without a notification the service runs as an ordinary
            // background service.
            startForeground(1024, notification);
        }

        // isRunning must be set before connect(), because the connect loop exits at once while it
        // is false.
        isRunning.set(true);
        connect();
    }

    // 返回 START_NOT_STICKY，被系统杀死后不会自动重启
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            CLog.d("CMonitorService => onStartCommand isConnect:" + isConnect.get());
        } catch (Exception e) {
            CLog.d("CMonitorService => onStartCommand isConnect");
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onLowMemory() {
        CLog.d("CMonitorService => onLowMemory");
        CMonitorUtil.sendBroadcastForState("monitor_low_memory");

    }

    @Override
    public void onTrimMemory(int level) {
        CLog.d("CMonitorService => onTrimMemory");
        CMonitorUtil.sendBroadcastForState("monitor_trim_memory");

    }

    @Override
    public void onDestroy() {
        CLog.d("CMonitorService => onDestroy");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CMonitorService=>onDestroy", "");
        isConnect.set(false);
        isRunning.set(false);
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        CMonitorUtil.sendBroadcastForState("monitor_destory");
        if (nettyClient != null) {
            nettyClient.close();
        }
        CMonitorClient cMonitorClient = UCarApplication.getcMonitorClient();
        if (cMonitorClient != null) {
            if (cMonitorClient.getNotification() != null) {
                // Passing false leaves foreground state without removing the notification.
                stopForeground(false);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started and stopped.
        return null;
    }

    //开始连接
    private void connect() {
        CLog.d("CMonitorService=>connect");
        // A new thread per call; the LOCK makes a later call's thread wait until the current loop
        // has finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    // Each failed or skipped attempt waits 10 seconds, so with no network a
                    // state_no_network broadcast goes out about every 10 seconds until the channel
                    // connects or the service stops.
                    while (!nettyClient.isConnected() && isRunning.get()) {
                        CLog.d("CMonitorService=>connect:当前的网络状态:" + CUtils.getCurrentNetType(UCarApplication.getContext()));
                        if (CUtils.isNetworkAvailable(UCarApplication.getContext())) {
                            CLog.d("CMonitorService=>connect:网络没问题，进行重连....");
                            CLog.d("CMonitorService=>connect:关闭之前遗留的连接....");
                            // Closing first drops any channel left over from an earlier attempt
                            // before a new one is opened.
                            nettyClient.close();
                            CLog.d("CMonitorService=>connect:开始连接服务器....");
                            try {
                                nettyClient.connect();

                                try {
                                    // After connect() returns, the thread keeps LOCK for 5 more
                                    // seconds and then ends; later reconnects depend on
                                    // channelClosed calling connect() again.
                                    Thread.sleep(5000);
                                } catch (Exception e) {

                                }
                                return;
                            } catch (Exception e) {
                                // 连接失败后停止服务，等待后再判断是否继续重连
                                CLog.e("CMonitorService=>connect:连接服务器异常", e);
                                CMonitorClient.addExceptionMessage(EventIdGenerator.nextEventId(), "", e.getMessage(), null, "monitor connect error");
                                Intent intent = new Intent(UCarApplication.getContext(), CMonitorService.class);
                                // Stopping the service runs onDestroy, which clears isRunning, so
                                // after the 10 second sleep below the loop ends instead of
                                // retrying.
                                UCarApplication.getContext().stopService(intent);
                            }
                        } else {
                            CLog.d("CMonitorService=>connect:当前开启网络，但是网络不可用");
                            CMonitorUtil.sendBroadcastForState("state_no_network");
                        }

                        try {
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            CLog.e("CMonitorService=>CarClientTimeOutException#sleep", e);
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void exceptionCaught(NettyException ex) {
        CLog.e("CMonitorService => exceptionCaught:" + ex.getMessage(), ex);
        CMonitorUtil.sendBroadcastForState("monitor_netty_exception");
        CMonitorClient.addExceptionMessage(EventIdGenerator.nextEventId(), "", ex.getMessage(), null, "monitor error");
        // Only the channel is closed; isRunning stays set, so a following channelClosed callback
        // still starts a reconnect.
        nettyClient.close();
    }

    @Override
    public void channelConnected() {
        CLog.d("CMonitorService => channelConnected");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CMonitorService=>channelConnected", "");
        CMonitorUtil.sendBroadcastForState("monitor_netty_connect");
        isConnect.set(true);

        // Flushes the queued records once right away, before the periodic task begins.
        sendMessage(nettyClient);

        final CMonitorClient cMonitorClient = UCarApplication.getcMonitorClient();
        // interval is taken in seconds and counted from the end of each send: with interval 30 the
        // repeats start 30 seconds after connecting and then 30 seconds after each previous send
        // finishes.
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {

                sendMessage(nettyClient);

            }
        }, cMonitorClient.interval, cMonitorClient.interval, TimeUnit.SECONDS);
    }

    @Override
    public void channelClosed() {
        CLog.d("CMonitorService => channelClosed");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CMonitorService=>channelClosed", "");
        try {
            // shutdown lets a send already running finish but starts no more; the catch absorbs
            // the NullPointerException when no scheduler exists, such as a close without a prior
            // connect.
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        } catch (Exception e) {

        }
        CLog.d("CMonitorService => 已经关闭定时任务");

        CMonitorUtil.sendBroadcastForState("monitor_netty_close");
        CLog.d("CMonitorService => 已经发了关闭的广播");
        isConnect.set(false);
        //再次连接
        if (isRunning.get()) {
            CLog.d("CMonitorService=>channelClosed:开始尝试连接");
            connect();
        }
    }

    @Override
    public void messageRequestReceived(MessageDTO dto) {
        CLog.d("CMonitorService => messageRequestReceived:[" + dto.getMessage() + "]");

        // Requests from the server are forwarded as ordered broadcasts; no reply is sent from
        // here.
        CMonitorUtil.sendBroadcastForMessage(dto);

    }

    @Override
    public void messageResponseReceived(MessageDTO dto) {
        CLog.d("CMonitorService => messageResponseReceived:[" + dto.getMessage() + "]");

        //不做任何处理
    }

    @Override
    public void heartBeatResponseReceived(MessageDTO dto) {

        CLog.d("CMonitorService => heartBeatResponseReceived");

        //不做任何处理
    }

    /**
     * Drains the records counted in cacheListSize into one JSON array and sends it as a single
     * MESSAGE_REQ; synchronized so the immediate send in channelConnected and the scheduled one
     * cannot interleave their polling.
     */
    public synchronized void sendMessage(NettyClient nettyClient) {
        if (UCarApplication.getcMonitorClient() == null) {
            return;
        }
        // The count is read once up front, so records queued during the drain wait for the next
        // round; a size of 3 polls exactly three maps.
        int cacheMessageSize = CMonitorClient.cacheListSize.get();

        //先清理掉客户端已经存在的消息记录，然后再判断缓存是否需要发送
        CMonitorUtil.clearMessage();
        List<Map<String, String>> cacheList = new ArrayList<>();
        for (int i = 0; i < cacheMessageSize; i++) {
            cacheList.add(CMonitorClient.pollMessage());//出列
        }

        //如果有未发送的记录，则进行发送.
        if (cacheMessageSize > 0) {
            String message = JSONObject.toJSONString(cacheList);

            MessageDTO dto = new MessageDTO();
            // Prefixing the client id to a random UUID gives each batch its own id per client.
            dto.setUUID(CMonitorClient.getClientId() + UUID.randomUUID().toString());
            dto.setType(MessageType.MESSAGE_REQ.value());
            dto.setBusType((byte) 0);
            dto.setMessage(message);
            boolean result = nettyClient.sendMessage(dto);
            CLog.d("monitor send message[" + JSONObject.toJSONString(dto) + "]：" + result);
            // On failure the whole batch goes back to the monitor client's queue for the next
            // round; on success nothing more is kept here.
            if (!result) {
                CMonitorClient.addAll(cacheList);
            }
        }
    }
}
