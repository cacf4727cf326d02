/*
 * Handles a failed dispatch. Entering records which failure variant is shown and clears map
 * chrome, timers and routes. Each update records the elapsed countdown, refreshes the order and
 * calls showDispatchGuide. That method either just binds the dispatch card or, for a live order
 * with an id, requests a guide and shows its choices in a reused TimerListDialog. Picking a choice
 * edits the presenter's order info and resubmits it. The dialog instance is the state shared
 * across updates and callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.view.timerdialog.TimerListDialogDto;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.mapi.dispatchfee.DispatchGuideResponse;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FailureDispatchState extends DispatchState {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily from the first guide that has items and kept for later updates; while it is
     * showing, both a new guide request and a second show are skipped.
     */
    private TimerListDialog dispatchDialog;
    private boolean dispatchShown = true;

    @Override
    public void onEnter(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14702, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        RollOrderModel model = presenter.getPresenter().getRollOrderModel();
        // Missing order info and a canceled or non-reorderable order record the same event; only
        // an active order that can be re-ordered records the other one.
        if (presenter.getPresenter().getOrderInfo() == null) {
            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pcsb_wsjshow");
        } else if (model.canBeReOrder && !presenter.getPresenter().isOrderCanceled()) {
            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pcsb_wjdshow");
        } else {
            MonitorManager.getInstance().recordSimpleEvent(PilotApp.getContext(), "XQ_pcsb_wsjshow");
        }
        presenter.setBackTitleVisible(false);
        presenter.setTitle(model.orderTypeDesc);
        presenter.showLoading(false);
        presenter.setTrafficVisible(false);
        presenter.setLocationIconVisible(false);
        presenter.setTipVisible(false);
        presenter.setFooterVisible(false);
        presenter.dismissPopup();
        presenter.getDriverPresenter().cancelCountDown();
        presenter.getPresenter().startRollOrderTimers();
        presenter.getPresenter().stopDriverLocation();
        presenter.getPresenter().clearRoute();
        presenter.getPresenter().stopEstimate();
        presenter.initMapOverlay();
    }

    @Override
    public void onUpdate(OrderPresenterCallback presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 14703, new Class[]{OrderPresenterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        RollOrderModel model = presenter.getPresenter().getRollOrderModel();
        // Cancels the countdown and restarts the roll-order timers on every update, not only on
        // entry.
        presenter.getDriverPresenter().cancelCountDown();
        presenter.getPresenter().startRollOrderTimers();
        // countDown is the model's total seconds minus the count the driver presenter still holds,
        // so 60 and "45" give "15". Any exception while parsing or recording is printed and the
        // update carries on.
        try {
            Map param = new HashMap();
            param.put("countDown", String.valueOf(model.countDownSec - NumberUtils.parseInt(presenter.getDriverPresenter().getCountDownSec())));
            MonitorManager.getInstance().recordEventValue(PilotApp.getContext(), "CreateOrder_Failure", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.updateOrder(model);
        presenter.onConciergeStateChanged(model.isClickPickUpVip);
        if (model.notificationDisplayFlag == 3) {
            presenter.showHotSpotReminder(model);
        } else {
            presenter.hideReminder();
        }
        // Runs last, after the order view and reminder have been refreshed.
        showDispatchGuide(presenter, model);
    }

    private void showDispatchGuide(final OrderPresenterCallback presenter, final RollOrderModel model) {
        if (PatchProxy.proxy(new Object[]{presenter, model}, this, changeQuickRedirect, false, 14704, new Class[]{OrderPresenterCallback.class, RollOrderModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A canceled order, missing order info or an empty order id leaves nothing to guide, so
        // the card is bound directly and no request is made.
        if (presenter.getPresenter().isOrderCanceled() || presenter.getPresenter().getOrderInfo() == null || TextUtils.isEmpty(presenter.getPresenter().getOrderId())) {
            presenter.getDispatchCard().bindOrder(model, presenter.getPresenter().getOrderInfo());
        } else {
            // An open dialog suppresses a new request, so repeated updates do not stack guide
            // requests while a choice is pending.
            if (dispatchDialog != null && dispatchDialog.isShowing()) {
                return;
            }
            presenter.getPresenter().requestDispatchGuide(presenter.getPresenter().getOrderId(), new OrderCancelPresenter.RouteGuideCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGuideResult(final DispatchGuideResponse guide, ArrayList<TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice>> items) {
                    if (PatchProxy.proxy(new Object[]{guide, items}, this, changeQuickRedirect, false, 14706, new Class[]{DispatchGuideResponse.class, ArrayList.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null or empty choice list falls back to binding the card, the same as
                    // having no guide.
                    if (items == null || items.size() <= 0) {
                        presenter.getDispatchCard().bindOrder(model, presenter.getPresenter().getOrderInfo());
                        return;
                    }
                    TimerListDialogDto dto = TimerListDialogDto.create(guide.title, guide.desc, guide.waitTime, "关闭", true, items);
                    // Rechecked inside the callback because two requests sent before either
                    // answered would otherwise both try to show the dialog.
                    if (FailureDispatchState.this.dispatchDialog == null) {
                        FailureDispatchState.this.dispatchDialog = new TimerListDialog();
                    }
                    if (FailureDispatchState.this.dispatchDialog.isShowing()) {
                        return;
                    }
                    // Casts the callback to DispatchFragment to get its activity, so this path
                    // requires a DispatchFragment; any other implementation throws
                    // ClassCastException here.
                    FailureDispatchState.this.dispatchDialog.show(((DispatchFragment) presenter).getActivity(), dto, new TimerListListener<DispatchGuideResponse.Choice>() {
                        private static JoinPoint.StaticPart staticPart = null;
                        public static ChangeQuickRedirect changeQuickRedirect;

                        static {
                            preClinit();
                        }

                        // Builds once per class load the static join point describing onItemClick;
                        // onItemClick combines it with the clicked item and hands it to
                        // ClickEventTracker.
                        private static void preClinit() {
                            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14711, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // the declaring type is this anonymous listener class itself
                            Factory factory = new Factory("FailureDispatchService.java", MethodHandles.lookup().lookupClass());
                            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.rollorder.service.FailureDispatchService$1$1", "com.lorvalix.base.view.timerdialog.TimerListDialogDto$TimeItem", "item", "", "void"), 138);
                        }

                        @Override
                        public void onItemClick(TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice> item) {
                            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 14707, new Class[]{TimerListDialogDto.TimeItem.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, item);
                            try {
                                // Type 1 switches car group, coupon, scheme and float factor and
                                // clears both linked order ids. Type 2 accepts cooperation, and
                                // type 3 accepts a dispatch fee with its user and driver caps;
                                // both link the current order id and the guide's related id. Other
                                // types change no field but still reach the resubmission below.
                                switch (item.type) {
                                    case 1:
                                        presenter.getPresenter().getOrderInfo().carTypeIds = item.data.carGroupId;
                                        presenter.getPresenter().getOrderInfo().cashCouponId = item.data.couponId;
                                        presenter.getPresenter().getOrderInfo().preOrderId = "";
                                        presenter.getPresenter().getOrderInfo().relatedOrderId = "";
                                        presenter.getPresenter().getOrderInfo().schemeId = item.data.schemeId;
                                        presenter.getPresenter().getOrderInfo().floatFactor = item.data.floatFactor;
                                        break;
                                    case 2:
                                        presenter.getPresenter().getOrderInfo().acceptCooperation = true;
                                        presenter.getPresenter().getOrderInfo().preOrderId = presenter.getPresenter().getOrderId();
                                        presenter.getPresenter().getOrderInfo().relatedOrderId = guide.relatedOrderId;
                                        break;
                                    case 3:
                                        presenter.getPresenter().getOrderInfo().acceptDispatchFee = true;
                                        presenter.getPresenter().getOrderInfo().maxUserEstimateDispatchFee = item.data.maxUserEstimateDispatchFee;
                                        presenter.getPresenter().getOrderInfo().maxDriverEstimateDisPatchFee = item.data.maxDriverEstimateDisPatchFee;
                                        presenter.getPresenter().getOrderInfo().preOrderId = presenter.getPresenter().getOrderId();
                                        presenter.getPresenter().getOrderInfo().relatedOrderId = guide.relatedOrderId;
                                        break;
                                }
                                // Every choice clears the over-time check before submitCancelOrder
                                // and then rebinds the card with the edited order info.
                                presenter.getPresenter().getOrderInfo().checkOverTimeSincePreOrder = false;
                                presenter.getPresenter().submitCancelOrder();
                                presenter.getDispatchCard().bindOrder(model, presenter.getPresenter().getOrderInfo());
                            } finally {
                                // Placed in finally so the click is tracked even if editing or
                                // submission throws.
                                ClickEventTracker.getInstance().trackItemClick(makeJP);
                            }
                        }

                        @Override
                        public void onItemChangeClick(TimerListDialogDto.TimeItem<DispatchGuideResponse.Choice> item) {
                            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 14708, new Class[]{TimerListDialogDto.TimeItem.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Unlike type 1 in onItemClick, this copies only car group and coupon,
                            // leaves scheme, float factor and linked ids untouched, and hands off
                            // through closeWithOrderInfo instead of submitting here.
                            presenter.getPresenter().getOrderInfo().carTypeIds = item.data.carGroupId;
                            presenter.getPresenter().getOrderInfo().cashCouponId = item.data.couponId;
                            presenter.closeWithOrderInfo();
                        }

                        @Override
                        public void onCloseClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14709, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Closing and cancelling the dialog both just rebind the card and
                            // leave order info as it was.
                            presenter.getDispatchCard().bindOrder(model, presenter.getPresenter().getOrderInfo());
                        }

                        @Override
                        public void onCancel() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14710, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            presenter.getDispatchCard().bindOrder(model, presenter.getPresenter().getOrderInfo());
                        }
                    });
                }
            });
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // dispatchShown returns to its initial true after the base reset, and dispatchDialog is
        // kept.
        super.reset();
        this.dispatchShown = true;
    }
}
