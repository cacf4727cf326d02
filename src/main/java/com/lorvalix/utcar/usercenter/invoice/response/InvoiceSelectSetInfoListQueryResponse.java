/*
 * Holds the list of invoice titles to choose from, plus the add button's int state and tip text.
 * The fields are public but also have getters and setters, so both ways read and write the same
 * values.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.base.mode.BaseEntry;

import java.util.List;

import unnamed.InvoiceTitle;

public class InvoiceSelectSetInfoListQueryResponse extends BaseEntry {

    public int buttonStatus;//按钮状态（ 0-可点击，1-置灰）
    public String addTip;//添加发票信息按钮下提示
    /**
     * Null until it is set or assigned directly. The getter returns this instance without copying
     * it.
     */
    public List<InvoiceTitle> titleList;

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public String getAddTip() {
        return addTip;
    }

    public void setAddTip(String addTip) {
        this.addTip = addTip;
    }

    public List<InvoiceTitle> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<InvoiceTitle> titleList) {
        this.titleList = titleList;
    }
}
