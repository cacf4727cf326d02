package unnamed;

/**
 * Told which item the single wheel picker (SingleSpinnerWheelFragment) was closed on.
 */
public interface OnValueSelectedListener {

    void onValueSelected(SpinnerItem item);
}
