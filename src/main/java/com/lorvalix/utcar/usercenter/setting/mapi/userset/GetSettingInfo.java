/*
 * Holds two user setting flags, a sound switch and cooperation acceptance, as public fields with
 * accessors. A fresh instance starts with sound off and cooperation accepted.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userset;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class GetSettingInfo extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean soundSwitch = false;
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
}
