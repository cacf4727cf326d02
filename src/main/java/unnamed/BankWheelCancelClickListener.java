package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixratia.ucar.fragment.RechargeBankSpinnerWheelFragement;

/**
 * The cancel button of the recharge bank wheel picker: closes it with no bank chosen.
 */
public class BankWheelCancelClickListener implements View.OnClickListener {

    private final RechargeBankSpinnerWheelFragement fragment;

    public BankWheelCancelClickListener(RechargeBankSpinnerWheelFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null && fragment.isAdded()) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
