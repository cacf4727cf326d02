/*
 * Request that submits a home-page popup AB-test event to its apiPath, carrying an event type and
 * a position title.
 */
package com.ixratia.home.mapi.statistics;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class StatisticsABRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A boxed Integer, so it stays null when no event type is set, where an int would read 0.
     */
    private Integer eventType; // 埋点事件类型
    private String positionTitle;

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public void setPositionTitle(String positionTitle) {
        this.positionTitle = positionTitle;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/adpos/homePagePopup/ABTest/submit";
    }
}
