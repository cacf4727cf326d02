package com.amap.sctx.request.push;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: a pushed message as
 * PushMessageParser fills it (time, type, id, app, data type, command id, body) and the route
 * manager reads it.
 */
public class b {
    private long time;
    private String messageType;
    private String messageId;
    private String app;
    private String dataType;
    private String commandId;
    private Object body;

    public void a(long time) { this.time = time; }
    public long a() { return time; }
    public void a(String messageType) { this.messageType = messageType; }
    public void b(String messageId) { this.messageId = messageId; }
    public void c(String app) { this.app = app; }
    public void d(String dataType) { this.dataType = dataType; }
    /** The data type ("0_1" driver position, "dt_alert", ...). */
    public String b() { return dataType; }
    public void e(String commandId) { this.commandId = commandId; }
    public String d() { return commandId; }
    public void b(Object body) { this.body = body; }
    public Object hl() { return body; }
}
