package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.col._3slscpnb.jz;
import com.amap.sctx.trace.SCTXTraceQuery;
import com.amap.sctx.trace.SCTXTraceResult;

/**
 * Stand-in for the history-trace query task of AMap's passenger-route SDK, under the name its
 * callers use (the SDK's track server and licence are not here): the SDK's licence check refuses,
 * so execute answers, on the main thread, no trace with the invalid-key error code.
 */
public class TraceQueryTask {

    /** The SDK's error code for a key that is not licensed. */
    public static final int INVALID_KEY = 10001;

    /** Receives the result of a query: the trace, or null with the error code. */
    public interface Callback {
        void onResult(SCTXTraceResult result, int errorCode);
    }

    private final Context context;
    private Callback callback;

    public TraceQueryTask(Context context, SCTXTraceQuery query) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        final boolean licensed = jz.a(context, null).a == jz.c.SuccessCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(null, licensed ? 0 : INVALID_KEY);
                }
            }
        });
    }
}
