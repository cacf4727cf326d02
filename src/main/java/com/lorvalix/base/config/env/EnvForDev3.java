/*
 * Feeds EnvConfig when the develop level is 4, with the same keys as EnvForDev2 and most hosts
 * numbered 03. Because lookup is by field name, declaration order here does not matter.
 */
package com.lorvalix.base.config.env;

/**
 * @Description 开发环境3配置类
 */
public class EnvForDev3 {
    /**
     * BASE_URL and DNS_BASE_IP both target port 8000, as in the other numbered development
     * environments.
     */
    public static final String BASE_URL = "http://mapiproxytest03.rideapp.example:8000";
    public static final String DNS_BASE_IP = "http://203.0.113.12:8000";
    /**
     * IS_DEBUG and IS_ENTRYPT are true here, as in every development class shown.
     */
    public static final boolean IS_DEBUG = true;
    public static final boolean IS_BURIED_POINT = false;
    public static final String IM_URL = "https://imptest.rideappinc.example/im/message";

    public static final String RENBETO_BASE_URL = "http://mapiproxytest03.rental.example:8000/rideappmapiproxy";
    public static final String GAODE_HISTORY_ROUTE_TRACE_SID = "10201";
    public static final String RENBETO_HTTPS_BASE_URL = "https://mapiproxytest03.rental.example/rideappmapiproxy";
    public static String RENBETO_HUODONG_URL = "https://huodongpre.rental.example";
    public static final String HTTPS_BASE_UTL = "https://mapiproxytest03.rideapp.example";
    public static final boolean IS_LOGVV = false;
    public static final boolean IS_ENTRYPT = true;
    /**
     * RENBETO_WEB_URL and RENBETO_HUODONG_URL are the only non-final fields, so only they can
     * change between reloads.
     */
    public static String RENBETO_WEB_URL = "https://mtest03.rental.example";
    public static final String HTTPS_WEB_URL = "https://mtest03.rideapp.example";
    public static final String ACCOUNT_UPGRADE_URL = "https://accounttest03.rideapp.example/home.html?origin=rideapp#/account/update/force";
    public static final String LBS_URL = "http://lbsservicetest.rideapp.example/";
    public static final String MONITOR_URL = "dmonitortest03.rideapp.example";
    public static final int MONITOR_PORT = 9333;

    public static final String PUSH_URL = "pushtest03.rideapp.example";
    public static final int PUSH_PORT = 9333;

    /**
     * The gatekeeper and LBS hosts are not numbered, so all three development levels reach the
     * same ones.
     */
    public static final String GATEKEEPER_URL = "http://gatekeepertest.rideapp.example";

    /** 推送 **/
    public static final String PUSH_NEW_URL = "http://netmanagertest03.rideapp.example";
    public static final String HTTPS_PUSH_NEW_URL = "https://netmanagertest03.rideapp.example";
}
