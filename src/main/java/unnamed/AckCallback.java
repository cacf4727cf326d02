/*
 * Delivers one acknowledgement result per instance, from either an outside notifyAck call or a
 * timer that reports failure with error code 2 after the timeout. The constructor starts the
 * timer. notifyAck cancels it, clears pending under the object's lock so later calls return early,
 * calls the optional listener on the calling thread, then posts onFinish to SocketManager's
 * handler. Extending TypeReference lets a subclass carry its T type for fastjson.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AckCallback<T> extends TypeReference<T> {
    /**
     * Seconds, so the timer fires after 60 * 1000 = 60000 ms; a value of zero or less makes init
     * schedule nothing.
     */
    private int timeOut = 60;
    private Timer timer = new Timer();

    /**
     * Read and cleared only inside synchronized (this), so at most one caller proceeds.
     */
    private boolean pending = true;

    private AckListener<T> callback = null;

    public AckCallback() {
        super();
        init();
    }

    private void init() {
        if (timeOut <= 0) {
            return;
        }

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //超时,强制置为失败
                notifyAck(false, null, 2);
            }
        }, timeOut * 1000);
    }

    void notifyAck(final boolean ack, final T data, final int errorCode) {
        timer.cancel();
        //防止重复回调
        synchronized (this) {
            if (!pending) {
                return;
            }
            pending = false;
        }

        //同步回调
        if (callback != null) {
            callback.onComplete(ack, data, errorCode);
        }

        // 异步回调
        SocketManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                onFinish(ack, data, errorCode);
            }
        });
    }

    void setCallback(AckListener<T> callback) {
        this.callback = callback;
    }

    public abstract void onFinish(boolean ack, T data, int errorCode);

    int getTimeOut() {
        return timeOut;
    }

    public interface AckListener<T> {
        void onComplete(boolean ack, T data, int errorCode);
    }
}
