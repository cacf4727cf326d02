package com.lorvalix.utcar.usercenter.defaultpay.mapi.paymodesort;

import java.io.Serializable;

/**
 * 支付方式排序 mapi 响应
 */
public class PayModeSortResponse implements Serializable {
}
