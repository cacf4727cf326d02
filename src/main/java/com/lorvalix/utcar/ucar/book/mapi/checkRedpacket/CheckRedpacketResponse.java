/*
 * Serializable holder for the unused-coupon check result: a registration-coupon status integer and
 * a promotion object.
 */
package com.lorvalix.utcar.ucar.book.mapi.checkRedpacket;

import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

import java.io.Serializable;

/**
 * Description: 检测是否有未使用的优惠券的response
 */

public class CheckRedpacketResponse implements Serializable {
    public int registCouponStatus; // 是否有未使用的注册优惠券
    public PromotionDto promotion;
}
