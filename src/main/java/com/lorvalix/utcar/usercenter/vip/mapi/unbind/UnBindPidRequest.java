/*
 * Supplies only the unBindPid endpoint path to HttpMapiRequest and adds no fields of its own.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.unbind;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class UnBindPidRequest extends HttpMapiRequest {
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/base/unBindPid";
    }
}
