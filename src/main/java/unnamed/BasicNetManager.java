/*
 * Manages the network side of one order: a push connection and a websocket connection, whose
 * events are passed on to a subclass and to an optional Android Handler. The constructor builds
 * listeners that turn push connect and disconnect into empty messages 1000 and 1001, parsed push
 * payloads into onPushMessage calls, and websocket statuses into onSocketStatus. Nothing is opened
 * until setOrder runs: it opens the push connection and creates the websocket client, and reuses
 * them while the order id stays the same. Uploads run on a shared executor and report back through
 * sendResult, and every post to the Handler is made while holding one lock object.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

public abstract class BasicNetManager {
    /**
     * Held by dispatchResult, postMessage and postEmptyMessage while they check and use handler,
     * which listener callbacks and executor threads may call concurrently; setHandler assigns
     * without it.
     */
    private Object lock;
    protected Context context;
    protected OrderProperty order;
    private PushClient.PushListener pushListener;
    private WebSocketClient.UploadCallback socketListener;
    protected boolean debugMode;
    /**
     * Optional receiver of results; while it is null, every post is dropped without error.
     */
    private Handler handler;
    /**
     * Id stored by the last accepted setOrder; it is compared with the next id to decide whether
     * the connections must be rebuilt.
     */
    protected String orderId;

    private PushClient pushClient;
    /**
     * Written by the push listener callbacks, which may run on another thread, and read by
     * setOrder to skip a reconnect, hence volatile.
     */
    protected volatile boolean connected;
    private WebSocketClient socketClient;

    /**
     * Receives each status code the websocket client reports through socketListener.
     */
    protected abstract void onSocketStatus(int i);

    /**
     * With a null context no push client is created, so the push connect, exchange and log uploads
     * later do nothing.
     */
    public BasicNetManager(Context context) {
        this.context = null;
        this.order = null;
        this.debugMode = false;
        this.handler = null;
        this.pushClient = null;
        this.socketClient = null;
        this.connected = false;
        this.pushListener = new PushClient.PushListener() {
            private final String listenerTag = "AbstractBasicNetManager$" + "mPushListener";

            @Override
            public final void onPushMessage(String msgType, String data) {
                // Empty payloads are dropped before parsing; in debug mode only msgType "0" goes
                // on, otherwise every type is parsed.
                if (!TextUtils.isEmpty(data)) {
                    if (BasicNetManager.this.debugMode) {
                        if (!"0".equals(msgType)) {
                            return;
                        }
                    }
                    // The parser gets 1 outside debug mode and 0 in debug mode; when parsing fails
                    // it returns null, and the subclass then receives null.
                    com.amap.sctx.request.push.b push = PushMessageParser.parse(msgType, data, BasicNetManager.this.order, !BasicNetManager.this.debugMode ? 1 : 0);
                    SctxLogger.logInfo(BasicNetManager.this.debugMode, "收到push消息", ReportEnvelope.create(new ReportOrderInfo(BasicNetManager.this.orderId, 0), new SimpleDetail(data)));
                    BasicNetManager.this.onPushMessage(push);
                }
            }

            @Override
            public final void onConnect() {
                // Posted with no delay; connected is then set so that a later setOrder with the
                // same id skips reconnecting.
                BasicNetManager.this.postEmptyMessage(1000, 0L);
                BasicNetManager.this.connected = true;
                SctxLogger.logInfo(BasicNetManager.this.debugMode, "push连接成功", ReportEnvelope.create(new ReportOrderInfo(BasicNetManager.this.orderId, 0), new ExceptionDetail(false, listenerTag, "onConnect")));
            }

            @Override
            public final void onDisconnect() {
                // Clears connected, so the next setOrder reconnects push even when the order id is
                // unchanged.
                BasicNetManager.this.postEmptyMessage(1001, 0L);
                BasicNetManager.this.connected = false;
                SctxLogger.logInfo(BasicNetManager.this.debugMode, "push断开连接", ReportEnvelope.create(new ReportOrderInfo(BasicNetManager.this.orderId, 0), new ExceptionDetail(false, listenerTag, "onConnect")));
            }
        };
        // Forwards each websocket status to the subclass hook unchanged.
        this.socketListener = new WebSocketClient.UploadCallback() {
            @Override
            public final void onResult(int status) {
                BasicNetManager.this.onSocketStatus(status);
            }
        };
        this.lock = new Object();
        this.context = context;
        if (context != null) {
            this.pushClient = new PushClient(context, this.pushListener);
        }
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * A null order or an empty order id is logged as a warning and ignored, leaving the stored
     * order and connections as they are. Otherwise push is reopened unless it is connected for the
     * same id, and the websocket client is created on the first call or replaced when the id
     * changes. Failures in either step are swallowed, and the new order and id are stored
     * regardless. Example: setOrder("A") connects both; setOrder("A") again while connected does
     * nothing; setOrder("B") reconnects push and closes and recreates the websocket client.
     */
    public final void setOrder(OrderProperty orderInfo) {
        String tag = "AbstractBasicNetManager";
        ExceptionDetail exceptionInfo = new ExceptionDetail(false, tag, "setOrderProperty");
        StringBuilder warnBuilder = new StringBuilder();
        warnBuilder.append("NetManager 设置订单信息");
        if (orderInfo == null) {
            SctxLogger.logWarn(this.debugMode, warnBuilder.append("，订单信息为空！！").toString(), ReportEnvelope.create(null, exceptionInfo));
            return;
        }
        String orderIdValue = orderInfo.getOrderId();
        if (TextUtils.isEmpty(orderIdValue)) {
            SctxLogger.logWarn(this.debugMode, warnBuilder.append("订单ID为空！！").toString(), ReportEnvelope.create(null, exceptionInfo));
            return;
        }
        ReportEnvelope envelope = ReportEnvelope.create(new ReportOrderInfo(orderIdValue, 0), exceptionInfo);
        try {
            if (this.pushClient != null) {
                if (this.connected && !TextUtils.isEmpty(this.orderId) && this.orderId.equals(orderIdValue)) {
                    SctxLogger.logInfo(this.debugMode, "push已连接, 且订单号没有改变, 不需要重新建立push连接", envelope);
                } else {
                    SctxLogger.logInfo(this.debugMode, "开始建立push连接", envelope);
                    // The push client gets 1 in debug mode and 0 otherwise.
                    this.pushClient.connect(orderIdValue, this.debugMode ? 1 : 0);
                }
            }
        } catch (Throwable e) {
        }
        try {
            if (this.socketClient == null) {
                this.socketClient = new WebSocketClient(this.context, this.socketListener, orderInfo, this.debugMode);
            } else if (!this.orderId.equals(orderIdValue)) {
                SctxLogger.logWarn(this.debugMode, "订单号由：" + this.orderId + " 改变为: " + orderIdValue + " 重新建立websocket连接", envelope);
                this.socketClient.close();
                this.socketClient = new WebSocketClient(this.context, this.socketListener, orderInfo, this.debugMode);
            }
        } catch (Throwable e2) {
        }
        // Stored even if either connection step threw, so the next call compares against this id.
        this.order = orderInfo;
        this.orderId = orderIdValue;
    }

    /**
     * The push and websocket teardowns are each wrapped on their own, so a failure in one does not
     * stop the other, and the log line lists which ones were torn down. pushClient is assigned
     * only in the constructor, so after this setOrder no longer opens push and uploads return
     * early.
     */
    public final void disconnect() {
        ReportEnvelope envelope = ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "AbstractBasicNetManager", "disConnect"));
        StringBuilder sb = new StringBuilder();
        sb.append("断开长连接");

        try {
            if (this.pushClient != null) {
                sb.append(", apush destroy");
                this.pushClient.disconnect();
                this.pushClient = null;
                this.connected = false;
            }
        } catch (Throwable t) {
            if (SctxLogger.printStackTraces) {
                t.printStackTrace();
            }
        }
        try {
            if (this.socketClient != null) {
                this.socketClient.close();
                sb.append(", websocket destroy");
                this.socketClient = null;
            }
        } catch (Throwable t) {
            if (SctxLogger.printStackTraces) {
                t.printStackTrace();
            }
        }

        SctxLogger.logInfo(debugMode, sb.toString(), envelope);
    }


    /**
     * False when no websocket client exists, before the first setOrder or after disconnect.
     */
    public final boolean isSocketConnected() {
        if (this.socketClient != null) {
            return this.socketClient.isConnected();
        }
        return false;
    }

    /**
     * Sends with message type 201 in debug mode and 202 otherwise; returns false without sending
     * when the socket is not connected.
     */
    public final boolean sendMessage(String str) {
        if (isSocketConnected()) {
            return this.socketClient.sendMessage(this.debugMode ? 201 : 202, str);
        }
        return false;
    }

    /**
     * Clears context and order after closing both connections; handler and orderId are kept.
     */
    public final void release() {
        disconnect();
        this.context = null;
        this.order = null;
    }

    /**
     * Returns at once without a push client; otherwise the upload runs on the shared executor, and
     * the synchronized modifier covers only scheduling, not the network call.
     */
    public final synchronized void uploadExchangeData(final String str) {
        if (this.pushClient == null) {
            return;
        }

        class PushUploader implements Runnable {

            public void run() {
                ReportEnvelope envelopeInner = ReportEnvelope.create(new ReportOrderInfo(BasicNetManager.this.orderId, 0), new ExceptionDetail(false, "AbstractBasicNetManager", ""));
                com.amap.sctx.request.push.exchange.c result = null;
                try {
                    try {
                        SctxLogger.logInfo(BasicNetManager.this.debugMode, "上传exchange消息，data:" + str, envelopeInner);
                        // The exchange call gets 1 outside debug mode and 0 in debug mode.
                        result = BasicNetManager.this.pushClient.exchangeData(str, !BasicNetManager.this.debugMode ? 1 : 0);
                    } catch (com.amap.sctx.core.c e) {
                        result = new com.amap.sctx.request.push.exchange.c();
                        result.a = e.b();
                        result.b = e.a();
                        result.c = ErrorMessages.getMessage(e.b());
                    } catch (Throwable th) {
                        SctxLogger.logWarn(BasicNetManager.this.debugMode, "上传exchange消息异常！！" + th.getMessage(), envelopeInner);
                        return;
                    }
                } finally {
                    // The result (null after an unexpected failure) is always reported to the handler
                    if (result != null && result.a != 0 && result.a != 10000) {
                        SctxLogger.logWarn(BasicNetManager.this.debugMode, "上传exchange消息失败！！错误信息:" + result.a + ", " + result.c, envelopeInner);
                    }
                    // Posted as code 2004 only outside debug mode, with no delay and without
                    // removing earlier 2004 messages.
                    if (!BasicNetManager.this.debugMode) {
                        BasicNetManager.this.sendResult(2004, result, false, 0L);
                    }
                }
            }

        }

        ThreadPoolHolder.getExecutor().execute(new PushUploader());
    }

    /**
     * Scheduled like uploadExchangeData, but nothing is posted to the handler; failures end in a
     * log entry or are absorbed.
     */
    public final synchronized void uploadLog(final int type, final String subject, final String message) {
        if (this.pushClient == null) {
            return;
        }


        class PushLogUploader implements Runnable {

            public void run() {
                ReportEnvelope envelope = ReportEnvelope.create(null, new ExceptionDetail(false, "AbstractBasicNetManager", "uaplg"));
                try {
                    SctxLogger.logInfo(debugMode, "上传exchange消息，data:" + type, envelope);
                    BasicNetManager.this.pushClient.sendLog(type, subject, message);
                } catch (com.amap.sctx.core.c e) {
                    com.amap.sctx.request.push.exchange.log.b result = new com.amap.sctx.request.push.exchange.log.b();
                    result.a = e.b();
                    result.b = e.a();
                    result.c = ErrorMessages.getMessage(e.b());
                } catch (Throwable th) {
                    SctxLogger.logWarn(debugMode, "上传exchange消息异常！！" + th.getMessage(), envelope);
                }
            }

        }

        ThreadPoolHolder.getExecutor().execute(new PushLogUploader());
    }

    protected abstract void onPushMessage(com.amap.sctx.request.push.b bVar);

    /**
     * With resent true, pending messages with the same what are removed first, so only the newest
     * one stays queued.
     */
    protected final void sendResult(int what, Parcelable result, boolean resent, long delay) {
        dispatchResult(what, result, resent, delay);
    }

    private void dispatchResult(int what, Parcelable parcelable, boolean resent, long delayMillis) {
        Bundle data;
        synchronized (this.lock) {
            if (this.handler == null) {
                return;
            }
            Message msg = Message.obtain();
            msg.what = what;
            if (parcelable != null) {
                data = new Bundle();
                // Receivers read the result under the "p_result" key; a null result gives a
                // message with no data bundle.
                data.putParcelable("p_result", parcelable);
                if (!TextUtils.isEmpty(null)) {
                    data.putString("p_dataType", null);
                }
                msg.setData(data);
            }
            if (resent) {
                this.handler.removeMessages(what);
            }
            postMessage(msg, delayMillis);
        }
    }

    /**
     * Called from dispatchResult while lock is already held; Java monitors are reentrant, so the
     * nested synchronized does not deadlock.
     */
    private void postMessage(Message message, long delayMillis) {
        synchronized (this.lock) {
            if (this.handler != null && message != null) {
                // A positive delay schedules the message; zero or a negative delay sends it at
                // once.
                if (delayMillis > 0) {
                    this.handler.sendMessageDelayed(message, delayMillis);
                } else {
                    this.handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Used for the push connect and disconnect signals; drops the message when no handler is set.
     */
    public final void postEmptyMessage(int what, long delayMillis) {
        synchronized (this.lock) {
            if (this.handler != null) {
                if (delayMillis > 0) {
                    this.handler.sendEmptyMessageDelayed(what, delayMillis);
                } else {
                    this.handler.sendEmptyMessage(what);
                }
            }
        }
    }


}
