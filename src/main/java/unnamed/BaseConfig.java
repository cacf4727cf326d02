/*
 * Caches server-delivered switches and settings in one SharedPreferences file and serves them
 * through typed getters that each carry their own default. requestBaseConfig asks the config
 * center for the "ucarmapi.android.baseConfig" key, and on success the response body is parsed as
 * JSON and handed to onParser, which writes each field that is present through its setter. init
 * must run first, because until the preference file is opened every getter returns its default and
 * every write is silently dropped. Writes go through synchronized put helpers that commit
 * synchronously, while reads are not synchronized.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lorvalix.base.biz.basedata.request.BaseConfigCenterRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;

import java.util.Arrays;

import org.json.JSONObject;

public class BaseConfig {
    /**
     * Stays null until init opens the file, and every helper checks it, so a missing init degrades
     * to defaults instead of throwing.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Leaves storage unset, so the singleton exists but stays inert until init is called.
     */
    private BaseConfig() {
        sharedPreferences = null;
    }

    /**
     * The holder class is loaded on first access, and JVM class initialization guarantees exactly
     * one instance without explicit locking.
     */
    public static BaseConfig getInstance() {
        return BaseConfig.InstanceHolder.instance;
    }

    public static class InstanceHolder {
        private static BaseConfig instance = new BaseConfig();
    }

    /**
     * Calling this again keeps the existing handle. Mode 0 is Context.MODE_PRIVATE. The file name
     * must stay fixed, or all previously cached values become unreachable.
     */
    public void init() {
        if (sharedPreferences == null) {
            sharedPreferences = Sdk.getApplication().getSharedPreferences(
                    "UcarBaseConfigCenterSp2022", 0);
        }
    }

    /**
     * A null key or value is skipped, so null is never stored. commit blocks until the write is on
     * disk, and its boolean result is ignored. synchronized on the singleton serializes writers.
     */
    private synchronized void putString(String key, String value) {
        if (sharedPreferences != null && key != null && value != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * The catch mainly covers a key that holds another type, for which SharedPreferences throws
     * ClassCastException; the caller then gets defValue.
     */
    private String getString(String key, String defValue) {
        if (sharedPreferences == null) {
            return defValue;
        } else {
            try {
                return sharedPreferences.getString(key, defValue);
            } catch (Exception e) {
                return defValue;
            }
        }
    }

    /**
     * Same fallback rules as getString: a missing file, a missing key or a wrong stored type all
     * yield defValue.
     */
    private int getInt(String key, int defValue) {
        if (sharedPreferences == null) {
            return defValue;
        } else {
            try {
                return sharedPreferences.getInt(key, defValue);
            } catch (Exception e) {
                return defValue;
            }
        }
    }

    /**
     * Unlike putString there is no value check, because a primitive cannot be null.
     */
    private synchronized void putInt(String key, int value) {
        if (sharedPreferences != null && key != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * Returns defValue when storage is closed or the stored value is not a boolean.
     */
    private boolean getBoolean(String key, boolean defValue) {
        if (sharedPreferences == null) {
            return defValue;
        } else {
            try {
                return sharedPreferences.getBoolean(key, defValue);
            } catch (Exception e) {
                return defValue;
            }
        }
    }

    private synchronized void putBoolean(String key, boolean value) {
        if (sharedPreferences != null && key != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    /**
     * Returns defValue when storage is closed or the stored value is not a float.
     */
    private float getFloat(String key, float defValue) {
        if (sharedPreferences == null) {
            return defValue;
        } else {
            try {
                return sharedPreferences.getFloat(key, defValue);
            } catch (Exception e) {
                return defValue;
            }
        }
    }

    private synchronized void putFloat(String key, float value) {
        if (sharedPreferences != null && key != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    /**
     * Expects the config-center response with the config object nested under its key. If the
     * nested object is absent, nothing is written, but the monitoring event below is still sent.
     * Every field except the health-code city keeps its previously stored value when the field is
     * missing from the payload.
     */
    public void onParser(JSONObject jsonObject) {
        try {
            if (jsonObject != null && jsonObject.has("ucarmapi.android.baseConfig")) {
                JSONObject baseConfigObject = jsonObject.getJSONObject("ucarmapi.android.baseConfig");
                if (baseConfigObject != null) {
                    // This field alone is reset when absent: a payload without it stores "", which
                    // clears any earlier city list.
                    if (baseConfigObject.has("uploadHeathCodeCity")) {
                        setUploadHealthCodeCity(baseConfigObject
                                .getString("uploadHeathCodeCity"));
                    } else {
                        setUploadHealthCodeCity("");
                    }

                    if (baseConfigObject.has("oneKeyLoginPolicy")) {
                        setOneKeyLoginPolicy(baseConfigObject.optString("oneKeyLoginPolicy"));
                    }
                    if (baseConfigObject.has("chuangLanAppId")) {
                        setChuangLanAppId(baseConfigObject.optString("chuangLanAppId"));
                    }
                    if (baseConfigObject.has("dialogFilterCity")) {
                        setDialogFilterCity(baseConfigObject.optString("dialogFilterCity"));
                    }
                    if (baseConfigObject.has("limitAmount")) {
                        // The fallback 300 matches the getter default, so a non-numeric value
                        // stores 300. A value of 500.7 is truncated to 500.
                        setGiftcardPayLimitAmount(baseConfigObject.optInt("limitAmount", 300));
                    }
                    if (baseConfigObject.has("showAllGrayScreen")) {
                        setShowAllGrayScreen(
                                baseConfigObject.optBoolean("showAllGrayScreen", false));
                    }
                    if (baseConfigObject.has("showMainGrayScreen")) {
                        setShowMainGrayScreen(
                                baseConfigObject.optBoolean("showMainGrayScreen", false));
                    }
                    if (baseConfigObject.has("platformResources")) {
                        setPlatformResources(baseConfigObject.optString("platformResources"));
                    }
                    if (baseConfigObject.has("splashCheckTablet")) {
                        // optBoolean without a fallback yields false for a value that cannot be
                        // read as a boolean. A malformed entry therefore turns off flags whose
                        // getters default to true, such as this one.
                        setSplashCheckTablet(baseConfigObject.optBoolean("splashCheckTablet"));
                    }
                    if (baseConfigObject.has("deviceInfoUpload")) {
                        setDeviceInfoUpload(baseConfigObject.optBoolean("deviceInfoUpload"));
                    }
                    if (baseConfigObject.has("mainCheckPermissions")) {
                        setMainCheckPermissions(baseConfigObject.optBoolean("mainCheckPermissions"));
                    }
                    if (baseConfigObject.has("openClipboardVerifyCode")) {
                        setOpenClipboardVerifyCode(baseConfigObject.optBoolean("openClipboardVerifyCode"));
                    }
                    if (baseConfigObject.has("openJgOriginInit")) {
                        setOpenJgOriginInit(baseConfigObject.optBoolean("openJgOriginInit"));
                    }
                    if (baseConfigObject.has("carGroupIcons")) {
                        setCarGroupIcons(baseConfigObject.optString("carGroupIcons"));
                    }
                    if (baseConfigObject.has("openPermsCheck2")) {
                        setOpenPermsCheck2(baseConfigObject.optBoolean("openPermsCheck2"));
                    }
                    if (baseConfigObject.has("openVertifyCodePermsCheck")) {
                        setOpenVertifyCodePermsCheck(baseConfigObject.optBoolean("openVertifyCodePermsCheck"));
                    }
                    if (baseConfigObject.has("openInvoiceMoneyBilling")) {
                        setOpenInvoiceMoneyBilling(baseConfigObject.optBoolean("openInvoiceMoneyBilling"));
                    }
                    if (baseConfigObject.has("myUserHomeGiftType")) {
                        // optInt without a fallback stores 0 when the value is not numeric.
                        setMyUserHomeGiftType(baseConfigObject.optInt("myUserHomeGiftType"));
                    }
                    if (baseConfigObject.has("openSzSafeguardsRecord")) {
                        setOpenSzSafeguardsRecord(baseConfigObject.optBoolean("openSzSafeguardsRecord"));
                    }
                    if (baseConfigObject.has("showHomeAmapLogo2")) {
                        setShowHomeAmapLogo2(baseConfigObject.optBoolean("showHomeAmapLogo2"));
                    }
                    if (baseConfigObject.has("openOtherLoginForIdentity")) {
                        setOpenOtherLoginForIdentity(baseConfigObject.optBoolean("openOtherLoginForIdentity"));
                    }
                    if (baseConfigObject.has("gjAuthJumpNewMethod")) {
                        setGjAuthJumpNewMethod(baseConfigObject.optBoolean("gjAuthJumpNewMethod"));
                    }
                    if (baseConfigObject.has("useXxpermissionMethod")) {
                        setUseXxpermissionMethod(baseConfigObject.optBoolean("useXxpermissionMethod"));
                    }
                    if (baseConfigObject.has("sensorXThresholdDefaultVal")) {
                        // optDouble without a fallback returns NaN for a non-numeric value, and
                        // the cast keeps NaN. The getter then returns NaN instead of its default
                        // of 3.
                        setSensorXThresholdDefaultVal((float) baseConfigObject.optDouble("sensorXThresholdDefaultVal"));
                    }
                    if (baseConfigObject.has("openHarmonySensorXthreshold")) {
                        setOpenHarmonySensorXthreshold(baseConfigObject.optBoolean("openHarmonySensorXthreshold"));
                    }
                    if (baseConfigObject.has("harmonySensorXthresholdVal")) {
                        setHarmonySensorXthresholdVal((float) baseConfigObject.optDouble("harmonySensorXthresholdVal"));
                    }
                }
            }

            // The logged value is read back from preferences rather than taken from the payload,
            // so it shows what was actually committed. It is "" when init never ran.
            StringBuffer sb = new StringBuffer();

            sb.append("uploadHeathCodeCity: ").append(getUploadHealthCodeCity());

            MonitorManager.getInstance().recordEventValue(Sdk.getApplication(),
                    "XQ_config_center_data_cache",
                    sb.toString());
        } catch (Exception e) {
            // A JSON error stops the remaining setters, but keys already committed stay written,
            // so the stored config can be a mix of old and new values.
            e.printStackTrace();
        }
    }

    /**
     * 需要上报健康码的地区配置
     */
    private void setUploadHealthCodeCity(String uploadCitys) {
        // Expected to be paired with getUploadHealthCodeCity. An empty string means no city is
        // configured.
        putString("key_conf_need_upload_health_code_city", uploadCitys);
    }

    public String getUploadHealthCodeCity() {
        return getString("key_conf_need_upload_health_code_city", "");
    }

    /**
     * 一键登录策略
     */
    private void setOneKeyLoginPolicy(String policy) {
        putString("key_conf_one_key_login_policy", policy);
    }

    public String getOneKeyLoginPolicy() {
        // The default "2" applies only until a policy has been stored.
        return getString("key_conf_one_key_login_policy", "2");
    }

    private void setChuangLanAppId(String appId) {
        putString("key_conf_chuang_lan_app_id", appId);
    }

    public String getChuangLanAppId() {
        return getString("key_conf_chuang_lan_app_id", "YOUR_CHUANGLAN_APP_ID");
    }

    private void setDialogFilterCity(String cityStr) {
        // The value is stored as raw text; it is neither parsed nor checked here.
        putString("key_conf_dialog_filter_city", cityStr);
    }

    public String getDialogFilterCity() {
        return getString("key_conf_dialog_filter_city", "");
    }

    /**
     * 礼品卡支付的单次支付限额
     */
    private void setGiftcardPayLimitAmount(int limitAmount) {
        // The payload field is named limitAmount, but the value is stored under this key.
        putInt("key_conf_giftcard_pay_limit_amount", limitAmount);
    }

    public int getGiftcardPayLimitAmount() {
        // Keeps 300 when nothing is stored, matching the fallback used in onParser.
        return getInt("key_conf_giftcard_pay_limit_amount", 300);
    }

    /**
     * 所有页面置灰
     */
    private void setShowAllGrayScreen(boolean showGray) {
        putBoolean("key_conf_show_all_gray_screen", showGray);
    }

    public boolean getShowAllGrayScreen() {
        // Both gray-screen flags default to false, so screens stay normal until the server turns
        // them on.
        return getBoolean("key_conf_show_all_gray_screen", false);
    }

    /**
     * 一级页面置灰
     */
    private void setShowMainGrayScreen(boolean showGray) {
        putBoolean("key_conf_show_main_gray_screen", showGray);
    }

    public boolean getShowMainGrayScreen() {
        return getBoolean("key_conf_show_main_gray_screen", false);
    }

    /**
     * 平台资源相关配置
     */
    private void setPlatformResources(String json) {
        // The value is a JSON string stored without validation, so readers of the getter must
        // parse it and handle "".
        putString("key_conf_platform_resources_conf", json);
    }

    public String getPlatformResources() {
        return getString("key_conf_platform_resources_conf", "");
    }

    /**
     * 启动页是否检测平板
     */
    public boolean getSplashCheckTablet() {
        // Defaults to true, unlike most boolean flags here.
        return getBoolean("key_conf_splash_check_tablet", true);
    }

    /**
     * Public, so other code can override the server value, but the next successful parse
     * overwrites it again.
     */
    public void setSplashCheckTablet(boolean flag) {
        putBoolean("key_conf_splash_check_tablet", flag);
    }

    /**
     * 是否上传设备信息
     */
    public boolean getDeviceInfoUpload() {
        return getBoolean("key_conf_device_info_upload", false);
    }

    public void setDeviceInfoUpload(boolean flag) {
        putBoolean("key_conf_device_info_upload", flag);
    }

    /**
     * 首页是否检查权限
     */
    public boolean getMainCheckPermissions() {
        return getBoolean("key_conf_main_check_permissions", false);
    }

    public void setMainCheckPermissions(boolean flag) {
        putBoolean("key_conf_main_check_permissions", flag);
    }

    /**
     * 是否检测剪切板验证码
     */
    public boolean getOpenClipboardVerifyCode() {
        return getBoolean("key_conf_open_clipboard_verify_code", false);
    }

    public void setOpenClipboardVerifyCode(boolean flag) {
        putBoolean("key_conf_open_clipboard_verify_code", flag);
    }

    /**
     * 是否开启极光的原始初始化方式
     */
    public boolean getOpenJgOriginInit() {
        return getBoolean("key_conf_open_jg_origin_init", false);
    }

    public void setOpenJgOriginInit(boolean flag) {
        putBoolean("key_conf_open_jg_origin_init", flag);
    }

    /**
     * 车辆分组图标配置
     */
    private void setCarGroupIcons(String carGroupIconsJson) {
        // The value is stored as a raw JSON string. "" means nothing has been received.
        putString("key_conf_car_group_icons", carGroupIconsJson);
    }

    public String getCarGroupIcons() {
        return getString("key_conf_car_group_icons", "");
    }

    public boolean getOpenPermsCheck2() {
        // Defaults to true when the server has never sent a value.
        return getBoolean("key_conf_open_perms_check2", true);
    }

    public void setOpenPermsCheck2(boolean open) {
        putBoolean("key_conf_open_perms_check2", open);
    }

    public boolean getOpenVertifyCodePermsCheck() {
        return getBoolean("key_conf_open_vertify_code_perms_check", false);
    }

    public void setOpenVertifyCodePermsCheck(boolean open) {
        putBoolean("key_conf_open_vertify_code_perms_check", open);
    }

    public boolean getOpenInvoiceMoneyBilling() {
        return getBoolean("key_conf_open_invoice_money_billing", false);
    }

    public void setOpenInvoiceMoneyBilling(boolean open) {
        putBoolean("key_conf_open_invoice_money_billing", open);
    }

    /**
     * 我的-用户主页礼品类型
     */
    public void setMyUserHomeGiftType(int type) {
        // optInt gives 0 here when the payload value is not numeric.
        putInt("key_conf_my_user_home_gift_type", type);
    }

    /**
     * 是否开放保障记录
     */
    public boolean getOpenSzSafeguardsRecord() {
        // Defaults to true. The setter is private, so only onParser can change it.
        return getBoolean("key_conf_open_sz_safeguards_record", true);
    }

    private void setOpenSzSafeguardsRecord(boolean open) {
        putBoolean("key_conf_open_sz_safeguards_record", open);
    }

    /**
     * 首页是否显示高德地图 Logo
     */
    public boolean getShowHomeAmapLogo2() {
        return getBoolean("key_conf_show_home_amap_logo2", true);
    }

    private void setShowHomeAmapLogo2(boolean flag) {
        putBoolean("key_conf_show_home_amap_logo2", flag);
    }

    /**
     * 开放【其它方式登录】
     */
    public boolean getOpenOtherLoginForIdentity() {
        // Defaults to true, and like the neighbouring flags it can only be set from the parsed
        // payload.
        return getBoolean("key_conf_open_other_login_for_identity", true);
    }

    private void setOpenOtherLoginForIdentity(boolean flag) {
        putBoolean("key_conf_open_other_login_for_identity", flag);
    }

    public boolean getGjAuthJumpNewMethod() {
        return getBoolean("key_conf_gj_auth_jump_new_method", true);
    }

    private void setGjAuthJumpNewMethod(boolean flag) {
        putBoolean("key_conf_gj_auth_jump_new_method", flag);
    }

    public boolean getUseXxpermissionMethod() {
        // Defaults to true until the server stores a value.
        return getBoolean("key_conf_use_xx_permission_method", true);
    }

    public void setUseXxpermissionMethod(boolean flag) {
        putBoolean("key_conf_use_xx_permission_method", flag);
    }

    public void setOpenHarmonySensorXthreshold(boolean flag) {
        putBoolean("key_conf_open_harmony_sensor_x_threshold", flag);
    }

    public boolean getOpenHarmonySensorXthreshold() {
        // Defaults to true, so the threshold value below applies even before any config has
        // arrived.
        return getBoolean("key_conf_open_harmony_sensor_x_threshold", true);
    }

    public void setHarmonySensorXthresholdVal(float val) {
        putFloat("key_conf_harmony_sensor_x_threshold_val", val);
    }

    public float getHarmonySensorXthresholdVal() {
        // Returns 0.01f until the server sends a value.
        return getFloat("key_conf_harmony_sensor_x_threshold_val", 0.01f);
    }

    public void setSensorXThresholdDefaultVal(float val) {
        putFloat("key_conf_sensor_x_threshold_default_val", val);
    }

    public float getSensorXThresholdDefaultVal() {
        // Returns 3f until the server sends a value, or NaN if a non-numeric value was stored.
        return getFloat("key_conf_sensor_x_threshold_default_val", 3f);
    }

    /**
     * 基础配置如是否置灰，上传健康码城市配置
     */
    public void requestBaseConfig(RequestContext requestContext) {
        BaseConfigCenterRequest request = new BaseConfigCenterRequest();
        // The single requested key must match the key onParser looks up, or the parsed response
        // writes nothing.
        request.setKeyList(Arrays.asList("ucarmapi.android.baseConfig"));
        MapiClient.sendRequest(requestContext, request, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                try {
                    // getContent is expected to be the JSON text of a single object. Anything else
                    // throws, is printed, and leaves the stored config unchanged.
                    JSONObject jsonObject = new JSONObject(response.getContent());
                    onParser(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onFinish() {
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object param) {
                // On failure nothing is written, so getters keep returning the last cached values
                // or their defaults.
                return false;
            }
        });
    }
}
