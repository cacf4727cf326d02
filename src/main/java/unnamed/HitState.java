/*
 * Holds one pending hit outcome between a check and a later write-back, as a single int: -1 when
 * nothing is pending, 1 for a config-date hit and 3 for a new-user hit, so marking one kind
 * replaces the other.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 命中状态记录器
 * 用于跨方法临时存储判定结果
 *
 */
public class HitState {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int state = -1;

    /**
     * 创建新的实例
     *
     * @return HitState 实例
     */
    public static HitState getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1856, new Class[0], HitState.class);
        if (patchProxyResult.isSupported) {
            return (HitState) patchProxyResult.result;
        }
        // Each call builds a fresh object, so code that must share one state keeps its own
        // reference to it.
        return new HitState();
    }

    public void markConfigDateHited() {
        this.state = 1;
    }

    public void markNewUserHited() {
        this.state = 3;
    }

    public void reset() {
        this.state = -1;
    }

    public boolean hasState() {
        return this.state != -1;
    }

    public boolean isConfigDateHited() {
        return this.state == 1;
    }

    public boolean isNewUserHited() {
        return this.state == 3;
    }
}
