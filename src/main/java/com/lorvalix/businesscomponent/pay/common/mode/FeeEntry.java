/*
 * Plain holder for one fee line: amount, name, description, type codes and checked state, none of
 * which has a default.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import com.lorvalix.base.mode.BaseEntry;

public class FeeEntry extends BaseEntry {
    public double amount;
    public int isChecked;
    public String description;
    public int checkMode;
    public String name;
    public int type;
    public int descriptionType;
}
