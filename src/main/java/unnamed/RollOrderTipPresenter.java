/*
 * Builds the dispatch card's tip from the configured copy text, replacing each # with a number
 * computed from a status code, or the poll's notifyDriverNum, and the seconds elapsed.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

public class RollOrderTipPresenter<V extends RollOrderBaseView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RollOrderTipPresenter(Context context) {
        super(context);
    }

    /**
     * Returns an empty string when no copy text is configured; without an attached view or order
     * controller, # becomes 0.
     */
    public String getTipText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10786, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        ContentOneInfo dispatchTaxiCopywriter = RuleConfig.getInstance().getDispatchTaxiCopywriter();
        if (dispatchTaxiCopywriter == null) {
            return "";
        }
        String temp = dispatchTaxiCopywriter.contentOne;
        int price = 0;
        if (isViewAttached() && ((RollOrderBaseView) getView()).getOrderController() != null) {
            TCarRollOrderResponse rollOrderResponse = ((RollOrderBaseView) getView()).getOrderController().getRollOrderResponse();
            int statusCode = 0;
            // A status code of -1 from the view means none is set, so the poll's notifyDriverNum
            // is used instead.
            if (((RollOrderBaseView) getView()).getStatusCode() != -1) {
                statusCode = ((RollOrderBaseView) getView()).getStatusCode();
            } else {
                statusCode = rollOrderResponse.notifyDriverNum;
            }

            int countdownsec = 0;
            if (RuleConfig.getInstance().getTaxiCountDownSec() > 0) {
                countdownsec = RuleConfig.getInstance().getTaxiCountDownSec();
            } else {
                countdownsec = 120;
            }

            int checkSec = RuleConfig.getInstance().getDispatchTaxiCopywriter().changeSec;
            // Elapsed seconds are the configured countdown, or 120, minus the number shown in the
            // status text.
            int currentSec = countdownsec - NumberUtils.parseInt(((RollOrderBaseView) getView()).getStatusText());

            // Integer arithmetic. Example with statusCode 100 and checkSec 30: at currentSec 15
            // the value is 15*8*100/300 = 40. At currentSec 120 it is min(80 + 200*90/900, 100) =
            // 100.
            if (currentSec <= checkSec) {
                price = currentSec * 8 * statusCode / 300;
            } else {
                price = Math.min(8 * statusCode / 10 + 2 * statusCode * (currentSec - checkSec) / (15 * 60), statusCode);
            }
        }
        return temp.replace("#", "" + price);
    }
}
