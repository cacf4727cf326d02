package unnamed;

/**
 * Exposes a checked flag that callers can read and set.
 */
public interface TouchInterceptor {

    boolean isChecked();

    void setChecked(boolean bool);

}
