package unnamed;

/**
 * Exposes a checked flag that callers can read and set.
 */
public interface LoadingView3 {

    boolean isChecked();

    void setChecked(boolean bool);

}
