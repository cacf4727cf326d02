/*
 * Holds a credit card authorization result: an integer status meant to match one of the three
 * constants, plus an optional message. Both are plain Serializable fields with getters and
 * setters.
 */
package com.lorvalix.businesscomponent.pay.authcreditcard.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AuthCreditCardResponse implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;
  public static final int AUTH_FAIL = 0;
  public static final int AUTH_SUCCESS = 1;
  /**
   * 处理中
   */
  public static final int AUTH_PROCESSING = 2;

  /**
   * Defaults to 0, which equals AUTH_FAIL, when never set.
   */
  private int authorizeStatus;
  private String msg;

  public int getAuthorizeStatus() {
    return authorizeStatus;
  }

  public void setAuthorizeStatus(int authorizeStatus) {
    this.authorizeStatus = authorizeStatus;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
