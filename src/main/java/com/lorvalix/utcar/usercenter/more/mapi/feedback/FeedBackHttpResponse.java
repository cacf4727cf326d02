/*
 * Carries the message returned after feedback is submitted.
 */
package com.lorvalix.utcar.usercenter.more.mapi.feedback;

import java.io.Serializable;

/**
 * 提交意见反馈的结果
 */
public class FeedBackHttpResponse implements Serializable {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
