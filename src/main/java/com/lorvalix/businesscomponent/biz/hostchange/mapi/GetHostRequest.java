package com.lorvalix.businesscomponent.biz.hostchange.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Asks for the monitor and push servers' addresses (HostApi): type "3" at start, "2" when the app
 * could not reach the server at errorIp:errorPort.
 */
public class GetHostRequest extends HttpMapiRequest {

    private String type;
    private String errorIp;
    private String errorPort;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErrorIp() {
        return errorIp;
    }

    public void setErrorIp(String errorIp) {
        this.errorIp = errorIp;
    }

    public String getErrorPort() {
        return errorPort;
    }

    public void setErrorPort(String errorPort) {
        this.errorPort = errorPort;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/getHost";
    }
}
