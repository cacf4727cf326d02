/*
 * Drives an Android screen where the user enters electronic invoice details: title type (company
 * or personal), title, tax number, optional company registration and bank fields, email and, when
 * traveler selection is on, a natural-person option and chosen travelers. A lazily created
 * InvoiceSubmitPresenter reads the launch intent and calls back through the InvoiceSubmitView
 * methods here to fill the form, switch the traveler feature on, reset the layout and read the
 * entered data. Text watchers and checkbox listeners funnel into hideLoading, which enables submit
 * only while isFormValid passes, and the submit click hands off to the presenter's
 * showInvoicePreview. A suggestion popup queries company titles as the title is typed, gated by
 * suppressWatcher so programmatic fills don't start queries, and two sub-screens return data
 * through onActivityResult.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.invoice.mode.ElecInvoiceInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceCommonInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceTravelerInfo;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTitleQueryResponse;
import com.lorvalix.utcar.usercenter.invoice.widght.LoadingTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AllCapsTransformationMethod;
import unnamed.DeviceUtils;
import unnamed.InvoiceAuthUtils;
import unnamed.InvoiceSubmitPresenter;
import unnamed.InvoiceSubmitView;
import unnamed.InvoiceTitlePopupWindow;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * <p/>
 * 录入发票信息
 */
