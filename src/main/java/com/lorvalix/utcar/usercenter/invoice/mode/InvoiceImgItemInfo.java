/*
 * Serializable link between an invoice image's integer small id and its URL, with getters and
 * setters over fields that are also public.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class InvoiceImgItemInfo implements Serializable
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An int, so it reads as 0 until it is set.
     */
    public int imgSmallId;

    public String imgUrl;

    public int getImgSmallId()
    {
        return this.imgSmallId;
    }

    public void setImgSmallId( int imgSmallId )
    {
        this.imgSmallId = imgSmallId;
    }

    public String getImgUrl()
    {
        return this.imgUrl;
    }

    public void setImgUrl( String imgUrl )
    {
        this.imgUrl = imgUrl;
    }
}
