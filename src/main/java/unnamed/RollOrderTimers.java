/*
 * Holds the two CountDownTimer subclasses behind the dispatch screen. RollOrderTimer calls the
 * order controller's rollOrder on every tick, and on finish polls once more and then cancels
 * itself through that controller. DispatchCountDownTimer shows the remaining seconds on the
 * dispatch card by decrementing the card's own text each tick. On finish it stores and dispatches
 * a failure response with allotResult 0. Both skip their work once the fragment is no longer
 * added.
 */
package unnamed;

import android.os.CountDownTimer;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;
import com.orhanobut.logger.Logger;

/**
 * 订单派单的定时器
 */

public class RollOrderTimers {

    /**
     *
     * 订单状态轮询的定时器，结束时再查询一次并停止轮询
     */
    public static class RollOrderTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TCarDispatchFragement dispatchFragment;

        /**
         * countDownInterval is the total length and onTickInterval the tick period, passed to
         * CountDownTimer in that order.
         */
        public RollOrderTimer(TCarDispatchFragement fragment, long countDownInterval, long onTickInterval) {
            super(countDownInterval, onTickInterval);
            dispatchFragment = fragment;
            Logger.d("RollOrderTimer countDownInterval" + onTickInterval + " " + countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{
                    millisUntilFinished
            }, this, changeQuickRedirect, false, 10775, new Class[]{
                    Long.TYPE
            }, Void.TYPE).isSupported) {
                return;
            }
            Logger.d("RollOrderTimer onTick" + millisUntilFinished / 1000);
            // A tick after the fragment detaches is ignored, so no poll is sent for a closed
            // screen.
            if (dispatchFragment == null || !dispatchFragment.isAdded()) {
                return;
            }

            if (dispatchFragment.getOrderController() != null) {
                dispatchFragment.getOrderController().rollOrder();
            }

        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10776, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (dispatchFragment == null || !dispatchFragment.isAdded()) {
                return;
            }

            Logger.d("RollOrderTimer onFinish");
            if (dispatchFragment.getOrderController() != null) {
                // The last poll runs before cancelRollOrderTimer nulls the controller's field,
                // which lets startRollOrderTimer build a new timer later.
                dispatchFragment.getOrderController().rollOrder();
                dispatchFragment.getOrderController().cancelRollOrderTimer();
            }

        }
    }

    /**
     *
     * 派单倒计时定时器，倒计时结束后显示派单失败
     */
    public static class DispatchCountDownTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TCarDispatchFragement dispatchFragment;

        public DispatchCountDownTimer(TCarDispatchFragement fragment, long countDownInterval, long onTickInterval) {
            super(countDownInterval, onTickInterval);
            dispatchFragment = fragment;
            // Seeds the card with the total in seconds, e.g. 120000 ms shows 120, because each
            // tick counts down from the card's current text.
            if (fragment.getDispatchCard() != null)
            fragment.getDispatchCard().setCountDown(String.valueOf(countDownInterval / 1000));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{
                    millisUntilFinished
            }, this, changeQuickRedirect, false, 10777, new Class[]{
                    Long.TYPE
            }, Void.TYPE).isSupported) {
                return;
            }

            if (dispatchFragment == null || !dispatchFragment.isAdded() || dispatchFragment.getDispatchCard() == null) {
                return;
            }

            // The count comes from the card's text, not from millisUntilFinished: a text of 120
            // becomes 119.
            int value = Integer.parseInt(dispatchFragment.getDispatchCard().getCountDown());
            String dispatchTime = String.valueOf(value - 1);

            // 更新倒计时UI
            if (dispatchFragment.getDispatchCard() != null) {
                dispatchFragment.getDispatchCard().setCountDown(dispatchTime);
                // Each second the tip is refreshed from the location presenter and the latest poll
                // response is rebound to the card.
                dispatchFragment.getDispatchCard().setDesc(dispatchFragment.getLocationPresenter().getTipText());
                dispatchFragment.getDispatchCard().bindResponse(dispatchFragment.getOrderController().getRollOrderResponse(), null);
            }
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10778, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Logger.d("DownTimer onFinish");

            if (dispatchFragment == null || !dispatchFragment.isAdded()) {
                return;
            }

            // A locally built failure response replaces the stored one, and cancel on the card is
            // disabled before it is dispatched.
            TCarRollOrderResponse response = new TCarRollOrderResponse();

            if (dispatchFragment.getDispatchCard() != null)
            dispatchFragment.getDispatchCard().setAllowCancel(false);

            response.allotResult = 0;
            response.orderTypeDesc = dispatchFragment.getString(R.string.tcar_dispatch_failure_title);
            response.orderStatusDesc = dispatchFragment.getString(R.string.tcar_dispatch_countdown_time);

            dispatchFragment.getOrderController().setRollOrderResponse(response);
            dispatchFragment.getOrderController().refreshOrderStatus(response);
        }
    }


}
