/*
 * Holds the authorization result that the activity reads: a status compared against AUTH_SUCCESS
 * and a message shown as a toast. Both are plain Serializable fields with getters and setters.
 */
package com.lorvalix.businesscomponent.pay.authcreditcard.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RcarAuthCreditCardResponse implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;
  public static final int AUTH_FAIL = 0;
  public static final int AUTH_SUCCESS = 1;
  /**
   * 处理中
   */
  public static final int AUTH_PROCESSING = 2;

  /**
   * Defaults to 0, equal to AUTH_FAIL, if the response leaves it unset.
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
