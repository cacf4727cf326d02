package com.renbeto.framework.netty.handler.common;

/**
 * Stand-in for the company's netty framework: marks a handler that several channels may share.
 */
public interface INettyMultipleChannelHandler {
}
