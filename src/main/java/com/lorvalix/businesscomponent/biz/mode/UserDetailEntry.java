/*
 * User profile payload: avatar, contact details, grade, verification status with its texts, card
 * and bank details, balances, identity data and two lists of UserFunction entries. State lives in
 * public fields. The getter/setter pairs just read and write those fields with no checks or
 * conversion, so either route reaches the same value. Because ArrayList and UserFunction are both
 * Serializable, the whole object, lists included, can pass through Java serialization.
 */
package com.lorvalix.businesscomponent.biz.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class members. Adding or removing
 * a field changes it, and deserializing previously stored copies then fails with
 * InvalidClassException.
 */
public class UserDetailEntry implements Serializable {

    /**
     * Starts null, as do countryCode, email, gradeDesc, statusDesc, statusExplan and several later
     * text fields. Most other strings here default to empty instead.
     */
    public String picUrl;//头像
    public String countryCode;
    public String email;
    /**
     * Only the three listed codes are described, and nothing in this class rejects other values.
     */
    public int grade;// 用户等级 0-未认证  1-普通会员  2-金卡会员
    public String gradeDesc;
    public String birthday = ""; //个人
    public String modifyBirthdayDesc = "";
    public boolean isFamily;
    /**
     * Like account and deposit, this is a string defaulting to "0", so an unset balance reads as
     * "0" rather than empty or null.
     */
    public String accountBalance = "0";// 账户余额
    public String creditCardNo = "";// 信用卡尾号
    public String creditCardStatusDesc = ""; // 信用卡描述
    public int status;// 用户认证状态(0：未认证，1：已认证，-1：审核中，-2：审核失败,在未认证没档案变成车e天下时，4为车e天下审核中,-4为车e天下审核失败)
    public String statusDesc;//用户实名认证描述
    /*用户填写认证信息，提示文案：
        client：1.认证时，提示用户：认证信息完全一致才可审核通过。例如：请使用本人身份证，上传身份证姓名需与您提交的姓名完全一致
                       2.审核失败，超过3次后提示用户：请4个工作内完成审核，超过后无法修改（偷菜的表情）
       登录人车e天下为审核中状态，提示用户：请使用本人身份证进行车e天下
    */
    public String statusExplan;//用户实名认证信息说明
    /**
     * Starts at 0, which is the not-filled-or-inactive state among the listed codes.
     */
    public int creditCardStatus = 0;// 信用卡状态（0：未填写或未激活，1：激活信用卡，2：查看信用卡）
    /**
     * Defaults to 1, so a profile that never sets this reads as male under the listed coding.
     */
    public int sex = 1;// 性别（1:男，2:女）
    public String tel = ""; // 手机号码
    public String name = ""; // 用户名
    public String deskey = "";
    public String bank = ""; // 银行名称
    public String cardId = ""; // 身份证
    public String cashCouponNum = ""; // 代金券数量
    public String dealsInfo = ""; // deals honor
    public boolean isCompany = false; // 是否开通企业用车
    public String shareTip = ""; //分享提示
    public boolean isShowRedPoint = false; // 是否显示红点
    public String realName = ""; //真实姓名
    public String identityCard = "";//证件号码
    //注册者当前的注册状态；value:1：绑定企业用户；2：临时车主；3：注册普通用户
    public int identityType;

    //个人用户在线联系客服接口
    public String onlineServiceUrl;

    //是否需要显示车e天下标识
    public boolean showUcarLabel;

    public String realNameBirthdayDesc;//实名备份文案
    public String identityTypeDesc;//识别信息说明

    /**
     * Not initialised, so it stays null until set. Readers of this list and of
     * extendServiceBarList must handle null, unlike the lists in PreFeeEntry.
     */
    public ArrayList<UserFunction> barList;

    public String bankAbbr = ""; // 银行名称缩写
    public String account = "0"; // 下期活动 个人账户 account_public 公对公 company_account
    public String deposit = "0"; // liabilities 保证金 deposit
    /**
     * Kept as an int, whereas cashCouponNum is kept as a string.
     */
    public int cashCouponAmount = 0; // 现金卷金额
    public String creditCardPromptMsg = ""; // 信用卡使用描述 包含 invest_extension 信用卡，invest_credit_enable 无信用卡

    public String insuranceDesc; // 保险

    /**
     * Has the same null default as barList and holds a second, separate UserFunction list.
     */
    public ArrayList<UserFunction> extendServiceBarList;

    public boolean getShowUcarLabel() {
        return showUcarLabel;
    }

