package com.lorvalix.base.application;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.text.TextUtils;

import com.lorvalix.base.config.BaseEnvConfig;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.sdk.HostApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.HttpRequester;
import unnamed.LocationResult;
import unnamed.PrefsStore;
import unnamed.RequestExecutor;
import unnamed.SessionHolder;

/**
 * The application base: the signed-in account and log-in state, kept in the app's preferences
 * (PrefsStore); the servers' addresses, each stored under its own key and falling back to the
 * environment config of the develop level (EnvConfig); the cities and last location of the current
 * booking, kept in memory.
 * <p>
 * The API host is getDomain() (plain) or getHttpsDomain(), as the gatekeeper switches choose:
 * the "domain" and "httpsdomain" preferences, which DebugManager writes when the environment is
 * switched or a custom host is entered in ChooseServiceActivity.
 */
public class PilotApp extends HostApplication {

    /**
     * The last location fix, written by the location listeners.
     */
    public LocationResult configHolder;

    /**
     * The last valid location of the taxi map.
     */
    public LocationResult lastLocation;

    /**
     * The monitor server's ip, as MonitorStatusChecker last received it.
     */
    public String tag;

    /**
     * The Baidu map SDK's session, made at the start when the map flag picks Baidu.
     */
    protected SessionHolder sessionHolder;

    private BaseCityInfo startCity;
    private BaseCityInfo endCity;
    private boolean taxiOpen;
    private boolean rentOpen;

    public static PilotApp getInstance() {
        return (PilotApp) instance;
    }

    @Override
    public void onCreate() {
        // Set first, so that EnvConfig can read the develop level as soon as it is loaded.
        instance = this;
        super.onCreate();
    }

    @Override
    public boolean isDebug() {
        return EnvConfig.IS_DEBUG;
    }

    // ---------------- account and log-in state ----------------

    public boolean isLogin() {
        return PrefsStore.getBoolean("IsLogin", false);
    }

    public void setLogin(boolean login) {
        PrefsStore.putBoolean("IsLogin", login);
    }

    /**
     * The stored account, or null when no name and no phone number is stored.
     */
    public Account getAccount() {
        Account account = new Account();
        account.name = PrefsStore.getString("account_Name", "");
        account.tel = PrefsStore.getString("account_tel", "");
        account.countryCode = PrefsStore.getString("account_countrycode", "");
        account.id = PrefsStore.getString("account_Id", "");
        account.email = PrefsStore.getString("account_Email", "");
        account.picUrl = PrefsStore.getString("account_picUrl", "");
        account.renbetoIsCompany = PrefsStore.getBoolean("account_renbetoIsCompany", false);
        account.renbetoBusinessPayType = PrefsStore.getInt("account_renbetoBusinessPayType", 0);
        if (TextUtils.isEmpty(account.name) && TextUtils.isEmpty(account.tel)) {
            return null;
        }
        return account;
    }

    public void setAccount(Account account) {
        setAccountNameTel(account.name, account.tel);
        setAccountCountryCode(account.countryCode);
        PrefsStore.putString("account_Id", account.id);
        PrefsStore.putString("account_Email", account.email);
    }

    public void setAccountNameTel(String name, String tel) {
        PrefsStore.putString("account_Name", name);
        PrefsStore.putString("account_tel", tel);
    }

    public void setAccountCountryCode(String countryCode) {
        PrefsStore.putString("account_countrycode", countryCode);
    }

    public String getAccountEmail() {
        return PrefsStore.getString("account_Email", "");
    }

    public String getUserEmail() {
        return getAccountEmail();
    }

    public void setAccountEmail(String email) {
        PrefsStore.putString("account_Email", email);
    }

    public void setUserImageUrl(String url) {
        PrefsStore.putString("account_picUrl", url);
    }

    public void setRenbetoIsCompany(boolean company) {
        PrefsStore.putBoolean("account_renbetoIsCompany", company);
    }

    public void setRenbetoBusinessPayType(int payType) {
        PrefsStore.putInt("account_renbetoBusinessPayType", payType);
    }

    /**
     * How the user last logged in, the login screen's mode: 1 with the password, 2 with a code.
     */
    public int getLastLogin() {
        return PrefsStore.getInt("key_last_login", 2);
    }

    public void setLastLogin(int mode) {
        PrefsStore.putInt("key_last_login", mode);
    }

    /**
     * The login screen's mode ("isSecret" extra), which is how the user last logged in.
     */
    public int isSecretLogin() {
        return getLastLogin();
    }

    /**
     * Clears the log-in flag, the account and what the user kept: passengers, places, searches,
     * the new-message flag.
     */
    public void logout() {
        setLogin(false);
        setAccountNameTel("", "");
        setAccountCountryCode("");
        PrefsStore.putString("account_Id", "");
        PrefsStore.putString("account_Email", "");
        PrefsStore.putString("account_picUrl", "");
        PrefsStore.putString("key_contacts", "");
        PrefsStore.putString("key_poi", "");
        PrefsStore.putString("key_search_word", "");
        setNewMessage(false);
    }

    public String getUuid() {
        return PrefsStore.getString("key_uuid", "");
    }

    public static boolean hasNewMessage() {
        return PrefsStore.getBoolean("key_have_msg", false);
    }

    public static void setNewMessage(boolean newMessage) {
        PrefsStore.putBoolean("key_have_msg", newMessage);
    }

    public static void setPushChecked(boolean checked) {
        PrefsStore.putBoolean("push_is_check", checked);
    }

    public void setNewUserCoupon(boolean newUserCoupon) {
        PrefsStore.putBoolean("key_new_user_coupon", newUserCoupon);
    }

