/*
 * Car type list record: group id and name, description, picture path, selection flag, a fee
 * description map and an estimated price, all non-null by default.
 */
package com.lorvalix.utcar.ucar.book.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.HashMap;

/**
 * @Description: 车型列表 实体类
 *
 */
public class CarTypeEntry extends BaseEntry {

	public String groupId = "";
	public String groupName = "";

	public String carDesc = "";
	public String picPath = "";

	public boolean isSelect = false;
	public HashMap<String, String> feeDescMap = new HashMap<>();

	public String estimatePrice = "";

}
