/*
 * Loads a trip's doubt types and fee detail through view models and pushes each result to the
 * attached view.
 */
package unnamed;

import android.content.Context;

import com.lorvalix.utcar.ucar.trip.activity.TripFeeDetailActivity;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.OrderDoubtTypeViewModel;
import com.lorvalix.utcar.ucar.trip.mapi.tripfeedetail.TripFeeDetailViewModel;

public class TripDetailPresenter<V extends TripFeeView> extends BasePresenter<V> {

	public TripDetailPresenter(Context mContent) {
		super(mContent);
	}

	public void loadDoubtTypes(final String orderNum) {
		// Evaluates as (attached and already loaded) or no context, so the request is skipped when
		// types are already shown or the context is null.
		if (isViewAttached() && ((TripFeeView)getView()).isDoubtTypesLoaded() || mContext == null) return;
		final OrderDoubtTypeViewModel model = new OrderDoubtTypeViewModel(this);
		model.loadDoubtTypes(orderNum,  new OrderDoubtTypeViewModel.OrderDoubtTypeCallback() {
			@Override
			public void onSuccess() {
				if (model != null && isViewAttached()) {
					((TripFeeView)getView()).showDoubtTypes(model.getAbnorTypes());
				}
			}

			@Override
			public void onFailure() {
				// A failed load turns the doubt entry off rather than leaving it usable without
				// types.
				if (isViewAttached()) {
					((TripFeeView)getView()).setDoubtEnabled(false);
				}
			}
		});
	}

	/**
	 * @param orderNo 订单号
	 * */
	public void loadTripFeeDetail(String orderNo) {
		final TripFeeDetailViewModel model = new TripFeeDetailViewModel(this);
		model.setParams(orderNo);
		model.loadDetail(new TripFeeDetailViewModel.TripFeeDetailCallback() {
			@Override
			public void onSuccess() {
				// Results reach the view only when it is a TripFeeDetailActivity, and the detail
				// is shown before the fee items.
				if (isViewAttached() && getView() instanceof TripFeeDetailActivity) {
					((TripFeeView)getView()).showTripFeeDetail(model.getFeeDetail());
					((TripFeeView)getView()).showFeeItems();
				}
			}
		});
	}

}
