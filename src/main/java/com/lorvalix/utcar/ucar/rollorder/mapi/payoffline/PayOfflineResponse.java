package com.lorvalix.utcar.ucar.rollorder.mapi.payoffline;

import java.io.Serializable;

/**
 * des: 后台离线支付
 */
public class PayOfflineResponse implements Serializable{
}
