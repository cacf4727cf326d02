package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixratia.ucar.fragment.RechargeBankSpinnerWheelFragement;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

/**
 * The done button of the recharge bank wheel picker: hands the bank under the wheel to the
 * picker's callback, then closes the picker.
 */
public class BankWheelCompleteClickListener implements View.OnClickListener {

    private final RechargeBankSpinnerWheelFragement fragment;

    private final AbstractWheel wheel;

    public BankWheelCompleteClickListener(RechargeBankSpinnerWheelFragement fragment, AbstractWheel wheel) {
        this.fragment = fragment;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        ResultCallback callback = RechargeBankSpinnerWheelFragement.getCallback(fragment);
        if (callback != null) {
            callback.onResult(RechargeBankSpinnerWheelFragement.getDataList(fragment).get(wheel.getCurrentItem()));
        }
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null && fragment.isAdded()) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
