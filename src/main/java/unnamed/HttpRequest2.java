package unnamed;

/**
 * Request interface defining Http requests
 */
public interface HttpRequest2 {

    cmf getObservable(dir retrofit);

    int getRetryCount();

    long getRetryDelay();

    long getRetryIncreaseDelay();

    ResponseDecryptHandler responseDecryptHandler();

    Object getTag();

    /**
     * Used as the client's base address, and to decide whether https pinning applies.
     */
    String getBaseURL();
}
