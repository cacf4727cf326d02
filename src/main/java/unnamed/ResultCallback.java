package unnamed;

/**
 * The result is passed as Object, so receivers must cast it themselves.
 */
public interface ResultCallback {
    void onResult(Object result);
}
