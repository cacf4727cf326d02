/*
 * Keeps one registered interact client on UCarApplication, holding the client id, notification,
 * target host and port, and the Netty transport used for sending. init creates and registers the
 * object, starts CInteractService and schedules its repeating alarm. changeTarget updates the host
 * and port and restarts the service, and setNettyClient attaches the transport that sendMessage
 * uses. stop cancels the alarm, stops the service and clears the registration, so init can run
 * again. Registration goes through UCarApplication, so no client can be registered before the
 * Application's onCreate has run.
 */
package com.lorvalix.UCARDeviceSDK.interact;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.commons.CAlarmManager;
import com.lorvalix.UCARDeviceSDK.monitor.CMonitorClient;
import com.lorvalix.UCARDeviceSDK.monitor.EventIdGenerator;
import com.lorvalix.UCARDeviceSDK.utils.CLog;
import com.lorvalix.UCARDeviceSDK.utils.StringUtils;
import com.renbeto.framework.netty.constant.MessageType;
import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.facade.NettyClient;

public class CInteractClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Volatile, so a write from changeTarget is seen by other threads that read the target without
     * locking.
     */
    public volatile String host;
    public volatile int port;
    private String clientId;
    private Notification notification;
    /**
     * Set later by setNettyClient, not by init; until then sendMessage returns false.
     */
    private NettyClient nettyClient;

    public static void init(String clientId, Context context, Notification notification, String host, int port) {
        if (PatchProxy.proxy(new Object[]{clientId, context, notification, host, Integer.valueOf(port)}, null,
                changeQuickRedirect, true, 2796,
                new Class[]{String.class, Context.class, Notification.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // Only the first registered init takes effect. Later calls return silently, even with a
        // different host or port, until stop clears the registration.
        if (UCarApplication.getcInteractClient() != null) return;
        // A null host throws, but only when no client is registered yet, because the check above
        // runs first.
        if (host == null) {
            throw new RuntimeException("CInteractClient => host is null");
        }
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CInteractClient=>init", StringUtils.dealNullMessage(clientId) + ":" + StringUtils.dealNullMessage(host) + ":" + port);

        CInteractClient nettyClient = new CInteractClient();
        // The object is registered before its fields are filled. If UCarApplication has no
        // instance yet, setcInteractClient ignores it, but the service and the alarm below are
        // still started.
        UCarApplication.setcInteractClient(nettyClient);
        nettyClient.clientId = clientId;
        nettyClient.notification = notification;
        nettyClient.context = context;
        nettyClient.host = host;
        nettyClient.port = port;

        Intent intent = new Intent(context, CInteractService.class);
        try {
            // A failing startService is only logged. The alarm below is scheduled anyway and
            // targets the same service every 10 s.
            context.startService(intent);
        } catch (Exception e) {
            CLog.e("CInteractClient -》 init: startService failure: " + e.getMessage());
        }
        CAlarmManager.startInteractServiceAlarm(context);
    }


    /**
     * change netty client target
     * 更换netty client的目标server
     */
    public static void changeTarget(String host, int port) {
        if (PatchProxy.proxy(new Object[]{host, Integer.valueOf(port)}, null, changeQuickRedirect, true, 2797,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CInteractClient=>changeTarget", StringUtils.dealNullMessage(host) + ":" + port);
        CInteractClient nettyClient = UCarApplication.getcInteractClient();
        if (nettyClient == null) return;
        // Both fields change before the restart, and a null host is accepted here, unlike in init.
        nettyClient.host = host;
        nettyClient.port = port;
        Intent intent = new Intent(UCarApplication.getContext(), CInteractService.class);
        // Stopping and then starting makes CInteractService go through a fresh start after the
        // target changes.
        UCarApplication.getContext().stopService(intent);
        UCarApplication.getContext().startService(intent);
    }

    /**
     * stop netty client
     * 该类完全终止单例的销毁
     */
    public static void stop() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2798, new Class[0], void.class).isSupported) {
            return;
        }
        if (UCarApplication.getContext() == null) return;
        CMonitorClient.addEventMessage(EventIdGenerator.nextEventId(), "", null, "CInteractClient=>stop", "");
        // The alarm is cancelled first; otherwise a pending alarm could start CInteractService
        // again after stopService.
        CAlarmManager.stopInteractServiceAlarm(UCarApplication.getContext());
        Intent intent = new Intent(UCarApplication.getContext(), CInteractService.class);
        UCarApplication.getContext().stopService(intent);
        // Clearing the registration lets a later init build a new client. Until a new client and
        // transport are attached, sendMessage returns false.
        UCarApplication.setcInteractClient(null);
    }

    public static void setNettyClient(NettyClient nettyClient) {
        if (PatchProxy.proxy(new Object[]{nettyClient}, null, changeQuickRedirect, true, 2799,
                new Class[]{NettyClient.class}, void.class).isSupported) {
            return;
        }
        // Ignored when no client is registered, so it has to be called after init.
        if (UCarApplication.getcInteractClient() == null) return;
        UCarApplication.getcInteractClient().nettyClient = nettyClient;
    }

    public static String getClientId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2800, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null before init or after stop.
        if (UCarApplication.getcInteractClient() == null) return null;
        return UCarApplication.getcInteractClient().clientId;
    }

    public static Notification getNotification() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2801, new Class[0],
                Notification.class);
        if (result.isSupported) {
            return (Notification) result.result;
        }
        if (UCarApplication.getcInteractClient() == null) return null;
        return UCarApplication.getcInteractClient().notification;
    }


    /**
     * 给netty发消息
     */
    public static boolean sendMessage(MessageDTO messageDTO) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{messageDTO}, null, changeQuickRedirect, true, 2802,
                new Class[]{MessageDTO.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        CLog.d("CInteractClient -》 sendMessage:[" + JSONObject.toJSONString(messageDTO) + "]");
        CInteractClient nettyClient = UCarApplication.getcInteractClient();
        if (nettyClient == null) {
            CLog.e("CInteractClient -》 sendMessage: cInteractClient is null");
            return false;
        }
        if (nettyClient.nettyClient == null) {
            CLog.e("CInteractClient -》 sendMessage: nettyClient is null");
            return false;
        }
        // Overwrites any type the caller set with MESSAGE_REQ before sending.
        messageDTO.setType(MessageType.MESSAGE_REQ.value());
        // The NettyClient result is returned unchanged; a false result is also logged.
        boolean flag = nettyClient.nettyClient.sendMessage(messageDTO);
        if (!flag) {
            CLog.e("CInteractClient -》 sendMessage: failure");
        }
        return flag;
    }

}
