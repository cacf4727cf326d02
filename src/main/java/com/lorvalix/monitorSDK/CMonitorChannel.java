/*
 * Singleton that keeps a Netty connection to a monitoring server and relays its traffic to a
 * CMonitorNettyNotify callback. getIntance must be called before init, because init writes its
 * settings onto the static instance, builds the shared client and starts connecting. connect runs
 * a background retry loop that waits for network availability, channelClosed restarts that loop
 * while isRunning is set, and destroy clears the flag and closes the client. sendMessage and
 * sendFileMessage push JSON batches or whole files over the same channel and report each outcome
 * back through the callback.
 */
package com.lorvalix.monitorSDK;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.monitorSDK.netty.MonitorNettyClient;
import com.lorvalix.monitorSDK.utils.CMonitorLog;
import com.lorvalix.monitorSDK.utils.CMonitorUtils;
import com.lorvalix.monitorSDK.utils.FileUtils;
import com.renbeto.framework.netty.constant.MessageType;
import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;
import com.renbeto.framework.netty.listener.NettyListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.DefaultFileRegion;

public class CMonitorChannel implements NettyListener {

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Created lazily by getIntance; init configures this object rather than the receiver it is
     * called on.
     */
    private static CMonitorChannel intance;
    /**
     * Null until init builds it; isConnected returns false in that state, while the connect loop
     * and both send paths use it directly, so init must come first.
     */
    private static MonitorNettyClient nettyClient;

    private Context context;
    private String clientId;

    /**
     * Whether reconnecting is wanted: set by initConnect, cleared by destroy, and checked both by
     * the retry loop and by channelClosed.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    private AtomicBoolean isConnect = new AtomicBoolean(false);

    /**
     * Each retry thread holds this for its whole loop, so overlapping connect calls queue up
     * instead of dialing in parallel, and a queued loop exits at once if the client is already
     * connected.
     */
    private final Object LOCK = new Object();

    private Boolean isDebug = false;
    private CMonitorNettyNotify cMonitorNettyNotify;

