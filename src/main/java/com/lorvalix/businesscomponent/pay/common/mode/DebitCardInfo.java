package com.lorvalix.businesscomponent.pay.common.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * The bank-card part of a rental payment: the amount to take from the user's bank card.
 */
public class DebitCardInfo extends BaseEntry {
    public int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
