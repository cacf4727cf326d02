package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixratia.ucar.fragment.BankSpinnerWheelFragment;

/**
 * A tap on the shade around the bank wheel picker: closes it with no bank chosen.
 */
public class BankMarkLayoutClickListener implements View.OnClickListener {

    private final BankSpinnerWheelFragment fragment;

    public BankMarkLayoutClickListener(BankSpinnerWheelFragment fragment) {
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
