/*
 * Collects an invoice title, recipient, phone, city and address, prefills them from an earlier
 * request passed in the intent or from the prior-settings screen, validates them and forwards
 * everything to the preview activity. onCreate reads the extras that pick the mode (by amount,
 * single or multiple, or by selected trips) and then registers the field watchers. onResume closes
 * the screen when a config flag is set, and restyles the submit button from whether all five
 * fields are non-blank. onClick runs the length checks in a fixed order before building the
 * preview intent, and onActivityResult refills the form for request code 10201.
 */
package com.ixratia.ucar.activity.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.myuser.InvoicePriorSetInfo;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.InvoiceRequest;
import unnamed.ConfigReader;
import unnamed.InvoiceTitleWatcher;
import unnamed.ReceiptsWatcher;
import unnamed.PhoneNumberWatcher;
import unnamed.CityNameWatcher;
import unnamed.AddressLayoutClickListener;
import unnamed.DetailedAddressWatcher;

/**
 * 功能描述:填写发票信息
 */

public class InvoiceInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the "total_money" extra, written into totalMoneyText on every onResume, and sent to
     * the preview by reading that view back.
     */
    String totalMoney = "";
    private EditText invoiceTitleText = null;
    private TextView invoiceContentHint = null;
    private EditText receiptsEdit = null;
    private EditText phoneNumberEdit = null;
    private RelativeLayout addressLayout = null;
    private TextView cityNameText = null;
    private EditText detailedAddressEdit = null;
    private TextView totalMoneyText = null;
    /**
     * 提交
     */
    public TextView submitButton = null;
    private TextView illustrationText = null;
    /**
     * Only read when isMoneyType is true; it decides between several invoices and exactly one.
     */
    boolean isMoreInvoice = false;
    boolean switchChecked = false;
    /**
     * Filled in amount-multiple mode and in trip mode; in the single cases the preview receives
     * "1" instead.
     */
    String invoicePieces = "";
    String eachInvoice = "";
    String invoiceMoney = "";
    //上次提交过的发票地址信息
    public Bundle addressBundle = new Bundle();
    boolean isMoneyType = false;
    /**
     * Only set in trip mode, where it is forwarded to the preview in both switch states.
     */
    private String[] selectOrderIds = null;
    // 根据上次请求结果传递回来的发票信息
    private InvoiceRequest lastRequestInvoice;
    /**
     * Comes from the earlier request or from the prior-settings result, and is always sent to the
     * preview, even when empty.
     */
    String invoiceDefaultId = "";

    /**
     * These static getters give code outside the class access to the private input fields of a
     * given activity.
     */
    public static EditText getInvoiceTitleText(InvoiceInfoActivity invoiceInfoActivity) {
        return invoiceInfoActivity.invoiceTitleText;
    }

    public static EditText getReceiptsEdit(InvoiceInfoActivity invoiceInfoActivity) {
        return invoiceInfoActivity.receiptsEdit;
    }

    public static EditText getPhoneNumberEdit(InvoiceInfoActivity invoiceInfoActivity) {
        return invoiceInfoActivity.phoneNumberEdit;
    }


    public static TextView getCityNameText(InvoiceInfoActivity invoiceInfoActivity) {
        return invoiceInfoActivity.cityNameText;
    }

    public static EditText getDetailedAddressEdit(InvoiceInfoActivity invoiceInfoActivity) {
        return invoiceInfoActivity.detailedAddressEdit;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info_layout);
        initTitle(R.string.invoice_info);
        ImageView backView = (ImageView) findViewById(R.id.back_title);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView textButton = (TextView) findViewById(R.id.text_btn);
        textButton.setVisibility(View.VISIBLE);
        textButton.setText(getString(R.string.invoice_prior_set));
        findViewById(R.id.text_btn).setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.next);
        submitButton.setText(R.string.invoice_submit);
        submitButton.setOnClickListener(this);
        addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
        invoiceTitleText = (EditText) findViewById(R.id.myuser_invoice_title_text);
        receiptsEdit = (EditText) findViewById(R.id.invoice_receipts_edit);
        phoneNumberEdit = (EditText) findViewById(R.id.invoice_phone_number);
        invoiceContentHint = (TextView) findViewById(R.id.myuser_invoice_content_hint);
        detailedAddressEdit = (EditText) findViewById(R.id.invoice_detailed_address_edit);
        cityNameText = (TextView) findViewById(R.id.city_name);
        totalMoneyText = (TextView) findViewById(R.id.total_invoice_money_number);
        illustrationText = (TextView) findViewById(R.id.invoice_illustration);
        //按照钱来开发票
        isMoneyType = getIntent().getBooleanExtra("isMoneyType", false);
        isMoreInvoice = getIntent().getBooleanExtra("is_more_invoice", false);
        switchChecked = getIntent().getBooleanExtra("switchSelecorChecked", false);
        if (isMoneyType) {
            if (isMoreInvoice) {
                invoicePieces = getIntent().getStringExtra("much_more_invoice");
                eachInvoice = getIntent().getStringExtra("each_invoice");
            } else {
                invoiceMoney = getIntent().getStringExtra("invoice_money");
            }
        } else {
            invoicePieces = getIntent().getStringExtra("JourneyInvoiceData.count");
            selectOrderIds = getIntent().getStringArrayExtra("JourneyInvoiceData.selectOrderId");
        }
        totalMoney = getIntent().getStringExtra("total_money");
        // 根据请求的上次发票结果传递过来的实体对象
        lastRequestInvoice = (InvoiceRequest) getIntent().getSerializableExtra("last_request_invoice");
        addressBundle = getIntent().getBundleExtra("addressBundle");
        // 展示请求返回上次的发票信息结果
        if (lastRequestInvoice != null) {
            invoiceTitleText.setText(lastRequestInvoice.invoiceHead);
            invoiceContentHint.setText(lastRequestInvoice.invoiceContent);
            receiptsEdit.setText(lastRequestInvoice.receivePerson);
            phoneNumberEdit.setText(lastRequestInvoice.receivePhone);
            detailedAddressEdit.setText(lastRequestInvoice.invoiceAddress);
            cityNameText.setText(lastRequestInvoice.invoiceCity);
            invoiceDefaultId = lastRequestInvoice.invoiceDefaultId;
            // Assumes invoiceDescriptions has at least one entry; an empty list throws here.
            illustrationText.setText(lastRequestInvoice.invoiceDescriptions.get(0));
        }
        // The watchers are added after the prefill above, so those setText calls do not trigger
        // them.
        invoiceTitleText.addTextChangedListener(new InvoiceTitleWatcher(this));
        receiptsEdit.addTextChangedListener(new ReceiptsWatcher(this));
        phoneNumberEdit.addTextChangedListener(new PhoneNumberWatcher(this));
        cityNameText.addTextChangedListener(new CityNameWatcher(this));
        addressLayout.setOnClickListener(new AddressLayoutClickListener(this));
        detailedAddressEdit.addTextChangedListener(new DetailedAddressWatcher(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 需要返回按金额或按行程开票页面时直接关闭
        if (ConfigReader.getBoolean("isBackToMoneyOrJourneyActivity", false)) {
            setResult(RESULT_OK);
            finish();
        }
        // The button is only restyled, not disabled; onClick still checks every field on its own.
        if (TextUtils.isEmpty(invoiceTitleText.getText().toString().trim())
                || TextUtils.isEmpty(receiptsEdit.getText().toString().trim())
                || TextUtils.isEmpty(phoneNumberEdit.getText().toString().trim())
                || TextUtils.isEmpty(cityNameText.getText().toString().trim())
                || TextUtils.isEmpty(detailedAddressEdit.getText().toString().trim())) {
            submitButton.setBackgroundResource(R.drawable.myuser_button_disabled);
        } else {
            submitButton.setBackgroundResource(R.drawable.yellow_button_selector);
        }
        totalMoneyText.setText(totalMoney);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.next:
                boolean isShowPreview = false;
                // Each character outside 0x00–0xFF becomes two asterisks, so it counts as two
                // units. For example, "AB" plus two CJK characters gives length 6. The title must
                // be 2 to 60 units, which is at most 30 CJK characters. The text is not trimmed
                // first, so spaces count.
                String invoiceTitle = invoiceTitleText.getText().toString().replaceAll("[^\\x00-\\xff]", "**");
                if (invoiceTitle.length() > 60) {
                    showToast(getString(R.string.invoice_title_length_max));
                } else if (invoiceTitle.length() < 2) {
                    showToast(getString(R.string.invoice_title_length_min));
                } else {
                    // The recipient name must be 2 to 30 units under the same double-width count.
                    String invoiceReceipts = receiptsEdit.getText().toString().replaceAll("[^\\x00-\\xff]", "**");
                    if (invoiceReceipts.length() > 30) {
                        showToast(getString(R.string.invoice_receive_length_max));
                    } else if (invoiceReceipts.length() < 2) {
                        showToast(getString(R.string.invoice_receive_length_min));
                    } else {
                        String phoneNumber = phoneNumberEdit.getText().toString().replaceAll("[^\\x00-\\xff]", "**");
                        // The leading-zero check uses the trimmed text, but the length check below
                        // uses the untrimmed one. A number such as "13800000000" passes with
                        // exactly 11 units, while a surrounding space makes it fail the length
                        // check.
                        if (phoneNumberEdit.getText().toString().trim().startsWith("0")) {
                            showToast(getString(R.string.invoice_phone_));
                        } else if (phoneNumber.length() != 11) {
                            showToast(getString(R.string.invoice_phone_range));
                        } else if (TextUtils.isEmpty(cityNameText.getText().toString().trim())) {
                            showToast(getString(R.string.please_input_invoice_city));
                        } else {
                            String invoiceAddress = detailedAddressEdit.getText().toString().replaceAll("[^\\x00-\\xff]", "**");
                            // The address needs at least 10 units, for example 5 CJK characters;
                            // there is no upper limit.
                            if (invoiceAddress.length() < 10) {
                                showToast(getString(R.string.invoice_address_range));
                            } else {
                                isShowPreview = true;
                            }
                        }
                    }
                }
                // Only reached after every check passes; any failed check shows its toast and
                // nothing is started.
                if (isShowPreview) {
                    Intent intent = new Intent(this, InvoicePrviewActivity.class);
                    if (isMoneyType) {
                        intent.putExtra("isMoneyType", true);
                    } else {
                        intent.putExtra("isMoneyType", false);
                    }
                    intent.putExtra("is_more_invoice", isMoreInvoice);
                    // These four branches cover every combination of the two flags. Only
                    // amount-multiple and trip mode with the switch on forward the real count; the
                    // other two send "1".
                    if (isMoneyType && isMoreInvoice) {
                        intent.putExtra("invoice_pieces", invoicePieces);
                        intent.putExtra("eachInvocie", eachInvoice);
                    } else if (isMoneyType && !isMoreInvoice) {
                        intent.putExtra("invoice_pieces", "1");
                    } else if (!isMoneyType && switchChecked) {
                        intent.putExtra("switchSelecorChecked", true);
                        intent.putExtra("invoice_pieces", invoicePieces);
                        intent.putExtra("JourneyInvoiceData.selectOrderId", selectOrderIds);
                    } else if (!isMoneyType && !switchChecked) {
                        intent.putExtra("switchSelecorChecked", false);
                        intent.putExtra("invoice_pieces", "1");
                        intent.putExtra("JourneyInvoiceData.selectOrderId", selectOrderIds);
                    }
                    // The total is read back from the view that onResume filled, not from the
                    // totalMoney field.
                    intent.putExtra("total_money", totalMoneyText.getText().toString().trim());
                    // Trimmed values are sent here, while the length checks above measured the
                    // untrimmed text.
                    intent.putExtra("invoice_title", invoiceTitleText.getText().toString().trim());
                    intent.putExtra("invoice_content", invoiceContentHint.getText().toString().trim());
                    intent.putExtra("invoice_receipts", receiptsEdit.getText().toString().trim());
                    intent.putExtra("invoice_phone", phoneNumberEdit.getText().toString().trim());
                    intent.putExtra("invoice_detail_address", detailedAddressEdit.getText().toString().trim());
                    intent.putExtra("city_name", cityNameText.getText().toString().toString().trim());
                    // 传递初始化上一次的默认ID
                    intent.putExtra("invoiceDefaultId", invoiceDefaultId);
                    // 传递下请求过的发票描述
                    if (lastRequestInvoice != null) {
                        intent.putExtra("invoiceDes", lastRequestInvoice.invoiceDescriptions.get(0));
                    }
                    startActivity(intent);
                }
                break;
            case R.id.text_btn:
                // Request code 10201 must match the one checked in onActivityResult, or the
                // returned data is ignored.
                Intent intent = new Intent(this, InvoicePriorSetInfo.class);
                intent.putExtra("lastSubmitBundle", addressBundle);
                startActivityForResult(intent, 10201);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Delegates straight to the default back handling with nothing extra.
        super.onBackPressed();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(InvoiceInfoActivity invoiceInfoActivity) {
        // Does nothing when the activity is null, no view has focus, or the focused view has no
        // window token. HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        if (invoiceInfoActivity != null) {
            InputMethodManager imm = (InputMethodManager) invoiceInfoActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (invoiceInfoActivity.getCurrentFocus() != null && invoiceInfoActivity.getCurrentFocus().getWindowToken() != null) {
                if (imm != null) {
                    imm.hideSoftInputFromWindow(invoiceInfoActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * 从常用发票信息页返回时回填发票信息
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refills only on request 10201 with RESULT_OK and non-null data. These setText calls now
        // fire the registered watchers. The content hint and illustration are left unchanged. A
        // missing "invoiceDefaultId" extra sets the id to null. onResume runs after this and
        // restyles the button for the refilled fields.
        if (requestCode == 10201 && resultCode == RESULT_OK && data != null) {
            invoiceTitleText.setText(data.getStringExtra("invoiceHead"));
            receiptsEdit.setText(data.getStringExtra("receivePerson"));
            phoneNumberEdit.setText(data.getStringExtra("receivePhone"));
            cityNameText.setText(data.getStringExtra("invoiceCity"));
            detailedAddressEdit.setText(data.getStringExtra("invoiceAddress"));
            invoiceDefaultId = data.getStringExtra("invoiceDefaultId");
        }
    }
}
