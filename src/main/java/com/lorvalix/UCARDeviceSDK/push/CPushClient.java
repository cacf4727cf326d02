/*
 * Holds the process-wide push configuration and starts or stops the background push service. init
 * builds a single instance, registers it with UCarApplication, loads the persisted message-UUID
 * cache, then starts CPushService and the push service alarm. CPushService reads the host, port,
 * client ID and notification back through the static getters, and hands its NettyClient back
 * through setNettyClient. changeTarget updates the registered instance and any live client, while
 * stop cancels the alarm, stops the service, persists the UUID cache and unregisters the instance.
 * The registered instance is the shared state, and every instance-backed getter reads it through
 * UCarApplication.
 */
package com.lorvalix.UCARDeviceSDK.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.commons.CAlarmManager;
import com.lorvalix.UCARDeviceSDK.monitor.CMonitorClient;
import com.lorvalix.UCARDeviceSDK.utils.SimpleFIFOList;
import com.lorvalix.UCARDeviceSDK.utils.StringUtils;
import com.renbeto.framework.netty.facade.NettyClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Netty消息推送框架
 */
public class CPushClient {
    /**
     * Static hook checked by PatchProxy at the start of each method in this class; when a call is
     * reported as supported, the method returns at once, and the getters return the proxied
     * result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //消息推送ACHOST
    public volatile String host;
    //消息推送ACHOST 端口
    public volatile int port;
    //客户端ID
    private String clientId;
    //框架
    private NettyClient nettyClient;
    //通知栏展示
    private Notification notification;
    //上下文
    private Context context;
    //过滤忽略应答的消息类型
    private List<Byte> ignoreReplyBusTypeList;
    //消息缓存UUID
    protected SimpleFIFOList<String> pushMsgUuidCache;
    
    /**
     * 初始化服务
     * @param applyNo
     * @param bizType
     * @param clientId
     * @param context
     * @param notification
     * @param ignoreReplyBusTypes
     * @param host
     * @param port
     */
    public static void init(String applyNo,String bizType,String clientId, Context context, Notification notification, byte[] ignoreReplyBusTypes, String host, int port) {
        if (PatchProxy.proxy(new Object[]{applyNo, bizType, clientId, context, notification, ignoreReplyBusTypes, host, Integer.valueOf(port)}, null,
                changeQuickRedirect, true, 2860,
                new Class[]{String.class, String.class, String.class, Context.class, Notification.class, byte[].class,
                String.class, int.class}, void.class).isSupported) {
            return;
        }
    	// Only the first init takes effect. A later call returns here even with another host or
    	// client ID, so move a live client with changeTarget, or call stop before initialising
    	// again.
    	if (UCarApplication.getcPushClient() != null) {
            return;
        }
        // The host is checked before anything is registered, so a null host leaves no client in
        // UCarApplication.
        if(host==null){
        	 throw new RuntimeException("CPushClient => host is null");
        }
    	// The instance is registered before its fields are filled, but the service is only started
    	// at the end, after all of them are set.
    	CPushClient cPushClient = new CPushClient();
        UCarApplication.setcPushClient(cPushClient);
        CMonitorClient.addEventMessage(applyNo,bizType,null,"CPushClient=>init",StringUtils.dealNullMessage(clientId)+":"+StringUtils.dealNullMessage(host)+":"+port);
        cPushClient.clientId = clientId;
        cPushClient.notification = notification;
        cPushClient.context = context;
        cPushClient.ignoreReplyBusTypeList = new ArrayList<Byte>();
        // ignoreReplyBusTypes must be non-null. An empty array means CPushService acknowledges
        // every request.
        for (byte ignoreReplyBusTypeItem : ignoreReplyBusTypes) {
            cPushClient.ignoreReplyBusTypeList.add(ignoreReplyBusTypeItem);
        }
        //消息缓存UUID
        cPushClient.pushMsgUuidCache = CPushUtil.getMsgUuid();
        //如果为空，重新new
        if (cPushClient.pushMsgUuidCache == null) {
            // CPushUtil.getMsgUuid builds its own list and does not return null from its body, so
            // this branch only covers a null proxied result.
            cPushClient.pushMsgUuidCache = new SimpleFIFOList<>(CPushConstant.UID_CACHE_MAX);
        }
        //初始化host和port
        UCarApplication.getcPushClient().host = host;
        UCarApplication.getcPushClient().port = port;
        //启动服务
        Intent intent = new Intent(context, CPushService.class);
        // Exceptions from starting the service are swallowed. The alarm is scheduled in its own try
        // block, so it is still set when startService throws.
        try {
			context.startService(intent);
		} catch (Exception e) {
		}
        try {
			CAlarmManager.startPushServiceAlarm(context);
		} catch (Exception e) {
		}
    }

