/*
 * Plain BaseEntry subclass holding three public String fields and no behaviour.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mode;

import com.lorvalix.base.mode.BaseEntry;

public class BankListInfo extends BaseEntry{
    /**
     * 代码
     */
    public String k;
    /**
     * 值
     */
    public String v;
    /**
     * 类型
     */
    public String t;
}
