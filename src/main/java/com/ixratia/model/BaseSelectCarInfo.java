/*
 * Car-rental selection covering pickup and return city, store, address, coordinates, store hours,
 * dates, rent type and total price. createCarInfo builds a new instance field by field, and equals
 * and hashCode compare and fold a fixed subset of those fields in the same set. toString prints a
 * shorter subset for logging. Each method except the field copies first consults PatchProxy and
 * returns its result when isSupported is set.
 */
package com.ixratia.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.common.mode.ZCEntry;

public class BaseSelectCarInfo extends ZCEntry implements Cloneable{
	/**
	 * Shared static hook passed to every PatchProxy.proxy call in this class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public String takecityId = "";// 取车城市id
	public String returnCityId = "";// 还车城市id
	public String takeDeptId = "";// 取车点id
	public String returnDeptId = "";// 还车点id
	public String takeDate = "";// 取车日期
	public String returnDate = "";// 还车日期
	public String takeAddress = "";// 取车地址
	public String returnAddress = "";// 还车地址
	public double takeCarX = 0.0;
	public double takeCarY = 0.0;
	public double returnCarX = 0.0;
	public double returnCarY = 0.0;
	public String takeDeptName = "";// 取车点名称
	public String returnDeptName = "";// 还车点名称
	public String takeCityName = "";// 取车城市名称
	public String returnCityName = "";// 还车城市名称
	public String takeDeptStartTime = "";// 取车门店开始时间
	public String takeDeptEndTime = "";// 取车门店结束时间
	public String returnDeptStartTime = "";// 还车门店开始时间
	public String returnDeptEndTime = "";// 还车门店结束时间
	public int rentType;// 租金类型
	public String totalRentCarPrice = "";// 总租金
	/**
	 * These two fields have no initializer, so unlike the other strings they start null, and
	 * equals and hashCode treat null specially for them.
	 */
	public String takePoiSnippet;
	public String returnPoiSnippet;

	/**
	 * Starts at 300 and is never copied by createCarInfo or compared by equals, so a copy always
	 * carries 300 whatever the source held.
	 */
	public int storeType = 300;

