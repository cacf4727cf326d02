/*
 * Supplies the endpoint and flag values that EnvConfig copies when the develop level is 0. Each
 * field is read by name through a matching @Get key, so renaming one here without changing
 * BaseEnvConfig breaks that key's copy and stops the copies that remain.
 */
package com.lorvalix.base.config.env;

/**
 * @Description 开发环境配置类
 */
public class EnvForDev {
    /**
     * Development base URLs carry an explicit port, unlike the online and pre-release ones.
     */
    public static final String BASE_URL = "http://mapiproxytest.rideapp.example:8000";
    public static final String DNS_BASE_IP = "http://203.0.113.10:8000";
    public static final boolean IS_DEBUG = true;
    public static final boolean IS_BURIED_POINT = false;
    public static final String IM_URL = "https://imptest.rideappinc.example/im/message";

    public static final String RENBETO_BASE_URL = "http://mapiproxytest.rental.example:8000/rideappmapiproxy";
    public static final String GAODE_HISTORY_ROUTE_TRACE_SID = "10201";
    public static final String RENBETO_HTTPS_BASE_URL = "https://mapiproxytest.rental.example/rideappmapiproxy";
    /**
     * Non-final, so a value assigned here at runtime is what the next reload copies.
     */
    public static String RENBETO_HUODONG_URL = "https://huodongpre.rental.example";
    public static final String HTTPS_BASE_UTL = "https://mapiproxytest.rideapp.example";
    public static final boolean IS_LOGVV = false;
    public static final boolean IS_ENTRYPT = true;
    public static String RENBETO_WEB_URL = "https://mpre.rental.example";
    public static final String HTTPS_WEB_URL = "https://mtest.rideapp.example";
    public static final String ACCOUNT_UPGRADE_URL = "https://accounttest.rideapp.example/home.html?origin=rideapp#/account/update/force";
    /**
     * Ends with a slash, unlike the other base URLs in this class.
     */
    public static final String LBS_URL = "http://lbsservicetest.rideapp.example/";
    public static final String MONITOR_URL = "dmonitortest.rideapp.example";
    public static final int MONITOR_PORT = 9333;

    public static final String PUSH_URL = "pushtest.rideapp.example";
    public static final int PUSH_PORT = 9333;

    public static final String GATEKEEPER_URL = "http://gatekeepertest.rideapp.example";
    /** 推送 **/
    public static final String PUSH_NEW_URL = "http://netmanagertest.rideapp.example";
    public static final String HTTPS_PUSH_NEW_URL = "https://netmanagertest.rideapp.example";

}
