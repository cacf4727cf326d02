package com.lorvalix.businesscomponent.biz.hostchange.mapi;

import java.io.Serializable;

/**
 * An address (ip and port) of one of the app's servers, as the host service hands it out.
 */
public class HostEntry implements Serializable {
    private String ip;
    private String port;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
