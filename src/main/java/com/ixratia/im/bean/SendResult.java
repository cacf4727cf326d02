/*
 * Carries a send result as public fields, with clientMsgId and a typed payload re; code starts at
 * 5 unless set.
 */
package com.ixratia.im.bean;

import java.io.Serializable;

public final class SendResult<T> implements Serializable {
  /**
   * 结果码
   */
  public int code = 5;

  public T re;

  /**
   * 是否成功
   */
  public boolean success;

  /**
   * 提示信息
   */
  public String msg;

  public String trace;

  public String clientMsgId;

  /**
   * 消息发送状态
   */
  public int status;

}
