/*
 * Sets the daily window for automatic trip sharing, as start and end times.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.closecontact;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 自动分享行程的时段（开始和结束时间，如 22:00、06:00）
 */
public class ShareJourneyRequest extends HttpMapiRequest {

    /**
     * Plain strings, not parsed here; as in the example 22:00 to 06:00, the end may be earlier
     * than the start, and nothing here orders them.
     */
    private String shareStartTime;
    private String shareEndTime;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/close/contact/person/setting/share/time";
    }

    public String getShareStartTime() {
        return shareStartTime;
    }

    public void setShareStartTime(String shareStartTime) {
        this.shareStartTime = shareStartTime;
    }

    public String getShareEndTime() {
        return shareEndTime;
    }

    public void setShareEndTime(String shareEndTime) {
        this.shareEndTime = shareEndTime;
    }
}
