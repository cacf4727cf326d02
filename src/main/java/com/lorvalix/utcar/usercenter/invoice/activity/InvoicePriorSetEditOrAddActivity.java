/*
 * Lets the user add or edit a preset invoice title. onCreate reads the stored values from the
 * launching Intent when "Flag" is "editFlag", then initViews fills the inputs and wires the
 * listeners, and checkTitleTypeRadio selects the company or personal radio. Text watchers keep the
 * submit view enabled only while canSubmit holds, and typing a company title feeds the suggestion
 * popup; its selection callback fills title and tax number, and its start/end callbacks drive the
 * loading indicator. Submitting runs validateInput, then collectInput, then submitInvoiceTitle,
 * which sends the request and finishes with RESULT_OK on success. Most methods first pass the call
 * to PatchProxy and return early when it reports the call as supported.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.utcar.usercenter.invoice.request.InvoicePriorSetAddOrEditRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTitleQueryResponse;
import com.lorvalix.utcar.usercenter.invoice.widght.LoadingTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AllCapsTransformationMethod;
import unnamed.InvoiceTitlePopupWindow;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;

/**
 * 修改
 */
public class InvoicePriorSetEditOrAddActivity extends BaseActivity implements InvoiceTitlePopupWindow.QueryStateListener, InvoiceTitlePopupWindow.TitleSelectListener {

    /**
     * Redirect handed to every PatchProxy.proxy call in this class; nothing in this class assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Accepts one or more digits or hyphens only, so "010-12345678" matches while "+86 10" fails
     * on the plus sign and the space; an empty phone is allowed before this pattern is consulted.
     */
    private static Pattern NUMERIC_PATTERN = Pattern.compile("^[0-9-]+$"); // 判断数字的规则

    /**
     * Compared case-insensitively with "editFlag" in onCreate and initViews; null or any other
     * value means add mode.
     */
    String flag = "";
    /**
     * In edit mode these fields start from Intent extras and may be null when an extra is absent;
     * collectInput overwrites all of them except customerNotes and invoiceDefaultId before
     * submitting.
     */
    String invoiceHead = "";       // 发票抬头
    String taxpayerIdentiNumber = "";    // 纳税人识别号
    String registereAddress = "";   //注册地址
    String registereMobile = "";         //注册电话
    String openBank = "";   //              开户银行
    String bankAccount = "";          //银行账户
    /**
     * collectInput does not refresh this field, so the request carries whatever onCreate stored,
     * or an empty string in add mode.
     */
    String customerNotes = "";           //备注
    /**
     * Stays empty in add mode and is still sent as the request id.
     */
    String invoiceDefaultId = "";        //发票id
    /**
     * Read from the extra named "mode"; only the value 1 makes initViews call lockTitleInputs.
     */
    int model = 2; // 1:锁定, 2:非锁定
    /**
     * Read in both modes, so an add launch can also preselect the personal radio.
     */
    int titleType = 1;  // 1:企业, 2:个人
    private ImageView backImage = null;
    private TextView submitView = null;
    private ClearableEditText titleEdit = null;
    private ClearableEditText taxNumberEdit = null;
    private EditText registerAddressEdit = null;
    private EditText registerMobileEdit = null;
    private EditText openBankEdit = null;
    private EditText bankAccountEdit = null;
    private RadioGroup titleTypeGroup;
    private InvoiceTitlePopupWindow titleSuggestPresenter;
    private LoadingTextView titleLoadingView;
    /**
     * False only while onTitleSelected writes the chosen name, so that write does not start
     * another suggestion query.
     */
    private boolean suggestEnabled = true;

