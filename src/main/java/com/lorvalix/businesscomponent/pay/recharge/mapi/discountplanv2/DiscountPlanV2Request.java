/*
 * Request with no parameters that only names the path of the v2 discount plan endpoint, alongside
 * the first version in DiscountPlanRequest.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.discountplanv2;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * @see com.lorvalix.businesscomponent.pay.recharge.mapi.discountplan.DiscountPlanRequest
 */
public class DiscountPlanV2Request extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/v2/getDiscountPlan";
    }

}
