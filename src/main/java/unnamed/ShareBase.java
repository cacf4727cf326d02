/*
 * Holds the Context that every share channel uses and provides the launch helper that turns any
 * exception from starting an activity into a false result.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * <p>
 * share
 */
public abstract class ShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上下文
     */
    protected Context context;

    /**
     * <p>
     * 构造函数
     */
    public ShareBase(Context context) {
        this.context = context;
    }

    /**
     * 开始跳转到第三方app
     *
     * @return 是否成功启动
     */
    public static boolean startActivity(Context context, Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, intent}, null, changeQuickRedirect, true, 7764, new Class[]{Context.class, Intent.class}, boolean.class);

        if (result.isSupported) {
            return (boolean) result.result;
        }

        // Starts as true and becomes false on ActivityNotFoundException or any other exception,
        // including one from a null context, so callers can map the result straight to success or
        // failure.
        boolean result1 = true;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            result1 = false;
            e.printStackTrace();
        } catch (Exception e) {
            result1 = false;
            e.printStackTrace();
        }
        return result1;
    }
}
