/*
 * Serializable result of the red-packet check, holding a coupon registration status code and a
 * promotion.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.checkRedpacket;

import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

import java.io.Serializable;

public class CheckRedpacketResponse implements Serializable {

    public int registCouponStatus;
    public PromotionDto promotion;
}
