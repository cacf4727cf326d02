package unnamed;

/**
 * Stand-in for the one-tap sign-in SDK's phone information listener (shrunk name zn; see yl).
 */
public interface zn {

    void e(int code, String result);
}
