/*
 * Holds the fields of an order-confirmation result: amounts, deposit settings, rental days, take
 * and return addresses and modes, tip and note texts, coupon and discount data, fee lists and
 * membership flags. It has no logic; each instance field has a plain getter and setter, and
 * nothing is computed, checked or copied on the way in or out. Unset fields keep Java defaults:
 * null for strings and lists, 0 for ints, false for hasCoupon.
 */
package com.ixratia.orderconfirm.mapi.confirm;

import com.ixratia.orderconfirm.mode.OrderFeeInfo;
import com.ixratia.orderconfirm.mode.OrderModeInfo;
import com.ixratia.orderconfirm.mode.OrderPreference;
import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every non-static field here, so the element types in modeList,
 * preferrence and both fee lists must also be Serializable, or writing a filled instance throws
 * NotSerializableException.
 */
public class OrderConfirmResponse implements Serializable {
    /**
     * Static, so it is shared by all instances, skipped by serialization, and null unless assigned
     * elsewhere; nothing in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Any String field here may be null if never set; no setter puts an empty string in its place.
     */
    private String userNoteRemarks;
    private String smartTips;
    private String takeDesc;
    private String sendCarAddress;
    private String fetchCarAddress;
    private String cancelRuleNotify;
    private String couponUrl;
    /**
     * Amounts and counts are plain ints: they hold whole numbers only, start at 0, and no setter
     * rejects negative values.
     */
    private int amountMoney;
    private int totalAmount;
    private int payAbleAmount;
    private int advancePayAbleAmount;
    private int supplementAdvancePayAbleAmount;
    private int rentDays;
    private int depositPayType;

    /**
     * These are ints rather than booleans, so any flag meaning lies in the values the caller sets;
     * an untouched instance reports 0.
     */
    private int depositpaymentCard;
    private int depositPayAbleAmount;
    private int isShowInvoice;
    private int imageTips;

    /**
     * Left null until setModeList is called; getModeList then returns that null rather than an
     * empty list, so callers that iterate it must check first.
     */
    private ArrayList<OrderModeInfo> modeList;
    //优惠
    private ArrayList<OrderPreference> preferrence;
    /**
     * The code text is kept apart from the preferrence list; nothing here links the two.
     */
    private String preferrenceCode;
    private String orderNote;
    private String pstTips;
    /**
     * No constants for these mode values exist in this class; both read 0 until set.
     */
    private int returnMode;
    private int takeMode;
    private String amountType;
    private String amountDesc;

    private boolean hasCoupon;//是否有优惠券
    private String allTotalAmoutTips;//显示用车费用部分的Tip信息
    /**
     * Stored as an int although it reads like a yes/no choice; unset it is 0.
     */
    private int allTotalAmoutChecked;//是否使用用车费用

    /**
     * Two lists of the same OrderFeeInfo type are held separately; neither is filled from or
     * merged into the other here.
     */
    private ArrayList<OrderFeeInfo> additionFeeList;

    /* 车辆附加费信息 */
    private ArrayList<OrderFeeInfo> additionFeeItems;

    /**
     * The member-status fields below are ints that default to 0.
     */
    private int isBusinessCustomerEmp;//是否为企业会员
    /**
     * 是否为连锁会员
     */
    private int isChainStore;

    private int isMutilCancleMember;//是否是多次取消会员

