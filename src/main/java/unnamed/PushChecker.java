/*
 * Sets up the HTTP plugin with a mapping from the base host to a root IP, then fetches a navigator
 * JSON document to extend the mappings. init registers the log callback and that mapping, then
 * calls requestNavigator. buildNavigatorUrl fills the shared baseUrl and apiPath fields, which the
 * request and retryRefresh read. A non-empty reply is parsed on the device service's executor into
 * MappingModel entries; the mapi IP is saved as "rootIp" for later getDnsHost calls, and the
 * plugin task runs with hijackListener, which forwards DNS hijack results to MonitorManager. Empty
 * replies and errors go to retryRefresh, which counts attempts across calls.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.httpplugin.common.MappingModel;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.BaseEnvConfig;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.kittmapi.CommonExternalHttpRequest;
import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushChecker {
    private static boolean disabled;
    /**
     * Written as a side effect of buildNavigatorUrl and holds the last URL built; requestNavigator
     * reads it for the request and retryRefresh registers it as a host.
     */
    private static String baseUrl = "";
    private static String apiPath = "";
    /**
     * Counts failed navigator attempts for the whole process; nothing in this class resets it.
     */
    private static int retryCount;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each plugin log message goes to the debug log and is recorded as an "http_plugin_event"
     * value.
     */
    private static StringCallback stringCallback = new StringCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void callback(String log) {
            if (!PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 5958, new Class[]{String.class}, Void.TYPE).isSupported) {
                Logger.d(log);
                MonitorManager.getInstance().recordEventValue(PilotApp.getInstance().getBaseContext(), "http_plugin_event", log);
            }
        }
    };
    private static HijackListener hijackListener = new HijackListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onHijacked(HashMap<String, String> hashMap) {
            // Each entry maps a domain to the IP it was hijacked to; null keys or values become
            // empty strings, and entries without a domain are not reported.
            if (!PatchProxy.proxy(new Object[]{hashMap}, this, changeQuickRedirect, false, 5960, new Class[]{HashMap.class}, Void.TYPE).isSupported && hashMap != null && hashMap.size() != 0) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    String domain = "";
                    String hijackIp = "";
                    if (entry.getKey() != null) {
                        domain = entry.getKey().toString();
                    }
                    if (entry.getValue() != null) {
                        hijackIp = entry.getValue().toString();
                    }
                    if (!TextUtils.isEmpty(domain)) {
                        MonitorManager.getInstance().reportDnsHijacking(domain, "", hijackIp, domain + " hijacked to " + hijackIp);
                    }
                }
            }
        }

        @Override
        public void onNoHijack() {
        }

        @Override
        public void onError(ArrayList<Object> arrayList) {
            if (!PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 5961, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                // Strings are reported as they are and exceptions as their stack trace text;
                // elements of any other type are ignored.
                for (Object obj : arrayList) {
                    if (obj instanceof String) {
                        MonitorManager.getInstance().reportDnsHijacking("", "", "", (String) obj);
                    } else if (obj instanceof Exception) {
                        Exception e = (Exception) obj;
                        // This fallback message is kept when the exception is null or writing the
                        // trace throws.
                        String errorMsg = "DNS异常";
                        try {
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw);
                            if (e != null) {
                                e.printStackTrace(pw);
                                errorMsg = sw.toString();
                            }
                            pw.close();
                        } catch (Exception e2) {
                        }
                        MonitorManager.getInstance().reportDnsHijacking("", "", "", errorMsg);
                    }
                }
            }
        }
    };

    public static void setDisabled(boolean flag) {
        disabled = flag;
    }

    public static boolean isEnabled() {
        return !disabled;
    }

    public static void init() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5949, new Class[0], Void.TYPE).isSupported) {
            // Order matters here: the plugin is initialised and configured first, then the
            // base-host mapping is added, and only then is the navigator requested from the same
            // DNS host.
            HttpPluginApi.init(PilotApp.getContext());
            HttpPluginApi.setDebug(BaseEnvConfig.IS_DEBUG);
            HttpPluginApi.setCallback(stringCallback);
            // getDnsHost prefers a saved root IP, so after an earlier successful run this mapping
            // points to the IP learned from the navigator.
            HttpPluginApi.addMapping(new MappingModel(getBaseHost(), getDnsHost()));
            requestNavigator(getDnsHost());
        }
    }

    private static void requestNavigator(String ip) {
        if (!PatchProxy.proxy(new Object[]{ip}, null, changeQuickRedirect, true, 5950, new Class[]{String.class}, Void.TYPE).isSupported) {
            // The returned URL is only logged; the request uses the baseUrl and apiPath fields
            // this call has just set, which is why it runs before setBaseUrl.
            String requestUrl = buildNavigatorUrl(ip);
            Logger.d("HttpPlugin request: " + requestUrl);
            CommonExternalHttpRequest request = new CommonExternalHttpRequest(Sdk.getApplication());
            request.setBaseUrl(baseUrl);
            request.setApiPath(apiPath);
            HttpRequester.send(request, new CommonExternalHttpRequest.RequestCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5962, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // An empty body is treated like an error and triggers a retry.
                        if (!TextUtils.isEmpty(result)) {
                            Logger.d("HttpPlugin host url navigator result: " + result);
                            PushChecker.handleNavigatorResult(result);
                            return;
                        }
                        PushChecker.retryRefresh();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5963, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        e.printStackTrace();
                        PushChecker.retryRefresh();
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    // Retries first against the root IP, then against the base domain, then gives up
    private static void retryRefresh() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5951, new Class[0], Void.TYPE).isSupported) {
            // Example: the first failure makes retryCount 1 and retries the DNS host; the fourth
            // logs an event, adds baseUrl as a host and switches to the base host; the seventh
            // stops the plugin.
            retryCount++;
            Logger.d("refreshMappingRetry time:" + retryCount);
            if (retryCount <= 3) {
                requestNavigator(getDnsHost());
            } else if (retryCount > 3 && retryCount <= 6) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "http_plugin_retry_by_domain");
                // baseUrl holds whatever the previous attempt built: the DNS host on the fourth
                // failure and the base host on the fifth and sixth.
                HttpPluginApi.addHosts(new String[]{baseUrl});
                requestNavigator(getBaseHost());
            } else {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "http_plugin_retry_failed");
                HttpPluginApi.stop();
            }
        }
    }

    private static String buildNavigatorUrl(String ip) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ip}, null, changeQuickRedirect, true, 5952, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (GatekeeperManager.isEnabled(FeatureKeys.USE_HTTPS_PLUGIN)) {
            if (ip.contains(":")) {
                ip = ip.substring(0, ip.indexOf(':'));
            }
            baseUrl = "https://" + ip;
            apiPath = "/extrainfo/hosturlnavigator";
            return "https://" + ip + "/extrainfo/hosturlnavigator";
        }
        baseUrl = "http://" + ip;
        apiPath = "/extrainfo/hosturlnavigator";
        return "http://" + ip + "/extrainfo/hosturlnavigator";
    }

    private static void handleNavigatorResult(final String navigatorJson) {
        if (!PatchProxy.proxy(new Object[]{navigatorJson}, null, changeQuickRedirect, true, 5953, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Parsing and mapping registration run on the device service's executor rather than on
            // the thread that delivered the reply.
            Sdk.getDeviceService().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5964, new Class[0], Void.TYPE).isSupported) {
                        try {
                            JSONObject json = new JSONObject(navigatorJson);
                            // Each section is optional: optJSONObject yields null for a missing
                            // key, parseMapping then returns null, and that section adds nothing.
                            JSONObject nm = json.optJSONObject("netmanager");
                            JSONObject mapi = json.optJSONObject("mapi");
                            JSONObject zc = json.optJSONObject("renbetoProxy");
                            ArrayList<MappingModel> list = new ArrayList<>();
                            if (PushChecker.parseMapping(nm) != null) {
                                list.add(PushChecker.parseMapping(nm));
                            }
                            MappingModel modelMp = PushChecker.parseMapping(mapi);
                            if (modelMp != null) {
                                list.add(modelMp);
                                if (!TextUtils.isEmpty(modelMp.domain.getPort())) {
                                    list.add(new MappingModel(modelMp.domain.getHost(), modelMp.ips.get(0).getHost()));
                                }
                                // The first mapi IP becomes the new root IP, with ":port" appended
                                // only when it has a port; getDnsHost returns it from then on.
                                if (!(modelMp.ips == null || modelMp.ips.size() <= 0 || modelMp.ips.get(0) == null || TextUtils.isEmpty(modelMp.ips.get(0).getHost()))) {
                                    if (TextUtils.isEmpty(modelMp.ips.get(0).getPort())) {
                                        PushChecker.saveRootIp(modelMp.ips.get(0).getHost());
                                    } else {
                                        PushChecker.saveRootIp(modelMp.ips.get(0).getHost() + ":" + modelMp.ips.get(0).getPort());
                                    }
                                }
                            }
                            MappingModel modelZc = PushChecker.parseMapping(zc);
                            if (modelZc != null) {
                                list.add(modelZc);
                                if (!TextUtils.isEmpty(modelZc.domain.getPort())) {
                                    list.add(new MappingModel(modelZc.domain.getHost(), modelZc.ips.get(0).getHost()));
                                }
                            }
                            // All mappings are registered before runTask starts, so the task sees
                            // the complete list.
                            HttpPluginApi.addMappings(list);
                            HttpPluginApi.runTask(PushChecker.hijackListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                            MonitorManager.getInstance().logError(false, "http_plugin_exception", e, MonitorManager.getInstance().getSdkVersion(), navigatorJson, "");
                        }
                    }
                }
            });
        }
    }

    private static MappingModel parseMapping(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 5954, new Class[]{JSONObject.class}, MappingModel.class);
        if (proxy.isSupported) {
            return (MappingModel) proxy.result;
        }
        // The result is null when the object is missing or when domain or ip is empty.
        if (json == null) {
            return null;
        }
        String domain = json.optString("domain");
        String ip = json.optString("ip");
        String port = json.optString("port");
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(ip)) {
            return null;
        }
        // Ports 80 and 443 are dropped from both sides; any other port value is appended after a
        // colon, so port "8080" gives "d:8080" to "i:8080".
        if ("80".equals(port) || "443".equals(port)) {
            return new MappingModel(domain, ip);
        }
        return new MappingModel(domain + ":" + port, ip + ":" + port);
    }

    private static String getBaseHost() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5955, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The scheme prefix is cut off by its length, leaving the host and anything that follows
        // it.
        String host = EnvConfig.BASE_URL;
        if (host.contains("http://")) {
            return host.substring("http://".length());
        }
        if (host.contains("https://")) {
            return host.substring("https://".length());
        }
        return host;
    }

    private static String getDnsHost() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5956, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The configured DNS IP is only a default, and a root IP saved by saveRootIp takes
        // precedence.
        String dnsHost = EnvConfig.DNS_BASE_IP;
        if (dnsHost.contains("http://")) {
            dnsHost = dnsHost.substring("http://".length());
        } else if (dnsHost.contains("https://")) {
            dnsHost = dnsHost.substring("https://".length());
        }
        return PrefsStore.getString("rootIp", dnsHost);
    }

    private static void saveRootIp(String ip) {
        if (!PatchProxy.proxy(new Object[]{ip}, null, changeQuickRedirect, true, 5957, new Class[]{String.class}, Void.TYPE).isSupported) {
            Logger.d("Httpplugin save rootIp:" + ip);
            // Stored under the key getDnsHost reads, so later init or retry calls target this
            // address.
            PrefsStore.putString("rootIp", ip);
        }
    }
}
