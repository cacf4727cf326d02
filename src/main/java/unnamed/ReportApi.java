/*
 * Reports ReportData as an ApiResult and uploads log text.
 */
package unnamed;

import org.json.JSONException;

public interface ReportApi {

    public ApiResult report(ReportData data) throws InterruptedException;

    public boolean uploadLog(String log) throws JSONException;

}
