package com.lorvalix.businesscomponent.biz.hostchange.mapi;

import java.io.Serializable;

/**
 * The answer of GetHostRequest: the monitor and push servers' addresses, and how many times to
 * reconnect to them.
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
