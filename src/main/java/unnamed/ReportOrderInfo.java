/*
 * Holds an immutable order id and its status, which ReportEnvelope reads.
 */
package unnamed;

public final class ReportOrderInfo {


    public ReportOrderInfo(String info,int oS){
        this.orderId = info;
        this.orderStatus = oS;
    }

    protected final String orderId;
    protected final int orderStatus;


}
