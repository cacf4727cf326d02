/*
 * Shows the orders of one invoice in a list and lets the user have the itinerary resent by email.
 * onCreate reads the order list, invoice id and email from the launching intent, then builds the
 * views and binds the list to an OrderInfoAdapter. The title-bar text button opens an overlay
 * whose email field fillEmail prefills. Its submit button checks the address and sends a resend
 * request through MapiClient. The overlay closes through its close icon, a tap outside its inner
 * panel, the back key, or a success reply that carries a message.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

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

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.OrderInfoAdapter;
import unnamed.ClickUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils;

public class PersonInvoieOrderInfoListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Patch hook checked at the start of each method: when PatchProxy reports the call as
     * supported, the method returns at once, or returns the proxy's result, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListView contentList;
    private ImageView backButton;
    private TextView baseTitle;
    private TextView textButton;
    /**
     * Orders from the intent extra orderInfoList; both the title count and the adapter read this
     * same list.
     */
    private List<OrderInfoModel> orderInfoList;
    private ImageView closeButton;
    /**
     * Full-screen overlay holding the resend form; its visibility is what onBackPressed checks to
     * decide between closing it and finishing.
     */
    private RelativeLayout resubmitLayout;
    private LinearLayout resubmitLinearLayout;
    private ClearableEditText receiveEmailInput;
    private TextView resubmitButton;
    private OrderInfoAdapter adapter;
    /**
     * Invoice id from the intent, kept as a string and parsed to a long only when a resend request
     * is built.
     */
    private String invoiceId;
    /**
     * Email from the intent; fillEmail replaces it with the account email when it is empty and one
     * is known.
     */
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17060, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_account_rcord_order_info_layout);
        // Extras must be read before initViews, which calls orderInfoList.size() for the title,
        // and before initAdapter, which hands the list to the adapter.
        readIntentExtras();
        initViews();
        initAdapter();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentList = findViewById(R.id.content_list);
        backButton = findViewById(R.id.back_title);
        baseTitle = findViewById(R.id.base_title);
        textButton = findViewById(R.id.text_btn);
        textButton.setVisibility(View.VISIBLE);
        textButton.setText("重发行程单");
        textButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The title shows the order count in parentheses, e.g. a list of 3 orders gives 行程信息(3).
        baseTitle.setText("行程信息" + "(" + orderInfoList.size() + ")");
        closeButton = findViewById(R.id.iv_close_layout);
        closeButton.setOnClickListener(this);
        receiveEmailInput = findViewById(R.id.receive_email_name_des);
        resubmitButton = findViewById(R.id.tv_resubmit);
        resubmitLinearLayout = findViewById(R.id.ll_resubmit_layout);
        resubmitLayout =findViewById(R.id.rl_resubmit_layout);
        // The overlay starts hidden; only the title-bar text button shows it.
        resubmitLayout.setVisibility(View.GONE);
        receiveEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 17070, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The resend button is enabled only while the field holds at least one character;
                // whitespace-only text still enables it, and checkEmail rejects that later after
                // trimming.
                if (!TextUtils.isEmpty(s.toString())) {
                    resubmitButton.setEnabled(true);
                } else {
                    resubmitButton.setEnabled(false);
                }
            }
        });
        resubmitButton.setOnClickListener(this);
        // A tap on the outer overlay dismisses it, handled in onClick.
        resubmitLayout.setOnClickListener(this);
        // Setting a click listener, even null, makes the inner panel clickable, so taps inside the
        // form are consumed there and never reach the outer overlay's dismiss handler.
        resubmitLinearLayout.setOnClickListener(null);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderInfoList = getIntent().getParcelableArrayListExtra("orderInfoList");
        invoiceId = getIntent().getStringExtra("invoiceId");
        email = getIntent().getStringExtra("email");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17063, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks that ClickUtils.isFastClick flags are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.back_title) {
            finish();
        } else if (i == R.id.iv_close_layout) {
            hideInputMethod();
            resubmitLayout.setVisibility(View.GONE);
        } else if (i == R.id.tv_resubmit) {
            // This local shadows the email field: the request uses the typed, trimmed text, not
            // the intent value.
            String email = receiveEmailInput.getText().toString().trim();
            if (checkEmail(email)) {
                resubmitInvoice(email, invoiceId);
            }
        } else if (i == R.id.rl_resubmit_layout) {
            // A tap on the dimmed area outside the inner panel closes the form the same way as the
            // close icon.
            hideInputMethod();
            resubmitLayout.setVisibility(View.GONE);
        } else if (i == R.id.text_btn) {
            resubmitLayout.setVisibility(View.VISIBLE);
            // The prefill runs each time the overlay opens, so typed text is overwritten whenever
            // a stored email is known.
            fillEmail();
        }
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter = new OrderInfoAdapter(context);
        adapter.setItems(orderInfoList);
        contentList.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back first closes an open overlay; only a press with the overlay hidden finishes the
        // screen.
        if (resubmitLayout.getVisibility() == View.VISIBLE) {
            hideInputMethod();
            resubmitLayout.setVisibility(View.GONE);
        } else {
            hideInputMethod();
            finish();
        }
    }

    /**
     * 有效性检查
     */
    private boolean checkEmail(String email) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{email}, this, changeQuickRedirect, false, 17066, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // An empty string fails; non-empty text has to look like an address.
        if (TextUtils.isEmpty(email) || !StringUtils.isValidEmail(email)) {
            showToast(getString(R.string.account_email_wrong));
            return false;
        }
        return true;
    }

    /**
     * 补发行程单
     */
    private void resubmitInvoice(final String email, final String invoiceId) {
        if (PatchProxy.proxy(new Object[]{email, invoiceId}, this, changeQuickRedirect, false, 17067, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ResubmitEleOrderOrInvoiceRequest resubmitEleOrderOrInvoiceRequest = new ResubmitEleOrderOrInvoiceRequest();
        resubmitEleOrderOrInvoiceRequest.setEmail(email);
        // invoiceId must hold a decimal long; Long.valueOf throws NumberFormatException for other
        // text and for null.
        resubmitEleOrderOrInvoiceRequest.setInvoiceId(Long.valueOf(invoiceId));
        resubmitEleOrderOrInvoiceRequest.setType(2);
        // The reply arrives in the anonymous callback below; onFailure returns false and does
        // nothing else, leaving the overlay open with the typed address.
        MapiClient.send(PersonInvoieOrderInfoListActivity.this, resubmitEleOrderOrInvoiceRequest, new MapiCallback<HttpMapiResponse<ResubmitEleOrderOrInvoiceResponse>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onFailure(boolean isCache, Object resp) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ResubmitEleOrderOrInvoiceResponse> resp) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 17071, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // A reply with no body returns false and leaves the overlay as it is.
                if (resp == null || resp.getContent() == null) {
                    return false;
                }
                final ResubmitEleOrderOrInvoiceResponse resubmitEleOrderOrInvoiceResponse = resp.getContent();
                // The overlay closes only when the reply carries a non-empty reSendMsg, which is
                // also shown as a toast; a reply without a message leaves the form open.
                if (!TextUtils.isEmpty(resubmitEleOrderOrInvoiceResponse.getReSendMsg())) {
                    showToast(resubmitEleOrderOrInvoiceResponse.getReSendMsg(), true);
                    hideInputMethod();
                    resubmitLayout.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public boolean showErrorMessage() {
                return true;
            }

        });
    }

    /**
     * 自动填充邮箱
     */
    private void fillEmail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != receiveEmailInput) {
            if (!TextUtils.isEmpty(email)) {
                receiveEmailInput.setText(email);
                // The cursor goes after the last character so editing starts from the end.
                receiveEmailInput.setSelection(email.length());
            } else if (!TextUtils.isEmpty(PilotApp.getInstance().getUserEmail())) {
                email = PilotApp.getInstance().getUserEmail();
                receiveEmailInput.setText(email);
                receiveEmailInput.setSelection(email.length());
            }
        }
    }
}
