/*
 * Manages one client TCP connection that exchanges MessageDTO objects with a server, using
 * MessageInnerDecoder in its pipeline. build stores the identity, address and NettyListener, and
 * connect starts an asynchronous connect whose NettyClientChannelHandler forwards channel events
 * back to this instance. The channel field is only set in channelConnected, so sendMessage and
 * getConnectState report no connection before then. Incoming messages are routed by type to the
 * listener, and all instances share one socket channel factory and one idle timer.
 */
package com.renbeto.framework.netty.facade;

import com.renbeto.framework.netty.constant.MessageType;
import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;
import com.renbeto.framework.netty.handler.client.NettyClientChannelHandler;
import com.renbeto.framework.netty.handler.client.NettyClientIdleStateAwareChannelHandler;
import com.renbeto.framework.netty.handler.common.MessageInnerDecoder;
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

public class NettyInnerClient implements NettyClientInterface {
    /**
     * Class-wide map shared by every instance; here it is only read or replaced through the static
     * accessors at the end.
     */
    private static Map<Channel, NettyInnerClient> nettyClientMap = new HashMap<Channel, NettyInnerClient>();
    /**
     * One NIO factory with two cached thread pools is reused by every instance and every connect.
     */
    private static final NioClientSocketChannelFactory NIOCLIENT_SOCKETCHANNEL_FACTORY =
            new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
    /**
     * Reader idle time: with Netty 3's default unit of seconds, 50 seconds without inbound data
     * raises a reader-idle event.
     */
    private static final int TIME_OUT = 50;
    /**
     * Writer idle time: 10 seconds without writes raises a writer-idle event for the idle-aware
     * handler.
     */
    private static final int TIME_HEARTBEAT_INTERVAL = 10;
    /**
     * One timer runs the idle checks of all channels of all instances.
     */
    private static HashedWheelTimer hashedWheelTimer = new HashedWheelTimer();

    private String clientId;
    private String host;
    private int port;
    /**
     * Set in channelConnected and never cleared, so after close getConnectState returns 1, not 0.
     */
    private org.jboss.netty.channel.Channel channel;
    private NettyListener nettyListener;
    private ClientBootstrap bootstrap;

    private NettyInnerClient() {
    }

    /**
     * The only way to get an instance; no connection is made until connect().
     */
    public static NettyInnerClient build(String clientId, String host, int port, NettyListener nettyListener) {
        NettyInnerClient client = new NettyInnerClient();
        client.clientId = clientId;
        client.host = host;
        client.port = port;
        client.nettyListener = nettyListener;
        return client;
    }

    /**
     * Returns once the connect has started; success or failure arrives later through
     * channelConnected or exceptionCaught. Each call builds a new bootstrap.
     */
    public void connect() {
        bootstrap = new ClientBootstrap(NIOCLIENT_SOCKETCHANNEL_FACTORY);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                // Inbound events pass handlers in list order, so NettyClientChannelHandler
                // receives messages after MessageInnerDecoder has run. The 0 disables the all-idle
                // check, and the factory runs per channel, so each connection gets fresh handler
                // instances.
                return Channels.pipeline(new IdleStateHandler(hashedWheelTimer, TIME_OUT, TIME_HEARTBEAT_INTERVAL, 0), new NettyClientIdleStateAwareChannelHandler(),
                        new MessageInnerDecoder(), new NettyClientChannelHandler(NettyInnerClient.this), new MessageInnerDecoder());
            }
        });

        // The returned future is ignored; failures surface only through pipeline events.
        bootstrap.connect(new InetSocketAddress(host, port));
    }

    /**
     * 发送消息
     * @param messageDTO
     */
    public boolean sendMessage(MessageDTO messageDTO) {
        // All four checks must hold, otherwise the message is dropped and false returned; true
        // means only that the write was queued.
        if (channel != null && channel.isOpen() && channel.isConnected() && channel.isWritable()) {
            channel.write(messageDTO);
            return true;
        }
        return false;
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
        // returns 2.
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
                // Blocks until the close finishes; exceptions are printed and swallowed, and
                // channelClosed then notifies the listener.
                channel.close().awaitUninterruptibly();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Other message types, such as CHANNEL_START_NOTIFY_REQ, are ignored silently.
     */
    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
        // The cast relies on MessageInnerDecoder producing MessageDTO objects.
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
        // The channel must already be stored, because sendMessage reads the field and would drop
        // this notice otherwise.
        messageDTO.setType(MessageType.CHANNEL_START_NOTIFY_REQ.value());
        // For example, clientId "c7" gives "connectc7".
        messageDTO.setMessage("connect" + clientId);
        sendMessage(messageDTO);
        // Runs even if the notice was not queued, since sendMessage's result is ignored.
        nettyListener.channelConnected();
    }

    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
        // Fires for every close, whether from close() or from the remote side.
        nettyListener.channelClosed();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
        nettyListener.exceptionCaught(new NettyException(e.getCause()));
    }

    public static Map<Channel, NettyInnerClient> getNettyClientMap() {
        return nettyClientMap;
    }

    /**
     * Replaces the map for every instance of the class.
     */
    public static void setNettyClientMap(Map<Channel, NettyInnerClient> nettyClientMap) {
        NettyInnerClient.nettyClientMap = nettyClientMap;
    }
}
