/*
 * Serializable holder that bundles the optional home-page popups: an upgrade, a serving order,
 * invitations, a share reward, a family account notice, a credit-card discount, advertisements and
 * an out-of-service text. Each member is a plain property, so any popup that was never set reads
 * as null, except advertisementABTest. Callers have to check each field before they use it, and no
 * field depends on any other.
 */
package com.ixratia.home.mapi.mainpopup;

import com.ixratia.home.model.CreditcardPopEntry;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.businesscomponent.upgrade.UpdateInfo;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.trip.mode.ShareRewardInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主页弹窗信息实体
 */
public class PopupResponse implements Serializable {
    private UpdateInfo upgrade;
    /**
     * Carries ServingOrderEntry, whose string fields default to "" instead of null.
     */
    private ServingOrderEntry order;
    /**
     * Null, not an empty list, when never set, so check it before iterating; the same holds for
     * advertisement.
     */
    private ArrayList<InvitationEntry> invitations;
    private ShareRewardInfo shareOrder;
    private String homePageKey;
    private String familyAccountNotice;
    private CreditcardPopEntry creditCardDiscount;//信用卡推送信息
    /**
     * Starts at -1 rather than 0, so a value that was never set can be told apart from an explicit
     * 0.
     */
    private int advertisementABTest = -1;
    /**
     * A String, unlike the other popup types, and null until set.
     */
    private String outOfService;
    private ArrayList<PromotionDto> advertisement;//广告弹窗

    public String getHomePageKey() {
        return homePageKey;
    }

    public void setHomePageKey(String homePageKey) {
        this.homePageKey = homePageKey;
    }

    public UpdateInfo getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(UpdateInfo upgrade) {
        this.upgrade = upgrade;
    }

    public ServingOrderEntry getOrder() {
        return order;
    }

    public void setOrder(ServingOrderEntry order) {
        this.order = order;
    }

    public ArrayList<InvitationEntry> getInvitations() {
        return invitations;
    }

    public void setInvitations(ArrayList<InvitationEntry> invitations) {
        this.invitations = invitations;
    }

    public ShareRewardInfo getShareOrder() {
        return shareOrder;
    }

    public void setShareOrder(ShareRewardInfo shareOrder) {
        this.shareOrder = shareOrder;
    }

    public String getFamilyAccountNotice() {
        return familyAccountNotice;
    }

    public void setFamilyAccountNotice(String familyAccountNotice) {
        this.familyAccountNotice = familyAccountNotice;
    }

    public CreditcardPopEntry getCreditCardDiscount() {
        return creditCardDiscount;
    }

    public void setCreditCardDiscount(CreditcardPopEntry creditCardDiscount) {
        this.creditCardDiscount = creditCardDiscount;
    }

    public int getAdvertisementABTest() {
        return advertisementABTest;
    }

    public void setAdvertisementABTest(int advertisementABTest) {
        this.advertisementABTest = advertisementABTest;
    }

    public ArrayList<PromotionDto> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(ArrayList<PromotionDto> advertisement) {
        this.advertisement = advertisement;
    }

    public String getOutOfService() {
        return outOfService;
    }

    public void setOutOfService(String outOfService) {
        this.outOfService = outOfService;
    }
}
