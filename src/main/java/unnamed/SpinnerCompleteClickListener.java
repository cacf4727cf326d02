package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixratia.ucar.fragment.SingleSpinnerWheelFragment;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

/**
 * The done button of the single wheel picker: hands the item under the wheel to the picker's
 * listener, then closes the picker.
 */
public class SpinnerCompleteClickListener implements View.OnClickListener {

    private final SingleSpinnerWheelFragment fragment;

    private final AbstractWheel wheel;

    public SpinnerCompleteClickListener(SingleSpinnerWheelFragment fragment, AbstractWheel wheel) {
        this.fragment = fragment;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        SpinnerItem item = (SpinnerItem) SingleSpinnerWheelFragment.getItems(fragment).get(wheel.getCurrentItem());
        SingleSpinnerWheelFragment.notifyValueSelected(fragment, item);
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null && fragment.isAdded()) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