    /**
     * Leaves every field at its default; values arrive only through the setters.
     */
    public OrderConfirmResponse() {
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response and
     * in any later getter call.
     */
    public ArrayList<OrderFeeInfo> getAdditionFeeItems() {
        return additionFeeItems;
    }

    /**
     * Keeps the caller's list reference without copying; later edits to that list are visible
     * here, and null is accepted.
     */
    public void setAdditionFeeItems(ArrayList<OrderFeeInfo> additionFeeItems) {
        this.additionFeeItems = additionFeeItems;
    }

    public ArrayList<OrderFeeInfo> getAdditionFeeList() {
        return additionFeeList;
    }

    public void setAdditionFeeList(ArrayList<OrderFeeInfo> additionFeeList) {
        this.additionFeeList = additionFeeList;
    }

    public int getAdvancePayAbleAmount() {
        return advancePayAbleAmount;
    }

    public void setAdvancePayAbleAmount(int advancePayAbleAmount) {
        this.advancePayAbleAmount = advancePayAbleAmount;
    }

    public int getAllTotalAmoutChecked() {
        return allTotalAmoutChecked;
    }

    public void setAllTotalAmoutChecked(int allTotalAmoutChecked) {
        this.allTotalAmoutChecked = allTotalAmoutChecked;
    }

    public String getAllTotalAmoutTips() {
        return allTotalAmoutTips;
    }

    public void setAllTotalAmoutTips(String allTotalAmoutTips) {
        this.allTotalAmoutTips = allTotalAmoutTips;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public void setAmountDesc(String amountDesc) {
        this.amountDesc = amountDesc;
    }

    public int getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(int amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public String getCancelRuleNotify() {
        return cancelRuleNotify;
    }

    public void setCancelRuleNotify(String cancelRuleNotify) {
        this.cancelRuleNotify = cancelRuleNotify;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public int getDepositPayAbleAmount() {
        return depositPayAbleAmount;
    }

    public void setDepositPayAbleAmount(int depositPayAbleAmount) {
        this.depositPayAbleAmount = depositPayAbleAmount;
    }

    public int getDepositPayType() {
        return depositPayType;
    }

    public void setDepositPayType(int depositPayType) {
        this.depositPayType = depositPayType;
    }

    public int getDepositpaymentCard() {
        return depositpaymentCard;
    }

    public void setDepositpaymentCard(int depositpaymentCard) {
        this.depositpaymentCard = depositpaymentCard;
    }

    public String getFetchCarAddress() {
        return fetchCarAddress;
    }

    public void setFetchCarAddress(String fetchCarAddress) {
        this.fetchCarAddress = fetchCarAddress;
    }

    /**
     * The boolean getter uses the is prefix, so the accessor is isHasCoupon rather than
     * getHasCoupon.
     */
    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public int getImageTips() {
        return imageTips;
    }

    public void setImageTips(int imageTips) {
        this.imageTips = imageTips;
    }

    public int getIsBusinessCustomerEmp() {
        return isBusinessCustomerEmp;
    }

    public void setIsBusinessCustomerEmp(int isBusinessCustomerEmp) {
        this.isBusinessCustomerEmp = isBusinessCustomerEmp;
    }

    public int getIsChainStore() {
        return isChainStore;
    }

    public void setIsChainStore(int isChainStore) {
        this.isChainStore = isChainStore;
    }

    public int getIsMutilCancleMember() {
        return isMutilCancleMember;
    }

    public void setIsMutilCancleMember(int isMutilCancleMember) {
        this.isMutilCancleMember = isMutilCancleMember;
    }

    public int getIsShowInvoice() {
        return isShowInvoice;
    }

    public void setIsShowInvoice(int isShowInvoice) {
        this.isShowInvoice = isShowInvoice;
    }

    /**
     * The list is shared, not copied, as with the fee-list accessors.
     */
    public ArrayList<OrderModeInfo> getModeList() {
        return modeList;
    }

    public void setModeList(ArrayList<OrderModeInfo> modeList) {
        this.modeList = modeList;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public int getPayAbleAmount() {
        return payAbleAmount;
    }

    public void setPayAbleAmount(int payAbleAmount) {
        this.payAbleAmount = payAbleAmount;
    }

    public ArrayList<OrderPreference> getPreferrence() {
        return preferrence;
    }

    public void setPreferrence(ArrayList<OrderPreference> preferrence) {
        this.preferrence = preferrence;
    }

    public String getPreferrenceCode() {
        return preferrenceCode;
    }

    public void setPreferrenceCode(String preferrenceCode) {
        this.preferrenceCode = preferrenceCode;
    }

    public String getPstTips() {
        return pstTips;
    }

    public void setPstTips(String pstTips) {
        this.pstTips = pstTips;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public int getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(int returnMode) {
        this.returnMode = returnMode;
    }

    public String getSendCarAddress() {
        return sendCarAddress;
    }

    public void setSendCarAddress(String sendCarAddress) {
        this.sendCarAddress = sendCarAddress;
    }

    public String getSmartTips() {
        return smartTips;
    }

    public void setSmartTips(String smartTips) {
        this.smartTips = smartTips;
    }

    public int getSupplementAdvancePayAbleAmount() {
        return supplementAdvancePayAbleAmount;
    }

    public void setSupplementAdvancePayAbleAmount(int supplementAdvancePayAbleAmount) {
        this.supplementAdvancePayAbleAmount = supplementAdvancePayAbleAmount;
    }

    public String getTakeDesc() {
        return takeDesc;
    }

    public void setTakeDesc(String takeDesc) {
        this.takeDesc = takeDesc;
    }

    public int getTakeMode() {
        return takeMode;
    }

    public void setTakeMode(int takeMode) {
        this.takeMode = takeMode;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUserNoteRemarks() {
        return userNoteRemarks;
    }

    /**
     * Stores the remark text as given, with no trimming or null check, like every other setter
     * here.
     */
    public void setUserNoteRemarks(String userNoteRemarks) {
        this.userNoteRemarks = userNoteRemarks;
    }

}
