/*
 * Collects two result streams for a pickup-spot query and passes one result to listener on a
 * dedicated HandlerThread. onPrimaryResult and onSecondaryResult keep a result only if its a field
 * equals queryKey, then schedule message 1. dispatchResult forwards by mode, and in merge mode
 * schedules message 2, which mergeResults turns into a single result. Scheduling drops any pending
 * message of the same type, so a burst of results collapses into one dispatch.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐上车点数据处理
 */
public final class RecommendSpotProcessor {

    private Handler handler;
    private HandlerThread handlerThread;
    private ResultListener listener;

    /**
     * 0：使用第一路结果，1：使用第二路结果，2：合并两路结果
     */
    private int mode = 0;
    /**
     * Latest accepted result of each stream; cleared by clearResults and read on the handler
     * thread.
     */
    private com.amap.pickupspot.request.g primaryResult = null;
    private com.amap.pickupspot.request.g secondaryResult = null;

    private String queryKey = null;
    /**
     * In merge mode, how long to wait for the other stream when only one has arrived.
     */
    private long delayMillis = 500L;

    public RecommendSpotProcessor() {
        handlerThread = new HandlerThread("RecommendSpotDataProcessThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 1:
                            dispatchResult();
                            break;
                        case 2:
                            mergeResults();
                            break;
                        default:
                            break;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        };
    }

    public final void setListener(ResultListener resultListener) {
        listener = resultListener;
    }

    public final void setMode(int newMode) {
        mode = newMode;
    }

    public final void clearResults() {
        primaryResult = null;
        secondaryResult = null;
    }

    public final void setQueryKey(String key) {
        synchronized (this) {
            queryKey = key;
        }
    }

    public final void onPrimaryResult(com.amap.pickupspot.request.g result) {
        if (result == null) return;
        // A null queryKey rejects every result.
        if (queryKey != null && queryKey.equals(result.a)) {
            primaryResult = result;
            scheduleDispatch(1, 0L);
        }
    }

    public final void onSecondaryResult(com.amap.pickupspot.request.g result) {
        if (queryKey != null && queryKey.equals(result.a)) {
            secondaryResult = result;
            scheduleDispatch(1, 0L);
        }
    }

    public final void dispatchResult() {
        if (listener != null) {
            switch (mode) {
                case 0:
                    if (primaryResult != null) {
                        listener.onResult(primaryResult);
                    }
                    break;
                case 1:
                    if (secondaryResult != null) {
                        listener.onResult(secondaryResult);
                    }
                    break;
                case 2:
                    if (primaryResult != null && secondaryResult != null) {
                        // Example: primary arrives at 0 ms and message 2 is queued for 500 ms; if
                        // secondary arrives at 200 ms, message 1 runs again and replaces that with
                        // an immediate message 2, so the merge happens once, with both results.
                        scheduleDispatch(2, 0L);
                    } else {
                        scheduleDispatch(2, delayMillis);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void mergeResults() {
        if (primaryResult == null && secondaryResult == null) {
            return;
        }
        synchronized (this) {
            // After a merge, queryKey is replaced by a fixed placeholder, so further results
            // carrying the same key are ignored until setQueryKey is called again.
            Object mergedKey = primaryResult != null ? primaryResult.a : secondaryResult.a;
            if (queryKey != null && queryKey.equals(mergedKey)) {
                queryKey = "default_querykey_000001";
            }
        }
        com.amap.pickupspot.request.g resultToDispatch = null;
        // A single result is passed on as it is. With both present, secondary wins if its e list
        // is non-empty, then primary, and otherwise the c lists are combined with secondary's
        // first, e.g. 2 and 3 entries give 5, and b_3 is set to 5.
        if (primaryResult == null) {
            resultToDispatch = secondaryResult;
        } else if (secondaryResult == null) {
            resultToDispatch = primaryResult;
        } else if (secondaryResult.e != null && secondaryResult.e.size() > 0) {
            resultToDispatch = secondaryResult;
        } else if (primaryResult.e != null && primaryResult.e.size() > 0) {
            resultToDispatch = primaryResult;
        } else {
            resultToDispatch = new com.amap.pickupspot.request.g();
            List<com.amap.pickupspot.core.entity.a_2> mergedSpots = new ArrayList<>();
            if (secondaryResult.c != null) {
                mergedSpots.addAll(secondaryResult.c);
            }
            if (primaryResult.c != null) {
                mergedSpots.addAll(primaryResult.c);
            }
            if (mergedSpots.size() > 0) {
                resultToDispatch.c = mergedSpots;
                resultToDispatch.b_3 = mergedSpots.size();
            }
        }
        if (resultToDispatch != null && listener != null) {
            listener.onResult(resultToDispatch);
        }
    }

    private void scheduleDispatch(int messageType, long delayMessageTimes) {
        if (handler != null) {
            // Removing first means only the latest schedule of each type survives, with its own
            // delay.
            handler.removeMessages(messageType);
            handler.sendEmptyMessageDelayed(messageType, delayMessageTimes);
        }
    }

    public final void release() {
        if (handlerThread != null) {
            try {
                // Quitting the looper discards pending messages, and the null handler makes any
                // later scheduleDispatch do nothing.
                handlerThread.getLooper().quit();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            handlerThread = null;
        }
        handler = null;
    }

    /**
     * 搜索结果回调接口
     */
    public interface ResultListener {

        /**
         * 返回搜索结果
         *
         * @param result 搜索结果
         */
        void onResult(com.amap.pickupspot.request.g result);
    }

}
