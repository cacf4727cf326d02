package com.lorvalix.base.mapi;

/**
 * The answer of a mapi request: {"code":1,"msg":"...","busiCode":"...","uid":"...","content":{...}}.
 * code is compared with MAPIStatus codes (1 is success); content is parsed into the type that the
 * callback names, e.g. MapiCallback&lt;HttpMapiResponse&lt;UserDetail&gt;&gt;.
 */
public class HttpMapiResponse<T> {

    private int code;
    private String msg;
    private String busiCode;
    private String uid;
    private T content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
