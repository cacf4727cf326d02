/*
 * Loads the next page of a coupon list for a given order request and passes the results to an
 * attached CouponListView. loadNextPage advances the request's page number, sends it through
 * MapiClient, and in the callback updates the hasMore flag before showing the coupons and then
 * hiding them. The flag can also be read or overwritten from outside through its getter and
 * setter.
 */
package unnamed;

import android.content.Context;

import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CouponListOrderRequest;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CouponListOrderResponse;

public class CouponListPresenter<V extends CouponListView> extends BasePresenter<V> {

    /**
     * Set only by the response callback and setHasMore. It keeps its previous value when the
     * response or its content is null.
     */
    private boolean hasMore;

    public CouponListPresenter(Context context) {
        super(context);
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void loadNextPage(final CouponListOrderRequest request) {
        // The caller's request object is changed in place, so a later call sends the page after
        // this one. For example, pageNo 2 becomes 3 before sending.
        request.setPageNo(request.getPageNo() + 1);
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<CouponListOrderResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<CouponListOrderResponse> response) {
                if (response == null) {
                    return false;
                }
                CouponListOrderResponse content = response.getContent();
                if (content != null) {
                    if (content.getList() != null) {
                        // True when the page came back shorter than the page size. For example, 5
                        // items with pageSize 10 gives true, and 10 items gives false.
                        hasMore = content.getList().size() < request.getPageSize();
                        if (isViewAttached()) {
                            ((CouponListView) getView()).showCoupons(content.getList());
                        }
                    } else {
                        // A null list counts as true here, and no coupons are shown for it.
                        hasMore = true;
                    }
                    // Runs for every non-null content, whether or not a list arrived, and after
                    // any showCoupons call above.
                    if (isViewAttached()) {
                        ((CouponListView) getView()).hideCoupons();
                    }
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean b, Object error) {
                return false;
            }
        });
    }
}
