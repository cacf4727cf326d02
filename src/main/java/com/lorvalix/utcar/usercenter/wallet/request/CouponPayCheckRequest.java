/*
 * Request that checks whether a package can be bought, keyed by comboItemCode and aimed at the
 * checkBuy path that apiPath returns.
 */
package com.lorvalix.utcar.usercenter.wallet.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 请求套餐校验信息
 */
public class CouponPayCheckRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setComboItemCode is called.
     */
    private String comboItemCode;

    public String getComboItemCode() {
        return comboItemCode;
    }

    public void setComboItemCode(String comboItemCode) {
        this.comboItemCode = comboItemCode;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/combo/checkBuy";
    }
}
