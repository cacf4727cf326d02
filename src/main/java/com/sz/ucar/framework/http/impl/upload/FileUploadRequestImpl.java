/*
 * Uploads one file or byte array as a multipart part to a URL, together with string form fields,
 * and reports start, result and failure to a ProgressTypeReference. Callers set the decrypt
 * handler, retry values and timeouts through chaining setters, then call start, which makes an
 * UploadProgressListener on the main looper and runs download. download builds the request with
 * getObservable, runs it with retries on an io thread and delivers results on the main thread. The
 * stored Disposable lets cancel stop the latest run, and getObservable reads the settings only
 * when start runs, so setters must come first.
 */
package com.sz.ucar.framework.http.impl.upload;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.DecryptingConverterFactory;
import unnamed.DefaultRequestExecutor;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.UploadProgressListener;
import unnamed.ProgressRequestBody;
import unnamed.ProgressTypeReference;
import okhttp3.RequestBody;
import unnamed.RequestExecutor;
import okhttp3.Response;
import unnamed.ResponseDecryptHandler;
import retrofit2.Retrofit;
import unnamed.RetryFunction;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import unnamed.UploadRequest;
import unnamed.UploadService;
import unnamed.CallWrapper;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FileUploadRequestImpl extends UploadRequest {

    /**
     * Form fields sent with the upload; the constructors copy the caller's entries in, so later
     * changes to the caller's map are not seen.
     */
    private HashMap<String, String> parameters = new HashMap<>();

    private Context context;
    private String url;
    private File file;
    private byte[] data;
    private ProgressTypeReference listener;
    /**
     * Progress callback made by start and wrapped around the request body; its isComplete decides
     * whether a reply counts as success.
     */
    private UploadProgressListener callback;
    /**
     * Subscription of the latest run, stored in onSubscribe and disposed by cancel.
     */
    private Disposable disposable;


    private ResponseDecryptHandler handler;

    /**
     * Retry settings are handed unchanged to RetryFunction and are 0 when never set.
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
     * Set only through start with an executor; its interceptors go into every client getObservable
     * builds.
     */
    private DefaultRequestExecutor httpServiceImpl;

    /**
     * A null map leaves the upload with no form fields.
     */
    public FileUploadRequestImpl(Context context, String url, File file, Map<String, String> parameters) {
        this.context = context;
        this.url = url;
        this.file = file;

        if (parameters != null) {
            this.parameters.putAll(parameters);
        }

    }

    /**
     * For content already in memory; the part is then sent with the filename image.jpg.
     */
    public FileUploadRequestImpl(Context context, String url, byte[] data, Map<String, String> parameters) {
        this.context = context;
        this.url = url;
        this.data = data;

        if (parameters != null) {
            this.parameters.putAll(parameters);
        }

    }

    /**
     * Disposing means the listeners of that run get no further calls, not even onFailure.
     */
    @Override
    public void cancel() {
        stop();
    }

    @Override
    public UploadRequest setResponseDecryptHandler(ResponseDecryptHandler handler) {
        this.handler = handler;
        return this;
    }

    @Override
    public UploadRequest setRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    @Override
    public UploadRequest setConnectTimeout(int seconds) {
        this.connectTimeout = seconds;
        return this;
    }

    @Override
    public UploadRequest setWriteTimeout(int seconds) {
        this.writeTimeout = seconds;
        return this;
    }

    @Override
    public UploadRequest setReadTimeout(int seconds) {
        this.readTimeout = seconds;
        return this;
    }


    @Override
    public UploadRequest setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    @Override
    public UploadRequest setRetryIncreaseDelay(long retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }


    private void stop() {
        if (this.disposable != null) {
            this.disposable.dispose();
            // Clearing the field makes a second cancel do nothing.
            this.disposable = null;
        }

    }

    private <T> void download() {
        // This start's listener and progress callback, so a later start doesn't take its reports.
        final ProgressTypeReference listener = this.listener;
        final UploadProgressListener callback = this.callback;
        // Reports through the field listener, which start has just set to the same listener.
        if (file == null && data == null) {
            notifyError(new Exception("No file to upload"));
            return;
        }

        // retryWhen resubscribes to the Retrofit observable after an error, which sends the
        // request again as RetryFunction decides; the first subscribeOn puts the network call on
        // an io thread, the later one runs doOnSubscribe, and so onRequestStart, on the main
        // thread.
        getObservable(callback).retryWhen(new RetryFunction<>(retryCount, retryDelay, retryIncreaseDelay))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (listener != null) {
                            listener.onRequestStart();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Overwrites the field, so cancel only reaches the latest start.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object object) {
                        // The cast holds because getObservable yields JSONObject values.
                        handleUploadResult((JSONObject) object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                    }

                    @Override
                    public void onComplete() { }

                    public void handleUploadResult(JSONObject result) {
                        if (listener == null) {
                            return;
                        }

                        // fastjson converts the reply to the type the listener declares.
                        Object o = result.toJavaObject(listener.getType());
                        // only report success once the progress callback saw the whole body written
                        if (callback != null && callback.isComplete()) {
                            listener.onResult(o);
                        } else {
                            // A null callback, or one that did not see the whole body, also ends
                            // in failure even though the server replied.
                            listener.onFailure(new Exception("File not download complete"));
                        }
                    }

                });
    }

    /**
     * Reports only to the listener of the latest start; with no listener the error is dropped.
     */
    private void notifyError(Throwable e) {
        if (listener != null) {
            listener.onFailure(e);
        }

    }

    @Override
    public <T> void start(ProgressTypeReference<T> listener) {
        this.listener = listener;
        // The Handler on the context's main looper lets progress reports reach the main thread;
        // context must not be null here.
        callback = new UploadProgressListener(new Handler(context.getMainLooper()), listener);
        download();
    }

    @Override
    public <T> void start(RequestExecutor executor, ProgressTypeReference<T> listener) {
        // A null executor keeps the one from an earlier call; a non-null one must be a
        // DefaultRequestExecutor, or the cast throws ClassCastException.
        if (executor != null) {
            this.httpServiceImpl = (DefaultRequestExecutor) executor;
        }
        start(listener);
    }

    /**
     * Builds a new OkHttpClient and Retrofit on each call, so the values set before start are the
     * ones used.
     */
    private Observable<JSONObject> getObservable(UploadProgressListener progressListener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);

        if (httpServiceImpl != null) {
            // Each framework interceptor is adapted to OkHttp in list order: the chain is wrapped
            // in CallWrapper and the returned value is cast back to Response.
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
        // A File body is read from disk when OkHttp writes it, a byte body is sent from the array.
        RequestBody requestFile = file != null ? RequestBody.create(MediaType.parse("multipart/form-data"), file) : RequestBody.create(MediaType.parse("multipart/form-data"), data);
        // For a file a.png the part key becomes file"; filename="a.png, and bytes give
        // filename="image.jpg".
        String filename = file != null ? file.getName() : "image.jpg";
        // Wrapping passes the write progress of the part to progressListener.
        ProgressRequestBody fileRequestBody = new ProgressRequestBody(requestFile, progressListener);
        Map<String, RequestBody> partMap = new HashMap<>(1);
        // the part name also carries the filename into the Content-Disposition header
        partMap.put("file\"; filename=\"" + filename, fileRequestBody);
        return service.upload(url, parameters, partMap);
    }
}
