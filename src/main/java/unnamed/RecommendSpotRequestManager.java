/*
 * Coordinates loading recommended pickup spots and reverse-geocoding points, with results
 * delivered on the main thread. loadRecommendSpots submits a pool task that resets
 * RecommendSpotProcessor and then queries the network, a custom spot source, or both. The
 * processor reports through MainResultCallback, which posts to resultHandler, which calls
 * spotsListener. requestRegeo posts to a dedicated HandlerThread, keeping only the newest pending
 * request, and its result returns to regeoListener. PickupSpotSwitch.SWITCH_OFF blocks new loads
 * and result delivery, and destroy tears everything down.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;

public final class RecommendSpotRequestManager {
    /**
     * Message codes shared by the two handlers; MSG_REGEO runs on the background looper and the
     * others on the main looper.
     */
    private static final int MSG_RESULT = 10001;
    private static final int ARG_SUCCESS = 10002;
    private static final int MSG_REGEO = 10003;
    private static final int MSG_REGEO_RESULT = 10004;
    private static final String RESULT_KEY_NAME = "RESULT_KEY";
    private static final int ERROR_CODE_OK = 10000;
    private Context context;
    private HandlerThread handlerThread;
    private Handler mainHandler;
    private com.amap.api.col._3slscpnb.nn threadPool = null;
    private RecommendSpotSource spotSource;
    private Handler resultHandler;
    private RecommendSpotProcessor resultDispatcher;
    /**
     * Passed to the processor when a custom source is set; with value 2 the network request runs
     * as well.
     */
    private int spotMode = 1;
    private OnSpotsLoadedListener spotsListener;
    private OnRegeoResultListener regeoListener;
    private ErrorCallback errorListener;

    public final void setSpotsListener(OnSpotsLoadedListener listener) {
        this.spotsListener = listener;
    }

    public final void setRegeoListener(OnRegeoResultListener listener) {
        this.regeoListener = listener;
    }

    public interface OnSpotsLoadedListener {
        void onSpotsLoaded(com.amap.pickupspot.request.g pickupSpotResult);
    }

    public interface OnRegeoResultListener {
        void onRegeoResult(int index, com.amap.pickupspot.request.regeo.b regeoResult);
    }

    public RecommendSpotRequestManager(Context context) {
        // Delivers loaded spots and reverse-geocode results on the main thread
        this.resultHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                try {
                    int what = message.what;
                    // Both delivery branches are skipped while SWITCH_OFF is set, so results that
                    // arrive after the switch is turned on are dropped.
                    if (what != MSG_RESULT) {
                        if (what == MSG_REGEO_RESULT && !PickupSpotSwitch.SWITCH_OFF && regeoListener != null) {
                            regeoListener.onRegeoResult(message.arg1,
                                    (com.amap.pickupspot.request.regeo.b) message.obj);
                        }
                    } else if (!PickupSpotSwitch.SWITCH_OFF) {
                        Bundle data = message.getData();
                        if (data != null) {
                            data.getInt("errorCode");
                            data.getString("errorMessage");
                            com.amap.pickupspot.request.g result = (com.amap.pickupspot.request.g) message.getData()
                                    .getParcelable(RESULT_KEY_NAME);
                            spotsListener.onSpotsLoaded(result);
                        }
                    }
                } catch (Throwable e) {
                    com.amap.api.col._3slscpnb.lh.c(e, getClass().getSimpleName(), "handleMessage");
                }
            }
        };
        // Keeping only the application context avoids holding a reference to the caller's Activity
        // or other short-lived context.
        this.context = context.getApplicationContext();
        this.resultDispatcher = new RecommendSpotProcessor();
        // The processor calls MainResultCallback, which forwards results to the main-thread
        // handler.
        this.resultDispatcher.setListener(new MainResultCallback());
        this.threadPool = com.amap.api.col._3slscpnb.nn
                .a(new com.amap.api.col._3slscpnb.nm.a_2().a("RecommendRequestThread").a(2).b(5).c(10).a()
                        .b());
        // Must run in the constructor so mainHandler exists before any requestRegeo call.
        initThread();
    }

    /**
     * A dedicated looper runs the blocking geocode calls one at a time, off the main thread.
     */
    private void initThread() {
        this.handlerThread = new HandlerThread("ReGeoRequestThread");
        this.handlerThread.start();
        this.mainHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    handleRegeoMessage(msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Returns early after destroy, when resultHandler is null. The result may be null, and it is
     * still posted so the listener hears back.
     */
    private void handleRegeoMessage(Message message) {
        Handler resultHandler = this.resultHandler;
        if (resultHandler == null) {
            return;
        }
        LatLng latLng = (LatLng) message.obj;
        // Called only so the shared GeocodeSearch exists before regeocode; the returned instance
        // is not needed.
        ReGeocodeHelper.getInstance(context);
        com.amap.pickupspot.request.regeo.b res = ReGeocodeHelper
                .regeocode(latLng, message.arg2);
        Message obtainMessage = resultHandler.obtainMessage();
        obtainMessage.what = MSG_REGEO_RESULT;
        // The caller's index is echoed back so the listener can match the result to its request;
        // arg2 carries the radius.
        obtainMessage.arg1 = message.arg1;
        obtainMessage.obj = res;
        obtainMessage.sendToTarget();
    }

    /**
     * Packs each processor result into a Bundle under RESULT_KEY, with a fixed code of 10000 and
     * message "ok", and posts it to the main thread.
     */
    public final class MainResultCallback implements RecommendSpotProcessor.ResultListener {
        private MainResultCallback() {
        }

        @Override
        public final void onResult(com.amap.pickupspot.request.g result) {
            Message me = new Message();
            me.what = MSG_RESULT;
            me.arg1 = ARG_SUCCESS;
            Bundle bundle = new Bundle();
            me.obj = spotsListener;
            bundle.putInt("errorCode", ERROR_CODE_OK);
            bundle.putString("errorMessage", "ok");
            bundle.putParcelable(RESULT_KEY_NAME, result);
            me.setData(bundle);
            resultHandler.sendMessage(me);
        }
    }

    /**
     * synchronized guards only the submission; the work runs later on the pool thread.
     */
    public final synchronized void loadRecommendSpots(final com.amap.pickupspot.request.e request) {
        try {
            if (PickupSpotSwitch.SWITCH_OFF) {
                return;
            }
            com.amap.pickupspot.request.e param = request;
            this.threadPool.a(new com.amap.api.col._3slscpnb.no() {
                @Override
                public final void runTask() {
                    try {
                        // A null request or center throws inside the task and is logged, so no
                        // callback of any kind fires.
                        if (param == null || param.eC() == null) {
                            throw new com.amap.pickupspot.core.b("无效的参数 - IllegalArgumentException");
                        }
                        if (resultDispatcher != null) {
                            // Stale results are cleared before each load, and the query key d() is
                            // also stamped into every result's field a.
                            resultDispatcher.clearResults();
                            resultDispatcher.setQueryKey(param.d());
                            // With no custom source, the processor runs in mode 0 and only the
                            // network result is used.
                            if (spotSource == null) {
                                resultDispatcher.setMode(0);
                                notifySpotsResult(param);
                                return;
                            }
                            // The custom source is queried on a separate pool task; in mode 2 the
                            // network request also runs here, concurrently with it.
                            resultDispatcher.setMode(spotMode);
                            querySpotSource(param);
                            if (spotMode == 2) {
                                notifySpotsResult(param);
                            }
                        }
                    } catch (Throwable e) {
                        com.amap.api.col._3slscpnb.lh.c(e, this.getClass().getSimpleName(), "loadRecommendSpot");
                    }
                }
            });
        } catch (Throwable e) {
            com.amap.api.col._3slscpnb.lh.c(e, this.getClass().getSimpleName(), "loadRecommendSpot");
        }
    }

    /**
     * A thrown SDK exception gives code -1 and the exception's message. A null response leaves
     * code 0 and a null message.
     */
    private void notifySpotsResult(com.amap.pickupspot.request.e param) {
        com.amap.pickupspot.request.f response = null;
        int i = 0;
        String str = null;
        com.amap.pickupspot.request.g pickupSpotResult = null;
        try {
            response = doRequest(param);
            if (response != null) {
                i = response.a;
                str = response.b;
                pickupSpotResult = response.c;
            }
        } catch (com.amap.pickupspot.core.b pickExp) {
            i = -1;
            str = pickExp.a();
            pickExp.printStackTrace();
            pickupSpotResult = null;
        }
        // The processor always receives a non-null result carrying the query key, even after a
        // failure, as an empty result.
        if (resultDispatcher != null) {
            if (pickupSpotResult == null) {
                pickupSpotResult = new com.amap.pickupspot.request.g();
            }
            pickupSpotResult.a = param.d();
            resultDispatcher.onPrimaryResult(pickupSpotResult);
        }
        // The error listener is called after every request, including successful ones with code
        // 10000.
        if (errorListener != null) {
            try {
                errorListener.onError(i, str);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * A RecommendSpotProvider also yields areas and reports the shown spots to the stats reporter,
     * while a plain source yields only the spot list.
     */
    private void querySpotSource(final com.amap.pickupspot.request.e request) {
        com.amap.api.col._3slscpnb.no task = new com.amap.api.col._3slscpnb.no() {
            @Override
            public final void runTask() {
                try {
                    List<RecommendSpotInfo> spots = null;
                    com.amap.pickupspot.request.g result = new com.amap.pickupspot.request.g();
                    result.a = request.d();
                    boolean available = false;
                    if (spotSource instanceof RecommendSpotProvider) {
                        RecommendSpotResult spotResult = ((RecommendSpotProvider) spotSource).fetchResult(request.eC());
                        if (spotResult != null) {
                            spots = spotResult.getSpots();
                            if (spots != null && spots.size() > 0) {
                                result.b_3 = spots.size();
                                result.c = PickupSpotUtils.toEntities(spots);
                                result.e = PickupSpotUtils.buildRecommendAreas(spotResult.getArea(), result.c);
                                RecommendStatsReporter.reportSpotsShown(context, request.eC(), spotResult);
                                available = true;
                            }
                        }
                    } else if (spotSource instanceof RecommendSpotSource) {
                        spots = spotSource.fetchSpots(request.eC());
                        if (spots != null && spots.size() > 0) {
                            result.b_3 = spots.size();
                            result.c = PickupSpotUtils.toEntities(spots);
                            available = true;
                        }
                    }
                    // Nothing reaches the processor when the source returned no spots.
                    if (resultDispatcher != null && available) {
                        resultDispatcher.onSecondaryResult(result);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        threadPool.a(task);
    }

    /**
     * SDK exceptions propagate to notifySpotsResult; any other failure is logged and turns into a
     * null response.
     */
    private com.amap.pickupspot.request.f doRequest(com.amap.pickupspot.request.e request)
            throws com.amap.pickupspot.core.b {
        if (SdkLogger.enabled) {
            SdkLogger.log("RequestMananger  doRequest");
        }
        com.amap.pickupspot.request.f response = null;
        try {
            RecommendSpotRequest spotRequest = new RecommendSpotRequest(context, request);
            response = (com.amap.pickupspot.request.f) spotRequest.makeRequest();
        } catch (com.amap.pickupspot.core.b pickExp) {
            throw pickExp;
        } catch (Throwable th) {
            com.amap.api.col._3slscpnb.lh.c(th, this.getClass().getSimpleName(), "loadRecommendSportSync");
        }
        return response;
    }

    /**
     * Stops the pool and the geocode looper, then clears handlers and listeners, so later
     * requestRegeo calls return at once.
     */
    public final void destroy() {
        if (threadPool != null) {
            try {
                threadPool.e();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            threadPool = null;
        }
        if (handlerThread != null) {
            try {
                handlerThread.getLooper().quit();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            handlerThread = null;
        }
        if (resultDispatcher != null) {
            resultDispatcher.release();
        }
        // The global switch is reset on destroy, so a new manager starts with loading enabled.
        PickupSpotSwitch.SWITCH_OFF = false;
        if (SdkLogger.enabled) {
            SdkLogger.log("RequestMananger  destroy");
        }
        mainHandler = null;
        errorListener = null;
        spotsListener = null;
        context = null;
        resultHandler = null;
    }

    public final void setSpotSource(RecommendSpotSource source) {
        this.spotSource = source;
    }

    public final RecommendSpotSource getSpotSource() {
        return this.spotSource;
    }

    public final void setErrorListener(ErrorCallback listener) {
        this.errorListener = listener;
    }

    /**
     * removeMessages drops queued requests that have not started. For example, three quick calls
     * deliver results only for the first, already running, and the third.
     */
    public final void requestRegeo(int index, LatLng latLng, int radius) {
        if (mainHandler == null) {
            return;
        }
        mainHandler.removeMessages(MSG_REGEO);
        Message me = mainHandler.obtainMessage();
        me.what = MSG_REGEO;
        me.arg1 = index;
        me.arg2 = radius;
        me.obj = latLng;
        me.sendToTarget();
    }
}
