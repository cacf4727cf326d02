/*
 * Holds the discount plan reply: a rounding method code, a list of DiscountPlan entries and two
 * text fields, each with a plain getter and setter.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.discountplan;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.businesscomponent.biz.mode.DiscountPlan;

import java.io.Serializable;
import java.util.ArrayList;

public class DiscountPlanResponse implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Code of the rounding method; it stays 0 when never set.
	 */
	private int roundMethod;
	/**
	 * Null until setDiscountPlanList is called; the getter returns this same list, not a copy.
	 */
	private ArrayList<DiscountPlan> discountPlanList;
	private String markedWord;
	private String manualPayWord;

	public int getRoundMethod() {
		return roundMethod;
	}

	public void setRoundMethod(int roundMethod) {
		this.roundMethod = roundMethod;
	}

	public ArrayList<DiscountPlan> getDiscountPlanList() {
		return discountPlanList;
	}

	public void setDiscountPlanList(ArrayList<DiscountPlan> discountPlanList) {
		this.discountPlanList = discountPlanList;
	}

	public String getMarkedWord() {
		return markedWord;
	}

	public void setMarkedWord(String markedWord) {
		this.markedWord = markedWord;
	}

	public String getManualPayWord() {
		return manualPayWord;
	}

	public void setManualPayWord(String manualPayWord) {
		this.manualPayWord = manualPayWord;
	}

}
