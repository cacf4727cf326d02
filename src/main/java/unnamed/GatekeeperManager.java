/*
 * Keeps remote on/off switches for named modules. Static settings fix the server base URL and the
 * uid, mapi version and app version sent with every query. configure, called directly or through
 * initWithEnvironment, must run before any fetch, since the fetch methods read those static fields
 * and they start empty. fetchModuleFlag asks for one module and fetchAllModuleFlags for every
 * entry GatekeeperStore lists; each parses the reply inside its response decrypt hook, falls back
 * to the entry's default when a status is nonzero, and saves the result to GatekeeperStore, which
 * isEnabled reads. Each method first offers its call to PatchProxy.proxy and returns that result
 * when it reports isSupported.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.gatekeeper.mode.GatekeeperEntry;
import com.lorvalix.base.kittmapi.CommonExternalHttpFileMapRequest;
import com.lorvalix.base.kittmapi.CommonExternalHttpRequest;
import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import java.io.IOException;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Gatekeeper管理类
 *
 */
public class GatekeeperManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by configure but read only for the request log line in fetchAllModuleFlags.
     */
    private static String batchControlUrl = "";
    private static String lbsControlPath = "";
    private static String batchControlPath = "";
    private static String baseUrl = "";
    private static String mapiVersion = "";
    /**
     * 当前版本 appVersion
     */
    private static String appVersion = "";
    private static String uid = "";

    /**
     * 初始化表明是SIT，还是RELEASE环境
     *
     * @param environment 1：正式环境  2：预发布环境  其它：sit环境
     */
    public static void initWithEnvironment(String appVersion, String mapiVersion, String uid, int environment) {
        if (PatchProxy.proxy(new Object[]{appVersion, mapiVersion, uid, new Integer(environment)}, null, changeQuickRedirect, true, 3536, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        String baseUrl;
        switch (environment) {
            case 1:
                baseUrl = "https://gatekeeper.example";
                break;
            case 2:
                baseUrl = "https://gatekeeperpre.example";
                break;
            default:
                baseUrl = "https://gatekeepertest.example";
                break;

        }
        configure(appVersion, mapiVersion, uid, baseUrl);
    }

    /**
     * Overwrites all static settings at once; the paths are fixed and only baseUrl varies, so
     * calling it again redirects later requests.
     */
    public static void configure(String appVersion, String mapiVersion, String uid, String baseUrl) {
        if (PatchProxy.proxy(new Object[]{appVersion, mapiVersion, uid, baseUrl}, null, changeQuickRedirect, true, 3537, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        GatekeeperManager.appVersion = appVersion;
        GatekeeperManager.mapiVersion = mapiVersion;
        GatekeeperManager.uid = uid;

        GatekeeperManager.batchControlUrl = baseUrl + "/batchcontrol?";
        GatekeeperManager.lbsControlPath = "/lbscontrol";
        GatekeeperManager.baseUrl = baseUrl;
        GatekeeperManager.batchControlPath = "/batchcontrol";
    }

    /**
     * 判断某个模块的Gatekeeper状态
     */
    public static boolean isEnabled(GatekeeperEntry entry) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry}, null, changeQuickRedirect, true, 3538, new Class[]{GatekeeperEntry.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reads whatever GatekeeperStore last saved; it does not query the server.
        return GatekeeperStore.getFlag(entry);
    }

    /**
     * fetch Gatekeeper 单个模块接口
     */
    public static void fetchModuleFlag(final GatekeeperEntry entry, final ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{entry, callback}, null, changeQuickRedirect, true, 3540, new Class[]{GatekeeperEntry.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        // A null entry or an empty module name returns without a request or a callback.
        if (entry == null || TextUtils.isEmpty(entry.modelName)) {
            return;
        }
        CommonExternalHttpFileMapRequest request = new CommonExternalHttpFileMapRequest(Sdk.getApplication());
        request.setBaseUrl(baseUrl);
        request.setApiPath(lbsControlPath);
        // TreeMap keeps the query keys in alphabetical order.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("mapiVersion", mapiVersion);
        params.put("appVersion", appVersion);
        params.put("moduleName", entry.modelName);

        request.setUrlParam(params);
        // The response is handled in this hook, which returns the text unchanged; execute is given
        // a null callback, so this is the only place results are seen.
        request.setResponseDecryptHandler(new ResponseDecryptHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String decrypt(String responseResult) throws IOException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{responseResult}, this, changeQuickRedirect, false, 3542, new Class[]{String.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                if (!TextUtils.isEmpty(responseResult)) {
                    Logger.d("Gatekeeper " + entry.modelName + " 返回接口：" + responseResult);
                    try {
                        JSONObject jsonObject = new JSONObject(responseResult);
                        boolean flag = jsonObject.optBoolean("flag");
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("msg");
                        // A nonzero status means the server flag is not used: status 1 with flag
                        // true saves the entry's default value instead.
                        if (status != 0) {
                            flag = entry.getDefaultValue();
                        }
                        // 持久化
                        GatekeeperStore.saveFlag(entry, flag);
                        if (callback != null) {
                            callback.onResult(flag, status, msg);
                        }
                    } catch (Exception e) {
                        // Malformed JSON reports onFailure and saves nothing; an empty response
                        // only logs and calls neither callback method.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                } else {
                    Logger.d("Gatekeeper " + entry.modelName + " response null");
                }

                return responseResult;
            }

        });


        HttpRequester.execute(request, (CommonExternalHttpRequest.RequestCallback2) null);
    }

    /**
     * fetch Gatekeeper 多个模块接口
     */
    public static void fetchAllModuleFlags(AndroidContextProvider androidContextProvider) {
        if (PatchProxy.proxy(new Object[]{androidContextProvider}, null, changeQuickRedirect, true, 3541, new Class[]{AndroidContextProvider.class}, Void.TYPE).isSupported)
            return;
        // Built only for the log line below; the request itself sends params.
        StringBuffer paramBuilder = new StringBuffer(batchControlUrl);
        paramBuilder.append("uid=").append(uid);
        paramBuilder.append("&mapiVersion=").append(mapiVersion);
        paramBuilder.append("&appVersion=").append(appVersion);
        paramBuilder.append("&moduleNames=");

        // 拼接 moduleName
        final ArrayList<GatekeeperEntry> models = GatekeeperStore.getEntries();
        // A null entry list ends the call before any request.
        if (models == null) {
            return;
        }
        String moduleNames = "";
        for (int i = 0; i < models.size(); i++) {
            GatekeeperEntry entry = models.get(i);
            if (entry == null) {
                continue;
            }
            if (TextUtils.isEmpty(entry.modelName)) {
                continue;
            }
            // Commas go only between names, skipping null and empty ones: entries a, null, b
            // produce a,b.
            if (moduleNames.length() > 0) {
                paramBuilder.append(",");
                moduleNames += ",";
            }
            paramBuilder.append(entry.modelName);
            moduleNames += entry.modelName;

            // Caches each named entry's current stored value before the request is sent.
            GatekeeperStore.cacheFlag(entry, isEnabled(entry));
        }
        Logger.d("Gatekeeper AllModules 请求参数：" + paramBuilder.toString());
        CommonExternalHttpFileMapRequest request = new CommonExternalHttpFileMapRequest(androidContextProvider);
        request.setBaseUrl(baseUrl);
        request.setApiPath(batchControlPath);
        SortedMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("mapiVersion", mapiVersion);
        params.put("appVersion", appVersion);
        params.put("moduleNames", moduleNames);

        request.setUrlParam(params);
        request.setResponseDecryptHandler(new ResponseDecryptHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String decrypt(String responseResult) throws IOException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{responseResult}, this, changeQuickRedirect, false, 3543, new Class[]{String.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                if (!TextUtils.isEmpty(responseResult)) {
                    Logger.d("Gatekeeper AllModules 返回接口：" + responseResult);

                    try {
                        JSONObject jsonObject = new JSONObject(responseResult);
                        boolean flag = jsonObject.optBoolean("flag");
                        int status = jsonObject.optInt("status");
                        // Module results are applied only when the top-level flag is true and
                        // status is 0; otherwise nothing is saved and no event is posted.
                        if (flag && status == 0) {
                            JSONObject moduleFlag = jsonObject.optJSONObject("moduleFlag");
                            JSONObject moduleStatus = jsonObject.optJSONObject("moduleStatus");
                            if (moduleFlag != null && moduleStatus != null) {
                                for (GatekeeperEntry entry : models) {
                                    if (entry == null) {
                                        continue;
                                    }
                                    // A name absent from moduleFlag reads as false, and a nonzero
                                    // per-module status replaces the flag with the entry's
                                    // default.
                                    boolean f = moduleFlag.optBoolean(entry.modelName);
                                    if (moduleStatus.optInt(entry.modelName) != 0) {
                                        f = entry.getDefaultValue();
                                    }
                                    GatekeeperStore.saveFlag(entry, f);
                                }
                            }
                            // Posted whenever the top-level check passes, even if moduleFlag or
                            // moduleStatus is missing and nothing was saved.
                            EventBus.getDefault().post(new GatekeeperUpdatedEvent());
                        }
                    } catch (Exception e) {
                        // Parse errors are only printed, and no event is posted.
                        e.printStackTrace();
                    }

                } else {
                    Logger.d("Gatekeeper AllModules response null");
                }

                return responseResult;
            }

        });
        HttpRequester.execute(request, (CommonExternalHttpRequest.RequestCallback2) null);
    }

    /**
     * Callback for fetchModuleFlag: onResult gets the saved flag with the server status and
     * message, and onFailure signals a reply that could not be parsed.
     */
    public interface ResultCallback {
        void onResult(boolean isOn, int status, String msg);

        void onFailure();
    }

}
