/*
 * Callbacks for the three choices in the two-number call dialog.
 */
package unnamed;

public interface CallPhoneListener {
    void onSafeCall();

    void onOriginalCall();

    void onCancelCall();
}
