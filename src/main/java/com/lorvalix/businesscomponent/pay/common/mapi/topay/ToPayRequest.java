/*
 * Gathers the data for a payment call into one object: order, amount, payer mobile, bank or credit
 * card details, reward and coupon data, and device identifiers. The fields are filled in steps.
 * The constructor first records device identifiers. Then one setParams overload fills the payment
 * fields, either from a UcarPayParams bundle or from explicit arguments. The longer explicit
 * overloads call a shorter one first and then set their own card or reward fields on top. Every
 * field is plain mutable state, so a later setParams or setter call overwrites what an earlier one
 * stored. The request is tied to the topay path through apiPath.
 */
package com.lorvalix.businesscomponent.pay.common.mapi.topay;

import android.text.TextUtils;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.pay.common.mode.BankcardInfoEntry;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;

import unnamed.AlipayChecker;
import unnamed.DeviceInfo;

public class ToPayRequest extends HttpMapiRequest {
    /**
     * Values for paySource, chosen from the rechargeType code in both setParams mappings.
     */
    public static final String PAY_FROM_TRIP = "1";
    public static final String PAY_FROM_ROOLLER = "2";
    public static final String PAY_FROM_RECARGE = "3";
    public static final String PAY_FROM_COMPANY_PERSON = "4";

    // 订单号
    private String orderId;
    // 手机号码
    private String mobile;
    // 充值密码(现金账户支付密码)
    private String rechargePwd;
    //　银行标识
    private String bankAbbr;
    //　持卡人姓名
    private String cardName;
    // 银行卡号
    private String cardNo;
    //　证件类型
    private String identityType;
    //　证件号码
    private String identityCard;
    /**
     * Set only through its setter; no setParams overload touches it.
     */
    private boolean identityCardWrite;
    // 手机号
    private String cardMobile;
    //　验证码
    private String verifyCode;
    //　银行绑卡提供的token
    private String token;
    //　记录ID
    private String recordId;
    private String bindId;
    // 信用卡支付
    private String month;
    private String year;
    private String cvv2;

    private String companyId;

    /**
     * Left null on rooted devices, because the constructor skips the board id and IMEI there.
     */
    private String deviceModel;
    private String deviceNo;
    // 支付类型
    private Integer payType;
    //金额
    private Double payAmount;
    private Integer channel;

    /**
     * Stays null unless the caller passes mode 3, because both setParams paths drop every other
     * value.
     */
    private Integer payMode;
    //发起来源
    private String paySource;
    private String appScheme;
    private String deviceId;
    /**
     * Set only for pay types 3 and 16, so it is null for other payment kinds.
     */
    private Boolean alipayInstalled;

    private int rewardFlag;
    private String rewardMsg;
    private String businessId;
    // 优惠券code
    private String couponPackageCode;
    private String bizType;
    private String bizId;
    // 针对微信聚合支付
    private String memberId;
    /**
     * Filled with a fixed value by wxUnionExtraParams, only on the UcarPayParams path.
     */
    private String appCid;

    private String discountRate;

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * The device id is read on every device, but the board id and IMEI only when
     * DeviceInfo.isRooted() is false, so deviceModel and deviceNo can stay null.
     */
    public ToPayRequest() {
        if (!DeviceInfo.isRooted()) {
            this.deviceModel = DeviceInfo.getBoardId();
            this.deviceNo = DeviceInfo.getImei();
        }
        this.deviceId = DeviceInfo.getStoredDeviceId();
    }

