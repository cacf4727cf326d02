/*
 * Sends mapi requests over HTTP off the main thread and hands their results back on it. Each send
 * overload checks the context and wraps the request in a Callable that returns the decrypted body
 * text; enqueue registers a Call under the context's tag, posts onStarted and runs that Callable
 * on the NETWORK pool, parsing the text into the callback's answer type. deliver then runs on the
 * main looper and removes the Call from PENDING. PENDING is shared between threads and guarded by
 * synchronizing on itself, and Call.cancelled tells deliver whether cancelTag already reached the
 * call.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;
import com.lorvalix.base.kittmapi.CommonExternalHttpRequest;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.http.HttpMultiRequest;
import com.lorvalix.sdk.http.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the mapi requests (HttpMapiRequest and its subclasses) over HTTP on a background thread:
 * a GET of request.buildUrl() (a POST of the form fields and files for an HttpMultiRequest), with
 * the request's headers. The JSON answer, its content decoded as BaseMapiHttpRequest's decrypt
 * handler does, is parsed into the callback's answer type and handed to MapiResponseHandler on the
 * main thread. The send, sendRequest, request, execute, post, createOrder, createMultiOrder and b
 * methods are the same call. Pending calls are kept by the context's request tag, so that
 * cancelRequests drops them when the screen goes.
 */
public class MapiClient {

    /**
     * Used as both the connect and the read timeout on the HttpMapiRequest path, so 25 seconds
     * each; the kittmapi path uses the request's own getTimeout instead.
     */
    private static final int TIMEOUT_MILLIS = 25 * 1000;

