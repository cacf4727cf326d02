/*
 * Closes the picker by removing its fragment from the fragment manager, passing no item on.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixratia.ucar.fragment.SingleSpinnerWheelFragment;

/**
 * The cancel button of the single wheel picker: closes it with nothing chosen.
 */
public class SpinnerCancelClickListener implements View.OnClickListener {

    private final SingleSpinnerWheelFragment fragment;

    public SpinnerCancelClickListener(SingleSpinnerWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager manager = fragment.getFragmentManager();
        // A repeated tap finds the fragment no longer added and does nothing.
        // commitAllowingStateLoss lets the removal happen even after the activity's state was
        // saved.
        if (manager != null && fragment.isAdded()) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
