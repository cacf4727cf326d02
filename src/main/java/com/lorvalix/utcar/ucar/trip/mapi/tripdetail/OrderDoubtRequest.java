/*
 * Request that sends an order question: an order id, a type id and name, and a free-text
 * description, all null unless set.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Description:订单疑问 <br>
 */

public class OrderDoubtRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * The type name and type id are set separately; nothing here checks that they match each
     * other.
     */
    private String abnorTypeName;
    private String orderId;
    private String abnorTypeId;
    private String customizationAbnorDesc;

    public String getAbnorTypeName() {
        return abnorTypeName;
    }

    public void setAbnorTypeName(String abnorTypeName) {
        this.abnorTypeName = abnorTypeName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAbnorTypeId() {
        return abnorTypeId;
    }

    public void setAbnorTypeId(String abnorTypeId) {
        this.abnorTypeId = abnorTypeId;
    }

    public String getCustomizationAbnorDesc() {
        return customizationAbnorDesc;
    }

    public void setCustomizationAbnorDesc(String customizationAbnorDesc) {
        this.customizationAbnorDesc = customizationAbnorDesc;
    }

    /**
     * This path is the parent of the one OrderDoubtTypeViewModel uses to load the list of types.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/abnor";
    }
}
