package unnamed;

/**
 * The result is passed as Object, so receivers must cast it themselves. Pickers hand their
 * choice in under the names they use (setResult, onDateSelected), which pass it on to onResult.
 */
public interface ResultCallback {
    void onResult(Object result);

    default void setResult(Object result) {
        onResult(result);
    }

    default void onDateSelected(Object date) {
        onResult(date);
    }
}
