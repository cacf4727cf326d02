/*
 * Wraps one DispatchNearByCarList and exposes its shortMinutes, carNumber and items through
 * accessors, so the response and the list share one object. The shortMinutes getter and setter
 * first hand control to PatchProxy and return early when it reports the call as supported.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.nearcar;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.rollorder.model.DispatchNearByCarList;

import java.io.Serializable;
import java.util.List;

public class NearCarResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts non-null, but setList may replace it, and any accessor that reaches list throws
     * NullPointerException while it is null.
     */
    public DispatchNearByCarList list = new DispatchNearByCarList();
    public Integer getShortMinutes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14330, new Class[0],
                Integer.class);
        // When supported, the proxied value is returned and list is never read.
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return list.shortMinutes;
    }
    public void setShortMinutes(Integer shortMinutes) {
        if (PatchProxy.proxy(new Object[]{shortMinutes}, this, changeQuickRedirect, false, 14331, new Class[]{Integer.class},
                void.class).isSupported) {
            return;
        }
        list.shortMinutes = shortMinutes;
    }

    public int getCarNumber() {
        return list.carNumber;
    }
    public void setCarNumber(int carNumber) {
        list.carNumber = carNumber;
    }

    public DispatchNearByCarList getList() {
        return list;
    }

    public void setList(DispatchNearByCarList list) {
        this.list = list;
    }

    public List<DispatchNearByCarList.Item> getCarList() {
        return list.items;
    }

    public void setCarList(List<DispatchNearByCarList.Item> items){
        list.items = items;
    }
    /**
     * Returns the same object as getList.
     */
    public DispatchNearByCarList getNearByCarList(){
        return list;
    }
}
