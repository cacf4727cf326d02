/*
 * Reply to a package present: an int result code and, in shareInfo, the share data as a
 * PresentResponseEntry, both behind plain accessors.
 */
package com.lorvalix.utcar.usercenter.wallet.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.wallet.mode.PresentResponseEntry;

import java.io.Serializable;

/**
 * 套餐赠送 反参
 */
public class CouponPresentResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No constants here give result values a meaning; callers compare against them themselves.
     */
    private int result;
    private PresentResponseEntry shareInfo;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public PresentResponseEntry getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(PresentResponseEntry shareInfo) {
        this.shareInfo = shareInfo;
    }
}
