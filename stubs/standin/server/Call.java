package standin.server;

import app.crypto.NativeCipher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Part of the stand-in for the app's server (see StandInServer): one request, read back as the app
 * encodes it. The query holds cid, event_id, q, sign and uid (kittmapi requests add their own
 * parameters, e.g. secretKey); q is the request object as JSON, encoded with
 * NativeCipher.encodeUrlSafe when the app encrypts (EnvConfig.IS_ENTRYPT; kittmapi always does).
 * sign is NativeCipher.process over "k=v;..." of the other non-empty parameters in key order.
 * A multipart body (HttpMultiMapiRequest) adds its fields to the parameters and keeps its files.
 */
public class Call {

    /** The request path, e.g. /resource/m/ucar/crm/privacyRule. */
    public final String path;
    /** The query parameters, decoded. */
    public final SortedMap<String, String> query = new TreeMap<>();
    /** The query parameters and the form fields of the body. */
    public final Map<String, String> params = new HashMap<>();
    /** The files of a multipart body, by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** q, decoded and parsed: the request's fields; empty when there is no q. */
    public final JSONObject q;
    /** The address this call reached, host:port: where this server is for the app. */
    public final String host;
    /** What the server keeps. */
    public final State state;

    Call(HttpExchange exchange, State state) throws IOException {
        this.state = state;
        this.path = exchange.getRequestURI().getPath();
        this.host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
        readForm(exchange.getRequestURI().getRawQuery(), query);
        params.putAll(query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String payload = query.get("q");
        if (payload == null || payload.isEmpty()) {
            q = new JSONObject();
        } else {
            q = JSON.parseObject(payload.startsWith("{") ? payload : NativeCipher.decodeUrlSafe(payload));
        }
    }

    /** A parameter of the query or the body, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** The session id the app sends (uid, the key_uuid that refreshKey gave it), or "". */
    public String uid() {
        String uid = query.get("uid");
        return uid == null ? "" : uid;
    }

    /** The session of this uid (a row of "sessions", made by /resource/common/refreshKey), or null. */
    public JSONObject session() {
        return state.row("sessions", uid());
    }

    /** The account logged in on this session (a row of "accounts"), or null when none is. */
    public JSONObject account() {
        JSONObject session = session();
        return session == null ? null : state.row("accounts", session.getString("accountId"));
    }

    /**
     * Whether the call is signed as the app signs: true when it carries no sign at all (the
     * external requests), false when the sign doesn't match its parameters.
     */
    boolean signed() {
        String sign = query.get("sign");
        if (sign == null) {
            return true;
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (!entry.getValue().isEmpty() && !"sign".equals(entry.getKey())) {
                signed.append(signed.length() == 0 ? "" : ";").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sign.equals(NativeCipher.process(signed.toString()));
    }

    private static void readForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps each byte to one char, so file bytes survive the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headEnd < 0 || nameStart < 0 || nameStart > headEnd) {
                continue;
            }
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String value = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, headEnd).contains("filename=\"")) {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
