package com.lorvalix.utcar.usercenter.defaultpay.mapi.setdefaultcredit;

import java.io.Serializable;

/**
 * 支付方式设置默认信用卡信息响应
 */
public class DefaultCreditSetResponse implements Serializable {
}
