/*
 * Wraps one Netty 3 client connection to a fixed ip and port. connect builds a bootstrap whose
 * pipeline decodes, encodes and hands events to the inner Handler. Handler stores the channel once
 * it connects and forwards each event to the listener. send and isConnected read the volatile
 * channel without locking, while connect and close are synchronized against each other.
 */
package com.lorvalix.push.netty;

import com.lorvalix.push.utils.CLog;
import com.lorvalix.push.vo.TransportVO;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * One long connection to a push node: frames are written and read by MessageEncoderHandler and
 * MessageDecoderHandler (protocol version 3), and what happens on the connection goes to the
 * NetListener (CoreEngine).
 */
public class NettyEngine {

    private final String ip;
    private final int port;
    /**
     * May stay null. Every Handler callback checks it, so events that arrive before setNetListener
     * are dropped.
     */
    private NetListener netListener;
    private ClientBootstrap bootstrap;
    /**
     * Set by Handler.channelConnected on a netty thread and cleared by close. It is volatile so
     * that unlocked readers see the latest value.
     */
    private volatile Channel channel;

    private NettyEngine(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public static NettyEngine build(String ip, int port) {
        return new NettyEngine(ip, port);
    }

    public void setNetListener(NetListener listener) {
        this.netListener = listener;
    }

    /**
     * Opens the connection; onConnected follows once it stands, onException when it can't be made.
     */
    public synchronized void connect() {
        CLog.debug("NettyEngine# connect " + ip + ":" + port);
        // Each call builds a new bootstrap with its own thread pools. close releases only the one
        // stored in the field.
        bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(
                Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
        bootstrap.setOption("tcpNoDelay", true);
        bootstrap.setOption("keepAlive", true);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() {
                // Each channel gets new handler instances. Incoming bytes pass the decoder first,
                // so Handler, last in line, sees decoded objects.
                return Channels.pipeline(new MessageDecoderHandler(), new MessageEncoderHandler(), new Handler());
            }
        });
        // Asynchronous: the call returns before the connection stands, and the outcome arrives
        // through Handler's callbacks.
        bootstrap.connect(new InetSocketAddress(ip, port));
    }

    public boolean isConnected() {
        // Copied to a local so that a concurrent close cannot null it between the check and the
        // use.
        Channel current = channel;
        return current != null && current.isConnected();
    }

    /**
     * Writes the message when connected; otherwise it is dropped.
     */
    public void send(TransportVO vo) {
        Channel current = channel;
        if (current != null && current.isConnected()) {
            current.write(vo);
        } else {
            CLog.debug("NettyEngine# send: not connected");
        }
    }

    /**
     * Closes the connection and frees its threads (on a thread of its own, since a netty thread
     * may be the caller).
     */
    public synchronized void close() {
        final Channel current = channel;
        final ClientBootstrap currentBootstrap = bootstrap;
        // Cleared under the lock before any shutdown, so send and isConnected report disconnected
        // at once.
        channel = null;
        bootstrap = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    // Blocks until the channel is closed, so the thread pools are released only
                    // after it is gone.
                    current.close().awaitUninterruptibly();
                }
                if (currentBootstrap != null) {
                    currentBootstrap.releaseExternalResources();
                }
            }
        }, "UcarPushClose").start();
    }

    private class Handler extends SimpleChannelHandler {

        @Override
        public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
            channel = e.getChannel();
            if (netListener != null) {
                netListener.onConnected();
            }
        }

        @Override
        public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
            if (netListener != null) {
                // This also fires after close and after exceptionCaught closes the channel, so
                // onException may be followed by onDisconnected.
                netListener.onDisconnected();
            }
        }

        @Override
        public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
            // Any decoded object that is not a TransportVO is ignored without notice.
            if (netListener != null && e.getMessage() instanceof TransportVO) {
                netListener.onMessageReceived((TransportVO) e.getMessage());
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
            if (netListener != null) {
                netListener.onException(e);
            }
            // Every error closes the channel, which then triggers channelClosed.
            e.getChannel().close();
        }
    }
}
