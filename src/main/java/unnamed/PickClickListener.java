/*
 * Dispatches clicks on the pickup screen to TCarPickPresenter actions chosen by the view id. Each
 * click first goes through a PatchProxy redirect check, then is wrapped in an AspectJ join point,
 * and ClickEventTracker's afterClick runs in the finally block. Rapid repeat clicks are dropped.
 * The date and the pickup or drop-off address actions run only when ensureLoggedIn returns true,
 * while locating and opening the current order skip any login check.
 */
package unnamed;

import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 现约Click监听
 */

public class PickClickListener extends BaseBookClickListener {
    /**
     * Receives every click action and is also what createPresenter returns.
     */
    private TCarPickPresenter pickPresenter;
    private ServingOrderView pickHandler;

    @Override
    public BasePresenter createPresenter() {
        return getPickPresenter();
    }

    public PickClickListener(TCarPickPresenter pickPresenter, ServingOrderView pickHandler) {
        this.pickPresenter = pickPresenter;
        this.pickHandler = pickHandler;
    }

    public TCarPickPresenter getPickPresenter() {
        return pickPresenter;
    }

    @Override
    public void onClick(View v) {
        //robust start
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10548,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //robust end
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            // Fast clicks that are ignored still pass through the finally block.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            int id = v.getId();
            // 分别针对每个 id 做操作
            if (id == R.id.change_boarding_time_layout) { // 修改日期
                // Login is checked separately in each branch, and only after the id has matched.
                if (pickPresenter.ensureLoggedIn()) // 判断是否已登录
                    pickPresenter.openDatePicker();

            } else if (id == R.id.change_boarding_location) { // 上车地址
                if (pickPresenter.ensureLoggedIn())
                    pickPresenter.openUpAddress();

            } else if (id == R.id.drop_off_location_layout) { // 下车地址
                if (pickPresenter.ensureLoggedIn())
                    pickPresenter.openDownAddress();

            } else if (id == R.id.request_local) { // 定位到当前位置
                // The static flag is set before openMapPage is called, with no login check.
                LocationUtil.gpsEnabled = true;
                pickPresenter.openMapPage();

            } else if (id == R.id.present_order_layout) {
                pickPresenter.jumpToOrder(); // 跳转现约订单
            }
        } finally {
            ClickEventTracker.aspectOf().afterClick(joinPoint);
        }

    }

    /**
     * Prepared by preClinit in the static initializer and read by every onClick call to build its
     * join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private static void preClinit() {
        //robust start
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect,
                true, 10549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //robust end
        Factory joinPointFactory =
                new Factory("TCarPickClickListener.java",
                        PickClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick",
                        "com.lorvalix.utcar.tcar.book.listener.TCarPickClickListener",
                        "android.view.View", "v", "", "void"), 29);
    }
    static {
        preClinit();
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
