/*
 * Serializable record of one review with its order, pickup and return details, several score
 * fields, and lists of extra items, image strings and reply strings. Every field has a getter and
 * setter that do no validation or conversion, so an unset int reads 0 and an unset string or list
 * reads null.
 */
package com.ixratia.store.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class FirstComment implements Serializable {
    /**
     * All three list fields are stored and returned as the same ArrayList reference, so a caller
     * that edits a returned list also changes this object.
     */
    private ArrayList<String> balanceItems;
    private int cleanScore;
    private ArrayList<String> commentImgs;
    private ArrayList<String> commentReplys;

    /**
     * Kept as the raw string it was set with; nothing here parses or formats it.
     */
    private String commentTime;
    private int id;
    /**
     * The is-prefixed flags are plain ints, and this class places no limit on their values.
     */
    private int isChildSeat;
    private int isExclusive;
    private int isGps;
    /**
     * The lease side and the return side each have a city id, a dept id and a type int (pickupType
     * for the lease side), all stored unchecked.
     */
    private int leaseCityId;
    private int leaseDept;
    private int memberLevel;
    private String memberLevelName;
    /**
     * The phone number is held as text, so leading zeros or a plus sign are kept.
     */
    private String mobile;
    private int orderId;
    /**
     * orderNo is text while orderId is an int; the class neither links nor cross-checks the two.
     */
    private String orderNo;
    private int pickupType;
    private int processScore;
    private String remark;
    private int returnCityId;
    private int returnDept;
    private int returnType;
    /**
     * scores is stored separately from cleanScore, processScore, serviceScore and stateScore.
     * Nothing here derives it from them, so setting one of them leaves the others unchanged.
     */
    private int scores;
    private int serviceScore;
    private int stateScore;

    public ArrayList<String> getBalanceItems() {
        return balanceItems;
    }

    public void setBalanceItems(ArrayList<String> balanceItems) {
        this.balanceItems = balanceItems;
    }

    public int getCleanScore() {
        return cleanScore;
    }

    public void setCleanScore(int cleanScore) {
        this.cleanScore = cleanScore;
    }

    public ArrayList<String> getCommentImgs() {
        return commentImgs;
    }

    public void setCommentImgs(ArrayList<String> commentImgs) {
        this.commentImgs = commentImgs;
    }

    public ArrayList<String> getCommentReplys() {
        return commentReplys;
    }

    public void setCommentReplys(ArrayList<String> commentReplys) {
        this.commentReplys = commentReplys;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsChildSeat() {
        return isChildSeat;
    }

    public void setIsChildSeat(int isChildSeat) {
        this.isChildSeat = isChildSeat;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public int getIsGps() {
        return isGps;
    }

    public void setIsGps(int isGps) {
        this.isGps = isGps;
    }

    public int getLeaseCityId() {
        return leaseCityId;
    }

    public void setLeaseCityId(int leaseCityId) {
        this.leaseCityId = leaseCityId;
    }

    public int getLeaseDept() {
        return leaseDept;
    }

    public void setLeaseDept(int leaseDept) {
        this.leaseDept = leaseDept;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPickupType() {
        return pickupType;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    public int getProcessScore() {
        return processScore;
    }

    public void setProcessScore(int processScore) {
        this.processScore = processScore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getReturnCityId() {
        return returnCityId;
    }

    public void setReturnCityId(int returnCityId) {
        this.returnCityId = returnCityId;
    }

    public int getReturnDept() {
        return returnDept;
    }

    public void setReturnDept(int returnDept) {
        this.returnDept = returnDept;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(int serviceScore) {
        this.serviceScore = serviceScore;
    }

    public int getStateScore() {
        return stateScore;
    }

    public void setStateScore(int stateScore) {
        this.stateScore = stateScore;
    }
}
