/*
 * Application subclass that starts the app and serves as a process-wide store. onCreate loads the
 * environment config and clears the map cache when the stored cache marker differs. It then starts
 * the tracking SDK, builds the image loader configuration by hand, and posts further setup to run
 * shortly afterwards. The static getters and setters wrap ConfigReader keys: domains and URLs fall
 * back to AppConfig3 defaults, account fields are saved and loaded as a group, and the server-time
 * calendars add a stored difference to the local clock. Public fields hold state that screens
 * share through the single instance set in onCreate.
 */
package com.ixratia.ucar.application;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.ixratia.ucar.activity.pilot.SearchAddressActivity;
import com.ixratia.ucar.envconfig.ZCAnnotation;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.CityDetail;
import unnamed.CityInfo;
import unnamed.ConfigReader;
import unnamed.DefaultFactory;
import unnamed.DelayedInit;
import unnamed.DisplayOptions;
import unnamed.DomainUtil;
import unnamed.FuzzyKeyMemoryCache;
import unnamed.HashFileNameGenerator;
import unnamed.ImageConfig;
import unnamed.ImageFileStore;
import unnamed.ImageLoader;
import unnamed.InvoiceApi;
import unnamed.LogUtils;
import unnamed.Logger2;
import unnamed.LruMemoryCache;
import unnamed.MapSdkManager;
import unnamed.QueueTypes;
import unnamed.TimeSync;
import unnamed.TrackIds;
import unnamed.TrackSdk;
import unnamed.UrlCodec;
import unnamed.UserInfo;
import unnamed.AppConfig3;
import unnamed.DebugSwitch;
import unnamed.BaseImageDecoder;
import unnamed.BaseImageDownloader;
import unnamed.CacheKeyGenerator;

