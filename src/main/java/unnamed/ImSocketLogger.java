package unnamed;

/**
 * The IM connection's log: the events, messages and failures of the IM socket and of its message
 * store go to the debug log under one tag.
 */
public final class ImSocketLogger {

    private ImSocketLogger() {
    }

    public static void log(Object message) {
        if (message instanceof Throwable) {
            DebugLog.error("im_socket", (Throwable) message);
        } else {
            DebugLog.debug("im_socket " + message);
        }
    }
}
