package unnamed;

import android.widget.TextView;

import com.ixratia.ucar.fragment.SingleSpinnerWheelFragment;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

/**
 * Keeps the single wheel picker's title bar up to date while the wheel turns: a picker with a
 * blank title shows the item under the wheel there, one with a title keeps its title.
 */
public class SpinnerWheelChangeListener implements OnWheelChangedListener {

    private final SingleSpinnerWheelFragment fragment;

    private final TextView titleText;

    public SpinnerWheelChangeListener(SingleSpinnerWheelFragment fragment, TextView titleText) {
        this.fragment = fragment;
        this.titleText = titleText;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        if (SingleSpinnerWheelFragment.isBlankTitle(fragment)) {
            SpinnerItem item = (SpinnerItem) SingleSpinnerWheelFragment.getItems(fragment).get(newValue);
            titleText.setText(item.label);
        } else {
            titleText.setText(SingleSpinnerWheelFragment.getTitle(fragment));
        }
    }
}
