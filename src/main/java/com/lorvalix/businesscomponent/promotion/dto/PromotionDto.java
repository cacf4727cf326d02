/*
 * Describes a promotion placement: how it is shown, a position property and value, an image
 * interval, whether the member is new, an extra options string, a member timestamp, and the list
 * of PromotionContentDto items. Accessors copy nothing and check nothing, and unset fields keep
 * Java defaults.
 */
package com.lorvalix.businesscomponent.promotion.dto;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionDto implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int showType;
    private int positionProperty;
    private int positionValue;
    private int imageInterval;
    private boolean isNewMember;
    private String otherOptionsValue;
    private long memberTs;
    /**
     * Null until setItemReList is called, so callers must handle null as well as an empty list;
     * the stored reference is shared with whoever set it.
     */
    private ArrayList<PromotionContentDto> itemReList;

    public int getPositionProperty() {
        return positionProperty;
    }

    public void setPositionProperty(int positionProperty) {
        this.positionProperty = positionProperty;
    }

    public int getPositionValue() {
        return positionValue;
    }

    public void setPositionValue(int positionValue) {
        this.positionValue = positionValue;
    }

    public boolean getIsNewMember() {
        return isNewMember;
    }

    public void setIsNewMember(boolean isNewMember) {
        this.isNewMember = isNewMember;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getImageInterval() {
        return imageInterval;
    }

    public void setImageInterval(int imageInterval) {
        this.imageInterval = imageInterval;
    }

    /**
     * Unlike the share list getter in PromotionContentDto, this getter keeps the element type.
     */
    public ArrayList<PromotionContentDto> getItemReList() {
        return itemReList;
    }

    public void setItemReList(ArrayList<PromotionContentDto> itemReList) {
        this.itemReList = itemReList;
    }

    public long getMemberTs() {
        return memberTs;
    }

    public void setMemberTs(long memberTs) {
        this.memberTs = memberTs;
    }

    public String getOtherOptionsValue() {
        return otherOptionsValue;
    }

    public void setOtherOptionsValue(String otherOptionsValue) {
        this.otherOptionsValue = otherOptionsValue;
    }
}
