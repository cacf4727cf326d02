package com.renbeto.framework.netty.handler.client;

import com.renbeto.framework.netty.constant.MessageType;
import com.renbeto.framework.netty.dto.MessageDTO;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.timeout.IdleState;
import org.jboss.netty.handler.timeout.IdleStateAwareChannelHandler;
import org.jboss.netty.handler.timeout.IdleStateEvent;

/**
 * Stand-in for the company's netty framework: keeps the connection alive. When nothing was
 * written for the heartbeat interval it sends a heartbeat; when nothing was read for the read
 * timeout it closes the channel.
 */
public class NettyClientIdleStateAwareChannelHandler extends IdleStateAwareChannelHandler {

    @Override
    public void channelIdle(ChannelHandlerContext ctx, IdleStateEvent e) throws Exception {
        if (e.getState() == IdleState.READER_IDLE) {
            e.getChannel().close();
        } else if (e.getState() == IdleState.WRITER_IDLE) {
            MessageDTO heartbeat = new MessageDTO();
            heartbeat.setType(MessageType.HEARTBEAT_REQ.value());
            e.getChannel().write(heartbeat);
        }
        super.channelIdle(ctx, e);
    }
}
