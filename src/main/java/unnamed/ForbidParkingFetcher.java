/*
 * Runs the two-stage forbidden-parking lookup for one point and retries it with growing delays.
 * start stores its arguments, builds a ForbidParkingRequestTask and hands it off. The task's
 * listener either delivers the result to the callback and releases, or posts message 1001 to a
 * private HandlerThread. That thread's handler calls start again with the stored arguments, so
 * each retry builds a fresh task, while retryCount carries over and caps the retries. stop cancels
 * the current task and shuts the retry thread down.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 单个点的请求
 */
public final class ForbidParkingFetcher {
    private ForbidParkingRequestTask task;
    private Context context;
    private LatLng point;
    private int requestSize = 200;
    private ForbidParkingCallback callback;

    /**
     * Counts scheduled retries; start never resets it, so the cap covers the fetcher's whole life.
     */
    private int retryCount = 0;

    public boolean start(final Context context,
                         final LatLng point,
                         final int size,
                         final ForbidParkingCallback callback) {
        // Any null argument rejects the call before state changes, and the manager then stores no
        // fetcher for the point.
        if (context == null) {
            return false;
        }

        if (point == null) {
            return false;
        }

        if (callback == null) {
            return false;
        }

        this.context = context;
        this.point = point;
        this.requestSize = size;
        this.callback = callback;

        this.task = new ForbidParkingRequestTask(context, this.point);
        this.task.setRequestSize(this.requestSize);
        this.task.setListener(new ForbidParkingRequestTask.ForbidParkingTaskListener() {
            @Override
            public void onRequestResult(final int errorCode,
                                        final String errorMessage,
                                        final String errorDetail,
                                        final Pair<List<String>,
                                                List<ForbidParkingSegment>> data,
                                        final boolean shouldRetry) {
                try {
                    // 10000 is the success code: the result goes out at once and the retry thread
                    // is shut down.
                    if (errorCode == 10000) {
                        callback.onResult(point, errorCode, errorMessage,
                                errorDetail, data);
                        release();
                        return;
                    }

                    if (retryCount < 3 && shouldRetry) {
                        // Backoff doubles per retry: 1000 ms, 2000 ms, then 4000 ms. On the next
                        // retryable failure retryCount is 3, and the error is delivered instead.
                        long delayTime = 1000L * (1L << retryCount);
                        scheduleRetry(delayTime);
                        retryCount++;
                    } else {
                        callback.onResult(point, errorCode, errorMessage,
                                errorDetail, data);
                        release();
                    }
                } catch (Throwable ignored) {

                }
            }
        });
        // The listener above is the only path by which this task's result reaches the fetcher.
        com.amap.api.col._3slscpnb.nn.a().a(task);

        return true;
    }

    public void stop() {
        if (task != null) {
            task.cancel();
        }
        release();
    }

    private void release() {
        if (retryHandler != null) {
            // Queued retries are dropped before the thread quits, so a pending 1001 does not rerun
            // start after a result or stop.
            retryHandler.removeCallbacksAndMessages(null);
        }

        if (retryThread != null) {
            retryThread.quit();
        }
    }

    private void scheduleRetry(final long timeDelta) {
        if (retryHandler == null) {
            return;
        }

        // Dropping a pending 1001 first keeps at most one retry queued.
        retryHandler.removeMessages(1001);
        Message msg = retryHandler.obtainMessage();
        msg.what = 1001;
        msg.obj = null;
        retryHandler.sendMessageDelayed(msg, timeDelta);
    }

    // region 内部

    private HandlerThread retryThread =
            new HandlerThread("ForbidParkingRequestActionThread");
    private final ForbidParkingRetryHandler retryHandler;

    public ForbidParkingFetcher() {
        retryThread.start();
        retryHandler = new ForbidParkingRetryHandler(retryThread.getLooper());
    }

    public final class ForbidParkingRetryHandler extends Handler {
        ForbidParkingRetryHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1001) {
                ForbidParkingFetcher.this.start(context, point, requestSize,
                        callback);
            }
        }
    }

// endregion
}
