package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixratia.ucar.fragment.BankSpinnerWheelFragment;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

/**
 * The done button of the bank wheel picker: hands the bank under the wheel to the picker's
 * listener, then closes the picker.
 */
public class BankCompleteClickListener implements View.OnClickListener {

    private final BankSpinnerWheelFragment fragment;

    private final AbstractWheel wheel;

    public BankCompleteClickListener(BankSpinnerWheelFragment fragment, AbstractWheel wheel) {
        this.fragment = fragment;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        TimeSelectListener listener = BankSpinnerWheelFragment.getListener(fragment);
        if (listener != null) {
            listener.onTimeSelected(BankSpinnerWheelFragment.getTimeList(fragment).get(wheel.getCurrentItem()));
        }
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null && fragment.isAdded()) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
