/*
 * Picks one environment class from the application's develop level and copies its values into the
 * inherited @Get fields by reflection. The copy runs once in the static initializer and again on
 * each reloadEnvConfig call, so PilotApp must already have an instance when EnvConfig is first
 * touched.
 */
package com.lorvalix.base.config;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.annotation.Get;
import com.lorvalix.base.config.env.EnvForDev;
import com.lorvalix.base.config.env.EnvForDev2;
import com.lorvalix.base.config.env.EnvForDev3;
import com.lorvalix.base.config.env.EnvForOnline;
import com.lorvalix.base.config.env.EnvForPreOnline;
import com.lorvalix.base.config.env.FakeServerDeveloper;

import java.lang.reflect.Field;

/**
 * @Description 环境配置类
 */
public class EnvConfig extends BaseEnvConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        reloadEnvConfig();
    }

    public static boolean IS_LOCK_PAY = false;

    /**
     * 重新加载配置
     */
    public static void reloadEnvConfig() {
        // If the proxy result reports isSupported, the whole reload is skipped and the current
        // values stay.
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 3439, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Class c = null;
        // 按开发级别选择环境配置类
        switch (PilotApp.getInstance().getDevelopLevel()) {
            // Levels 0 to 5 each select a class; any other value leaves c null, so nothing is
            // copied.
            case 2:
                c = EnvForOnline.class;
                break;
            case 1:
                c = EnvForPreOnline.class;
                break;
            case 0:
                c = EnvForDev.class;
                break;
            case 3:
                c = EnvForDev2.class;
                break;
            case 4:
                c = EnvForDev3.class;
                break;
            case 5:
                c = FakeServerDeveloper.class;
                break;
        }
        if (c != null) {
            try {
                Object obj = c.newInstance();
                // getFields returns public fields, including those inherited from BaseEnvConfig,
                // which is where the annotated targets live; set uses a null target because both
                // sides are static.
                for (Field item : EnvConfig.class.getFields()) {
                    if (item.isAnnotationPresent(Get.class)) {
                        Get get = item.getAnnotation(Get.class);
                        // A key missing from the chosen class throws NoSuchFieldException, which
                        // is caught below and ends the loop. Fields not yet reached keep their
                        // earlier values, and getFields does not fix their order.
                        Field itemValue = c.getDeclaredField(get.value());
                        item.setAccessible(true);
                        item.set(null, itemValue.get(obj));
                        item.setAccessible(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
