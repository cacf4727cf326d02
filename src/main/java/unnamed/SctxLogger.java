/*
 * Acts as a static logging hub. init and updateConfig configure the kn log backend from a config
 * object and the debug flags. Each log call stamps a ReportEnvelope with server-aligned and device
 * time, hands it to kn, prints it to Logcat in debug mode, and buffers its JSON in pendingLogs
 * when a debug flag is set. The buffer is flushed at 50 entries or on stop(): a copy is uploaded
 * on the shared executor, with failed batches kept in a bounded retry list, and is optionally
 * appended to an hourly local file. A separate path, uploadIfAllowed, checks the network policy
 * and schedules LocalLogUploadTask, which reads stored log files through collectFiles and
 * uploadBatch. pendingLock and retryLock guard the two buffers across threads.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class SctxLogger {
    public static boolean printStackTraces = SctxConfig.debugEnabled;
    public static boolean verboseOrigin = SctxConfig.debugEnabled;
    public static String onlineEnvLabel = "线上环境!";
    /**
     * Set from the time-sync response in SyncTimeTask. When true it enables buffering, upload and
     * the forced-on kn switches even without local debug flags.
     */
    static volatile boolean serverDebug;
    /**
     * Last time-sync response. Its f flag decides whether SctxConfig.debugEnabled alone may enable
     * uploads.
     */
    static com.amap.sctx.request.tsapiLog.cc.b serverTimeResult;
    static volatile com.amap.sctx.log.c config = new com.amap.sctx.log.c();
    /**
     * uploading, uploadAttempts and totalFileBytes belong to one LocalLogUploadTask run and are
     * reset in that task's finally block.
     */
    static boolean uploading;
    static int uploadAttempts;
    static long totalFileBytes;
    /**
     * 327680 bytes is 320 KiB, the threshold past which readBatch closes a batch.
     */
    static long maxBatchBytes = 327680L;
    /**
     * Indexed by ReportEnvelope.level: 0 debug, 1 info, 2 warn, 3 error. Any other level throws in
     * printLog, and recordLog swallows that.
     */
    protected static final String[] levelNames = new String[]{"D", "I", "W", "E"};
    private static String netTypeAll = "ALL";
    private static String netTypeWifi = "WIFI";
    private static Context appContext;
    private static boolean fileLogEnabled;
    private static boolean initialized;
    /**
     * Holds an hourly name such as yyyyMMddHH.log, refreshed on each init call, which names the
     * local trace file.
     */
    private static String logFileName;
    private static volatile boolean debugMode;
    private static volatile boolean traceMode;
    private static List<JSONObject> pendingLogs = Collections.synchronizedList(new ArrayList<>(64));
    private static List<JSONObject> retryLogs = Collections.synchronizedList(new ArrayList<>(256));
    private static Object pendingLock = new Object();
    /**
     * Codes in this array are not retried. The array must stay sorted ascending because it is
     * searched with Arrays.binarySearch.
     */
    private static final int[] retryErrorCodes = new int[]{10024, 20000, 20007};
    private static Object retryLock = new Object();
    // Offset between server time and the local clock; -1 until synchronized
    private static volatile long serverTimeBase = -1L;

    /**
     * Each call refreshes the hourly file name. Only the first call since start-up or since stop()
     * loads the stored config, configures kn and lh, logs an init entry and starts the
     * asynchronous server-time sync.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }

        try {
            appContext = context;
            String currentFileName = SctxUtil.formatDate(System.currentTimeMillis(), "yyyyMMddHH");
            currentFileName = currentFileName + ".log";
            if (TextUtils.isEmpty(logFileName) || !currentFileName.equals(logFileName)) {
                logFileName = currentFileName;
            }

            if (!initialized) {
                com.amap.sctx.log.c diff = SctxUtil.loadLogConfig(context);
                if (diff == null) {
                    diff = new com.amap.sctx.log.c();
                }

                config = diff;
                fileLogEnabled = diff.f();
                List<String> blacklist = parseList(diff.e());
                com.amap.api.col._3slscpnb.lh.a(context, SctxUtil.getSdkConfig());
                // Any debug source forces every kn switch on, whatever the stored config says.
                boolean debugAll = serverDebug || debugMode || SctxConfig.debugEnabled;
                com.amap.api.col._3slscpnb.kn.a(SctxUtil.getSdkConfig()).a(context, diff.a() || debugAll, diff.b() || debugAll, diff.c() || debugAll, diff.d() || debugAll, blacklist);
                logDebug(false, onlineEnvLabel, ReportEnvelope.create(null, new ExceptionDetail(false, "SDKLog", "init")));
                initialized = true;
                // The sync task calls updateConfig when it finishes, so the flags set here may be
                // replaced once the server answers.
                syncServerTime(context);
            }
        } catch (Throwable ex) {
            if (printStackTraces) {
                ex.printStackTrace();
            }

        }

    }

    /**
     * Like logInfo, logWarn and logError, this overwrites the envelope's level before recording
     * it, so an envelope reused across calls keeps the level of the last call.
     */
    public static void logDebug(boolean role, String summary, ReportEnvelope context) {
        context.level = 0;
        recordLog(role, summary, context, (Throwable) null);
    }

    public static void logInfo(boolean debug, String message, ReportEnvelope logContext) {
        logContext.level = 1;
        recordLog(debug, message, logContext, (Throwable) null);
    }

    public static void logWarn(boolean debug, String message, ReportEnvelope logContext) {
        logContext.level = 2;
        recordLog(debug, message, logContext, (Throwable) null);
    }

    public static void logError(boolean debug, String message, ReportEnvelope logContext, Throwable cause) {
        logContext.level = 3;
        recordLog(debug, message, logContext, cause);
    }

    /**
     * Replaces the active config. If init has not run, this does a minimal kn setup and marks the
     * logger initialized. Switches and file logging are forced on by any debug flag, but the
     * upload switch gets the raw diff.f() value.
     */
    public static void updateConfig(Context context, com.amap.sctx.log.c diff, boolean role) {
        if (diff == null) {
            return;
        }
        try {
            config = diff;
            if (!initialized) {
                com.amap.api.col._3slscpnb.kn.a(SctxUtil.getSdkConfig()).a(context);
                initialized = true;
            }
            if (verboseOrigin) {
                StringBuilder msg = new StringBuilder();
                msg.append("更新日志参数");
                if (printStackTraces) {
                    msg.append("，参数值：");
                    msg.append(diff.toString());
                }
                logDebug(role, msg.toString(), ReportEnvelope.create(null, new ExceptionDetail(false, "SDKLog", "updateConfigByCloud")));
            }
            boolean debugAll = serverDebug || debugMode || SctxConfig.debugEnabled;
            fileLogEnabled = diff.f() || debugAll;
            List<String> blacklist = parseList(diff.e());
            com.amap.api.col._3slscpnb.kn.a(SctxUtil.getSdkConfig()).a(diff.a() || debugAll, diff.b() || debugAll, diff.c() || debugAll, diff.d() || debugAll, blacklist);
            applyUploadSwitch(diff.f());

        } catch (Throwable ex) {
            if (printStackTraces) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Splits an ampersand-separated list and returns null for empty input. For example, "a&b"
     * gives [a, b], and "a&" gives [a] because String.split drops trailing empty strings.
     */
    private static List<String> parseList(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        } else {
            List<String> result = new ArrayList<>();
            String[] parts = raw.split("&");

            for (String part : parts) {
                result.add(part);
            }

            return result;
        }
    }

    /**
     * Has no effect before initialization, so an upload switch arriving early is dropped.
     */
    private static void applyUploadSwitch(boolean enableUpload) {
        if (!initialized) {
            return;
        }
        com.amap.api.col._3slscpnb.kn.a(SctxUtil.getSdkConfig()).a(enableUpload);
    }

    /**
     * Shuts kn down through a(). It then calls b() unless file logging or a debug flag is on, in
     * which case upload is enabled instead. Pending entries are flushed, and initialized is
     * cleared in finally so the next init reloads the config.
     */
    public static void stop() {
        try {
            if (!initialized) {
                return;
            }
            com.amap.api.col._3slscpnb.kn.a(SctxUtil.getSdkConfig()).a();
            if (!fileLogEnabled && !serverDebug && !debugMode) {
                com.amap.api.col._3slscpnb.kn.a(SctxUtil.getSdkConfig()).b();
            } else {
                applyUploadSwitch(true);
            }

            flushPending(false);
        } catch (Throwable ex) {
            if (printStackTraces) {
                ex.printStackTrace();
            }
        } finally {
            initialized = false;
        }

    }

    /**
     * A copy is handed to the asynchronous upload and file tasks so that pendingLogs can be
     * cleared at once. Calls from addToPending already hold pendingLock, which Java monitors allow
     * to be re-entered.
     */
    private static void flushPending(boolean role) {
        synchronized (pendingLock) {
            if (pendingLogs != null && pendingLogs.size() > 0) {
                List<JSONObject> snapshot = new ArrayList<>(64);
                snapshot.addAll(pendingLogs);
                uploadLogs(snapshot, role);
                flushToFile(snapshot);
                pendingLogs.clear();
            }
        }
    }

    private static void flushToFile(final List<JSONObject> entries) {
        try {
            // File output happens only when both debugMode and traceMode are set, or when
            // SctxConfig.debugEnabled is set.
            if ((!debugMode || !traceMode) && !SctxConfig.debugEnabled) {
                return;
            }
            ThreadPoolHolder.getExecutor().execute(new Runnable() {
                public final void run() {
                    try {
                        StringBuilder builder = new StringBuilder();

                        for (JSONObject entry : entries) {
                            // Each line is a millisecond timestamp, taken from devicets or from
                            // the current time, then a space and the JSON, ending in CRLF.
                            if (entry.has("devicets")) {
                                builder.append(SctxUtil.formatDate(entry.optLong("devicets"), "yyyy-MM-dd HH:mm:ss:SSS"));
                            } else {
                                builder.append(SctxUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));
                            }

                            builder.append(" ");
                            builder.append(entry);
                            builder.append("\r\n");
                        }

                        SctxLogger.writeToFile(builder.toString());
                    } catch (Throwable ex) {
                        if (SctxLogger.printStackTraces) {
                            ex.printStackTrace();
                        }
                    }

                }
            });
        } catch (Throwable ex) {
            if (printStackTraces) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Appends UTF-8 text to sctx_info_log_ plus the hourly name in the SDK storage directory,
     * creating the directory and file as needed. Nothing is written when external storage is not
     * mounted.
     */
    private static void writeToFile(String content) {
        if (SctxUtil.isExternalStorageMounted()) {
            String fileName = "sctx_info_log_" + logFileName;
            StringBuilder builder = new StringBuilder();
            builder.append(SctxUtil.getSdkStorageDir());
            builder.append(fileName);
            String path = builder.toString();
            File file = new File(path);
            File parentDir = file.getParentFile();
            if (parentDir.exists() || parentDir.mkdirs()) {
                FileOutputStream fos = null;
                DataOutputStream dos = null;

                label162:
                {
                    try {
                        builder.delete(0, builder.length());
                        if (file.exists() || file.createNewFile()) {
                            builder.append(content);
                            String data = builder.toString();
                            fos = new FileOutputStream(path, true);
                            dos = new DataOutputStream(fos);
                            dos.write(data.getBytes("UTF-8"));
                            break label162;
                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        break label162;
                    } finally {
                        if (dos != null) {
                            try {
                                dos.flush();
                                dos.close();
                            } catch (Throwable ex) {
                                if (printStackTraces) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (Throwable ex) {
                                if (printStackTraces) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        // The builder is cleared in finally so the joined content is not held
                        // after the write.
                        builder.delete(0, builder.length());
                    }

                    return;
                }

            }
        }

    }

    /**
     * Only the first positive base is kept, and later calls return at once. For example, serverTs
     * 1000000 with elapsedRealtime 400000 gives a base of 600000.
     */
    static synchronized void syncTime(long serverTs) {
        try {
            if (serverTimeBase > 0L) {
                return;
            }
            long base = serverTs - SctxUtil.elapsedRealtime();
            // A negative base is replaced by the device wall-clock offset.
            if (base < 0L) {
                base = System.currentTimeMillis() - SctxUtil.elapsedRealtime();
            }

            serverTimeBase = base;
        } catch (Throwable e) {
            serverTimeBase = -1L;
        }
    }

    private static void syncServerTime(Context context) {
        if (context == null) {
            return;
        }
        appContext = context;
        ThreadPoolHolder.getExecutor().execute(new SyncTimeTask(context));
    }

    /**
     * Adds elapsed realtime to the stored base, so the result is unaffected by wall-clock changes.
     * Until a positive base exists, it falls back to System.currentTimeMillis().
     */
    public static synchronized long currentServerTime() {
        return serverTimeBase > 0L ? serverTimeBase + SctxUtil.elapsedRealtime() : System.currentTimeMillis();
    }

    /**
     * Silently drops envelopes without data. Every failure inside is caught so that a log call
     * cannot throw into its caller.
     */
    private static void recordLog(boolean debug, String message, ReportEnvelope context, Throwable err) {
        if (context == null) {
            return;
        }
        if (context.data == null) {
            return;
        }
        try {
            long nowServer = currentServerTime();
            context.serverTime = nowServer;
            context.deviceTime = System.currentTimeMillis();
            context.role = debug;
            context.data.description = message;
            // Only an empty detail is filled from the exception message, so a detail supplied by
            // the caller is kept.
            if (context.level == 3 && err != null && context.data instanceof ExceptionDetail
                    && TextUtils.isEmpty(((ExceptionDetail) context.data).getDetail())) {
                ((ExceptionDetail) context.data).setDetail(err.getMessage());
            }
            JSONObject json = context.toJson();
            if (json == null) {
                return;
            }
            // Errors go to kn through km.b and are also reported to lh with the class and method
            // names. Every other level goes through km.a.
            if (context.level == 3) {
                com.amap.api.col._3slscpnb.kn.a(SctxUtil.getSdkConfig()).a(com.amap.api.col._3slscpnb.km.b(context.orderId, wrapContent(json)));
                if (err != null && context.data instanceof ExceptionDetail) {
                    com.amap.api.col._3slscpnb.lh.c(err, ((ExceptionDetail) context.data).className, ((ExceptionDetail) context.data).methodName);
                }
            } else {
                com.amap.api.col._3slscpnb.kn.a(SctxUtil.getSdkConfig()).a(com.amap.api.col._3slscpnb.km.a(context.orderId, wrapContent(json)));
            }

            printLog(context, err);
            addToPending(json, debug);
        } catch (Throwable err1) {
            // logging must never break the caller
        }

    }

    /**
     * Produces a line such as [I][Driver][orderId]description, with role true shown as Driver.
     * levelNames must cover every level used, since it is indexed directly.
     */
    private static void printLog(ReportEnvelope context, Throwable err) {
        if (debugMode || SctxConfig.debugEnabled) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            builder.append(levelNames[context.level]);
            builder.append("]");
            builder.append("[");
            builder.append(context.role ? "Driver" : "Passenger");
            builder.append("]");
            builder.append("[");
            builder.append(context.orderId);
            builder.append("]");
            builder.append(context.data.description);
            if (verboseOrigin) {
                builder.append(", origin:");
                builder.append(context.toJson());
            }

            switch (context.level) {
                case 1:
                    Log.i("AMap_SCTX", builder.toString(), err);
                    break;
                case 2:
                    Log.w("AMap_SCTX", builder.toString(), err);
                    break;
                case 3:
                    Log.e("AMap_SCTX", builder.toString(), err);
                    break;
                case 0:
                    Log.d("AMap_SCTX", builder.toString(), err);
            }
        }

    }

    /**
     * Entries are buffered only while serverDebug, debugMode or SctxConfig.debugEnabled is set.
     * The 50th entry triggers a flush under the same lock.
     */
    private static void addToPending(JSONObject entry, boolean role) {
        if (!serverDebug && !debugMode && !SctxConfig.debugEnabled) {
            return;
        }
        synchronized (pendingLock) {
            if (pendingLogs == null) {
                pendingLogs = Collections.synchronizedList(new ArrayList<>(64));
            }

            pendingLogs.add(entry);
            if (pendingLogs.size() >= 50) {
                flushPending(role);
            }

        }
    }

    private static void uploadLogs(final List<JSONObject> newLogs, final boolean role) {
        ThreadPoolHolder.getExecutor().execute(new Runnable() {
            public final void run() {
                boolean uploadEnabled = SctxLogger.serverDebug;
                // When the sync response carries the f flag, only the server's debug switch
                // counts. Otherwise SctxConfig.debugEnabled can also allow the upload.
                if (SctxLogger.serverTimeResult != null && SctxLogger.serverTimeResult.f) {
                    uploadEnabled = SctxLogger.serverDebug;
                } else {
                    uploadEnabled = SctxLogger.serverDebug || SctxConfig.debugEnabled;
                }

                if (appContext != null && uploadEnabled) {
                    boolean needRetry = false;
                    List<JSONObject> uploadList = new ArrayList<>(128);

                    synchronized (retryLock) {
                        // Earlier failed entries go first and the retry list is emptied. On
                        // another failure the whole batch is put back.
                        if (retryLogs != null && retryLogs.size() > 0) {
                            uploadList.addAll(retryLogs);
                            retryLogs.clear();
                        }

                        uploadList.addAll(newLogs);
                    }

                    ExceptionDetail tag = new ExceptionDetail(false, "SDKLog", "uploadLog2TsApi");
                    ReportEnvelope logContext = ReportEnvelope.create(null, tag);
                    StringBuilder builder = new StringBuilder();
                    builder.append("上传日志到tsapi");

                    try {
                        SctxLogger.logInfo(role, "上传日志到tsapi", ReportEnvelope.create(null, tag));
                        DxcUploadTask task = new DxcUploadTask(SctxLogger.appContext, role, uploadList);
                        com.amap.sctx.request.tsapiLog.upload.d result = (com.amap.sctx.request.tsapiLog.upload.d) task.execute();
                        // Codes 0 and 10000 count as success.
                        if (result.a != 0 && result.a != 10000) {
                            builder.append(",失败！错误码: " + result.a);
                            // A code found in retryErrorCodes means the batch is dropped. Any
                            // other failure code, or an exception, puts the batch into retryLogs.
                            int index = Arrays.binarySearch(SctxLogger.retryErrorCodes, result.a);
                            if (index >= 0 && index < SctxLogger.retryErrorCodes.length) {
                                builder.append(",属于不需要重新上传错误码，不进行重新上传！");
                            } else {
                                builder.append(",记录到内存等待下次重新上传！");
                                needRetry = true;
                            }

                            SctxLogger.logWarn(role, builder.toString(), logContext);
                        } else {
                            builder.append(", 成功。");
                            SctxLogger.logDebug(role, builder.toString(), logContext);
                        }
                    } catch (Throwable ex) {
                        needRetry = true;
                        builder.append(", 出现异常:" + ex.getMessage());
                        SctxLogger.logError(role, builder.toString(), logContext, ex);
                    } finally {
                        if (needRetry) {
                            synchronized (retryLock) {
                                if (retryLogs == null) {
                                    retryLogs = Collections.synchronizedList(new ArrayList<>(256));
                                }

                                // With 200 entries, subList(49, 199) keeps 150 of them before the
                                // failed batch is appended.
                                if (retryLogs.size() >= 200) {
                                    retryLogs = retryLogs.subList(49, retryLogs.size() - 1);
                                }

                                retryLogs.addAll(uploadList);
                            }
                        }

                        uploadList.clear();
                    }

                } else {
                    SctxLogger.logInfo(role, "context 为null或者不允许上传到服务，不执行操作", ReportEnvelope.create(null, new ExceptionDetail(false, "SDKLog", "tryUploadLog")));
                }
            }
        });
    }

    /**
     * Produces {"content": entry} for kn, or null if building the JSON fails.
     */
    private static String wrapContent(JSONObject entry) {
        try {
            JSONObject wrapper = new JSONObject();
            wrapper.put("content", entry);
            return wrapper.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns at once while a run is in progress. A policy of ALL allows any network. WIFI allows
     * only network type 1, Android's Wi-Fi type, and returns -1 when there is no network. Any
     * other value reports a network limit.
     */
    public static void uploadIfAllowed(com.amap.sctx.log.e localConfig, ResultReporter reporter) {
        if (uploading) {
            return;
        }
        int networkType = -1;
        NetworkInfo netInfo = SctxUtil.getNetworkInfo(appContext);
        if (netInfo != null) {
            networkType = netInfo.getType();
        }
        if (!netTypeAll.equalsIgnoreCase(localConfig.d())
                && (!netTypeWifi.equalsIgnoreCase(localConfig.d()) || 1 != networkType)) {
            uploading = false;
            uploadAttempts = 0;
            totalFileBytes = 0L;
            reporter.reportNetLimit();
        } else {
            uploading = true;
            com.amap.api.col._3slscpnb.nn.a().a(new LocalLogUploadTask(localConfig, reporter));
        }

    }

    /**
     * An empty or null batch counts as failure without any request. nextIndex is returned either
     * way so the caller can decide whether to continue.
     */
    static Pair<Boolean, Integer> uploadBatch(ArrayList<File> files, Pair<Integer, String> pair, boolean role) throws com.amap.sctx.core.c {
        Pair<Integer, String> batch = readBatch(files, pair);
        int nextIndex = (Integer) batch.first;
        String content = (String) batch.second;
        boolean success = false;
        if (!TextUtils.isEmpty(content)) {
            success = uploadPayload(content, role);
        }

        return new Pair(success, nextIndex);
    }

    private static boolean uploadPayload(String content, boolean role) throws com.amap.sctx.core.c {
        LogReportTask task = new LogReportTask(appContext, role);
        task.setLogData(content);
        com.amap.sctx.request.tsapiLog.upload.b result = (com.amap.sctx.request.tsapiLog.upload.b) task.execute();
        return result.a == 0 || result.a == 10000;
    }

    /**
     * Recurses into every subdirectory, because the filter accepts all directories. Files whose
     * names contain journal are skipped, and each added file's size is added to totalFileBytes.
     */
    static void collectFiles(File root, ModifiedTimeFilter filter, List<File> out) {
        for (File file : root.listFiles(filter)) {
            if (file.isDirectory()) {
                collectFiles(file, filter, out);
            }

            if (file.isFile() && !file.getName().contains("journal")) {
                out.add(file);
                totalFileBytes += file.length();
            }
        }

    }

    /**
     * Reads whole files from the start index and stops once the running total exceeds
     * maxBatchBytes, so a batch can overshoot by one file. For example, with files of 200000 and
     * 200000 bytes, the total reaches 400000 > 327680 after the second file, and nextIndex becomes
     * start + 2. On error the input pair is returned unchanged, with null content.
     */
    private static Pair<Integer, String> readBatch(List<File> files, Pair<Integer, String> pair) {
        StringBuffer builder = new StringBuffer();
        int startIndex = (Integer) pair.first;
        int size = files.size();
        int consumedBytes = 0;

        try {
            int nextIndex = startIndex;
            while (nextIndex < size) {
                byte[] fileData = readFileBytes(files.get(nextIndex));
                // Bytes are decoded with the platform default charset.
                builder.append(new String(fileData));
                consumedBytes += fileData.length;
                ++nextIndex;
                if ((long) consumedBytes > maxBatchBytes) {
                    break;
                }
            }

            return new Pair(nextIndex, builder.toString());
        } catch (Throwable ex) {

            com.amap.api.col._3slscpnb.lh.c(ex, "leg", "gCo");
            return pair;
        }
    }

    /**
     * Sizes the buffer from available() and reads once. It returns an empty array if opening or
     * reading fails.
     */
    private static byte[] readFileBytes(File file) {
        byte[] result = new byte[0];
        InputStream fis = null;

        try {
            fis = new FileInputStream(file);
            result = new byte[fis.available()];
            fis.read(result);
        } catch (Throwable ex) {
            com.amap.api.col._3slscpnb.lh.c(ex, "lse", "rl");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }

        }

        return result;
    }

    public static final class ModifiedTimeFilter implements FileFilter {
        private long minModified;
        private long maxModified;

        public ModifiedTimeFilter(long min, long max) {
            minModified = min;
            maxModified = max;
        }

        /**
         * Directories always pass so that collectFiles can descend into them. Files pass only when
         * their time lies strictly between the two bounds.
         */
        public final boolean accept(File pathName) {
            long fileTime = pathName.lastModified();
            if (pathName.isDirectory()) {
                return true;
            } else {
                return pathName.isFile() && fileTime > minModified && fileTime < maxModified;
            }
        }
    }
}
