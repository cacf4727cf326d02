package com.renbeto.framework.netty.exception;

/**
 * Stand-in for the company's netty framework: a failure on the connection.
 */
public class NettyException extends Exception {
    public NettyException(Throwable cause) {
        super(cause);
    }
}
