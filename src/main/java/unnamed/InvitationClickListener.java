/*
 * Routes clicks on the invitation booking page to an OrderEditPresenter by view id: the time
 * picker, the pickup and drop-off addresses, and back. createPresenter returns that same presenter
 * to the base provider.
 */
package unnamed;

import android.view.View;
import com.ixratia.ucar.pilot.R;

public class InvitationClickListener extends BaseBookClickListener {

    private OrderEditPresenter invitationPresenter;
    private ConfirmView bookingPresenter;

    @Override
    public BasePresenter createPresenter() {
        return getInvitationPresenter();
    }

    public InvitationClickListener(OrderEditPresenter invitationPresenter, ConfirmView bookingPresenter) {
        this.invitationPresenter = invitationPresenter;
        this.bookingPresenter = bookingPresenter;
    }

    public OrderEditPresenter getInvitationPresenter() {
        return invitationPresenter;
    }


    public void onClick(final View v) {
        // A fast repeat click returns here, before any dispatch and before the base onClick runs.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.flight_boarding_time) {
            invitationPresenter.onTimePickClick();
        } else if (v.getId() == R.id.change_boarding_location) {
            invitationPresenter.onUpAddressClick();
        } else if (v.getId() == R.id.drop_off_location_layout) {
            invitationPresenter.onDownAddressClick();
        } else if (v.getId() == R.id.back) {
            invitationPresenter.finishActivity();
        }
        // Runs for every click that passed the fast-click check, including ids not matched above.
        super.onClick(v);
    }
}
