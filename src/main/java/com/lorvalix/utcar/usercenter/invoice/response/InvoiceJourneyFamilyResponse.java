/*
 * Holds one public boolean, isFamily, which is read directly without accessors.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;

public class InvoiceJourneyFamilyResponse implements Serializable {

    //是否一家成员 true–一家成员 false--非一家成员
    public boolean isFamily;

}
