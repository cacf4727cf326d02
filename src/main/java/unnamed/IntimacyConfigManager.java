/*
 * Decides whether an intimacy guide should show, using a config JSON kept in PrefsStore and a user
 * style derived from a stored app version. initUserStyle must run before syncConfig, because
 * syncConfig overwrites the stored version with "600727" and a later initUserStyle would then pick
 * COMMON_USER unless intimacy show is disabled. syncConfig requests the remote config and stores
 * it only when its dateVersion is higher than the stored one. checkNeedShow reads the stored JSON
 * and records in the shared HitState which flag it relied on, and updateHitState later writes that
 * flag back as true so the same guide is not offered again.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixratia.splash.mapi.QueryIntimacyConfigRequest;
import com.ixratia.splash.mapi.QueryIntimacyConfigResponse;
import com.ixratia.splash.model.UserStyle;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;

/**
 * 亲密度配置管理类
 *
 */
public class IntimacyConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance
     * written by another thread.
     */
    private static volatile IntimacyConfigManager instance;
    /**
     * Stays NONE until initUserStyle runs; NONE and every style other than NEW_USER take the
     * config-date path in checkNeedShow.
     */
    private UserStyle userStyle = UserStyle.NONE;
    /**
     * Shared by checkNeedShow and updateHitState; it carries the pending flag from the check to
     * the write-back.
     */
    private HitState hitState = HitState.getInstance();
    private Gson gson = new Gson();

    private IntimacyConfigManager() {
    }

    /**
     * 单例实现（双重检查锁定）
     *
     * @return IntimacyConfigManager 实例
     */
    public static IntimacyConfigManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1840, new Class[0], IntimacyConfigManager.class);
        if (patchProxyResult.isSupported) {
            return (IntimacyConfigManager) patchProxyResult.result;
        }
        if (instance == null) {
            synchronized (IntimacyConfigManager.class) {
                if (instance == null) {
                    instance = new IntimacyConfigManager();
                }
            }
        }
        return instance;
    }

    private void setUserStyle(UserStyle userStyle) {
        this.userStyle = userStyle;
    }

    /**
     * 检查是否需要显示亲密度引导图
     * 新用户：isNewUserHited = false 时显示
     * 其他用户：configDate 不为空、isConfigDateHited = false 且 configDate 不晚于当前时间时显示
     */
    public boolean checkNeedShow() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1841, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Clearing first means a false result leaves no pending flag, so an updateHitState after a
        // negative check saves nothing.
        hitState.reset();
        // Falls back to the JSON of an empty response when nothing is stored, so an empty string
        // here means an empty value was saved.
        String str = getConfigData();
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        QueryIntimacyConfigResponse queryIntimacyConfigResponse = gson.fromJson(str, QueryIntimacyConfigResponse.class);
        if (queryIntimacyConfigResponse == null) {
            return false;
        }
        // New users only need the newUserHited flag to be unset; the config date is ignored on
        // this path.
        if (this.userStyle.getUserStyle() == UserStyle.NEW_USER.getUserStyle()) {
            if (queryIntimacyConfigResponse.isNewUserHited()) {
                return false;
            }
            this.hitState.markNewUserHited();
        } else {
            if (TextUtils.isEmpty(queryIntimacyConfigResponse.getConfigDate())) {
                return false;
            }
            if (queryIntimacyConfigResponse.isConfigDateHited()) {
                return false;
            }
            // Example: a configDate parsing to 1000 ms with the clock at 2000 ms passes and the
            // guide shows; with the clock at 500 ms the date is in the future and the method
            // returns false.
            if (DateUtils2.toMillis(queryIntimacyConfigResponse.getConfigDate()) > System.currentTimeMillis()) {
                return false;
            }
            // Only marks the state; the stored flag changes only when updateHitState is called
            // afterwards.
            this.hitState.markConfigDateHited();
        }
        return true;
    }

    public void updateHitState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns without reading prefs when no check has marked a hit since the last reset.
        if (!this.hitState.hasState()) {
            return;
        }
        String str = getConfigData();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        QueryIntimacyConfigResponse queryIntimacyConfigResponse = gson.fromJson(str, QueryIntimacyConfigResponse.class);
        if (queryIntimacyConfigResponse == null) {
            return;
        }
        // At most one of these two branches runs, since HitState holds a single value.
        if (hitState.isNewUserHited()) {
            queryIntimacyConfigResponse.setNewUserHited(true);
        }
        if (hitState.isConfigDateHited()) {
            queryIntimacyConfigResponse.setConfigDateHited(true);
        }
        // Re-reads and re-saves the stored JSON instead of reusing the object parsed in
        // checkNeedShow, so a config saved by a response in between keeps its other fields.
        saveConfigData(gson.toJson(queryIntimacyConfigResponse));
        // Reset after saving so a second call does not rewrite the flag.
        hitState.reset();
    }

    public void syncConfig(BaseActivity baseActivity) {
        if (PatchProxy.proxy(new Object[]{baseActivity}, this, changeQuickRedirect, false, 1843, new Class[]{BaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the current version before the request returns, whatever its outcome.
        saveAppVersion("600727");
        fetchRemoteConfig(baseActivity);
    }

    private void fetchRemoteConfig(BaseActivity baseActivity) {
        if (PatchProxy.proxy(new Object[]{baseActivity}, this, changeQuickRedirect, false, 1844, new Class[]{BaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        MapiClient.request(baseActivity, new QueryIntimacyConfigRequest(), new MapiCallback<HttpMapiResponse<QueryIntimacyConfigResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<QueryIntimacyConfigResponse> httpMapiResponse) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 1852, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return ((Boolean) patchProxyResult.result).booleanValue();
                }
                // A null response or content, a failure and a cancel all leave the stored config
                // unchanged.
                if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                    QueryIntimacyConfigResponse content = httpMapiResponse.getContent();
                    if (content == null) {
                        return false;
                    }
                    // An equal or older dateVersion is dropped without saving.
                    if (!isNewerThanLocal(content)) {
                        return false;
                    }
                    updateResponse(content);
                    return false;
                }
                return false;
            }

            private void updateResponse(QueryIntimacyConfigResponse queryIntimacyConfigResponse) {
                if (PatchProxy.proxy(new Object[]{queryIntimacyConfigResponse}, this, changeQuickRedirect, false, 1853, new Class[]{QueryIntimacyConfigResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only NEW_USER alters the response here; every style reaches the save below.
                if (IntimacyConfigManager.this.userStyle.getUserStyle() == UserStyle.NEW_USER.getUserStyle()) {
                    queryIntimacyConfigResponse.setConfigDateHited(computeConfigDateHited(queryIntimacyConfigResponse));
                } else if (IntimacyConfigManager.this.userStyle.getUserStyle() != UserStyle.UPGRADE_USE_BEFORE_671.getUserStyle()
                        && IntimacyConfigManager.this.userStyle.getUserStyle() != UserStyle.UPGRADE_USE.getUserStyle()) {
                    IntimacyConfigManager.this.userStyle.getUserStyle();
                    UserStyle.COMMON_USER.getUserStyle();
                }
                IntimacyConfigManager.this.saveConfigData(IntimacyConfigManager.this.gson.toJson(queryIntimacyConfigResponse));
            }

            private boolean computeConfigDateHited(QueryIntimacyConfigResponse queryIntimacyConfigResponse) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{queryIntimacyConfigResponse}, this, changeQuickRedirect, false, 1854, new Class[]{QueryIntimacyConfigResponse.class}, Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return ((Boolean) patchProxyResult.result).booleanValue();
                }
                // An empty configDate counts as already hit, so the date path in checkNeedShow
                // returns false for it.
                if (TextUtils.isEmpty(queryIntimacyConfigResponse.getConfigDate())) {
                    return true;
                }
                // A date at or before now counts as hit; for example, a date of 1000 ms with the
                // clock at 2000 ms gives true, so a new user is not shown a date that had already
                // passed when the config arrived.
                return System.currentTimeMillis() >= DateUtils2.toMillis(queryIntimacyConfigResponse.getConfigDate());
            }

            private boolean isNewerThanLocal(QueryIntimacyConfigResponse queryIntimacyConfigResponse) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{queryIntimacyConfigResponse}, this, changeQuickRedirect, false, 1855, new Class[]{QueryIntimacyConfigResponse.class}, Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return ((Boolean) patchProxyResult.result).booleanValue();
                }
                // No stored config, or stored JSON that parses to null, means any response counts
                // as newer.
                String configData = IntimacyConfigManager.this.getConfigData();
                if (TextUtils.isEmpty(configData)) {
                    return true;
                }
                QueryIntimacyConfigResponse queryIntimacyConfigResponse2 = IntimacyConfigManager.this.gson.fromJson(configData, QueryIntimacyConfigResponse.class);
                if (queryIntimacyConfigResponse2 == null) {
                    return true;
                }
                // Example: a stored dateVersion of 2 and a response of 3 accept the response; 3
                // and 3 reject it.
                if (queryIntimacyConfigResponse2.getDateVersion() < queryIntimacyConfigResponse.getDateVersion()) {
                    // A newer version starts its date flag unhit but keeps the stored
                    // newUserHited, so a new user who already saw the guide is not shown it again
                    // after a config update.
                    queryIntimacyConfigResponse.setConfigDateHited(false);
                    queryIntimacyConfigResponse.setNewUserHited(queryIntimacyConfigResponse2.isNewUserHited());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean z2, Object obj) {
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    public void initUserStyle(BaseActivity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1845, new Class[]{BaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A false stored flag (default true) sets UPGRADE_USE_BEFORE_671 without looking at the
        // saved version.
        if (!isIntimacyShowEnabled()) {
            applyUserStyle(UserStyle.UPGRADE_USE_BEFORE_671);
            return;
        }
        String saveAppVersion = getSavedAppVersion();
        // "-1" is the getSavedAppVersion default, so no stored version means NEW_USER; any stored
        // value other than "600727" means UPGRADE_USE.
        if (saveAppVersion.equals("-1")) {
            this.applyUserStyle(UserStyle.NEW_USER);
        } else if (!saveAppVersion.equals("600727")) {
            this.applyUserStyle(UserStyle.UPGRADE_USE);
        } else {
            this.applyUserStyle(UserStyle.COMMON_USER);
        }
    }

    private void applyUserStyle(UserStyle style) {
        if (PatchProxy.proxy(new Object[]{style}, this, changeQuickRedirect, false, 1846, new Class[]{UserStyle.class}, Void.TYPE).isSupported) {
            return;
        }
        setUserStyle(style);
    }

    private void saveAppVersion(String version) {
        if (PatchProxy.proxy(new Object[]{version}, this, changeQuickRedirect, false, 1847, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PrefsStore.putString("key_app_version", version);
    }

    private String getSavedAppVersion() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1848, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return PrefsStore.getString("key_app_version", "-1");
    }

    private boolean isIntimacyShowEnabled() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1849, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return PrefsStore.getBoolean("key_intimacy_show_v1", true);
    }

    private void saveConfigData(String configData) {
        if (PatchProxy.proxy(new Object[]{configData}, this, changeQuickRedirect, false, 1850, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PrefsStore.putString("key_intimacy_config_data", configData);
    }

    private String getConfigData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1851, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The default is the JSON of a fresh response object, so callers get a parseable value
        // even before any config was saved.
        return PrefsStore.getString("key_intimacy_config_data", gson.toJson(new QueryIntimacyConfigResponse()));
    }
}
