/*
 * Serializable bank-card description on BaseEntry with only public fields and no methods. Its
 * explicit serialVersionUID must stay fixed for already serialized instances to deserialize.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class BankInfo extends BaseEntry implements Serializable {
    private static final long serialVersionUID = 15448971456454L;
    /**
     * 单笔最高支持的支付金额
     */
    public String singleDealLimit;
    public String cardNo;
    public String bankName;
    public int cardType;
    public String bankFirstLetter;
    public int channel;
    public String imgPath;
    public String bankAbbr;
    /**
     * Starts as an empty list rather than null, so readers can iterate it before anything is
     * added.
     */
    public ArrayList<Integer> requiredText = new ArrayList<>();

    public int bankImageId;
    public String bankAD;

}
