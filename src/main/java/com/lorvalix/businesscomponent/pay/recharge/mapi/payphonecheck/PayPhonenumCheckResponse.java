/*
 * Holds a phone number check reply: whether the number is supported, plus a message.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.payphonecheck;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PayPhonenumCheckResponse implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Defaults to false, so a reply that never sets it reads as not supported.
	 */
	private boolean isSupport;

	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(boolean support) {
		isSupport = support;
	}

}
