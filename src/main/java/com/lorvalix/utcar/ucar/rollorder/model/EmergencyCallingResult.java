/*
 * Carries the phone numbers and texts for an emergency-calling screen: customer-service,
 * emergency-contact and police numbers, a flag for the customer-service dialog, and prompt texts
 * about false alarms. Nothing is initialised, so every String reads as null and serviceTelFlag as
 * false until set. Each field has one getter and one setter, and no method does more than read or
 * write a field.
 */
package com.lorvalix.utcar.ucar.rollorder.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class EmergencyCallingResult extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String serviceTel;//电话客服电话

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String closeContactTel;//绑定紧急联系人电话

    public String getCloseContactTel() {
        return closeContactTel;
    }

    public void setCloseContactTel(String closeContactTel) {
        this.closeContactTel = closeContactTel;
    }


    public String policeTel;//报警客服电话

    public String getPoliceTel() {
        return policeTel;
    }

    public void setPoliceTel(String policeTel) {
        this.policeTel = policeTel;
    }

    public boolean serviceTelFlag;//客服电话弹框hover

    public boolean isServiceTelFlag() {
        return serviceTelFlag;
    }

    public void setServiceTelFlag(boolean serviceTelFlag) {
        this.serviceTelFlag = serviceTelFlag;
    }

    /**
     * These four text fields are public, so direct access and the accessors below read and write
     * the same value.
     */
    public String serviceTelText;//客服弹窗的文案
    public String serviceTelSmallText;//电话客服文案
    public String closeContactTelText;//绑定紧急联系人文案
    public String policeTelText;//报警弹窗的文案
    /**
     * These three texts are private, so unlike the fields above they are reached only through
     * their accessors.
     */
    private String alarmPromptText;//110误报提示
    private String falseReportText;//报警错误提示
    private String reminder;//误报说明文案

    public String getServiceTelText() {
        return serviceTelText;
    }

    public void setServiceTelText(String serviceTelText) {
        this.serviceTelText = serviceTelText;
    }

    public String getServiceTelSmallText() {
        return serviceTelSmallText;
    }

    public void setServiceTelSmallText(String serviceTelSmallText) {
        this.serviceTelSmallText = serviceTelSmallText;
    }

    public String getCloseContactTelText() {
        return closeContactTelText;
    }

    public void setCloseContactTelText(String closeContactTelText) {
        this.closeContactTelText = closeContactTelText;
    }

    public String getPoliceTelText() {
        return policeTelText;
    }

    public void setPoliceTelText(String policeTelText) {
        this.policeTelText = policeTelText;
    }

    public String getAlarmPromptText() {
        return alarmPromptText;
    }

    public void setAlarmPromptText(String alarmPromptText) {
        this.alarmPromptText = alarmPromptText;
    }

    public String getFalseReportText() {
        return falseReportText;
    }

    public void setFalseReportText(String falseReportText) {
        this.falseReportText = falseReportText;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }
}
