package com.lorvalix.businesscomponent.account.bind.mapi.verifyandbind;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Holds the same bind fields as BindNewAccountHttpResponse, without the member type and phone
 * data. bindStatus and renbetoBusinessPayType read 0 and renbetoIsCompany reads false when unset;
 * bindMessage may be null.
 */
public class VerifyAndBindHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 绑定状态
     */
    public int  bindStatus;
    /**
     * 绑定信息
     */
    public String  bindMessage;
    /**
     * 是否是公司会员
     */
    public boolean renbetoIsCompany;
    /**
     * 费用类型
     */
    public int renbetoBusinessPayType;

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getBindMessage() {
        return bindMessage;
    }

    public void setBindMessage(String bindMessage) {
        this.bindMessage = bindMessage;
    }

    public boolean getRenbetoIsCompany() {
        return renbetoIsCompany;
    }

    public void setRenbetoIsCompany(boolean renbetoIsCompany) {
        this.renbetoIsCompany = renbetoIsCompany;
    }

    public int getRenbetoBusinessPayType() {
        return renbetoBusinessPayType;
    }

    public void setRenbetoBusinessPayType(int renbetoBusinessPayType) {
        this.renbetoBusinessPayType = renbetoBusinessPayType;
    }
}
