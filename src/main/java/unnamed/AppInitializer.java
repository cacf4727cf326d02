package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.config.EnvConfig;

/**
 * 应用初始化管理类
 * 负责处理应用启动时的初始化任务
 */
public class AppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 执行初始化任务
     */
    public static void init() {
        // If a patch takes over, none of the initialization below runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1839, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // 根据环境配置转换环境标识
        // Convert develop level to environment identifier
        int developLevel = EnvConfig.developLevel;
        // Maps developLevel 1 to 2, 2 to 1, and every other value to 3. For example, level 0 gives
        // 3.
        int i = developLevel != 1 ? developLevel != 2 ? 3 : 1 : 2;

        // 初始化功能特性配置
        // Initialize feature keys configuration
        FeatureKeys.init();

        // 初始化灰度发布管理器
        // Initialize gatekeeper manager
        GatekeeperManager.initWithEnvironment(
                "600727",
                "600560",
                DeviceInfo.getStoredDeviceId(),        // 获取存储的设备ID // Get stored device ID
                i                                       // 环境标识 // Environment identifier
        );
    }
}
