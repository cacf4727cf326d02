/*
 * Holds the app's fixed client identifiers and a set of mutable static endpoint and flag fields,
 * each with a @Get value that names a field in an environment class. EnvConfig inherits these
 * public fields and overwrites every annotated one by reflection when it reloads. Until then
 * strings stay empty, booleans stay false and ints stay zero.
 */
package com.lorvalix.base.config;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.config.annotation.Get;

/**
 * @Description BaseEnvConfig
 */
public class BaseEnvConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 用户cid
    public static final String BASE_CID = "600560";
    // 租车业务用户cid
    public static final String RENBETO_CID = "101100";
    // 用于与服务器校验的客户端版本号;
    public static final String APPVERSION = "600727";
    // app token
    public static final String getAppToken(){
        return "YOUR_APP_TOKEN";
    }
    // app id
    public static final String getAppId(){
        return "YOUR_APP_ID";
    }
    @Get("BASE_URL")
    public static String BASE_URL = "";
    @Get("IS_DEBUG")
    public static boolean IS_DEBUG;
    // 是否开启埋点功能
    @Get("IS_BURIED_POINT")
    public static boolean IS_BURIED_POINT;
    // 服务器注册中心ip
    @Get("DNS_BASE_IP")
    public static String DNS_BASE_IP = "";
    // 租车业务base Url
    @Get("RENBETO_BASE_URL")
    public static String RENBETO_BASE_URL = "";
    // gaode轨迹Id
    @Get("GAODE_HISTORY_ROUTE_TRACE_SID")
    public static String GAODE_HISTORY_ROUTE_TRACE_SID = "";
    // 租车业务https base Url
    @Get("RENBETO_HTTPS_BASE_URL")
    public static String RENBETO_HTTPS_BASE_URL = "";
    // im服务器
    @Get("IM_URL")
    public static String IM_URL = "";
    //展示租车活动的H5地址
    @Get("RENBETO_HUODONG_URL")
    public static String RENBETO_HUODONG_URL = "";
    /** https url **/
    @Get("HTTPS_BASE_UTL")
    public static String HTTPS_BASE_UTL = "";
    //日志响应速率日志
    @Get("IS_LOGVV")
    public static boolean IS_LOGVV;
    //是否加密
    @Get("IS_ENTRYPT")
    public static boolean IS_ENTRYPT;
    //租车业务web地址
    @Get("RENBETO_WEB_URL")
    public static String RENBETO_WEB_URL = "";
    /** https 网关 **/
    @Get("HTTPS_WEB_URL")
    public static String HTTPS_WEB_URL = "";
    //账户升级
    @Get("ACCOUNT_UPGRADE_URL")
    public static String ACCOUNT_UPGRADE_URL = "";
    //地理编码
    @Get("LBS_URL")
    public static String LBS_URL = "";
    /**
     * This field is not annotated, so a reload leaves it at 2, the level EnvConfig maps to
     * EnvForOnline.
     */
    public static int developLevel = 2;
    //监控
    @Get("MONITOR_URL")
    public static String MONITOR_URL = "";
    /**
     * Ports are int, so the environment class's field must also be int for the reflective set to
     * succeed; the port stays 0 until loaded.
     */
    @Get("MONITOR_PORT")
    public static int MONITOR_PORT;
    //推送
    @Get("PUSH_URL")
    public static String PUSH_URL = "";
    @Get("PUSH_PORT")
    public static int PUSH_PORT;

    @Get("GATEKEEPER_URL")
    public static String GATEKEEPER_URL = "";
    /** 推送 **/
    @Get("PUSH_NEW_URL")
    public static String PUSH_NEW_URL = "";
    @Get("HTTPS_PUSH_NEW_URL")
    public static String HTTPS_PUSH_NEW_URL = "";
}
