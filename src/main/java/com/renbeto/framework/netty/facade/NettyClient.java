/*
 * Manages one client TCP connection that exchanges MessageDTO objects with a server. build sets
 * the identity, address and NettyListener, and connect starts an asynchronous connect whose
 * pipeline ends in NettyClientChannelHandler, which passes channel events back to this instance.
 * The channel field stays null until channelConnected runs, so sending and the state queries
 * report no connection until then. Incoming messages are routed by type to the listener, and all
 * instances share one socket channel factory and one idle timer.
 */
package com.renbeto.framework.netty.facade;

import com.renbeto.framework.netty.constant.MessageType;
import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;
import com.renbeto.framework.netty.handler.client.NettyClientChannelHandler;
import com.renbeto.framework.netty.handler.client.NettyClientIdleStateAwareChannelHandler;
import com.renbeto.framework.netty.handler.common.MessageDecoder;
import com.lorvalix.monitorSDK.netty.MonitorMessageEncoder;
import com.renbeto.framework.netty.listener.NettyListener;

import java.net.InetSocketAddress;
import java.nio.channels.Channel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.ChannelFuture;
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

public class NettyClient implements NettyClientInterface {
    /**
     * Class-wide map shared by every instance; within this class it is only read or replaced
     * through the static accessors at the end.
     */
    private static Map<Channel, NettyClient> nettyClientMap = new HashMap<Channel, NettyClient>();
    /**
     * One NIO factory with two cached thread pools serves every client, so its threads are reused
     * across instances and connects.
     */
    private static final NioClientSocketChannelFactory NIOCLIENT_SOCKETCHANNEL_FACTORY =
            new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
    /**
     * Used as the reader idle time: with Netty 3's default unit of seconds, 50 seconds without
     * inbound data raises a reader-idle event.
     */
    private static final int TIME_OUT = 50;
    /**
     * Used as the writer idle time: 10 seconds without outbound writes raises a writer-idle event
     * for the idle-aware handler in the pipeline.
     */
    private static final int TIME_HEARTBEAT_INTERVAL = 10;
    /**
     * One timer drives the idle checks of every channel of every instance.
     */
    private static HashedWheelTimer hashedWheelTimer = new HashedWheelTimer();

    private String clientId;
    private String host;
    private int port;
    /**
     * Assigned in channelConnected and never cleared, so after close getConnectState reports 1,
     * not 0.
     */
    private org.jboss.netty.channel.Channel channel;
    private NettyListener nettyListener;
    private ClientBootstrap bootstrap;

    private NettyClient() {
    }

    /**
     * The only way to get an instance; nothing connects until connect() is called.
     */
    public static NettyClient build(String clientId, String host, int port, NettyListener nettyListener) {
        NettyClient client = new NettyClient();
        client.clientId = clientId;
        client.host = host;
        client.port = port;
        client.nettyListener = nettyListener;
        return client;
    }

    /**
     * Integer.valueOf throws NumberFormatException for non-numeric text such as "80a". New values
     * only take effect on the next connect(), not on an open channel.
     */
    public void setHostAndPort(String host, String port) {
        this.host = host;
        this.port = Integer.valueOf(port);
    }

