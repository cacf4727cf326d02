package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification: told how the one-tap log-in ended.
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
