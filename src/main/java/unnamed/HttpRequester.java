package unnamed;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;
import com.lorvalix.base.kittmapi.CommonExternalHttpRequest;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;

/**
 * Sends the kittmapi requests (BaseMapiHttpRequest subclasses) the way MapiClient sends the mapi
 * ones: GET of getBaseURL() + getURLAction() with getURLParam(), the answer passed through the
 * request's decrypt handler. A MapiCallback gets the parsed answer, a RequestCallback2 the text.
 * Pending calls are kept by the request's tag (its context), which is what cancelByTag drops; the
 * app hands this out as its service client (PilotApp.getServiceClient()).
 */
public class HttpRequester implements RequestExecutor {

    private static final HttpRequester INSTANCE = new HttpRequester();

    public static HttpRequester getInstance() {
        return INSTANCE;
    }

    public static <T extends HttpMapiResponse> void send(BaseMapiHttpRequest request, MapiCallback<T> callback) {
        MapiClient.enqueue(request.getTag(), null, null, callback, null, MapiClient.kittExchange(request));
    }

    public static <T extends HttpMapiResponse> void execute(BaseMapiHttpRequest request, MapiCallback<T> callback) {
        send(request, callback);
    }

    public static <T extends HttpMapiResponse> void request(BaseMapiHttpRequest request, MapiCallback<T> callback) {
        send(request, callback);
    }

    public static <T extends HttpMapiResponse> void requestEstimate(BaseMapiHttpRequest request,
                                                                    MapiCallback<T> callback) {
        send(request, callback);
    }

    /**
     * External requests whose answer is not a mapi answer: the callback gets the text.
     */
    public static void send(BaseMapiHttpRequest request, CommonExternalHttpRequest.RequestCallback2 callback) {
        MapiClient.enqueue(request.getTag(), null, null, null, callback, MapiClient.kittExchange(request));
    }

    public static void execute(BaseMapiHttpRequest request, CommonExternalHttpRequest.RequestCallback2 callback) {
        send(request, callback);
    }

    /**
     * A mapi request handed to this class goes through MapiClient, on behalf of the application.
     */
    public static <T extends HttpMapiResponse> void execute(HttpMapiRequest request, MapiCallback<T> callback) {
        MapiClient.send(Sdk.getApplication(), request, callback);
    }

    /**
     * Sends a kittmapi request and hands the answer text to the callback.
     */
    @Override
    public <T> void execute(RetrofitRequest request, final HttpRequestCallback<T> callback) {
        callback.onRequestStart();
        send((BaseMapiHttpRequest) request, new CommonExternalHttpRequest.RequestCallback2() {
            @Override
            public void onError(Throwable throwable) {
                callback.onFailure(throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(String jsonStr) {
                callback.onResult((T) jsonStr);
            }
        });
    }

    /**
     * Drops the pending requests whose tag is this object.
     */
    @Override
    public void cancelByTag(Object tag) {
        MapiClient.cancelTag(tag);
    }
}
