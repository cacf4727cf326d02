package com.renbeto.framework.netty.constant;

/**
 * Stand-in for the company's netty framework: the kinds of message on the connection, with the
 * type byte each is framed with.
 */
public enum MessageType {
    MESSAGE_REQ(1), MESSAGE_RESP(2), HEARTBEAT_REQ(3), HEARTBEAT_RESP(4), CHANNEL_START_NOTIFY_REQ(5);

    private final byte value;

    MessageType(int value) {
        this.value = (byte) value;
    }

    public byte value() {
        return value;
    }
}
