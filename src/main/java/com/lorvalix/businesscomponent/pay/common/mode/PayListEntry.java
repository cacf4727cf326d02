/*
 * Plain holder for one selectable payment entry: int card and binding ids, display texts, image, a
 * next URL and whether the entry is selected.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import com.lorvalix.base.mode.BaseEntry;

public class PayListEntry extends BaseEntry {

    public int cardId;
    public int bindId;
    public int disStatus;
    public String bankAbbr;
    public String image;
    public String name;
    public String type;
    public String cardNo;
    public boolean isSelect;
    public String nextUrl;
    public int memberCardRelationId;
}