    public void setShowUcarLabel(boolean showUcarLabel) {
        this.showUcarLabel = showUcarLabel;
    }

    public String getOnlineServiceUrl() {
        return onlineServiceUrl;
    }

    public void setOnlineServiceUrl(String onlineServiceUrl) {
        this.onlineServiceUrl = onlineServiceUrl;
    }

    public String getIdentityTypeDesc() {
        return identityTypeDesc;
    }

    public void setIdentityTypeDesc(String identityTypeDesc) {
        this.identityTypeDesc = identityTypeDesc;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getCreditCardNo() {
        return creditCardNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public String getCreditCardStatusDesc() {
        return creditCardStatusDesc;
    }

    public void setCreditCardStatusDesc(String creditCardStatusDesc) {
        this.creditCardStatusDesc = creditCardStatusDesc;
    }

    public int getCreditCardStatus() {
        return creditCardStatus;
    }

    public void setCreditCardStatus(int creditCardStatus) {
        this.creditCardStatus = creditCardStatus;
    }

    /**
     * Returns whatever int was stored; the 1/2 coding is not enforced here.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeskey() {
        return deskey;
    }

    public void setDeskey(String deskey) {
        this.deskey = deskey;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCashCouponNum() {
        return cashCouponNum;
    }

    public void setCashCouponNum(String cashCouponNum) {
        this.cashCouponNum = cashCouponNum;
    }

    public String getDealsInfo() {
        return dealsInfo;
    }

    public void setDealsInfo(String dealsInfo) {
        this.dealsInfo = dealsInfo;
    }

    public String getCreditCardPromptMsg() {
        return creditCardPromptMsg;
    }

    public void setCreditCardPromptMsg(String creditCardPromptMsg) {
        this.creditCardPromptMsg = creditCardPromptMsg;
    }

    public String getBankAbbr() {
        return bankAbbr;
    }

    public void setBankAbbr(String bankAbbr) {
        this.bankAbbr = bankAbbr;
    }

    public int getCashCouponAmount() {
        return cashCouponAmount;
    }

    public void setCashCouponAmount(int cashCouponAmount) {
        this.cashCouponAmount = cashCouponAmount;
    }

    /**
     * The getter isCompany() and the setter setIsCompany follow different bean naming, so
     * java.beans.Introspector sees a read-only "company" property and a write-only "isCompany"
     * property. isFamily and isShowRedPoint pair the same way.
     */
    public boolean isCompany() {
        return isCompany;
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public String getShareTip() {
        return shareTip;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    public void setIsShowRedPoint(boolean isShowRedPoint) {
        this.isShowRedPoint = isShowRedPoint;
    }

    public String getInsuranceDesc() {
        return insuranceDesc;
    }

    public void setInsuranceDesc(String insuranceDesc) {
        this.insuranceDesc = insuranceDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public ArrayList<UserFunction> getBarList() {
        return barList;
    }

    /**
     * Stores the given reference, so later changes to the caller's list show here, and passing
     * null restores the unset state.
     */
    public void setBarList(ArrayList<UserFunction> barList) {
        this.barList = barList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGrade() {
        return grade;
    }

    /**
     * Stores any int as given; the 0–2 range described on the field is not checked.
     */
    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getModifyBirthdayDesc() {
        return modifyBirthdayDesc;
    }

    public void setModifyBirthdayDesc(String modifyBirthdayDesc) {
        this.modifyBirthdayDesc = modifyBirthdayDesc;
    }

    public boolean isFamily() {
        return isFamily;
    }

    public void setIsFamily(boolean isFamily) {
        this.isFamily = isFamily;
    }

    /**
     * Returns the raw status code. Nothing here keeps statusDesc in step with it, because each is
     * set separately.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getRealNameBirthdayDesc() {
        return realNameBirthdayDesc;
    }

    public void setRealNameBirthdayDesc(String realNameBirthdayDesc) {
        this.realNameBirthdayDesc = realNameBirthdayDesc;
    }

    /**
     * Returns 0 when never set, which is none of the documented values 1, 2 or 3.
     */
    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getStatusExplan() {
        return statusExplan;
    }

    public void setStatusExplan(String statusExplan) {
        this.statusExplan = statusExplan;
    }

    /**
     * Like getBarList, returns the stored list directly, and it may be null.
     */
    public ArrayList<UserFunction> getExtendServiceBarList() {
        return extendServiceBarList;
    }

    public void setExtendServiceBarList(ArrayList<UserFunction> extendServiceBarList) {
        this.extendServiceBarList = extendServiceBarList;
    }
}
