package unnamed;

/**
 * One choice of the single wheel picker (SingleSpinnerWheelFragment): the text its row shows.
 */
public class SpinnerItem {

    public String label;
}
