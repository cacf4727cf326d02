/*
 * Plain data model for one item of RcarOrderDetailEntry's balanceItemDTOs list, with no behaviour.
 */
package com.ixratia.paycenter.mode;

import com.lorvalix.base.mode.BaseEntry;

public class RcarOrderDetailFeeEntry extends BaseEntry {

    public String itemName; //费用明细名称
    public double totalAmount; //费用金额汇总
    public int number; //购买件数
    public String priceDesc; //单价说明
    public int priceLevel; //价格类型
}
