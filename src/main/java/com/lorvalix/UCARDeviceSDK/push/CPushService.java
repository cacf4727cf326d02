/*
 * Android service that keeps one Netty connection to the host and port held by the registered
 * CPushClient and receives its events as the NettyListener. onCreate checks that a client with a
 * host is registered, builds the NettyClient, hands it to CPushClient, optionally enters the
 * foreground, sets isRunning and starts connect. connect retries on a background thread until it
 * connects or the service stops, and channelClosed starts it again while isRunning holds. Incoming
 * requests are acknowledged unless their bus type is ignored, deduplicated by UUID, and
 * rebroadcast through CPushUtil, which also broadcasts each lifecycle and connection state.
 */
package com.lorvalix.UCARDeviceSDK.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.monitor.CMonitorClient;
import com.lorvalix.UCARDeviceSDK.monitor.EventIdGenerator;
import com.lorvalix.UCARDeviceSDK.utils.CLog;
import com.lorvalix.UCARDeviceSDK.utils.CUtils;
import com.renbeto.framework.netty.constant.MessageType;
import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;
import com.renbeto.framework.netty.facade.NettyClient;
import com.renbeto.framework.netty.listener.NettyListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Netty 消息推送框架服务
 */
public class CPushService extends Service implements NettyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    //是否连接
    private AtomicBoolean isConnect = new AtomicBoolean(false);
    //是否启动
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    //锁
    private final Object LOCK = new Object();
    //客户端ID
    private String clientId;
    //框架
    private NettyClient nettyClient;

    /**
     * Returns before building a client when the application context, the registered CPushClient or
     * its host is missing, and asks the system to stop this service. nettyClient then stays null,
     * and onDestroy and onStartCommand both allow for that.
     */
    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2867, new Class[0], void.class).isSupported) {
            return;
        }
        CLog.d("CPushService => onCreate");
        //初始化未完成,销毁自身
        if (UCarApplication.getContext() == null) {
            CLog.d("CPushService => stop1");
            stopService(new Intent(getApplicationContext(), CPushService.class));
            return;
        }
        //客户端为空,销毁自身
        CPushClient cPushClient = UCarApplication.getcPushClient();
        if (cPushClient == null) {
            CLog.d("CPushService => stop2");
            stopService(new Intent(getApplicationContext(), CPushService.class));
            return;
        }
        //IP地址为空,销毁自身
        if (cPushClient.host == null) {
            CLog.d("CPushService => stop3");
            stopService(new Intent(getApplicationContext(), CPushService.class));
            return;
        }
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CPushService=>onCreate success", CPushClient.getClientId());
        //通知UI
        CPushUtil.sendBroadcastForState(CPushConstant.PUSH_STATE_SERVICE_CREATE);
        //创建客户端
        clientId = CPushClient.getClientId();
        // The client is built with the host and port as they stand now. A later changeTarget
        // reaches this client through setNettyClient on the next line.
        nettyClient = NettyClient.build(CPushClient.getClientId(), cPushClient.host, cPushClient.port, this);
        cPushClient.setNettyClient(nettyClient);
        //通知UI
        CPushUtil.sendBroadcastForState(CPushConstant.PUSH_STATE_SERVICE_START_COMMAND);
        //通知UI-通知栏
        if (CPushClient.getNotification() != null) {
            // 1024 is the notification ID passed to startForeground, which runs only when init was
            // given a notification; onDestroy makes the same check before stopForeground.
            // isRunning is set next, before connect, because the retry loop exits at once while it
            // is false.
            startForeground(1024, CPushClient.getNotification());
        }
        //开始连接服务器
        isRunning.set(true);
        //Connect
        connect();

    }

    /**
     * 每次通过startService()启动，就会被回调。
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, Integer.valueOf(flags), Integer.valueOf(startId)}, this,
                changeQuickRedirect, false, 2868, new Class[]{Intent.class, int.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            // nettyClient is null when onCreate stopped early, so this call can throw; the catch
            // then logs a shorter line.
            CLog.d("CPushService => onStartCommand isConnect:" + nettyClient.getConnectState() + " clientId:" + clientId);
        } catch (Exception e) {
            CLog.d("CPushService => onStartCommand isConnect");
        }
        // START_NOT_STICKY means that if the system kills the process, it does not recreate this
        // service on its own.
        return START_NOT_STICKY;
    }

    /**
     * 运行内存低
     */
    @Override
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2869, new Class[0], void.class).isSupported) {
            return;
        }
        CLog.d("CPushService => onLowMemory");
        //通知UI
        CPushUtil.sendBroadcastForState(CPushConstant.PUSH_STATE_SERVICE_LOW_MEMORY);
    }

    @Override
    public void onTrimMemory(int level) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(level)}, this, changeQuickRedirect, false, 2870,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The state is broadcast for every trim level, because level is not examined.
        CLog.d("CPushService => onTrimMemory");
        //通知UI
        CPushUtil.sendBroadcastForState(CPushConstant.PUSH_STATE_SERVICE_TRIM_MEMORY);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2871, new Class[0], void.class).isSupported) {
            return;
        }
        CLog.d("CPushService => onDestroy");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CPushService=>onDestroy", "");
        // Both flags are cleared before close. A channelClosed callback that follows then sees
        // isRunning false and does not call connect, and a running retry loop exits at its next
        // check.
        isConnect.set(false);
        isRunning.set(false);
        //通知UI
        CPushUtil.sendBroadcastForState(CPushConstant.PUSH_STATE_SERVICE_DESTORY);
        if (nettyClient != null) {
            nettyClient.close();
        }
        if (CPushClient.getNotification() != null) {
            // Passing false leaves the notification in place while the service leaves the
            // foreground state.
            stopForeground(false);
        }
    }

    //开始连接服务器
    private void connect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2872, new Class[0], void.class).isSupported) {
            return;
        }
        CLog.d("CPushService=>connect");
        // Each call starts a new thread, so several can exist, e.g. one from onCreate and one from
        // channelClosed. LOCK makes them run one at a time, and a waiting thread checks
        // isConnected again before trying.
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2879, new Class[0], void.class).isSupported) {
                    return;
                }
                synchronized (LOCK) {
                    try {
                        // The first attempt always waits at least 5 s, which also spaces out
                        // reconnects triggered by channelClosed.
                        Thread.sleep(5000);
                    } catch (Exception e) {
                    }
                    // The loop ends when the client reports a connection or onDestroy clears
                    // isRunning. With no network, STATE_NO_NETWORK is broadcast about every 10 s,
                    // once per pass.
                    while (!nettyClient.isConnected() && isRunning.get()) {
                        CLog.d("CPushService=>connect:当前的网络状态:" + CUtils.getCurrentNetType(UCarApplication.getContext()));

                        //是否有网络可用
                        if (CUtils.isNetworkAvailable(UCarApplication.getContext())) {
                            CLog.d("CPushService=>connect:网络没问题，进行重连....");
                            //先关闭之前遗留的连接，再进行连接
                            CLog.d("CPushService=>connect:关闭之前遗留的连接....");

                            //发送netty重新连接的广播
                            CPushUtil.sendBroadcastForState(CPushConstant.PUSH_STATE_NETTY_RECONNECTED);

                            nettyClient.close();
                            CLog.d("CPushService=>connect:开始连接服务器....");
                            try {
                                nettyClient.connect();
                                // Returns as soon as connect does not throw, without checking
                                // isConnected again; a later drop is handled through
                                // channelClosed.
                                return;
                            } catch (Exception e) {
                                CLog.e("CPushService=>connect:连接服务器异常", e);
                                CMonitorClient.addExceptionMessage(EventIdGenerator.nextEventId(), "", e.getMessage(), null, "push connect error");
                                //关闭服务
                                Intent intent = new Intent(UCarApplication.getContext(), CPushService.class);
                                // A connect failure stops the service. This thread keeps looping
                                // until onDestroy clears isRunning, so if the stop has not
                                // completed by the end of the 10 s sleep, one more attempt can
                                // start.
                                UCarApplication.getContext().stopService(intent);
                            }
                        } else {
                            //网络需要可用
                            CLog.d("CPushService=>connect:当前开启网络，但是网络不可用");
                            //发送无网络广播
                            CPushUtil.sendBroadcastForState(CPushConstant.STATE_NO_NETWORK);
                        }
                        try {
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            CLog.e("CPushService=>CarPushClientTimeOutException#sleep", e);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 服务端返回了异常信息
     *
     * @param e
     */
    @Override
    public void exceptionCaught(NettyException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2873, new Class[]{NettyException.class},
                void.class).isSupported) {
            return;
        }
        // Broadcasts and records the error, then closes the connection. This method does not call
        // connect itself; only channelClosed and onCreate do.
        CLog.e("CPushService => exceptionCaught:" + e.getMessage(), e);
        //通知UI
        CPushUtil.sendBroadcastForState(CPushConstant.PUSH_STATE_NETTY_EXCEPTION);
        CMonitorClient.addExceptionMessage(EventIdGenerator.nextEventId(), "", e.getMessage(), null, "push error");
        //先清空
        nettyClient.close();
    }

    /**
     * 连接成功了
     */
    @Override
    public void channelConnected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2874, new Class[0], void.class).isSupported) {
            return;
        }
        CLog.d("CPushService => channelConnected");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CPushService=>channelConnected", "");
        //通知UI
        CPushUtil.sendBroadcastForState(CPushConstant.PUSH_STATE_NETTY_CONNECTED);
        // The retry loop reads nettyClient.isConnected rather than this flag.
        isConnect.set(true);
    }

    @Override
    public void channelClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2875, new Class[0], void.class).isSupported) {
            return;
        }
        CLog.d("CPushService => channelClosed");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CPushService=>channelClosed", "");
        //通知UI
        CPushUtil.sendBroadcastForState(CPushConstant.PUSH_STATE_NETTY_CLOSED);
        isConnect.set(false);
        //重连
        if (isRunning.get()) {
            CLog.d("CPushService=>channelClosed:开始尝试连接");
            // Starts a fresh retry thread. It waits at least 5 s, and longer if another connect
            // thread still holds LOCK.
            connect();
        }
    }

    /**
     * 服务端返回了 REQUEST 消息,需要回复一个 RESPONSE
     *
     * @param message
     */
    @Override
    public void messageRequestReceived(MessageDTO message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 2876, new Class[]{MessageDTO.class},
                void.class).isSupported) {
            return;
        }
        CLog.d("CPushService => messageRequestReceived:[" + message.getMessage() + "]");
        // Without a registered client, e.g. after stop, the request is dropped without a reply,
        // because the ignore list and UUID cache belong to that client.
        CPushClient cPushClient = UCarApplication.getcPushClient();
        if (cPushClient == null) {
            return;
        }
        //不是过滤类型
        if (!CPushClient.getIgnoreReplyBusTypeList().contains(message.getBusType())) {
            MessageDTO response = new MessageDTO();
            response.setType(MessageType.MESSAGE_RESP.value());
            response.setUUID(message.getUUID());
            response.setBusType(message.getBusType());
            response.setMessage("");
            nettyClient.sendMessage(response);
        }
        //根据UUID判定是否重复处理
        if (cPushClient.pushMsgUuidCache.contains(message.getUUID())) {
            CLog.i("CPushService => messageRequestReceived: 消息UUID（" + message.getUUID() + "）重复");
            return;
        }
        //保存UUID
        cPushClient.pushMsgUuidCache.add(message.getUUID());
        // The cache is persisted on every new UUID, not only in CPushClient.stop, so the record
        // survives even if the process dies without stop being called.
        CPushUtil.saveMsgUuid(cPushClient.pushMsgUuidCache.getList());
        //通知UI-收到的消息
        CPushUtil.sendBroadcastForMessage(message);
    }

    /**
     * 客户端发送的的 REQUEST 服务端应答回来的 RESPONSE
     *
     * @param message
     */
    @Override
    public void messageResponseReceived(MessageDTO message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 2877, new Class[]{MessageDTO.class},
                void.class).isSupported) {
            return;
        }
        CLog.d("CPushService => messageResponseReceived:[" + message.getMessage() + "]");
    }

    /**
     * 服务端返回了心跳
     */
    @Override
    public void heartBeatResponseReceived(MessageDTO message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 2878, new Class[]{MessageDTO.class},
                void.class).isSupported) {
            return;
        }
        CLog.d("CPushService => heartBeatResponseReceived:");
    }

    /**
     * Activity和Service通讯时调用
     *
     * @param intent
     * @return
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound; it is driven by startService and
        // stopService and reports through broadcasts.
        return null;
    }
}
