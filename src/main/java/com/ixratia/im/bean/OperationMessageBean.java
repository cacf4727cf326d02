/*
 * Describes a read or delete operation on stored messages, addressed to a user in a session and
 * identified by rowKey. The Builder fills one instance through chained setters. setReadType or
 * setDeleteType picks operationType from OPERATIONTYPE, setBatchEventType marks the nested Content
 * as batch, and setRowKey writes the key both at top level and into Content. build() adds nothing
 * and returns that same instance.
 */
package com.ixratia.im.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 处理消息数据，已读，删除
 */
public final class OperationMessageBean implements Serializable {

  /**
   * 消息类型
   */
  public String msgType;

  /**
   * 会话id
   */
  public String sessionId;

  /**
   * 监听用户id
   */
  public String toUser;

  /**
   * 监听用户name
   */
  public String toUserName;

  /**
   * 事件标识
   */
  public String operationType;

  /**
   * 操作消息行键
   */
  public String rowKey;

  /**
   * Created with the bean so builder setters can write into it without a null check.
   */
  public Content content = new Content();


  public enum OPERATIONTYPE implements Serializable {

    /**
     * 已读
     */
    READ("readMessage"),

    /**
     * 删除
     */
    DELETE("deleteMessage");


    private final String type;

    OPERATIONTYPE(String type) {
      this.type = type;
    }

    public String getType() {
      return type;
    }

  }

  public enum EVENTYPE implements Serializable {
    BATCH("batch"), SINGLE("single");

    private final String type;

    EVENTYPE(String type) {
      this.type = type;
    }

    public String getType() {
      return type;
    }

  }

  public static final class Content implements Serializable {
    public String rowKey;
    /**
     * Stays null unless setBatchEventType runs; no builder method sets the SINGLE value.
     */
    public String evenType;


  }


  public static class Builder {

    private final OperationMessageBean message;

    public Builder() {
      message = new OperationMessageBean();
    }


    public Builder setToUser(String toUser) {
      message.toUser = toUser;
      return this;
    }

    public Builder setToUserName(String toUserName) {
      // Null or empty names become 匿名, as in MessageBean's builder.
      if (TextUtils.isEmpty(toUserName)) {
        toUserName = "匿名";
      }
      message.toUserName = toUserName;
      return this;
    }


    /**
     * Calls getType on msgType, so a null argument throws NullPointerException.
     */
    public Builder setMsgType(MessageType msgType) {
      message.msgType = msgType.getType();
      return this;
    }

    public Builder setSessionId(String sessionId) {
      message.sessionId = sessionId;
      return this;
    }


    /**
     * Keeps message.rowKey and content.rowKey equal; assigning either field directly afterwards
     * breaks that pairing.
     */
    public Builder setRowKey(String rowKey) {
      message.rowKey = rowKey;
      message.content.rowKey = rowKey;
      return this;
    }

    /**
     * setReadType and setDeleteType write the same field, so whichever runs last wins.
     */
    public Builder setReadType() {
      message.operationType = OPERATIONTYPE.READ.getType();
      return this;
    }

    public Builder setDeleteType() {
      message.operationType = OPERATIONTYPE.DELETE.getType();
      return this;
    }

    public Builder setBatchEventType() {
      message.content.evenType = EVENTYPE.BATCH.getType();
      return this;
    }

    public OperationMessageBean build() {
      return message;
    }

  }

}
