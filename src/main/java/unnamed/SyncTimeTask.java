/*
 * Runs on the shared executor after SctxLogger.init. It fetches the server configuration through
 * CcConfigTask and stores the response in SctxLogger.serverTimeResult. On code 0 or 10000 it
 * aligns the logger's clock to the server timestamp and, when the response's f flag is set, copies
 * its g flag into serverDebug. It then re-applies the current config through updateConfig so the
 * new debug state reaches kn. An exception skips that step and is logged as a warning.
 */
package unnamed;

import android.content.Context;

public final class SyncTimeTask implements Runnable {
    final Context context;
    final boolean isDriver;

    /**
     * isDriver is fixed to false, so the request and every log entry here use the passenger role.
     */
    SyncTimeTask(Context context) {
        this.context = context;
        this.isDriver = false;
    }

    public final void run() {
        ReportEnvelope logContext = ReportEnvelope.create(null, new ExceptionDetail(false, "SDKLog", "syncServerTime"));
        StringBuilder builder = new StringBuilder();
        builder.append("同步服务器时间");

        try {
            CcConfigTask task = new CcConfigTask(this.context, this.isDriver);
            com.amap.sctx.request.tsapiLog.cc.b resultValue = (com.amap.sctx.request.tsapiLog.cc.b) task.execute();
            // The response is stored even on a failure code, and its f flag still governs upload
            // gating in SctxLogger.uploadLogs.
            SctxLogger.serverTimeResult = resultValue;
            if (resultValue.a != 0 && resultValue.a != 10000) {
                builder.append(", 失败！！！错误码：" + resultValue.a);
                SctxLogger.logWarn(this.isDriver, builder.toString(), logContext);
            } else {
                builder.append(", 成功。");
                builder.append("serTs:");
                builder.append(resultValue.e);
                SctxLogger.syncTime(resultValue.e);
                if (resultValue.f) {
                    builder.append(", 下发debug信息:");
                    builder.append(resultValue.g);
                    SctxLogger.serverDebug = resultValue.g;
                } else {
                    builder.append(", 不包含debug信息。");
                }

                SctxLogger.logDebug(this.isDriver, builder.toString(), logContext);
            }

            // Re-applying even an unchanged config is how a changed serverDebug gets forced into
            // kn's switches and the file logging flag.
            if (SctxLogger.config == null) {
                SctxLogger.config = new com.amap.sctx.log.c();
            }

            SctxLogger.updateConfig(this.context, SctxLogger.config, this.isDriver);
        } catch (Throwable ex) {
            builder.append(",出现异常！！！");
            SctxLogger.logWarn(this.isDriver, builder.toString(), logContext);
        }

    }
}