    /**
     * Returns once the connect has started; the outcome arrives later through channelConnected or
     * exceptionCaught. Each call builds a new bootstrap.
     */
    public void connect() {
        bootstrap = new ClientBootstrap(NIOCLIENT_SOCKETCHANNEL_FACTORY);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                // Inbound events pass handlers in list order, so NettyClientChannelHandler gets
                // messages after MessageDecoder; writes pass from the tail, so
                // MonitorMessageEncoder sees outgoing MessageDTO objects first. The 0 disables the
                // all-idle check, and the factory runs per channel, giving each connection fresh
                // handlers.
                return Channels.pipeline(new IdleStateHandler(hashedWheelTimer, TIME_OUT, TIME_HEARTBEAT_INTERVAL, 0), new NettyClientIdleStateAwareChannelHandler(),
                        new MessageDecoder(), new NettyClientChannelHandler(NettyClient.this), new MonitorMessageEncoder());
            }
        });

        // The returned future is ignored; a failed connect is reported only through the pipeline
        // events.
        bootstrap.connect(new InetSocketAddress(host, port));
    }

    /**
     * 发送消息
     * @param messageDTO
     */
    public boolean sendMessage(MessageDTO messageDTO) {
        // All four checks must hold, else the message is dropped and false returned. The write is
        // asynchronous, so true means only that it was queued.
        if (channel != null && channel.isOpen() && channel.isConnected() && channel.isWritable()) {
            channel.write(messageDTO);
            return true;
        }
        return false;
    }
    
    /**
     * Same checks as sendMessage but returns the write future; null means nothing was written, so
     * callers must check it before use.
     */
    public ChannelFuture sendMessageWithFuture(MessageDTO messageDTO){
        if (channel != null && channel.isOpen() && channel.isConnected() && channel.isWritable()) {
            return channel.write(messageDTO);
        }
        return null;
    }

    /**
     * 检查连接状态
     */
    public boolean isConnected() {
        // False both before the first connect completes and after the channel disconnects.
        boolean flag = false;
        if (channel != null) {
            flag = channel.isConnected();
        }
        return flag;
    }

    /**
     * 获取客户端连接状况
     * @return 返回连接状态标志，含义如下：
     *        0 channel未初始化
     *        1 channel已经关闭
     *        2 channel没有连接
     *        3 channel不isWritable，不可写
     *        4 channel正常连接
     */
    public int getConnectState(){
        // The first failing check decides: an open channel that is neither connected nor writable
        // returns 2, not 3.
        if(channel == null){
            return 0;
        }
        if(!channel.isOpen()){
           return 1;
        }
        if(!channel.isConnected()){
            return 2;
        }
        if(!channel.isWritable()){
            return 3;
        }
        return 4;
    }
    /**
     * 关闭连接
     */
    public void close() {
        if (channel != null) {
            try {
                // Blocks the caller until the close finishes; any exception is printed and
                // swallowed, and the pipeline then calls channelClosed.
                channel.close().awaitUninterruptibly();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Messages of any other type, such as CHANNEL_START_NOTIFY_REQ, are ignored without notice.
     */
    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
        // The cast relies on the decoder earlier in the pipeline producing MessageDTO objects.
        MessageDTO messageDTO = (MessageDTO) e.getMessage();
        // 收到消息请求（由消息服务器发送的请求）
        if (messageDTO.getType() == MessageType.MESSAGE_REQ.value()) {
            nettyListener.messageRequestReceived(messageDTO);
        }
        // 收到消息请求的应答
        else if (messageDTO.getType() == MessageType.MESSAGE_RESP.value()) {
            nettyListener.messageResponseReceived(messageDTO);
        }
        // 收到心跳应答包
        else if (messageDTO.getType() == MessageType.HEARTBEAT_RESP.value()) {
            nettyListener.heartBeatResponseReceived(messageDTO);
        }

    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
        // 保存当前通道
        this.channel = ctx.getChannel();
        // 向服务端发送连接通知，携带客户端标识
        MessageDTO messageDTO = new MessageDTO();
        // The channel must be stored first because sendMessage reads the field; otherwise this
        // notice would be dropped.
        messageDTO.setType(MessageType.CHANNEL_START_NOTIFY_REQ.value());
        // For example, clientId "c7" gives "connectc7"; a null id gives "connectnull".
        messageDTO.setMessage("connect" + clientId);
        sendMessage(messageDTO);
        // Runs even when the notice could not be queued, since sendMessage's result is not
        // checked.
        nettyListener.channelConnected();
    }

    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
        // Fires for every close, whether started by close() or by the remote side.
        nettyListener.channelClosed();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        // Wraps the cause so the listener always gets a NettyException.
        nettyListener.exceptionCaught(new NettyException(e.getCause()));
    }

    public static Map<Channel, NettyClient> getNettyClientMap() {
        return nettyClientMap;
    }

    /**
     * Replaces the map seen by every instance of the class.
     */
    public static void setNettyClientMap(Map<Channel, NettyClient> nettyClientMap) {
        NettyClient.nettyClientMap = nettyClientMap;
    }
}
