/*
 * Holds a promotion's time, target audience and rules as plain strings, exactly as set, with no
 * parsing or checks; any of them may be null until set.
 */
package com.lorvalix.businesscomponent.promotion.dto;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PromotionDetailDto implements Serializable {
    /**
     * Static, so it is left out when the object is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String activityTime; // 活动时间
    private String activityObject; //活动对象
    private String activityRule; // 活动规则

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getActivityObject() {
        return activityObject;
    }

    public void setActivityObject(String activityObject) {
        this.activityObject = activityObject;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }
}
