package unnamed;

import com.orhanobut.logger.Logger;

/**
 * The IM connection's log: the events, messages and failures of the IM socket and of its message
 * store go to the debug log under one tag.
 */
public final class ImSocketLogger {

    private ImSocketLogger() {
    }

    public static void log(Object message) {
        if (message instanceof Throwable) {
            Logger.e((Throwable) message, "im_socket");
        } else {
            Logger.d("im_socket " + message);
        }
    }
}
