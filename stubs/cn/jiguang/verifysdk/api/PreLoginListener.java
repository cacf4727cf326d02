package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification: told how fetching the phone number ended.
 */
public interface PreLoginListener {
    void onResult(int code, String content);
}
