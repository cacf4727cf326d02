/*
 * Carries a rating of one finished trip's driver to the member-comment endpoint; score, remark and
 * label ids are all Strings, so any number or list is put into text by the caller before it is
 * set.
 */
package com.lorvalix.utcar.ucar.trip.mapi.appraisedriver;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Rates the driver of a finished trip: the score, the chosen labels' ids and a remark (answered
 * by AppraiseDriverResponse).
 */
public class AppraiseDriverRequest extends HttpMapiRequest {
    private String orderId;
    private String score;
    private String remark;
    /**
     * A single String, so several chosen label ids have to be joined into it by the caller.
     */
    private String commentLabelId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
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
        return "/resource/m/ucar/crm/member/comment";
    }
}
