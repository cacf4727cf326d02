/*
 * Serializable holder for an address ID string. The public field, its getter and its setter all
 * read and write that same string, which stays null until it is set.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.searchaddress;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AddFavoriteAddressHttpResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String addressId;

    public AddFavoriteAddressHttpResponse() {
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
