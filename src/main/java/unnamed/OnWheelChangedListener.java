package unnamed;

import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
