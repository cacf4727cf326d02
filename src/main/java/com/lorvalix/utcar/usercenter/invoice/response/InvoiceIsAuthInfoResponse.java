/*
 * Public fields for an authorization result: a message, a code string and an int status.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;

/**
 * 调用 授权完成接口返回的model
 */

public class InvoiceIsAuthInfoResponse implements Serializable {


    public String re;
    public String msg;
    public String code;
    public int status;    //	状态码(3表示未授权信息；4表示已授权信息;107表示未设置授权信息)
}
