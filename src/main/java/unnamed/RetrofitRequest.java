/*
 * Supplies what the executor needs for each request: the observable built from a Retrofit, the
 * retry settings, the decrypt handler, the tag and the base URL.
 */
package unnamed;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * Request interface defining Http requests
 */
public interface RetrofitRequest {

    Observable getObservable(Retrofit retrofit);

    int getRetryCount();

    long getRetryDelay();

    long getRetryIncreaseDelay();

    ResponseDecryptHandler responseDecryptHandler();

    Object getTag();

    String getBaseURL();
}
