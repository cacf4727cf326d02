/*
 * Serializable response holding one boolean flag, read through isshowdialog() and written through
 * setIsshowdialog.
 */
package com.ixratia.commonmapi.validaterule;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ValidateOrderInfoResponse  implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    //true 弹窗提示 false  不处理
    private boolean isshowdialog;

    public boolean isshowdialog() {
        return isshowdialog;
    }

    public void setIsshowdialog(boolean isshowdialog) {
        this.isshowdialog = isshowdialog;
    }
}
