/*
 * Public-field result of the Cmb sign request; a queryResult equal to BIND_FAIL (2) means the
 * sign-up failed.
 */
package com.lorvalix.utcar.usercenter.defaultpay.mapi.cmb;

import java.io.Serializable;

public class BindCmbResponse implements Serializable {

    public static final int BIND_FAIL = 2;

    public String signInfo ;
    public int queryResult;
    /**
     * 提示内容
     */
    public String pointContent;
}
