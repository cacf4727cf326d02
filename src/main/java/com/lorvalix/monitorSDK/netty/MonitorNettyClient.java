/*
 * Client side of a monitoring connection over Netty 3. build stores the target and the listener,
 * and connect opens the connection asynchronously. Only when the pipeline reports channelConnected
 * is the channel field set, so sendMessage returns false until then. NettyClientChannelHandler
 * receives this client and calls back into messageReceived, channelConnected, channelClosed and
 * exceptionCaught, which forward events to the NettyListener. Outgoing MessageDTOs are framed by
 * MonitorMessageEncoder, and the socket factory and idle timer are static and shared by every
 * client instance.
 */
package com.lorvalix.monitorSDK.netty;

import com.lorvalix.monitorSDK.utils.CMonitorLog;
import com.renbeto.framework.netty.constant.MessageType;
import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;
import com.renbeto.framework.netty.facade.NettyClientInterface;
import com.renbeto.framework.netty.handler.client.NettyClientChannelHandler;
import com.renbeto.framework.netty.handler.client.NettyClientIdleStateAwareChannelHandler;
import com.renbeto.framework.netty.handler.common.MessageDecoder;
import com.renbeto.framework.netty.listener.NettyListener;

import java.net.InetSocketAddress;
import java.nio.channels.Channel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.timeout.IdleStateHandler;
import org.jboss.netty.util.HashedWheelTimer;

public class MonitorNettyClient implements NettyClientInterface {

    /**
     * Reader idle time in seconds passed to IdleStateHandler; TIME_HEARTBEAT_INTERVAL is the
     * writer idle time, and all-idle detection is off (0).
     */
    private static final int TIME_OUT = 50;
    private static final int TIME_HEARTBEAT_INTERVAL = 10;

    /**
     * Volatile because it is assigned on the Netty I/O thread in channelConnected and read by
     * callers of sendMessage and the state methods on other threads.
     */
    private volatile org.jboss.netty.channel.Channel channel;

    private ClientBootstrap bootstrap;

    private String clientId;
    private String host;
    private int port;
    private NettyListener nettyListener;


    private static Map<Channel, MonitorNettyClient> nettyClientMap = new HashMap<Channel, MonitorNettyClient>();
    /**
     * Static, so its boss and worker thread pools are shared by every client rather than made per
     * connection.
     */
    private static final NioClientSocketChannelFactory NIOCLIENT_SOCKETCHANNEL_FACTORY =
            new NioClientSocketChannelFactory(Executors.newCachedThreadPool(),
                    Executors.newCachedThreadPool());
    private static HashedWheelTimer hashedWheelTimer = new HashedWheelTimer();

    /**
     * Private so that instances come only from build.
     */
    private MonitorNettyClient() {
    }

    /**
     * client工厂方法
     */
    public static MonitorNettyClient build(String clientId, String host,
                                           int port, NettyListener nettyListener) {
        MonitorNettyClient nettyClient = new MonitorNettyClient();
        nettyClient.clientId = clientId;
        nettyClient.host = host;
        nettyClient.port = port;
        nettyClient.nettyListener = nettyListener;
        return nettyClient;
    }

    /**
     * 连接
     */
    public void connect() {
        // A new bootstrap is made on each call, and the connect future is not awaited, so this
        // method returns before the connection exists and reports no failure itself.
        bootstrap = new ClientBootstrap(NIOCLIENT_SOCKETCHANNEL_FACTORY);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {

            @Override
            public ChannelPipeline getPipeline() throws Exception {
                // Called once per new channel, so every connection gets fresh handler instances.
                // Inbound data passes idle detection, the idle-aware handler, the decoder, then
                // the client handler; writes enter at the tail and pass through
                // MonitorMessageEncoder.
                return Channels.pipeline(
                        new IdleStateHandler(hashedWheelTimer, TIME_OUT,
                                TIME_HEARTBEAT_INTERVAL, 0),
                        new NettyClientIdleStateAwareChannelHandler(),
                        new MessageDecoder(),
                        new NettyClientChannelHandler(MonitorNettyClient.this),
                        new MonitorMessageEncoder());
            }

        });
        bootstrap.connect(new InetSocketAddress(host, port));
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(MessageDTO message) {
        boolean flag = false;
        try {
            // All four checks must pass. The write is asynchronous, so true means the message was
            // handed to Netty, not that it was delivered.
            if (null != channel && channel.isOpen() && channel.isConnected() && channel.isWritable()) {
                channel.write(message);
                flag = true;
            }
        } catch (Exception e) {
            CMonitorLog.e("发送日志消息失败：",e);
        }
        return flag;
    }

    /**
     * 获取netty通道
     */
    public org.jboss.netty.channel.Channel getNettyChannel() {
        return channel;
    }

    /**
     * 是否已经激活
     */
    public boolean isConnected() {
        boolean result = false;
        if (null != channel) {
            result = channel.isConnected();
        }
        return result;
    }

    /**
     * 获取连接状态
     *
     * @return 0 -- 为建立
     * 1 -- 已经连接，但通道为关闭
     * 2 -- 已建立，但通道为建立
     * 3 -- 已建立，但通道为写就绪
     * 4 -- channel可用
     */
    public int getConnectState() {
        // Checks run in this order and the first failing one decides the code. For example, an
        // open, connected channel whose write buffer is over its limit gives 3, and a channel
        // after close gives 1.
        int result = 0;
        if (null == channel)
            return result;
        else if (!channel.isOpen())
            return 1;
        else if (!channel.isConnected())
            return 2;
        else if (!channel.isWritable())
            return 3;
        else
            return 4;
    }

    public void close() {
        if (null != channel) {
            try {
                // Blocks the caller until the close completes, ignoring interrupts; the channel
                // field is kept, so the state methods go on reporting the closed channel.
                channel.close().awaitUninterruptibly();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
        // The decoder ahead in the pipeline is expected to yield MessageDTOs; types other than the
        // three listed are dropped without notice.
        MessageDTO msg = (MessageDTO) e.getMessage();
        if (msg.getType() == MessageType.MESSAGE_REQ.value()) {
            nettyListener.messageRequestReceived(msg);
        } else if (msg.getType() == MessageType.MESSAGE_RESP.value()) {
            nettyListener.messageResponseReceived(msg);
        } else if (msg.getType() == MessageType.HEARTBEAT_RESP.value()) {
            nettyListener.heartBeatResponseReceived(msg);
        }
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
        // Must be assigned before the sendMessage call below, which would otherwise find no
        // channel and drop the start notification.
        channel = ctx.getChannel();
        MessageDTO messageDto = new MessageDTO();
        //初次发送消息（通道开启通知）
        messageDto.setType(MessageType.CHANNEL_START_NOTIFY_REQ.value());
        // The notice carries the client id, e.g. clientId "A1" sends "connectA1"; the listener is
        // told only after the send attempt.
        messageDto.setMessage("connect" + clientId);
        sendMessage(messageDto);
        nettyListener.channelConnected();
    }

    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
        // channel is not cleared here, so getConnectState reports the closed channel rather than
        // 0.
        nettyListener.channelClosed();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        // The cause is wrapped in a NettyException so the listener sees one exception type.
        nettyListener.exceptionCaught(new NettyException(e.getCause()));
    }
}