	/**
	 * Copies every declared field except storeType, plus the inherited extra_flag and spinner_txt,
	 * into a fresh object. Strings are shared by reference, which matters only if a caller
	 * compares them by identity.
	 */
	public BaseSelectCarInfo createCarInfo(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1508, new Class[0], BaseSelectCarInfo.class);
		if (result.isSupported) {
			return (BaseSelectCarInfo) result.result;
		}
		 BaseSelectCarInfo baseSelectCarInfo = new BaseSelectCarInfo();
		 // extra_flag and spinner_txt are declared in ZCEntry, not in this class, and they are
		 // carried over even though equals ignores them.
		 baseSelectCarInfo.extra_flag = extra_flag;
		 baseSelectCarInfo.rentType = rentType;
		 baseSelectCarInfo.returnAddress = returnAddress;
		 baseSelectCarInfo.returnCarX = returnCarX;
		 baseSelectCarInfo.returnCarY = returnCarY;
		 baseSelectCarInfo.returnCityId = returnCityId;
		 baseSelectCarInfo.returnCityName = returnCityName;
		 baseSelectCarInfo.returnDate = returnDate;
		 baseSelectCarInfo.returnDeptEndTime = returnDeptEndTime;
		 baseSelectCarInfo.returnDeptId = returnDeptId;
		 baseSelectCarInfo.returnDeptName = returnDeptName;
		 baseSelectCarInfo.returnDeptStartTime = returnDeptStartTime;
		 baseSelectCarInfo.spinner_txt = spinner_txt;
		 baseSelectCarInfo.takeAddress = takeAddress;
		 baseSelectCarInfo.takeCarX = takeCarX;
		 baseSelectCarInfo.takeCarY = takeCarY;
		 baseSelectCarInfo.takecityId = takecityId;
		 baseSelectCarInfo.takeCityName = takeCityName;
		 baseSelectCarInfo.takeDate = takeDate;
		 baseSelectCarInfo.takeDeptEndTime = takeDeptEndTime;
		 baseSelectCarInfo.takeDeptId = takeDeptId;
		 baseSelectCarInfo.takeDeptName = takeDeptName;
		 baseSelectCarInfo.takeDeptStartTime = takeDeptStartTime;
		 baseSelectCarInfo.totalRentCarPrice = totalRentCarPrice;
		 baseSelectCarInfo.takePoiSnippet = takePoiSnippet;
		 baseSelectCarInfo.returnPoiSnippet = returnPoiSnippet;
		return baseSelectCarInfo;
		
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1509, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// The output leaves out takeDate, returnDate, totalRentCarPrice, both POI snippets and
		// storeType, so two objects that print the same can still differ in those fields.
		return "BaseSelectCarInfo{" +
				"takecityId='" + takecityId + '\'' +
				", returnCityId='" + returnCityId + '\'' +
				", takeDeptId='" + takeDeptId + '\'' +
				", returnDeptId='" + returnDeptId + '\'' +
				", takeAddress='" + takeAddress + '\'' +
				", returnAddress='" + returnAddress + '\'' +
				", takeDeptName='" + takeDeptName + '\'' +
				", returnDeptName='" + returnDeptName + '\'' +
				", takeCityName='" + takeCityName + '\'' +
				", returnCityName='" + returnCityName + '\'' +
				", takeDeptStartTime='" + takeDeptStartTime + '\'' +
				", takeDeptEndTime='" + takeDeptEndTime + '\'' +
				", returnDeptStartTime='" + returnDeptStartTime + '\'' +
				", returnDeptEndTime='" + returnDeptEndTime + '\'' +
				", rentType=" + rentType +
				", takeCarX=" + takeCarX +
				", takeCarY=" + takeCarY +
				", returnCarX=" + returnCarX +
				", returnCarY=" + returnCarY +
				'}';
	}

	/**
	 * Compares the string fields, totalRentCarPrice, rentType and the four coordinates, the
	 * fields hashCode folds. storeType does not take part.
	 */
	@Override
	public boolean equals(Object o) {
		// takeDate and returnDate are also left out, so two selections that differ only in their
		// dates compare equal and hash the same.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 1510, new Class[]{Object.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (this == o) return true;
		// The exact class must match, so an instance of a subclass never equals a plain
		// BaseSelectCarInfo even when every field matches.
		if (o == null || getClass() != o.getClass()) return false;

		BaseSelectCarInfo that = (BaseSelectCarInfo) o;

		if (rentType != that.rentType) return false;
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
		// with the doubleToLongBits folding in hashCode.
		if (Double.compare(that.takeCarX, takeCarX) != 0) return false;
		if (Double.compare(that.takeCarY, takeCarY) != 0) return false;
		if (Double.compare(that.returnCarX, returnCarX) != 0) return false;
		if (Double.compare(that.returnCarY, returnCarY) != 0) return false;
		// Each string check is null-safe: two nulls match, and null never matches "".
		if (takecityId != null ? !takecityId.equals(that.takecityId) : that.takecityId != null)
			return false;
		if (returnCityId != null ? !returnCityId.equals(that.returnCityId) : that.returnCityId != null)
			return false;
		if (takeDeptId != null ? !takeDeptId.equals(that.takeDeptId) : that.takeDeptId != null)
			return false;
		if (returnDeptId != null ? !returnDeptId.equals(that.returnDeptId) : that.returnDeptId != null)
			return false;
		if (takeAddress != null ? !takeAddress.equals(that.takeAddress) : that.takeAddress != null)
			return false;
		if (returnAddress != null ? !returnAddress.equals(that.returnAddress) : that.returnAddress != null)
			return false;
		if (takeDeptName != null ? !takeDeptName.equals(that.takeDeptName) : that.takeDeptName != null)
			return false;
		if (returnDeptName != null ? !returnDeptName.equals(that.returnDeptName) : that.returnDeptName != null)
			return false;
		if (takeCityName != null ? !takeCityName.equals(that.takeCityName) : that.takeCityName != null)
			return false;
		if (returnCityName != null ? !returnCityName.equals(that.returnCityName) : that.returnCityName != null)
			return false;
		if (takeDeptStartTime != null ? !takeDeptStartTime.equals(that.takeDeptStartTime) : that.takeDeptStartTime != null)
			return false;
		if (takeDeptEndTime != null ? !takeDeptEndTime.equals(that.takeDeptEndTime) : that.takeDeptEndTime != null)
			return false;
		if (returnDeptStartTime != null ? !returnDeptStartTime.equals(that.returnDeptStartTime) : that.returnDeptStartTime != null)
			return false;
		if (returnDeptEndTime != null ? !returnDeptEndTime.equals(that.returnDeptEndTime) : that.returnDeptEndTime != null)
			return false;
		if (takePoiSnippet != null ? !takePoiSnippet.equals(that.takePoiSnippet) : that.takePoiSnippet != null)
			return false;
		if (returnPoiSnippet != null ? !returnPoiSnippet.equals(that.returnPoiSnippet) : that.returnPoiSnippet != null)
			return false;
		return totalRentCarPrice != null ? totalRentCarPrice.equals(that.totalRentCarPrice) : that.totalRentCarPrice == null;

	}

	@Override
	public int hashCode() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1511, new Class[0], Integer.TYPE);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		// Starts from takecityId and for each later field multiplies the running value by 31 and
		// adds that field's hash, with null counting as 0. Overflow wraps silently. A freshly
		// built object hashes to 0, because "" hashes to 0, the snippets are null, rentType is 0
		// and 0.0 folds to 0.
		int result = takecityId != null ? takecityId.hashCode() : 0;
		result = 31 * result + (returnCityId != null ? returnCityId.hashCode() : 0);
		result = 31 * result + (takeDeptId != null ? takeDeptId.hashCode() : 0);
		result = 31 * result + (returnDeptId != null ? returnDeptId.hashCode() : 0);
		result = 31 * result + (takeAddress != null ? takeAddress.hashCode() : 0);
		result = 31 * result + (returnAddress != null ? returnAddress.hashCode() : 0);
		result = 31 * result + (takeDeptName != null ? takeDeptName.hashCode() : 0);
		result = 31 * result + (returnDeptName != null ? returnDeptName.hashCode() : 0);
		result = 31 * result + (takeCityName != null ? takeCityName.hashCode() : 0);
		result = 31 * result + (returnCityName != null ? returnCityName.hashCode() : 0);
		result = 31 * result + (takeDeptStartTime != null ? takeDeptStartTime.hashCode() : 0);
		result = 31 * result + (takeDeptEndTime != null ? takeDeptEndTime.hashCode() : 0);
		result = 31 * result + (returnDeptStartTime != null ? returnDeptStartTime.hashCode() : 0);
		result = 31 * result + (returnDeptEndTime != null ? returnDeptEndTime.hashCode() : 0);
		result = 31 * result + rentType;
		long temp;
		// Folds the 64 bits of each coordinate into 32 by XOR-ing the high half into the low half;
		// for example, 1.0 has bits 0x3FF0000000000000 and folds to 0x3FF00000.
		temp = Double.doubleToLongBits(takeCarX);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(takeCarY);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(returnCarX);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(returnCarY);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (takePoiSnippet != null ? takePoiSnippet.hashCode() : 0);
		result = 31 * result + (returnPoiSnippet != null ? returnPoiSnippet.hashCode() : 0);
		result = 31 * result + (totalRentCarPrice != null ? totalRentCarPrice.hashCode() : 0);
		return result;
	}
}
