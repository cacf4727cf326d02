/*
 * Serializable holder for online recharge credit info. It keeps an integer credit status, text
 * describing that status, button label text and the payable amount, with plain getters and setters
 * and no checks.
 */
package com.lorvalix.businesscomponent.pay.checkout.mapi.onlinerecharge;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OnlineRechargeInfo implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Defaults to 0 when unset; no constants here define which values are valid.
   */
  private int creditStatus;
  private String creditStatusDesc;
  private String buttonDesc;
  /**
   * The amount is stored as a String, so no parsing or rounding happens here; callers must parse
   * it before doing any arithmetic.
   */
  private String payableAmount;

  public int getCreditStatus() {
    return creditStatus;
  }

  public void setCreditStatus(int creditStatus) {
    this.creditStatus = creditStatus;
  }

  public String getCreditStatusDesc() {
    return creditStatusDesc;
  }

  public void setCreditStatusDesc(String creditStatusDesc) {
    this.creditStatusDesc = creditStatusDesc;
  }

  public String getButtonDesc() {
    return buttonDesc;
  }

  public void setButtonDesc(String buttonDesc) {
    this.buttonDesc = buttonDesc;
  }

  public String getPayableAmount() {
    return payableAmount;
  }

  public void setPayableAmount(String payableAmount) {
    this.payableAmount = payableAmount;
  }
}
