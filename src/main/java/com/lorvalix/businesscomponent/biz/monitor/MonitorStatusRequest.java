/*
 * Describes a request whose only fixed part is its server path for the monitor open status.
 */
package com.lorvalix.businesscomponent.biz.monitor;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class MonitorStatusRequest extends HttpMapiRequest {
    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/getMonitorOpenStatus";
    }
}