    /**
     * Synchronized so concurrent first calls create only one instance; a supported patch result
     * replaces the returned instance.
     */
    public static synchronized CMonitorChannel getIntance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8198, new Class[0], CMonitorChannel.class);
        if (result.isSupported) {
            return (CMonitorChannel) result.result;
        }
        if (intance == null) {
            intance = new CMonitorChannel();
        }
        return intance;
    }

    private CMonitorChannel() {
    }

    /**
     * Each call builds a new client that replaces the static one, then starts the reconnect loop.
     */
    public void init(CMonitorNettyNotify cMonitorNettyNotify, String host, String clientId, int port, Boolean isDebug, Context context) {
        if (PatchProxy.proxy(new Object[]{cMonitorNettyNotify, host, clientId, new Integer(port), isDebug, context}, this, changeQuickRedirect, false, 8199, new Class[]{CMonitorNettyNotify.class, String.class, String.class, Integer.TYPE, Boolean.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        intance.setcMonitorNettyNotify(cMonitorNettyNotify);
        intance.setClientId(host);
        intance.setIsDebug(isDebug);
        intance.setContext(context);
        nettyClient = MonitorNettyClient.build(host, clientId, port, intance);
        initConnect();
    }

    public boolean isConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8200, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (nettyClient == null) {
            return false;
        }
        Channel nettyChannel = nettyClient.getNettyChannel();
        // The same four checks guard sendFileMessage before it writes any file.
        if (nettyChannel != null && nettyChannel.isOpen() && nettyChannel.isConnected() && nettyChannel.isWritable()) {
            return true;
        }
        return false;
    }

    public void initConnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before connect so the retry loop's condition holds on its first check.
        isRunning.set(true);
        connect();
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isConnect.set(false);
        // Because isRunning is false before close(), any channelClosed that the close raises does
        // not start a new connect loop.
        isRunning.set(false);
        if (nettyClient != null) {
            nettyClient.close();
        }
    }

    private void connect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CMonitorLog.d("CMonitorService=>connect");
        // Runs on its own thread because the loop sleeps for several seconds between attempts.
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8214, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                synchronized (LOCK) {
                    CMonitorLog.d("CMonitorChannel=>run");
                    // Repeats until the client reports connected or destroy clears isRunning; a
                    // pass with no network, or one whose connect throws, waits 10 seconds before
                    // the next check.
                    while (!nettyClient.isConnected() && isRunning.get()) {
                        CMonitorLog.d("CMonitorService=>connect:当前的网络状态:" + CMonitorUtils.getCurrentNetType(getContext()));
                        if (CMonitorUtils.isNetworkAvailable(getContext())) {
                            CMonitorLog.d("CMonitorService=>connect:网络没问题，进行重连....");
                            CMonitorLog.d("CMonitorService=>connect:关闭之前遗留的连接....");
                            // Any leftover connection is closed before dialing again.
                            nettyClient.close();
                            CMonitorLog.d("CMonitorService=>connect:开始连接服务器....");
                            try {
                                // Once connect returns without throwing, the loop is left for good
                                // after a 5 second pause; a later drop arrives through
                                // channelClosed, which starts a fresh loop.
                                nettyClient.connect();
                                try {
                                    Thread.sleep(5000L);
                                } catch (Exception e) {
                                    // stop retrying either way once connect() returned
                                }
                                return;
                            } catch (Exception e) {
                                CMonitorLog.e("CMonitorService=>connect:连接服务器异常", e);
                            }
                        } else {
                            CMonitorLog.d("CMonitorService=>connect:当前开启网络，但是网络不可用");
                        }
                        try {
                            // Also reached after connect throws, so a failing server is retried
                            // every 10 seconds; an interrupt only cuts this wait short.
                            Thread.sleep(10000L);
                        } catch (InterruptedException e) {
                            CMonitorLog.e("CMonitorService=>CarClientTimeOutException#sleep", e);
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void channelConnected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getcMonitorNettyNotify().channelConnected();
    }

    @Override
    public void channelClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CMonitorLog.d("CMonitorService => channelClosed");
        CMonitorLog.d("CMonitorService => 已经发了关闭的广播");
        isConnect.set(false);
        // Reconnects only while running, which destroy turns off; the notify callback below fires
        // in both cases.
        if (isRunning.get()) {
            CMonitorLog.d("CMonitorService=>channelClosed:开始尝试连接");
            connect();
        }
        getcMonitorNettyNotify().channelClosed();
    }

    @Override
    public void heartBeatResponseReceived(MessageDTO messageDTO) {
        if (PatchProxy.proxy(new Object[]{messageDTO}, this, changeQuickRedirect, false, 8206, new Class[]{MessageDTO.class}, Void.TYPE).isSupported) {
            return;
        }
        CMonitorLog.d("CMonitorService => heartBeatResponseReceived");
        getcMonitorNettyNotify().heartBeatResponseReceived(messageDTO);
    }

    @Override
    public void messageResponseReceived(MessageDTO messageDTO) {
        if (PatchProxy.proxy(new Object[]{messageDTO}, this, changeQuickRedirect, false, 8207, new Class[]{MessageDTO.class}, Void.TYPE).isSupported) {
            return;
        }
        CMonitorLog.d("CMonitorService => messageResponseReceived:[" + messageDTO.getMessage() + "]");
        getcMonitorNettyNotify().messageResponseReceived(messageDTO);
    }

    @Override
    public void messageRequestReceived(MessageDTO messageDTO) {
        if (PatchProxy.proxy(new Object[]{messageDTO}, this, changeQuickRedirect, false, 8208, new Class[]{MessageDTO.class}, Void.TYPE).isSupported) {
            return;
        }
        CMonitorLog.d("CMonitorService => messageRequestReceived:[" + messageDTO.getMessage() + "]");
        getcMonitorNettyNotify().messageRequestReceived(messageDTO);
    }

    @Override
    public void exceptionCaught(NettyException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 8209, new Class[]{NettyException.class}, Void.TYPE).isSupported) {
            return;
        }
        CMonitorLog.e("CMonitorService => exceptionCaught:" + exception.getMessage(), exception);
        // The connection is closed before the notify object is told about the exception.
        nettyClient.close();
        getcMonitorNettyNotify().exceptionCaught(exception);
    }

    /**
     * Serializes the whole batch as one JSON array with fastjson and sends it as a single
     * MESSAGE_REQ; an empty list sends nothing and fires no callback. Synchronized together with
     * the other send methods, so sends do not interleave.
     */
    public synchronized void sendMessage(List<Map<String, String>> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8210, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list.size() > 0) {
            String jsonString = JSONObject.toJSONString(list);
            MessageDTO messageDTO = new MessageDTO();
            // The message id is the stored client id followed by a random UUID, so each message
            // gets a distinct id.
            messageDTO.setUUID(getClientId() + UUID.randomUUID().toString());
            messageDTO.setType(MessageType.MESSAGE_REQ.value());
            messageDTO.setBusType((byte) 0);
            messageDTO.setMessage(jsonString);
            boolean sendMessage = nettyClient.sendMessage(messageDTO);
            CMonitorLog.d("monitor send message[" + JSONObject.toJSONString(messageDTO) + "]：" + sendMessage);
            // One immediate retry: sendMsgFail receives the original list only when both attempts
            // return false, and sendMsgSuccess fires if either attempt succeeds.
            if (!sendMessage) {
                if (!nettyClient.sendMessage(messageDTO)) {
                    getcMonitorNettyNotify().sendMsgFail(list);
                } else {
                    getcMonitorNettyNotify().sendMsgSuccess();
                }
            } else {
                getcMonitorNettyNotify().sendMsgSuccess();
            }
        }
    }

    /**
     * Wraps a single map in a one-element list; the lock is reentrant, so the synchronized call
     * into the list overload goes ahead.
     */
    public synchronized void sendMessage(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 8211, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        List<Map<String, String>> arrayList = new ArrayList<>();
        arrayList.add(map);
        sendMessage(arrayList);
    }

    public synchronized void sendFileMessage(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8212, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        CMonitorLog.d("==========>>>开始发送文件");
        // A null or empty list, or a channel that is not open, connected and writable, ends the
        // call with no callback.
        if (list == null || list.size() == 0) {
            CMonitorLog.d("没有可以上传的日志文件");
            return;
        }
        Channel nettyChannel = nettyClient.getNettyChannel();
        if (nettyChannel != null && nettyChannel.isOpen() && nettyChannel.isConnected() && nettyChannel.isWritable()) {
            sendFileLog(nettyChannel, list);
        }
    }

    /**
     * Sends each path's whole file as a DefaultFileRegion, waiting for each write to finish, so
     * files go out one after another and each gets its own success or fail callback.
     */
    private void sendFileLog(Channel channel, List<String> list) {
        if (PatchProxy.proxy(new Object[]{channel, list}, this, changeQuickRedirect, false, 8213, new Class[]{Channel.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (String str : list) {
            FileInputStream logFileStream = null;
            try {
                logFileStream = FileUtils.getLogFileChannel(str);
                // A null stream skips that file with no callback.
                if (logFileStream == null) {
                    continue;
                }
                FileChannel logFileChannel = logFileStream.getChannel();
                // The region covers the file from offset 0 up to its size at this moment; bytes
                // appended afterwards are not sent.
                DefaultFileRegion defaultFileRegion = new DefaultFileRegion(logFileChannel, 0L, logFileChannel.size());
                CMonitorLog.d("当前文件信息：" + str + ":" + logFileChannel.size());
                // await blocks this thread, which holds the instance lock through sendFileMessage,
                // until the write completes or fails.
                if (channel.write(defaultFileRegion).await().isSuccess()) {
                    CMonitorLog.d("日志文件消息发送完成");
                    getcMonitorNettyNotify().sendFileSuccess(str);
                } else {
                    CMonitorLog.e("日志文件消息发送失败！！！！");
                    getcMonitorNettyNotify().sendFileFail(str);
                }
            } catch (Exception e) {
                CMonitorLog.e("发送日志文件失败：", e);
                getcMonitorNettyNotify().sendFileFail(str);
            } finally {
                // The stream is closed after each file whatever the outcome; closing it also
                // closes the channel the region read from.
                if (logFileStream != null) {
                    try {
                        logFileStream.close();
                    } catch (IOException e) {
                        CMonitorLog.e("关闭文件流异常", e);
                    }
                }
            }
        }
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Boolean getIsDebug() {
        return this.isDebug;
    }

    public void setIsDebug(Boolean isDebug) {
        this.isDebug = isDebug;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public CMonitorNettyNotify getcMonitorNettyNotify() {
        return this.cMonitorNettyNotify;
    }

    public void setcMonitorNettyNotify(CMonitorNettyNotify cMonitorNettyNotify) {
        this.cMonitorNettyNotify = cMonitorNettyNotify;
    }
}