    // ---------------- booking state ----------------

    public BaseCityInfo getStartCity() {
        return startCity;
    }

    public void setStartCity(BaseCityInfo city) {
        startCity = city;
    }

    public BaseCityInfo getEndCity() {
        return endCity;
    }

    public void setEndCity(BaseCityInfo city) {
        endCity = city;
    }

    /**
     * The city the user has chosen, where the trips start.
     */
    public BaseCityInfo getCityInfo() {
        return startCity;
    }

    /**
     * Which of the taxi and rental businesses the home tabs found open.
     */
    public void setFlags(boolean taxiOpen, boolean rentOpen) {
        this.taxiOpen = taxiOpen;
        this.rentOpen = rentOpen;
    }

    public boolean isFlagOne() {
        return taxiOpen;
    }

    public boolean isFlagTwo() {
        return rentOpen;
    }

    // ---------------- server time ----------------

    /**
     * Now on the server's clock: the device clock plus the offset stored under "key_timestamp".
     */
    public static Calendar getServerCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis() + PrefsStore.getLong("key_timestamp", 0L)));
        return calendar;
    }

    public Calendar getTimestampCalendar() {
        return getServerCalendar();
    }

    public Calendar getServerCalendarAdjusted() {
        return getServerCalendar();
    }

    // ---------------- servers ----------------

    public int getDevelopLevel() {
        return PrefsStore.getInt("developLevel", BaseEnvConfig.developLevel);
    }

    public void setDevelopLevel(int level) {
        PrefsStore.putInt("developLevel", level);
    }

    public int getEnvLevel() {
        return getDevelopLevel();
    }

    public boolean isEncrypted() {
        return EnvConfig.IS_ENTRYPT;
    }

    public String getDomain() {
        return PrefsStore.getString("domain", EnvConfig.BASE_URL);
    }

    public void setDomain(String domain) {
        PrefsStore.putString("domain", domain);
    }

    public String getHttpsDomain() {
        return PrefsStore.getString("httpsdomain", EnvConfig.HTTPS_BASE_UTL);
    }

    public void setHttpsDomain(String domain) {
        PrefsStore.putString("httpsdomain", domain);
    }

    public String getHttpWebDomain() {
        return PrefsStore.getString("webdomain", EnvConfig.HTTPS_WEB_URL);
    }

    public String getWebDomain() {
        return getHttpWebDomain();
    }

    public void setWebDomain(String domain) {
        PrefsStore.putString("webdomain", domain);
    }

    public String getRenbetoDomain() {
        return PrefsStore.getString("renbetodomain", EnvConfig.RENBETO_BASE_URL);
    }

    public void setRenbetoDomain(String domain) {
        PrefsStore.putString("renbetodomain", domain);
    }

    public String getRenbetoHttpsDomain() {
        return PrefsStore.getString("renbetohttpsdomain", EnvConfig.RENBETO_HTTPS_BASE_URL);
    }

    public void setRenbetoHttpsDomain(String domain) {
        PrefsStore.putString("renbetohttpsdomain", domain);
    }

    public String getRenbetoWebDomain() {
        return PrefsStore.getString("renbetowebdomain", EnvConfig.RENBETO_WEB_URL);
    }

    public void setRenbetoWebDomain(String domain) {
        PrefsStore.putString("renbetowebdomain", domain);
    }

    public void setRenbetoHuodongDomain(String domain) {
        PrefsStore.putString("renbetohuodongdomain", domain);
    }

    public String getPushDomain() {
        return PrefsStore.getString("pushdomain", EnvConfig.PUSH_URL);
    }

    public void setPushDomain(String domain) {
        PrefsStore.putString("pushdomain", domain);
    }

    public void setNetManagerDomain(String domain) {
        PrefsStore.putString("netmanagerdomain", domain);
    }

    public String getMonitorHost() {
        return PrefsStore.getString("monitorurl", EnvConfig.MONITOR_URL);
    }

    public void setMonitorUrl(String url) {
        PrefsStore.putString("monitorurl", url);
    }

    public String getLbsUrl() {
        return PrefsStore.getString("lbsURL", EnvConfig.LBS_URL);
    }

    public void setLbsUrl(String url) {
        PrefsStore.putString("lbsURL", url);
    }

    /**
     * The host-name server's address (DNS_BASE_IP), replaced by the one the start answer names.
     */
    public String getDefaultIp() {
        return PrefsStore.getString("dnsdefaultip", EnvConfig.DNS_BASE_IP);
    }

    public void setDefaultIp(String ip) {
        PrefsStore.putString("dnsdefaultip", ip);
    }

    // ---------------- keys ----------------

    /**
     * The keys NativeCipher encodes the web pages' parameters with, as the preferences hold them.
     */
    public String getClientId() {
        return PrefsStore.getString("client_id", "");
    }

    public String getCipherIv() {
        return PrefsStore.getString("cipher_iv", "");
    }

    public String getCipherKey() {
        return PrefsStore.getString("cipher_key", "");
    }

    public String getClientSecret() {
        return PrefsStore.getString("client_secret", "");
    }

    // ---------------- misc ----------------

    /**
     * Sends the kittmapi requests and drops those of a screen that goes (cancelByTag).
     */
    public RequestExecutor getServiceClient() {
        return HttpRequester.getInstance();
    }

    public final String getTopActivityClassName() {
        String result = "";
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
        if (runningTaskInfoList != null && runningTaskInfoList.size() != 0) {
            ComponentName topComponentName = runningTaskInfoList.get(0).topActivity;
            result = topComponentName.getClassName();
        }
        return result;
    }
}