    /**
     * 更改IP地址
     *
     * @param applyNo
     * @param bizType
     * @param host
     * @param port
     */
    public static void changeTarget(String applyNo,String bizType,String host, int port) {
        if (PatchProxy.proxy(new Object[]{applyNo, bizType, host, Integer.valueOf(port)}, null, changeQuickRedirect, true, 2861,
                new Class[]{String.class, String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
    	CMonitorClient.addEventMessage(applyNo, bizType, null, "CPushClient=>changeTarget", StringUtils.dealNullMessage(host)+":"+port);
        // Does nothing without a registered client. The fields are updated first, so a service
        // that is created or recreated later also uses the new target.
        CPushClient cPushClient = UCarApplication.getcPushClient();
        if (cPushClient == null) {
            return;
        }
        cPushClient.host = host;
        cPushClient.port = port;
        // nettyClient is non-null only after CPushService.onCreate has built it and passed it to
        // setNettyClient. The port reaches the client as a decimal string, e.g. 9000 becomes
        // "9000".
        if (cPushClient.nettyClient != null) {
            cPushClient.nettyClient.setHostAndPort(host, String.valueOf(port));
        }
    }

    /**
     * 停止后台长链接服务
     */
    public static void stop(String applyNo,String bizType) {
        if (PatchProxy.proxy(new Object[]{applyNo, bizType}, null, changeQuickRedirect, true, 2862,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        //初始化未完成
        if (UCarApplication.getContext() == null) {
            return;
        }
        // Unlike init, stop does not wrap the alarm and service calls in try blocks, so an
        // exception from them propagates and the client stays registered.
        CMonitorClient.addEventMessage(applyNo,bizType,null,"CPushClient=>stop","");
        //取消定时任务
        CAlarmManager.stopPushServiceAlarm(UCarApplication.getContext());
        //关闭服务
        Intent intent = new Intent(UCarApplication.getContext(), CPushService.class);
        UCarApplication.getContext().stopService(intent);
        //缓存MSG UUID
        CPushClient cPushClient = UCarApplication.getcPushClient();
        // The UUID cache is persisted before the instance is unregistered, so the next init
        // reloads the same UUIDs and keeps skipping messages that were already handled.
        if (cPushClient != null) {
            CPushUtil.saveMsgUuid(cPushClient.pushMsgUuidCache.getList());
        }
        UCarApplication.setcPushClient(null);
    }

    //设置框架
    public void setNettyClient(NettyClient nettyClient) {
        // Called by CPushService.onCreate right after it builds the client, so that changeTarget
        // can redirect the live connection.
        this.nettyClient = nettyClient;
    }

    //获取当前客户端ID
    public static String getClientId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2863, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null before init and after stop has cleared the instance.
        if (UCarApplication.getcPushClient() == null) {
            return null;
        }
        return UCarApplication.getcPushClient().clientId;
    }

    //获取通知栏展示
    public static Notification getNotification() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2864, new Class[0],
                Notification.class);
        if (result.isSupported) {
            return (Notification) result.result;
        }
        // Returns null without a registered client or when init was given no notification;
        // CPushService then skips startForeground and stopForeground.
        if (UCarApplication.getcPushClient() == null) {
            return null;
        }
        return UCarApplication.getcPushClient().notification;
    }

    //上下文
    public static Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2865, new Class[0],
                Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // Comes from UCarApplication, not from the context passed to init, so it can be non-null
        // while no client is registered.
        return UCarApplication.getContext();
    }

    //获取过滤忽略应答的消息类型
    @SuppressWarnings("unchecked")
    public static List<Byte> getIgnoreReplyBusTypeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2866, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<Byte>) result.result;
        }
        // A registered client is required, or the dereference throws NullPointerException;
        // CPushService.messageRequestReceived checks for the client before calling this.
        return UCarApplication.getcPushClient().ignoreReplyBusTypeList;
    }
}
