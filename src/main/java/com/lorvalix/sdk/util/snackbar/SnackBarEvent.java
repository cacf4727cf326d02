/*
 * Serializable value object that carries one of the EVENT_TYPE permission-shortfall codes and a
 * flag saying whether a snack bar should be shown for it.
 */
package com.lorvalix.sdk.util.snackbar;

import java.io.Serializable;

/**
 * 权限提示条信息类
 */

public class SnackBarEvent implements Serializable {
    /**
     * 定位权限不足
     */
    public static final int EVENT_TYPE_LOCATION = 0x01;

    /**
     * 读取手机状态权限不足
     */
    public static final int EVENT_TYPE_READ_PHONE_STATE = 0x02;

    /**
     * 存储写入权限不足
     */
    public static final int EVENT_TYPE_WRITE_EXTERNAL_STORAGE = 0x03;

    /**
     * 登录权限不足
     */
    public static final int EVENT_TYPE_LOGIN = 0x04;

    /**
     * 验证码登录权限不足
     */
    public static final int EVENT_TYPE_VERTIFY_CODE_LOGIN = 0x05;

    /**
     * 更新用户头像权限不足
     */
    public static final int EVENT_TYPE_UPDATE_USER_LOGO = 0x06;

    /**
     * 使用反馈权限不足
     */
    public static final int EVENT_TYPE_FEEDBACK = 0x07;

    /**
     * Expected to be one of the EVENT_TYPE constants above, though nothing here checks the value.
     */
    public int eventType;
    public boolean showSnackBar;

    public SnackBarEvent(int eventType, boolean showSnackBar) {
        this.eventType = eventType;
        this.showSnackBar = showSnackBar;
    }

    /**
     * Leaves eventType at 0, which matches none of the defined codes (they run from 1 to 7).
     */
    public SnackBarEvent(boolean showSnackBar) {
        this.showSnackBar = showSnackBar;
    }
}
