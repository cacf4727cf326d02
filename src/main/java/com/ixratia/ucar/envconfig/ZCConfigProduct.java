/*
 * Production settings, chosen when EnvConfig.developLevel is 2, its current value;
 * ZCAnnotation.initEnvConfig copies them into AppConfig3 by field name.
 */
package com.ixratia.ucar.envconfig;

public class ZCConfigProduct {
	/**
	 * This is the only configuration where IS_DEBUG is false; IS_ENTRYPT and IS_BURIED_POINT match
	 * the others.
	 */
	public static final boolean IS_ENTRYPT = true;
	/** 是否是debug模式 */
	public static final boolean IS_DEBUG = false;
	/** 是否打开埋点测试 */
	public static final boolean IS_BURIED_POINT = false;

	public static final String WEB_URL = "http://m.service.example";
	public static final String BASE_URL = "http://mapiproxy.service.example";
	public static final String DNS_BASE_IP = "http://203.0.113.4";
	public static final String HTTPS_BASE_UTL = "https://mapiproxy.service.example";
	public static final String GATEKEEPER_URL = "http://gatekeeper.service.example";
	public static final String LBS_URL = "http://lbsservice.service.example/";
	public static final String MONITOR_URL = "dmonitor.service.example";
	public static final int MONITOR_PORT = 9333;
	public static final String PUSH_URL = "push.service.example";
	public static final int PUSH_PORT = 9333;
}
