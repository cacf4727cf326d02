package com.renbeto.framework.netty.listener;

import com.renbeto.framework.netty.dto.MessageDTO;
import com.renbeto.framework.netty.exception.NettyException;

/**
 * Stand-in for the company's netty framework: told of what happens on a client's connection.
 */
public interface NettyListener {
    void messageRequestReceived(MessageDTO message);

    void messageResponseReceived(MessageDTO message);

    void heartBeatResponseReceived(MessageDTO message);

    void channelConnected();

    void channelClosed();

    void exceptionCaught(NettyException exception);
}
