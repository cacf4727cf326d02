package unnamed;

/**
 * Stand-in for the one-tap sign-in SDK's start listener (shrunk name zo; see yl).
 */
public interface zo {

    void f(int code, String result);
}
