package com.ixratia.im.bean;

/**
 * The kind of an IM message as it travels in msgType.
 */
public enum MessageType {
    TEXT("text");

    private final String type;

    MessageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
