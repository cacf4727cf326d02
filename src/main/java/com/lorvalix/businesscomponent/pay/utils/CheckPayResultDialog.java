/*
 * Polls the server for the status of one payment record while a dialog that cannot be cancelled
 * shows progress, and reports the outcome through PayResultCallback. onCreateView starts a 17
 * second poll timer that queries every tick at first and later every third tick, switching to a
 * processing state; when it finishes, the failure state appears. From there the right button
 * starts a 15 second timer that queries every 3 seconds and again ends in failure, while the left
 * and single buttons dismiss. A success or failure status cancels both timers, asks the service
 * client to cancel requests tagged with the dialog, and closes it.
 */
package com.lorvalix.businesscomponent.pay.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseDialogFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.paytype.common.PayQueryRecordStatusRequest;
import com.lorvalix.businesscomponent.pay.paytype.common.PayQueryRecordStatusResponse;

import unnamed.CountdownTimerWrapper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R2;
import unnamed.RequestExecutor;
import unnamed.ClickEventTracker;

public class CheckPayResultDialog extends BaseDialogFragment implements View.OnClickListener {

    private LottieAnimationView lottieLoading;
    /**
     * Passed to each PatchProxy.proxy guard in this class; when a guard reports isSupported, its
     * method returns at once, with the guard's result where it returns one, and the body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView loadingMessage1;
    private TextView loadingMessage2;
    private RelativeLayout buttonRegion;
    private LinearLayout buttonMulti;
    private TextView buttonSingle;
    private ImageView failIcon;
    private View view;

    /**
     * Created in startTimers but only started by the right button, for a second round of queries
     * after the poll timer has ended in failure.
     */
    private CountdownTimerWrapper timeoutTimer;
    private CountdownTimerWrapper pollTimer;
    private PayResultCallback callback;
    private String recordId;
    private String failMessage;
    /**
     * Number of poll ticks seen so far; it selects which ticks query and is reset to 0 when
     * pollTimer finishes.
     */
    private int count = 0;

