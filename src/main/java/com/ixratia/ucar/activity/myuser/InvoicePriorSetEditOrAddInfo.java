/*
 * Form for adding or editing one preset invoice record: title, receiver, phone, city and detailed
 * address. onCreate reads the "Flag" extra, and "editFlag" (any case) fills the fields from intent
 * extras; anything else, including no extra, leaves an empty add form. Back, address-row and save
 * clicks go to listener objects built with this activity, and they reach the fields through the
 * static helpers here. readInputs copies the form into the string fields that submitAdd and
 * submitEdit put into their request params, so it must run before either submit, and each request
 * reports to the callback created with this activity.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.AddInvoiceRequest;
import unnamed.EditInvoiceRequest;
import unnamed.InvoiceAddRequestCallback;
import unnamed.InvoiceApi;
import unnamed.InvoiceEditAddressClickListener;
import unnamed.InvoiceEditBackListener;
import unnamed.InvoiceEditRequestCallback;
import unnamed.InvoiceEditSaveListener;

public class InvoicePriorSetEditOrAddInfo extends BaseActivity {
    private ImageView backButton = null;
    private TextView saveButton = null;
    private RelativeLayout addressLayout = null;
    private EditText titleEdit = null;
    private EditText receiveEdit = null, phoneEdit = null;
    private TextView cityText = null;
    private EditText addressEdit = null;
    public FragmentManager fragmentManager;
    //	页面判断标记：编辑为editFlag，否则为添加
    public String flag = "";

    /**
     * Values sent by submitAdd/submitEdit; they stay "" in add mode until readInputs runs, and
     * invoiceDefaultId is only set from the intent in edit mode, so an add request sends "" for
     * it.
     */
    String invoiceHead = "";
    String receivePerson = "";
    String receivePhone = "";
    String invoiceCity = "";
    String invoiceAddress = "";
    String invoiceDefaultId = "";

    /**
     * Rebuilt on every submit call; the two listeners below are created once per activity instance
     * and reused for every send.
     */
    EditInvoiceRequest editRequest = null;
    AddInvoiceRequest addRequest = null;
    /**
     * The initializer is replaced in onCreate by the intent extra, so this is null when the caller
     * passed no "lastSubmitBundle".
     */
    public Bundle lastSubmitBundle = new Bundle();

    InvoiceApi.InvoiceListener editCallback = new InvoiceEditRequestCallback(this);
    InvoiceApi.InvoiceListener addCallback = new InvoiceAddRequestCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_prior_set_edit_or_add_info);
        lastSubmitBundle = getIntent().getBundleExtra("lastSubmitBundle");
        // getStringExtra returns null when the extra is absent, which is why both mode checks
        // below test flag for null first.
        flag = getIntent().getStringExtra("Flag");
        if (flag != null && flag.equalsIgnoreCase("editFlag")) {
            // In edit mode an absent extra gives null here, and setText(null) then shows an empty
            // field.
            invoiceHead = getIntent().getStringExtra("invoiceHead");
            receivePerson = getIntent().getStringExtra("receivePerson");
            receivePhone = getIntent().getStringExtra("receivePhone");
            invoiceCity = getIntent().getStringExtra("invoiceCity");
            invoiceAddress = getIntent().getStringExtra("invoiceAddress");
            invoiceDefaultId = getIntent().getStringExtra("invoiceDefaultId");
        }
        findViewById(R.id.base_title);
        backButton = (ImageView) findViewById(R.id.back_title);
        saveButton = (TextView) findViewById(R.id.text_btn);
        // The shared title bar's text button becomes the save button; it is made visible because
        // this screen needs it.
        saveButton.setText(getResources().getString(R.string.myuser_edit_info_save));
        saveButton.setVisibility(View.VISIBLE);
        addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
        titleEdit = (EditText) findViewById(R.id.myuser_invoice_title_text);
        receiveEdit = (EditText) findViewById(R.id.invoice_receipts_edit);
        phoneEdit = (EditText) findViewById(R.id.invoice_phone_number);
        cityText = (TextView) findViewById(R.id.city_name);
        addressEdit = (EditText) findViewById(R.id.invoice_detailed_address_edit);
        fragmentManager = getSupportFragmentManager();
        // Same test as above, so the title and prefilled fields always match the values read from
        // the intent.
        if (flag != null && flag.equalsIgnoreCase("editFlag")) {
            // 编辑页面
            initTitle(R.string.pre_set_invoice_edit_title);
            titleEdit.setText(invoiceHead);
            receiveEdit.setText(receivePerson);
            phoneEdit.setText(receivePhone);
            cityText.setText(invoiceCity);
            addressEdit.setText(invoiceAddress);
        } else {
            // 添加页面
            initTitle(R.string.pre_set_invoice_add_title);
        }
        backButton.setOnClickListener(new InvoiceEditBackListener(this));
        addressLayout.setOnClickListener(new InvoiceEditAddressClickListener(this));
        saveButton.setOnClickListener(new InvoiceEditSaveListener(this));
    }

    // 隐藏键盘的方法
    public static void hideKeyboard(InvoicePriorSetEditOrAddInfo activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED to the starting activity before the default back handling
        // finishes this one.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Accessors for the address views, so code outside the class can read or set the chosen city
     * and address.
     */
    public static TextView getCityText(InvoicePriorSetEditOrAddInfo activity) {
        return activity.cityText;
    }

    public static EditText getAddressEdit(InvoicePriorSetEditOrAddInfo activity) {
        return activity.addressEdit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 双字节字符按两个字符计算长度
    public static boolean validateInput(InvoicePriorSetEditOrAddInfo activity) {
        boolean reault = false;
        // Every char outside 0x00 to 0xff becomes "xx", so it counts twice: a title of three
        // Chinese characters becomes "xxxxxx", length 6, which passes; 31 such characters give 62,
        // which is over 60.
        String titleStr = activity.titleEdit.getText().toString().replaceAll("[^\\x00-\\xff]", "xx");
        if (!titleStr.isEmpty() && titleStr.length() > 60) {
            activity.showToast(activity.getString(R.string.invoice_title_length_max));
        } else if (!titleStr.isEmpty() && titleStr.length() < 2) {
            activity.showToast(activity.getString(R.string.invoice_title_length_min));
        } else {
            // Unlike the title, the receiver is required: an empty field has length 0 and fails
            // the minimum of 2.
            String invoicePerson = activity.receiveEdit.getText().toString().replaceAll("[^\\x00-\\xff]", "xx");
            if (invoicePerson.length() > 30) {
                activity.showToast(activity.getString(R.string.invoice_receive_length_max));
            } else if (invoicePerson.length() < 2) {
                activity.showToast(activity.getString(R.string.invoice_receive_length_min));
            } else {
                // Blank is tested on trimmed text, so a field of only spaces is treated as empty.
                if (TextUtils.isEmpty(activity.phoneEdit.getText().toString().trim())) {
                    activity.showToast(activity.getString(R.string.invoice_phone_not_empty));
                } else {
                    // Length is taken on the untrimmed text, so leading or trailing spaces count
                    // toward the 11; the leading "0" test below uses trimmed text.
                    String phoneStr = activity.phoneEdit.getText().toString().replaceAll("[^\\x00-\\xff]", "xx");
                    if (activity.phoneEdit.getText().toString().trim().startsWith("0")) {
                        activity.showToast(activity.getString(R.string.invoice_phone_));
                    } else if (phoneStr.length() != 11) {
                        activity.showToast(activity.getString(R.string.invoice_phone_range));
                    } else {
                        String addressStr = activity.addressEdit.getText().toString().replaceAll("[^\\x00-\\xff]", "xx");
                        // An empty address passes; a non-empty one needs 10 units, for example
                        // five Chinese characters (10) passes but four (8) fails.
                        if (!addressStr.isEmpty() && addressStr.length() < 10) {
                            activity.showToast(activity.getString(R.string.invoice_address_range));
                        } else {
                            reault = true;
                        }
                    }
                }
            }
        }
        return reault;
    }

    /**
     * Title, city and address are always copied, even when empty; receiver and phone are copied
     * only when non-blank, otherwise the earlier value (prefilled or "") is kept.
     */
    public static void readInputs(InvoicePriorSetEditOrAddInfo activity) {
        activity.invoiceHead = activity.titleEdit.getText().toString();
        if (!TextUtils.isEmpty(activity.receiveEdit.getText().toString().trim())) {
            activity.receivePerson = activity.receiveEdit.getText().toString();
        }
        if (!TextUtils.isEmpty(activity.phoneEdit.getText().toString().trim())) {
            activity.receivePhone = activity.phoneEdit.getText().toString();
        }
        activity.invoiceCity = activity.cityText.getText().toString();
        activity.invoiceAddress = activity.addressEdit.getText().toString();
    }

    public static void submitAdd(InvoicePriorSetEditOrAddInfo activity) {
        // A new request each call, with all six params filled from the fields readInputs set.
        activity.addRequest = new AddInvoiceRequest(activity);
        activity.addRequest.params.put("invoiceDefaultId", activity.invoiceDefaultId);
        activity.addRequest.params.put("receivePerson", activity.receivePerson);
        activity.addRequest.params.put("receivePhone", activity.receivePhone);
        activity.addRequest.params.put("invoiceHead", activity.invoiceHead);
        activity.addRequest.params.put("invoiceCity", activity.invoiceCity);
        activity.addRequest.params.put("invoiceAddress", activity.invoiceAddress);
        activity.addRequest.send(activity.addCallback);
    }

    public static void submitEdit(InvoicePriorSetEditOrAddInfo activity) {
        // invoiceDefaultId here is the one received in the intent, which ties the edit to that
        // stored record.
        activity.editRequest = new EditInvoiceRequest(activity);
        activity.editRequest.params.put("invoiceDefaultId", activity.invoiceDefaultId);
        activity.editRequest.params.put("receivePerson", activity.receivePerson); // 收票人(最小2个字符，最大30个字符)
        activity.editRequest.params.put("receivePhone", activity.receivePhone); // 收票人手机号
        activity.editRequest.params.put("invoiceHead", activity.invoiceHead); // 发票抬头(最小2个字符，最大60个字符)
        activity.editRequest.params.put("invoiceCity", activity.invoiceCity); // 收票城市
        activity.editRequest.params.put("invoiceAddress", activity.invoiceAddress); // 收票详细地址(最小10个字符)
        activity.editRequest.send(activity.editCallback);
    }
}
