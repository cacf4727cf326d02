package com.lorvalix.businesscomponent.biz.monitor;

import java.io.Serializable;

/**
 * Whether the monitor reports (isOpen "1") and the address the server sees this device at.
 */
public class MonitorStatusResponse implements Serializable {
    private String ip;
    private String isOpen;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
}
