package com.renbeto.framework.netty.handler.common;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

/**
 * Stand-in for the company's netty framework: reads the same frames as MessageDecoder on the
 * inner network, where the text is sent as it is (neither compressed nor encrypted).
 */
public class MessageInnerDecoder extends FrameDecoder {

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) {
        return MessageDecoder.readFrame(buffer);
    }
}
