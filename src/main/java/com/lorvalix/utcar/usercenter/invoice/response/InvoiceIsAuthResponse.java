package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;

/**
 * 调用 标志是否授权返回的对象
 */

public class InvoiceIsAuthResponse implements Serializable {

    /**
     * auth and showAuthBtn are separate flags; neither is derived from the other here.
     */
    public boolean auth;    //是否授权 true or false

    //客户端抽取设置showAuthBtn属性（授权按钮显示状态），在authBtn请求成功后true，在cancleAuth请求成功后为false
    public boolean showAuthBtn;  //是否展示授权按钮 true or false

}
