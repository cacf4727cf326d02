/*
 * Saves an invoice title preset, adding a new one or editing an existing one through the same
 * endpoint. The id decides which: without it a title is added, with it that title is changed. The
 * bank, address and tax fields travel as plain strings with no checks here.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 新增（id 为空）或修改一个预设发票抬头；titleType 1 企业，2 个人。
 */
public class InvoicePriorSetAddOrEditRequest extends HttpMapiRequest {
    /**
     * Holds the preset's id when editing; leave it unset to add a new title.
     */
    private String id;
    private String title;
    /**
     * Taxpayer number, registered address and phone, and bank details are all plain strings with
     * no format checks here.
     */
    private String taxpayerNumber;
    private String registerAddress;
    private String registerTelephone;
    private String bankName;
    private String bankAccount;
    private String customerNotes;
    /**
     * Public with no getter or setter, unlike every other field here, so callers assign it
     * directly; it defaults to 0, which is neither title code.
     */
    public int titleType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getRegisterTelephone() {
        return registerTelephone;
    }

    public void setRegisterTelephone(String registerTelephone) {
        this.registerTelephone = registerTelephone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    @Override
    public String apiPath() {
        // One endpoint for both add and edit; whether id is set is what tells them apart.
        return "/resource/m/ucar/crm/invoice/title/save";
    }
}
