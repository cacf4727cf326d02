/*
 * Gift card order reply: the paid amount as a double, the status, the face value as an int, and
 * the order id.
 */
package com.lorvalix.utcar.usercenter.wallet.response;

import java.io.Serializable;

/**
 * 礼品卡详情
 **/
public class GiftcardDetailResponse implements Serializable {

    public double payAmount;
    public int orderStatus;
    public int faceValue;
    public String giftCardOrderId;
}
