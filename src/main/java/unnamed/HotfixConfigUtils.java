/*
 * Fetches the patch configuration from the config service, stores the outcome in PrefsStore, and
 * then starts HotfixPathManage, which reads those stored keys. fetchPatchConfig sends the request,
 * and a usable response goes through applyPatchConfig. That method either saves the enable flag
 * and patch md5 or calls clearPatchConfig to remove both. The patch manager runs after every
 * response and every error, so a failed fetch still loads whatever configuration was saved
 * earlier.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.mapi.appstart.GetConfigRequest;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.robust.RobustApkHashUtils;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;

/**
 * describe 热修复配置工具
 */
public class HotfixConfigUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 请求补丁最新配置
     */
    public static void fetchPatchConfig(AndroidContextProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 198, new Class[]{AndroidContextProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        GetConfigRequest request = new GetConfigRequest(provider);
        request.dataSourceNameList.add("ucarmapi.ucarandroid.patchconfig");
        // Both callbacks end in runPatchManager, so the prefs have to be written before it runs,
        // as onResponse does.
        HttpRequester.execute(request, new MapiCallback<HttpMapiResponse<JSONObject>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<JSONObject> resp) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 202, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                JSONObject resultData = resp.getContent();
                // A null content or a missing dataSources object writes nothing and leaves the
                // earlier stored keys in place; only a missing entry for the data source clears
                // them.
                if (resultData != null) {
                    JSONObject dataSources = resultData.getJSONObject("dataSources");
                    if (dataSources != null) {
                        JSONObject areaAndCity = dataSources.getJSONObject("ucarmapi.ucarandroid.patchconfig");
                        if (areaAndCity != null) {
                            applyPatchConfig(areaAndCity);
                        } else {
                            clearPatchConfig();
                        }
                    }
                }
                runPatchManager();
                return false;
            }

            @Override
            public boolean onError(boolean dataIsCache, Object content) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(dataIsCache ? (byte) 1 : (byte) 0), content}, this, changeQuickRedirect, false, 203, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                runPatchManager();
                return false;
            }
        });
    }

    /**
     * 解析补丁配置信息
     */
    private static void applyPatchConfig(JSONObject config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 199, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flags sit in the nested object under key "600727"; if that object is absent or
        // enable is false, both stored keys are cleared.
        JSONObject payloadData = config.getJSONObject("600727");
        if (payloadData == null) {
            clearPatchConfig();
            return;
        }

        boolean enable = payloadData.getBooleanValue("enable");
        if (!enable) {
            clearPatchConfig();
            return;
        }
        // Only true is ever written here, since false already returned above; a clear later in
        // this method removes it again.
        PrefsStore.putBoolean("key_selfhealer_enable", enable);

        JSONObject hotfixJo = payloadData.getJSONObject("hotfix");
        if (hotfixJo != null) {
            // The hotfix object maps an APK hash to an array, and the first element becomes the
            // stored md5. For example, {"<hash>": ["abc", "def"]} stores "abc", while a missing
            // entry or an empty array clears both keys.
            String appHash = RobustApkHashUtils.readRobustApkHash(PilotApp.getInstance());
            JSONArray hashJa = hotfixJo.getJSONArray(appHash);
            if (hashJa != null && hashJa.size() > 0) {
                PrefsStore.putString("key_selfhealer_patch_md5", String.valueOf(hashJa.get(0)));
            } else {
                clearPatchConfig();
            }
        } else {
            clearPatchConfig();
        }

    }

    /**
     * 清除补丁配置
     */
    private static void clearPatchConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing both keys makes HotfixPathManage.getPatchs return an empty list.
        PrefsStore.removeKey("key_selfhealer_enable");
        PrefsStore.removeKey("key_selfhealer_patch_md5");
    }

    /**
     * 执行热修复管理
     */
    private static void runPatchManager() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 201, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A new manager is built on each run with the application instance, not with the caller's
        // provider.
        new HotfixPathManage(PilotApp.getInstance()).run();
    }
}
