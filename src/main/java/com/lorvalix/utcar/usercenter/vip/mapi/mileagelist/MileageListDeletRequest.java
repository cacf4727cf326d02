/*
 * Request for deleting one mileage list entry: the caller sets the entry id, and the class
 * supplies the delete endpoint path.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.mileagelist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 里程清单删除
 */
public class MileageListDeletRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setMileageId is called; nothing here rejects a missing id.
     */
    private String mileageId;

    public String getMileageId() {
        return mileageId;
    }

    public void setMileageId(String mileageId) {
        this.mileageId = mileageId;
    }


    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/mileage/delete";
    }
}
