/*
 * Supplies the develop level 1 values that EnvConfig copies into BaseEnvConfig's annotated fields,
 * using pre-release hosts throughout. Field order differs from the other classes, which has no
 * effect because EnvConfig finds each value by name.
 */
package com.lorvalix.base.config.env;

/**
 * @Description 预上线环境配置类
 */
public class EnvForPreOnline {
    public static final String BASE_URL = "http://mapiproxypre.rideapp.example";
    public static final String DNS_BASE_IP = "http://203.0.113.14";
    /**
     * Debug stays on here even though the hosts are pre-release ones; only EnvForOnline turns it
     * off.
     */
    public static final boolean IS_DEBUG = true;
    public static final boolean IS_BURIED_POINT = false;
    public static final String IM_URL = "https://imppre.rideappinc.example/im/message";
    public static final String GAODE_HISTORY_ROUTE_TRACE_SID = "10201";

    public static final String RENBETO_BASE_URL = "http://mapiproxypre.rental.example/rideappmapiproxy";
    public static final String RENBETO_HTTPS_BASE_URL = "https://mapiproxypre.rental.example/rideappmapiproxy";
    /**
     * The activity-page host matches the one used by the development classes.
     */
    public static String RENBETO_HUODONG_URL = "https://huodongpre.rental.example";
    public static final String HTTPS_BASE_UTL = "https://mapiproxypre.rideapp.example";
    public static final boolean IS_LOGVV = false;
    public static final boolean IS_ENTRYPT = true;
    public static String RENBETO_WEB_URL = "https://mpre.rental.example";
    public static final String HTTPS_WEB_URL = "https://mpre.rideapp.example";
    public static final String ACCOUNT_UPGRADE_URL = "https://accountpre.rideapp.example/home.html?origin=rideapp#/account/update/force";
    /**
     * Keeps a trailing slash, as every LBS_URL does.
     */
    public static final String LBS_URL = "http://lbsservicepre.rideapp.example/";

    public static final String MONITOR_URL = "dmonitorpre.rideapp.example";
    public static final int MONITOR_PORT = 9333;

    public static final String PUSH_URL = "pushpre.rideapp.example";
    public static final int PUSH_PORT = 9333;

    /**
     * Unlike the development classes, this class uses a gatekeeper host specific to its level.
     */
    public static final String GATEKEEPER_URL = "http://gatekeeperpre.rideapp.example";
    /** 推送 **/
    public static final String PUSH_NEW_URL = "http://netmanagerpre.rideapp.example";
    public static final String HTTPS_PUSH_NEW_URL = "https://netmanagerpre.rideapp.example";
}
