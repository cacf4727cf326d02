/*
 * Holds one promotion item: its text, image and link URLs, a version timestamp, a recharge code,
 * display switches, a sort number, an optional detail block and a list of share targets. Getters
 * and setters read and write the fields directly, with no checks or copies. Unset fields keep Java
 * defaults: null for strings and lists, 0 for numbers and false for booleans.
 */
package com.lorvalix.businesscomponent.promotion.dto;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionContentDto implements Serializable {
    /**
     * Static, so it is not serialized with the item.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String imgUrl;
    private String content;
    private String name;
    private String linkUrl;
    private long versionTs;
    private int rechargeCode;

    private boolean isShowShare;
    private int sort;// 序号
    private boolean isRecommend;
    private String noAppTips;
    /**
     * Stored by reference. PromotionDetailDto is Serializable, which Java serialization of this
     * item needs whenever a detail is set.
     */
    private PromotionDetailDto activityDetail;// 营销详情
    /**
     * isShowDetail and skipFlag are int flags rather than booleans, and nothing here limits their
     * values.
     */
    private int isShowDetail;
    private int skipFlag;
    private String skipLinkUrl;

    /**
     * Null until setShareList is called; the list passed in is stored by reference, so later edits
     * to it show here.
     */
    private ArrayList<PromotionShareDto> shareList;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsShowShare() {
        return isShowShare;
    }

    public void setIsShowShare(boolean isShowShare) {
        this.isShowShare = isShowShare;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRechargeCode() {
        return rechargeCode;
    }

    public void setRechargeCode(int rechargeCode) {
        this.rechargeCode = rechargeCode;
    }

    /**
     * Returns the raw ArrayList type, so callers get elements as Object and must cast them to
     * PromotionShareDto.
     */
    public ArrayList getShareList() {
        return shareList;
    }

    public void setShareList(ArrayList<PromotionShareDto> shareList) {
        this.shareList = shareList;
    }

    public long getVersionTs() {
        return versionTs;
    }

    public void setVersionTs(long versionTs) {
        this.versionTs = versionTs;
    }

    public String getNoAppTips() {
        return noAppTips;
    }

    public void setNoAppTips(String noAppTips) {
        this.noAppTips = noAppTips;
    }

    public PromotionDetailDto getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(PromotionDetailDto activityDetail) {
        this.activityDetail = activityDetail;
    }

    public int getIsShowDetail() {
        return isShowDetail;
    }

    public void setIsShowDetail(int isShowDetail) {
        this.isShowDetail = isShowDetail;
    }

    public int getSkipFlag() {
        return skipFlag;
    }

    public void setSkipFlag(int skipFlag) {
        this.skipFlag = skipFlag;
    }

    public String getSkipLinkUrl() {
        return skipLinkUrl;
    }

    public void setSkipLinkUrl(String skipLinkUrl) {
        this.skipLinkUrl = skipLinkUrl;
    }
}
