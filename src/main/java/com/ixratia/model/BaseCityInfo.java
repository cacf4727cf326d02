/*
 * City record in which equality is decided by cityId alone. Two BaseCityInfo objects with the same
 * cityId are equal even when their names differ, and hashCode returns cityId so that hashed
 * collections agree with equals.
 */
package com.ixratia.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.common.mode.ZCEntry;

/**
 * City
 * 
 **/
public class BaseCityInfo extends ZCEntry {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String cityName = "";// 当前城市名字
	public int cityId = -1;// 城市Id
	public String cityEn = "";// 城市拼音
	public double cityLat = 0D;
	public double cityLng = 0D;
	public String shortCityName = "";// 短城市名字
	public int shortCityId = -1;// 短城市Id
	public boolean isSendCity = true;// 是否是送车城市
	public String takeDate;// 领车日期
	public String returnDate;// 还车日期
	public String sendAndFetchAddressString;
	public int isChain = 0;

	@Override
	public boolean equals(Object obj) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1506, new Class[]{Object.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// A non-BaseCityInfo argument, or null, falls back to super.equals.
		if (obj instanceof BaseCityInfo) {
			return this.cityId == ((BaseCityInfo) obj).cityId;
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// Unlike equals and toString, this method has no PatchProxy check.
		return cityId;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1507, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Joins the fields with "-" and puts "_" before isChain; for example, name "A", id 5,
		// short name "B", short id 6, sending true and chain 0 give "A-5-B-6-true_0".
		return "" + cityName + "-" + cityId + "-" + shortCityName + "-" + shortCityId + "-" + isSendCity + "_" + isChain;
	}
}
