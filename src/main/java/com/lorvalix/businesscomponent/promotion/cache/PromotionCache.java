/*
 * Serializable record that ties a promotion id and a timestamp to the PromotionDto stored for it;
 * it only holds values and enforces no rules on them.
 */
package com.lorvalix.businesscomponent.promotion.cache;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

import java.io.Serializable;

public class PromotionCache implements Serializable {
    /**
     * Static, so it is never part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int promotionId;
    private long timestamp;
    private PromotionDto promotionDto;

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public PromotionDto getPromotionDto() {
        return promotionDto;
    }

    public void setPromotionDto(PromotionDto promotionDto) {
        this.promotionDto = promotionDto;
    }
}
