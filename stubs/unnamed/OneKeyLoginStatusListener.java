package unnamed;

/**
 * Stand-in for a listener of the one-tap sign-in SDK (see CertifyManager): told the SDK's code and
 * message (1022 is the SDK's success).
 */
public interface OneKeyLoginStatusListener {
    void onOneKeyLoginStatus(int code, String result);
}
