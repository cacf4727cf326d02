/*
 * Shows a read-only summary of an invoice built from intent extras and submits it. onCreate copies
 * the extras into text views and fields. onClick either closes the screen so the details can be
 * changed, or, when the network is available, disables the submit button, passes one of three
 * argument sets to setInvoiceInfo and starts the request with submitListener. The three sets cover
 * several invoices by amount, one invoice by amount, and by trip. isMoneyType and isMoreInvoice
 * choose the set, and totalMoney, invoicePieces and eachInvoiceMoney supply its numbers.
 */
package com.ixratia.ucar.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.ClickGuard;
import unnamed.ConfigReader;
import unnamed.InvoiceApi;
import unnamed.NetworkUtils;
import unnamed.InvoiceSubmitRequest;
import unnamed.InvoiceSubmitListener;

/**
 * 开具发票的信息预览
 */
public class InvoicePrviewActivity extends BaseActivity implements View.OnClickListener {

    TextView invoiceTypeText, invoiceMoneyText, invoicePiecesText, invoiceTitleText, invoiceContentText, invoiceReceiptsText, invoicePhoneText, detailAddressText, modifyInfoText, submitButton = null;
    private TextView illustrationText = null;        //发票说明
    boolean isMoneyType = false;
    boolean isMoreInvoice = false;
    /**
     * Replaced in onCreate by the invoice_pieces and eachInvocie extras; the multi-invoice
     * submission parses both as numbers.
     */
    String invoicePieces = "";
    String eachInvoiceMoney = "";
    Intent previewIntent = null;

    //提交的控制器
    private InvoiceSubmitRequest invoiceSubmitter = null;

    private String cityName = "";
    /**
     * The selected order ids, passed only in the by-trip submission; null when the extra is
     * absent.
     */
    private String[] selectedOrderIds = null;
    /**
     * totalMoney holds the total without its first character, which is the form parsed for the
     * single and by-trip submissions.
     */
    private String defaultInvoiceId = "", detailAddress = "", totalMoney = "";
    TextView totalMoneyText, next = null;

