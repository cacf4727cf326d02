/*
 * Serializable response holding one int flag, isOwn, read and written through a plain getter and
 * setter.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.checkidentity;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CheckIdentityResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int isOwn;

    public int getIsOwn () {
        return isOwn;
    }

    public void setIsOwn ( int isOwn ) {
        this.isOwn = isOwn;
    }
}
