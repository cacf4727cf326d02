/*
 * Names the endpoint path for this request; everything else is inherited from HttpMapiRequest.
 */
package com.ixratia.vehicle.mapi.upgradestatus;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class AccountUpgradeStatusRequest extends HttpMapiRequest {
    @Override
    public String apiPath() {
        return "/resource/m/ucar/inc/member/info";
    }
}
