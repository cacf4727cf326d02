/*
 * Routes clicks on the invitation fee page to an InvitationFeePresenter by view id. The targets
 * are booking, estimate detail, estimate retry, cooperation tracking, passenger and payer changes,
 * and calling the driver. A list item tap selects a car type by its position. createPresenter
 * hands the same presenter to the base provider.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import com.ixratia.ucar.pilot.R;

public class InvitationFeeClickListener extends BaseBookClickListener<BasePresenter> {

    private InvitationFeePresenter invitationFeePresenter;
    private ConfirmView bookingPresenter;

    @Override
    public BasePresenter createPresenter() {
        return getInvitationFeePresenter();
    }

    public InvitationFeeClickListener(InvitationFeePresenter invitationFeePresenter, ConfirmView bookingPresenter) {
        this.invitationFeePresenter = invitationFeePresenter;
        this.bookingPresenter = bookingPresenter;
    }

    public InvitationFeePresenter getInvitationFeePresenter() {
        return invitationFeePresenter;
    }


    @Override
    public void onClick(final View v) {
        // Fast repeat clicks are dropped before any presenter call.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.order_car_button) {
            invitationFeePresenter.onBookClick();
        } else if (v.getId() == R.id.estimate_left) {
            invitationFeePresenter.openEstimateDetail();
        } else if (v.getId() == R.id.order_estimate_fail_layout) {
            // Tapping the estimate failure layout requests the estimate again.
            invitationFeePresenter.requestEstimate();
        } else if (v.getId() == R.id.order_u_plus_layout) {
            invitationFeePresenter.trackCooperationClick();
        } else if (v.getId() == R.id.order_passenger_layout) {
            invitationFeePresenter.openChangePassenger();
        } else if (v.getId() == R.id.order_account_layout) {
            invitationFeePresenter.openPayerList();
        } else if (v.getId() == R.id.tv_is_allow_call) {
            invitationFeePresenter.onCallDriverClick();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter position is passed on as it is; the row id and views are not used.
        invitationFeePresenter.onCarTypeSelected(position);
    }
}
