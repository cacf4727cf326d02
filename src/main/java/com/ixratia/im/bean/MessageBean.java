/*
 * Holds one chat message as public serializable fields, with a generic payload in data. Each new
 * instance gets a random hyphen-free UUID as clientMsgId, copies it into rowKey, and sets
 * createTime to the device clock plus SocketManager's getLastSyncTime value. The nested Builder
 * fills one instance through chained setters, and build() stamps the text message type before
 * handing back that same instance.
 */
package com.ixratia.im.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.UUID;

import unnamed.SocketManager;

public final class MessageBean<D> implements Serializable {

  /**
   * 消息原始id
   */
  public String msgId;

  /**
   * 客户端的id
   */
  public String clientMsgId;

  /**
   * 发送人id
   */
  public String fromUser;

  /**
   * 发送人姓名
   */
  public String fromUserName;

  /**
   * 接收人id
   */
  public String toUser;

  /**
   * 接收人名称
   */
  public String toUserName;

  /**
   * 会话id
   */
  public String sessionId;

  /**
   * 创建时间
   */
  public long createTime = System.currentTimeMillis() + SocketManager.getInstance().getLastSyncTime();

  /**
   * 状态
   */
  public int status;
  /**
   * 消息类型
   */
  public String msgType;

  /**
   * 发送状态
   */
  public int sendStatus;

  /**
   * 消息文本
   */
  public String content;

  /**
   * 显示状态
   */
  public int showStatus;

  /**
   * 是否重发
   */
  public boolean isResend = false;

  /**
   * 行键
   */
  public String rowKey;
  /**
   * 消息其他信息
   */
  public D data;


  public MessageBean() {
    // The 36-character UUID string loses its four hyphens, leaving 32 lowercase hex characters.
    clientMsgId = UUID.randomUUID().toString().replaceAll("-", "");
    // rowKey starts equal to clientMsgId and keeps that value unless a caller overwrites it.
    rowKey = clientMsgId;
  }

  public static class Builder<D> {

    private final MessageBean<D> message;

    public Builder() {
      message = new MessageBean<>();
    }

    public Builder<D> setFromUser(String fromUser) {
      message.fromUser = fromUser;
      return this;
    }

    public Builder<D> setFromUserName(String fromUserName) {
      // TextUtils.isEmpty is true for null and "", so either becomes 匿名 and fromUserName is never
      // empty after this setter.
      if (TextUtils.isEmpty(fromUserName)) {
        fromUserName = "匿名";
      }

      message.fromUserName = fromUserName;
      return this;
    }

    public Builder<D> setToUser(String toUser) {
      message.toUser = toUser;
      return this;
    }

    public Builder<D> setToUserName(String toUserName) {
      if (TextUtils.isEmpty(toUserName)) {
        toUserName = "匿名";
      }
      message.toUserName = toUserName;
      return this;
    }

    public Builder<D> setContent(String content) {
      message.content = content;
      return this;
    }

    public Builder<D> setSessionId(String sessionId) {
      message.sessionId = sessionId;
      return this;
    }

    public Builder<D> setData(D data) {
      message.data = data;
      return this;
    }

    public Builder<D> setResend(boolean isResend) {
      message.isResend = isResend;
      return this;
    }

    public Builder<D> setSendStatus(int sendStatus) {
      message.sendStatus = sendStatus;
      return this;
    }

    /**
     * Always overwrites msgType with the TEXT type. It returns the builder's own instance, so
     * later setter calls on this builder still change the returned message.
     */
    public MessageBean<D> build() {
      message.msgType = MessageType.TEXT.getType();
      return message;
    }

  }

}
