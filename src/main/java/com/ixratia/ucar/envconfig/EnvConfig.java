package com.ixratia.ucar.envconfig;

public class EnvConfig {

	/**
	 * Only 0 to 4 select a config class in ZCAnnotation.initEnvConfig.
	 */
	public static int developLevel = 2;
	public static int build_number = 148;
	
	// 0：开发 1：预生产    2：生产
	// 3: 开发2                     4：开发3 
}
