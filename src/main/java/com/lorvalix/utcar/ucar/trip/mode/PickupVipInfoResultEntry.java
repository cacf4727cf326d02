/*
 * Holds the pickup-VIP service for an order: the order id, title, server identity and contact, and
 * order status and score. Every field is private, null until set, and passed through plain getters
 * and setters.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * title:接机VIP信息
 */

public class PickupVipInfoResultEntry implements Serializable {
    /**
     * Declared static; nothing in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String pickupVipOrderId;
    private String pickupVipTitle;
    private String pickupVipServerName;
    private String pickupVipServerId;
    private String pickupVipServerIcon;
    private String pickupVipServerMsg;
    /**
     * Text only; it is stored exactly as set.
     */
    private String pickupVipServerAliMobile;

    /**
     * The status is text, not an int, so compare it with equals rather than ==.
     */
    private String pickupVipOrderStatus;
    private String pickupVipOrderStatusDesc;
    /**
     * Boxed Integer, so an unscored order can hold null instead of 0.
     */
    private Integer pickupVipOrderScore;

    public String getPickupVipOrderId() {
        return pickupVipOrderId;
    }

    public void setPickupVipOrderId(String pickupVipOrderId) {
        this.pickupVipOrderId = pickupVipOrderId;
    }

    public String getPickupVipTitle() {
        return pickupVipTitle;
    }

    public void setPickupVipTitle(String pickupVipTitle) {
        this.pickupVipTitle = pickupVipTitle;
    }

    public String getPickupVipServerName() {
        return pickupVipServerName;
    }

    public void setPickupVipServerName(String pickupVipServerName) {
        this.pickupVipServerName = pickupVipServerName;
    }

    public String getPickupVipServerId() {
        return pickupVipServerId;
    }

    public void setPickupVipServerId(String pickupVipServerId) {
        this.pickupVipServerId = pickupVipServerId;
    }

    public String getPickupVipServerIcon() {
        return pickupVipServerIcon;
    }

    public void setPickupVipServerIcon(String pickupVipServerIcon) {
        this.pickupVipServerIcon = pickupVipServerIcon;
    }

    public String getPickupVipServerMsg() {
        return pickupVipServerMsg;
    }

    public void setPickupVipServerMsg(String pickupVipServerMsg) {
        this.pickupVipServerMsg = pickupVipServerMsg;
    }

    public String getPickupVipServerAliMobile() {
        return pickupVipServerAliMobile;
    }

    public void setPickupVipServerAliMobile(String pickupVipServerAliMobile) {
        this.pickupVipServerAliMobile = pickupVipServerAliMobile;
    }

    public String getPickupVipOrderStatus() {
        return pickupVipOrderStatus;
    }

    public void setPickupVipOrderStatus(String pickupVipOrderStatus) {
        this.pickupVipOrderStatus = pickupVipOrderStatus;
    }

    public String getPickupVipOrderStatusDesc() {
        return pickupVipOrderStatusDesc;
    }

    public void setPickupVipOrderStatusDesc(String pickupVipOrderStatusDesc) {
        this.pickupVipOrderStatusDesc = pickupVipOrderStatusDesc;
    }

    /**
     * May return null; unboxing it into an int without a check throws NullPointerException.
     */
    public Integer getPickupVipOrderScore() {
        return pickupVipOrderScore;
    }

    /**
     * Accepts null, which clears the score.
     */
    public void setPickupVipOrderScore(Integer pickupVipOrderScore) {
        this.pickupVipOrderScore = pickupVipOrderScore;
    }
}
