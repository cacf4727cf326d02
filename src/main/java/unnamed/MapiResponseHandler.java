/*
 * Turns the result of one MAPI request into callback calls, user messages and monitor reports. The
 * constructor starts the clock and defaults the context to the application's base context;
 * setContext and setRequest may replace them. onResponse and onError first drop the result when
 * there is no context or its Activity is finishing, then hide loading and report slow requests. A
 * success code goes to callback.onSuccess. Any other code is mapped by handleErrorCode to a login
 * event, a key refresh or a message, followed by callback.onFailure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.network.MAPIStatus;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.http.VolleyError;
import de.greenrobot.event.EventBus;

public class MapiResponseHandler<T extends HttpMapiResponse> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * startTime is taken at construction, so the measured delay includes any time before the
     * request is sent.
     */
    private long startTime;
    private long endTime;
    private MapiCallback callback;
    private Context mContext;
    /**
     * Set while a dialog from showMessage mode 3 is open; further mode-3 messages are dropped
     * until a button click or cancel clears it.
     */
    private boolean dialogShowing = false;
    /**
     * Default until setRequest is called, so reportDelay and getRequestInfo have a request to
     * read; its apiPath returns a fixed error text.
     */
    private HttpMapiRequest request = new HttpMapiRequest() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String apiPath() {
            return "error : this is not mapi path";
        }
    };

    /**
     * Filled from the request's carAsyncStatus header; the value "2" makes onResponse show a wait
     * toast instead of handling the response.
     */
    private String asyncStatus = "";//异步拿车状态报文头

    /**
     * reportDelay compares this with the delay in milliseconds, so delays at or above 500000 are
     * not reported.
     */
    private int slowThreshold = 500 * 1000; //毫秒级别

    public MapiResponseHandler(MapiCallback callback) {
        this.callback = callback;
        this.startTime = System.nanoTime();
        // The base context is not an Activity, so loading and the BaseActivity-only paths are
        // skipped unless setContext supplies one.
        mContext = Sdk.getApplication().getBaseContext();
    }

    public void setContext(Context context) {
        if (context != null) {
            this.mContext = context;
        }
    }

    public void setRequest(HttpMapiRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 3634, new Class[]{HttpMapiRequest.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        this.request = request;
        // asyncStatus is read only when the request has headers; otherwise it keeps its earlier
        // value, which starts empty.
        if (request != null && request.headers() != null) {
            asyncStatus = (String) request.headers().get("carAsyncStatus");
        }
    }

    public void onResponse(T response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3638, new Class[]{HttpMapiResponse.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        // A result for a finishing Activity is dropped entirely: no callback runs and loading is
        // not hidden.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        setLoading(false);
        reportDelay();
        // When the request carried carAsyncStatus "2" and the context is a BaseActivity, the user
        // gets a wait toast and neither callback runs.
        if (mContext != null && mContext instanceof BaseActivity && "2".equals(asyncStatus)) {
            BaseActivity activity = (BaseActivity) mContext;
            if (activity.isFinishing()) {
                return;
            }
            activity.showToast(activity.getString(R.string.wait_for_last_request));
            return;
        }
        if (response == null) {
            return;
        }
        // Example: a NOT_LOGIN code posts LoginRequiredEvent in handleErrorCode, then
        // onFailure(false, response) receives the response and two monitor events record the path
        // and code.
        if (response.getCode() == MAPIStatus.SUCCESS.getCode()) {
            callback.onSuccess(response);
        } else {
            handleErrorCode(response);
            callback.onFailure(false, response);
            MonitorManager.getInstance().reportNetworkEvent(false, "network_buscode_error",
                    null, request.EVENT_ID(), getRequestInfo() + "  code:" + response.getCode(), "");

            MonitorManager.getInstance().reportNetworkEvent(false, "result (failed)",
                    null, request.EVENT_ID(), "interface = " + request.apiPath() + ", code = " + response.getCode() + ", msg = " + response.getMsg(), "");
        }
    }

    public void onError(Throwable throwable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 3639, new Class[]{Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        setLoading(false);

        reportDelay();
        if (throwable != null) {
            // The throwable is cast to VolleyError. Only an error with a networkResponse supplies
            // an HTTP status and its own message; otherwise statusCode stays -1 and a
            // networkFailed event is sent as well.
            VolleyError error = (VolleyError) throwable;
            int statusCode = -1;
            String msg;
            if (error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
                msg = throwable.getMessage();
            } else {
                MonitorManager.getInstance().reportNetworkEvent(false, "networkFailed",
                        null, request.EVENT_ID(), getRequestInfo(), "");
                msg = mContext.getString(R.string.network_exception_note);
            }

            // In this branch the user sees the generic network message even when the error has its
            // own; msg goes only into the monitor report.
            callback.onFailure(true, throwable);
            showMessage(1, mContext.getString(R.string.network_exception_note));

            MonitorManager.getInstance().reportNetworkEvent(false, "network_volley_failed",
                    null, request.EVENT_ID(), getRequestInfo(), "");

            MonitorManager.getInstance().reportNetworkEvent(false, "network request failed",
                    null, request.EVENT_ID(), "interface = " + request.apiPath() + ", statusCode = " + statusCode + ", msg = " + msg, "");
        } else {
            showMessage(1, "Unkown Error");
            MonitorManager.getInstance().reportNetworkEvent(false, "network_unknow_error",
                    null, request.EVENT_ID(), getRequestInfo(), "");

            MonitorManager.getInstance().reportNetworkEvent(false, "network request failed",
                    null, request.EVENT_ID(), "interface = " + request.apiPath() + ", " + "Unkown Error", "");
        }
    }

    public void setLoading(boolean loading) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3640, new Class[]{boolean.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Loading is toggled only when the callback asks for it and the context is a BaseActivity.
        if (callback.isShowLoading()) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).showLoading(loading);
            }
        }
    }

    /**
     * 1：默认提示，2：Toast，3：对话框
     */
    private void showMessage(int showTip, String msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{showTip, msg}, this, changeQuickRedirect, false, 3641, new Class[]{int.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        switch (showTip) {
            // Mode 1 defers to showTip, which picks a toast or a tip dialog by message length, and
            // only when the callback allows error tips.
            case 1:
                if (callback.isShowErrorTip()) {
                    showTip(msg);
                }
                break;
            // When error tips are allowed, mode 2 shows a toast on the Activity if it is a
            // BaseActivity, otherwise a global one.
            case 2: {
                if (callback.isShowErrorTip()) {
                    if (TextUtils.isEmpty(msg)) {
                        msg = BaseDataConfig.getInstance().getNetworkErrorMessage();
                    }
                    if (mContext instanceof BaseActivity) {
                        ((BaseActivity) mContext).showToast(msg);
                    } else {
                        BaseActivity.showGlobalToast(mContext, msg);
                    }
                }
                break;
            }
            // Mode 3 ignores isShowErrorTip and shows a one-button dialog, but only from an
            // Activity context; otherwise nothing appears and dialogShowing stays false.
            case 3:

                if (dialogShowing) {
                    return;
                }

                DialogParams params = DialogParams.oneTitleOneBtn(msg, mContext.getResources().getString(R.string.action_sure));
                params.style = 5;
                if (mContext instanceof Activity) {
                    // Set before the dialog is shown; both the button and the cancel path reset
                    // it, so only one such dialog is open at a time.
                    dialogShowing = true;
                    new CommonAlertDialog().show(mContext, params, new DialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLeftButtonClick(int res) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 3646, new Class[]{int.class}, void.class);
                            if (proxyResult.isSupported) {
                                return;
                            }
                            dialogShowing = false;
                        }

                        @Override
                        public void setOnCancleClick() {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3647, new Class[]{}, void.class);
                            if (proxyResult.isSupported) {
                                return;
                            }
                            dialogShowing = false;
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 默认的提示弹窗模式
     */
    private void showTip(String msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3642, new Class[]{String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = BaseDataConfig.getInstance().getNetworkErrorMessage();
        }

        // Messages longer than 19 characters go to a tip dialog and shorter ones to a toast; a
        // 20-character message with a context that is not a BaseActivity shows nothing.
        if (msg.length() > 19) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).showTipDialog(msg);
            }
        } else {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).showToast(msg);
            } else {
                BaseActivity.showGlobalToast(mContext, msg);
            }
        }
    }

    private void handleErrorCode(T response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3643, new Class[]{HttpMapiResponse.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        int code = response.getCode();
        String msg = response.getMsg();
        // Codes are checked in this order. For example, SECRETKEY_EXPIRED clears the flag first so
        // that KeyRefresher.refreshKey is not skipped by its valid() check, and no message is
        // shown.
        if (code == MAPIStatus.NOT_LOGIN.getCode()) {
            EventBus.getDefault().post(new LoginRequiredEvent(mContext));
        } else if (code == MAPIStatus.LIMIT_ERROR.getCode()) {
            showMessage(2,
                    mContext.getString(R.string.error_requst_quicky));
        } else if (code == MAPIStatus.NO_AUTH.getCode()) {
            // NO_AUTH with a server message opens the dialog; without one it falls back to a toast
            // of the configured network error text.
            if (!TextUtils.isEmpty(msg)) {
                showMessage(3, msg);
            } else {
                showMessage(2,
                        BaseDataConfig.getInstance().getNetworkErrorMessage());
            }
        } else if (code == MAPIStatus.SECRETKEY_EXPIRED.getCode()) {
            KeyRefresher.clearKeyFlag();
            KeyRefresher.refreshKey();
        } else if (!TextUtils.isEmpty(msg)) {
            showMessage(1, msg);
        } else {
            showMessage(2,
                    BaseDataConfig.getInstance().getNetworkErrorMessage());
        }
    }


    private long reportDelay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3644, new Class[]{}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // The threshold is multiplied by 1000 to compare with the millisecond delay; with
        // threshold 2, a 2500 ms request is reported and a 1500 ms one is not.
        int threshold = RuleConfig.getInstance().getRequestToRecordThreshold();
        endTime = System.nanoTime();
        long delay = (endTime - startTime) / 1000000; //单位为毫秒

        if (delay >= threshold * 1000 && delay < slowThreshold) {
            MonitorManager.getInstance().reportEvent(mContext, false, "requestDelay",
                    getRequestInfo() + "  delay:" + delay, "", "", request.EVENT_ID());
        }

        // Both callers ignore the returned delay.
        return delay;
    }


    private String getRequestInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3645, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String requestInfo = "";
        String url = request.buildUrl();
        String mapiPath = request.apiPath();

        // Keeps the URL up to the start of the path and then appends the path, which drops the
        // query; e.g. url "H/p?a=1" with path "/p" gives "H/p". When the path is missing from the
        // URL or starts it, only the path is returned.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(mapiPath)) {
            int index = url.indexOf(mapiPath);
            if (index > 0) {
                requestInfo = url.substring(0, index);
            }
        }
        requestInfo += mapiPath;
        return requestInfo;
    }
}
