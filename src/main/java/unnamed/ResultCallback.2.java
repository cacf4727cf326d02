package unnamed;

/**
 * code and msg describe the outcome; callbackObj carries the payload.
 */
public interface ResultCallback<T> {
    void onResult(int code, String msg, T callbackObj);
}