public class PilotApp extends UCarApplication {
    /**
     * Assigned only in onCreate and never cleared, so getInstance and getApplication return null
     * only before onCreate has run.
     */
    private static PilotApp instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes split into secondary
        // dex files can be loaded by everything that follows.
        MultiDex.install(PilotApp.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (AppConfig3.IS_DEBUG) {
            Logger2.logTagged("LIFE", "PilotApp onCreate");
        }

        // Assigned before the SDK and image setup below, since TrackSdk.start is handed this
        // instance and code reached from here may use the static accessors.
        instance = this;

        //初始化环境信息
        ZCAnnotation.initEnvConfig();

        String key = "localCacheVersion";
        // When the stored marker is missing (default empty) or differs from the constant, the map
        // SDK cache is cleared and reset once, and the constant is written so later launches skip
        // this block.
        if (!"600210".equals(ConfigReader.getString(key, ""))) {
            // 本地缓存版本不一致时清理缓存并记录新版本
            MapSdkManager.clearCache();
            MapSdkManager.reset();

            ConfigReader.putString(key, "600210");
        }

        // The stored event id is parsed as a long and reset once it passes the threshold, before
        // tracking is started.
        long i = Long.valueOf(TrackIds.getEventId());
        if (i > 9223372036854755807L) {
            TrackIds.resetEventId();
            Logger2.log("init EventId");
        }

        // Debug output follows the build flag; init and start both receive the app key and the
        // current top activity's class name, and start also gets the id from getDeviceId, the
        // normalized push domain and the monitor port.
        DebugSwitch.setEnabled(AppConfig3.IS_DEBUG);
        TrackSdk.init(TrackIds.getAppKey(), getTopActivityClassName());
        TrackSdk.start(TrackIds.getAppKey(), getTopActivityClassName(), getDeviceId(), instance,
                new byte[]{3}, getPushDomain(), AppConfig3.MONITOR_PORT);
        permission = getPackageName();

        // 图片加载配置
        Context applicationContext = instance.getApplicationContext();
        // The image settings are written straight into the builder's fields: fixed values first,
        // then each component still null gets a default, in an order where later defaults use
        // earlier values.
        ImageConfig.Builder builder = new ImageConfig.Builder(applicationContext);
        if (builder.taskExecutor != null || builder.taskExecutorForCachedImages != null) {
            LogUtils.warn("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.threadPoolSize = 3;
        builder.denyMultipleSizesInMemory = true;
        if (builder.diskCache != null) {
            LogUtils.warn("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 250 MB, that is 262,144,000 bytes, handed to the disk cache created below.
        builder.diskCacheSize = 250L * 1024 * 1024;
        int taskOrder = QueueTypes.TASK_ORDER;
        if (builder.taskExecutor != null || builder.taskExecutorForCachedImages != null) {
            LogUtils.warn("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.tasksProcessingOrder = taskOrder;
        // Both executors are built from the priority, the pool size of 3 and the task order set
        // above, so those must be assigned first; an executor already present is kept and flagged
        // as custom.
        if (builder.taskExecutor == null) {
            builder.taskExecutor = DefaultFactory.createExecutor(builder.threadPriority, builder.threadPoolSize, builder.tasksProcessingOrder);
        } else {
            builder.customTaskExecutor = true;
        }
        if (builder.taskExecutorForCachedImages == null) {
            builder.taskExecutorForCachedImages = DefaultFactory.createExecutor(builder.threadPriority, builder.threadPoolSize, builder.tasksProcessingOrder);
        } else {
            builder.customCachedImagesExecutor = true;
        }
        if (builder.diskCache == null) {
            // Disk cache file names come from HashFileNameGenerator unless a generator was already
            // set.
            if (builder.fileNameGenerator == null) {
                builder.fileNameGenerator = new HashFileNameGenerator();
            }
            builder.diskCache = DefaultFactory.createDiskCache(builder.context, builder.fileNameGenerator, builder.diskCacheSize, builder.diskCacheFileCount);
        }
        if (builder.memoryCache == null) {
            Context context = builder.context;
            int memoryCacheSize = builder.memoryCacheSize;
            // A size of 0 means derive one: an eighth of the app's heap class in bytes, e.g. a
            // memory class of 64 gives 64 * 1048576 / 8 = 8,388,608 bytes.
            if (memoryCacheSize == 0) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                int memoryClass = am.getMemoryClass();
                // 开启大内存(0x100000)时使用 largeMemoryClass，取其八分之一作为内存缓存大小
                memoryCacheSize = (Build.VERSION.SDK_INT >= 11
                        && (context.getApplicationInfo().flags & 0x100000) != 0
                        ? am.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            builder.memoryCache = new LruMemoryCache(memoryCacheSize);
        }
        // denyMultipleSizesInMemory is set true above, so the LRU cache is always wrapped here
        // with the key generator.
        if (builder.denyMultipleSizesInMemory) {
            builder.memoryCache = new FuzzyKeyMemoryCache(builder.memoryCache, new CacheKeyGenerator());
        }
        if (builder.downloader == null) {
            Context context = builder.context;
            builder.downloader = new BaseImageDownloader(context);
        }
        if (builder.decoder == null) {
            boolean writeLogs = builder.writeLogs;
            builder.decoder = new BaseImageDecoder(writeLogs);
        }
        if (builder.defaultDisplayOptions == null) {
            builder.defaultDisplayOptions = new DisplayOptions.Builder().build();
        }
        // The config is built from the finished builder, then the loader and the image store are
        // initialised.
        ImageConfig config = new ImageConfig(builder, (byte) 0);
        ImageLoader.init();
        ImageFileStore.getInstance().init(config);

        // A Handler created in onCreate posts to the main thread's looper, so DelayedInit runs
        // about 10 ms later, after onCreate has returned.
        Handler initHandler = new Handler();
        initHandler.postDelayed(new DelayedInit(this), 10);
    }

    public static PilotApp getInstance() {
        return instance;
    }

    public static PilotApp getApplication() {
        return instance;
    }

    /**
     * Returns the stored id when it is non-empty and starts with android_; otherwise builds
     * android_ + IMEI + a random UUID and stores it, so the id only stays fixed once saved. The
     * IMEI is cached under key_imei; without phone permission the SecurityException yields an
     * empty string, and because it is empty it is read again on the next rebuild.
     */
    public final String getDeviceId() {
        String deviceId = ConfigReader.getString("key_device_id", "");
        if (TextUtils.isEmpty(deviceId) || !deviceId.startsWith("android_")) {
            StringBuffer sb = new StringBuffer();
            sb.append("android_");

            String imei = ConfigReader.getString("key_imei", "");
            if (TextUtils.isEmpty(imei)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    imei = tm.getDeviceId();
                } catch (SecurityException e) {
                    imei = "";
                }
                ConfigReader.putString("key_imei", imei);
            }

            // With an empty IMEI the result is android_ followed directly by the 36-character UUID
            // text.
            sb.append(imei).append(UUID.randomUUID());

            deviceId = sb.toString();
            ConfigReader.putString("key_device_id", deviceId);
        }

        return deviceId;
    }

    public static void setPushChecked(boolean isChecked) {
        // Stored under push_is_check; nothing in this class reads it back.
        ConfigReader.putBoolean("push_is_check", isChecked);
    }

    /**
     * Shared screen state held on the application object; these fields start empty or null and
     * nothing in this class assigns them.
     */
    public String searchWord = "";
    public AMapLocation location;
    public CityInfo pilotConfig;
    public CityDetail cityInfo;
    public InvoiceApi poiInfo;
    public SearchAddressActivity.LocationResult callback;

    // state
    public static void setHaveMsg(boolean isHaveMsg) {
        ConfigReader.putBoolean("key_have_msg", isHaveMsg);
    }

    /**
     * Returns false until setHaveMsg(true) has stored the flag.
     */
    public static boolean hasMsg() {
        return ConfigReader.getBoolean("key_have_msg", false);
    }

    /**
     * Server time is the local clock plus the millisecond difference stored under key_timestamp;
     * getSyncedCalendar computes the same value.
     */
    public static Calendar getServerCalendar() {
        long diff = ConfigReader.getLong("key_timestamp");
        long serverTime = System.currentTimeMillis() + diff;
        Calendar cStateTime = Calendar.getInstance();
        cStateTime.setTime(new Date(serverTime));
        return cStateTime;
    }

    public static Calendar getOffsetCalendar() {
        long diff = ConfigReader.getLong("key_timestamp");

        TimeSync timeSync = TimeSync.Provider.getInstance();
        // An offset of 0 is treated as not yet synced, so init and sync run first, and the field
        // is then read directly.
        if (timeSync.offsetSeconds == 0) {
            timeSync.init();
            timeSync.sync();
        }
        int offset = timeSync.offsetSeconds;

        // The offset in seconds is turned into milliseconds and added on top of the stored
        // difference, e.g. an offset of 5 adds 5000 ms.
        long serverTime = System.currentTimeMillis() + diff + offset * 1000 * 1L;
        Calendar cStateTime = Calendar.getInstance();
        cStateTime.setTime(new Date(serverTime));

        return cStateTime;
    }

    public static Calendar getSyncedCalendar() {
        long diff = ConfigReader.getLong("key_timestamp");
        long serverTime = System.currentTimeMillis() + diff;
        Calendar cStateTime = Calendar.getInstance();
        cStateTime.setTime(new Date(serverTime));
        return cStateTime;
    }

    /**
     * 获取域名
     */
    public static String getDomain() {
        // Each domain and URL getter returns the stored value, or the AppConfig3 default when none
        // is stored; each setter overwrites the same key.
        return ConfigReader.getString("domain", AppConfig3.BASE_URL);
    }

    public static String getHttpsDomain() {
        return ConfigReader.getString("httpsdomain", AppConfig3.HTTPS_BASE_UTL);
    }

    /**
     * 设置域名
     *
     * @param domain 域名
     */
    public static void setDomain(String domain) {
        ConfigReader.putString("domain", domain);
    }

    /**
     * push的域名
     */
    public static String getPushDomain() {
        String pushUrl = ConfigReader.getString("pushdomain", AppConfig3.PUSH_URL);
        // Only the push domain goes through DomainUtil.normalize on read; setPushDomain stores the
        // raw value.
        return DomainUtil.normalize(pushUrl);
    }

    public static void setPushDomain(String domain) {
        ConfigReader.putString("pushdomain", domain);
    }

    /**
     * dns解析默认ip
     */
    public static String getDnsDefaultIp() {
        return ConfigReader.getString("dnsdefaultip", AppConfig3.DNS_BASE_IP);
    }

    public static void setDnsDefaultIp(String ip) {
        ConfigReader.putString("dnsdefaultip", ip);
    }

    //保存监控URL
    public static void setMonitorUrl(String url) {
        ConfigReader.putString("monitorurl", url);
    }

    //获取监控url
    public static String getMonitorUrl() {
        return ConfigReader.getString("monitorurl", AppConfig3.MONITOR_URL);
    }

    //保存web地址
    public static void setWebDomain(String url) {
        // Setter and getter share the key webdomian, so both have to change together.
        ConfigReader.putString("webdomian", url);
    }

    //获取web地址
    public static String getWebDomain() {
        return ConfigReader.getString("webdomian", AppConfig3.WEB_URL);
    }

    //保存lbs的URL
    public static void setLbsUrl(String url) {
        ConfigReader.putString("lbsURL", url);
    }

    //获取lbs的URL
    public static String getLbsUrl() {
        return ConfigReader.getString("lbsURL", AppConfig3.LBS_URL);
    }

    public static boolean isEncrypted() {
        // Reads the flag stored under isEntrypt, defaulting to AppConfig3.IS_ENTRYPT.
        return ConfigReader.getBoolean("isEntrypt", AppConfig3.IS_ENTRYPT);
    }

    public static String getUuid() {
        // Returns an empty string when key_uuid was never stored; this class never writes it.
        return ConfigReader.getString("key_uuid", "");
    }

    public static void setLoggedIn() {
        ConfigReader.putBoolean("IsLogin", true);
    }

    public static boolean isLoggedIn() {
        return ConfigReader.getBoolean("IsLogin", false);
    }

    // account
    public static void saveAccount(UserInfo info) {
        // A null info saves empty strings for all four fields, which loadAccount then reads as no
        // account.
        String name = "";
        String tel = "";
        String code = "";
        String id = "";

        if (info == null) {
            saveAccountFields(name, tel, code, id);
            return;
        } else {
            name = info.name;
            tel = info.tel;
            code = info.countryCode;
            id = info.id;
        }

        saveAccountFields(name, tel, code, id);
    }

    /**
     * 储存账和账号的一些信息, name/tel/countryCode/id
     *
     * @param name 姓名
     * @param tel  手机号
     * @param code 国家码
     * @param id   id信息
     */
    private static void saveAccountFields(String name, String tel, String code, String id) {
        // Name and tel are written through saveNameAndTel, so they land under the same keys the
        // single-field setters use.
        saveNameAndTel(name, tel);

        ConfigReader.putString("account_countrycode", code);
        ConfigReader.putString("account_Id", id);

    }

    /**
     * 储存账号的一些信息, 包括名字和手机号
     *
     * @param name 姓名
     * @param tel  手机号
     */
    public static void saveNameAndTel(String name, String tel) {
        ConfigReader.putString("account_Name", name);
        ConfigReader.putString("account_tel", tel);
    }

    public static void setAccountName(String name) {
        ConfigReader.putString("account_Name", name);
    }

    /**
     * 储存账号的一些信息, 国家码
     *
     * @param code 国家码
     */
    public static void setAccountCountryCode(String code) {
        ConfigReader.putString("account_countrycode", code);
    }

    // Td的ChannelId
    public final String getTdChannelId() {
        String channelId = "";
        try {
            // The whole asset is read with one read call into a buffer sized by available(), then
            // parsed as JSON; a missing file, a missing td_channel_id or any other exception
            // leaves an empty string.
            InputStream inputStream = getAssets().open("tdconfig.json");
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            inputStream.close();
            String result = new String(buffer);
            JSONObject json = new JSONObject(result);
            channelId = json.getString("td_channel_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelId;
    }

    // 清除用户信息
    public static void clearAccount() {
        ConfigReader.putBoolean("IsLogin", false);
        // saveAccount(null) blanks name, tel, country code and id; account_Email is not among the
        // keys cleared here.
        PilotApp.saveAccount(null);
        //清空通讯录
        ConfigReader.putString("key_contacts", "");
        //清空常用位置
        ConfigReader.putString("key_poi", "");
        // 清空搜索历史
        ConfigReader.putString("key_search_word", "");
        // 清除消息
        PilotApp.setHaveMsg(false);
    }

    // 获取用户信息
    public static UserInfo loadAccount() {
        UserInfo info = new UserInfo();
        info.name = ConfigReader.getString("account_Name", "");
        info.tel = ConfigReader.getString("account_tel", "");
        info.countryCode = ConfigReader.getString("account_countrycode", "");
        info.id = ConfigReader.getString("account_Id", "");
        info.email = ConfigReader.getString("account_Email", "");

        // The account counts as absent only when both name and tel are empty; null is then
        // returned even if id or email are stored.
        if (info.name.equals("") && info.tel.equals("")) {
            info = null;
        }

        return info;
    }

    /**
     * Hashes the first signing certificate, turned into a String with the default charset, through
     * UrlCodec.hash; any failure returns an empty string.
     */
    public final String getSignature() {
        String ret = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            ret = UrlCodec.hash(new String(sign.toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public final String getTopActivityClassName() {
        String result = "";
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one running task, the top one; with none returned the result stays
        // empty.
        List<RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
        if (runningTaskInfoList != null && runningTaskInfoList.size() != 0) {
            RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
            ComponentName topComponentName = runningTaskInfo.topActivity;
            result = topComponentName.getClassName();
        }

        return result;
    }

    // 设置和获取账号的一些信息, 包括个人邮箱
    public static void setAccountEmail(String email) {
        ConfigReader.putString("account_Email", email);
    }

    public static String getAccountEmail() {
        return ConfigReader.getString("account_Email", "");
    }

    /**
     * Null until a screen sets it.
     */
    public String pendingContacts = null;
}
