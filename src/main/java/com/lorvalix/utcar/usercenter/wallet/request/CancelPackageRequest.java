/*
 * Request to cancel a package present; it carries the comboId of the package and names the
 * cancelPresent endpoint through apiPath.
 */
package com.lorvalix.utcar.usercenter.wallet.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 撤销赠送
 */
public class CancelPackageRequest extends HttpMapiRequest{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setComboId is called.
     */
    private String comboId;

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/combo/cancelPresent";
    }
}