public class InvoiceInfoActivity<P extends InvoiceSubmitPresenter> extends BaseActivity
        implements View.OnClickListener, InvoiceSubmitView<InvoiceSubmitPresenter>, InvoiceTitlePopupWindow.QueryStateListener, InvoiceTitlePopupWindow.TitleSelectListener {
    /**
     * Null until the first getPresenter call creates and attaches it, so code in this class reads
     * it through getPresenter.
     */
    private InvoiceSubmitPresenter presenter;
    private TextView invoiceTypeName;
    private TextView invoiceTypeDesc;
    private LoadingTextView loadingTitleText;
    private ClearableEditText titleEdit;
    private ClearableEditText emailEdit;
    private ScrollView scrollView;
    private TextView submitText;
    private RelativeLayout travelerSelectLayout;
    /**
     * The tax number and the four optional company fields below are shown only for company titles;
     * the four below the tax number also need the expand icon flipped open.
     */
    private ClearableEditText taxNumEdit = null;
    private ClearableEditText registerAddressEdit = null;
    private ClearableEditText registerMobileEdit = null;
    private ClearableEditText openBankEdit = null;
    private ClearableEditText bankAccountEdit = null;
    private RadioGroup invoiceFlagGroup;
    private RadioButton personalRadio;
    private TextView invoiceContentText;
    private TextView invoiceMoneyText;
    private CheckBox travelCheckBox;
    private LinearLayout alipayLayout;
    private TextView alipayStatusText;
    private View tripLayout;
    private View viewLine;
    private TextView selectInvoiceText;
    private LinearLayout invoiceEmailLayout;

    private View invoiceNumLayout;
    private View registerAddressLayout;
    private View registerMobileLayout;
    private View openBankLayout;
    private View bankAccountLayout;
    /**
     * Expand toggle for the four optional company fields; its rotationX doubles as the expanded
     * state, 180 meaning open and 0 closed, read by both the radio listener and the click handler.
     */
    private View companyMsgIcon;

    private InvoiceTitlePopupWindow titleSuggestPopup;
    /**
     * While true, edits to a company title are sent to the suggestion popup as queries. Code that
     * fills the title sets it false around its setText calls and true afterwards; it starts false,
     * so typing queries nothing until one such fill has run.
     */
    private boolean suppressWatcher = false;

    /**
     * Set by the presenter through setLoadingState; gates the traveler row, the natural-person
     * option, the ID check in isFormValid and the traveler fields in getLastSubmitInfo.
     */
    private boolean travelerSelectEnabled = false;

    private RelativeLayout naturalPersonLayout;
    private ImageView naturalPersonToastTip;

    private CheckBox naturalPersonCheck;
    private LinearLayout naturalPersonNumLayout;
    private ClearableEditText naturalPersonNumEdit;

    private ImageView travelerSelectToastTip;
    private TextView travelerSelectButton;

    /**
     * Travelers returned by the picker; onActivityResult turns an empty result into null, so this
     * is either null or non-empty.
     */
    private ArrayList<InvoiceTravelerInfo> travelerList;

    /**
     * Request code for the traveler picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 10006;

    /**
     * One or more ASCII letters or digits and nothing else; e.g. "91AB12" matches while "91-AB"
     * does not.
     */
    private static Pattern taxNumberPattern = Pattern.compile("^[A-Za-z0-9]+$");
    /**
     * Digits and hyphens only, so "010-12345678" matches while "+86 10" does not.
     */
    private static Pattern phonePattern = Pattern.compile("^[0-9-]+$");

    /**
     * Lazily builds the presenter and attaches this activity as its view on first use; every later
     * call returns the same instance.
     */
    public InvoiceSubmitPresenter getPresenter() {
        if (presenter == null) {
            presenter = new InvoiceSubmitPresenter(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound by initViews before initListeners attaches watchers to them and
        // hands the intent to the presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info_layout);
        initTitle(R.string.invoice_info);
        initViews();
        initListeners();
    }

    private void initViews() {
        ((ImageView) findViewById(R.id.back_title)).setOnClickListener(this);
        submitText = (TextView) findViewById(R.id.tv_submit);
        submitText.setText(getString(R.string.invoice_email_resubmit));
        submitText.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        invoiceTypeName = (TextView) findViewById(R.id.invoice_type_name);
        invoiceTypeDesc = (TextView) findViewById(R.id.invoice_type_desc);

        invoiceFlagGroup = (RadioGroup) findViewById(R.id.rg_invoice_flag);
        loadingTitleText = (LoadingTextView) findViewById(R.id.myuser_invoice_title);
        // Colors the last character of each of these labels via highlightRedText.
        highlightRedText(loadingTitleText);
        highlightRedText((TextView) findViewById(R.id.tv_invoice_num));
        highlightRedText((TextView) findViewById(R.id.tv_email_txt));
        titleEdit = (ClearableEditText) findViewById(R.id.myuser_invoice_title_text);

        selectInvoiceText = (TextView) findViewById(R.id.tv_select_invoice);
        selectInvoiceText.setOnClickListener(this);

        invoiceNumLayout = findViewById(R.id.ll_invoice_num);
        registerAddressLayout = findViewById(R.id.registereAddress_layout);
        registerMobileLayout = findViewById(R.id.registereMobile_layout);
        openBankLayout = findViewById(R.id.openBank_layout);
        bankAccountLayout = findViewById(R.id.bankAccount_layout);
        companyMsgIcon = findViewById(R.id.iv_company_msg);
        companyMsgIcon.setOnClickListener(this);

        invoiceFlagGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                hideLoading();
                // Rotation above zero means the company extras were left expanded; e.g. picking
                // company with the icon at 180 shows all four extra rows, while switching to
                // personal hides them but keeps the rotation, so going back to company shows them
                // again.
                boolean isUp = companyMsgIcon.getRotationX() > 0;
                invoiceNumLayout.setVisibility(i == R.id.rb_invoice_company ? View.VISIBLE : View.GONE);
                registerAddressLayout.setVisibility(isUp && (i == R.id.rb_invoice_company) ? View.VISIBLE : View.GONE);
                registerMobileLayout.setVisibility(isUp && (i == R.id.rb_invoice_company) ? View.VISIBLE : View.GONE);
                openBankLayout.setVisibility(isUp && (i == R.id.rb_invoice_company) ? View.VISIBLE : View.GONE);
                bankAccountLayout.setVisibility(isUp && (i == R.id.rb_invoice_company) ? View.VISIBLE : View.GONE);
                companyMsgIcon.setVisibility(i == R.id.rb_invoice_company ? View.VISIBLE : View.GONE);
                titleEdit.setHint(i == R.id.rb_invoice_company ? getString(R.string.myuser_invoice_title_hint) : getString(R.string.myuser_invoice_p_title_hint));

                // The natural-person option applies only to personal titles while traveler
                // selection is on; its ID row additionally needs the box ticked.
                boolean naturalPersonStatus = travelerSelectEnabled && i == R.id.rb_invoice_personal;
                naturalPersonLayout.setVisibility(naturalPersonStatus ? View.VISIBLE : View.GONE);
                naturalPersonNumLayout.setVisibility((naturalPersonStatus && naturalPersonCheck.isChecked()) ? View.VISIBLE : View.GONE);

            }
        });
        taxNumEdit = (ClearableEditText) findViewById(R.id.cet_invoice_num);
        registerAddressEdit = (ClearableEditText) findViewById(R.id.registereAddress);
        registerMobileEdit = (ClearableEditText) findViewById(R.id.registereMobile);
        openBankEdit = (ClearableEditText) findViewById(R.id.openBank);
        bankAccountEdit = (ClearableEditText) findViewById(R.id.bankAccount);
        invoiceContentText = (TextView) findViewById(R.id.tv_invoice_content);
        invoiceMoneyText = (TextView) findViewById(R.id.tv_invoice_money);
        travelCheckBox = (CheckBox) findViewById(R.id.cb_open_travel);
        emailEdit = (ClearableEditText) findViewById(R.id.cet_invoice_email);

        alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay_invoice);
        alipayLayout.setOnClickListener(this);
        alipayStatusText = (TextView) findViewById(R.id.tv_alipay_invoice_status);

        tripLayout = findViewById(R.id.fl_trip);
        viewLine = findViewById(R.id.view_line);
        personalRadio = (RadioButton) findViewById(R.id.rb_invoice_personal);
        invoiceEmailLayout = (LinearLayout) findViewById(R.id.ll_invoice_email);
        travelCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        // The popup is bound to the title field and reports picks to onTitleSelected and query
        // progress to start and end.
        titleSuggestPopup = new InvoiceTitlePopupWindow(this, this, titleEdit);
        titleSuggestPopup.setQueryStateListener(this);

        naturalPersonLayout = (RelativeLayout) findViewById(R.id.natural_person_layout);
        naturalPersonToastTip = (ImageView) findViewById(R.id.iv_natural_person_toast_tip);
        naturalPersonCheck = (CheckBox) findViewById(R.id.cb_natural_person_select);
        naturalPersonNumLayout = (LinearLayout) findViewById(R.id.ll_natural_person_invoice_num);
        naturalPersonNumEdit = (ClearableEditText) findViewById(R.id.cet_natural_person_invoice_num);

        travelerSelectLayout = (RelativeLayout) findViewById(R.id.rl_traveler_select_layout);
        travelerSelectToastTip = (ImageView) findViewById(R.id.iv_traveler_select_toast_tip);
        travelerSelectButton = (TextView) findViewById(R.id.iv_traveler_select_btn);

        naturalPersonToastTip.setOnClickListener(this);
        travelerSelectToastTip.setOnClickListener(this);
        travelerSelectButton.setOnClickListener(this);

        naturalPersonCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking shows the ID row and rechecks submit, since a ticked box with an empty
                // ID must disable it.
                naturalPersonNumLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                hideLoading();
            }
        });

        highlightRedText((TextView) findViewById(R.id.tv_natural_person_invoice_num));

        if (travelerSelectEnabled) {
            showTravelerLayout();
        }
    }

    /**
     * Only ever sets the row visible; nothing in this class hides it again.
     */
    private void showTravelerLayout() {
        travelerSelectLayout.setVisibility(View.VISIBLE);
    }

    private void initListeners() {
        if (getIntent() != null) {
            // handleIntent runs before isMoneyType is read below for the travel checkbox.
            getPresenter().handleIntent(getIntent());
        }
        // Access currently active editing EditText's keyListener
        final KeyListener keyListener = titleEdit.getKeyListener();
        // Set inputType=none via code to disable keyboard display
        titleEdit.setKeyListener(null);
        // When obtain focus, enable it to display keyboard
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus strips the key listener again, so the keyboard comes back only on a
                // new touch or focus.
                titleEdit.setKeyListener(hasFocus ? keyListener : null);
            }
        });
        // When touch, enable it to display keyboard
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                titleEdit.setKeyListener(keyListener);
                // Returning false leaves the touch to the field's own handling, so focus and
                // cursor placement still happen.
                return false;
            }
        });
        // Money-type invoices hide the travel checkbox; getLastSubmitInfo then sends 2 for it
        // whatever its state.
        travelCheckBox.setVisibility(getPresenter().isMoneyType() ? View.GONE : View.VISIBLE);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                hideLoading();
                // Suggestions are queried only for company titles and only while suppressWatcher
                // is true.
                if (isCompany() && suppressWatcher) {
                    titleSuggestPopup.setQuery(editable.toString());
                }
            }
        });
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                hideLoading();
            }
        });

        taxNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tax number counts toward validity only for company titles, so edits under a
                // personal title skip the recheck.
                if (isCompany()) {
                    hideLoading();
                }
            }
        });

        // Shows the tax number in capitals; a transformation method changes only the displayed
        // text, which is why getLastSubmitInfo upper-cases the stored value itself.
        taxNumEdit.setTransformationMethod(new AllCapsTransformationMethod());

        naturalPersonNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hideLoading();
            }
        });

        naturalPersonNumEdit.setTransformationMethod(new AllCapsTransformationMethod());
    }

    @Override
    public void resetState() {
        // The callback shows or hides the authorization row and sets its status text and color,
        // the "have" string with color_999999 when result is true. onClick later compares that
        // text to choose what to pass to openAuth.
        InvoiceAuthUtils.checkInvoiceAuth(this, new InvoiceAuthUtils.AuthStatusCallback() {
            @Override
            public void onAuthStatus(boolean result, boolean showLayout) {
                alipayLayout.setVisibility(showLayout ? View.VISIBLE : View.GONE);
                alipayStatusText.setText(getResources().getString(result ? R.string.open_invoice_alipay_invoice_have : R.string.open_invoice_alipay_invoice_no));
                alipayStatusText.setTextColor(getResources().getColor(result ? R.color.color_999999 : R.color.color_666666));
            }
        });
    }

    @Override
    public void setLoadingState(boolean enabled) {
        // Only switches the traveler row on; passing false clears the flag but leaves an already
        // shown row visible.
        travelerSelectEnabled = enabled;
        if (travelerSelectEnabled) {
            showTravelerLayout();
        }
    }

    @Override
    public void setLastSubmitInfo(InvoiceLastSuccessSubmitInfo obj) {
        // Only the invoice content is taken from the previous submission.
        invoiceContentText.setText(obj.invoiceContent);
    }

    /**
     * Empties each text field and unticks the travel box; each setText fires that field's watcher,
     * which rechecks submit.
     */
    private void clearForm2() {
        titleEdit.setText("");
        emailEdit.setText("");
        taxNumEdit.setText("");
        registerAddressEdit.setText("");
        registerMobileEdit.setText("");
        openBankEdit.setText("");
        bankAccountEdit.setText("");
        bankAccountEdit.setText("");
        bankAccountEdit.setText("");
        bankAccountEdit.setText("");
        travelCheckBox.setChecked(false);
    }

    @Override
    public void setElecInvoice(ElecInvoiceInfo info) {
        // Resets text, hints and the travel box before filling, so fields absent from info end up
        // empty with their hint showing.
        clearForm2();
        titleEdit.setHint(getString(R.string.myuser_invoice_title_hint));
        taxNumEdit.setHint(getString(R.string.myuser_invoice_number_hint));
        registerAddressEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        registerMobileEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        openBankEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        bankAccountEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        // Default is ticked; a non-null info overrides it with isOpenElecTrip.
        travelCheckBox.setChecked(true);

        if (info != null) {
            // Off while filling so the title setText does not start a suggestion query.
            suppressWatcher = false;
            travelCheckBox.setChecked(info.isOpenElecTrip);
            titleEdit.setText(info.getTitle());
            emailEdit.setText(info.getEmail());
            // Empty optional values leave the field as cleared above, keeping its hint.
            if (!TextUtils.isEmpty(info.getTaxpayerNumber())) {
                taxNumEdit.setText(info.getTaxpayerNumber());
            }
            if (!TextUtils.isEmpty(info.getRegisterAddress())) {
                registerAddressEdit.setText(info.getRegisterAddress());
            }
            if (!TextUtils.isEmpty(info.getRegisterTelephone())) {
                registerMobileEdit.setText(info.getRegisterTelephone());
            }
            if (!TextUtils.isEmpty(info.getBankName())) {
                openBankEdit.setText(info.getBankName());
            }
            if (!TextUtils.isEmpty(info.getBankAccount())) {
                bankAccountEdit.setText(info.getBankAccount());
            }

            // Changing the checked button runs the group listener, which sets the company rows,
            // the natural-person rows and the title hint.
            invoiceFlagGroup.check(info.isCompany ? R.id.rb_invoice_company : R.id.rb_invoice_personal);

            suppressWatcher = true;

            // Set directly as well, because RadioGroup.check does not notify the listener when the
            // same button is already checked.
            boolean naturalPersonVisible = travelerSelectEnabled && !info.isCompany;
            naturalPersonLayout.setVisibility(naturalPersonVisible ? View.VISIBLE : View.GONE);
        }

        // Scrolls to the top and refreshes the authorization row on every reload, including when
        // info is null.
        scrollView.scrollTo(0, 0);
        resetState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks submit and redraws the total, which may have changed while another screen was
        // on top.
        hideLoading();
        refreshMoneyText();
    }

    @Override
    public void hideLoading() {
        // Enables submit exactly when isFormValid passes; watchers, checkbox listeners, picks and
        // results all call this to keep the button current.
        submitText.setEnabled(isFormValid());
    }

    @Override
    public boolean isChecked() {
        // Reports the last isFormValid result as stored in the submit button's enabled state.
        return submitText.isEnabled();
    }

    @Override
    public void onSubmitSuccess() {
        // Closes with RESULT_OK only when the stored flag is true; otherwise the screen stays open
        // after success.
        boolean isBack = PrefsStore.getBoolean("isBackToJourneyActivity", false);
        if (isBack) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Cheap check for the submit button with no toasts; full rules with messages are in
     * isSubmitting.
     */
    private boolean isFormValid() {

        if (travelerSelectEnabled) {
            // With traveler selection on, a personal title with the natural-person box ticked
            // needs a non-blank ID number.
            if (!isCompany() && naturalPersonCheck.isChecked()) {
                String idNumber = naturalPersonNumEdit.getText().toString().trim();
                if (TextUtils.isEmpty(idNumber)) {
                    return false;
                }
            }
        }

        // Title must be non-blank; then company needs tax number and email, personal only email.
        // E.g. personal, title "A", email "x@y" gives true; company with a blank tax number gives
        // false.
        if (!TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            if (isCompany()) {
                return !TextUtils.isEmpty(taxNumEdit.getText().toString().trim())
                        && !TextUtils.isEmpty(emailEdit.getText().toString().trim());
            } else {
                return !TextUtils.isEmpty(emailEdit.getText().toString().trim());
            }
        } else {
            return false;
        }
    }

    private void refreshMoneyText() {
        // E.g. a total of 12.5 gives "12.5元" of length 5; the span covers indexes 0 to 4, coloring
        // the amount but not the final character.
        String echarge = getPresenter().getTotalMoney() + "元";
        setColorSpan(invoiceMoneyText, echarge, getResources().getColor(R.color.color_deb682), 0, echarge.length() - 1);
    }

    @Override
    public boolean isSubmitting() {

        // Full submit-time validation; each failure shows one toast and returns false, checking
        // title, tax number, address, phone, bank, account, then email, so only the first problem
        // is reported.
        String title = titleEdit.getText().toString().trim();
        // Trimmed title must be 1 to 50 characters; e.g. 51 characters hits the first branch.
        if (title.length() > 50) {
            showToast(getString(R.string.invoice_title_length_max));
            return false;
        } else if (title.length() < 1) {
            showToast(getString(R.string.invoice_title_length_min));
            return false;
        }
        String taxNum = taxNumEdit.getText().toString().trim();
        // Tax number rules apply only to company titles: non-empty, at most 20 characters and
        // letters or digits only, so "91AB 12" fails on the inner space.
        if (isCompany()) {
            Matcher m = taxNumberPattern.matcher(taxNum);
            if (TextUtils.isEmpty(taxNum)) {
                showToast(getString(R.string.invoice_tax_company));
                return false;
            } else if (taxNum.length() > 20) {
                showToast(getString(R.string.invoice_tax_range));
                return false;
            } else if (!m.matches()) {
                showToast(getString(R.string.invoice_tax_correct));
                return false;
            }
        }
        // The remaining company fields are optional: empty passes, and they are checked whenever
        // non-empty, whatever the title type.
        String registerAddress = registerAddressEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(registerAddress) && registerAddress.length() > 200) {
            showToast(getString(R.string.invoice_register_address_range));
            return false;
        }
        String registerMobile = registerMobileEdit.getText().toString().trim();
        Matcher m2 = phonePattern.matcher(registerMobile);
        // Length is tested before the pattern, so a 30-character value gets the range message even
        // if it also has bad characters.
        if (!TextUtils.isEmpty(registerMobile) && registerMobile.length() > 27) {
            showToast(getString(R.string.invoice_register_mobile_range));
            return false;
        }
        if (!TextUtils.isEmpty(registerMobile) && !m2.matches()) {
            showToast(getString(R.string.invoice_register_mobile_correct));
            return false;
        }
        String openBank = openBankEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(openBank) && openBank.length() > 100) {
            showToast(getString(R.string.invoice_open_bank_range));
            return false;
        }
        String bankAccount = bankAccountEdit.getText().toString().trim();
        // The 30-character cap is checked before StringUtils2.isValidBankAccount, so a 31-digit
        // number gets the range message.
        if (!TextUtils.isEmpty(bankAccount) && bankAccount.length() > 30) {
            showToast(getString(R.string.invoice_bank_account_range));
            return false;
        }
        if (!TextUtils.isEmpty(bankAccount) && !StringUtils2.isValidBankAccount(bankAccount)) {
            showToast(getString(R.string.bank_account_wrong));
            return false;
        }
        String email = emailEdit.getText().toString().trim();
        // Email is the final gate: only a non-empty address accepted by StringUtils2.isEmail makes
        // the whole check return true.
        if (!TextUtils.isEmpty(email) && StringUtils2.isEmail(email)) {
            return true;
        } else {
            showToast(getString(R.string.account_email_wrong));
            return false;
        }
    }


    @Override
    public InvoiceLastSuccessSubmitInfo getLastSubmitInfo() {
        // Builds a new snapshot of the form on each call; later edits do not change an object
        // already returned.
        InvoiceLastSuccessSubmitInfo obj = new InvoiceLastSuccessSubmitInfo();
        obj.totalInvoice = getPresenter().getTotalMoney();
        obj.invoiceHead = titleEdit.getText().toString().trim();
        obj.invoiceContent = invoiceContentText.getText().toString().trim();
        // Company fields are copied only for company titles, so text left in them under a personal
        // title is not sent.
        if (isCompany()) {
            obj.taxpayerIdentiNumber = taxNumEdit.getText().toString().trim().toUpperCase();
            obj.registereAddress = registerAddressEdit.getText().toString().trim();
            obj.registereMobile = registerMobileEdit.getText().toString().trim();
            obj.openBank = openBankEdit.getText().toString().trim();
            obj.bankAccount = bankAccountEdit.getText().toString().trim();
        }
        obj.receiverEmail = emailEdit.getText().toString().trim();
        // 2 whenever the presenter reports a money type; otherwise 1 when the travel box is ticked
        // and 2 when it is not.
        obj.sendEleOrderEmail = getPresenter().isMoneyType() ? 2 : (travelCheckBox.isChecked() ? 1 : 2);
        // 1 for company, 2 for personal.
        obj.titleType = isCompany() ? 1 : 2;

        // Traveler data and the natural-person flag are attached only while traveler selection is
        // enabled.
        if (travelerSelectEnabled) {

            obj.isElecInvoice = true;

            obj.naturalPersonFlag = naturalPersonCheck.isChecked() ? 1 : 0;

            List<InvoiceTravelerInfo> travelerInfoList = null;

            // Each traveler is copied into a new object carrying only id, name, ID card type and
            // number; with no selection the list stays null.
            if (travelerList != null && !travelerList.isEmpty()) {

                travelerInfoList = new ArrayList<>();

                for (InvoiceTravelerInfo itemTravelerInfo : travelerList) {
                    InvoiceTravelerInfo travelerInfo = new InvoiceTravelerInfo();
                    travelerInfo.setId(itemTravelerInfo.getId());
                    travelerInfo.setTravelerName(itemTravelerInfo.getTravelerName());
                    travelerInfo.setIdCardType(itemTravelerInfo.getIdCardType());
                    travelerInfo.setIdCardNo(itemTravelerInfo.getIdCardNo());
                    travelerInfoList.add(travelerInfo);
                }
            }

            obj.travelerList = travelerInfoList;

            // The natural-person ID is sent only for personal titles with the box ticked;
            // otherwise the field is left unset.
            if (!isCompany()) {
                if (obj.naturalPersonFlag == 1) {
                    obj.naturalTaxpayerIdNumber = naturalPersonNumEdit.getText().toString().trim();
                }
            }
        }
        return obj;
    }

    @Override
    public void clearForm() {
        // Restores the electronic-invoice header, re-enables the fields and shows the select link.
        invoiceTypeName.setText(Sdk.getApplication().getString(R.string.invoice_elec_title));
        invoiceTypeDesc.setText(Sdk.getApplication().getString(R.string.invoice_elec_tip));
        titleEdit.setEnabled(true);
        taxNumEdit.setEnabled(true);
        registerAddressEdit.setEnabled(true);
        registerMobileEdit.setEnabled(true);
        openBankEdit.setEnabled(true);
        bankAccountEdit.setEnabled(true);
        personalRadio.setEnabled(true);
        viewLine.setVisibility(View.VISIBLE);
        selectInvoiceText.setVisibility(View.VISIBLE);
        titleEdit.setVisibility(View.VISIBLE);
        selectInvoiceText.setHint("");
        selectInvoiceText.setText("选择");
        selectInvoiceText.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        invoiceEmailLayout.setVisibility(View.VISIBLE);
        // The email layout was made visible just above, so this always shows the trip layout.
        tripLayout.setVisibility((travelCheckBox.getVisibility() == View.VISIBLE || invoiceEmailLayout.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(final View v) {
        // Every click is dropped while DeviceUtils.isFastClick reports a rapid repeat.
        if (!DeviceUtils.isFastClick()) {
            if (v.getId() == R.id.back_title) {
                hideInputMethod();
                finish();
            } else if (v.getId() == R.id.tv_submit) {
                hideInputMethod();
                // Submit only hides the keyboard and hands off to the presenter's
                // showInvoicePreview.
                getPresenter().showInvoicePreview();
            } else if (v.getId() == R.id.tv_select_invoice) {
                hideInputMethod();
                // Passes the current title type to the presenter's openInvoiceSetInfo.
                getPresenter().openInvoiceSetInfo(isCompany());
            } else if (v.getId() == R.id.iv_company_msg) {
                // Flips between 0 and 180 and shows the four extra rows only at 180; e.g. a closed
                // icon at 0 becomes 180 and the rows appear.
                float rotationX = companyMsgIcon.getRotationX() > 0 ? 0f : 180;
                companyMsgIcon.setRotationX(rotationX);
                registerAddressLayout.setVisibility(rotationX > 0 ? View.VISIBLE : View.GONE);
                registerMobileLayout.setVisibility(rotationX > 0 ? View.VISIBLE : View.GONE);
                openBankLayout.setVisibility(rotationX > 0 ? View.VISIBLE : View.GONE);
                bankAccountLayout.setVisibility(rotationX > 0 ? View.VISIBLE : View.GONE);
            } else if (v.getId() == R.id.ll_alipay_invoice) {
                // Passes true when the status text equals the "have" string set by resetState,
                // that is when the last auth check reported result true.
                getPresenter().openAuth(this, TextUtils.equals(alipayStatusText.getText(), getResources().getString(R.string.open_invoice_alipay_invoice_have)));
            } else if (v.getId() == R.id.iv_natural_person_toast_tip) {
                showLongToast(getString(R.string.invoice_travelers_issued_to_natural_persons_toast_info));
            } else if (v.getId() == R.id.iv_traveler_select_toast_tip) {
                showLongToast(getString(R.string.invoice_travelers_info_toast_info));
            } else if (v.getId() == R.id.iv_traveler_select_btn) {

                // The current selection goes to the picker as a list of ID strings, or null when
                // nothing is selected.
                ArrayList<String> travelerIdList = null;
                if (travelerList != null && !travelerList.isEmpty()) {
                    travelerIdList = new ArrayList<>();
                    for (InvoiceTravelerInfo item : travelerList) {
                        travelerIdList.add(item.getId().toString());
                    }
                }

                PersonInvoiceTravelersActivity.start(this, 1, REQUEST_CODE, travelerIdList);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request code 30303 carries a saved invoice record under "priorSetInfo".
        if (requestCode == 30303 && resultCode == RESULT_OK && data != null) {
            handlePriorSetInfo(data);
        }

        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {

                // Expects an ArrayList of InvoiceTravelerInfo under "bundleTravelerResultList"; if
                // that entry is missing the selection stays unchanged.
                Serializable listObj = data.getExtras().getSerializable("bundleTravelerResultList");
                if (listObj != null) {
                    ArrayList<InvoiceTravelerInfo> itemTravelerList = (ArrayList<InvoiceTravelerInfo>) listObj;

                    // A non-empty list replaces the selection and shows its count, e.g. 3
                    // travelers fill the count string with "3"; an empty list resets to null and
                    // the default label.
                    if (!itemTravelerList.isEmpty()) {
                        travelerList = itemTravelerList;
                        travelerSelectButton.setText(getString(R.string.invoice_travelers_selector_count2, String.valueOf(travelerList.size())));
                    } else {
                        travelerList = null;
                        travelerSelectButton.setText(getString(R.string.invoice_travelers_selector2));
                    }

                    // Rechecks submit, since the selection can affect the form state.
                    hideLoading();
                }
            }
        }
    }

    private void handlePriorSetInfo(Intent data) {
        // Fills title and company fields from the returned record with suggestion queries off,
        // then turns them on; email stays as it was because fillPriorInfo gets null for it.
        if (data != null) {
            suppressWatcher = false;
            InvoiceCommonInfo info = (InvoiceCommonInfo) data.getSerializableExtra("priorSetInfo");
            titleEdit.setText(info.title);
            fillPriorInfo(info, null);
            suppressWatcher = true;
        }
    }

    private void fillPriorInfo(InvoiceCommonInfo info, String searchEmail) {
        // For each company field a non-empty value replaces the text, while an empty or null one
        // clears the field and restores its hint; email changes only when searchEmail is
        // non-empty.
        if (!TextUtils.isEmpty(info.taxpayerNumber)) {
            taxNumEdit.setText(info.taxpayerNumber);
        } else {
            taxNumEdit.setText("");
            taxNumEdit.setHint(getString(R.string.myuser_invoice_number_hint));
        }

        if (!TextUtils.isEmpty(info.registerAddress)) {
            registerAddressEdit.setText(info.registerAddress);
        } else {
            registerAddressEdit.setText("");
            registerAddressEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        }

        if (!TextUtils.isEmpty(info.registerTelephone)) {
            registerMobileEdit.setText(info.registerTelephone);
        } else {
            registerMobileEdit.setText("");
            registerMobileEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        }

        if (!TextUtils.isEmpty(info.bankName)) {
            openBankEdit.setText(info.bankName);
        } else {
            openBankEdit.setText("");
            openBankEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        }

        if (!TextUtils.isEmpty(info.bankAccount)) {
            bankAccountEdit.setText(info.bankAccount);
        } else {
            bankAccountEdit.setText("");
            bankAccountEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        }
        if (!TextUtils.isEmpty(searchEmail)) {
            emailEdit.setText(searchEmail);
        }
    }

    private void highlightRedText(TextView textView) {
        // Colors only the last character; e.g. a 5-character label gets a span from index 4 to 5.
        // The label must be non-empty, since start would otherwise be -1.
        setColorSpan(textView, textView.getText(), getResources().getColor(R.color.coupon_red), textView.getText().length() - 1, textView.getText().length());
    }

    private void setColorSpan(TextView textView, CharSequence text, int color, int start, int end) {
        // Replaces the view's text with a span copy; start is inclusive and end exclusive.
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }


    /**
     * 是否为企业发票
     */
    private boolean isCompany() {
        // The radio group is the single source of the title type; with neither button checked this
        // is false, so the form is handled as personal.
        return invoiceFlagGroup.getCheckedRadioButtonId() == R.id.rb_invoice_company;
    }

    @Override
    public void onDestroy() {
        // Dismisses the suggestion popup and stops the title label's loading animation as the
        // screen goes away.
        super.onDestroy();
        if (titleSuggestPopup != null) {
            titleSuggestPopup.dismiss();
        }
        titleSuggestPopup = null;
        loadingTitleText.stopLoading();
    }

    @Override
    public void onTitleSelected(InvoiceTitleQueryResponse.InvoiceInfoDetailList t) {
        // Fills name and tax number with queries off so the pick does not search again; clearing
        // focus also strips the title's key listener through the focus callback.
        suppressWatcher = false;
        titleEdit.setText(t.name);
        hideInputMethod();
        titleEdit.clearFocus();
        taxNumEdit.setText(t.taxRegisterNo);
        suppressWatcher = true;
        hideLoading();
    }

    @Override
    public void start() {
        // Shows the loading state on the title label while a suggestion query runs; end stops it.
        loadingTitleText.startLoading();
    }

    @Override
    public void end() {
        loadingTitleText.stopLoading();
    }
}
