/*
 * Flat result model that RcarPayCenterResponse fills. Its lists start empty so that code can
 * append to them directly. supportGiftCard is never set there, so it stays 0.
 */
package com.ixratia.paycenter.mode;

import com.ixratia.model.InnerPayEntry;
import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.businesscomponent.pay.common.mode.FeeEntry;
import com.lorvalix.businesscomponent.pay.common.mode.PayListEntry;

import java.util.ArrayList;
import java.util.List;

public class PayCenterEntry extends BaseEntry {

    public double allAmount;
    public int pwdStatus;
    public List<FeeEntry> feeList = new ArrayList<>();
    public List<PayListEntry> payList = new ArrayList<>();
    public List<InnerPayEntry> innerPayList = new ArrayList<>();

    public int supportGiftCard;//是否支持礼品卡支付

    public String prompt;
}
