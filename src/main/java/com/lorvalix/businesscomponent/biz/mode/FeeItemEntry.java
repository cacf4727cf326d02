/*
 * Holds one int and three strings, with the strings defaulting to empty; PreFeeEntry.Content keeps
 * these in its pricelist.
 */
package com.lorvalix.businesscomponent.biz.mode;

import com.lorvalix.base.mode.BaseEntry;

public class FeeItemEntry extends BaseEntry {
    public int l;

    public String k = "";
    public String v = "";

    public String r = "";
}
