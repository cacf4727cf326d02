package com.lorvalix.push.vo;

import java.io.Serializable;

/**
 * One server node of the push service's node lists (NetInfo): its address and port.
 */
public class NetNodeInfo implements Serializable {

    private String ip;
    private int port;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
