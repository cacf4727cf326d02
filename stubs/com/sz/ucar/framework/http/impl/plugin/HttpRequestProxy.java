package com.sz.ucar.framework.http.impl.plugin;

import java.net.MalformedURLException;
import java.net.URL;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import unnamed.RetrofitRequest;
import unnamed.ResponseDecryptHandler;
import unnamed.UrlRewriter;

/**
 * Stand-in for the HTTP plugin's request proxy of the company's HTTP framework (com.sz.ucar),
 * which is not in the tree. DefaultRequestExecutor wraps every request in it while the plugin
 * (HttpPluginManager) is enabled: it hands everything on to the request it wraps, except the base
 * URL, whose host is replaced by the address mapped to it (UrlRewriter over MappingManager) when
 * there is one.
 */
public class HttpRequestProxy implements RetrofitRequest {
    private final RetrofitRequest request;

    public HttpRequestProxy(RetrofitRequest request) {
        this.request = request;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return request.getObservable(retrofit);
    }

    @Override
    public int getRetryCount() {
        return request.getRetryCount();
    }

    @Override
    public long getRetryDelay() {
        return request.getRetryDelay();
    }

    @Override
    public long getRetryIncreaseDelay() {
        return request.getRetryIncreaseDelay();
    }

    @Override
    public ResponseDecryptHandler responseDecryptHandler() {
        return request.responseDecryptHandler();
    }

    @Override
    public Object getTag() {
        return request.getTag();
    }

    @Override
    public String getBaseURL() {
        String baseUrl = request.getBaseURL();
        try {
            String rewritten = UrlRewriter.rewriteUrl(new URL(baseUrl));
            return rewritten != null ? rewritten : baseUrl;
        } catch (MalformedURLException e) {
            return baseUrl;
        }
    }
}