    /**
     * Static factory and the only place shown that supplies the callback.
     */
    public static CheckPayResultDialog newInstance(String recordId, String failMessage, PayResultCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recordId, failMessage, callback}, null, changeQuickRedirect, true, 7560, new Class[]{String.class, String.class, PayResultCallback.class}, CheckPayResultDialog.class);
        if (result.isSupported) {
            return (CheckPayResultDialog) result.result;
        }

        CheckPayResultDialog dialog = new CheckPayResultDialog();
        // recordId and failMessage also go into fragment arguments so a recreated dialog keeps them;
        // the callback is set directly on the new instance and is null after recreation.
        Bundle args = new Bundle();
        args.putString("recordId", recordId);
        args.putString("failMessage", failMessage);
        dialog.setArguments(args);
        dialog.callback = callback;
        dialog.recordId = recordId;
        dialog.failMessage = failMessage;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7561, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Arguments take priority over the fields set in newInstance, so a fresh instance made by
        // recreation still knows which record to query and which message to show.
        Bundle args = getArguments();
        if (args != null) {
            recordId = args.getString("recordId");
            failMessage = args.getString("failMessage");
        }
        // Set in onCreate, before the dialog is built in onCreateDialog, so the custom style
        // applies to it.
        setStyle(STYLE_NO_TITLE, R2.Style.CustomCheckPayResultDialog);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7562, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        // Neither back nor a touch outside closes the dialog; only its buttons or a final status
        // do.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is a fixed dimension and height wraps content; this is done in onResume, when
            // the dialog's window exists.
            params.width = getResources().getDimensionPixelOffset(R2.Dimen.dd_dimen_540px);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 7563, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        setStyle(STYLE_NO_TITLE, R2.Style.CustomCheckPayResultDialog);
        // initView must run before updateState(1), because the state methods use the views it
        // looks up; starting the poll timer here means each created view begins a new polling
        // round.
        view = inflater.inflate(R2.Layout.check_pay_result_dialog_layout, container, false);
        initView();
        startTimers();
        updateState(1);
        return view;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7564, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        // Stopping both timers keeps any later tick from sending queries or changing state after
        // destruction.
        pollTimer.cancel();
        timeoutTimer.cancel();
    }

    /**
     * Each 3 second tick sends one query; when the 15 seconds run out, the failure state is shown
     * again.
     */
    private CountdownTimerWrapper.TickListener timeoutTimerListener = new CountdownTimerWrapper.TickListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 7580, new Class[]{long.class}, Void.TYPE).isSupported) {
                return;
            }
            queryPayStatus();
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7581, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            updateState(404);
        }
    };

    private CountdownTimerWrapper.TickListener pollTimerListener = new CountdownTimerWrapper.TickListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 7578, new Class[]{long.class}, Void.TYPE).isSupported) {
                return;
            }

            // query every tick at first, then every third tick
            if (count < 3) {
                queryPayStatus();
            } else {
                // Tracing count: ticks 0, 1 and 2 query; tick 3 queries and shows processing;
                // ticks 4 and 5 only show processing; tick 6 queries again.
                if (count % 3 == 0) {
                    queryPayStatus();
                }
                // From the fourth tick on, the processing text and a single close button are shown
                // each tick.
                updateState(2);
            }
            count++;
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7579, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Clearing count means a later poll round would start with per-tick queries again; the
            // failure state then shows the two-button row.
            count = 0;
            updateState(404);
        }
    };

    private void startTimers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7565, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Runs for 17000 ms with a tick every 1000 ms and starts at once.
        pollTimer = new CountdownTimerWrapper(1000 * 17, 1000, pollTimerListener);
        pollTimer.start();
        // Built here with 15000 ms and 3000 ms ticks but left stopped until the right button is
        // clicked.
        timeoutTimer = new CountdownTimerWrapper(1000 * 15, 3000, timeoutTimerListener);
    }

    /**
     * Asks the service client to cancel requests tagged with this dialog once a final status has
     * been handled; if no client is available, nothing is cancelled.
     */
    private void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7566, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        RequestExecutor serviceClient = PilotApp.getInstance().getServiceClient();
        if (serviceClient != null) {
            serviceClient.cancelByTag(this);
        }
    }

    /**
     * Sends one status query for recordId. Only the success and failure statuses act; any other
     * status, or a response with no content, leaves the timers running so a later tick asks again.
     */
    private void queryPayStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7567, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        PayQueryRecordStatusRequest request = new PayQueryRecordStatusRequest();
        request.recordId = recordId;
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<PayQueryRecordStatusResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<PayQueryRecordStatusResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7582, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                PayQueryRecordStatusResponse payQueryRecordStatusResponse = response.getContent();
                if (payQueryRecordStatusResponse != null) {
                    switch (payQueryRecordStatusResponse.payStatus) {
                        //支付成功
                        case PayQueryRecordStatusResponse.PAY_STATUS_SUCCESS:
                            // Timers are cancelled before dismiss so no later tick or onFinish
                            // changes the state afterwards; callback is null after recreation.
                            pollTimer.cancel();
                            timeoutTimer.cancel();
                            dismiss();
                            if (callback != null) {
                                callback.onPaySuccess();
                            }
                            registerListener();
                            break;
                        //支付失败
                        case PayQueryRecordStatusResponse.PAY_STATUS_FAILED:
                            pollTimer.cancel();
                            timeoutTimer.cancel();
                            if (callback != null) {
                                callback.onPayFailed();
                            }
                            updateState(0);
                            registerListener();
                            break;
                        default:
                            break;
                    }
                }

                return true;
            }

            @Override
            public boolean onError(boolean z, Object o) {
                return false;
            }

            @Override
            public boolean isShowLoading() {
                return false;
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7568, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }

        // Uses the superclass dialog unchanged; style and window size are applied in onCreate and
        // onResume.
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * All three buttons route to onClick; buttonSingle is kept as a field because its text differs
     * between the processing and close states.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7569, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        lottieLoading = view.findViewById(R2.Id.lottie_loading);
        failIcon = view.findViewById(R2.Id.check_pay_result_fail);
        loadingMessage1 = view.findViewById(R2.Id.loading_message_1);
        loadingMessage2 = view.findViewById(R2.Id.loading_message_2);
        buttonRegion = view.findViewById(R2.Id.button_region);
        buttonMulti = view.findViewById(R2.Id.button_multi);
        view.findViewById(R2.Id.button_left).setOnClickListener(this);
        view.findViewById(R2.Id.button_right).setOnClickListener(this);
        buttonSingle = view.findViewById(R2.Id.button_single);
        buttonSingle.setOnClickListener(this);
    }

    /**
     * Built once by the static initializer below and passed with each click to ClickEventTracker.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7577, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Factory factory = new Factory("CheckPayResultDialog.java",CheckPayResultDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog", "android.view.View", "v", "", "void"), 298);
    }
    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7570, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The join point is made before any branch runs and tracked in finally, so a click is
        // recorded even if its action throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint,this, this, v);
        try{
            int id = v.getId();
            if (id == R2.Id.button_left) {
                dismiss();
            } else if (id == R2.Id.button_right) {
                // Shows the close-state text with a single close button and starts the 15 second
                // timer; its finish returns to the failure state unless a final status arrives
                // first.
                updateState(3);
                timeoutTimer.start();
            } else if (id == R2.Id.button_single) {
                dismiss();
            }
        }finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    // 0 dismisses, 1 to 3 show the checking states, 404 shows the failure state
    private void updateState(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 7571, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Timer ticks and responses can arrive after the fragment is detached; getString and the
        // views need an attached fragment, so any state change is dropped then.
        if (!isAdded()) {
            return;
        }

        switch (status) {
            case 1:
                showLoadingState();
                break;
            case 2:
                showProcessingState();
                break;
            case 0:
                dismiss();
                break;
            case 404:
                showFailedState();
                break;
            case 3:
                showCloseState();
                break;
            default:
                break;
        }
    }

    /**
     * Initial state: animation and first message only, with no buttons, so the user waits for the
     * first queries.
     */
    private void showLoadingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7572, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        lottieLoading.setVisibility(View.VISIBLE);
        failIcon.setVisibility(View.GONE);
        loadingMessage1.setVisibility(View.VISIBLE);
        loadingMessage1.setText(getString(R2.String.check_pay_result_status_start_message));
        loadingMessage2.setVisibility(View.GONE);
        buttonRegion.setVisibility(View.GONE);
    }

    /**
     * Differs from showCloseState only in the single button's text.
     */
    private void showProcessingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7573, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        lottieLoading.setVisibility(View.VISIBLE);
        failIcon.setVisibility(View.GONE);
        loadingMessage1.setVisibility(View.VISIBLE);
        loadingMessage1.setText(getString(R2.String.check_pay_result_status_second_message_line_one));
        loadingMessage2.setVisibility(View.VISIBLE);
        loadingMessage2.setText(getString(R2.String.check_pay_result_status_second_message_line_two));
        buttonRegion.setVisibility(View.VISIBLE);
        buttonMulti.setVisibility(View.GONE);
        buttonSingle.setVisibility(View.VISIBLE);
        buttonSingle.setText(getString(R2.String.check_pay_result_status_second_button_message));
    }

    private void showFailedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7574, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        lottieLoading.setVisibility(View.GONE);
        failIcon.setVisibility(View.VISIBLE);
        loadingMessage1.setVisibility(View.VISIBLE);
        // failMessage is inserted into the failure text; it comes from the arguments, so it
        // survives recreation.
        loadingMessage1.setText(String.format(getString(R2.String.check_pay_result_status_failed_message), failMessage));
        loadingMessage2.setVisibility(View.GONE);
        buttonRegion.setVisibility(View.VISIBLE);
        buttonMulti.setVisibility(View.VISIBLE);
        buttonSingle.setVisibility(View.GONE);
    }

    private void showCloseState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7575, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        lottieLoading.setVisibility(View.VISIBLE);
        failIcon.setVisibility(View.GONE);
        loadingMessage1.setVisibility(View.VISIBLE);
        loadingMessage1.setText(getString(R2.String.check_pay_result_status_second_message_line_one));
        loadingMessage2.setVisibility(View.VISIBLE);
        loadingMessage2.setText(getString(R2.String.check_pay_result_status_second_message_line_two));
        buttonRegion.setVisibility(View.VISIBLE);
        buttonMulti.setVisibility(View.GONE);
        buttonSingle.setVisibility(View.VISIBLE);
        buttonSingle.setText(getString(R2.String.check_pay_result_status_close));
    }

    /**
     * onPaySuccess is called after the dialog is dismissed, while onPayFailed is called before its
     * dismissal.
     */
    public interface PayResultCallback {
        void onPaySuccess();

        void onPayFailed();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transaction, tag}, this, changeQuickRedirect, false, 7576, new Class[]{FragmentTransaction.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // commitAllowingStateLoss lets the dialog be shown even after the host's state has been
        // saved, where a plain commit would throw; the commit's id is returned.
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }
}
