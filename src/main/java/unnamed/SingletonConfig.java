/*
 * Holds one lazily created config object whose boolean flag starts true and can be set once
 * through initFlag. getInstance is synchronized, so concurrent first calls still create a single
 * instance; it returns the patch proxy's result instead when the proxy reports the call as
 * supported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class SingletonConfig {
    private boolean flag = true;
    private boolean initialized = false;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 声明代表对象的私有静态变量，由它的唯一实例构成
     */
    private static SingletonConfig instance = null;

    /**
     * 构造函数，防止在类的外部实例化对象
     */
    private SingletonConfig() {
    }

    /**
     * 不需要实例化，直接返回已有的唯一对象
     */
    public static synchronized SingletonConfig getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 11103, new Class[]{}, SingletonConfig.class);
        if (result.isSupported) {
            return (SingletonConfig) result.result;
        }
        if (null == instance) {
            instance = new SingletonConfig();
        }
        return instance;
    }

    // only the first call takes effect
    public void initFlag(boolean flag) {
        // Example: initFlag(false) followed by initFlag(true) leaves flag false, because the first
        // call sets initialized.
        if (!initialized) {
            initialized = true;
            this.flag = flag;
        }
    }
}
