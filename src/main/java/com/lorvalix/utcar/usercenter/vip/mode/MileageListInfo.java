/*
 * Public-field holder for a month's mileage summary plus its item list, which starts empty rather
 * than null.
 */
package com.lorvalix.utcar.usercenter.vip.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

public class MileageListInfo extends BaseEntry {
	/**
	 * month
	 */
	public String currentMonth;

	public String monthMileage;

	public String totalMileage;

	public ArrayList<MileageListItemInfo> mileageinfoList = new ArrayList<>();
}
