/*
 * Detects whether the Activity was started by one fixed deep-link URI and remembers the result in
 * a process-wide single instance. checkDeepLink rebuilds scheme, host, port and path from the
 * Intent data and compares that string with a literal, and isDeepLinkMatched then returns the last
 * outcome without re-reading the Intent. release drops the shared reference, so the next
 * getInstance builds a new instance whose flag starts false.
 */
package unnamed;

import android.net.Uri;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;

/**
 * Deep Link 处理辅助类
 */
public class SingletonHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SingletonHelper instance;
    // 标记 Deep Link 是否已匹配
    private boolean deepLinkMatched = false;

    private SingletonHelper() {
        // 内部构造器
    }

    /**
     * 获取单例实例
     *
     * @return SingletonHelper 实例
     */
    public static SingletonHelper getInstance() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1800, new Class[0], SingletonHelper.class);
        if (r.isSupported) {
            return (SingletonHelper) r.result;
        }
        // The lock is taken on every call, so creation happens at most once until release clears
        // the field.
        synchronized (SingletonHelper.class) {
            if (instance == null) {
                instance = new SingletonHelper();
            }
        }
        return instance;
    }

    /**
     * 检查是否是特定的 Deep Link 请求
     *
     * @param baseActivity 当前 Activity
     * @return true 如果匹配成功，false 否则
     */
    public boolean checkDeepLink(BaseActivity baseActivity) {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{baseActivity}, this, changeQuickRedirect, false, 1801, new Class[]{BaseActivity.class}, Boolean.TYPE);
        if (r.isSupported) {
            return ((Boolean) r.result).booleanValue();
        }
        // Returns false without touching deepLinkMatched, so isDeepLinkMatched keeps any earlier
        // result.
        if (baseActivity == null) {
            return false;
        }
        // 如果 Intent 中没有 data，返回 false
        if (baseActivity.getIntent() == null || baseActivity.getIntent().getData() == null) {
            return false;
        }
        // 获取 URI
        Uri data = baseActivity.getIntent().getData();
        String specialScheme = "ucardeeplink://ucar.pilot:8080/goUcarMain";
        String scheme = data.getScheme();
        String host = data.getHost();
        // Uri.getPort returns -1 when no port is given, so the same link without ":8080" becomes
        // "...:-1/goUcarMain" and fails; query and fragment are not compared.
        int port = data.getPort();
        String path = data.getPath();
        // 拼接成完整的 URL 字符串
        String fullUrl = scheme + "://" + host + ":" + port + path;
        // 判断字符串是否与特定字符串相等
        if (specialScheme.equals(fullUrl)) {
            deepLinkMatched = true;
        } else {
            deepLinkMatched = false;
        }
        return deepLinkMatched;
    }

    /**
     * 检查 Deep Link 是否已匹配
     *
     * @return true 如果已匹配，false 否则
     */
    public boolean isDeepLinkMatched() {
        return deepLinkMatched;
    }

    /**
     * 释放资源
     */
    public void release() {
        instance = null;
    }
}
