package com.lorvalix.utcar.usercenter.setting.mapi.userdriver;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 删除司机返回数据
 * </pre>
 */

public class DriverDeleteHttpResponse implements Serializable {
}
