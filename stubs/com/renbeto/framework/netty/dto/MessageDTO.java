package com.renbeto.framework.netty.dto;

import java.io.Serializable;

/**
 * Stand-in for the company's netty framework (com.renbeto.framework.netty, partly in the tree):
 * one message of the long-lived connection, as MonitorMessageEncoder frames it and MessageDecoder
 * reads it (version, type, business type, id, text).
 */
public class MessageDTO implements Serializable {
    public static final byte VERSION = 1;
    private byte version = VERSION;
    private byte type;
    private byte busType;
    private String uuid = "";
    private String message = "";

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getBusType() {
        return busType;
    }

    public void setBusType(byte busType) {
        this.busType = busType;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid == null ? "" : uuid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }
}
