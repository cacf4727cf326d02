/*
 * Holds DefaultRollOrderHandler, which acts on a RollOrderModel only when its boolean flag is
 * true. Allocation results 3 and 4 open SelectRouteActivity for the presenter's order, and any
 * other result shows a snackbar message through RouteSelectHelper.showCancelToast.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.rollorder.activity.SelectRouteActivity;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

public interface RollOrderHandler {

    public static class DefaultRollOrderHandler implements RollOrderHandler {
        public void handleRollOrder(RollOrderModel rollOrderModel, boolean z, final OrderCancelPresenter orderCancelPresenter) {
            // Returns early when the patch hook handles the call or when z is false, so a false
            // flag means no action at all.
            if (PatchProxy.proxy(new Object[]{rollOrderModel, Byte.valueOf(z ? (byte) 1 : (byte) 0), orderCancelPresenter}, this, changeQuickRedirect, false, 14276, new Class[]{RollOrderModel.class, Boolean.TYPE, OrderCancelPresenter.class}, Void.TYPE).isSupported || !z) {
                return;
            }

            // Example: allotResult 10 shows the order-cancelled text, 5 shows the driver-started
            // text, and 3 or 4 open SelectRouteActivity with request code 10113.
            if (rollOrderModel.allotResult != 3 && rollOrderModel.allotResult != 4) {
                RouteSelectHelper.showCancelToast(rollOrderModel.allotResult != 10 ? false : true);
            } else {
                // getView() must return an OrderPresenterCallback, otherwise the cast throws. That
                // view supplies both the activity and the route track.
                OrderPresenterCallback view = (OrderPresenterCallback) orderCancelPresenter.getView();
                SelectRouteActivity.launchForResult(view.getActivity(), 10113, orderCancelPresenter.getOrderId(), view.getOrderController().getRouteTrack());
            }
        }

        /**
         * The default handler ignores updates.
         */
        public void onRollOrderUpdate(RollOrderModel rollOrderModel) {
        }

        public static ChangeQuickRedirect changeQuickRedirect;

    }
}
