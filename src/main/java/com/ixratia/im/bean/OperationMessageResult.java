/*
 * Carries an operation result as public fields, with its typed payload in re.
 */
package com.ixratia.im.bean;

import java.io.Serializable;

public final class OperationMessageResult<T> implements Serializable {

  public String code;

  public boolean success;

  public String msg;

  public int status;

  public T re;

  public String trace;
}
