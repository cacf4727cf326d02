/*
 * Request with no parameters whose only job is naming the fixed path that fetches the discount
 * plan.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.discountplan;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class DiscountPlanRequest extends HttpMapiRequest {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public String apiPath() {
		return "/resource/m/ucar/crm/getDiscountPlan";
	}

}