    /**
     * Read from the intent only for by-trip invoices; the by-trip submission sends its negation.
     */
    boolean switchChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_layout);
        initTitle(R.string.invoice_info);
        ImageView backImage = (ImageView) findViewById(R.id.back_title);
        backImage.setVisibility(View.VISIBLE);
        TextView textBtn = (TextView) findViewById(R.id.text_btn);
        textBtn.setVisibility(View.VISIBLE);
        textBtn.setText(R.string.invoice_prior_set);
        totalMoneyText = (TextView) findViewById(R.id.total_invoice_money_number);
        next = (TextView) findViewById(R.id.next);
        // Next is given the active style here without any check.
        next.setBackgroundResource(R.drawable.yellow_button_selector);
        invoiceTypeText = (TextView) findViewById(R.id.invoice_type_info);
        invoiceMoneyText = (TextView) findViewById(R.id.invoice_money_number);
        invoicePiecesText = (TextView) findViewById(R.id.invoice_money_pieces);
        invoiceTitleText = (TextView) findViewById(R.id.myuser_invoice_title_text);
        invoiceContentText = (TextView) findViewById(R.id.myuser_invoice_content_hint);
        invoiceReceiptsText = (TextView) findViewById(R.id.invoice_receipts_edit);
        invoicePhoneText = (TextView) findViewById(R.id.invoice_phone_number);
        detailAddressText = (TextView) findViewById(R.id.detail_address_name);
        modifyInfoText = (TextView) findViewById(R.id.modify_info);
        modifyInfoText.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.do_submit);
        submitButton.setOnClickListener(this);
        // Created once per activity and reused for every submit tap.
        invoiceSubmitter = new InvoiceSubmitRequest(this);
        illustrationText = (TextView) findViewById(R.id.invoice_illustration);
        // Missing extras mean by amount and a single invoice; isMoneyType picks the type label and
        // the submission branch.
        isMoneyType = getIntent().getBooleanExtra("isMoneyType", true);
        isMoreInvoice = getIntent().getBooleanExtra("is_more_invoice", false);
        if (!isMoneyType)
            selectedOrderIds = getIntent().getStringArrayExtra("JourneyInvoiceData.selectOrderId");
        // The casts need these extras to be Strings when present. invoicePieces also fills the
        // count label below, and eachInvoiceMoney is read only by the multi-invoice submission.
        invoicePieces = (String) getIntent().getCharSequenceExtra("invoice_pieces");
        eachInvoiceMoney = (String) getIntent().getCharSequenceExtra("eachInvocie");
        if (isMoneyType) {
            invoiceTypeText.setText(R.string.bill_record_byMoney);
        } else {
            invoiceTypeText.setText(R.string.bill_record_byTrip);
            switchChecked = getIntent().getBooleanExtra("switchSelecorChecked", false);
        }
        // Drops the first character of the total, so '¥150' becomes '150'; the extra must be
        // present and non-empty. The label on the next line shows the full text.
        totalMoney = getIntent().getStringExtra("total_money").substring(1);
        totalMoneyText.setText(getIntent().getStringExtra("total_money"));
        invoiceMoneyText.setText(totalMoney + getString(R.string.each_invoice_right));
        // The count label is filled even for single invoices, using whatever invoicePieces holds.
        invoicePiecesText.setText("(" + invoicePieces + getString(R.string.more_invoice_right) + ")");
        invoiceTitleText.setText(getIntent().getCharSequenceExtra("invoice_title"));
        invoiceContentText.setText(getIntent().getCharSequenceExtra("invoice_content"));
        invoiceReceiptsText.setText(getIntent().getCharSequenceExtra("invoice_receipts"));
        invoicePhoneText.setText(getIntent().getCharSequenceExtra("invoice_phone"));
        // City name and detail address are shown joined with no separator, but are kept as
        // separate fields for submission.
        detailAddressText.setText(getIntent().getStringExtra("city_name") + getIntent().getCharSequenceExtra("invoice_detail_address"));
        cityName = getIntent().getStringExtra("city_name");
        detailAddress = (String) getIntent().getCharSequenceExtra("invoice_detail_address");
        // Read for every invoice type; only the by-trip submission passes it on.
        selectedOrderIds = getIntent().getStringArrayExtra("JourneyInvoiceData.selectOrderId");
        defaultInvoiceId = getIntent().getStringExtra("invoiceDefaultId");
        illustrationText.setText(getIntent().getStringExtra("invoiceDes"));
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK for a caller that started this screen for a result, then finishes.
        super.onBackPressed();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing returns to the previous screen so the details can be edited; no result is
            // set on this path.
            case R.id.modify_info:
                finish();
                break;
            case R.id.do_submit: {
                // Only submission is guarded against rapid repeated taps; modify_info is not.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The button is disabled before the request is sent, so a second tap cannot
                    // start another submission.
                    findViewById(R.id.do_submit).setEnabled(false);
                    if (isMoneyType) {
                        if (isMoreInvoice) {
                            // Several invoices by amount: the amount argument is fixed at 1, and
                            // the per-invoice amount and count are parsed from eachInvoiceMoney
                            // and invoicePieces ('50' and '3' give 50.0 and 3). The next integer
                            // is 1, the flag is false and no order ids are sent. Both strings must
                            // be numeric, or parsing throws.
                            invoiceSubmitter.setInvoiceInfo(invoiceReceiptsText.getText().toString().trim(),
                                    invoicePhoneText.getText().toString().trim(),
                                    invoiceContentText.getText().toString().trim(),
                                    invoiceTitleText.getText().toString().trim(),
                                    detailAddress,
                                    Double.valueOf(Double.parseDouble("1")),
                                    cityName,
                                    Double.valueOf(Double.parseDouble("" + eachInvoiceMoney)),
                                    Integer.valueOf(Integer.parseInt("" + invoicePieces)),
                                    Integer.valueOf(1),
                                    Boolean.valueOf(false),
                                    null,
                                    defaultInvoiceId,
                                    Boolean.valueOf(true)); //按照金额的发票
                        } else {
                            // One invoice by amount: the parsed total is the amount, with a
                            // per-invoice value of 1, a count of 1, the integer 1 and the flag
                            // true.
                            invoiceSubmitter.setInvoiceInfo(invoiceReceiptsText.getText().toString().trim(),
                                    invoicePhoneText.getText().toString().trim(),
                                    invoiceContentText.getText().toString().trim(),
                                    invoiceTitleText.getText().toString().trim(),
                                    detailAddress,
                                    Double.valueOf(Double.parseDouble(totalMoney)),
                                    cityName,
                                    Double.valueOf(Double.parseDouble("1")),
                                    Integer.valueOf(1),
                                    Integer.valueOf(1),
                                    Boolean.valueOf(true),
                                    null,
                                    defaultInvoiceId,
                                    Boolean.valueOf(true));
                        }
                    } else {
                        // By trip: built like the single case, but the integer is 2, the flag is
                        // the negated switch state, and the selected order ids are sent.
                        invoiceSubmitter.setInvoiceInfo(invoiceReceiptsText.getText().toString().trim(),
                                invoicePhoneText.getText().toString().trim(),
                                invoiceContentText.getText().toString().trim(),
                                invoiceTitleText.getText().toString().trim(),
                                detailAddress,
                                Double.valueOf(Double.parseDouble(totalMoney)),
                                cityName,
                                Double.valueOf(Double.parseDouble("1")),
                                Integer.valueOf(1),
                                Integer.valueOf(2),
                                Boolean.valueOf(!switchChecked),
                                selectedOrderIds,
                                defaultInvoiceId,
                                Boolean.valueOf(true));

                    }
                    // The same request object is reused on each submit, and results go to
                    // submitListener.
                    invoiceSubmitter.request(submitListener);
                } else {
                    // Without a network, the stored service phone, or a fallback when none is
                    // stored, replaces every '%' in the tip text.
                    String mobile = ConfigReader.getString("key_server_phone", "12345678");
                    showToast(getString(R.string.error_network_tip).replace("%", mobile));
                }

                break;
            }
            default:
                break;
        }
    }

    //发票提交的回调
    InvoiceApi.InvoiceListener submitListener = new InvoiceSubmitListener(this);

}
