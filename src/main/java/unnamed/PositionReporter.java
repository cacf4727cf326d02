package unnamed;

import android.content.Context;

/**
 * Writes each answer of the route SDK's server (HTTP requests and position uploads over the web
 * socket) to the SDK's log, at debug level, with the API it came from.
 */
public final class PositionReporter {

    private PositionReporter() {
    }

    public static void onResponse(Context context, String response, String apiName, boolean driverMode) {
        SctxLogger.logDebug(driverMode, apiName + " 返回: " + response,
                ReportEnvelope.create(null, new ExceptionDetail(false, "PositionReporter", "onResponse")));
    }

    public static void processResponse(Context context, String response, String uploadType, boolean logEnabled) {
        SctxLogger.logDebug(logEnabled, uploadType + " 返回: " + response,
                ReportEnvelope.create(null, new ExceptionDetail(false, "PositionReporter", "processResponse")));
    }
}
