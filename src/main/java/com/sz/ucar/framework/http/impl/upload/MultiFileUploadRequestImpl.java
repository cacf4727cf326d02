/*
 * Uploads a caller-built set of multipart parts plus string form fields to a URL and reports
 * start, result and failure to a ProgressTypeReference. Callers fill it through plain setters,
 * then call start, which builds a fresh OkHttpClient and Retrofit from the current settings,
 * retries failed calls through RetryFunction, and delivers the parsed reply on the main thread.
 * Unlike the single-file upload it adds no progress wrapper and no completeness check, so any
 * reply that converts is reported as a result. cancel disposes the subscription of the latest
 * start.
 */
package com.sz.ucar.framework.http.impl.upload;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.DecryptingConverterFactory;
import unnamed.DefaultRequestExecutor;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.ProgressTypeReference;
import okhttp3.RequestBody;
import unnamed.RequestExecutor;
import okhttp3.Response;
import unnamed.ResponseDecryptHandler;
import retrofit2.Retrofit;
import unnamed.RetryFunction;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import unnamed.UploadService;
import unnamed.MultiFileUploadRequest;
import unnamed.CallWrapper;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MultiFileUploadRequestImpl extends MultiFileUploadRequest {
    /**
     * Parts are sent exactly as given, with whatever names and filenames the caller built into the
     * keys.
     */
    private HashMap<String, RequestBody> partMap = new HashMap<>();
    /**
     * Form fields; setParameters merges into this map, so repeated calls add keys and a later
     * value for the same key overwrites the earlier one.
     */
    private HashMap<String, String> parameters = new HashMap<>();

    private Context context;
    private String url;
    /**
     * Subscription of the latest start; each start overwrites it, so cancel only stops the most
     * recent one.
     */
    private Disposable disposable;


    /**
     * Retry settings go unchanged to RetryFunction and are 0 when never set.
     */
    private int retryCount;
    /**
     * Timeouts are in seconds; 0, the default when unset, means no timeout in OkHttp.
     */
    private int connectTimeout;
    private int writeTimeout;
    private int readTimeout;
    private long retryDelay;
    private long retryIncreaseDelay;
    /**
     * Given to DecryptingConverterFactory when getObservable builds Retrofit.
     */
    private ResponseDecryptHandler handler;
    /**
     * Set only through start with an executor; supplies the interceptors for each built client.
     */
    private DefaultRequestExecutor httpServiceImpl;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the caller's map itself, not a copy, so changes the caller makes before start are
     * sent.
     */
    public void setPartMap(HashMap<String, RequestBody> partMap) {
        this.partMap = partMap;
    }

    /**
     * A null map is ignored and keeps the fields already merged.
     */
    public void setParameters(HashMap<String, String> parameters) {
        if (parameters != null) {
            this.parameters.putAll(parameters);
        }
    }

    /**
     * These settings are read only when start builds the request, so they must be set before
     * start.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public void setRetryIncreaseDelay(long retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
    }

    public ResponseDecryptHandler getHandler() {
        return handler;
    }

    public void setHandler(ResponseDecryptHandler handler) {
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void start(ProgressTypeReference<T> requestListener) {
        // Results and errors go straight to requestListener, so an earlier start still reports to
        // its own listener.
        // retryWhen is upstream of doOnSubscribe, so retries do not repeat callbackRequestStart.
        // The request runs on io, and the start callback runs on the main thread.
        getObservable().retryWhen(new RetryFunction<>(retryCount, retryDelay, retryIncreaseDelay))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        callbackRequestStart(requestListener);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object object) {
                        // The cast holds because getObservable yields JSONObject values.
                        handleMultiUploadResult((JSONObject) object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestListener != null) {
                            requestListener.onFailure(e);
                        }
                    }

                    @Override
                    public void onComplete() { }


                    public void handleMultiUploadResult(JSONObject object) {
                        deliverMultiUploadResult(object);
                    }

                    private void deliverMultiUploadResult(JSONObject result) {
                        // With no listener the reply is dropped without conversion.
                        if (requestListener == null) {
                            return;
                        }

                        // fastjson converts the reply to the type the listener declares.
                        T o = result.toJavaObject(requestListener.getType());
                        requestListener.onResult(o);
                    }

                });
    }

    @Override
    public <T> void start(RequestExecutor executor, ProgressTypeReference<T> listener) {
        // A null executor keeps any earlier one; a non-null one must be a DefaultRequestExecutor,
        // or the cast throws ClassCastException.
        if (executor != null) {
            this.httpServiceImpl = (DefaultRequestExecutor) executor;
        }
        start(listener);
    }

    private <T> void callbackRequestStart(ProgressTypeReference<T> requestListener) {
        if (requestListener != null) {
            requestListener.onRequestStart();
        }
    }

    @Override
    public void cancel() {
        // Clearing the field after dispose makes a second cancel do nothing, and the disposed run
        // makes no further listener calls.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Builds a new client and Retrofit on each call from the current fields; with no executor no
     * interceptors are added.
     */
    private Observable<JSONObject> getObservable() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);

        if (httpServiceImpl != null) {
            // Each framework interceptor is adapted to OkHttp in list order by wrapping the chain
            // in CallWrapper and casting the returned value back to Response.
            for (unnamed.Interceptor interceptor : httpServiceImpl.getInterceptors()) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return (Response) interceptor.intercept(new CallWrapper(chain)).getValue();
                    }
                });
            }
        }

        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://download.cdn.example/")
                .client(client)
                .addConverterFactory(DecryptingConverterFactory.create(handler))
                .build();

        UploadService service = retrofit.create(UploadService.class);
        return service.upload(url, parameters, partMap);
    }
}
