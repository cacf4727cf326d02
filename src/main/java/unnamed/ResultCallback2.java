/*
 * Generic callback delivering a numeric code, a message and a typed payload.
 */
package unnamed;

public interface ResultCallback2<T> {
    void onResult(int code, String msg, T callbackObj);
}