    /**
     * Copies a UcarPayParams bundle into this request; a null bundle leaves every field as it was.
     * Unlike the explicit overloads, it falls back to the account phone when no mobile is given.
     * It also copies the reward and coupon data and sets the member id and appCid.
     */
    public void setParams(UcarPayParams ucarPayParams){
        if(ucarPayParams == null){
            return;
        }
        this.payType = ucarPayParams.payType;
        this.payAmount = ucarPayParams.payAmount;
        this.discountRate = ucarPayParams.discountRate;
        addMobile(ucarPayParams.mobile);
        // An empty orderId keeps any value already stored instead of clearing it.
        if(!TextUtils.isEmpty(ucarPayParams.orderId)){
            this.orderId = ucarPayParams.orderId;
        }

        if(ucarPayParams.payMode ==3){
            this.payMode = ucarPayParams.payMode;
        }

        if(!TextUtils.isEmpty(ucarPayParams.companyId)){
            this.companyId = ucarPayParams.companyId;
        }
        // Maps the code to a source, e.g. 104 gives "1", 100 gives "2", 105 gives "3", 106 gives
        // "4", and 101 leaves paySource untouched.
        if(ucarPayParams.rechargeType == 103 || ucarPayParams.rechargeType == 104){
            this.paySource = PAY_FROM_TRIP;
        } else if(ucarPayParams.rechargeType == 100){
            this.paySource = PAY_FROM_ROOLLER;
        } else if(ucarPayParams.rechargeType == 105){
            this.paySource = PAY_FROM_RECARGE;
        } else if(ucarPayParams.rechargeType == 106){
            this.paySource = PAY_FROM_COMPANY_PERSON;
        }

        // Card data is copied only when the entry reports it has some; addBankInfo then picks
        // bound-card or raw-card fields.
        if (!ucarPayParams.bankcardInfo.isEmpty()){
            addBankInfo(ucarPayParams.bankcardInfo);
        }

        // The field payType was just copied from the bundle at the top of this method, so both
        // tests read the same value.
        if (ucarPayParams.payType == 3 || payType == 16){
            // Pay types 3 and 16 add the app scheme and the Alipay installed check.
            this.appScheme = "ucaralisignpayfree://";
            this.alipayInstalled = AlipayChecker.isAlipayInstalled();
        }

        //支付有礼
        this.rewardFlag = ucarPayParams.rewardFlag;
        this.rewardMsg = ucarPayParams.rewardMsg;
        this.couponPackageCode = ucarPayParams.couponPackageCode;
        this.bizType = ucarPayParams.bizType;
        this.bizId = ucarPayParams.bizId;
        this.businessId = ucarPayParams.businessId;
        // Runs last and unconditionally, so every bundle-based request carries the account member
        // id.
        wxUnionExtraParams();
    }

    /**
     * Reads the logged-in account's id into memberId and stores a fixed appCid.
     */
    private void wxUnionExtraParams() {
        Account account = PilotApp.getInstance().getAccount();
        this.memberId = account.id;
        this.appCid = "600560";
    }

    /**
     * A non-empty bindId selects an already bound card, and then the raw card number, holder,
     * identity and expiry fields are not copied at all. The verification code, token, record id
     * and channel are copied in both cases.
     */
    private void addBankInfo(BankcardInfoEntry bankcardInfo){
        if(!TextUtils.isEmpty(bankcardInfo.bindId)){
            this.bindId = bankcardInfo.bindId;
        } else {
            this.bankAbbr = bankcardInfo.bankAbbr;
            this.cardName = bankcardInfo.cardName;
            this.cardNo = bankcardInfo.cardNo;
            this.identityType = bankcardInfo.identityType;
            this.identityCard = bankcardInfo.identityCard;
            this.cardMobile = bankcardInfo.cardMobile;
            this.month = bankcardInfo.month;
            this.year = bankcardInfo.year;
            this.cvv2 = bankcardInfo.cvv2;
        }
        this.verifyCode =bankcardInfo.verifyCode;
        this.token = bankcardInfo.token;
        this.recordId = bankcardInfo.recordId;
        this.channel = bankcardInfo.channel;
    }

    /**
     * Uses the given mobile when it is non-empty. Otherwise it builds one from the account as
     * countryCode + "-" + tel, e.g. country code "86" and tel "12345" give "86-12345".
     */
    private void addMobile(String accountMobile) {
        if (!TextUtils.isEmpty(accountMobile)) {
            mobile = accountMobile;
        } else {
            Account account = PilotApp.getInstance().getAccount();
            mobile = account.countryCode + "-" + account.tel;
        }
    }

    /**
     * The base explicit overload that the card and bind overloads call first. The mobile is stored
     * exactly as passed, with no account fallback, so an empty argument stays empty.
     */
    public void setParams(int rechargeType, int pt, double payAmount, Long orderId, String accountMobile, int payMode, String companyId) {
        this.payType = pt;
        this.payAmount = payAmount;
        this.mobile = accountMobile;
        // Only a positive id is turned into text, e.g. 1024L becomes "1024". Null or 0 leaves
        // orderId unchanged.
        if(orderId != null && orderId > 0){
            this.orderId = orderId + "";
        }
        if(payMode ==3){
            this.payMode = payMode;
        }
        if(!TextUtils.isEmpty(companyId)){
            this.companyId = companyId;
        }
        if(rechargeType == 103 || rechargeType == 104){
            paySource = PAY_FROM_TRIP;
        } else if(rechargeType == 100){
            paySource = PAY_FROM_ROOLLER;
        } else if(rechargeType == 105){
            paySource = PAY_FROM_RECARGE;
        } else if(rechargeType == 106){
            paySource = PAY_FROM_COMPANY_PERSON;
        }
        if(pt == 3 || pt == 16){
            this.appScheme = "ucaralisignpayfree://";
            this.alipayInstalled = AlipayChecker.isAlipayInstalled();
        }
    }

