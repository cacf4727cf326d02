/*
 * Returns the shared reporter and report API singletons, or null for a null context.
 */
package unnamed;

import android.content.Context;

public class ServiceFactory {
    /**
     * appKey only takes effect on the first creation, because both getters return an existing
     * singleton.
     */
    public static DataReporter createReporter(Context context, String appKey) {
        if (context == null) {
            return null;
        }
        return RpcReportClient.getInstance(context, appKey);
    }

    public static ReportApi createReportApi(Context context, String appKey) {
        if (context == null) {
            return null;
        }
        return ReportApiImpl.getInstance(context, appKey);
    }

    /**
     * Always returns null.
     */
    public static String getSdkVersion() {
        return null;
    }

}
