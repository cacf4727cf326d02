/*
 * Wraps a report detail with timestamps, level, role and optional order data into the top-level
 * JSON report. The order id and status are taken from a ReportOrderInfo when one is given.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ReportEnvelope {

    protected boolean role;
    protected int orderStatus;
    protected int level;
    protected ReportDetail data;
    protected long deviceTime;
    protected long serverTime;
    protected String orderId;

	public static ReportEnvelope create(ReportOrderInfo info, ReportDetail detail){
		return new ReportEnvelope(info, detail);
	}
	
    private ReportEnvelope(ReportOrderInfo info, ReportDetail detail){
		if(info!=null){
		    orderId = info.orderId;
			orderStatus = info.orderStatus;
		}
        data = detail;
    }


    public final JSONObject toJson() {
        if(data==null)
            return null;
        JSONObject jo = new JSONObject();
        try {
            jo.put("devicets", deviceTime);
            jo.put("serverts", serverTime);
            jo.put("type",data.type);
            // Levels at or below zero, or at or past the length of SctxLogger.levelNames, fall
            // back to index 0.
            if (level <= 0 || level >= SctxLogger.levelNames.length) {
                level = 0;
            }
            jo.put("level", SctxLogger.levelNames[level]);
            jo.put("role",this.role?1:0);
            // Order status is written only alongside a non-empty order id.
            if(!TextUtils.isEmpty(orderId)){
                jo.put("orderid",orderId);
                jo.put("orderstatus",orderStatus);
            }
            JSONObject joData = data.toJson();
            // Records the id of the thread calling toJson, not the thread that created the report.
            joData.put("tid", Thread.currentThread().getId());
            jo.put("data",joData);
            
        } catch (Throwable t) {
            return null;
        }
        return jo;
    }
}
