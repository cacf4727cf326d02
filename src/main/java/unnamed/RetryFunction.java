/*
 * Decides, for RxJava's retryWhen, whether a failed request runs again and after what delay. apply
 * receives the stream of errors and numbers each error from 1. Each numbered error becomes either
 * a timer that triggers the next attempt or an error that ends the request. shouldRetry allows a
 * retry only for network-type failures and only while the attempt number is at most retryCount.
 * The wait grows linearly by retryIncreaseDelay per attempt.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

public class RetryFunction<T> implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of retries after the first failure; with 0, a failure is never retried.
     */
    private int retryCount;
    /**
     * Delays are in milliseconds: retryDelay before the first retry, plus retryIncreaseDelay for
     * each retry after it.
     */
    private long retryDelay;
    private long retryIncreaseDelay;

    public RetryFunction(int retryCount, long retryDelay, long retryIncreaseDelay) {
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
        this.retryIncreaseDelay = retryIncreaseDelay;
    }

    public Observable retryOnError(Observable<Throwable> observable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 96, new Class[]{Observable.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }

        // pairs each error with its attempt number, then waits or gives up
        return observable.zipWith(Observable.range(1, this.retryCount + 1), new BiFunction() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public RetryAttempt toRetryAttempt(Throwable throwable, Integer index) throws Exception {
                PatchProxyResult attemptResult = PatchProxy.proxy(new Object[]{throwable, index}, this, changeQuickRedirect, false, 99, new Class[]{Throwable.class, Integer.class}, RetryAttempt.class);
                if (attemptResult.isSupported) {
                    return (RetryAttempt) attemptResult.result;
                }

                return new RetryAttempt(throwable, index);
            }

            @Override
            public Object apply(Object throwable, Object index) throws Exception {
                return this.toRetryAttempt((Throwable) throwable, (Integer) index);
            }
        }).flatMap(new Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public Observable<Long> delayFor(RetryAttempt attempt) {
                PatchProxyResult delayResult = PatchProxy.proxy(new Object[]{attempt}, this, changeQuickRedirect, false, 98, new Class[]{RetryAttempt.class}, Observable.class);
                if (delayResult.isSupported) {
                    return (Observable) delayResult.result;
                }

                if (RetryFunction.this.shouldRetry(attempt)) {
                    // Example: with retryDelay 1000, retryIncreaseDelay 500 and retryCount 2, the
                    // first error waits 1000 ms and the second 1500 ms. The third error has index
                    // 3, which is not below 3, so it is re-emitted and the request fails.
                    return Observable.timer(RetryFunction.this.retryDelay + (long) (attempt.index - 1) * RetryFunction.this.retryIncreaseDelay, TimeUnit.MILLISECONDS);
                } else {
                    // Emitting the error ends retryWhen with that error, which then reaches the
                    // subscriber's onError.
                    return Observable.error(attempt.error);
                }
            }

            @Override
            public Object apply(Object attempt) throws Exception {
                return this.delayFor((RetryAttempt) attempt);
            }
        });
    }

    /**
     * In effect the type check passes for any IOException, which covers the connection, socket
     * timeout, SSL handshake and protocol types listed, or for TimeoutException. Any other error
     * fails at once, whatever the attempt number.
     */
    private boolean shouldRetry(RetryAttempt retryAttempt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{retryAttempt}, this, changeQuickRedirect, false, 97, new Class[]{RetryAttempt.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return !(retryAttempt.error instanceof ConnectException) && !(retryAttempt.error instanceof SocketTimeoutException) && !(retryAttempt.error instanceof TimeoutException) && !(retryAttempt.error instanceof SSLHandshakeException) && !(retryAttempt.error instanceof ProtocolException) && !(retryAttempt.error instanceof IOException) ? false : retryAttempt.index < this.retryCount + 1;
    }

    @Override
    public Object apply(Object observable) throws Exception {
        return this.retryOnError((Observable) observable);
    }

    /**
     * One failure paired with its 1-based attempt number.
     */
    public class RetryAttempt {
        private Throwable error;
        private int index;

        public RetryAttempt(Throwable error, int index) {
            this.index = index;
            this.error = error;
        }
    }
}
