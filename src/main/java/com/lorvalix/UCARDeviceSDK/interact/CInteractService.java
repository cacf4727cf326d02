/*
 * Keeps a Netty client connected to the host and port held by the shared CInteractClient, and
 * reports lifecycle and connection events as ordered broadcasts through CInteractUtil. onCreate
 * checks the application context, the client and its host, and stops the service if any is
 * missing. Otherwise it builds the NettyClient, publishes it through
 * CInteractClient.setNettyClient, goes foreground when a notification exists, marks itself running
 * and starts connect(). connect() retries on a background thread while the client is not
 * connected, channelClosed starts it again while isRunning is set, and onDestroy clears both flags
 * and closes the client. Incoming request messages are forwarded to receivers as broadcasts.
 */
package com.lorvalix.UCARDeviceSDK.interact;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.monitor.CMonitorClient;
import com.lorvalix.UCARDeviceSDK.monitor.EventIdGenerator;
import com.lorvalix.UCARDeviceSDK.utils.CLog;
import com.lorvalix.UCARDeviceSDK.utils.CUtils;
import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;
import com.renbeto.framework.netty.facade.NettyClient;
import com.renbeto.framework.netty.listener.NettyListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class CInteractService extends Service implements NettyListener {
    private NettyClient nettyClient;
    /**
     * Set by channelConnected and cleared by channelClosed and onDestroy; in this class it is read
     * only for logging in onStartCommand.
     */
    private AtomicBoolean isConnect = new AtomicBoolean(false);
    /**
     * Gates reconnection: true from the end of onCreate until onDestroy, and checked by both the
     * retry loop and channelClosed.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Each retry thread holds this lock for its whole run, so a second connect() started from
     * channelClosed waits until an earlier loop has returned.
     */
    private final Object LOCK = new Object();
    public CInteractService() {
    }

    @Override
    public void onCreate() {
        CLog.d("CINTERACTService => onCreate");
        Context context = UCarApplication.getContext();
        // Each of these three checks stops the service before the client is built, so nettyClient
        // stays null; onDestroy tests for null before closing it.
        if (context == null) {
            CLog.d("CINTERACTService => stop1");
            stopService(new Intent(getApplicationContext(), CInteractService.class));
            return;
        }
        CInteractClient cInteractClient = UCarApplication.getcInteractClient();
        if (cInteractClient == null) {
            CLog.d("CINTERACTService => stop2");
            stopService(new Intent(getApplicationContext(), CInteractService.class));
            return;
        }
        if(cInteractClient.host == null){
            CLog.d("CINTERACTService => stop3");
            stopService(new Intent(getApplicationContext(), CInteractService.class));
            return;
        }
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(),"",null,"CInteractService=>onCreate success",CInteractClient.getClientId());
        CInteractUtil.sendBroadcastForState("interact_create");
        // The service passes itself as the listener, so the channel callbacks below are delivered
        // to it.
        nettyClient = NettyClient.build(CInteractClient.getClientId(),cInteractClient.host, cInteractClient.port, this);
        CInteractClient.setNettyClient(nettyClient);
        CInteractUtil.sendBroadcastForState("interact_start_command");
        if (CInteractClient.getNotification() != null) {
            // The service goes foreground only when a notification was supplied, and onDestroy
            // calls stopForeground under the same condition.
            startForeground(1024, CInteractClient.getNotification());
        }
        // This must be set before connect(), because the retry loop exits at once while isRunning
        // is false.
        isRunning.set(true);
        connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            CLog.d("CINTERACTService => onStartCommand isConnect:"+isConnect.get());
        }catch (Exception e){
            CLog.d("CINTERACTService => onStartCommand isConnect");
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }


    @Override
    public void onLowMemory() {
        CLog.d("CINTERACTService => onLowMemory");
        CInteractUtil.sendBroadcastForState("interact_low_memory");
    }

    @Override
    public void onTrimMemory(int level) {
        CLog.d("CINTERACTService => onTrimMemory");
        CInteractUtil.sendBroadcastForState("interact_trim_memory");
    }


    @Override
    public void onDestroy() {
        CLog.d("CINTERACTService => onDestroy");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(),"",null,"CInteractService=>onDestroy","");
        // Clearing isRunning before closing the client means a channelClosed callback from that
        // close does not start another connect().
        isConnect.set(false);
        isRunning.set(false);
        CInteractUtil.sendBroadcastForState("interact_destory");
        if (nettyClient != null) {
            nettyClient.close();
        }
        if(CInteractClient.getNotification() != null) {
            // Passing false leaves the notification showing after the service leaves the
            // foreground.
            stopForeground(false);
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Waits 5 s, then loops while the client is not connected and the service is running. If the
     * network is available it closes any leftover connection and connects, returning on success.
     * Otherwise it broadcasts state_no_network. It sleeps 10 s after each failed round. Example:
     * if the network returns 20 s after start, it is checked at 5 s and 15 s, and the connect
     * attempt runs at 25 s.
     */
    private void connect(){
        CLog.d("CINTERACTService=>connect");
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK){
                    try {
                        Thread.sleep(5000);
                    }catch (Exception e){

                    }
                    while(!nettyClient.isConnected() && isRunning.get()){
                        CLog.d("CINTERACTService=>connect:当前的网络状态:" + CUtils.getCurrentNetType(UCarApplication.getContext()));
                        if(CUtils.isNetworkAvailable(UCarApplication.getContext())){
                            CLog.d("CINTERACTService=>connect:网络没问题，进行重连....");
                            CLog.d("CINTERACTService=>connect:关闭之前遗留的连接....");
                            nettyClient.close();
                            CLog.d("CINTERACTService=>connect:开始连接服务器....");
                            try {
                                nettyClient.connect();
                                // Returning ends the thread and releases LOCK; isConnect is set
                                // later, in channelConnected.
                                return;
                            } catch (Exception e) {
                                CLog.e("CINTERACTService=>connect:连接服务器异常", e);
                                CMonitorClient.addExceptionMessage(EventIdGenerator.nextEventId(),"",e.getMessage(),null,"interact connect error");
                                Intent intent = new Intent(UCarApplication.getContext(), CInteractService.class);
                                // A connect exception is reported and the service is stopped; the
                                // loop then ends once onDestroy has cleared isRunning.
                                UCarApplication.getContext().stopService(intent);
                            }
                        }else{
                            CLog.d("CINTERACTService=>connect:当前开启网络，但是网络不可用");
                            CInteractUtil.sendBroadcastForState("state_no_network");
                        }
                        try {
                            Thread.sleep(10 * 1000);
                        } catch (InterruptedException e) {
                            CLog.e("CINTERACTService=>CarClientTimeOutException#sleep",e);
                        }
                    }
                }
            }
        }).start();
    }
    @Override
    public void exceptionCaught(NettyException e) {
        CLog.e("CINTERACTService => exceptionCaught:"+e.getMessage(),e);
        CInteractUtil.sendBroadcastForState("interact_netty_exception");
        CMonitorClient.addExceptionMessage(EventIdGenerator.nextEventId(),"",e.getMessage(),null,"INTERACT error");
        nettyClient.close();
    }

    @Override
    public void channelConnected() {
        CLog.d("CINTERACTService => channelConnected");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(),"",null,"CINTERACTService=>channelConnected","");
        CInteractUtil.sendBroadcastForState("interact_netty_connect");
        isConnect.set(true);
    }

    @Override
    public void channelClosed() {
        CLog.d("CINTERACTService => channelClosed");
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(),"",null,"CINTERACTService=>channelClosed","");
        CInteractUtil.sendBroadcastForState("interact_netty_close");
        CLog.d("CINTERACTService => 已经发了关闭的广播");
        isConnect.set(false);
        // The loop is restarted only while running, so a close that follows onDestroy does not
        // trigger reconnection.
        if (isRunning.get()) {
            CLog.d("CINTERACTService=>channelClosed:开始尝试连接");
            connect();
        }
    }

    @Override
    public void messageRequestReceived(MessageDTO message) {
        CLog.d("CINTERACTService => messageRequestReceived:[" + message.getMessage() + "]");
        // Only request messages reach receivers; responses and heartbeats below are just logged.
        CInteractUtil.sendBroadcastForMessage(message);
    }

    @Override
    public void messageResponseReceived(MessageDTO message) {
        CLog.d("CINTERACTService => messageResponseReceived:[" + message.getMessage() + "]");
    }

    @Override
    public void heartBeatResponseReceived(MessageDTO message) {
        CLog.d("CINTERACTService => heartBeatResponseReceived");
    }
}
