package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;

/**
 * 调用 取消授权接口返回的model的model
 */

public class InvoiceCancleAuthResponse implements Serializable{

    /**
     * This defaults to false, the failure value, until it is set.
     */
    public boolean success;    //是否成功 true–成功 false–失败  success true or false

}
