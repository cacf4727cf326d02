package com.lorvalix.businesscomponent.biz.monitor;

import java.io.Serializable;

/**
 * The answer of MonitorStatusRequest: whether monitor reports are open ("1") and the monitor
 * server's ip.
 */
public class MonitorStatusResponse implements Serializable {

    private String isOpen;
    private String ip;

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
