package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification: told of what happens on the log-in page.
 */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
