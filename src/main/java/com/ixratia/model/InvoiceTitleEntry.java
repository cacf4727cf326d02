/*
 * Holds an id, starting at 0, and companyTitle, starting empty.
 */
package com.ixratia.model;

import com.lorvalix.businesscomponent.pay.common.mode.ZCEntry;

public class InvoiceTitleEntry extends ZCEntry {
	public int id = 0;
	public String companyTitle = "";
}
