package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixratia.ucar.fragment.SingleSpinnerWheelFragment;

/**
 * A tap on the shade around the single wheel picker: closes it with nothing chosen.
 */
public class SpinnerMarkClickListener implements View.OnClickListener {

    private final SingleSpinnerWheelFragment fragment;

    public SpinnerMarkClickListener(SingleSpinnerWheelFragment fragment) {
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
