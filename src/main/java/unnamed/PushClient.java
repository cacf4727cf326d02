/*
 * Owns one push socket per order: connect builds a request with the order id, debug flag and a
 * device token, derives a keep-alive URL from it and opens the socket with fixed headers.
 * PushCallback receives the socket's connect, disconnect, reconnect and event callbacks, answers
 * unread-count requests itself and passes other events to the PushListener. exchangeData and
 * sendLog are separate synchronous requests; exchangeData reuses the fields of the current push
 * request. disconnect closes the socket and drops the listener, callback and context, so later
 * callbacks reach no listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushClient {
    private static String TAG = "SCTXApushClient";
    private Context context;
    private com.amap.api.col._3slscpnb.b socket;
    private String orderId;
    /**
     * Set by connect and cleared by disconnect; exchangeData only fills its payload while this is
     * non-null.
     */
    private com.amap.sctx.request.push.e pushRequest = null;
    private PushListener listener;
    private PushCallback callback;
    private int debugFlag;

    public interface PushListener {
        void onConnect();

        void onPushMessage(String msgType, String data);

        void onDisconnect();
    }

    /**
     * One object is handed to the socket factory for all four callback roles; the overloaded a and
     * b methods are told apart only by their parameters.
     */
    public final class PushCallback implements com.amap.api.col._3slscpnb.c, com.amap.api.col._3slscpnb.d,
            com.amap.api.col._3slscpnb.e, com.amap.api.col._3slscpnb.f {

        PushCallback() {
        }

        /**
         * If socket.b() throws JSONException, the error is logged and the listener is not
         * notified.
         */
        @Override
        public final void a(com.amap.api.col._3slscpnb.b socket) {
            try {
                socket.b();
                if (PushClient.this.listener != null) {
                    PushClient.this.listener.onConnect();
                }
            } catch (JSONException e) {
                Log.e(PushClient.TAG, "onConnectCompleted fail", e);
            }
        }


        @Override
        public final void a() {
            if (PushClient.this.listener != null) {
                PushClient.this.listener.onDisconnect();
            }
        }

        /**
         * Unread-count requests are answered on the socket and never reach the listener; other
         * events go to it as the whole JSON text. A non-numeric arg makes parseInt throw, which is
         * caught and logged like any other failure.
         */
        @Override
        public final void a(com.amap.api.col._3slscpnb.b socket, JSONObject data) {
            try {
                String app = data.optString("app");
                String msgType = data.optString("msgType");
                String arg = data.optString("arg");
                String topic = data.optString("topic");
                if (msgType.equals("reqUnReadMsgCount")) {
                    PushClient.sendInChunks(socket, Integer.parseInt(arg));
                } else if (PushClient.this.listener != null) {
                    PushClient.this.listener.onPushMessage(msgType, data.toString());
                }
            } catch (Exception e) {
                Log.e(PushClient.TAG, "onEvent fail", e);
            }
        }

        /**
         * Same as the connect callback, but it also calls socket.a(3) before notifying the
         * listener.
         */
        @Override
        public final void b(com.amap.api.col._3slscpnb.b socket) {
            try {
                socket.b();
                socket.a(3);
                if (PushClient.this.listener != null) {
                    PushClient.this.listener.onConnect();
                }
            } catch (JSONException e) {
                Log.e(PushClient.TAG, "onReConnect fail", e);
            }
        }
    }

    public PushClient(Context ctx, PushListener listener) {
        this.listener = listener;
        this.context = ctx;
        this.callback = new PushCallback();
    }


    /**
     * Any existing socket is closed first, so each call replaces the connection; all request
     * fields are set before the URL is built from them.
     */
    public final void connect(String orderId, int debugMode) {
        closeSocket();
        this.orderId = orderId;
        this.pushRequest = new com.amap.sctx.request.push.e();
        this.pushRequest.a("sctx");
        this.pushRequest.a(debugMode);
        this.pushRequest.b(orderId);
        this.pushRequest.c(buildDeviceToken(this.context, orderId, debugMode));
        String keepAliveUrl = PushUrls.buildKeepAliveUrl(this.pushRequest, this.context);
        openSocket(keepAliveUrl);
    }

    // A random device id is stored once and combined with the order into a token
    private static String buildDeviceToken(Context context, String orderId, int debugMode) {
        // Generated and saved only when storage has no value yet, so later calls reuse the same
        // value.
        String storedRandom = SctxPrefsStore.getString(context, "amap_sctx_config", "deviceInfo");
        if (TextUtils.isEmpty(storedRandom)) {
            storedRandom = UUID.randomUUID().toString();
            SctxPrefsStore.putString(context, "amap_sctx_config", "deviceInfo", storedRandom);
        }

        String signedToken = SctxUtil.signKey(orderId, debugMode, storedRandom);
        // If signing yields nothing, a fresh random UUID is used instead, which differs on every
        // call.
        if (TextUtils.isEmpty(signedToken)) {
            signedToken = UUID.randomUUID().toString();
        }
        return signedToken;
    }

    /**
     * An error while building headers or opening the socket is printed and leaves socket null,
     * since connect already cleared it; the listener is not told.
     */
    private void openSocket(String url) {
        try {
            com.amap.api.col._3slscpnb.rx extraHeaders = new com.amap.api.col._3slscpnb.rx();
            extraHeaders.a("Accept-Encoding", "gzip,deflate");
            extraHeaders.a("User-Agent", "AMAP_SDK_Android_SCTX_5.1.0");
            extraHeaders.a("X-INFO", com.amap.api.col._3slscpnb.jt.b(this.context));
            extraHeaders.a("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", "5.1.0", "sctx"));
            extraHeaders.a("logversion", "2.1");


            // In debug mode the base URL and tag come from SctxConfig instead of the fixed values.
            if (!SctxConfig.debugEnabled) {
                this.socket = com.amap.api.col._3slscpnb.b.a("https://tsapi-apush.amap.com/", "amap_tsapi_sctx", url, this.context, this.callback, this.callback, this.callback, this.callback, extraHeaders);
            } else {
                SctxLogger.logInfo(true, "使用push地址: " + SctxConfig.httpsBaseUrl, createLogParams("connect"));
                this.socket = com.amap.api.col._3slscpnb.b.a(SctxConfig.httpsBaseUrl, SctxConfig.sctxTag, url, this.context, this.callback, this.callback, this.callback, this.callback, extraHeaders);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the request synchronously on the caller's thread and returns the cast response. It is
     * synchronized on the client, so concurrent exchange and log calls run one at a time. Before
     * connect or after disconnect the exchange object is sent without these fields set.
     */
    public final synchronized com.amap.sctx.request.push.exchange.c exchangeData(String data, int debugMode) throws Throwable {
        com.amap.sctx.request.push.exchange.b exchangeData = new com.amap.sctx.request.push.exchange.b();
        if (this.pushRequest != null) {
            exchangeData.a = this.pushRequest.a();
            exchangeData.f = "0";
            exchangeData.c = this.pushRequest.b();
            exchangeData.h = debugMode;
            exchangeData.g = 1;
            exchangeData.d = this.pushRequest.c();
            exchangeData.b = this.pushRequest.e();
            exchangeData.e = this.pushRequest.d();
            exchangeData.i = data;
        }
        com.amap.sctx.request.push.exchange.e e = new com.amap.sctx.request.push.exchange.e(exchangeData);
        ExchangeRequest request = new ExchangeRequest(this.context, e);
        com.amap.sctx.request.push.exchange.c responseData = (com.amap.sctx.request.push.exchange.c) request.execute();
        return responseData;
    }

    /**
     * Needs no push request, so it does not depend on connect having run; errors from execute
     * reach the caller.
     */
    public final synchronized com.amap.sctx.request.push.exchange.log.b sendLog(int type, String subject, String content) throws Throwable {
        com.amap.sctx.request.push.exchange.log.c logData = new com.amap.sctx.request.push.exchange.log.c();
        logData.a = type;
        logData.b = subject;
        logData.c = content;
        ReplyRequest request = new ReplyRequest(this.context, logData);
        com.amap.sctx.request.push.exchange.log.b responseData = (com.amap.sctx.request.push.exchange.log.b) request.execute();
        return responseData;
    }

    /**
     * Errors from socket.a() are printed, and socket is still set to null so the next connect
     * starts fresh.
     */
    private void closeSocket() {
        try {
            if (this.socket != null) {
                try {
                    this.socket.a();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                this.socket = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void disconnect() {
        closeSocket();
        this.pushRequest = null;
        this.listener = null;
        this.callback = null;
        this.context = null;
    }

    // Acknowledges the unread count in batches of at most 500
    private static void sendInChunks(com.amap.api.col._3slscpnb.b socket, int val) throws JSONException {
        if (socket != null) {
            if (val > 500) {
                int count = val / 500;
                for (int i = 0; i < count; i++) {
                    socket.a(500);
                }
                socket.a(val - (count * 500));
                return;
            }
            socket.a(val);
        }
    }

    /**
     * Order info is attached only once an order id is known.
     */
    private ReportEnvelope createLogParams(String data) {
        ReportOrderInfo orderInfo = null;
        if (!TextUtils.isEmpty(this.orderId)) {
            orderInfo = new ReportOrderInfo(this.orderId, 0);
        }
        ExceptionDetail info = new ExceptionDetail(debugFlag == 1, "SCTXApushClient", data);
        if (!TextUtils.isEmpty(null)) {
            info.setDetail(null);
        }
        return ReportEnvelope.create(orderInfo, info);
    }
}
