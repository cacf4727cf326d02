/*
 * Receives a request's start, each parsed result and a terminal failure.
 */
package unnamed;

public interface HttpRequestCallback<T> {

    void onRequestStart();

    void onResult(T result);

    void onFailure(Throwable throwable);
}
