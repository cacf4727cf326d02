/*
 * Public fields with no initializers, so strings start null, the doubles start at 0.0 and isSelect
 * starts false.
 */
package com.ixratia.model;

import com.lorvalix.base.mode.BaseEntry;

public class InnerPayEntry extends BaseEntry {
	public String type;
	public String name;
	public String description;
	public double balance;
	public String password;
	public boolean isSelect;
	public String cardType;
	public String giftCardNo;
	public double needPayAmount;
}
