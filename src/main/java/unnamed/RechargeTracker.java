/*
 * Records recharge analytics events tagged by where the recharge flow was entered. A caller stores
 * an entry code with setEntryPoint. Later, trackClick and trackShow map codes 1001, 1002 and 1003
 * to distinct event names for the click and for the success display, and resetEntryPoint clears
 * the code. One shared instance holds the code for the whole process.
 */
package unnamed;

import com.lorvalix.base.application.PilotApp;

/**
 * 类功能描述：充值进度的埋点
 */
public class RechargeTracker {

    /**
     * Starts at 0, which, like any code other than 1001 to 1003, makes both track methods record
     * nothing.
     */
    private int entryPoint;

    private RechargeTracker() {
    }

    public static RechargeTracker getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {

        /**
         * Created during class initialisation of SingletonHolder, which the JVM runs only once.
         */
        private static final RechargeTracker INSTANCE = new RechargeTracker();
    }

    /**
     * 设置当前充值流程的入口
     */
    public void setEntryPoint(int entryPoint) {
        this.entryPoint = entryPoint;
    }

    /**
     * 重置埋点入口
     */
    public void resetEntryPoint(){
        // Without a reset, a later flow that skips setEntryPoint would be reported under the
        // previous entry.
        entryPoint = 0;
    }

    public void trackClick(){
        switch (entryPoint){
            case 1001:
                MonitorManager.getInstance().recordSimpleEvent(PilotApp.getInstance(), "XQ_ggw_ljczclick");
                break;
            case 1002:
                MonitorManager.getInstance().recordSimpleEvent(PilotApp.getInstance(), "XQ_lbt_ljczclicik");
                break;
            case 1003:
                MonitorManager.getInstance().recordSimpleEvent(PilotApp.getInstance(), "XQ_cbl_czclick");
                break;
        }
    }

    public void trackShow(){
        switch (entryPoint){
            case 1001:
                MonitorManager.getInstance().recordSimpleEvent(PilotApp.getInstance(), "XQ_ggw_czcgshowAPP");
                break;
            case 1002:
                MonitorManager.getInstance().recordSimpleEvent(PilotApp.getInstance(), "XQ_lbt_czcgshowAPP");
                break;
            case 1003:
                MonitorManager.getInstance().recordSimpleEvent(PilotApp.getInstance(),"XQ_cbl_czcgshow");
                break;
        }
    }
}
