/*
 * Checks whether this device's DNS answers differ from the server's own record. When the DNS-check
 * gate is on, it asks the default IP's host-navigator endpoint for the IP lists of the API, push
 * and net-manager hosts. Then, on a background thread, it resolves those hosts locally and
 * compares the results. If all three match, the domain overrides kept in PrefsStore are removed.
 * Otherwise the API and net-manager base URLs are switched to server-given addresses and announced
 * on EventBus, and each mismatch is recorded and reported to MonitorManager. All methods but
 * containsIp first offer the call to PatchProxy and return at once when it is taken over.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.kittmapi.CommonExternalHttpRequest;
import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsHijackChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void checkDns() {
        // Returns early when the call is patched or the ENABLE_DNS_CHECK gate is off. Because ||
        // stops at the first true, the gate is read only when the call is not patched.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5936, new Class[0], Void.TYPE).isSupported || !GatekeeperManager.isEnabled(FeatureKeys.ENABLE_DNS_CHECK)) {
            return;
        }
        String rootIp = PilotApp.getInstance().getDefaultIp();
        // requestUrl is only logged. The request below gets the same base and path set separately,
        // so a path change must be made in both places.
        String requestUrl = rootIp + "/ucarmapiproxy/extrainfo/hosturlnavigator";
        Logger.d("DNS request: " + requestUrl);
        CommonExternalHttpRequest request = new CommonExternalHttpRequest(Sdk.getApplication());
        request.setBaseUrl(PilotApp.getInstance().getDefaultIp());
        request.setApiPath("/ucarmapiproxy/extrainfo/hosturlnavigator");
        // onError and onComplete do nothing. A failed request, or an empty reply, leaves hosts,
        // EnvConfig and preferences as they were.
        HttpRequester.send(request, new CommonExternalHttpRequest.RequestCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String result) {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5941, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(result)) {
                    Logger.d("DNS result: " + result);
                    DnsHijackChecker.handleDnsResult(result);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private static void handleDnsResult(final String hostsJson) {
        if (!PatchProxy.proxy(new Object[]{hostsJson}, null, changeQuickRedirect, true, 5937, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Parsing and the blocking DNS lookups run on Sdk's device service executor, not on
            // the thread that delivered the reply.
            Sdk.getDeviceService().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5942, new Class[0], Void.TYPE).isSupported) {
                        if (hostsJson != null) {
                            String responseMapiIp = "";
                            String responsePushIp = "";
                            String responseNetManagerIp = "";
                            String hostUrl = "";
                            String hostPushServerDomain = "";
                            String hostNetManagerDomain = "";
                            // A reply that is not valid JSON only prints the stack trace. All
                            // fields then stay "", and the empty-IP check below ends the handling.
                            // optString also gives "" for a missing key.
                            try {
                                JSONObject json = new JSONObject(hostsJson);
                                responseMapiIp = json.optString("hostMapiProxyIp");
                                responsePushIp = json.optString("hostPushServerIp");
                                responseNetManagerIp = json.optString("hostNetManagerIp");
                                hostUrl = json.optString("hostUrl");
                                hostPushServerDomain = json.optString("hostPushServerDomain");
                                hostNetManagerDomain = json.optString("hostNetManagerDomain");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Logger.d("DNS responseMapiIp:" + responseMapiIp + "  responsePushIp:" + responsePushIp + "  responseNetManagerIp:" + responseNetManagerIp);
                            // All three server IP lists must be present. If any one is empty,
                            // nothing is resolved, switched or reported.
                            if (TextUtils.isEmpty(responseMapiIp) || TextUtils.isEmpty(responsePushIp) || TextUtils.isEmpty(responseNetManagerIp)) {
                            } else {
                                // Compare the server-reported IPs with the locally resolved ones to detect DNS hijacking
                                String localMapiIp = DnsHijackChecker.resolveIp(DnsHijackChecker.extractHost(EnvConfig.BASE_URL));
                                // EnvConfig.PUSH_URL goes to resolveIp without extractHost, so it
                                // is looked up as it stands. A failed lookup gives null, and
                                // containsIp counts null as a mismatch.
                                String localPushIp = DnsHijackChecker.resolveIp(EnvConfig.PUSH_URL);
                                String localNetManagerIp = DnsHijackChecker.resolveIp(DnsHijackChecker.extractHost(EnvConfig.PUSH_NEW_URL));
                                Logger.d("DNS localMapiIp:" + localMapiIp + "  localPushIp:" + localPushIp + "  localNetManagerIp:" + localNetManagerIp);
                                boolean isMapiIpValid = DnsHijackChecker.containsIp(responseMapiIp, localMapiIp);
                                boolean isPushIpValid = DnsHijackChecker.containsIp(responsePushIp, localPushIp);
                                boolean isNetManagerIpValid = DnsHijackChecker.containsIp(responseNetManagerIp, localNetManagerIp);
                                if (isMapiIpValid && isPushIpValid && isNetManagerIpValid) {
                                    // With all three matching, only the stored overrides are
                                    // removed. PilotApp's current domains and EnvConfig values are
                                    // not touched here.
                                    PrefsStore.removeKey("domain");
                                    PrefsStore.removeKey("pushdomain");
                                    PrefsStore.removeKey("netmanagerdomain");
                                } else {
                                    Logger.d("DNS Hijacking!!!!");
                                    // Only the first non-empty entry of each list is taken. The
                                    // API and net-manager entries keep any ':port' (ipOnly true);
                                    // the push entry has it cut off.
                                    String hostMapiIp = DnsHijackChecker.parseHost(responseMapiIp, true);
                                    String hostPushIp = DnsHijackChecker.parseHost(responsePushIp, false);
                                    String hostNetManagerIp = DnsHijackChecker.parseHost(responseNetManagerIp, true);
                                    Logger.d("DNS hostMapiProxyIp:" + hostMapiIp + "  hostPushServerIp:" + hostPushIp + "  hostNetManagerIp:" + hostNetManagerIp);
                                    // This runs when any host mismatches, so the API base is
                                    // switched even if only the push or net-manager check failed.
                                    // EnvConfig's static URLs change for the whole process, and
                                    // listeners learn of it through the posted events.
                                    if (!TextUtils.isEmpty(hostMapiIp)) {
                                        PilotApp.getInstance().setDomain("http://" + hostMapiIp);
                                        EnvConfig.BASE_URL = "http://" + hostMapiIp;
                                        EnvConfig.HTTPS_BASE_UTL = "https://" + hostMapiIp;
                                        EventBus.getDefault().post(new BaseUrlChangedEvent());
                                    }
                                    if (!TextUtils.isEmpty(hostNetManagerIp)) {
                                        PilotApp.getInstance().setNetManagerDomain("http://" + hostNetManagerIp);
                                        EnvConfig.PUSH_NEW_URL = "http://" + hostNetManagerIp;
                                        EventBus.getDefault().post(new NetManagerUrlChangedEvent());
                                    }
                                }
                                // Reporting is per host and independent of the switch above. Each
                                // failed check logs a dns_error event and sends a hijack report
                                // with the server's domain, the server IP list and the local
                                // address, which may be null.
                                if (!isMapiIpValid) {
                                    MonitorManager.getInstance().recordEventValue(PilotApp.getInstance(), "dns_error", "ip:" + responseMapiIp + ",Hijack to:" + localMapiIp);
                                    MonitorManager.getInstance().reportDnsHijacking(hostUrl, responseMapiIp, localMapiIp, "");
                                }
                                if (!isPushIpValid) {
                                    MonitorManager.getInstance().recordEventValue(PilotApp.getInstance(), "dns_error", "ip:" + responsePushIp + ",Hijack to:" + localPushIp);
                                    MonitorManager.getInstance().reportDnsHijacking(hostPushServerDomain, responsePushIp, localPushIp, "");
                                }
                                if (!isNetManagerIpValid) {
                                    MonitorManager.getInstance().recordEventValue(PilotApp.getInstance(), "dns_error", "ip:" + responseNetManagerIp + ",Hijack to:" + localNetManagerIp);
                                    MonitorManager.getInstance().reportDnsHijacking(hostNetManagerDomain, responseNetManagerIp, localNetManagerIp, "");
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private static String parseHost(String hostIps, boolean ipOnly) {
        String host = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hostIps, new Byte(ipOnly ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 5938, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        for (String confIp : hostIps.split(",")) {
            if (!TextUtils.isEmpty(confIp)) {
                if (ipOnly || !confIp.contains(":")) {
                    host = confIp;
                } else {
                    host = confIp.substring(0, confIp.indexOf(':'));
                }
                return host;
            }
        }
        return null;
    }

    private static boolean containsIp(String hostIps, String ip) {
        if (ip == null || hostIps == null) {
            return false;
        }
        for (String confIp : hostIps.split(",")) {
            String entry = confIp.trim();
            if (entry.equals(ip) || entry.startsWith(ip + ":")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Performs a blocking lookup through InetAddress.getByName and returns the address as text; a
     * literal IP comes back without a network query. An empty key gives null. An unknown host, or
     * any other exception, is logged to MonitorManager and also gives null.
     */
    private static String resolveIp(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 5939, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            if (!TextUtils.isEmpty(key)) {
                return InetAddress.getByName(key).getHostAddress();
            }
        } catch (UnknownHostException localUnknownHostException) {
            MonitorManager.getInstance().logException("UnknownHostException", localUnknownHostException);
        } catch (Exception e) {
            MonitorManager.getInstance().logException("getHostAddressException", e);
        }
        return null;
    }

    private static String extractHost(String urlString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urlString}, null, changeQuickRedirect, true, 5940, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }
        String pushUrl = urlString;
        if (!pushUrl.startsWith("http://") && !pushUrl.startsWith("https://")) {
            return pushUrl;
        }
        try {
            return new URL(urlString).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return pushUrl;
        }
    }
}
