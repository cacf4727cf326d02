/*
 * Airport record holding names, city data, coordinates stored as strings, airport code, terminal
 * code and an index; every field except addressDetail starts as an empty string or 0.
 */
package com.lorvalix.utcar.ucar.book.mode;

import com.lorvalix.base.mode.BaseEntry;

public class AirportInfo extends BaseEntry {

	public String name = "";
	public String recommendName = "";
	public String cityPy = "";
	public String cityName = "";
	public String cityId = "";

	public String lat = "";
	public String lng = "";

	public String addressDetail;

	public String code = "";
	public String terminalCode = "";
	public int index = 0;
}
