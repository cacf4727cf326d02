/*
 * Uploads one outcome log per call, using codes 101 for success, 102 for a network limit, 103 for
 * no location and 104 for failure. Every log carries the same command id, and upload errors are
 * swallowed.
 */
package unnamed;

public final class ResultReporter{

    private BasicNetManager mReportController;
    private String cmdId;
    
public ResultReporter(BasicNetManager bn, com.amap.sctx.log.e c){
        mReportController = bn;
        // Without the command object, every report is tagged DEFAULT_CMDID.
        cmdId = c!=null?c.a():"DEFAULT_CMDID";
    }
    
    public final void reportNetLimit(){
        try{
            mReportController.uploadLog(102, "NET_LIMIT", cmdId);
        }catch(Throwable t){
           
        }
    }
    public final void reportNoLocation(){
        try{
            mReportController.uploadLog(103, "NONE_LG", cmdId);
        }catch(Throwable t){
            
        }
    }
    public final void reportFailed(){
        try{
            mReportController.uploadLog(104, "FAILED", cmdId);
        }catch(Throwable t){
            
        }
    }
    public final void reportSuccess(){
        try{
            mReportController.uploadLog(101, "SUC", cmdId);
        }catch(Throwable t){
            
        }
    }

}
