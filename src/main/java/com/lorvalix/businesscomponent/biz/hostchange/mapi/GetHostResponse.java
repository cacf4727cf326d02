package com.lorvalix.businesscomponent.biz.hostchange.mapi;

import java.io.Serializable;

/**
 * The servers that the app is to use now: the monitor's and the push channel's addresses, and how
 * often a dropped connection is tried again.
 */
public class GetHostResponse implements Serializable {
    private HostEntry monitorServerIP;
    private HostEntry pushServerIP;
    private int reconnectTimes;

    public HostEntry getMonitorServerIP() {
        return monitorServerIP;
    }

    public void setMonitorServerIP(HostEntry monitorServerIP) {
        this.monitorServerIP = monitorServerIP;
    }

    public HostEntry getPushServerIP() {
        return pushServerIP;
    }

    public void setPushServerIP(HostEntry pushServerIP) {
        this.pushServerIP = pushServerIP;
    }

    public int getReconnectTimes() {
        return reconnectTimes;
    }

    public void setReconnectTimes(int reconnectTimes) {
        this.reconnectTimes = reconnectTimes;
    }
}