    /**
     * Used for a cash account payment: it sets only pay type, mobile (with the account fallback)
     * and recharge password, and leaves the amount and order unset.
     */
    public void setParams(int pt, String mobile, String rechargePwd) {
        this.payType = pt;
        addMobile(mobile);
        this.rechargePwd = rechargePwd;
    }

    /**
     * Raw bank card payment. The base overload runs first, so the card fields set here are added
     * on top of the common order fields.
     */
    public void setParams(int rechargeType, int pt, double payAmount, Long orderId, String accountMobile, String bankAbbr, String cardName, String cardNo, String identityType, String identityCard, String cardMobile, String verifyCode, String token, String recordId, int channel, int payMode, String companyId) {
        setParams(rechargeType, pt, payAmount, orderId, accountMobile, payMode, companyId);

        this.bankAbbr = bankAbbr;
        this.cardName = cardName;
        this.cardNo = cardNo;

        this.identityType = identityType;
        this.identityCard = identityCard;

        this.cardMobile = cardMobile;
        this.verifyCode = verifyCode;
        this.token = token;
        this.recordId = recordId;
        this.channel = channel;
    }

    /**
     * 授权支付
     */
    public void setParams(int rechargeType, int pt, double payAmount, Long orderId, String accountMobile, String bindId, String verifyCode, String token, String recordId, int channel, int payMode, String companyId, int rewardFlag, String rewardMsg, String businessId, String bizType, String bizId, String couponPackageCode) {
        setParams(rechargeType, pt, payAmount, orderId, accountMobile, payMode, companyId);

        this.bindId = bindId;
        this.verifyCode = verifyCode;
        this.token = token;
        this.recordId = recordId;
        this.channel = channel;
        this.rewardFlag = rewardFlag;
        this.rewardMsg = rewardMsg;
        this.businessId = businessId;
        this.bizType = bizType;
        this.bizId = bizId;
        this.couponPackageCode = couponPackageCode;
    }

    /**
     * 信用卡支付
     */
    public void setParams(int rechargeType, int pt, double payAmount, Long orderId, String accountMobile, String bankAbbr, String cardName, String cardNo, String identityType, String identityCard, String cardMobile, String verifyCode, String token, String recordId, String month, String year, String cvv2, int channel, int payMode, String companyId) {
        setParams(rechargeType, pt, payAmount, orderId, accountMobile, bankAbbr, cardName, cardNo, identityType, identityCard, cardMobile, verifyCode, token, recordId, channel, payMode, companyId);
        this.month = month;
        this.year = year;
        this.cvv2 = cvv2;
    }

    public boolean getIdentityCardWrite() {
        return identityCardWrite;
    }

    public void setIdentityCardWrite(boolean identityCardWrite) {
        this.identityCardWrite = identityCardWrite;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getCouponPackageCode() {
        return couponPackageCode;
    }

    public void setCouponPackageCode(String couponPackageCode) {
        this.couponPackageCode = couponPackageCode;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    /**
     * Returns null unless pay type 3 or 16 went through setParams or this setter was called.
     */
    public Boolean getAlipayInstalled() {
        return alipayInstalled;
    }

    public void setAlipayInstalled(Boolean alipayInstalled) {
        this.alipayInstalled = alipayInstalled;
    }

    public int getRewardFlag() {
        return rewardFlag;
    }

    public void setRewardFlag(int rewardFlag) {
        this.rewardFlag = rewardFlag;
    }

    public String getRewardMsg() {
        return rewardMsg;
    }

    public void setRewardMsg(String rewardMsg) {
        this.rewardMsg = rewardMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets the value directly, without the positive-id or non-empty checks that setParams applies.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Bypasses the account fallback in addMobile, so null or empty is stored as given.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRechargePwd() {
        return rechargePwd;
    }

    public void setRechargePwd(String rechargePwd) {
        this.rechargePwd = rechargePwd;
    }

    public String getBankAbbr() {
        return bankAbbr;
    }

    public void setBankAbbr(String bankAbbr) {
        this.bankAbbr = bankAbbr;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getCardMobile() {
        return cardMobile;
    }

    public void setCardMobile(String cardMobile) {
        this.cardMobile = cardMobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * When non-null, this request refers to a bound card. A later setParams with raw card data
     * does not clear this value.
     */
    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Null on rooted devices unless set here explicitly.
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Integer getPayMode() {
        return payMode;
    }

    /**
     * Accepts any mode, unlike setParams, which keeps only 3.
     */
    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    public String getPaySource() {
        return paySource;
    }

    /**
     * Free text here, while setParams only ever stores one of the PAY_FROM_* constants.
     */
    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * Filled by the UcarPayParams path; the explicit overloads leave it null unless set here.
     */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAppCid() {
        return appCid;
    }

    public void setAppCid(String appCid) {
        this.appCid = appCid;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/pay/topay";
    }

    @Override
    public boolean secreted() {
        return true;
    }
}
