/*
 * Provides the values EnvConfig copies for develop level 2, which is also the default of
 * BaseEnvConfig's developLevel. It is the only environment class here with IS_DEBUG false, and its
 * hosts drop the test, numbered and pre markers.
 */
package com.lorvalix.base.config.env;

/**
 * @Description 正式环境配置类
 */
public class EnvForOnline {
    /**
     * No explicit port is given, so the scheme's default applies, unlike the 8000 used by the
     * development classes.
     */
    public static final String BASE_URL = "http://mapiproxy.rideapp.example";
    public static final String DNS_BASE_IP = "http://203.0.113.13";
    public static final boolean IS_DEBUG = false;
    public static final boolean IS_BURIED_POINT = false;

    public static final String IM_URL = "https://imp.rideappinc.example/im/message";

    public static final String RENBETO_BASE_URL = "http://mapiproxy.rental.example/rideappmapiproxy";

    /**
     * Differs from the 10201 used by every other environment class.
     */
    public static final String GAODE_HISTORY_ROUTE_TRACE_SID = "4656";

    public static final String RENBETO_HTTPS_BASE_URL = "https://mapiproxy.rental.example/rideappmapiproxy";
    public static String RENBETO_HUODONG_URL = "https://huodong.rental.example";
    public static final String HTTPS_BASE_UTL = "https://mapiproxy.rideapp.example";
    public static final boolean IS_LOGVV = false;
    public static final boolean IS_ENTRYPT = true;
    public static String RENBETO_WEB_URL = "https://m.rental.example";
    public static final String HTTPS_WEB_URL = "https://m.rideapp.example";
    public static final String ACCOUNT_UPGRADE_URL = "https://account.rideapp.example/home.html?origin=rideapp#/account/update/force";
    public static final String LBS_URL = "http://lbsservice.rideapp.example/";

    public static final String MONITOR_URL = "dmonitor.rideapp.example";
    /**
     * MONITOR_PORT and PUSH_PORT are 9333 in every environment class, so switching level changes
     * only the hosts for these services.
     */
    public static final int MONITOR_PORT = 9333;

    public static final String PUSH_URL = "push.rideapp.example";
    public static final int PUSH_PORT = 9333;

    public static final String GATEKEEPER_URL = "http://gatekeeper.rideapp.example";
    /** 推送 **/
    public static final String PUSH_NEW_URL = "http://netmanager.rideapp.example";
    public static final String HTTPS_PUSH_NEW_URL = "https://netmanager.rideapp.example";
}
