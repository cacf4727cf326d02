/*
 * Calls remote report and bug-track services built from an app key, offered as a shared singleton.
 * report turns a ReportTask run on a new thread into a blocking call: it clears the static
 * lastResult, starts the task and polls until lastResult is non-null or the wait runs out.
 * uploadLog sends encoded text and reads a success flag from the JSON reply.
 */
package unnamed;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RpcReportClient implements DataReporter{


    private static RpcReportClient instance = null;

    private w rpcFactory = null;

    private BugTrackMessageService bugTrackService = null;

    DataReportService dataReportService = null;

    /**
     * Static and volatile, so a value written on another thread is seen by the polling loop in
     * report.
     */
    static volatile DataReportResult lastResult;

    /**
     * Synchronized lazy creation; the appKey of the first call is kept from then on.
     */
    static public synchronized RpcReportClient getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new RpcReportClient(context, appKey);
        }
        return instance;
    }

    /**
     * Both services are built through rpcFactory with the same options, which carry appKey.
     */
    private RpcReportClient(Context context, String appKey) {
        aa options = new aa();
        options.a(appKey);
        rpcFactory = new h(context);
        bugTrackService = rpcFactory.a(BugTrackMessageService.class, options);
        dataReportService = rpcFactory.a(DataReportService.class, options);
    }

    @Override
    public synchronized DataReportResult report(DataReportRequest request) throws InterruptedException {

        if (request == null) {
            return null;
        }

        if (null != dataReportService) {

            lastResult = null;

            new Thread(new ReportTask(this, request)).start();

            // 最长等待时间
            int maxWaitTime = 300 * 1000;

            // Polls every 50 ms as the budget falls from 300000 to 0, at most 6001 sleeps or about
            // 300 s; on timeout lastResult is still null, and null is returned.
            while (lastResult == null && maxWaitTime >= 0) {
                Thread.sleep(50);
                maxWaitTime -= 50;

            }
        }
        return lastResult;
    }

    @Override
    public boolean uploadLog(String log) throws JSONException {

        boolean success = false;

        // A blank log returns false without a call; a failing logCollect is swallowed and leaves
        // result null, which also gives false.
        if (StringUtil.isBlank(log)) {
            return false;
        }

        if (null != bugTrackService) {

            String result = null;
            try {
                result = bugTrackService.logCollect(StringUtil.encode(log));
            } catch (Throwable e) {
            }

            if (!StringUtil.isBlank(result)) {
                JSONObject obj = new JSONObject(result);
                // A reply that is not JSON or has no success key raises JSONException, which
                // propagates to the caller.
                success = (Boolean) obj.get("success");
            }

        }

        return success;
    }

}
