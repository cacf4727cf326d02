/*
 * Maps a string service code to one click event and sends it through MonitorManager, with one
 * static method each for the time, pick-up place and drop-off place selections. Each method first
 * passes its call to PatchProxy and returns at once when the result reports isSupported. Otherwise
 * a switch picks one event id and label per code, with 11/12 and 13/15 each sharing an event. All
 * three methods share one static Context captured when the class loads.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;

/**
 * @Description 下单页选择上车时间、上下车地点的点击埋点
 */
public class BookingTracker {

    /**
     * Passed to each PatchProxy.proxy call below; whether a method body runs depends on the
     * isSupported flag that call returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context mContext;

    static {
        // Runs once, when the class is first loaded, so every recorded event uses whatever
        // PilotApp.getInstance() returned at that moment; a later change to the application
        // instance is not seen here.
        mContext = PilotApp.getInstance();
    }

    /**
     * Records the pick-up time click for the given code. Codes without a case record nothing, and
     * a null code throws NullPointerException because a switch on a String calls its hashCode.
     */
    public static void trackCarTimeClick(String u_car_code) {
        if (PatchProxy.proxy(new Object[]{u_car_code}, null, changeQuickRedirect, true, 12956, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (u_car_code) {
            case "5":
                //接站
                MonitorManager.getInstance().recordEventValue(mContext,"XQ_jz_xzscsj_click","接站-选择上车时间， 点击埋点");
                break;
            case "6":
                //送站
                MonitorManager.getInstance().recordEventValue(mContext,"XQ_sz_xzscsj_click","送站-选择上车时间， 点击埋点");
                break;
            case "7":
                MonitorManager.getInstance().recordEventValue(mContext,"XQ_jj_xzscsj_click","接机-选择上车时间， 点击埋点");
                break;
            case "8":
                //送机
                MonitorManager.getInstance().recordEventValue(mContext,"XQ_sj_xzscsj_click","送机-选择上车时间， 点击埋点");
                break;
            // Both 11 and 12 fall through to the same 包车 event.
            case "11":
            case "12":
                MonitorManager.getInstance().recordEventValue(mContext,"XQ_bc_xzscsj_click","包车-选择上车时间， 点击埋点");
                break;
            // Codes 13 and 15 likewise share one 预约 event.
            case "13":
            case "15":
                MonitorManager.getInstance().recordEventValue(mContext,"XQ_yy_xzscsj_click","预约-选择上车时间， 点击埋点");
                break;
        }
    }

    /**
     * Records the pick-up place click and, unlike the time method, also handles code 14. Its
     * code-to-event pairing is its own table, so changing the cases of one method leaves the other
     * two unchanged.
     */
    public static void trackPickupPlaceClick(String u_car_code) {
        if (PatchProxy.proxy(new Object[]{u_car_code}, null, changeQuickRedirect, true, 12957, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (u_car_code) {
            case "5":
                //送站
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_xzscdd_click", "送站-选择上车地点, 点击埋点");
                break;
            case "6":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_xzscdd_click", "接站-选择上车地点, 点击埋点");
                break;
            case "7":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_xzscdd_click", "送机-选择上车地点, 点击埋点");
                break;
            case "8":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_xzscdd_click", "接机-选择上车地点, 点击埋点");
                break;
            case "11":
            case "12":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_xzscdd_click", "包车-选择上车地点， 点击埋点");
                break;
            case "13":
            case "15":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_xzscdd_click", "预约-选择上车地点, 点击埋点");
                break;
            case "14":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_xzscdd_click", "立即-选择上车地点, 点击埋点");
                break;
        }
    }

    /**
     * Records the drop-off place click with the same set of cases as trackPickupPlaceClick, using
     * xzxcdd event ids in place of xzscdd; unknown codes are ignored, and a null code throws as in
     * the other methods.
     */
    public static void trackDropoffPlaceClick(String u_car_code) {
        if (PatchProxy.proxy(new Object[]{u_car_code}, null, changeQuickRedirect, true, 12958, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (u_car_code) {
            case "5":
                //送站
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_xzxcdd_click", "送站-选择下车地点， 点击埋点");
                break;
            case "6":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_xzxcdd_click", "接站-选择下车地点， 点击埋点");
                break;
            case "7":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_xzxcdd_click", "送机-选择下车地点， 点击埋点");
                break;
            case "8":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_xzxcdd_click", "接机-选择下车地点， 点击埋点");
                break;
            case "11":
            case "12":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_xzxcdd_click", "包车-选择下车地点， 点击埋点");
                break;
            case "13":
            case "15":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_xzxcdd_click", "预约-选择下车地点， 点击埋点");
                break;
            case "14":
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_xzxcdd_click", "立即-选择下车地点， 点击埋点");
                break;
        }
    }
}