    /**
     * The cached pool starts a new thread whenever none is idle, so concurrent requests do not
     * queue behind each other; daemon threads do not keep the process alive.
     */
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "mapi");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Pending calls by tag: the context's request tag, or the kittmapi request's own tag.
     */
    private static final Map<Object, List<Call>> PENDING = new HashMap<>();

    public static <T extends HttpMapiResponse> void send(RequestContext ctx, final HttpMapiRequest request,
                                                         MapiCallback<T> callback) {
        // A context that refuses sending drops the call silently, so no callback method runs. A
        // null context sends with a null tag, so cancelRequests can never reach that call.
        if (ctx != null && !ctx.isCanSend()) {
            return;
        }
        enqueue(ctx == null ? null : ctx.getRequestTag(), ctx == null ? null : ctx.getMContext(), request, callback,
                null, new Callable<String>() {
                    @Override
                    public String call() throws IOException {
                        // Only an HttpMultiRequest becomes a multipart POST; any other request is
                        // a GET with no body. The static decrypt handler is applied to every body
                        // on this path.
                        String body = exchange(request.buildUrl(), request.headers(),
                                request instanceof HttpMultiRequest ? (HttpMultiRequest) request : null, TIMEOUT_MILLIS);
                        return BaseMapiHttpRequest.decryptHandler.decrypt(body);
                    }
                });
    }

    /**
     * The kittmapi requests some screens send through MapiClient: tagged by the screen's context.
     */
    public static <T extends HttpMapiResponse> void send(RequestContext ctx, BaseMapiHttpRequest request,
                                                         MapiCallback<T> callback) {
        if (ctx != null && !ctx.isCanSend()) {
            return;
        }
        // The request is passed as null, so the response handler never gets setRequest for
        // kittmapi requests.
        enqueue(ctx == null ? null : ctx.getRequestTag(), ctx == null ? null : ctx.getMContext(), null, callback,
                null, kittExchange(request));
    }

    /**
     * These overloads only delegate; whether the HttpMapiRequest or the BaseMapiHttpRequest send
     * runs is chosen by the argument's compile-time type.
     */
    public static <T extends HttpMapiResponse> void request(RequestContext ctx, BaseMapiHttpRequest request,
                                                            MapiCallback<T> callback) {
        send(ctx, request, callback);
    }

    public static <T extends HttpMapiResponse> void sendRequest(RequestContext ctx, HttpMapiRequest request,
                                                                MapiCallback<T> callback) {
        send(ctx, request, callback);
    }

    public static <T extends HttpMapiResponse> void request(RequestContext ctx, HttpMapiRequest request,
                                                            MapiCallback<T> callback) {
        send(ctx, request, callback);
    }

    public static <T extends HttpMapiResponse> void execute(RequestContext ctx, HttpMapiRequest request,
                                                            MapiCallback<T> callback) {
        send(ctx, request, callback);
    }

    public static <T extends HttpMapiResponse> void post(RequestContext ctx, HttpMapiRequest request,
                                                         MapiCallback<T> callback) {
        send(ctx, request, callback);
    }

    public static <T extends HttpMapiResponse> void createOrder(RequestContext ctx, HttpMapiRequest request,
                                                                MapiCallback<T> callback) {
        send(ctx, request, callback);
    }

    public static <T extends HttpMapiResponse> void createMultiOrder(RequestContext ctx, HttpMapiRequest request,
                                                                     MapiCallback<T> callback) {
        send(ctx, request, callback);
    }

    /**
     * Drops the pending calls of this context: their callbacks get onCancel and no answer.
     */
    public static void cancelRequests(RequestContext ctx) {
        if (ctx != null) {
            cancelTag(ctx.getRequestTag());
        }
    }

    public static void cancel(RequestContext ctx) {
        cancelRequests(ctx);
    }

    static void cancelTag(Object tag) {
        List<Call> calls;
        synchronized (PENDING) {
            // The list is taken out under the lock, but onCancel is called outside it, on the
            // caller's thread. Because the tag is removed, deliver later finds no list for these
            // calls and only checks the flag.
            calls = tag == null ? null : PENDING.remove(tag);
        }
        if (calls != null) {
            for (Call call : calls) {
                // Setting the flag before the network result arrives makes deliver discard it, and
                // also skips onStarted if that post has not run yet.
                call.cancelled = true;
                if (call.callback != null) {
                    call.callback.onCancel();
                }
            }
        }
    }

    /**
     * A kittmapi request: GET of its base URL and action with its signed parameters; its own
     * decrypt handler (when it has one) turns the body into the answer.
     */
    static Callable<String> kittExchange(final BaseMapiHttpRequest request) {
        return new Callable<String>() {
            @Override
            public String call() throws IOException {
                // A null action is treated as empty, which leaves the URL as just the base URL.
                String action = request.getURLAction() == null ? "" : request.getURLAction();
                StringBuilder url = new StringBuilder(action.startsWith("http://") || action.startsWith("https://")
                        ? action : request.getBaseURL() + action);
                Map<String, String> params = request.getURLParam();
                if (params != null && !params.isEmpty()) {
                    // '?' is used unless the URL already has a query, e.g. ".../user?x=1" with {a:
                    // b} becomes ".../user?x=1&a=b".
                    url.append(url.indexOf("?") < 0 ? '?' : '&');
                    boolean first = true;
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (!first) {
                            url.append('&');
                        }
                        first = false;
                        // Only values are URL-encoded; keys go in as they are, and a null value
                        // gives "key=".
                        url.append(entry.getKey()).append('=')
                                .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
                    }
                }
                Map<String, String> headers = new HashMap<>();
                // External requests send no headers at all. Other requests get keyType first, and
                // their own header values can overwrite it because putAll runs afterwards.
                if (!(request instanceof CommonExternalHttpRequest)) {
                    headers.put("keyType", "600_1");
                    if (request.getHeadValue() != null) {
                        headers.putAll(request.getHeadValue());
                    }
                }
                // getTimeout is in seconds, e.g. 10 becomes 10000 ms; a null multi makes this a
                // GET.
                String body = exchange(url.toString(), headers, null, request.getTimeout() * 1000);
                ResponseDecryptHandler decryptHandler = request.responseDecryptHandler();
                return decryptHandler == null ? body : decryptHandler.decrypt(body);
            }
        };
    }

    /**
     * Runs the exchange on the network thread and delivers on the main thread: to the callback
     * through MapiResponseHandler (answer parsed into the callback's type), or as the raw text to
     * a kittmapi RequestCallback2.
     */
    static void enqueue(Object tag, Context context, HttpMapiRequest request, final MapiCallback callback,
                        final CommonExternalHttpRequest.RequestCallback2 rawCallback, final Callable<String> exchange) {
        // The Call exists before it is registered, so cancelTag can flag it from the moment it
        // enters PENDING.
        final Call call = new Call(tag, callback);
        // Without a callback there is no handler: onStarted is never posted, and the unparsed text
        // is kept for rawCallback.
        final MapiResponseHandler handler = callback == null ? null : new MapiResponseHandler(callback);
        if (handler != null) {
            handler.setContext(context);
            if (request != null) {
                handler.setRequest(request);
            }
        }
        // Untagged calls never enter PENDING and cannot be cancelled.
        if (tag != null) {
            synchronized (PENDING) {
                List<Call> calls = PENDING.get(tag);
                if (calls == null) {
                    calls = new ArrayList<>();
                    PENDING.put(tag, calls);
                }
                calls.add(call);
            }
        }
        final Handler main = new Handler(Looper.getMainLooper());
        if (handler != null) {
            // This is posted before the network task starts, so it is queued on the main looper
            // ahead of deliver's post and onStarted comes first.
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (!call.cancelled) {
                        callback.onStarted();
                        handler.setLoading(true);
                    }
                }
            });
        }
        NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                Object answer;
                Throwable failure = null;
                try {
                    String text = exchange.call();
                    // With no callback the text is passed on raw; otherwise it is parsed into the
                    // type that answerType reads from the callback's class.
                    answer = callback == null ? text : parse(text, answerType(callback));
                } catch (Throwable e) {
                    answer = null;
                    // Any Throwable from the exchange, decrypt or parse step becomes a
                    // VolleyError, so deliver only has to handle one failure type.
                    failure = e instanceof VolleyError ? e : new VolleyError(e.getMessage(), e);
                }
                final Object result = answer;
                final Throwable error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(call, handler, rawCallback, result, error);
                    }
                });
            }
        });
    }

    private static void deliver(Call call, MapiResponseHandler handler,
                                CommonExternalHttpRequest.RequestCallback2 rawCallback, Object result, Throwable error) {
        // The call is unregistered before the cancelled check, so finished calls do not stay in
        // the map, and a tag whose list becomes empty is removed.
        if (call.tag != null) {
            synchronized (PENDING) {
                List<Call> calls = PENDING.get(call.tag);
                if (calls != null) {
                    calls.remove(call);
                    if (calls.isEmpty()) {
                        PENDING.remove(call.tag);
                    }
                }
            }
        }
        if (call.cancelled) {
            return;
        }
        // The raw callback gets onComplete only after success. A handler, when one is also
        // present, is still served after it.
        if (rawCallback != null) {
            if (error != null) {
                rawCallback.onError(error);
            } else {
                rawCallback.onSuccess((String) result);
                rawCallback.onComplete();
            }
        }
        if (handler == null) {
            return;
        }
        // When the callback reports itself cancelled, only the loading state is reset; onResponse,
        // onError and onFinished are skipped.
        if (call.callback.isCancelled()) {
            handler.setLoading(false);
            return;
        }
        if (error != null) {
            handler.onError(error);
        } else {
            handler.onResponse((HttpMapiResponse) result);
        }
        // onFinished follows both onResponse and onError.
        call.callback.onFinished();
    }

    /**
     * The callback's type argument, e.g. HttpMapiResponse&lt;UserDetail&gt; for an anonymous
     * MapiCallback&lt;HttpMapiResponse&lt;UserDetail&gt;&gt;; the plain HttpMapiResponse when the
     * class does not name it.
     */
    static Type answerType(MapiCallback callback) {
        // Walks up the class chain; for class A extends MapiCallback<HttpMapiResponse<X>> the
        // first step finds HttpMapiResponse<X>. A type variable argument, as in B<T> extends
        // MapiCallback<T>, is neither a Class nor a ParameterizedType, so the walk goes on upward
        // and ends at the HttpMapiResponse fallback.
        for (Class<?> c = callback.getClass(); c != null && c != MapiCallback.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == MapiCallback.class) {
                Type answer = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (answer instanceof Class || answer instanceof ParameterizedType) {
                    return answer;
                }
            }
        }
        return HttpMapiResponse.class;
    }

    private static Object parse(String text, Type type) throws VolleyError {
        try {
            Object answer = JSON.parseObject(text, type);
            // A null parse result counts as a failure, so deliver never passes a null answer to
            // onResponse.
            if (answer == null) {
                throw new VolleyError("empty answer");
            }
            return answer;
        } catch (RuntimeException e) {
            throw new VolleyError("unreadable answer: " + e.getMessage(), e);
        }
    }

    /**
     * One HTTP exchange; any status but 2xx is a failure.
     */
    static String exchange(String url, Map<String, String> headers, HttpMultiRequest multi, int timeoutMillis)
            throws IOException {
        // openConnection does not connect yet, so timeouts, headers and the multipart setup must
        // all come before getResponseCode.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (multi != null) {
                writeMultipart(connection, multi);
            }
            // getResponseCode is what performs the request. A 404, for example, throws "HTTP 404
            // from <url>" without reading the error body.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            return read(connection.getInputStream());
        } finally {
            // Runs after read has consumed the whole body, or after a failure, so the connection
            // is released in both cases.
            connection.disconnect();
        }
    }

    private static void writeMultipart(HttpURLConnection connection, HttpMultiRequest multi) throws IOException {
        // A random UUID boundary keeps the separator from matching part contents in practice.
        String boundary = UUID.randomUUID().toString();
        connection.setDoOutput(true);
        // The POST method and the content type have to be set before getOutputStream opens the
        // request body.
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        if (multi.getParams() != null) {
            for (Map.Entry<String, String> param : multi.getParams().entrySet()) {
                // Each field becomes one part: a boundary line, the disposition header, a blank
                // line, then the value followed by CRLF.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("utf-8"));
            }
        }
        if (multi.getMultiFileMap() != null) {
            for (Map.Entry<String, File> file : multi.getMultiFileMap().entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + file.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
                // The whole file is read into memory before it is written.
                out.write(Files.readAllBytes(file.getValue().toPath()));
                out.write("\r\n".getBytes("utf-8"));
            }
        }
        // The boundary followed by "--" ends the body; closing the stream finishes the upload
        // before getResponseCode is called.
        out.write(("--" + boundary + "--\r\n").getBytes("utf-8"));
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until the stream ends; the bytes are decoded as UTF-8 whatever charset the
        // response declares.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("utf-8");
    }

    /**
     * One pending request.
     */
    static final class Call {
        final Object tag;
        final MapiCallback callback;
        /**
         * It is set by cancelTag on the caller's thread and read on the main thread, and volatile
         * makes the write visible there.
         */
        volatile boolean cancelled;

        Call(Object tag, MapiCallback callback) {
            this.tag = tag;
            this.callback = callback;
        }
    }
}
