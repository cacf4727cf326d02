package unnamed;

import android.content.Context;

import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CouponListOrderRequest;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CouponListOrderResponse;

public class TripPayCouponsPresenter<V extends TripPayCouponsView> extends BasePresenter<V> {
	
	private boolean lastPage;

	public TripPayCouponsPresenter(Context context) {
		super(context);
	}

	public boolean isLastPage() {
		return lastPage;
	}
	
	public void setLastPage(boolean last) {
		this.lastPage = last;
	}
	
	 
	public void loadCouponPage(final CouponListOrderRequest request) {
		// The page number is advanced on the caller's request before sending. A request at pageNo
		// 0 fetches page 1. A failure does not revert it, so the next call asks for the page
		// after.
		request.setPageNo(request.getPageNo()+1);
		MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<CouponListOrderResponse>>() {
			@Override
			public boolean onFailure(boolean isComplete, Object error) {
				if (isViewAttached()) {
					((TripPayCouponsView)getView()).onCouponListLoaded();
				}
				return false;
			}

			@Override
			public boolean onSuccess(HttpMapiResponse<CouponListOrderResponse> response) {
				if (response == null) return false;
				CouponListOrderResponse entity=response.getContent();
				// Null content returns true without notifying the view.
				if(entity!=null){
					if(null!=entity.getList()){
						// A short page ends paging, e.g. 7 items with page size 10. A null list
						// also ends it.
						lastPage = entity.getList().size() < request.getPageSize() ? true : false;
						if (isViewAttached()) {
							((TripPayCouponsView)getView()).appendCoupons(entity.getList());
						}
						
					}else{
						lastPage=true;
					}
						
					if (isViewAttached()) {
						((TripPayCouponsView)getView()).onCouponListLoaded();
					}
				}
				return true  ;
			} 
		});
		
	}

	
}
