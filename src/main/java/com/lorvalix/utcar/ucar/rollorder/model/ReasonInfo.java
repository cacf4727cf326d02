/*
 * Holds one reason as an id and value pair, read and written through getK/setK and getV/setV; both
 * fields are public and start as empty strings.
 */
package com.lorvalix.utcar.ucar.rollorder.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

public class ReasonInfo extends BaseEntry {

	public static ChangeQuickRedirect changeQuickRedirect;

	public String id = "";

	public String getK() {
		return id;
	}

	public void setK(String id) {
		this.id = id;
	}

	public String value = "";

	public String getV() {
		return value;
	}

	public void setV(String value) {
		this.value = value;
	}

}
