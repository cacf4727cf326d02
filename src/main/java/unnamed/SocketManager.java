/*
 * Keeps one socket.io connection for instant messaging, keeps a local message database and an
 * unread store in step with it, and passes incoming events on to registered EventListeners on the
 * main thread. connect builds a query URL and attaches the shared eventListeners map to a new
 * socket. Each incoming event then flows through onEvent and dispatchSingle into
 * handleInternalEvent, which applies local side effects, and into notifyListeners, which informs
 * callers. Outgoing sends go through sendEvent, buildEventPayload and emit, and the server ack
 * returns through handleAck and the AckListener into onSendResult. The static connecting flag
 * stays set from the start of connect until a connect or connect_error event, a socket close or a
 * bad URL clears it. Each method first offers its call to PatchProxy with changeQuickRedirect and
 * returns the proxy's result instead of running its own body when that result reports isSupported.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixratia.im.bean.MessageBean;
import com.ixratia.im.bean.OperationMessageBean;
import com.ixratia.im.bean.ReceiveReadBean;
import com.ixratia.im.bean.SendResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.EngineIOException;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketManager {

    /**
     * Handed to every PatchProxy.proxy call in this class; each call also passes its own fixed
     * integer id and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly when the class loads, so Sdk.getApplication() must already return an
     * application at that point, both here and in the constructor.
     */
    private static SocketManager instance = new SocketManager();
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread: listener list
     * changes, notifications and connect retries.
     */
    private Handler handler = new Handler(Sdk.getApplication().getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    private Socket socket;        // socket客户端
    /**
     * Only stored and read through isReconnect and setReconnect; no logic in this class acts on
     * it.
     */
    private boolean reconnect = false;  // 重连状态
    /**
     * Static, so it is shared across the whole process and blocks a second concurrent connect
     * until it is cleared.
     */
    private static boolean connecting = false;  // 连接状态

    /**
     * Maps each socket event name to its listener, filled through an anonymous HashMap subclass
     * initializer; the same listener objects are attached on connect and detached in closeSocket,
     * and ensureListener can add more keys, but no key is ever removed.
     */
    private final Map<String, Emitter.Listener> eventListeners = new HashMap<String, Emitter.Listener>() {{
        put("connect", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... args) {
                // When the proxy reports isSupported, the event is consumed there and onEvent is
                // never reached.
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1386, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // Passes the listener object itself so dispatchSingle can find this event's name
                // by identity in eventListeners.
                SocketManager.this.onEvent(this, args);
            }
        });  // 连接成功
        put("disconnect", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1387, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                SocketManager.this.onEvent(this, args);
            }
        });    // 断开连接
        put("connect_error", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1388, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                SocketManager.this.onEvent(this, args);
            }
        });   // 连接失败
        put("connect_timeout", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1389, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                SocketManager.this.onEvent(this, args);
            }
        });   // 连接超时
        put("message", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1390, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                SocketManager.this.onEvent(this, args);
            }
        });     // 有新消息
        put("operationMessage", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1391, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                SocketManager.this.onEvent(this, args);
            }
        });  // 消息状态更新
        put("readMessage", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1392, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                SocketManager.this.onEvent(this, args);
            }
        });  // 标记为已读
        put("clientConnect", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1393, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                SocketManager.this.onEvent(this, args);
            }
        });   // 客户端连接
        put("loginInOther", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1394, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                SocketManager.this.onEvent(this, args);
            }
        });      // 其他地方登录
    }};
    /**
     * Every read and write of this list happens inside a runnable posted to handler, so additions,
     * removals and iteration all run on the main thread and never overlap.
     */
    private final List<EventListener> listeners = new ArrayList<>();

    /**
     * Receives outgoing messages with a sending status, received messages, status updates, read
     * marks and deletions.
     */
    private MessageDbHelper cache;//本地消息数据库
    private UnreadMessageManager messageStore;

    /**
     * Only stored and returned here; nothing in this class updates it on its own.
     */
    private long lastSyncTime = 0;

    /**
     * Private, so the static instance is the only SocketManager ever created.
     */
    private SocketManager(){
        cache = new MessageDbHelper(Sdk.getApplication().getApplicationContext());
        messageStore = UnreadMessageManager.getInstance();
    }

    public static SocketManager getInstance() {
        return instance;
    }

    boolean isReconnect() {
        return reconnect;
    }

    public SocketManager setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
        return this;
    }

    MessageDbHelper getCache() {
        return cache;
    }

    public SocketManager setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        return this;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    // 连接
    public SocketManager connect(final Map<String, String> params) {
        // Like every proxy call here, a supported result replaces the whole method body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1353, new Class[]{Map.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        try {
            // A null params map, or a socket that is already connected, makes the call a no-op
            // that returns this.
            if (params == null || (socket != null && socket.connected())) return this;
            // While an earlier attempt is still pending, the same params are tried again after
            // 2000 ms on the main looper, and this repeats until connecting is cleared.
            if (connecting) {
                handler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1395, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        connect(params);
                    }
                }, 2000);
                return this;
            }
            // The url entry is the base address; every other entry becomes a query parameter.
            String url = params.get("url");
            if (TextUtils.isEmpty(url)) return this;
            // Set only once the URL is known to be non-empty, so an empty URL leaves the flag as
            // it was.
            connecting = true;
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            builder.append("?");
            // Each key and value is appended as-is with an ampersand after it, in the map's
            // iteration order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.equals(entry.getKey(), "url")) continue;
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
                builder.append("&");
            }
            builder.deleteCharAt(builder.length() - 1);
            ImSocketLogger.log(builder.toString());
            IO.Options options = new IO.Options();
            // Lists the allowed transports in the order given.
            options.transports = new String[]{"websocket", "xhr-polling", "jsonp-polling"};
            // A malformed URL throws URISyntaxException here, before any listener is attached.
            socket = IO.socket(builder.toString(), options);
            // Attaches every entry in eventListeners, including any that ensureListener added on
            // an earlier socket.
            for (Map.Entry<String, Emitter.Listener> entry : eventListeners.entrySet()) {
                socket.on(entry.getKey(), entry.getValue());
            }
            // The connection is opened asynchronously, so connecting stays true until a connect or
            // connect_error event arrives.
            socket.open();
        } catch (URISyntaxException e) {
            // Cleared here so a later connect call is not stuck retrying forever after a bad URL.
            connecting = false;
            ImSocketLogger.log(e);
        }
        return this;
    }

    // 断开连接
    public SocketManager disconnect() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1354, new Class[0], SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        // Passes true so listeners receive an initiative_disconnect notice, unlike the
        // server-triggered closes in handleInternalEvent.
        closeSocket(true);
        return this;
    }

    private void closeSocket(boolean initiative) {
        if (PatchProxy.proxy(new Object[]{new Byte(initiative ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1355, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when no socket was ever created; the socket field keeps its reference after
        // closing, so isConnected relies on socket.connected().
        if (socket != null) {
            socket.close();
            connecting = false;
            for (Map.Entry<String, Emitter.Listener> entry : eventListeners.entrySet()) {
                // Detaches the exact listener objects attached in connect, so a later connect on a
                // new socket starts from the same map.
                socket.off(entry.getKey(), entry.getValue());
            }
            if (initiative) {
                // The value "" is not a JSONObject, so listeners receive an empty string as the
                // data.
                notifyListeners("initiative_disconnect", "");
            }
        }
    }

    // 判断是否已连接
    public boolean isConnected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1356, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return socket != null && socket.connected();
    }

    // 添加外部监听器
    public SocketManager addListener(final EventListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1357, new Class[]{EventListener.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        // Posted rather than applied directly, so the change is visible only after the main looper
        // runs it, and notifications already queued use the list as it stands then.
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1396, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The contains check keeps one entry per listener, so adding the same listener
                // twice still gives one callback per event.
                if (listener != null && !listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        });
        return this;
    }

    // 删除外部监听器
    public SocketManager removeListener(final EventListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1358, new Class[]{EventListener.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1397, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Removes one matching entry, found by equals; a listener never added changes
                // nothing.
                if (listener != null) {
                    listeners.remove(listener);
                }
            }
        });
        return this;
    }

    // 添加消息监听器
    public SocketManager addMessageListener(UnreadSession listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1359, new Class[]{UnreadSession.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        // Registration is handled by UnreadMessageManager rather than the EventListener list.
        messageStore.register(listener);
        return this;
    }

    // 删除消息监听器
    public SocketManager removeMessageListener(UnreadSession listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1360, new Class[]{UnreadSession.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        messageStore.unregister(listener);
        return this;
    }

    // 发送聊天消息
    public SocketManager sendMessage(MessageBean messageBean, AckCallback<SendResult<MessageBean>> ackCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageBean, ackCallback}, this, changeQuickRedirect, false, 1362, new Class[]{MessageBean.class, AckCallback.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        // The message is stored locally in buildEventPayload before it is emitted, and its stored
        // status is updated in onSendResult once the ack arrives.
        return sendEvent("message", messageBean, ackCallback);
    }

    // 发送操作消息（已读、删除等）
    public SocketManager sendOperationMessage(OperationMessageBean messageBean, AckCallback<SendResult<String>> ackCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageBean, ackCallback}, this, changeQuickRedirect, false, 1364, new Class[]{OperationMessageBean.class, AckCallback.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        // Applied locally only after the server reports success, through onSendResult and
        // handleOperation.
        return sendEvent("operationMessage", messageBean, ackCallback);
    }

    // 重新发送操作消息
    public SocketManager resendOperationMessage(OperationMessageBean messageBean, AckCallback<SendResult<String>> ackCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageBean, ackCallback}, this, changeQuickRedirect, false, 1366, new Class[]{OperationMessageBean.class, AckCallback.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        // Takes the same path as sendOperationMessage, with the same event name and payload
        // handling.
        return sendEvent("operationMessage", messageBean, ackCallback);
    }

    // 发送消息
    private <T, E> SocketManager sendEvent(final String event, final T payload, AckCallback<SendResult<E>> ackCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, payload, ackCallback}, this, changeQuickRedirect, false, 1367, new Class[]{String.class, Object.class, AckCallback.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        try {
            // Without a caller callback, a default one is used that only logs the result, so the
            // ack path and status updates still run.
            final AckCallback<SendResult<E>> ackCallback1 = ackCallback != null ? ackCallback : new AckCallback<SendResult<E>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * 监听器，当发送一条消息需要监听该消息发送是否成功
                 *
                 * @param success 成功状态，true：成功，false：失败
                 * @param data    返回的实体类
                 * @param reason  若发送失败此处包含错误码的详细内容
                 */
                @Override
                public void onFinish(boolean success, SendResult<E> data, int reason) {
                    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), data, new Integer(reason)}, this, changeQuickRedirect, false, 1398, new Class[]{Boolean.TYPE, SendResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    ImSocketLogger.log(JSON.toJSONString(data));
                }
            };
            // For the two events this method is called with, message and operationMessage, the key
            // is already present, so nothing is added.
            ensureListener(event);  // 添加消息回调监听器
            // Builds the JSON body and, as side effects, stores outgoing chat messages and
            // installs the AckListener that later reaches onSendResult.
            final JSONObject data = buildEventPayload(event, payload, ackCallback1);    // 获取消息结构
            ImSocketLogger.log(data);
            // The local save in buildEventPayload has already happened, so a message sent while
            // offline still has a stored row, whose status then becomes 4.
            if (socket != null && socket.connected()) {
                socket.emit(event, data, new Ack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1399, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleAck(args, ackCallback1);
                    }
                });
            } else {
                // Reason 4 marks a send attempted without a connected socket; reason 3 in
                // handleAck marks an empty ack.
                ackCallback1.notifyAck(false, null, 4);
            }
        } catch (JSONException e) {
            ImSocketLogger.log(e);
        }
        return this;
    }

    /**
     * Delegates the paged lookup to the database helper, filtered by order and session; results
     * arrive through callback.
     */
    public <D> SocketManager queryMessages(String orderId, String sessionId, int offset, int limit, PageCallback<D> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderId, sessionId, new Integer(offset), new Integer(limit), callback}, this, changeQuickRedirect, false, 1368, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, PageCallback.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        if (cache != null) {
            cache.queryByOrderId(orderId, sessionId, offset, limit, callback);
        }
        return this;
    }

    // 分页查询会话消息
    public <D> SocketManager queryMessagesPage(String sessionId, int offset, int limit, PageCallback<D> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId, new Integer(offset), new Integer(limit), callback}, this, changeQuickRedirect, false, 1369, new Class[]{String.class, Integer.TYPE, Integer.TYPE, PageCallback.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        // Results are delivered through callback rather than returned, so the call returns at
        // once.
        if (cache != null) {
            cache.querySessionMessages(sessionId, offset, limit, callback);
        }
        return this;
    }

    // 保存新消息
    public SocketManager saveMessage(MessageBean message, boolean needMark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message, new Byte(needMark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1371, new Class[]{MessageBean.class, Boolean.TYPE}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        if (cache != null) {
            // Stored with a status and timeout of 0, unlike outgoing messages, which
            // buildEventPayload stores with status 1 and the callback's timeout.
            cache.saveMessage(message, 0, 0);
        }
        // 标记未读
        if (needMark) {
            messageStore.onMessageReceived(message);
        }
        return this;
    }

    // 批量存储消息
    public SocketManager saveMessages(List<MessageBean> messages) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 1372, new Class[]{List.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        if (cache != null) {
            // The whole list goes to the database helper in one call; no unread marking is done
            // here.
            cache.saveMessages(messages);
        }
        return this;
    }

    // 删除消息
    public SocketManager deleteMessage(String rowKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rowKey}, this, changeQuickRedirect, false, 1373, new Class[]{String.class}, SocketManager.class);
        if (proxyResult.isSupported) {
            return (SocketManager) proxyResult.result;
        }
        if (cache != null) {
            // Removes the local row only; the same method also runs after a successful
            // deleteMessage operation.
            cache.deleteByRowKey(rowKey);
        }
        return this;
    }

    // 更新消息的发送状态
    private void updateMessageStatus(int status, String rowKey, long createTime, String clientId) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), rowKey, new Long(createTime), clientId}, this, changeQuickRedirect, false, 1376, new Class[]{Integer.TYPE, String.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cache != null) {
            // Called with status 0 and the server's rowKey and time on success, or with the
            // failure reason, an empty rowKey and 0 on failure.
            cache.updateSendStatus(status, rowKey, createTime, clientId);
        }
    }

    // 对消息发送的响应回调处理为统一格式
    private <E> void handleAck(Object[] args, AckCallback<SendResult<E>> ackCallback) {
        if (PatchProxy.proxy(new Object[]{args, ackCallback}, this, changeQuickRedirect, false, 1377, new Class[]{Object[].class, AckCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // An ack with no arguments fails with reason 3.
        if (args != null && args.length > 0) {
            ImSocketLogger.log(args[0]);
            // Parses the first ack argument into the result type that the callback declares.
            SendResult<E> result = JSON.parseObject(args[0].toString(), ackCallback.getType());
            // Success means status 0; otherwise the server code becomes the reason, so status 1
            // with code 1002 gives notifyAck(false, result, 1002).
            ackCallback.notifyAck(result.status == 0, result, result.status != 0 ? result.code : 0);
        } else {
            ackCallback.notifyAck(false, null, 3);
        }
    }

    // 统一发送消息格式
    private <T, E> JSONObject buildEventPayload(final String event, final T payload, AckCallback<SendResult<E>> ackCallback) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, payload, ackCallback}, this, changeQuickRedirect, false, 1378, new Class[]{String.class, Object.class, AckCallback.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // Serializes the bean with fastjson and reparses it as an org.json JSONObject, the type
        // emitted on the socket.
        JSONObject data = new JSONObject(JSON.toJSONString(payload));

        switch (event) {
            case "message":
                if (cache != null) {
                    // Saves the outgoing message with status 1 and the callback's timeout before
                    // it is emitted, so the row exists when the ack updates it.
                    cache.saveMessage((MessageBean) payload, 1, ackCallback.getTimeOut());
                }
                break;
            case "operationMessage":
                // Replaces the content field with its JSON string, so the server receives content
                // as text rather than a nested object.
                data.put("content", JSON.toJSONString(((OperationMessageBean) payload).content));
                break;
        }
        // Links the callback back to this class so every completion, including the offline reason
        // 4, reaches onSendResult with the original event and payload.
        ackCallback.setCallback(new AckCallback.AckListener<SendResult<E>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(boolean success, SendResult<E> result, int reason) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(reason)}, this, changeQuickRedirect, false, 1400, new Class[]{Boolean.TYPE, SendResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                SocketManager.this.onSendResult(event, success, result, reason, payload);
            }
        });
        return data;
    }

    // 事件响应，标记发送消息状态
    private <T, E> void onSendResult(String event, boolean success, SendResult<E> result, int reason, T payload) {
        if (PatchProxy.proxy(new Object[]{event, new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(reason), payload}, this, changeQuickRedirect, false, 1379, new Class[]{String.class, Boolean.TYPE, SendResult.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (event) {
            case "message":
                // The client-side id is read from the sent payload, which the ack result may not
                // include.
                String clientId = ((MessageBean) payload).clientMsgId;
                if (success) {
                    // On success the server's rowKey and createTime are written into the local
                    // record.
                    updateMessageStatus(0, ((MessageBean) result.re).rowKey, ((MessageBean) result.re).createTime, clientId);
                } else {
                    // The failure reason itself becomes the stored status, for example 4 when the
                    // send was attempted offline.
                    updateMessageStatus(reason, "", 0, clientId);
                }
                break;
            case "operationMessage":
                // Failed operations change nothing locally.
                if (success) {
                    handleOperation((OperationMessageBean) payload);
                }
                break;
        }
    }

    // 消息处理，根据操作类型，标记会话
    private void handleOperation(OperationMessageBean message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1380, new Class[]{OperationMessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only readMessage and deleteMessage have a local effect; other operation types are
        // ignored.
        switch (message.operationType) {
            case "readMessage":
                messageStore.onOperationMessage(message);
                break;
            case "deleteMessage":
                // Deletes the local copy of the row the operation named.
                deleteMessage(message.rowKey);
                break;
        }
    }

    // 消息接收监听
    private void ensureListener(final String event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1381, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only events not yet in the map get a listener, so repeated sends never attach
        // duplicates.
        if (!eventListeners.containsKey(event)) {
            eventListeners.put(event, new Emitter.Listener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Object... args) {
                    if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1401, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SocketManager.this.onEvent(this, args);
                }
            });
            // Attaches to the current socket; the new map entry is also attached to any socket
            // created later by connect.
            socket.on(event, eventListeners.get(event));
        }
    }

    // 消息回调
    private void onEvent(Emitter.Listener listener, Object... args) {
        if (PatchProxy.proxy(new Object[]{listener, args}, this, changeQuickRedirect, false, 1382, new Class[]{Emitter.Listener.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The first JSONObject among the arguments is dispatched alone and the rest are ignored.
        for (Object arg : args) {
            if (arg instanceof JSONObject) {
                dispatchSingle(listener, arg);
                return;
            }
        }
        // Without a JSONObject, the first argument is used, or an empty string when the event
        // carried no arguments.
        dispatchSingle(listener, args.length > 0 ? args[0] : "");
    }

    // 事件处理（结合消息数据库）
    private void handleInternalEvent(String key, Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 1383, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (key) {
            case "message": // 消息接收
                // Returns only from this method; dispatchSingle still forwards the empty event to
                // listeners afterwards.
                if (value == null || TextUtils.isEmpty(value.toString())) return;
                MessageBean messageBean = JSON.parseObject(value.toString(), MessageBean.class);
                // Passing true both stores the message and updates the unread store.
                saveMessage(messageBean, true);
                break;
            case "clientConnect":  // 客户端连接
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(value.toString());
                    // getIntValue gives 0 when status is missing, so only an explicit non-zero
                    // status closes the connection.
                    int status = object.getIntValue("status");
                    if (status != 0) {
                        // Passes false, so no initiative_disconnect notice is sent for a
                        // server-rejected client.
                        closeSocket(false);
                    }
                }
                break;
            case "readMessage":    // 公有已读
            {
                if (value == null || TextUtils.isEmpty(value.toString())) return;
                if (cache == null) return;
                ReceiveReadBean readBean = JSON.parseObject(value.toString(), ReceiveReadBean.class);
                // Marks read the rows whose keys the server listed.
                cache.markMessagesRead(readBean.getRowKeys());
            }
            break;
            case "connect": // 连接成功
                // Clearing the flag stops pending retries in connect from waiting any longer.
                connecting = false;
                break;
            case "connect_error":   // 连接错误
                connecting = false;
                // Only a 401 error code closes the socket and raises Unauthorized; any other error
                // just clears connecting and leaves the socket in place.
                if (value instanceof EngineIOException) {
                    EngineIOException error = (EngineIOException) value;
                    if (error.code == null || !TextUtils.equals(error.code.toString(), "401"))
                        return;
                    closeSocket(false);
                    // Sent with "" as data, which reaches listeners as an empty string.
                    notifyListeners("Unauthorized", "");
                }
                break;
        }
    }

    // 事件响应
    private void dispatchSingle(Emitter.Listener listener, Object object) {
        if (PatchProxy.proxy(new Object[]{listener, object}, this, changeQuickRedirect, false, 1384, new Class[]{Emitter.Listener.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Finds the event name by comparing listener identity, since each event has its own
        // listener object.
        Iterator<Map.Entry<String, Emitter.Listener>> iterator = eventListeners.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Emitter.Listener> entry = iterator.next();
            if (entry.getValue() == listener) {
                // Local handling runs first, so the database is already updated when external
                // listeners are notified.
                handleInternalEvent(entry.getKey(), object);
                // Runs even when handleInternalEvent returned early or the event had no internal
                // case, as with disconnect, connect_timeout and loginInOther.
                notifyListeners(entry.getKey(), object);
            }
        }
    }

    // 通知外部监听器
    private void notifyListeners(final String key, final Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 1385, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logged at once on the calling thread, before the notification is queued.
        ImSocketLogger.log(key + "  ::  " + value);
        // Delivered on the main looper, so listeners see the list as it stands when the runnable
        // runs.
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1402, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                for (EventListener listener1 : listeners) {
                    // Only a JSONObject value is passed as its text; any other value, including
                    // parsed strings and exceptions, reaches listeners as an empty string.
                    listener1.onMessage(key, value instanceof JSONObject ? value.toString() : "");
                }
            }
        });
    }

}
