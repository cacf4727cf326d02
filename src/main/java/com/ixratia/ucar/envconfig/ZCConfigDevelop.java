/*
 * Development settings, chosen when EnvConfig.developLevel is 0: flags, service URLs, hosts and
 * ports that ZCAnnotation.initEnvConfig copies into AppConfig3, matched by field name.
 */
package com.ixratia.ucar.envconfig;

public class ZCConfigDevelop {
	public static final boolean IS_ENTRYPT = true;
	/** 是否是debug模式 */
	public static final boolean IS_DEBUG = true;
	/** 是否打开埋点测试 */
	public static final boolean IS_BURIED_POINT = false;
	/**
	 * Fields are found with getDeclaredField by their ConfigField names, so renaming one means it
	 * is no longer copied.
	 */
	public static final String WEB_URL = "http://mtest.service.example:9080";
	public static final String BASE_URL = "http://mapiproxytest.service.example:9080";
	public static final String DNS_BASE_IP = "http://203.0.113.1:9080";
	public static final String HTTPS_BASE_UTL = "https://mapiproxytest.service.example";
	public static final String GATEKEEPER_URL = "http://gatekeepertest.service.example";
	public static final String LBS_URL = "http://lbsservice.service.example/";
	public static final String MONITOR_URL = "dmonitortest.service.example";
	public static final int MONITOR_PORT = 9333;
	public static final String PUSH_URL = "pushtest.service.example";
	public static final int PUSH_PORT = 9333;
}
