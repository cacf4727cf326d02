/*
 * Serves as the invoicing menu screen. On creation it registers a receiver for address broadcasts,
 * wires a click handler to each invoicing entry, starts the address-parsing service and requests a
 * tip payload from the server. The address bundle from the broadcast is kept in a field and handed
 * to the money, journey and settings screens, so they get the last bundle received, or an empty
 * one if none has come. The tip response can show a notice line, swap the money-billing handler
 * for an explanatory dialog and open a statement fragment. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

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
import com.lorvalix.utcar.usercenter.invoice.fragment.StatementDialogFragment;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceElectricIntroductionRequest;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceJourneyFamilyRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceJourneyFamilyResponse;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTipResponse;
import com.lorvalix.utcar.usercenter.invoice.service.ParseAddressService;

import unnamed.BaseConfig;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.InvoiceAuthUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

public class PersonInvoiceEnterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the CommonAlertDialog shown most recently. The notice dialog and the money-forbid
     * dialog both store themselves here, so their button callbacks dismiss whichever one was shown
     * last.
     */
    private AlertDialog dialog;
    private TextView noticeText;

    /**
     * Starts as an empty Bundle and is replaced each time the address broadcast arrives. Passed as
     * an extra to the billing and settings screens.
     */
    Bundle addressBundle = new Bundle();
    /**
     * Created with the activity, so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    DownloadStateReceiver downloadStateReceiver = new DownloadStateReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoive_enter_layout);
        IntentFilter intentFilter = new IntentFilter("ACTION_BROADCAST_ADDRESS_DATA");
        // An incoming intent matches only if each of its categories is in the filter, so adding
        // the default category lets broadcasts that carry it still reach the receiver.
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // From Android 13 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps away from this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadStateReceiver, intentFilter);
        }
        initTitle(R.string.myuser_invoice);
        init();
        // The receiver is registered above, before the service starts, so an address broadcast
        // cannot arrive before something is listening.
        startAddressParsing();
        // Runs after init because its callback writes to noticeText and may replace the
        // money-billing listener that init attached.
        loadInvoiceTip();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        noticeText = (TextView) findViewById(R.id.tv_notice_content);
        ImageView back_title = (ImageView) findViewById(R.id.back_title);
        back_title.setVisibility(View.VISIBLE);
        back_title.setOnClickListener(this);

        TextView text_btn = (TextView) findViewById(R.id.text_btn);
        text_btn.setVisibility(View.VISIBLE);
        text_btn.setText(getString(R.string.invoice_illustration));
        text_btn.setOnClickListener(this);

        findViewById(R.id.invoice_money_billing).setOnClickListener(this);
        findViewById(R.id.invoice_journey_billing).setOnClickListener(this);
        findViewById(R.id.electronic_order_journey).setOnClickListener(this);
        findViewById(R.id.invoice_history_).setOnClickListener(this);
        findViewById(R.id.invoice_info_setting).setOnClickListener(this);
        findViewById(R.id.tv_invoice_travelers_setting).setOnClickListener(this);
        // The entry is hidden unless the BaseConfig flag is on. Its click listener stays attached
        // either way.
        findViewById(R.id.invoice_money_billing).setVisibility(BaseConfig.getInstance().getOpenInvoiceMoneyBilling() ? View.VISIBLE : View.GONE);
        // Clears the shared static field before getIdCardTypes is called, so that call starts from
        // null instead of values left by an earlier screen.
        InvoiceAuthUtils.travelerIdCardTypes = null;
        InvoiceAuthUtils.getIdCardTypes(this);
    }

    @Override
    public void onClick(View v) {
        // Returns early when DeviceUtils reports a fast click, so a quick second tap does not open
        // a screen or send a request twice.
        if (DeviceUtils.isFastClick()) return;
        if (v.getId() == R.id.invoice_money_billing) {
            openMoneyInvoice();
        } else if (v.getId() == R.id.invoice_journey_billing) {
            checkJourneyFamilyAndOpen();
        } else if (v.getId() == R.id.electronic_order_journey) {
            startActivity(new Intent(this, ElectronicOrderActivity.class));
        } else if (v.getId() == R.id.invoice_history_) {
            startActivity(new Intent(this, PersonInvoiceListActivity.class));
        } else if (v.getId() == R.id.invoice_info_setting) {
            Intent intent = new Intent(this, InvoicePriorSetInfoActivity.class);
            intent.putExtra("lastSubmitBundle", addressBundle);
            intent.putExtra("fromEnter", true);
            // The settings screen receives the current address bundle and the fromEnter marker,
            // and its result comes back under request code 10201.
            startActivityForResult(intent, 10201);
        } else if (v.getId() == R.id.text_btn) {
            startActivity(new Intent(this, InvoiceDescriptionActivity.class));
        } else if (v.getId() == R.id.back_title) {
            // Sets RESULT_OK before finishing, so the caller sees this screen as closed normally
            // by its back button.
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.tv_invoice_travelers_setting) {
            // Passes 2, request code 10001 and null as they stand.
            PersonInvoiceTravelersActivity.start(this, 2, 10001, null);
        }

    }

    private void openMoneyInvoice() {
        Intent intent = new Intent(this, InvoiceMoneyActivity.class);
        intent.putExtra("addressBundle", addressBundle);
        startActivity(intent);
    }

    /**
     * Asks the server for the family flag before opening the journey screen. The loading indicator
     * stays up until one of the callbacks clears it. On failure no screen opens.
     */
    private void checkJourneyFamilyAndOpen() {
        InvoiceJourneyFamilyRequest request = new InvoiceJourneyFamilyRequest();
        showLoading(true);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<InvoiceJourneyFamilyResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceJourneyFamilyResponse> responseResult) {
                InvoiceJourneyFamilyResponse response = responseResult.getContent();
                PersonInvoiceEnterActivity.this.showLoading(false);
                Intent intent = new Intent(PersonInvoiceEnterActivity.this, InvoiceJourneyActivity.class);
                intent.putExtra("addressBundle", addressBundle);
                // Reads isFamily straight from the response content, which this path uses without
                // a null check.
                intent.putExtra("isFamily", response.isFamily);
                startActivity(intent);
                return false;
            }

            @Override
            public boolean onFailure(boolean isSessionInvalid, Object obj) {
                PersonInvoiceEnterActivity.this.showLoading(false);
                return false;
            }
        });
    }

    public void startAddressParsing() {
        Intent intent = new Intent(this, ParseAddressService.class);
        startService(intent);
    }

    private void loadInvoiceTip() {
        MapiClient.send(this, new InvoiceElectricIntroductionRequest(), new MapiCallback<HttpMapiResponse<InvoiceTipResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceTipResponse> responseResult) {
                // With no response or no content, nothing changes on screen and false is returned.
                // Otherwise each optional part of the tip is applied independently and true is
                // returned.
                if (responseResult != null && responseResult.getContent() != null) {
                    final InvoiceTipResponse tip = responseResult.getContent();
                    // The notice line appears only when a title is present. Tapping it opens a
                    // one-button dialog only when noticeContent is non-empty, so a title without
                    // content gives a tap that does nothing.
                    if (!TextUtils.isEmpty(tip.noticeTitle)) {
                        noticeText.setVisibility(View.VISIBLE);
                        noticeText.setText(tip.noticeTitle);
                        noticeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(tip.noticeContent)) {
                                    DialogParams dialogParams = DialogParams.oneTitleOneBtn(tip.noticeContent, getString(R.string.action_know));
                                    dialog = new CommonAlertDialog().show(PersonInvoiceEnterActivity.this, dialogParams, new DialogCallback() {
                                        @Override
                                        public void onLeftButtonClick(int id) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        });
                    }

                    // Money billing is forbidden: show the reason and offer journey billing instead
                    if (tip.invoiceByMoneyForbid && !TextUtils.isEmpty(tip.invoiceByMoneyForbidContent)) {
                        // Replaces the listener set in init. From then on, tapping money billing
                        // shows the forbid reason instead of opening InvoiceMoneyActivity. The
                        // left button closes the dialog and the right button starts the journey
                        // flow.
                        findViewById(R.id.invoice_money_billing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogParams dialogParams = DialogParams.oneTitleTwoBtn(tip.invoiceByMoneyForbidContent,
                                        getString(R.string.close), getString(R.string.invoice_journey_billing));
                                dialog = new CommonAlertDialog().show(PersonInvoiceEnterActivity.this, dialogParams, new DialogCallback() {
                                    @Override
                                    public void onLeftButtonClick(int id) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightButtonClick(int id) {
                                        // Starts the family request first, then dismisses the
                                        // dialog. The loading indicator and the journey screen
                                        // come from that request's callbacks.
                                        checkJourneyFamilyAndOpen();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                    // A non-empty introduction is shown in a StatementDialogFragment under the
                    // "tips" key. The fragment is shown with -1, and its animation type is set
                    // only after it is shown.
                    if (!TextUtils.isEmpty(tip.introduction)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tips", tip.introduction);
                        StatementDialogFragment statementDialogFragment = StatementDialogFragment.newInstance(bundle);
                        showFragment(-1, statementDialogFragment);
                        statementDialogFragment.setAnimationType(4);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isSessionInvalid, Object obj) {
                return false;
            }

            // Both overrides return true for this tip request only. The journey request keeps the
            // callback defaults.
            @Override
            public boolean suppressErrorToast() {
                return true;
            }

            @Override
            public boolean suppressLoading() {
                return true;
            }
        });
    }

    /** Receives the address bundle broadcast with ACTION_BROADCAST_ADDRESS_DATA. */
    public class DownloadStateReceiver extends BroadcastReceiver {
        private DownloadStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the whole field with the "bundle" extra. Screens opened afterwards get this
            // newer bundle, and screens already opened keep the one they were given.
            addressBundle = intent.getBundleExtra("bundle");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created with the field after the base teardown, so it is
        // released exactly once per activity.
        if (downloadStateReceiver != null) {
            unregisterReceiver(downloadStateReceiver);
        }
    }
}
