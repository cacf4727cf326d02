/*
 * Routes clicks on the pregnant-passenger car booking page to a CityTimePresenter by view id:
 * time, pickup and drop-off address, back, and the hire package picker. createPresenter returns
 * the same presenter.
 */
package unnamed;

import android.view.View;
import com.ixratia.ucar.pilot.R;

/**
 * description：孕妇车
 */
public class PregnantClickListener extends BaseBookClickListener {

    private CityTimePresenter pregnantPresenter;

    @Override
    public BasePresenter createPresenter() {
        return getPregnantPresenter();
    }

    public PregnantClickListener(CityTimePresenter pregnantPresenter) {
        this.pregnantPresenter = pregnantPresenter;
    }

    public CityTimePresenter getPregnantPresenter() {
        return pregnantPresenter;
    }


    public void onClick(final View v) {
        // A fast repeat click returns here, so neither the presenter nor the base onClick runs.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.flight_boarding_time) {
            pregnantPresenter.onTimePickClick();
        } else if (v.getId() == R.id.change_boarding_location) {
            pregnantPresenter.onUpAddressClick();
        } else if (v.getId() == R.id.drop_off_location_layout) {
            pregnantPresenter.onDownAddressClick();
        } else if (v.getId() == R.id.back) {
            pregnantPresenter.finishActivity();
        } else if (v.getId() == R.id.hire_picker_layout) {
            pregnantPresenter.showHirePackage();
        }
        // Runs for every click that passed the fast-click check, including ids not matched above.
        super.onClick(v);
    }
}
