/*
 * Environment values for develop level 5, pointing the base and DNS URLs at a server on port 8090.
 * It lacks RENBETO_BASE_URL and several other keys that BaseEnvConfig annotates, so EnvConfig's
 * reflective copy throws NoSuchFieldException at the first missing key and stops, leaving later
 * fields at their earlier values.
 */
package com.lorvalix.base.config.env;

/**
 * @Description 模拟服务器开发模式环境
 */
public class FakeServerDeveloper {
    public static final boolean IS_DEBUG = true;
    public static final boolean IS_BURIED_POINT = false;
    public static final String BASE_URL = "http://192.168.31.210:8090/server/test1";
    /**
     * 模拟测试httpdns
     **/
    public static final String DNS_BASE_IP = "http://192.168.31.210:8090";
    public static final String WEB_URL = "http://mtest.rideapp.example:9080";

    public static final String IM_URL = "https://imptest.rideappinc.example/im/message";
    public static final String GAODE_HISTORY_ROUTE_TRACE_SID = "10201";
    public static final int MONITOR_PORT = 9333;
    public static final String MONITOR_URL = "dmonitortest.rideapp.example";
    public static final boolean IS_LOGVV = false;
    public static final boolean IS_ENTRYPT = true;

    public static final String PUSH_URL = "pushtest.rideapp.example";
    public static final int PUSH_PORT = 9333;
    //账户升级
    public static final String ACCOUNT_UPGRADE_URL = "https://accounttest.rideapp.example/home.html?origin=rideapp#/account/update/force";
    //地理编码
    public static final String LBS_URL = "http://lbsservice.rideapp.example/";
    public static final String GATEKEEPER_URL = "http://gatekeepertest.rideapp.example";
    public static final String HTTPS_BASE_UTL = "https://10.101.68.59";

}
