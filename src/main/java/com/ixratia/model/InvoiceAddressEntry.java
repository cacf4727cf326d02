/*
 * Invoice address record whose ids start at 0 and whose strings start at "". toString prints every
 * field in declaration order as name=value and quotes the strings; a fresh object gives
 * "InvoiceAddressEntry{id=0, address='', name='', …}". As elsewhere, a PatchProxy result with
 * isSupported set replaces that text.
 */
package com.ixratia.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.common.mode.ZCEntry;

public class InvoiceAddressEntry extends ZCEntry {
	public static ChangeQuickRedirect changeQuickRedirect;
	public int id = 0;
	public String address = "";
	public String name = "";
	public int provinceId = 0;
	public String provinceName = "";
	public int cityId = 0;
	public String cityName = "";
	public int districtId = 0;
	public String districtName = "";
	public String mobile = "";
	public String zipCode = "";

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1512, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return "InvoiceAddressEntry{" +
				"id=" + id +
				", address='" + address + '\'' +
				", name='" + name + '\'' +
				", provinceId=" + provinceId +
				", provinceName='" + provinceName + '\'' +
				", cityId=" + cityId +
				", cityName='" + cityName + '\'' +
				", districtId=" + districtId +
				", districtName='" + districtName + '\'' +
				", mobile='" + mobile + '\'' +
				", zipCode='" + zipCode + '\'' +
				'}';
	}
}
