/*
 * Dispatches clicks on the booking confirmation screen to BookTCarPresenter actions chosen by the
 * clicked view's id. Each click first goes through the PatchProxy redirect check. It is then
 * wrapped in an AspectJ join point built from the static part set up in the class initializer, and
 * ClickEventTracker gets that join point in a finally block whichever branch runs. Rapid repeat
 * clicks are dropped, and every action runs only when the presenter's login check passes.
 */
package unnamed;

import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 确认页Click监听
 */
public class ConfirmClickListener extends BaseBookClickListener {
    /**
     * Target of every click action; createPresenter also returns it as this listener's presenter.
     */
    private BookTCarPresenter orderPresenter;
    private PassengerCouponView confirmHandler;

    @Override
    public BasePresenter createPresenter() {
        return getOrderPresenter();
    }

    public ConfirmClickListener(BookTCarPresenter orderPresenter, PassengerCouponView confirmHandler) {
        this.orderPresenter = orderPresenter;
        this.confirmHandler = confirmHandler;
    }

    public BookTCarPresenter getOrderPresenter() {
        return orderPresenter;
    }

    @Override
    public void onClick(View v) {
        //robust start
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10546,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //robust end
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            // A click that comes too soon after the previous one is ignored; returning here still
            // runs the finally block, so the tracker still gets this click.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            // Evaluated once per accepted click, before the id is tested, so it also runs for ids
            // that no branch handles.
            boolean isLoggedIn = orderPresenter.checkLoginState();
            int id = v.getId();
            // 分别针对每个 id 做操作
            if (id == R.id.change_boarding_time_layout) { // 修改日期
                // When not logged in, the branch does nothing more. Each branch returns, and an id
                // that matches no branch simply falls out of the chain.
                if (isLoggedIn)
                    orderPresenter.showDatePicker();
                return;

            } else if (id == R.id.order_passenger_layout) { // 乘车人选择
                if (isLoggedIn)
                    orderPresenter.openPassengerSelect();
                return;

            } else if (id == R.id.add_tip_icon_layout) {
                if (isLoggedIn)
                    orderPresenter.requestTipNum();
                return;

            } else if (id == R.id.metered_pick_up_layout) { // 计价器接载
                if (isLoggedIn)
                    orderPresenter.togglePickUpByMeter();
                return;

            } else if (id == R.id.add_message_layout) { // 备注
                if (isLoggedIn)
                    orderPresenter.openMessageEdit();
                return;

            } else if (id == R.id.order_car_button) { // 点击【预约订单】
                if (isLoggedIn) {
                    orderPresenter.submitOrder(true);
                }
                return;

            } else if (id == R.id.request_local) { // 定位到当前位置
                if (isLoggedIn)
                    orderPresenter.clearMap();
                return;
            }
        } finally {
            ClickEventTracker.aspectOf().afterClick(joinPoint);
        }
    }

    /**
     * Set once by preClinit from the static initializer; onClick reads it to build each join
     * point, so it must be in place before the first click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private static void preClinit() {
        //robust start
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 10547, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //robust end
        Factory joinPointFactory =
                new Factory("TCarConfirmClickListener.java",
                        ConfirmClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick",
                        "com.lorvalix.utcar.tcar.book.listener.TCarConfirmClickListener",
                        "android.view.View", "v", "", "void"), 29);
    }

    static {
        preClinit();
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
