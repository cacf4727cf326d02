/*
 * Lets a user type a reason and reject the application named by the "applyNo" Intent extra. start
 * launches it for a result. onCreate requires a non-empty applyNo and only then sets the title and
 * wires the views through setupViews. A TextWatcher keeps the confirm button and a length counter
 * in step with the reason text, and confirm sends a request carrying the rejected status. A
 * successful response sets RESULT_OK and finishes, so the caller can react; otherwise the screen
 * stays open.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.mode.AuditStatus;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarApprovalRequest;
import com.lorvalix.utcar.usercenter.company.response.EntSimpleApplyResponse;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R;

public class EntRejectReasonActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView confirmView;
    /**
     * Read once in onCreate and passed to submitRejection on each confirm.
     */
    private String applyNo;
    private EditText reasonEdit;
    private TextView wordCountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15997, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.activity_ent_reject_reason_layout);
        applyNo = getIntent().getStringExtra("applyNo");
        // When applyNo is empty, the layout is shown but no title or listeners are set. Taps then
        // do nothing, and no result is set.
        if (TextUtils.isEmpty(applyNo)) {
            Log.e("EntRejectReason", "applyNo cannot be empty!!!");
            return;
        }
        initTitle(com.ixratia.ucar.pilot.R.string.reject_reason);
        setupViews();
    }

    public static void start(Activity activity, String applyNo) {
        if (PatchProxy.proxy(new Object[]{activity, applyNo}, null, changeQuickRedirect, true, 15998, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, EntRejectReasonActivity.class);
        intent.putExtra("applyNo", applyNo);
        // The caller receives request code 104 in onActivityResult, with RESULT_OK only after a
        // successful rejection.
        activity.startActivityForResult(intent, 104);
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(com.ixratia.ucar.pilot.R.id.back_title).setOnClickListener(new View.OnClickListener() {

            private static JoinPoint.StaticPart clickJoinPoint;
            public static ChangeQuickRedirect changeQuickRedirect;
            static {
                initJoinPoints();
            }
            private static void initJoinPoints() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16004, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the enclosing class of this helper object is the listener class itself
                Class<?> listenerClass = new Object() { }.getClass().getEnclosingClass();
                Factory factory=new Factory("EntRejectReasonActivity.java",listenerClass);
                clickJoinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.lorvalix.utcar.usercenter.company.activity.EntRejectReasonActivity$1","android.view.View","arg0","","void"),77);
            }
            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 16003, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, arg0);
                try {
                    // The back arrow delegates to onBackPressed, so it behaves like the system
                    // back key.
                    onBackPressed();
                }finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        confirmView = findViewById(R.ViewIds.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart clickJoinPoint;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16006, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the enclosing class of this helper object is the listener class itself
                Class<?> listenerClass = new Object() { }.getClass().getEnclosingClass();
                Factory factory=new Factory("EntRejectReasonActivity.java",listenerClass);
                clickJoinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.lorvalix.utcar.usercenter.company.activity.EntRejectReasonActivity$2","android.view.View","v","","void"),84);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16005, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                try {
                    String rejectReason = reasonEdit.getText().toString();
                    // Empty text is ignored. The reason is not trimmed, so text of spaces only is
                    // sent as it is.
                    if (!TextUtils.isEmpty(rejectReason)) {
                        submitRejection(applyNo, rejectReason);
                    }
                }finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        // Looked up after the confirm listener is attached. setupViews completes before any tap is
        // delivered, so reasonEdit is set by the time onClick reads it.
        reasonEdit = findViewById(com.ixratia.ucar.pilot.R.id.edt_reject_reason);
        wordCountView = findViewById(R.ViewIds.watchWords);
        reasonEdit.addTextChangedListener(textWatcher);
        // The counter starts at 0 before any text is entered. refreshConfirmState keeps it current
        // afterwards.
        wordCountView.setText(String.format(getResources().getString(com.ixratia.ucar.pilot.R.string.myuser_feedback_words50), 0));
    }

    private void submitRejection(String applyNo, String rejectReason) {
        if (PatchProxy.proxy(new Object[]{applyNo, rejectReason}, this, changeQuickRedirect, false, 16000, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        EntUseCarApprovalRequest request = new EntUseCarApprovalRequest();
        // The status is sent as the enum's ordinal, so reordering the AuditStatus constants
        // changes the number the server receives.
        request.setParams(AuditStatus.REJECTED.ordinal(), applyNo, rejectReason);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<EntSimpleApplyResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldShowError() {
                return true;
            }

            @Override
            public boolean shouldShowLoading() {
                return true;
            }

            @Override
            public boolean onResult(boolean success, Object result) {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<EntSimpleApplyResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 16007, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // A missing response or content leaves the screen open with the reason intact.
                if (result == null || result.getContent() == null) {
                    return false;
                }

                EntSimpleApplyResponse response = result.getContent();
                // Only a true success flag shows the toast, sets RESULT_OK and finishes. A false
                // flag leaves the screen open for retry. Both paths return false.
                if (response.success) {
                    showToast(getString(com.ixratia.ucar.pilot.R.string.confirm_application_submit_successful_title));
                    setResult(RESULT_OK);
                    finish();
                }
                return false;
            }
        });
    }

    private void refreshConfirmState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Confirm is enabled only for non-empty text. Typing "abc" enables it and formats 3 into
        // the counter string; clearing the field disables it and shows 0.
        confirmView.setEnabled(!TextUtils.isEmpty(reasonEdit.getText().toString()));
        wordCountView.setText(String.format(getResources().getString(com.ixratia.ucar.pilot.R.string.myuser_feedback_words50), reasonEdit.getText().length()));
    }

    /**
     * Created by the field initializer when the instance is constructed, before onCreate, so
     * setupViews always attaches a non-null watcher.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 16002, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Runs after each edit, including deletions, so both the button state and the count
            // follow the current text.
            refreshConfirmState();
        }
    };
}
