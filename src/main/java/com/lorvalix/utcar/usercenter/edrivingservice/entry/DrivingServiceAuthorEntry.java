package com.lorvalix.utcar.usercenter.edrivingservice.entry;

import com.lorvalix.base.mode.BaseEntry;

/**
 * the model of authorize driving service
 */

public class DrivingServiceAuthorEntry extends BaseEntry {

    /**
     * 未授权
     */
    public static final int UN_AUTHOR = 0;
    /**
     * 已授权
     */
    public static final int AUTHORED = 1;
    /**
     * 授权失败
     */
    public static final int AUTHOR_FAILED = 2;

    /**
     * 状态
     */
    public int status;
    /**
     * 跳转H5
     */
    public String eDaiJiaH5;
    /**
     * Second H5 link kept next to eDaiJiaH5. The authorization screen opens eDaiJiaH5 when status
     * is AUTHORED.
     */
    public String eDaiJiaAnonH5;
    /**
     * 服务协议链接
     */
    public String eDaiJiaProtocolH5;
}
