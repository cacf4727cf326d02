package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification (one-tap sign-in, not rebuilt): told how a call ended.
 */
public interface RequestCallback<T> {
    void onResult(int code, T content);
}
