package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Part of the stand-in for the app's server (see StandInServer): the IM server, which the app's
 * IM connection (SocketManager, a socket.io client) reaches at EnvConfig.IM_URL (PushEventReceiver
 * connects there with the account logged in: memberId, clientId). A web-socket server on this
 * machine's loopback address that speaks what that client speaks (engine.io 3, socket.io 2 packets
 * as text frames): the handshake, pings, the namespace of the IM_URL's path, events with their
 * acks. A member with a session is connected; another gets the namespace's error.
 * <p>
 * It keeps the chat of each order in "imMessages" by rowKey (MessageBean rows, with the order's id
 * beside them as TripHandlers' message list reads them): a "message" the member sends is kept and
 * acked with its rowKey and time; an "operationMessage" marks the driver's messages of a session
 * read (readMessage) or takes one out (deleteMessage). A message of the driver (fromDriver) is
 * kept and sent to the member over this connection, or as a push when the member holds none.
 */
final class ImServer extends WebSocketServer {

    private final State state;
    private final Map<String, WebSocket> members = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    ImServer(State state) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 1);
        this.state = state;
        setDaemon(true);
        setReuseAddr(true);
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Where the app's IM connection reaches this server (the path is the IM's namespace). */
    String url() {
        return "http://" + getAddress().getAddress().getHostAddress() + ":" + getPort() + "/im/message";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** The engine.io handshake: the member the connection names (the query's memberId). */
    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        String memberId = "";
        String resource = handshake.getResourceDescriptor();
        String query = resource.contains("?") ? resource.substring(resource.indexOf('?') + 1) : "";
        for (String pair : query.split("&")) {
            if (pair.startsWith("memberId=")) {
                memberId = pair.substring("memberId=".length());
            }
        }
        connection.setAttachment(new String[]{memberId, "/"});
        JSONObject open = new JSONObject();
        open.put("sid", UUID.randomUUID().toString().replace("-", ""));
        open.put("upgrades", new JSONArray());
        open.put("pingInterval", 25000);
        open.put("pingTimeout", 60000);
        connection.send("0" + open.toJSONString());
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        String[] member = connection.getAttachment();
        if (member != null) {
            members.remove(member[0], connection);
        }
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        // the connection goes away; the app connects again
    }

    /**
     * An engine.io packet: 2 a ping (answered 3), 4 a socket.io packet: its type, the namespace
     * ("/..." up to a comma), the ack id (digits) and the JSON data.
     */
    @Override
    public void onMessage(WebSocket connection, String text) {
        if (text.startsWith("2")) {
            connection.send("3" + text.substring(1));
            return;
        }
        if (!text.startsWith("4") || text.length() < 2) {
            return;
        }
        char type = text.charAt(1);
        String rest = text.substring(2);
        String namespace = "/";
        if (rest.startsWith("/")) {
            int comma = rest.indexOf(',');
            namespace = comma < 0 ? rest : rest.substring(0, comma);
            rest = comma < 0 ? "" : rest.substring(comma + 1);
            if (namespace.contains("?")) {
                namespace = namespace.substring(0, namespace.indexOf('?'));
            }
        }
        int digits = 0;
        while (digits < rest.length() && Character.isDigit(rest.charAt(digits))) {
            digits++;
        }
        String ackId = rest.substring(0, digits);
        String data = rest.substring(digits);
        String[] member = connection.getAttachment();
        synchronized (state) {
            if (type == '0') {
                connect(connection, member, namespace);
            } else if (type == '2' && members.get(member[0]) == connection) {
                JSONArray event = JSON.parseArray(data);
                Object answer = answer(member[0], event.getString(0), event.getJSONObject(1));
                if (!ackId.isEmpty()) {
                    connection.send("43" + prefix(namespace) + ackId + new JSONArray(Collections.singletonList(answer)).toJSONString());
                }
            }
        }
    }

    /** The namespace's connect: a member with a session is connected (the last connection of it). */
    private void connect(WebSocket connection, String[] member, String namespace) {
        boolean known = false;
        for (JSONObject session : state.table("sessions").values()) {
            known |= member[0].equals(session.getString("accountId"));
        }
        if (!known) {
            connection.send("44" + prefix(namespace) + "\"Unauthorized\"");
            return;
        }
        member[1] = namespace;
        members.put(member[0], connection);
        connection.send("40" + prefix(namespace));
    }

    private static String prefix(String namespace) {
        return "/".equals(namespace) ? "" : namespace + ",";
    }

    /** The ack of an event the member sent (SendResult: status 0 taken, re what was kept). */
    private Object answer(String memberId, String event, JSONObject payload) {
        JSONObject result = new JSONObject();
        result.put("status", 0);
        result.put("code", 0);
        result.put("success", true);
        if ("message".equals(event)) {
            JSONObject kept = keep(payload);
            result.put("clientMsgId", kept.getString("clientMsgId"));
            result.put("re", kept);
        } else if ("operationMessage".equals(event)) {
            String rowKey = payload.getString("rowKey");
            if ("deleteMessage".equals(payload.getString("operationType"))) {
                state.table("imMessages").remove(rowKey);
            } else if ("readMessage".equals(payload.getString("operationType"))) {
                for (JSONObject message : state.table("imMessages").values()) {
                    if (String.valueOf(payload.getString("sessionId")).equals(message.getString("sessionId"))
                            && !("p" + memberId).equals(message.getString("fromUser"))) {
                        message.put("status", 1);
                    }
                }
            }
            result.put("re", rowKey);
        } else {
            result.put("status", 1);
            result.put("code", 1);
            result.put("success", false);
            result.put("msg", "unknown event " + event);
        }
        return result;
    }

    /** Keeps a message under a new rowKey, sent now, unread, with its order's id beside it. */
    private JSONObject keep(JSONObject message) {
        String rowKey = state.newId();
        message.put("rowKey", rowKey);
        message.put("msgId", rowKey);
        message.put("createTime", System.currentTimeMillis());
        message.put("status", 0);
        message.put("sendStatus", 0);
        JSONObject data = message.getJSONObject("data");
        message.put("orderId", data == null ? null : data.getString("orderId"));
        state.table("imMessages").put(rowKey, message);
        return message;
    }

    /**
     * A message of the driver of the order its data names (MessageBean: content, fromUserName,
     * data with orderId, orderType, msgSource), to the member: kept as the driver's (fromUserType
     * 1) in the session of the member and that driver, and sent over the member's connection;
     * returns the message as kept, or null when it went over the connection.
     */
    String fromDriver(String accountId, String content) {
        synchronized (state) {
            JSONObject message = JSON.parseObject(content);
            JSONObject data = message.getJSONObject("data");
            if (data == null) {
                data = new JSONObject();
                message.put("data", data);
            }
            JSONObject order = state.row("orders", data.getString("orderId"));
            JSONObject driver = order == null ? null : order.getJSONObject("driver");
            String driverId = driver == null ? "" : driver.getString("driverId");
            JSONObject account = state.row("accounts", accountId);
            data.put("fromUserType", "1");
            message.putIfAbsent("fromUserName", driver == null ? "" : driver.getString("driverName"));
            message.putIfAbsent("fromUser", "d" + driverId);
            message.putIfAbsent("toUser", "p" + accountId);
            message.putIfAbsent("toUserName", account == null ? "" : account.getString("name"));
            message.putIfAbsent("sessionId", "p" + accountId + "|d" + driverId + "|");
            message.put("msgType", "text");
            message.put("clientMsgId", UUID.randomUUID().toString().replace("-", ""));
            JSONObject kept = keep(message);
            WebSocket connection = members.get(accountId);
            if (connection == null || !connection.isOpen()) {
                return kept.toJSONString();
            }
            String[] member = connection.getAttachment();
            JSONArray event = new JSONArray();
            event.add("message");
            event.add(kept);
            connection.send("42" + prefix(member[1]) + event.toJSONString());
            return null;
        }
    }
}
