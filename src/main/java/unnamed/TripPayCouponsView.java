package unnamed;

import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.util.ArrayList;

public interface TripPayCouponsView<P> extends MvpView {	
		/**
		 * Called after each failure and each success with content, whether or not coupons were
		 * appended.
		 */
		void onCouponListLoaded();
		void appendCoupons(ArrayList<CouponsEntry> list);
}
