package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixratia.ucar.fragment.RechargeBankSpinnerWheelFragement;

/**
 * A tap on the shade around the recharge bank wheel picker: closes it with no bank chosen.
 */
public class BankWheelMarkClickListener implements View.OnClickListener {

    private final RechargeBankSpinnerWheelFragement fragment;

    public BankWheelMarkClickListener(RechargeBankSpinnerWheelFragement fragment) {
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
