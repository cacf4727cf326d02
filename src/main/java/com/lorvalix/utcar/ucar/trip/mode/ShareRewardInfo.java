/*
 * Plain data holder for a share-reward offer: public fields with matching getters and setters, and
 * nothing is computed here. The flag's getter is named getIsShowPopup, which keeps the field name
 * whole rather than using the isX form.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A share-reward offer for a finished order: whether to pop it up, the activity and relation it
 * counts for, and what the reward dialog shows (icon, lines of text, button labels).
 */
public class ShareRewardInfo implements Serializable {
    /**
     * Decides whether the reward dialog appears at all; it stays false when never set.
     */
    public boolean isShowPopup;
    public String activityId;
    public String relationId;
    public String orderId;
    public String icon;
    /**
     * One entry per line of dialog text. It may be null when never set, and the getter returns the
     * stored list itself, not a copy, so changes to it show through.
     */
    public List<String> desc;
    /**
     * Labels for the two dialog buttons, confirm here and cancel on the next line.
     */
    public String confirmButton;
    public String cancelButton;

    public boolean getIsShowPopup() {
        return isShowPopup;
    }

    public void setIsShowPopup(boolean isShowPopup) {
        this.isShowPopup = isShowPopup;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public String getConfirmButton() {
        return confirmButton;
    }

    public void setConfirmButton(String confirmButton) {
        this.confirmButton = confirmButton;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
    }
}
