/*
 * Coupon choice contract: shows a query response with usage flags and a count string, hides the
 * list, or shows a numeric count.
 */
package unnamed;

import com.lorvalix.utcar.ucar.book.response.QueryCouponResponse;

public interface CouponSelectView<P> extends MvpView {

    void showCoupon(QueryCouponResponse response, boolean isUseCoupon, String couponsCount, boolean isChecked);

    void hideCouponList();

    void showCouponCount(int couponsCount);
}
