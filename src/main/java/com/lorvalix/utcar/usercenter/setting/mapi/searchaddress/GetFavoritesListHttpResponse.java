/*
 * Serializable holder for a list of FavoritesAddressItem entries. The getter and setter share the
 * public addressList field, which has no initializer, so an unfilled response returns null and
 * callers must check before iterating.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.searchaddress;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.FavoritesAddressItem;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFavoritesListHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<FavoritesAddressItem> addressList;

    public GetFavoritesListHttpResponse() {
    }

    public ArrayList<FavoritesAddressItem> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<FavoritesAddressItem> addressList) {
        this.addressList = addressList;
    }
}
