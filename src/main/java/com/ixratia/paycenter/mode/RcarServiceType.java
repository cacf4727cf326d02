/*
 * Two int constants naming service types; the class holds no instance data.
 */
package com.ixratia.paycenter.mode;

import com.lorvalix.base.mode.BaseEntry;

public class RcarServiceType extends BaseEntry{
	
	public static final int DAY_RENT = 1;	//日租
    public static final int YEAR_RENT = 6;	//年租

}
