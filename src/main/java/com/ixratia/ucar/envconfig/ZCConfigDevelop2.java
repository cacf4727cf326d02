/*
 * Settings for the second development environment, chosen when EnvConfig.developLevel is 3;
 * ZCAnnotation.initEnvConfig copies them into AppConfig3 by field name.
 */
package com.ixratia.ucar.envconfig;

public class ZCConfigDevelop2 {
	public static final boolean IS_ENTRYPT = true;
	/** 是否是debug模式 */
	public static final boolean IS_DEBUG = true;
	/** 是否打开埋点测试 */
	public static final boolean IS_BURIED_POINT = false;
	public static final String WEB_URL = "http://mtest02.service.example:9080";
	public static final String BASE_URL = "http://mapiproxytest02.service.example:9080";
	public static final String DNS_BASE_IP = "http://10.101.22.140:9080";
	public static final String HTTPS_BASE_UTL = "https://mapiproxytest02.service.example";
	/**
	 * The gatekeeper and LBS URLs are the same as in the first development settings; the other
	 * hosts carry a numbered suffix.
	 */
	public static final String GATEKEEPER_URL = "http://gatekeepertest.service.example";
	public static final String LBS_URL = "http://lbsservice.service.example/";
	public static final String MONITOR_URL = "dmonitortest02.service.example";
	public static final int MONITOR_PORT = 9333;
	public static final String PUSH_URL = "pushtest02.service.example";
	public static final int PUSH_PORT = 9333;
}
