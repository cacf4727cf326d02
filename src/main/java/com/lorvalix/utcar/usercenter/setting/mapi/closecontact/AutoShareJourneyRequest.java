/*
 * Request for the automatic journey-sharing switch: it carries one boolean, autoShareSwitch, with
 * getter and setter, and points the base request at the share-switch endpoint.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.closecontact;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 自动发送行程接口
 *
 */
public class AutoShareJourneyRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean autoShareSwitch;

    public boolean isAutoShareSwitch() {
        return autoShareSwitch;
    }

    public void setAutoShareSwitch(boolean autoShareSwitch) {
        this.autoShareSwitch = autoShareSwitch;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/close/contact/person/setting/share/switch";
    }
}
