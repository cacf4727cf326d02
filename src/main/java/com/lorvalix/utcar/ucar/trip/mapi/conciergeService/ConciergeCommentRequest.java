/*
 * Sends a rating of the concierge service of one order; ConciergeCommentResponse holds the answer,
 * with an error message when it is refused.
 */
package com.lorvalix.utcar.ucar.trip.mapi.conciergeService;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Rates the concierge (pickup-VIP) service of an order: its score and a comment.
 */
public class ConciergeCommentRequest extends HttpMapiRequest {
    /**
     * A boxed Integer, unlike the String order ids elsewhere, so it can be null when unset.
     */
    private Integer orderId;
    /**
     * Plain int, so it is 0 until setScore is called.
     */
    private int score;
    private String commentContent;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/pickupVip/comment";
    }
}
