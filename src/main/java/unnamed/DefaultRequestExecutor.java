/*
 * Runs RetrofitRequest objects over OkHttp and RxJava and reports their progress to an
 * HttpRequestCallback. It keeps the subscriptions of in-flight requests grouped by tag so they can
 * be cancelled together. execute first passes the request through interceptRequest. It then builds
 * a fresh Retrofit and OkHttpClient from the shared HttpConfig, connection pool and interceptor
 * list, subscribes with retries, and records the subscription under the request's tag.
 * removeDisposable drops that record when the request ends, and cancelByTag disposes every
 * recorded subscription for a tag at once. Clients for https base URLs also get a HostPinner
 * hostname verifier.
 */
package unnamed;

import android.text.TextUtils;

import com.sz.ucar.framework.http.impl.plugin.HttpRequestProxy;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DefaultRequestExecutor implements RequestExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each tag to the subscriptions of its still-running requests. Requests whose tag is null
     * are never recorded here, so cancelByTag cannot reach them.
     */
    private ConcurrentHashMap<Object, CompositeDisposable> tagDisposables = new ConcurrentHashMap<>();
    /**
     * Shared by every client this executor builds, so connections are reused across requests even
     * though each request gets its own OkHttpClient.
     */
    private ConnectionPool connectionPool = new ConnectionPool();
    private ArrayList<Interceptor> interceptors = new ArrayList<>();
    private HttpConfig config;

    public DefaultRequestExecutor(HttpConfig config) {
        this.config = config;
    }

    /**
     * Returns the live list, not a copy. Interceptors added to it apply to every client built
     * afterwards, because execute builds a new client each time.
     */
    public List<Interceptor> getInterceptors() {
        return this.interceptors;
    }

    /**
     * Called once per execute, so a changed interceptor list or config takes effect on the next
     * request. Retrofit throws IllegalArgumentException for a base URL it cannot parse or whose
     * path does not end in '/'.
     */
    private Retrofit createRetrofit(RetrofitRequest httpRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{httpRequest}, this, changeQuickRedirect, false, 80, new Class[]{RetrofitRequest.class}, Retrofit.class);
        if (result.isSupported) {
            return (Retrofit) result.result;
        }

        String url = httpRequest.getBaseURL();
        OkHttpClient.Builder clientBuilder = this.createClientBuilder(url);
        return new Retrofit.Builder().client(clientBuilder.build()).addConverterFactory(DecryptingConverterFactory.create(httpRequest.responseDecryptHandler())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(url).build();
    }

    @Override
    public <T> void execute(final RetrofitRequest request, final HttpRequestCallback<T> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 81, new Class[]{RetrofitRequest.class, HttpRequestCallback.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // A null result means there is nothing to run, and none of the callback methods is
        // invoked.
        final RetrofitRequest httpRequest = this.interceptRequest(request);
        if (httpRequest == null) {
            return;
        }
        // retryWhen resubscribes upstream after each failure, and RetryFunction decides which
        // errors are retried and how long to wait. The first subscribeOn runs the network
        // subscription on the io scheduler. The later subscribeOn(mainThread) governs the
        // doOnSubscribe step, so onRequestStart runs on the main thread, and observeOn delivers
        // results and errors there too.
        httpRequest.getObservable(this.createRetrofit(httpRequest)).retryWhen(new RetryFunction(httpRequest.getRetryCount(), httpRequest.getRetryDelay(), httpRequest.getRetryIncreaseDelay())).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object disposable) throws Exception {
                PatchProxyResult acceptResult = PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 93, new Class[]{Object.class}, Void.TYPE);
                if (acceptResult.isSupported) {
                    return;
                }
                callback.onRequestStart();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                PatchProxyResult subscribeResult = PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 89, new Class[]{Disposable.class}, Void.TYPE);
                if (subscribeResult.isSupported) {
                    return;
                }

                // Untagged requests are not tracked and their disposable is not stored, so the
                // terminal callbacks have nothing to remove for them.
                Object tag = httpRequest.getTag();
                if (tag == null) {
                    return;
                }

                // This is a get followed by putIfAbsent. If another thread registers a set for the
                // same tag in between, that set is used and the new one is dropped, so both
                // subscriptions land in the same set.
                CompositeDisposable compositeDisposable = (CompositeDisposable) DefaultRequestExecutor.this.tagDisposables.get(tag);
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                    CompositeDisposable existing = DefaultRequestExecutor.this.tagDisposables.putIfAbsent(tag, compositeDisposable);
                    if (existing != null) {
                        compositeDisposable = existing;
                    }
                }

                // Kept so that onError and onComplete can remove exactly this subscription from
                // the tag's set.
                this.disposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(T t) {
                PatchProxyResult nextResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 90, new Class[]{Object.class}, Void.TYPE);
                if (nextResult.isSupported) {
                    return;
                }

                callback.onResult(t);
            }

            @Override
            public void onError(Throwable e) {
                PatchProxyResult errorResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 91, new Class[]{Throwable.class}, Void.TYPE);
                if (errorResult.isSupported) {
                    return;
                }

                // This runs only after RetryFunction has declined a retry or run out of attempts.
                if (callback != null) {
                    callback.onFailure(e);
                }

                Object tag = httpRequest.getTag();
                if (tag == null) {
                    return;
                }

                DefaultRequestExecutor.this.removeDisposable(httpRequest, this.disposable);
            }

            @Override
            public void onComplete() {
                PatchProxyResult completeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92, new Class[0], Void.TYPE);
                if (completeResult.isSupported) {
                    return;
                }

                // Runs after onNext has delivered every result; removeDisposable itself ignores
                // untagged requests.
                DefaultRequestExecutor.this.removeDisposable(httpRequest, this.disposable);
            }
        });
    }

    /**
     * Forgets one finished subscription for the request's tag and drops the tag's entry once its
     * set is empty, so finished tags do not pile up in the map. Example: two requests share tag A.
     * When the first completes, the set still holds one disposable and A stays. When the second
     * completes, the set is empty and A is removed.
     */
    private void removeDisposable(RetrofitRequest request, Disposable disposable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, disposable}, this, changeQuickRedirect, false, 82, new Class[]{RetrofitRequest.class, Disposable.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        Object tag = request.getTag();
        if (tag == null) {
            return;
        }

        CompositeDisposable compositeDisposable = this.tagDisposables.get(tag);
        if (compositeDisposable == null) {
            return;
        }
        // CompositeDisposable.remove also disposes the item it removes.
        compositeDisposable.remove(disposable);
        if (compositeDisposable.size() == 0) {
            compositeDisposable.clear();
            this.tagDisposables.remove(tag);
        }
    }

    @Override
    public void cancelByTag(Object tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 83, new Class[]{Object.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        if (tag == null) {
            return;
        }
        // The entry is removed before disposing, so a request that subscribes with the same tag
        // afterwards starts a new set. If it joined the disposed set instead, adding to that set
        // would dispose it at once.
        CompositeDisposable compositeDisposable = this.tagDisposables.remove(tag);
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

    /**
     * Builds the client for one base URL. Connect, read and write timeouts are in seconds from
     * HttpConfig. App interceptors come first in list order and the logging interceptor last, and
     * https hosts get a hostname verifier.
     */
    private OkHttpClient.Builder createClientBuilder(String baseUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseUrl}, this, changeQuickRedirect, false, 86, new Class[]{String.class}, OkHttpClient.Builder.class);
        if (result.isSupported) {
            return (OkHttpClient.Builder) result.result;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout((long) this.config.getTimeout(), TimeUnit.SECONDS).connectionPool(this.connectionPool);

        // Each app interceptor is wrapped in its own OkHttp interceptor, so OkHttp calls them in
        // list order.
        for (Interceptor interceptor : this.getInterceptors()) {
            // adapts the app's interceptor to the HTTP client's interceptor chain
            builder.addInterceptor(new okhttp3.Interceptor() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Response intercept(Chain chain) throws IOException {
                    PatchProxyResult chainResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 95, new Class[]{Chain.class}, Response.class);
                    if (chainResult.isSupported) {
                        return (Response) chainResult.result;
                    }
                    // CallWrapper hands the OkHttp chain to the app interceptor. Whatever getValue
                    // returns must be an okhttp3.Response, or this cast throws ClassCastException.
                    return (Response) interceptor.intercept(new CallWrapper(chain)).getValue();
                }
            });
        }

        // Added after the app interceptors, so the logged request includes their changes. BODY
        // level logs headers and full bodies.
        if (this.config.isDebug()) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        // NO_PROXY makes OkHttp connect directly and ignore any system proxy setting.
        if (!this.config.isProxyEnabled()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // With HttpConfig's default of 0, OkHttp applies no read or write timeout.
        builder.readTimeout(this.config.getReadTimeout(), TimeUnit.SECONDS);
        builder.writeTimeout(this.config.getWriteTimeout(), TimeUnit.SECONDS);
        // Only the scheme and host of the base URL are used here. A URL that java.net.URL cannot
        // parse is only logged, and the builder is returned without a custom hostname verifier.
        try {
            URL url = new URL(baseUrl);
            String host = url.getHost();
            if ("https".equalsIgnoreCase(url.getProtocol())) {
                addSslPinning(builder, host);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
        return builder;
    }

    /**
     * Returns the request to run. When HttpPluginManager is disabled the request is returned
     * unchanged; when enabled it is wrapped in HttpRequestProxy, or null comes back for a null
     * input. A null input also comes back as null when disabled, so execute stops either way.
     */
    private RetrofitRequest interceptRequest(RetrofitRequest originRequest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originRequest}, this, changeQuickRedirect, false, 87, new Class[]{RetrofitRequest.class}, RetrofitRequest.class);
        if (proxyResult.isSupported) {
            return (RetrofitRequest) proxyResult.result;
        }

        if (!HttpPluginManager.isEnable()) {
            LogUtil.d("httpRequestIntercept return by disable");
            return originRequest;
        } else {
            if (originRequest == null) {
                LogUtil.d("httpRequestIntercept return by null httpRequest");
                return null;
            } else {
                RetrofitRequest result = new HttpRequestProxy(originRequest);
                return result;
            }
        }
    }

    /**
     * Installs a HostPinner built from the names this host may be verified against. A named host
     * gives a one-element list. An IPv4 literal is replaced by the domains MappingManager maps it
     * to, so two mapped domains give a two-element list. An empty host, or an IP with no mapping,
     * leaves OkHttp's default hostname verifier in place.
     */
    private static void addSslPinning(OkHttpClient.Builder builder, String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, host}, null, changeQuickRedirect, true, 88, new Class[]{OkHttpClient.Builder.class, String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        if (TextUtils.isEmpty(host)) {
            LogUtil.d("httpRequestIntercept https verify return by null host");
        } else {
            ArrayList domains = new ArrayList<>();
            if (HostPinner.isIPv4Address(host)) {
                ArrayList<String> ipDomains = MappingManager.getInstance().getDomainsByIp(host);
                if (ipDomains != null && !ipDomains.isEmpty()) {
                    domains.addAll(ipDomains);
                } else {
                    LogUtil.d("httpRequestIntercept https verify return by no match domain");
                    return;
                }
            } else {
                domains.add(host);
            }

            builder.hostnameVerifier(new HostPinner(domains));
        }
    }
}
