/*
 * Holds the fee estimate for cancelling a pooled order: a title and description, a flag for
 * whether any fee applies, one MultiOrderCancelFeeInfo entry per order, a labelled total and an
 * estimate description, all in private fields with getter and setter pairs.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancel;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.rollorder.model.MultiOrderCancelFeeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor sets defaults, so the list and strings are null and hasCancelFee is false until
 * set.
 */
public class MultiCancelFeeResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标题
     */
    private String title;

    /**
     * 描述
     */
    private String desc;

    /**
     * 是否有取消费
     */
    private boolean hasCancelFee;

    /**
     * 预估取消费
     */
    private List<MultiOrderCancelFeeInfo> multiOrderCancelFeeInfoList;

    /**
     * 汇总预估费用名称
     */
    private String sumName;

    /**
     * 汇总预估费用
     */
    private String sumCancelFee;

    /**
     * 预估取消费描述
     */
    private String estimateCancelFeeDesc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean getHasCancelFee() {
        return hasCancelFee;
    }

    public void setHasCancelFee(boolean hasCancelFee) {
        this.hasCancelFee = hasCancelFee;
    }

    /**
     * May be null when never set, unlike the list in CancelFeeResponse, which starts empty;
     * callers iterating it need a null check.
     */
    public List<MultiOrderCancelFeeInfo> getMultiOrderCancelFeeInfoList() {
        return multiOrderCancelFeeInfoList;
    }

    public void setMultiOrderCancelFeeInfoList(List<MultiOrderCancelFeeInfo> multiOrderCancelFeeInfoList) {
        this.multiOrderCancelFeeInfoList = multiOrderCancelFeeInfoList;
    }

    public String getSumName() {
        return sumName;
    }

    public void setSumName(String sumName) {
        this.sumName = sumName;
    }

    /**
     * The total is a String, so it is shown as given; no sum of the per-order entries is computed
     * here.
     */
    public String getSumCancelFee() {
        return sumCancelFee;
    }

    public void setSumCancelFee(String sumCancelFee) {
        this.sumCancelFee = sumCancelFee;
    }

    public String getEstimateCancelFeeDesc() {
        return estimateCancelFeeDesc;
    }

    public void setEstimateCancelFeeDesc(String estimateCancelFeeDesc) {
        this.estimateCancelFeeDesc = estimateCancelFeeDesc;
    }
}
