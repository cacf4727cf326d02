/*
 * Copies one environment's settings into AppConfig3 by reflection. EnvConfig.developLevel picks
 * one of five config classes, and each public AppConfig3 field that has ConfigField gets the value
 * of the config-class field that the annotation's value names.
 */
package com.ixratia.ucar.envconfig;

import java.lang.reflect.Field;

import unnamed.ConfigField;
import unnamed.AppConfig3;

public class ZCAnnotation {
	public static void initEnvConfig() {
		try {
			Class<?> configClass = null;

			if (EnvConfig.developLevel == 0) {// 开发
				configClass = ZCConfigDevelop.class;
			} else if (EnvConfig.developLevel == 1) {// 预生产
				configClass = ZCConfigPreProduct.class;
			} else if (EnvConfig.developLevel == 2) {// 生产
				configClass = ZCConfigProduct.class;
			} else if (EnvConfig.developLevel == 3) {//开发2
				configClass = ZCConfigDevelop2.class;
			} else if (EnvConfig.developLevel == 4) {//开发3
				configClass = ZCConfigDevelop3.class;
			}

			// A developLevel outside 0–4 leaves configClass null, so this throws; the generic
			// catch prints it, and no field is copied.
			Object configObj = configClass.newInstance();
			Field[] fields = AppConfig3.class.getFields();
			Class<?> clazzs = AppConfig3.class;
			Object objxUtils = clazzs.newInstance();

			// All copies share one try, so the first missing field stops the loop and leaves later
			// fields unchanged.
			for (Field field : fields) {
				if (field.isAnnotationPresent(ConfigField.class)) {
					ConfigField configFieldAnn = field
							.getAnnotation(ConfigField.class);
					Field fieldConfig = configClass
							.getDeclaredField(configFieldAnn.value());
					field.setAccessible(true);
					field.set(objxUtils, fieldConfig.get(configObj));

					field.setAccessible(false);
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}

	}
}
