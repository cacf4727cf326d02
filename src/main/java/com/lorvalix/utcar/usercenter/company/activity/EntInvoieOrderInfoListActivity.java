/*
 * Shows the trip orders passed in the launching Intent as a list, and lets the user ask the server
 * to resend the itinerary for one invoice to an email address. onCreate reads the Intent extras,
 * then binds the views, then fills the adapter. The extras must load first because the later two
 * steps both read orderInfoList. The title-bar text button opens a resubmit overlay prefilled with
 * an email, and its send button checks the address and posts a resubmit request. The overlay
 * closes again through the close icon, a tap on the outer area, the back key, or a response that
 * carries a message.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.utcar.usercenter.invoice.mode.OrderInfoModel;
import com.lorvalix.utcar.usercenter.invoice.request.ResubmitEleOrderOrInvoiceRequest;
import com.lorvalix.utcar.usercenter.invoice.response.ResubmitEleOrderOrInvoiceResponse;

import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.InvoiceOrderAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R;
import unnamed.StringUtils2;

public class EntInvoieOrderInfoListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy call in this class. When the proxy reports a call as
     * supported, the method returns at once and the proxy's result is used instead of running the
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private InvoiceOrderAdapter adapter;
    /**
     * Filled from the "orderInfoList" Parcelable extra. Its size goes into the title, and the same
     * list backs the adapter.
     */
    private List<OrderInfoModel> orderInfoList;
    private ListView contentList;
    private TextView baseTitle;
    private TextView textBtn;
    private ImageView backImage;
    /**
     * companyId and invoiceId come from the Intent and are sent as entId and invoiceId in the
     * resubmit request.
     */
    private String companyId;
    private String invoiceId;
    private RelativeLayout resubmitLayout;
    private TextView tvResubmit;
    private LinearLayout resubmitContainer;
    private ImageView closeImage;
    private ClearableEditText emailEdit;
    /**
     * Email passed in the Intent. prefillEmail replaces it with the account email when it is
     * empty, so later openings of the overlay take the first branch there.
     */
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15985, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.activity_bill_account_rcord_order_info_layout);
        // Must run before initViews and setupAdapter, which both read orderInfoList.
        loadIntentExtras();
        initViews();
        setupAdapter();

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentList = findViewById(com.ixratia.ucar.pilot.R.id.content_list);
        backImage = findViewById(com.ixratia.ucar.pilot.R.id.back_title);
        baseTitle = findViewById(com.ixratia.ucar.pilot.R.id.base_title);
        textBtn = findViewById(R.ViewIds.text_btn);
        textBtn.setVisibility(View.VISIBLE);
        textBtn.setText("重发行程单");
        textBtn.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // The count is set once here and not refreshed. For example, a list of three orders shows
        // (3) after the title text.
        baseTitle.setText("行程信息(" + orderInfoList.size() + ")");

        closeImage = findViewById(com.ixratia.ucar.pilot.R.id.iv_close_layout);
        closeImage.setOnClickListener(this);
        emailEdit = findViewById(R.ViewIds.receive_email_name_des);
        tvResubmit = findViewById(R.ViewIds.tv_resubmit);
        resubmitContainer = findViewById(com.ixratia.ucar.pilot.R.id.ll_resubmit_layout);
        resubmitLayout = findViewById(R.ViewIds.rl_resubmit_layout);
        // The overlay starts hidden. Only the title-bar text button makes it visible.
        resubmitLayout.setVisibility(View.GONE);

        emailEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 15995, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any non-empty text enables send, including spaces only. The click handler trims
                // before validating, so "   " enables the button but then fails validateEmail.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvResubmit.setEnabled(true);
                } else {
                    tvResubmit.setEnabled(false);
                }
            }
        });
        tvResubmit.setOnClickListener(this);
        // A tap on the outer layout closes the overlay. The inner container has its own listener,
        // so taps inside it do not close it.
        resubmitLayout.setOnClickListener(this);
        // keeps taps inside the dialog from closing it through the outer layout
        resubmitContainer.setOnClickListener(null);

    }

    private void loadIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderInfoList = getIntent().getParcelableArrayListExtra("orderInfoList");
        invoiceId = getIntent().getStringExtra("invoiceId");
        email = getIntent().getStringExtra("email");
        companyId = getIntent().getStringExtra("companyId");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15988, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the try, so the finally block reports the click on every
        // path, including the early return for a fast click.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            // Repeated taps within DeviceUtils' fast-click window are dropped, but they are still
            // tracked.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            int i = v.getId();
            if (i == com.ixratia.ucar.pilot.R.id.back_title) {
                finish();
            } else if (i == com.ixratia.ucar.pilot.R.id.iv_close_layout) {
                hideInputMethod();
                resubmitLayout.setVisibility(View.GONE);
            } else if (i == R.ViewIds.tv_resubmit) {
                // This local shadows the email field. A typed address is never stored there, so
                // the next prefill shows the earlier value again rather than what was typed.
                String email = emailEdit.getText().toString().trim();
                // validateEmail rejects an empty string and text that fails the format check.
                if (validateEmail(email)) {
                    resubmitInvoice(email, invoiceId);
                }
            } else if (i == R.ViewIds.rl_resubmit_layout) {
                hideInputMethod();
                resubmitLayout.setVisibility(View.GONE);
            } else if (i == R.ViewIds.text_btn) {
                resubmitLayout.setVisibility(View.VISIBLE);
                // Setting text in prefillEmail fires the TextWatcher, so the send button becomes
                // enabled whenever a prefilled address exists.
                prefillEmail();
            }
        }finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter = new InvoiceOrderAdapter(context);
        adapter.setOrders(orderInfoList);
        contentList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onBackPressed is not called. The first back press closes an open overlay, and the
        // next one finishes the screen.
        if (resubmitLayout.getVisibility() == View.VISIBLE) {
            hideInputMethod();
            resubmitLayout.setVisibility(View.GONE);
        }else {
            hideInputMethod();
            finish();
        }
    }

    /**
     * Empty input, or text that fails isValidEmail, shows a toast and returns false.
     */
    private boolean validateEmail(String email) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{email}, this, changeQuickRedirect, false, 15991, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(email) || !StringUtils2.isValidEmail(email)) {
            showToast(getString(com.ixratia.ucar.pilot.R.string.account_email_wrong));
            return false;
        }
        return true;
    }

    private void resubmitInvoice(String email, String invoiceId) {
        if (PatchProxy.proxy(new Object[]{email, invoiceId}, this, changeQuickRedirect, false, 15992, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ResubmitEleOrderOrInvoiceRequest request = new ResubmitEleOrderOrInvoiceRequest();
        request.setEmail(email);

        // invoiceId must hold a decimal long string. Long.valueOf throws NumberFormatException for
        // null or non-numeric text.
        request.setInvoiceId(Long.valueOf(invoiceId));
        request.setType(2);
        request.setEntId(companyId);
        // The callback asks MapiClient to show its loading indicator and error handling for this
        // request.
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ResubmitEleOrderOrInvoiceResponse>>() {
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
            public boolean onResponse(HttpMapiResponse<ResubmitEleOrderOrInvoiceResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15996, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // A missing response or content returns false and leaves the overlay open.
                if (result == null || result.getContent() == null) {
                    return false;
                }
                ResubmitEleOrderOrInvoiceResponse response = result.getContent();
                // The overlay closes only when the server sends a non-empty reSendMsg, which is
                // shown as a toast. With an empty message the overlay stays open for another
                // attempt.
                if (!TextUtils.isEmpty(response.getReSendMsg())) {
                    showToast(response.getReSendMsg(),true);
                    hideInputMethod();
                    resubmitLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    private void prefillEmail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards against a call made before initViews has bound the field.
        if (emailEdit == null) return;

        if (!TextUtils.isEmpty(email)) {
            emailEdit.setText(email);
            emailEdit.setSelection(email.length());
        } else if (!TextUtils.isEmpty(PilotApp.getInstance().getAccountEmail())) {
            email = PilotApp.getInstance().getAccountEmail();
            emailEdit.setText(email);
            emailEdit.setSelection(email.length());
        }
    }

    /**
     * Built once at class load by the static block. onClick pairs it with each clicked view to
     * form the join point passed to ClickEventTracker.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory=new Factory("EntInvoieOrderInfoListActivity.java",EntInvoieOrderInfoListActivity.class);
        clickJoinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.lorvalix.utcar.usercenter.company.activity.EntInvoieOrderInfoListActivity","android.view.View","v","","void"),114);
    }
}
