/*
 * Carries the fetched settings: the real-name verification flags and URL, the sound and
 * cooperation switches, and a contact-person switch. The two verification fields are kept as raw
 * ints and are also read through isMonitorAuth and isMonitorEnable, which turn them into booleans.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.userset;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UsergetSettingHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
        //是否启动实名认证 1 启动 0 不启动
    private int enableMonitorAuthV2;
    //实名认证地址
    private String monitorAuthUrl;
    //	0:未实名认证 1：已经实名认证
    private int recordMonitorAuth;
    private boolean soundSwitch = false;
    private boolean acceptCooperation = true;
    /**
     * Has no initializer, so it is false when never set, unlike acceptCooperation, which starts
     * true.
     */
    private boolean closeContactPersonSwitch;

    public int getEnableMonitorAuthV2() {
        return enableMonitorAuthV2;
    }

    public void setEnableMonitorAuthV2(int enableMonitorAuthV2) {
        this.enableMonitorAuthV2 = enableMonitorAuthV2;
    }

    public String getMonitorAuthUrl() {
        return monitorAuthUrl;
    }

    public void setMonitorAuthUrl(String monitorAuthUrl) {
        this.monitorAuthUrl = monitorAuthUrl;
    }

    public boolean isCloseContactPersonSwitch() {
        return closeContactPersonSwitch;
    }

    public void setCloseContactPersonSwitch(boolean closeContactPersonSwitch) {
        this.closeContactPersonSwitch = closeContactPersonSwitch;
    }

    public boolean isSoundSwitch() {
        return soundSwitch;
    }

    public void setSoundSwitch(boolean soundSwitch) {
        this.soundSwitch = soundSwitch;
    }

    public boolean isAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    public int getRecordMonitorAuth() {
        return recordMonitorAuth;
    }

    public void setRecordMonitorAuth(int recordMonitorAuth) {
        this.recordMonitorAuth = recordMonitorAuth;
    }

    /**
     * True only for exactly 1; 0 and any other value, such as 2, read as not verified.
     */
    public boolean isMonitorAuth() {
        return this.recordMonitorAuth == 1;
    }

    /**
     * True only when enableMonitorAuthV2 is exactly 1, so 0 or any other value reads as
     * verification not enabled.
     */
    public boolean isMonitorEnable() {
        return this.enableMonitorAuthV2 == 1;
    }
}
