/*
 * Models one fee-detail row. Every String field starts as the empty string, so a new instance
 * holds no null text.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * classInfo: 明细费用
 */
public class ActualFeeInfoEntry extends BaseEntry {
    /**
     * 明细费用名
     */
    public String name = "";
    /**
     * 明细费用值
     */
    public String value = "";
    /**
     * 跳转操作
     */
    public String action = "";
    /**
     * 备注
     */
    public String remark = "";
    /**
     * 明细费用详情
     */
    public String detailFee = "";
    /**
     * Reads 0 when never assigned.
     */
    public int level;//明细的level

}
