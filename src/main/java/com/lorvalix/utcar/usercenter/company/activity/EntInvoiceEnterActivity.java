/*
 * Company invoicing entry screen that reads the company id from its launch intent, wires its
 * buttons and starts the address parsing service. It also requests introduction text to fill the
 * notice line and possibly show a statement dialog. A non-exported receiver for the address
 * broadcast stores the latest bundle in addressBundle, which is later handed to the journey
 * screen. The journey button only opens that screen after a config request succeeds with content;
 * a failure can show the server message in a one-button dialog. The receiver is registered in
 * onCreate before the service starts and unregistered in onDestroy.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.request.EntInvoiceConfigRequest;
import com.lorvalix.utcar.usercenter.company.request.EntInvoiceElectricIntroductionRequest;
import com.lorvalix.utcar.usercenter.invoice.fragment.StatementDialogFragment;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTipResponse;
import com.lorvalix.utcar.usercenter.invoice.service.ParseAddressService;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import com.ixratia.ucar.pilot.R;

/**
 * 功能描述: 企业开票首页
 */
public class EntInvoiceEnterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the launch intent and forwarded to the config request and to the list and journey
     * screens; it stays null when the intent has no such extra.
     */
    private String companyId;
    /**
     * The same key is used to read this screen's extra and to write the extras for the screens it
     * opens, so the id keeps one name along the chain.
     */
    private final String companyIdKey = "companyId";
    private TextView noticeView;
    /**
     * Set when the config error dialog is shown, so that dialog's own button callbacks can dismiss
     * it.
     */
    AlertDialog myDialog = null;
    /**
     * Starts as an empty bundle so the journey screen gets a bundle even if no address broadcast
     * has arrived yet.
     */
    Bundle addressBundle = new Bundle();
    DownloadStateReceiver stateReceiver = new DownloadStateReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_invoive_enter_layout);
        IntentFilter filter = new IntentFilter("ACTION_BROADCAST_ADDRESS_DATA");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 33 the flag form is used, and RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stateReceiver, filter);
        }
        initTitle(R.string.company_invoice);
        loadCompanyId();
        init();
        startAddressService();
        // Runs after init because its success callback writes to noticeView, which init assigns.
        requestInvoiceIntroduction();
    }

    private void loadCompanyId() {
        if (getIntent() != null) {
            companyId = getIntent().getStringExtra(companyIdKey);
        }
    }

    private void init() {
        noticeView = findViewById(R.id.tv_notice_content);
        ImageView back = findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView button = findViewById(R.id.text_btn);
        button.setVisibility(View.VISIBLE);
        button.setText(this.getString(R.string.invoice_illustration));
        button.setOnClickListener(this);
        findViewById(R.id.invoice_journey_billing).setOnClickListener(this);
        findViewById(R.id.invoice_history_).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that isFastClick reports as too quick is dropped before any branch runs.
        if (DeviceUtils.isFastClick())
            return;
        if (v.getId() == R.id.invoice_journey_billing) {
            requestInvoiceConfig();
        } else if (v.getId() == R.id.invoice_history_) {
            Intent intent = new Intent(this, EntInvoiceListActivity.class);
            intent.putExtra(companyIdKey, companyId);
            startActivity(intent);
        } else if (v.getId() == R.id.text_btn) {
            Intent intent = new Intent(this, EntInvoiceDescriptionActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.back_title) {
            finish();
        }
    }

    /**
     * 功能描述: 查询开票配置，成功后进入行程开票
     */
    private void requestInvoiceConfig() {
        EntInvoiceConfigRequest request = new EntInvoiceConfigRequest();
        request.setEntId(companyId);
        // The journey screen opens only when both the response and its content are non-null; any
        // other success result does nothing visible.
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                if (response != null && response.getContent() != null) {
                    openJourneyActivity();
                }
                return false;
            }

            @Override
            public boolean onError(boolean success, Object targetObject) {
                // With no target object no dialog is shown and false is returned.
                if (targetObject == null) {
                    return false;
                }
                if (targetObject instanceof HttpMapiResponse) {
                    HttpMapiResponse response = (HttpMapiResponse) targetObject;
                    // Only an HttpMapiResponse with a non-empty message produces a dialog; other
                    // error objects fall through to return true silently.
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        String text = response.getMsg();
                        DialogParams dialogParams = DialogParams.oneTitleOneBtn(text, getString(R.string.action_know));
                        if (!TextUtils.isEmpty(text)) {
                            // Each of the three button callbacks dismisses the same stored dialog,
                            // so any button closes it.
                            myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
                                @Override
                                public void onButtonClick(int btnId) {
                                    myDialog.dismiss();
                                }

                                @Override
                                public void onLeftButtonClick(int btnId) {
                                    myDialog.dismiss();
                                }

                                @Override
                                public void onRightButtonClick(int btnId) {
                                    myDialog.dismiss();
                                }
                            });
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * 功能描述: 说明
     */
    private void requestInvoiceIntroduction() {
        EntInvoiceElectricIntroductionRequest request = new EntInvoiceElectricIntroductionRequest();
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<InvoiceTipResponse>>() {
            // Held in the callback object so the notice click listener, created later, can dismiss
            // the dialog it opens.
            private AlertDialog noticeDialog;
            @Override
            public boolean hideErrorTip() {
                return true;
            }

            @Override
            public boolean hideLoading() {
                return true;
            }
            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceTipResponse> response) {
                final InvoiceTipResponse tipResponse = response.getContent();
                if (tipResponse == null) {
                    return true;
                }
                // The notice line is shown and made clickable only for a non-empty title;
                // otherwise it keeps the visibility set by the layout.
                if (!TextUtils.isEmpty(tipResponse.noticeTitle)) {
                    noticeView.setVisibility(View.VISIBLE);
                    noticeView.setText(tipResponse.noticeTitle);
                    noticeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Content is checked at tap time, so a title with empty content gives
                            // a visible notice whose taps do nothing.
                            if (!TextUtils.isEmpty(tipResponse.noticeContent)) {
                                DialogParams dialogParams = DialogParams.oneTitleOneBtn(tipResponse.noticeContent, getString(R.string.action_know));
                                noticeDialog = new CommonAlertDialog().show(EntInvoiceEnterActivity.this, dialogParams, new DialogCallback() {
                                    @Override
                                    public void onLeftButtonClick(int btnId) {
                                        noticeDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
                //弹出开票说明对话框
                if (!TextUtils.isEmpty(tipResponse.introduction)) {
                    Bundle args = new Bundle();
                    args.putString("tips", tipResponse.introduction);
                    StatementDialogFragment fragment = StatementDialogFragment.newInstance(args);
                    showFragment(-1, fragment);
                    fragment.setAnimationType(4);
                }
                return true;
            }

            @Override
            public boolean onError(boolean arg0, Object arg1) {
                return false;
            }
        });
    }

    /**
     * Sends whatever bundle the receiver last stored, or the initial empty one, together with the
     * company id.
     */
    private void openJourneyActivity() {
        Intent intent = new Intent(this, EntInvoiceJourneyActivity.class);
        intent.putExtra("addressBundle",addressBundle);
        intent.putExtra(companyIdKey, companyId);
        startActivity(intent);
    }


    public void startAddressService(){
        // Started on every creation of this screen; its results come back only through the
        // broadcast registered in onCreate.
        Intent intent = new Intent(this, ParseAddressService.class);
        startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the receiver does not outlive the activity.
        if(stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
    }

    public class DownloadStateReceiver extends BroadcastReceiver {
        /**
         * The private constructor limits creation to this activity, which builds the single
         * instance in its field initializer.
         */
        private DownloadStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast replaces the stored bundle entirely, so the latest one wins; a
            // broadcast without a "bundle" extra leaves the field null.
            addressBundle = intent.getBundleExtra("bundle");
        }

    }
}