    /**
     * Replaced with a new request on each submit.
     */
    InvoicePriorSetAddOrEditRequest request;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16879, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_prior_set_edit_or_add_info);
        // Without the "Flag" extra this is null, and the null check below leaves the add-mode
        // defaults in place.
        flag = getIntent().getStringExtra("Flag");
        if (flag != null && flag.equalsIgnoreCase("editFlag")) {
            invoiceHead = getIntent().getStringExtra("invoiceHead");
            invoiceDefaultId = getIntent().getStringExtra("invoiceDefaultId");
            taxpayerIdentiNumber = getIntent().getStringExtra("taxpayerIdentiNumber");
            registereAddress = getIntent().getStringExtra("registereAddress");
            registereMobile = getIntent().getStringExtra("registereMobile");
            openBank = getIntent().getStringExtra("openBank");
            bankAccount = getIntent().getStringExtra("bankAccount");
            customerNotes = getIntent().getStringExtra("customerNotes");
            model = getIntent().getIntExtra("mode", 2);
        }
        // Uses 1 when the extra is missing, which selects the company radio.
        titleType = getIntent().getIntExtra("titleType", 1);
        // initViews must run first: it registers the checked-change listener that shows or hides
        // the company-only rows when checkTitleTypeRadio changes the selection.
        initViews();
        checkTitleTypeRadio();
    }

    private void checkTitleTypeRadio() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 1 selects the company radio; any other value, such as 2, selects the personal radio.
        titleTypeGroup.check(titleType == 1 ? R.id.rb_invoice_company : R.id.rb_invoice_personal);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tells the caller nothing was saved; the back image in the title bar also ends up here.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTitle(R.string.pre_set_invoice_edit_title);
        backImage = (ImageView) findViewById(R.id.back_title);
        submitView = (TextView) findViewById(R.id.tv_submit);
        titleEdit = (ClearableEditText) findViewById(R.id.myuser_invoice_title_text);
        taxNumberEdit = (ClearableEditText) findViewById(R.id.cet_invoice_num);
        registerAddressEdit = (EditText) findViewById(R.id.registereAddress);
        registerMobileEdit = (EditText) findViewById(R.id.registereMobile);
        openBankEdit = (EditText) findViewById(R.id.openBank);
        bankAccountEdit = (EditText) findViewById(R.id.bankAccount);
        titleTypeGroup = (RadioGroup) findViewById(R.id.rg_invoice_flag);
        final View llInvoiceNum = findViewById(R.id.ll_invoice_num);

        final View registerAddressLayout = findViewById(R.id.registereAddress_layout);
        final View registerMobileLayout = findViewById(R.id.registereMobile_layout);
        final View openBankLayout = findViewById(R.id.openBank_layout);
        final View bankAccountLayout = findViewById(R.id.bankAccount_layout);
        // The activity is passed to the popup as context and listener and also set as its
        // query-state listener, so start and end below follow each title lookup.
        titleSuggestPresenter = new InvoiceTitlePopupWindow(this, this, titleEdit);
        titleSuggestPresenter.setQueryStateListener(this);
        titleLoadingView = (LoadingTextView) findViewById(R.id.myuser_invoice_title);
        // Recolors the final character of both labels with highlightLastCharacter.
        highlightLastCharacter(titleLoadingView);
        highlightLastCharacter((TextView) findViewById(R.id.tv_invoice_num));
        titleTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (PatchProxy.proxy(new Object[]{radioGroup, new Integer(checkedId)}, this, changeQuickRedirect, false, 16894, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The company radio shows the tax-number row and the four register and bank rows;
                // any other checked id hides them with GONE.
                llInvoiceNum.setVisibility(checkedId == R.id.rb_invoice_company ? View.VISIBLE : View.GONE);
                registerAddressLayout.setVisibility(checkedId == R.id.rb_invoice_company ? View.VISIBLE : View.GONE);
                registerMobileLayout.setVisibility(checkedId == R.id.rb_invoice_company ? View.VISIBLE : View.GONE);
                openBankLayout.setVisibility(checkedId == R.id.rb_invoice_company ? View.VISIBLE : View.GONE);
                bankAccountLayout.setVisibility(checkedId == R.id.rb_invoice_company ? View.VISIBLE : View.GONE);
                // The hint switches with the type, and the submit state is recomputed because
                // canSubmit requires a tax number only for company titles.
                titleEdit.setHint(checkedId == R.id.rb_invoice_company ? getString(R.string.myuser_invoice_title_hint) : getString(R.string.myuser_invoice_p_title_hint));
                submitView.setEnabled(canSubmit());
            }
        });
        // Edit mode always writes the title but skips empty optional values, so those fields keep
        // their hints.
        if (flag != null && flag.equalsIgnoreCase("editFlag")) {
            titleEdit.setText(invoiceHead);
            if (!TextUtils.isEmpty(taxpayerIdentiNumber))
                taxNumberEdit.setText(taxpayerIdentiNumber);
            if (!TextUtils.isEmpty(registereAddress))
                registerAddressEdit.setText(registereAddress);
            if (!TextUtils.isEmpty(registereMobile))
                registerMobileEdit.setText(registereMobile);
            if (!TextUtils.isEmpty(openBank))
                openBankEdit.setText(openBank);
            if (!TextUtils.isEmpty(bankAccount))
                bankAccountEdit.setText(bankAccount);

            // A locked title (model 1) cannot have its title, tax number or type changed.
            if (model == 1) {
                lockTitleInputs();
            }
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 16895, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Shares the back key's path, so it also reports RESULT_CANCELED.
                InvoicePriorSetEditOrAddActivity.this.onBackPressed();
            }

        });

        submitView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 16897, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Order matters: submitInvoiceTitle reads the fields that collectInput fills, and
                // neither runs when validation fails.
                if (validateInput()) {
                    collectInput();
                    submitInvoiceTitle();
                }
            }

        });
        // The original key listener is kept and removed, so the title accepts no typing until it
        // gains focus or is touched; losing focus removes the listener again.
        final KeyListener keyListener = titleEdit.getKeyListener();
        titleEdit.setKeyListener(null);
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16899, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                titleEdit.setKeyListener(hasFocus ? keyListener : null);
            }
        });
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 16900, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (Boolean) patchProxyResult.result;
                }
                titleEdit.setKeyListener(keyListener);
                // Returning false lets the touch reach the default handling, so the view still
                // takes focus and places the cursor.
                return false;
            }
        });
        titleEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16901, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The submit state follows the title; the title goes to the popup as a query only
                // for company titles and only while suggestEnabled is true.
                submitView.setEnabled(canSubmit());
                if (isCompany()) {
                    if (suggestEnabled) {
                        titleSuggestPresenter.setQuery(s.toString());
                    }
                }
            }
        });
        taxNumberEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 16902, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Editing the tax number can complete or break the company requirement in
                // canSubmit.
                submitView.setEnabled(canSubmit());
            }
        });
        // Only the displayed tax number is uppercased; the stored text keeps its case, which is
        // why collectInput calls toUpperCase.
        taxNumberEdit.setTransformationMethod(new AllCapsTransformationMethod());
    }

    private void collectInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16883, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The type is re-derived from the radio group at submit time instead of trusting the value
        // read from the Intent.
        titleType = isCompany() ? 1 : 2;
        invoiceHead = titleEdit.getText().toString().trim();
        // Uppercasing matches what the all-caps display showed, e.g. "91abc" is sent as "91ABC".
        taxpayerIdentiNumber = taxNumberEdit.getText().toString().trim().toUpperCase();
        registereAddress = registerAddressEdit.getText().toString().trim();
        registereMobile = registerMobileEdit.getText().toString().trim();
        openBank = openBankEdit.getText().toString().trim();
        bankAccount = bankAccountEdit.getText().toString().trim();
    }

    private boolean validateInput() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16884, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Rules are checked in order and the first failing one shows its toast and returns false;
        // personal titles are checked only for title length.
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast(getString(R.string.invoice_title_length_notnull));
            return false;
        } else if (!TextUtils.isEmpty(title) && title.length() > 50) {
            showToast(getString(R.string.invoice_title_length_max));
            return false;
        } else if (!TextUtils.isEmpty(title) && title.length() < 1) {
            showToast(getString(R.string.invoice_title_length_min));
            return false;
        } else if (isCompany()) {
            String number = taxNumberEdit.getText().toString().trim();
            // Here the tax number is required only when the title exceeds 4 characters: "ABCD"
            // with no tax number passes this step, "ABCDE" fails.
            if (title.length() > 4 && TextUtils.isEmpty(number)) {
                showToast(getString(R.string.invoice_tax_company));
                return false;
            } else {

                String address = registerAddressEdit.getText().toString().trim();
                // The address is optional but may not exceed 200 characters.
                if (!TextUtils.isEmpty(address) && address.length() > 200) {
                    showToast(getString(R.string.invoice_register_address_range));
                    return false;
                } else {

                    String mobile = registerMobileEdit.getText().toString().trim();

                    Matcher isNumeric = NUMERIC_PATTERN.matcher(mobile);
                    // The phone is optional; a nonempty value must be at most 27 characters and
                    // then match NUMERIC_PATTERN.
                    if (!TextUtils.isEmpty(mobile) && mobile.length() > 27) {
                        showToast(getString(R.string.invoice_register_mobile_range));
                        return false;
                    } else if (!TextUtils.isEmpty(mobile) && !isNumeric.matches()) {
                        showToast(getString(R.string.invoice_register_mobile_correct));
                        return false;
                    } else {
                        String bank = openBankEdit.getText().toString().trim();
                        // The bank name is optional, capped at 100 characters.
                        if (!TextUtils.isEmpty(bank) && !(bank.length() <= 100)) {
                            showToast(getString(R.string.invoice_open_bank_range));
                            return false;
                        } else {
                            String account = bankAccountEdit.getText().toString().trim();
                            // The account is optional; a nonempty value must be at most 30
                            // characters and then pass StringUtils2.isValidBankAccount.
                            if (!TextUtils.isEmpty(account) && !(account.length() <= 30)) {
                                showToast(getString(R.string.invoice_bank_account_range));
                                return false;
                            }
                            if (!TextUtils.isEmpty(account) && !StringUtils2.isValidBankAccount(account)) {
                                showToast(getString(R.string.bank_account_wrong));
                                return false;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        } else {
            // A personal title only needs to pass the title checks above.
            return true;
        }
    }

    private boolean isCompany() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16885, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Reads the radio group live, so it reflects the current selection rather than the
        // titleType field.
        return titleTypeGroup.getCheckedRadioButtonId() == R.id.rb_invoice_company;
    }

    private void submitInvoiceTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Company-only fields are set only for company titles, so a personal request leaves them
        // unset on the request object.
        request = new InvoicePriorSetAddOrEditRequest();
        request.setId(invoiceDefaultId);
        request.setTitle(invoiceHead);
        if (isCompany()) {
            request.setTaxpayerNumber(taxpayerIdentiNumber);
            request.setRegisterAddress(registereAddress);
            request.setRegisterTelephone(registereMobile);
            request.setBankName(openBank);
            request.setBankAccount(bankAccount);
        }
        request.setCustomerNotes(customerNotes);
        // Sends 1 for company and 2 for personal, matching collectInput.
        request.titleType = isCompany() ? 1 : 2;
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<String> res) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 16903, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (Boolean) patchProxyResult.result;
                }

                // Success reports RESULT_OK to the caller and closes this screen; onFailed leaves
                // the screen open with the input intact.
                setResult(Activity.RESULT_OK);
                InvoicePriorSetEditOrAddActivity.this.finish();
                return false;
            }

            @Override
            public boolean showProgress() {
                return true;
            }

            @Override
            public boolean onFailed(boolean result, Object param) {
                return false;
            }
        });
    }

    /**
     * 是否可以提交
     */
    private boolean canSubmit() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16887, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // True when the trimmed title is nonempty and, for company titles, the trimmed tax number
        // is also nonempty: title "Acme" with no tax number gives false under company and true
        // under personal.
        boolean canSubmit = !TextUtils.isEmpty(titleEdit.getText().toString().trim());
        if (((RadioButton) findViewById(R.id.rb_invoice_company)).isChecked()) {
            canSubmit = canSubmit && !TextUtils.isEmpty(taxNumberEdit.getText().toString().trim());
        }
        return canSubmit;
    }

    private void lockTitleInputs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disables title and tax number, hides their clear icons, reselects the stored type and
        // disables the personal radio, so a locked title cannot be switched to personal.
        titleEdit.setEnabled(false);
        taxNumberEdit.setEnabled(false);
        titleEdit.setClearVisible(false);
        taxNumberEdit.setClearVisible(false);
        titleTypeGroup.check(titleType == 1 ? R.id.rb_invoice_company : R.id.rb_invoice_personal);
        this.findViewById(R.id.rb_invoice_personal).setEnabled(false);
    }

    private void highlightLastCharacter(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 16889, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        CharSequence text = textView.getText();
        SpannableString ss = new SpannableString(text);
        // The span covers only the final character, e.g. index 4 to 5 for a five-character label,
        // colored with coupon_red.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.coupon_red)), text.length() - 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismisses the popup and drops the reference before stopping any running loading
        // animation.
        super.onDestroy();
        if (titleSuggestPresenter != null)
            titleSuggestPresenter.dismiss();
        titleSuggestPresenter = null;
        titleLoadingView.stopLoading();
    }

    @Override
    public void onTitleSelected(InvoiceTitleQueryResponse.InvoiceInfoDetailList list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16891, new Class[]{InvoiceTitleQueryResponse.InvoiceInfoDetailList.class}, Void.TYPE).isSupported) {
            return;
        }
        // suggestEnabled is false only while the name is written, so afterTextChanged skips the
        // query for a title the user just chose.
        suggestEnabled = false;
        titleEdit.setText(list.name);
        this.hideInputMethod();
        // Clearing focus makes the focus listener remove the key listener again.
        titleEdit.clearFocus();
        // Setting the tax number fires its watcher, which refreshes the submit state.
        taxNumberEdit.setText(list.taxRegisterNo);
        suggestEnabled = true;
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called by the popup when a title query starts; end stops the indicator when the query
        // finishes.
        titleLoadingView.startLoading();
    }

    @Override
    public void end() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleLoadingView.stopLoading();
    }
}
