/*
 * Serializable description of one marketing activity for display: text, links, an image with a
 * watermark flag and a list of fee rule lines. Values go in only through plain setters, with no
 * validation or derived fields.
 */
package com.ixratia.vehicle.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleActiveInfo implements Serializable {
    /**
     * Activity type codes are held as strings; nothing in this class reads them, so they are only
     * for callers that compare type values.
     */
    public final static String ACTIVITY_TYPE_PROMPTION = "1";
    public final static String ACTIVITY_TYPE_HOT = "2";
    private String huodongtitle;
    private String activeTips;//活动描述(活动特价)
    private String activeUrl;//活动链接
    private String imageTips;//图片描述
    private String tipsUrl;//描述链接
    private String imageUrl;
    private String imageFlag;//文字水印标记(活动特价日均评级)
    /**
     * Starts as an empty list, so getRuleDesc is non-null until setRuleDesc stores another list,
     * which may be null; the getter returns the stored list itself.
     */
    private ArrayList<RuleDescription> ruleDesc = new ArrayList<RuleDescription>();//活动费用说明
    public String getActiveTips() {
        return activeTips;
    }

    public void setActiveTips(String activeTips) {
        this.activeTips = activeTips;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public String getImageTips() {
        return imageTips;
    }

    public void setImageTips(String imageTips) {
        this.imageTips = imageTips;
    }

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    public ArrayList<RuleDescription> getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(ArrayList<RuleDescription> ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHuodongtitle() {
        return huodongtitle;
    }

    public void setHuodongtitle(String huodongtitle) {
        this.huodongtitle = huodongtitle;
    }
}
