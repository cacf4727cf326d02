/*
 * Runs a RetrofitRequest that reports to a callback, and cancels running requests by their tag.
 */
package unnamed;

public interface RequestExecutor {
    <T> void execute(RetrofitRequest request, HttpRequestCallback<T> callback);
    void cancelByTag(Object tag);
}
