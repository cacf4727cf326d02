package unnamed;

/**
 * Mutable static settings: HTTP, HTTPS and WebSocket endpoints, a keep-alive endpoint, an access
 * token, a debug switch and a tag string. All are public and non-final, so any code can reassign
 * them at runtime.
 */
public final class SctxConfig {

    // ------------------------------
    // HTTP Base URL
    // ------------------------------
    public static String httpBaseUrl = "http://tsapi.amap.com/";
    public static String httpsBaseUrl = "https://tsapi-apush.amap.com/";

    // ------------------------------
    // WebSocket URL
    // ------------------------------
    public static String wsUrl = "wss://ric-ws.amap.com/ws/openapi/driver/sdk";

    /**
     * Has no initializer, so it stays null until assigned.
     */
    public static String token;

    // ------------------------------
    // 推送通道保活URL
    // ------------------------------
    public static String keepAliveUrl = "http://tsapi.amap.com/v1/push/kpalive";

    /**
     * Debug mode is off by default.
     */
    public static boolean debugEnabled = false;

    public static String sctxTag = "amap_tsapi_sctx";
}
