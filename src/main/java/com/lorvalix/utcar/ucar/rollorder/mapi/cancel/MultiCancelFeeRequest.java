/*
 * Requests the cancellation fee for a pooled order identified by multiOrderId, built on
 * BaseMapiHttpRequest with the URL action returned by getURLAction.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancel;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

public class MultiCancelFeeRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 拼单ID
     */
    private long multiOrderId;

    /**
     * The context provider is passed straight to the base class.
     */
    public MultiCancelFeeRequest(AndroidContextProvider contextProvider) {
        super(contextProvider);
    }

    public long getMultiOrderId() {
        return multiOrderId;
    }

    /**
     * The id is a long here, while MultiCancelRequest takes the same id as a String, so callers
     * convert between them.
     */
    public void setMultiOrderId(long multiOrderId) {
        this.multiOrderId = multiOrderId;
    }

    @Override
    public Map<String, String> getHeadValue() {
        // Returns null rather than a map of header values.
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/cdms/order/multiOrderCancelFee";
    }
}
