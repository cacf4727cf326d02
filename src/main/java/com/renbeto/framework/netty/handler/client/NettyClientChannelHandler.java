/*
 * Adapter that lets a client facade sit in a Netty 3 pipeline: each of the four events it
 * overrides is handed unchanged, with its context, to the NettyClientInterface given at
 * construction.
 */
package com.renbeto.framework.netty.handler.client;

import com.renbeto.framework.netty.facade.NettyClientInterface;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

public class NettyClientChannelHandler extends SimpleChannelHandler {
    /**
     * NettyClient and NettyInnerClient pass themselves here, so events reach the instance that
     * owns the channel.
     */
    private NettyClientInterface nettyClient;
    public NettyClientChannelHandler(NettyClientInterface nettyClient) {
        this.nettyClient = nettyClient;
    }
    /**
     * The overrides do not call the superclass, so these four events are not sent on to later
     * upstream handlers.
     */
    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        nettyClient.messageReceived(ctx, e);
    }
    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        nettyClient.channelConnected(ctx, e);
    }
    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        nettyClient.channelClosed(ctx, e);
    }
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
        nettyClient.exceptionCaught(ctx, e);
    }
}
