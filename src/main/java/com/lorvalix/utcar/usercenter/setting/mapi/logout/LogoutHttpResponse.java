package com.lorvalix.utcar.usercenter.setting.mapi.logout;

import java.io.Serializable;

/**
 * 用户登出返回
 */
public class LogoutHttpResponse implements Serializable {
}
