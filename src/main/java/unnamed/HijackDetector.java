/*
 * Checks on a background thread whether the system DNS answer for each stored domain matches one
 * of the IPs configured for it, and reports the outcome to a HijackListener. startDetection starts
 * a thread whose run clears the result fields, loads the list from MappingManager and resolves
 * each domain with resolveLocalIp. A mismatch goes to recordHijack and a failed lookup to
 * recordError, which fill lazily created collections held in instance fields. The listener then
 * gets onNoHijack, or onHijacked and/or onError, all called on that worker thread.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.httpplugin.common.HostEntry;
import com.ixratia.ucar.httpplugin.common.MappingModel;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 劫持检测
 */
public class HijackDetector {
    /**
     * Resolves each stored domain through system DNS and compares the result with its configured
     * IPs. Results build up in fields that are reset at the start of each run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 劫持Host列表
    private HashMap<String, String> hijackedHosts;
    // 报错列表
    private ArrayList<Object> errors;
    // 劫持事件监听器
    private HijackListener listener;

    public HijackDetector(HijackListener listener) {
        this.listener = listener;
    }

    /**
     * 开始检测
     */
    public void startDetection() {
        Object[] objArr = new Object[0];
        // When PatchProxy.proxy reports isSupported the method returns at once; the other methods
        // here start with the same check and use its result in place of their body.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call starts a separate thread, and all of them write the same hijackedHosts and
        // errors fields of this instance.
        new Thread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override 
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1990, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cleared first so a new run does not report hosts or errors left over from a
                // previous one.
                hijackedHosts = null;
                errors = null;
                // 加载映射列表
                ArrayList<MappingModel> mappings = MappingManager.getInstance().loadMappings();
                if (mappings == null || mappings.size() == 0) {
                    // With no stored mappings the run ends without calling the listener at all.
                    return;
                }
                // 开始轮询数组
                for (MappingModel mapping : mappings) {
                    // 解析本地IP
                    String localIp = resolveLocalIp(mapping.domain.getHost());
                    // An empty result comes either from an empty host, where resolveLocalIp
                    // records nothing, or from a failed lookup whose exception resolveLocalIp
                    // already recorded, so a failed lookup leaves two entries: the exception, then
                    // this message.
                    if (TextUtils.isEmpty(localIp)) {
                        HttpPluginLog.logDebug(mapping.domain.getHost() + " get localIp Null");
                        recordError(mapping.domain.getHost() + " get localIp Null");
                    } else {
                        boolean isHijack = true;
                        // 映射中配置的IP
                        for (HostEntry ipEntry : mapping.ips) {
                            if (localIp.equals(ipEntry.getHost())) {
                                // 不为空并且相等，就没有劫持
                                isHijack = false;
                            }
                        }
                        if (isHijack) {
                            HttpPluginLog.logDebug("Hijacking:" + mapping.domain.getHost() + " hijack to " + localIp);
                            recordHijack(mapping.domain.getHost(), localIp);
                        }
                    }
                }
                // 劫持对象为空并且错误列表为空
                if ((hijackedHosts == null || hijackedHosts.size() == 0) && (errors == null || errors.size() == 0)) {
                    // 通知回调
                    if (listener != null) {
                        listener.onNoHijack();
                    }
                    return;
                }
                // Hijacks and errors are not exclusive: both callbacks can fire in one run,
                // onHijacked first.
                if (hijackedHosts != null && hijackedHosts.size() > 0 && listener != null) {
                    // 回调中包含劫持对象，就回调出去
                    listener.onHijacked(hijackedHosts);
                }
                if (errors != null && errors.size() > 0 && listener != null) {
                    // DNS解析异常，也回调出去
                    listener.onError(errors);
                }
            }
        }).start();
    }

    private String resolveLocalIp(String host) {
        Object[] objArr = new Object[]{host};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1987, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getByName yields a single address, so only that one is compared with the configured IPs;
        // any exception is recorded and turned into null.
        try {
            if (TextUtils.isEmpty(host)) {
                return null;
            }
            // 解析真实IP
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            recordError(e);
            return null;
        } catch (Exception e2) {
            recordError(e2);
            return null;
        }
    }

    /**
     * 保存劫持对象
     * @param host 劫持的对象
     * @param ip 劫持的IP
     */
    private void recordHijack(String host, String ip) {
        Object[] objArr = new Object[]{host, ip};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1988, new Class[]{String.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Keyed by host, so when two mappings share a host the later hijacked IP replaces the
        // earlier one.
        if (hijackedHosts == null) {
            hijackedHosts = new HashMap<>();
        }
        // 加入到列表中
        hijackedHosts.put(host, ip);
    }

    private void recordError(Object error) {
        Object[] objArr = new Object[]{error};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1989, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (errors == null) {
            errors = new ArrayList<>();
        }
        errors.add(error);
    }

}
