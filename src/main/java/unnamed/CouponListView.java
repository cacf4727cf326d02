/*
 * View contract that shows a list of coupon entries or hides it.
 */
package unnamed;

import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.util.ArrayList;

public interface CouponListView<P> extends MvpView {

    void showCoupons(ArrayList<CouponsEntry> entries);

    void hideCoupons();
}
