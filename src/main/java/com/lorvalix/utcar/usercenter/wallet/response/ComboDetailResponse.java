/*
 * Holds a package detail reply as public fields: code, name, image url, status, counts, amounts,
 * member grade, expiry time and the list of coupon items.
 */
package com.lorvalix.utcar.usercenter.wallet.response;

import com.lorvalix.utcar.usercenter.wallet.mode.ComboCouponEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 套餐详情
 **/
public class ComboDetailResponse implements Serializable {

    public String comboCode;
    public String comboName;
    public String comboImgUrl;
    public int comboStatus;
    public String discountCount;
    public String privilegeCount;
    /**
     * Amounts and counts are strings, so any arithmetic on them needs parsing first and must cope
     * with null or non-numeric text.
     */
    public String buyAmount;
    public String saleAmount;
    public String privilegeAmount;
    public String deductTotalAmount;
    public String memberGrade;
    public String expireTime;
    public String amountCount;

    public ArrayList<ComboCouponEntity> couponComboItemVOList;
}
