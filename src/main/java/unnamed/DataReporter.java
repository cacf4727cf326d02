/*
 * Sends a report request and uploads a log string; report may block and throw
 * InterruptedException.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReporter {

    public DataReportResult report(DataReportRequest request) throws InterruptedException;

    public boolean uploadLog(String log) throws JSONException;
}
