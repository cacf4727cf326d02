/*
 * Request bean for one rating of one trip's driver. Each field is set on its own, and apiPath
 * returns the fixed comment path.
 */
package com.lorvalix.utcar.tcar.trip.mapi.tcarappraisedriver;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Rates the driver of a taxi trip: the score, the chosen labels' ids and a remark.
 */
public class TCarAppraiseDriverRequest extends HttpMapiRequest {
    private String orderId;
    private String driverId;
    /**
     * An int score defaults to 0 when never set, so a rating must set it explicitly.
     */
    private int score;
    private String remark;
    /**
     * All chosen label ids travel in this one string, so the caller joins several ids into it.
     * TCarDriverLabelTs holds each id as an int.
     */
    private String commentLabelId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCommentLabelId() {
        return commentLabelId;
    }

    public void setCommentLabelId(String commentLabelId) {
        this.commentLabelId = commentLabelId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/tcar/crm/member/comment";
    }
}
