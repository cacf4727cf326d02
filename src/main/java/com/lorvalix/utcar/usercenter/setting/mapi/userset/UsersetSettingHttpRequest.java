/*
 * A request that submits the sound and cooperation switches. The two public fields form the
 * payload, and apiPath names the target endpoint.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userset;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class UsersetSettingHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean soundSwitch;
    /**
     * Defaults to true, so a request built without calling setAcceptCooperation still submits
     * acceptance, while soundSwitch starts false.
     */
    public boolean acceptCooperation = true;

    public boolean getSoundSwitch() {
        return soundSwitch;
    }

    public void setSoundSwitch(boolean soundSwitch) {
        this.soundSwitch = soundSwitch;
    }

    public boolean getAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/submitsettings";
    }
}
