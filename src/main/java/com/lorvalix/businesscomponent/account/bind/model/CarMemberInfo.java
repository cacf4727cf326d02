/*
 * A matched car-rental member's details, nested in SearchCarMemberForBindResponse, with public
 * fields plus a getter and setter for each.
 */
package com.lorvalix.businesscomponent.account.bind.model;

import java.io.Serializable;

/**
 * 匹配到的租车会员信息
 * @field id:租车会员ID
 * @field name:姓名
 * @field mobile:手机号
 * @field email:邮箱
 * @field cardType:证件类型，10 为身份证
 * @field cardNo:证件号（脱敏）
 */
public class CarMemberInfo implements Serializable {
    /**
     * The id is an int here, while the login responses carry the user id as a String, so convert
     * one side before comparing.
     */
    public int id;
    public String name;
    public String mobile;
    public String email;
    /**
     * Only 10 is named in the notes; the field stays 0 if it was never set.
     */
    public int cardType;
    public String cardNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
