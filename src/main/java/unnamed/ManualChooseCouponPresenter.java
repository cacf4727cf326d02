/*
 * Loads coupons page by page for a coupon-picking screen. readArguments must run first. It takes
 * the query request, the chosen coupon id and the coupon type from the bundle, shows the count for
 * that type, and fetches page 1 for any type other than MANUAL_CHOOSE. queryCoupons reuses that
 * one request object, rewrites its page fields before each send, and hands the results to the
 * CouponSelectView. calcPageCount derives a page number from the adapter's item count, using the
 * same page size of 15.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.request.QueryCouponRequest;
import com.lorvalix.utcar.ucar.book.response.QueryCouponResponse;

public class ManualChooseCouponPresenter<V extends MvpView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by readArguments and changed in place by every queryCoupons call, so queryCoupons
     * needs it non-null.
     */
    private QueryCouponRequest queryRequest;
    /**
     * Passed unchanged to every showCoupon call.
     */
    private String couponId;

    public ManualChooseCouponPresenter(Context context, V v) {
        super(context, v);
    }

    public void readArguments(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12902, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // A null bundle leaves every field unset and issues no query.
            if (bundle != null) {
                this.queryRequest = (QueryCouponRequest)bundle.getSerializable("queryCouponRequest");
                this.couponId = bundle.getString("couponId");
                // getInt gives 0 when the key is absent, so a missing type is treated as 0.
                int couponType = bundle.getInt("couponType");
                if (this.getView() != null) {
                    ((CouponSelectView)this.getView()).showCouponCount(couponType);
                }

                // For MANUAL_CHOOSE no request is sent here, and the view only receives the count.
                if (couponType != CouponType.MANUAL_CHOOSE.getType()) {
                    this.queryCoupons(1, false, couponType);
                }

            }
        }
    }

    public void queryCoupons(final int pageIndex, final boolean append, final int couponType) {
        if (!PatchProxy.proxy(new Object[]{pageIndex, append ? (byte)1 : 0, couponType}, this, changeQuickRedirect, false, 12903, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The shared request is overwritten in place, so each call replaces the page number
            // set by the previous one.
            this.queryRequest.setQueryType(1);
            this.queryRequest.setPageNo(pageIndex);
            // This page size must match the divisor 15 in calcPageCount.
            this.queryRequest.setPageSize(15);
            MapiClient.send(this, this.queryRequest, new MapiCallback<HttpMapiResponse<QueryCouponResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<QueryCouponResponse> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12905, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean)result.result;
                    } else {
                        QueryCouponResponse queryCouponResponse = response.getContent();
                        // Both branches return true; a null content or a detached view only skips
                        // the display.
                        if (queryCouponResponse != null && ManualChooseCouponPresenter.this.getView() != null) {
                            // The final argument tells the view whether the coupon type is
                            // MANUAL_CHOOSE; append decides whether the page is added to the list
                            // or replaces it.
                            if (response.getContent() != null) {
                                ((CouponSelectView)ManualChooseCouponPresenter.this.getView()).showCoupon(queryCouponResponse, append, ManualChooseCouponPresenter.this.couponId, couponType == CouponType.MANUAL_CHOOSE.getType());
                            }

                            return true;
                        } else {
                            return true;
                        }
                    }
                }

                @Override
                public boolean onFailure(boolean isUpdating, Object errorContent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{isUpdating ? (byte)1 : 0, errorContent}, this, changeQuickRedirect, false, 12906, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean)result.result;
                    } else {
                        // A failure hides the coupon list and returns false, unlike the success
                        // path, which always returns true.
                        if (ManualChooseCouponPresenter.this.getView() != null) {
                            ((CouponSelectView)ManualChooseCouponPresenter.this.getView()).hideCouponList();
                        }

                        return false;
                    }
                }

                @Override
                public boolean shouldReset() {
                    // True for the first, non-appending load and false for appended pages.
                    return !append;
                }
            });
        }
    }

    public int calcPageCount(ArrayAdapter adapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 12904, new Class[]{ArrayAdapter.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            // Example: 0 to 29 items give 2, 30 to 44 give 3, and 45 gives 4, so an empty adapter
            // and one full page both yield 2.
            int count = adapter.getCount();
            int mod = count / 15;
            return mod == 0 ? 2 : mod + 1;
        }
    }
}
