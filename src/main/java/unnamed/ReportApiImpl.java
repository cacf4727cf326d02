/*
 * Adapts ReportData to the DataReporter interface: report converts the data to a request, sends it
 * through the shared reporter and converts the reply to an ApiResult.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public class ReportApiImpl implements ReportApi {

    private static DataReporter reporter = null;

    private static ReportApi instance = null;

    /**
     * A null context returns null; the reporter and the instance are created only on the first
     * non-null call, so later appKey values are ignored.
     */
    public static ReportApi getInstance(Context context, String appKey) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            reporter = ServiceFactory.createReporter(context, appKey);
            instance = new ReportApiImpl();
        }
        return instance;
    }

    @Override
    public boolean uploadLog(String log) throws JSONException {
        return reporter.uploadLog(log);
    }

    @Override
    public ApiResult report(ReportData data) throws InterruptedException {

        // Both conversions come from ReportConverter, and the call blocks for as long as
        // reporter.report waits.
        DataReportRequest request = ReportConverter.toRequest(data);
        DataReportResult result = reporter.report(request);
        return ReportConverter.toResult(result);
    }
}
