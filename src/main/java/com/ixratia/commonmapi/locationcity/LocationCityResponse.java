/*
 * Wraps a location lookup result made of a store detail (dept) and a located city (re), and
 * converts each half into BaseCityInfo or StoreInfo. convertToCityInfo maps the city fields onto a
 * new BaseCityInfo, while convertToStoreInfo hands the store to StoreDetailConverter. The two
 * conversions read separate fields and can be called in any order.
 */
package com.ixratia.commonmapi.locationcity;

import com.ixratia.model.BaseCityInfo;
import com.ixratia.storelist.model.StoreDetail;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.io.Serializable;

import unnamed.StoreDetailConverter;

public class LocationCityResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private StoreDetail dept;
    private LocatedCity re;


    public StoreDetail getDept() {
        return dept;
    }

    public void setDept(StoreDetail dept) {
        this.dept = dept;
    }

    public LocatedCity getRe() {
        return re;
    }

    public void setRe(LocatedCity re) {
        this.re = re;
    }

    public BaseCityInfo convertToCityInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 819, new Class[0], BaseCityInfo.class)) {
            return (BaseCityInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 819, new Class[0], BaseCityInfo.class);
        }
        BaseCityInfo baseCityInfo = new BaseCityInfo();
        // With re null, a fresh BaseCityInfo is still returned with each field left at its
        // default, rather than null.
        if (re != null) {
            baseCityInfo.cityId = re.getLocationCityId();
            baseCityInfo.cityName = re.getLocationCity();
            baseCityInfo.isSendCity = re.getIsSendCarCity() == 1;
            baseCityInfo.isChain = re.getIsChain();

            baseCityInfo.shortCityId = re.getK();
            baseCityInfo.shortCityName = re.getV();
        }

        return baseCityInfo;
    }

    public StoreInfo convertToStoreInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 820, new Class[0], StoreInfo.class)) {
            return (StoreInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 820, new Class[0], StoreInfo.class);
        }
        // dept is passed as is, even when null; how a null store is handled is up to
        // StoreDetailConverter.
        return StoreDetailConverter.toStoreInfo(dept);
    }
}
