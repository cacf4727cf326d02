/*
 * Invoice receiver's postal details: name, region, street address and mobile number, as public
 * fields on a BaseEntry.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.lorvalix.base.mode.BaseEntry;

public class InvoiceAddressInfo extends BaseEntry {
    public String receiverName;
    public String region;
    public String address;
    public String receiverMobile;
}
