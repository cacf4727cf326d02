package com.renbeto.framework.netty.facade;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;

/**
 * Stand-in for the company's netty framework: a client that NettyClientChannelHandler hands the
 * channel's events to.
 */
public interface NettyClientInterface {
    void messageReceived(ChannelHandlerContext ctx, MessageEvent e);

    void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e);

    void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e);

    void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e);
}
