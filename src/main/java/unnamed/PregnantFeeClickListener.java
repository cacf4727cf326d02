/*
 * Routes clicks on the pregnant-passenger car fee page to a PregnantFeeCarPresenter by view id.
 * The targets are booking, estimate detail, estimate retry, cooperation tracking, passenger and
 * payer changes, calling the driver, and the coupon list. A list item tap selects a car type by
 * position, and createPresenter returns the same presenter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import com.ixratia.ucar.pilot.R;

/**
 * description：孕妇车费用页
 */
public class PregnantFeeClickListener extends BaseBookClickListener<BasePresenter> {

    private PregnantFeeCarPresenter pregnantFeePresenter;

    @Override
    public BasePresenter createPresenter() {
        return getPregnantFeePresenter();
    }

    public PregnantFeeClickListener(PregnantFeeCarPresenter pregnantFeePresenter) {
        this.pregnantFeePresenter = pregnantFeePresenter;
    }

    public PregnantFeeCarPresenter getPregnantFeePresenter() {
        return pregnantFeePresenter;
    }


    public void onClick(final View v) {
        // Fast repeat clicks are dropped before any presenter call.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.order_car_button) {
            pregnantFeePresenter.onBookClick();
        } else if (v.getId() == R.id.estimate_left) {
            pregnantFeePresenter.openEstimateDetail();
        } else if (v.getId() == R.id.order_estimate_fail_layout) {
            pregnantFeePresenter.requestEstimate();
        } else if (v.getId() == R.id.order_u_plus_layout) {
            pregnantFeePresenter.trackCooperationClick();
        } else if (v.getId() == R.id.order_passenger_layout) {
            pregnantFeePresenter.openChangePassenger();
        } else if (v.getId() == R.id.order_account_layout) {
            pregnantFeePresenter.openPayerList();
        } else if (v.getId() == R.id.tv_is_allow_call) {
            pregnantFeePresenter.onCallDriverClick();
        } else if (v.getId() == R.id.coupon_discount) {
            pregnantFeePresenter.openCouponList();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter position is passed on as it is; the row id and views are not used.
        pregnantFeePresenter.onCarTypeSelected(position);
    }
}
