package standin.server;

import app.crypto.NativeCipher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lorvalix.base.config.BaseEnvConfig;
import com.lorvalix.base.network.MAPIStatus;

/**
 * Part of the stand-in for the app's server (see StandInServer): an answer in the form the app
 * parses (HttpMapiResponse): {"code":1,"msg":"...","uid":"...","content":...}. code is a MAPIStatus
 * code (1 success). While the app encrypts (EnvConfig.IS_ENTRYPT), content goes as the
 * NativeCipher.encodeUrlSafe of its JSON, which BaseMapiHttpRequest.decryptHandler decodes. An
 * external endpoint answers its own text instead.
 */
public class Reply {

    private final int code;
    private final String msg;
    private final Object content;
    private String uid;
    private String busiCode;
    private String text;
    private byte[] file;
    private String type = "application/json;charset=utf-8";

    private Reply(int code, String msg, Object content) {
        this.code = code;
        this.msg = msg;
        this.content = content;
    }

    /** Success, with this content (an object, a JSONObject, a list, a string or a primitive). */
    public static Reply ok(Object content) {
        return new Reply(MAPIStatus.SUCCESS.getCode(), MAPIStatus.SUCCESS.getDefaultMsg(), content);
    }

    /** A refusal with the status's own message. */
    public static Reply fail(MAPIStatus status) {
        return fail(status, status.getDefaultMsg());
    }

    /** A refusal with a message the app shows. */
    public static Reply fail(MAPIStatus status, String msg) {
        return new Reply(status.getCode(), msg, null);
    }

    /** The answer of an external endpoint: this text as it is, or this object as JSON. */
    public static Reply text(Object text) {
        Reply reply = new Reply(0, null, null);
        reply.text = text instanceof String ? (String) text : json(text);
        return reply;
    }

    /** A file this server holds or makes (an image), sent as it is with its content type. */
    public static Reply file(String type, byte[] bytes) {
        Reply reply = new Reply(0, null, null);
        reply.file = bytes;
        reply.type = type;
        return reply;
    }

    /** Names the session in the answer (the app stores it as its uid). */
    public Reply uid(String uid) {
        this.uid = uid;
        return this;
    }

    /** The business code of the answer (the rental server's BASE000 and the like). */
    public Reply busiCode(String busiCode) {
        this.busiCode = busiCode;
        return this;
    }

    byte[] bytes() {
        return file != null ? file : body().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    String type() {
        return type;
    }

    String body() {
        if (text != null) {
            return text;
        }
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        if (busiCode != null) {
            body.put("busiCode", busiCode);
        }
        if (uid != null) {
            body.put("uid", uid);
        }
        if (content != null) {
            String json = content instanceof String || content instanceof Boolean || content instanceof Number
                    ? String.valueOf(content) : json(content);
            body.put("content", BaseEnvConfig.IS_ENTRYPT ? NativeCipher.encodeUrlSafe(json) : content);
        }
        return json(body);
    }

    /** JSON that repeats a shared object in full ("$ref" is fastjson's own, the app reads none). */
    private static String json(Object value) {
        return JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
    }
}
