/*
 * Shows an editable form for re-submitting the billing details of one invoice, identified by the
 * invoice id and prefilled from an InvoiceInfoObj passed in the launching intent. onCreate reads
 * the extras, binds the views and then wires listeners and asks the presenter to load data, so the
 * fields must be bound before initEvents runs. The text watchers, the radio group and the checkbox
 * all call hideLoading, which re-derives whether the submit button is enabled from the current
 * field contents. Submitting runs validateInputs, asks for confirmation in a dialog and sends an
 * InvoiceReopenSubmitRequest. The suppressTitleWatcher flag is shared by every programmatic write
 * of the title, so such writes send no title suggestion queries.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceCommonInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceInfoObj;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceReopenSubmitRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceReopenSubmitResponece;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceTitleQueryResponse;
import com.lorvalix.utcar.usercenter.invoice.widght.LoadingTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AllCapsTransformationMethod;
import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.ReopenInvoicePresenter;
import unnamed.InvoiceLoadView;
import unnamed.InvoiceTitlePopupWindow;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * Re-open (modify) invoice information screen.
 * This class displays a form to allow users to update their company or personal invoice information.
 * It handles user interaction, presenter communication, and updates the UI accordingly.
 */
public class ReopenInvoiceActivity<P extends ReopenInvoicePresenter> extends BaseActivity
        implements View.OnClickListener, InvoiceLoadView<ReopenInvoicePresenter>,
        InvoiceTitlePopupWindow.QueryStateListener, InvoiceTitlePopupWindow.TitleSelectListener {

    /**
     * Passed to every PatchProxy.proxy call in this class, including those in the anonymous
     * listeners, which declare their own field of the same name; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // UI components
    private ClearableEditText taxpayerNumberEdit = null;        // Taxpayer number input
    private ClearableEditText registerAddressEdit = null;       // Register address input
    private ClearableEditText registerMobileEdit = null;        // Register mobile input
    private ClearableEditText openBankEdit = null;              // Open bank input
    private ClearableEditText bankAccountEdit = null;           // Bank account input
    private TextView submitText = null;                         // Submit button text
    private ClearableEditText invoiceTitleEdit = null;          // Invoice title input
    /**
     * Starts false, so typing into the title before the first prefill sends no query. showNoData,
     * handlePriorSetInfo and onTitleSelected each set it false before writing the title and true
     * afterwards.
     */
    private boolean suppressTitleWatcher = false;               // When true, title changes are sent as queries; cleared while setting text programmatically
    private FrameLayout naturalPersonLayout;                    // Layout for natural person option
    private ImageView naturalPersonTipIcon;                     // Tip icon for natural person
    private CheckBox naturalPersonCheckBox;                     // Checkbox for natural person
    private LinearLayout naturalPersonInvoiceNumLayout;         // Layout for natural person invoice number
    private ClearableEditText naturalPersonInvoiceNumEdit;      // Input for natural person invoice number
    /**
     * Assigned only in setLoadingState. It gates the natural-person rows in
     * updateNaturalPersonFields, the extra check in isSubmittable and the naturalPersonFlag in
     * submitReopen, so the checkbox has no effect while this is false.
     */
    private boolean naturalPersonAllowed = false;               // Whether natural person option is allowed
    private ScrollView scrollView;                              // Scroll view for form
    private RadioButton personalRadio;                          // Radio button for personal invoice
    private RadioGroup invoiceFlagGroup;                        // Group for invoice type (company/personal)
    private ClearableEditText emailEdit;                        // Email input
    private View lineView;                                      // Divider line
    private TextView selectInvoiceText;                         // Text for selecting invoice title
    private LinearLayout emailLayout;                           // Layout for email input
    private LinearLayout hintLayout;                            // Layout for hint text
    private TextView sweetHintText;                             // Hint text
    /**
     * Read from the "tips" extra. showNoData shows the hint layout with this text when it is
     * non-empty and hides the layout otherwise.
     */
    private String tips;                                        // Additional tips

    // Presenter and related classes
    private ReopenInvoicePresenter presenter;                    // Presenter for handling invoice logic

    // Intent data
    private String invoiceId;                                   // Invoice ID from intent
    private String checkSuccessMsg;                             // Message shown in the submit confirmation dialog
    /**
     * Non-null after readIntentExtras, which puts in an empty object when the extra is missing. In
     * showNoData a titleType of 1 selects the company radio button and any other value selects
     * personal.
     */
    private InvoiceInfoObj invoiceInfoObj;                      // Invoice information object

    // Layout views
    private View registerAddressLayout;                         // Layout for register address
    private View registerMobileLayout;                          // Layout for register mobile
    private View openBankLayout;                                // Layout for open bank
    private View bankAccountLayout;                             // Layout for bank account
    private View invoiceNumLayout;                              // Layout for invoice number

    /**
     * Holds the confirmation dialog built in onClick, so that its right button can dismiss it and
     * onDestroy can dismiss it if it is still open.
     */
    private AlertDialog dialog;                                 // Dialog for confirmation
    /**
     * Built in initViews around invoiceTitleEdit, with this activity registered as both its
     * title-select and query-state listener. The title watcher feeds it via setQuery, and
     * onDestroy dismisses it and drops the reference.
     */
    private InvoiceTitlePopupWindow titleSuggestionHelper;      // Helper for title suggestions
    /**
     * The same view whose label gets its last character colored in initViews. start and end toggle
     * its animation, and onDestroy stops it.
     */
    private LoadingTextView loadingView;                        // Loading view on the invoice title label

    /**
     * Created once in the static initializer. onClick builds a join point from it on every call
     * and hands that to ClickEventTracker in its finally block.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;  // AOP join point for onClick method
    /**
     * Used for company tax numbers: ASCII letters and digits only, at least one character. For
     * example "AB12" matches and "AB-12" does not.
     */
    private static Pattern alphanumericPattern = Pattern.compile("^[A-Za-z0-9]+$");  // Pattern for alphanumeric validation
    /**
     * Used for the register phone: digits and hyphens only. For example "12-34" matches, while "12
     * 34" fails because spaces are not in the class.
     */
    private static Pattern digitsDashPattern = Pattern.compile("^[0-9-]+$");        // Pattern for digits and dash validation

    // AOP initialization
    static
    {
        // Runs once when the class loads, so onClickJoinPoint already exists when the first click
        // arrives.
        initJoinPoints();
    }

    /**
     * Initialize the AOP join point for click tracking
     */
    private static void initJoinPoints()
    {
        // Like every method here, the call is first offered to PatchProxy. When the returned
        // result reports isSupported, the body is skipped, and methods that return a value use the
        // proxy's result instead.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("ReopenInvoiceActivity.java", ReopenInvoiceActivity.class);
        // Records onClick's declaring class, its View parameter named v and its void return as a
        // static join-point part of kind method-execution.
        onClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.activity.ReopenInvoiceActivity", "android.view.View", "v", "", "void"),
                511);
    }

    /**
     * Get the presenter for this activity
     * @return The presenter instance
     */
    public ReopenInvoicePresenter getPresenter() {
        // Gives value-returning methods the same proxy check, returning the proxy's result cast to
        // the method's type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17072, new Class[0],
                ReopenInvoicePresenter.class);
        if (result.isSupported) {
            return (ReopenInvoicePresenter) result.result;
        }
        // Creates the presenter lazily on first use and attaches this activity as its view. Later
        // calls return the same instance, so initEvents and onClick share one presenter.
        if (this.presenter == null) {
            this.presenter = new ReopenInvoicePresenter<>(this);
            this.presenter.attachView(this);
        }
        return this.presenter;
    }

    @Override
    /**
     * Activity lifecycle method - called when the activity is created
     * @param savedInstanceState Saved state data
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17073, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reopen_invoice_layout);
        initTitle(R.string.invoice_info_modify);
        // The order matters. readIntentExtras sets invoiceId before initEvents passes it to
        // queryElecInvoice, and initViews binds the fields that initEvents attaches watchers to.
        readIntentExtras();
        initViews();
        initEvents();
    }

    /**
     * Initialize all UI views
     */
    private void initViews() {
        // Only looks up views and attaches click and check listeners; no field receives data here.
        // Values are filled in by showNoData, handlePriorSetInfo or onTitleSelected.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set up back button
        ((ImageView) findViewById(R.id.back_title)).setOnClickListener(this);
        // Set up submit button
        this.submitText = findViewById(R.id.tv_submit);
        // The submit label is set in code rather than relying on the layout. Its enabled state is
        // managed by hideLoading.
        this.submitText.setText(getString(R.string.invoice_email_resubmit));
        this.submitText.setOnClickListener(this);

        this.scrollView = findViewById(R.id.scrollView);
        this.invoiceFlagGroup = findViewById(R.id.rg_invoice_flag);

        // Set up loading view for title
        this.loadingView = findViewById(R.id.myuser_invoice_title);
        // The title label gets its last character marked with the accent color, the same treatment
        // given to the tax number, email and natural-person number labels.
        markLastCharRed(this.loadingView);

        // Color the last character of these labels red
        markLastCharRed((TextView) findViewById(R.id.tv_invoice_num));
        markLastCharRed((TextView) findViewById(R.id.tv_email_txt));
        // Initialize input fields and their containers
        this.invoiceTitleEdit = findViewById(R.id.myuser_invoice_title_text);
        this.selectInvoiceText = findViewById(R.id.tv_select_invoice);
        this.selectInvoiceText.setOnClickListener(this);
        this.invoiceNumLayout = findViewById(R.id.ll_invoice_num);
        this.registerAddressLayout = findViewById(R.id.registereAddress_layout);
        this.registerMobileLayout = findViewById(R.id.registereMobile_layout);
        this.openBankLayout = findViewById(R.id.openBank_layout);
        this.bankAccountLayout = findViewById(R.id.bankAccount_layout);
        // When the selection changes, the submit state is recomputed first, and then the
        // company-only rows are shown or hidden.
        this.invoiceFlagGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // Handle invoice type selection change
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // isCompany here is just the constant true. The ternary below passes it only when
                // the checked id is the company button, so checking personal passes false and
                // hides the company rows.
                boolean isCompany = true;
                Object[] objArr = {radioGroup, new Integer(checkedId)};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 17100, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ReopenInvoiceActivity.this.hideLoading();
                // Show/hide company-specific fields based on selection
                ReopenInvoiceActivity.this.showCompanyFields(checkedId == R.id.rb_invoice_company ? isCompany : false);
            }
        });
        // Initialize remaining input fields
        this.taxpayerNumberEdit = findViewById(R.id.cet_invoice_num);
        this.registerAddressEdit = findViewById(R.id.registereAddress);
        this.registerMobileEdit = findViewById(R.id.registereMobile);
        this.openBankEdit = findViewById(R.id.openBank);
        this.bankAccountEdit = findViewById(R.id.bankAccount);
        this.emailEdit = findViewById(R.id.cet_invoice_email);
        this.lineView = findViewById(R.id.view_line);
        this.personalRadio = findViewById(R.id.rb_invoice_personal);
        this.emailLayout = findViewById(R.id.ll_invoice_email);
        this.hintLayout = findViewById(R.id.ll_hint);
        this.sweetHintText = findViewById(R.id.tv_sweet_hint);
        // Initialize title suggestion helper
        this.titleSuggestionHelper = new InvoiceTitlePopupWindow(this, this, this.invoiceTitleEdit);
        this.titleSuggestionHelper.setQueryStateListener(this);

        // Initialize natural person option components
        this.naturalPersonLayout = findViewById(R.id.fl_natural_person_layout);
        this.naturalPersonTipIcon = findViewById(R.id.iv_natural_person_toast_tip);
        this.naturalPersonCheckBox = findViewById(R.id.cb_natural_person_select);
        this.naturalPersonInvoiceNumLayout = findViewById(R.id.ll_natural_person_invoice_num);
        this.naturalPersonInvoiceNumEdit = findViewById(R.id.cet_natural_person_invoice_num);
        // Set up natural person tip icon click listener
        this.naturalPersonTipIcon.setOnClickListener(this);
        // Set up natural person checkbox listener
        this.naturalPersonCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Handle natural person checkbox state change
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The boolean is boxed as a Byte of 1 or 0 to fit the proxy's argument array. The
                // same packing is used by every boolean-taking method here.
                Object[] objArr = {compoundButton, new Byte((byte) (isChecked ? 1 : 0))};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 17103, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Show/hide natural person invoice number field based on checkbox state
                ReopenInvoiceActivity.this.naturalPersonInvoiceNumLayout.setVisibility(isChecked ? 0 : 8);
                // Ticking the box makes an empty natural-person number block submission in
                // isSubmittable, so the button state is recomputed after the row toggles.
                ReopenInvoiceActivity.this.hideLoading();
            }
        });
        // Color the last character of the natural person invoice number label red
        markLastCharRed((TextView) findViewById(R.id.tv_natural_person_invoice_num));
    }

    // Show or hide company-specific fields based on invoice type selection
    private void showCompanyFields(boolean isCompany) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isCompany ? 1 : 0))}, this, changeQuickRedirect, false, 17075, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 0 and 8 are View.VISIBLE and View.GONE. The five company rows are toggled together, and
        // gone rows take no space.
        this.invoiceNumLayout.setVisibility(isCompany ? 0 : 8);
        this.registerAddressLayout.setVisibility(isCompany ? 0 : 8);
        this.registerMobileLayout.setVisibility(isCompany ? 0 : 8);
        this.openBankLayout.setVisibility(isCompany ? 0 : 8);
        this.bankAccountLayout.setVisibility(isCompany ? 0 : 8);
        // The title hint switches between the company wording and the personal wording.
        this.invoiceTitleEdit.setHint(getString(isCompany ? R.string.myuser_invoice_title_hint : R.string.myuser_invoice_p_title_hint));
        // Passes the same flag on, so the natural-person rows can appear only in personal mode.
        updateNaturalPersonFields(isCompany);
    }

    // Update natural person field visibility based on invoice type
    private void updateNaturalPersonFields(boolean isCompany) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isCompany ? 1 : 0))}, this, changeQuickRedirect, false, 17076, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Visible only when the option is allowed and personal is selected. For example, allowed
        // with company selected gives false, and both natural-person rows are hidden.
        boolean naturalPersonVisible = this.naturalPersonAllowed && !isCompany;
        this.naturalPersonLayout.setVisibility(naturalPersonVisible ? 0 : 8);
        // The number row also needs the box ticked. Unticking in personal mode hides only the
        // number row, while the checkbox row stays visible.
        boolean numLayoutVisible = naturalPersonVisible && this.naturalPersonCheckBox.isChecked();
        this.naturalPersonInvoiceNumLayout.setVisibility(numLayoutVisible ? 0 : 8);
    }

    // Read data passed from the intent
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra gives null here. invoiceId is passed on unchanged to queryElecInvoice
        // and to the submit request.
        this.invoiceId = getIntent().getStringExtra("invoiceId");
        // Used as the text of the confirmation dialog shown before submitting.
        this.checkSuccessMsg = getIntent().getStringExtra("checkSuccessMsg");
        this.tips = getIntent().getStringExtra("tips");
        // The cast throws ClassCastException if the extra holds a Serializable of another type.
        this.invoiceInfoObj = (InvoiceInfoObj) getIntent().getSerializableExtra("invoiceInfoObj");
        // Keeps the field non-null for showNoData and setLoadingState, which read titleType from
        // it.
        if (this.invoiceInfoObj == null) {
            this.invoiceInfoObj = new InvoiceInfoObj();
        }
    }

    // Initialize event listeners and data
    private void initEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Load initial data
        getPresenter().loadInvoiceInfo();
        // The presenter receives the invoice id read from the intent; loadInvoiceInfo takes no
        // arguments.
        getPresenter().queryElecInvoice(this.invoiceId);
        // The title field starts with no key listener, so keys typed into it are ignored until it
        // is touched or focused. The original listener is captured here so it can be restored.
        final KeyListener originalKeyListener = this.invoiceTitleEdit.getKeyListener();
        this.invoiceTitleEdit.setKeyListener(null);
        // Set up focus change listener for title field
        this.invoiceTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFocusChange(View view, boolean z) {
                if (!PatchProxy.proxy(new Object[]{view, new Byte((byte) (z ? 1 : 0))}, this, changeQuickRedirect, false, 17104, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    // Gaining focus restores typing and losing focus removes it again. This is why
                    // the clearFocus in onTitleSelected also makes the title read-only until it is
                    // next touched.
                    ReopenInvoiceActivity.this.invoiceTitleEdit.setKeyListener(z ? originalKeyListener : null);
                }
            }
        });
        // Set up touch listener for title field
        this.invoiceTitleEdit.setOnTouchListener(new View.OnTouchListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] objArr = {view, motionEvent};
                PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 17105, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Returning false leaves the touch unconsumed, so the field still handles it
                // itself, for example by placing the cursor and taking focus.
                ReopenInvoiceActivity.this.invoiceTitleEdit.setKeyListener(originalKeyListener);
                return false;
            }
        });
        // Set up text watcher for title field
        this.invoiceTitleEdit.addTextChangedListener(new TextWatcher() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            // Handle title text changed
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 17106, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Recomputes the submit button for every title change, including programmatic
                // ones.
                ReopenInvoiceActivity.this.hideLoading();
                // If it's a company and the watcher is activated, send the title changes to popup window to check updates for this input
                if (ReopenInvoiceActivity.this.isCompany() && ReopenInvoiceActivity.this.suppressTitleWatcher) {
                    // Only company titles are looked up, and only while the flag is true, which is
                    // outside the programmatic writes that clear it.
                    ReopenInvoiceActivity.this.titleSuggestionHelper.setQuery(editable.toString());
                }
            }
        });
        this.emailEdit.addTextChangedListener(new TextWatcher() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            // Handle email text changed
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 17107, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                ReopenInvoiceActivity.this.hideLoading();
            }
        });
        // Set up text watcher for taxpayer number field
        this.taxpayerNumberEdit.addTextChangedListener(new TextWatcher() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In personal mode, tax number edits skip the recompute; isSubmittable reads the
                // tax number only in company mode.
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 17108, new Class[]{Editable.class}, Void.TYPE).isSupported || !ReopenInvoiceActivity.this.isCompany()) {
                    return;
                }
                ReopenInvoiceActivity.this.hideLoading();
            }
        });
        // The transformation changes only how the text is shown, not the text itself, which is why
        // submitReopen uppercases the tax number explicitly.
        this.taxpayerNumberEdit.setTransformationMethod(new AllCapsTransformationMethod());
        // Set up text watcher for natural person invoice number field
        this.naturalPersonInvoiceNumEdit.addTextChangedListener(new TextWatcher() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 17109, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    ReopenInvoiceActivity.this.hideLoading();
                }
            }
        });
        // Shows the natural-person number in capitals; the text that getText returns keeps the
        // case it was typed in.
        this.naturalPersonInvoiceNumEdit.setTransformationMethod(new AllCapsTransformationMethod());
    }

    // Clear all input fields
    private void clearInputs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Empties the text fields so that showNoData starts from blank fields before it refills
        // them.
        this.invoiceTitleEdit.setText("");
        this.emailEdit.setText("");
        this.taxpayerNumberEdit.setText("");
        this.registerAddressEdit.setText("");
        this.registerMobileEdit.setText("");
        this.openBankEdit.setText("");
        this.bankAccountEdit.setText("");
        this.bankAccountEdit.setText("");
        this.bankAccountEdit.setText("");
        this.bankAccountEdit.setText("");
    }

    @Override
    // Reset the form and fill it from the passed invoice info
    public void showNoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets the form and then refills it from invoiceInfoObj. Because suppressTitleWatcher is
        // false during the writes, setting the title sends no suggestion query.
        clearInputs();
        // Hints are reset to the company wording first. The radio check below can run the group
        // listener, which swaps the title hint for the personal one.
        this.invoiceTitleEdit.setHint(getString(R.string.myuser_invoice_title_hint));
        this.taxpayerNumberEdit.setHint(getString(R.string.myuser_invoice_number_hint));
        this.registerAddressEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        this.registerMobileEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        this.openBankEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        this.bankAccountEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        if (this.invoiceInfoObj != null) {
            this.suppressTitleWatcher = false;
            this.invoiceTitleEdit.setText(this.invoiceInfoObj.invoiceHead);
            this.emailEdit.setText(this.invoiceInfoObj.email);
            this.taxpayerNumberEdit.setText(this.invoiceInfoObj.taxpayerNumber);
            this.registerAddressEdit.setText(this.invoiceInfoObj.registereAddress);
            this.registerMobileEdit.setText(this.invoiceInfoObj.registereMobile);
            this.openBankEdit.setText(this.invoiceInfoObj.openBank);
            this.bankAccountEdit.setText(this.invoiceInfoObj.bankAccount);
            // titleType 1 selects company; every other value, 2 included, selects personal. When
            // the checked button changes, this runs the group listener and with it
            // showCompanyFields.
            this.invoiceFlagGroup.check(this.invoiceInfoObj.titleType == 1 ? R.id.rb_invoice_company : R.id.rb_invoice_personal);
            // For titleType 2, the natural-person rows are recomputed directly in personal mode,
            // so they reflect the current naturalPersonAllowed.
            if (this.invoiceInfoObj.titleType == 2) {
                updateNaturalPersonFields(false);
            }
            // Re-enables suggestion queries, so later typing by the user is looked up.
            this.suppressTitleWatcher = true;
            if (!TextUtils.isEmpty(this.tips)) {
                this.sweetHintText.setText(this.tips);
                this.hintLayout.setVisibility(0);
            } else {
                this.hintLayout.setVisibility(8);
            }
        }
        // Returns the form to the top after refilling, since filling the fields can leave it
        // scrolled.
        this.scrollView.scrollTo(0, 0);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Recomputes the submit button whenever the screen comes back to the foreground.
        hideLoading();
    }

    @Override
    /**
     * Enable the submit button only when the form is ready for submission
     */
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the submit button's enabled state from isSubmittable. It is called by the title,
        // email, tax number and natural-person watchers, by both toggles, by onResume and by
        // onTitleSelected.
        this.submitText.setEnabled(isSubmittable());
    }

    @Override
    // Store whether the natural person option is allowed
    public void setLoadingState(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (z ? 1 : 0))}, this, changeQuickRedirect, false, 17083, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The stored flag reaches the rows right away only when titleType is 2. For other types,
        // the rows keep their state until the next radio change runs showCompanyFields.
        this.naturalPersonAllowed = z;
        if (this.invoiceInfoObj != null && this.invoiceInfoObj.titleType == 2) {
            updateNaturalPersonFields(false);
        }
    }

    // Check if the form is ready for submission
    private boolean isSubmittable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17084, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // This runs before the type check. With the option allowed, personal selected and the box
        // ticked, an empty natural-person number blocks submission.
        if (this.naturalPersonAllowed && !isCompany() && this.naturalPersonCheckBox.isChecked() && TextUtils.isEmpty(this.naturalPersonInvoiceNumEdit.getText().toString().trim())) {
            return false;
        }
        if (!TextUtils.isEmpty(this.invoiceTitleEdit.getText().toString().trim())) {
            return isCompany() ? (TextUtils.isEmpty(this.taxpayerNumberEdit.getText().toString().trim()) || TextUtils.isEmpty(this.emailEdit.getText().toString().trim())) ? false : true : !TextUtils.isEmpty(this.emailEdit.getText().toString().trim());
        }
        return false;
    }

    // Validate all form inputs
    public boolean validateInputs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17085, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks run in a fixed order and stop at the first failure, showing exactly one toast.
        // All values are trimmed first, so whitespace-only input counts as empty.
        String title = this.invoiceTitleEdit.getText().toString().trim();
        int length = title.length();
        // The title must be 1 to 50 characters after trimming. Fifty-one characters fail with the
        // max message, and a blank title fails with the min message.
        if (length > 50) {
            showToast(getString(R.string.invoice_title_length_max));
            return false;
        }
        if (length < 1) {
            showToast(getString(R.string.invoice_title_length_min));
            return false;
        }
        String taxNumber = this.taxpayerNumberEdit.getText().toString().trim();
        // Tax number rules apply only in company mode: it is required, at most 20 characters, and
        // letters and digits only. For example, 21 digits fail the length check before the pattern
        // is tried.
        if (isCompany()) {
            Matcher taxNumberMatcher = alphanumericPattern.matcher(taxNumber);
            if (TextUtils.isEmpty(taxNumber)) {
                showToast(getString(R.string.invoice_tax_company));
                return false;
            }
            if (taxNumber.length() > 20) {
                showToast(getString(R.string.invoice_tax_range));
                return false;
            }
            if (!taxNumberMatcher.matches()) {
                showToast(getString(R.string.invoice_tax_correct));
                return false;
            }
        }
        // The following fields are checked in both modes, and an empty value always passes.
        // Otherwise the limits are: address at most 200 characters; phone at most 27 characters of
        // digits and hyphens; bank at most 100 characters; account at most 30 characters and
        // accepted by StringUtils2.isValidBankAccount.
        String address = this.registerAddressEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(address) && address.length() > 200) {
            showToast(getString(R.string.invoice_register_address_range));
            return false;
        }
        String mobile = this.registerMobileEdit.getText().toString().trim();
        Matcher mobileMatcher = digitsDashPattern.matcher(mobile);
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 27) {
            showToast(getString(R.string.invoice_register_mobile_range));
            return false;
        }
        if (!TextUtils.isEmpty(mobile) && !mobileMatcher.matches()) {
            showToast(getString(R.string.invoice_register_mobile_correct));
            return false;
        }
        String bank = this.openBankEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(bank) && bank.length() > 100) {
            showToast(getString(R.string.invoice_open_bank_range));
            return false;
        }
        String account = this.bankAccountEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(account) && account.length() > 30) {
            showToast(getString(R.string.invoice_bank_account_range));
            return false;
        }
        if (!TextUtils.isEmpty(account) && !StringUtils2.isValidBankAccount(account)) {
            showToast(getString(R.string.bank_account_wrong));
            return false;
        }
        // Email is mandatory in both modes and must pass StringUtils2.isValidEmail; an empty email
        // takes the same toast as a malformed one.
        String email = this.emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !StringUtils2.isValidEmail(email)) {
            showToast(getString(R.string.account_email_wrong));
            return false;
        }
        return true;
    }

    @Override
    /**
     *  Enable input fields and show the title selector
     */
    public void showRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Enables the title, tax number, address, phone, bank and account fields and the personal
        // radio button. The email field's enabled state is not changed; only its layout is made
        // visible.
        this.invoiceTitleEdit.setEnabled(true);
        this.taxpayerNumberEdit.setEnabled(true);
        this.registerAddressEdit.setEnabled(true);
        this.registerMobileEdit.setEnabled(true);
        this.openBankEdit.setEnabled(true);
        this.bankAccountEdit.setEnabled(true);
        this.personalRadio.setEnabled(true);
        this.lineView.setVisibility(0);
        this.selectInvoiceText.setVisibility(0);
        this.invoiceTitleEdit.setVisibility(0);
        // Clears the hint and sets a fixed label. The width of -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT, so the selector sizes to its text.
        this.selectInvoiceText.setHint("");
        this.selectInvoiceText.setText("选择");
        this.selectInvoiceText.getLayoutParams().width = -2;
        this.emailLayout.setVisibility(0);
    }

    @Override
    // Handle click events
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17087, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before any branch, so the finally block reports every click to
        // ClickEventTracker, including fast repeats that are otherwise ignored.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            // When DeviceUtils.isFastClick returns true, no branch below runs; only the tracking
            // in finally still happens.
            if (!DeviceUtils.isFastClick()) {
                if (view.getId() == R.id.back_title) {
                    hideInputMethod();
                    finish();
                } else {
                    if (view.getId() == R.id.tv_submit) {
                        // Only valid input reaches the confirmation dialog; if validation fails,
                        // validateInputs has already shown the reason as a toast.
                        if (validateInputs()) {
                            // The dialog shows checkSuccessMsg with two buttons. The left callback
                            // calls submitReopen, and the right callback dismisses the dialog.
                            DialogParams dc = DialogParams.oneTitleTwoBtn(this.checkSuccessMsg, "我知道了", "我再想想");
                            this.dialog = new CommonAlertDialog().show(getMContext(), dc, new DialogCallback() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onRightButtonClick(int i) {
                                    if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 17111, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        ReopenInvoiceActivity.this.dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onLeftButtonClick(int i) {
                                    if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 17110, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        ReopenInvoiceActivity.this.submitReopen();
                                    }
                                }
                            });
                        }
                        // Returns whether or not validation passed, so a submit click never falls
                        // through to the other id checks. The finally block still runs.
                        return;
                    }
                    if (view.getId() == R.id.tv_select_invoice) {
                        hideInputMethod();
                        // The keyboard is hidden first. The presenter is then told whether company
                        // mode is currently selected.
                        getPresenter().openSelectSetInfo(isCompany());
                        return;
                    }
                    if (view.getId() == R.id.iv_natural_person_toast_tip) {
                        showLongToast(getString(R.string.invoice_travelers_issued_to_natural_persons_toast_info));
                    }
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    // Submit the re-open request to the server
    private void submitReopen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideInputMethod();
        // Title and email are always sent. The company-only fields are set only in company mode,
        // so a personal submission leaves them at the request's defaults.
        InvoiceReopenSubmitRequest invoiceSubmitRequest = new InvoiceReopenSubmitRequest();
        invoiceSubmitRequest.invoiceId = this.invoiceId;
        invoiceSubmitRequest.invoiceHead = this.invoiceTitleEdit.getText().toString().trim();
        invoiceSubmitRequest.email = this.emailEdit.getText().toString().trim();
        if (isCompany()) {
            // Uppercased here because the all-caps transformation only affects display.
            invoiceSubmitRequest.taxpayerNumber = this.taxpayerNumberEdit.getText().toString().trim().toUpperCase();
            invoiceSubmitRequest.registereAddress = this.registerAddressEdit.getText().toString().trim();
            invoiceSubmitRequest.registereMobile = this.registerMobileEdit.getText().toString().trim();
            invoiceSubmitRequest.openBank = this.openBankEdit.getText().toString().trim();
            invoiceSubmitRequest.bankAccount = this.bankAccountEdit.getText().toString().trim();
        }
        // naturalPersonFlag is set only when the option is allowed and personal is chosen. With
        // the box ticked, the natural-person number is sent in taxpayerNumber, the same field that
        // company mode uses.
        if (this.naturalPersonAllowed && !isCompany()) {
            invoiceSubmitRequest.naturalPersonFlag = Integer.valueOf(this.naturalPersonCheckBox.isChecked() ? 1 : 0);
            if (invoiceSubmitRequest.naturalPersonFlag.intValue() == 1) {
                invoiceSubmitRequest.taxpayerNumber = this.naturalPersonInvoiceNumEdit.getText().toString().trim();
            }
        }

        MapiClient.sendRequest(this, invoiceSubmitRequest, new MapiCallback<HttpMapiResponse<InvoiceReopenSubmitResponece>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(boolean z, Object obj) {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<InvoiceReopenSubmitResponece> httpResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpResponse}, this, changeQuickRedirect, false, 17101, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response makes onResponse return false. Otherwise it returns true,
                // whether or not a message is shown.
                if (httpResponse == null) {
                    return false;
                }
                InvoiceReopenSubmitResponece content = httpResponse.getContent();
                // A non-empty msg is shown in a one-button dialog. An empty msg shows nothing and
                // leaves the screen open.
                if (!TextUtils.isEmpty(content.msg)) {
                    DialogParams oneTitleOneBtn = DialogParams.oneTitleOneBtn(content.msg, "知道了");
                    final AlertDialog displayDialog = new CommonAlertDialog().show(ReopenInvoiceActivity.this.getMContext(), oneTitleOneBtn, new DialogCallback() {
                        @Override
                        public void onLeftButtonClick(int i) {
                        }

                        @Override
                        public void onRightButtonClick(int i) {
                        }
                    });
                    // Only when result is true does dismissing the message dialog close the
                    // screen; on a false result the user stays on the form.
                    if (content.result) {
                        displayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onDismiss(DialogInterface dialogInterface) {
                                if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 17102, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    // -1 is Activity.RESULT_OK, so the launching screen receives a
                                    // success result before this one finishes.
                                    ReopenInvoiceActivity.this.setResult(-1);
                                    ReopenInvoiceActivity.this.finish();
                                }
                            }
                        });
                    }
                    return true;
                }
                return true;
            }
        });
    }

    @Override
    /**
     * Handle activity results from other screens
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 17089, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Handles only request code 30303 with RESULT_OK (-1) and a non-null intent; any other
        // combination is ignored.
        if (i == 30303 && i2 == -1 && intent != null) {
            handlePriorSetInfo(intent);
        }
    }

    // Handle prior set info selection
    private void handlePriorSetInfo(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17090, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            // The title is written with suggestions suppressed. The saved entry's email is not
            // applied, because fillInvoiceInfo receives null for it.
            this.suppressTitleWatcher = false;
            // The cast assumes the "priorSetInfo" extra holds an InvoiceCommonInfo; the title is
            // read from it directly.
            InvoiceCommonInfo invoiceCommonInfo = (InvoiceCommonInfo) data.getSerializableExtra("priorSetInfo");
            this.invoiceTitleEdit.setText(invoiceCommonInfo.title);
            fillInvoiceInfo(invoiceCommonInfo, null);
            this.suppressTitleWatcher = true;
        }
    }

    /**
     * Fill form fields with invoice data
     * @param invoiceCommonInfo Selected invoice information
     * @param previousEmail Email to fill in when not empty
     */
    private void fillInvoiceInfo(InvoiceCommonInfo invoiceCommonInfo, String previousEmail) {
        if (PatchProxy.proxy(new Object[]{invoiceCommonInfo, previousEmail}, this, changeQuickRedirect, false, 17091, new Class[]{InvoiceCommonInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each of the five fields gets the saved value when it is non-empty; otherwise the field
        // is cleared and its hint reset. So a saved entry without a bank name blanks any bank
        // typed earlier.
        if (!TextUtils.isEmpty(invoiceCommonInfo.taxpayerNumber)) {
            this.taxpayerNumberEdit.setText(invoiceCommonInfo.taxpayerNumber);
        } else {
            this.taxpayerNumberEdit.setText("");
            this.taxpayerNumberEdit.setHint(getString(R.string.myuser_invoice_number_hint));
        }
        if (!TextUtils.isEmpty(invoiceCommonInfo.registerAddress)) {
            this.registerAddressEdit.setText(invoiceCommonInfo.registerAddress);
        } else {
            this.registerAddressEdit.setText("");
            this.registerAddressEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        }
        if (!TextUtils.isEmpty(invoiceCommonInfo.registerTelephone)) {
            this.registerMobileEdit.setText(invoiceCommonInfo.registerTelephone);
        } else {
            this.registerMobileEdit.setText("");
            this.registerMobileEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        }
        if (!TextUtils.isEmpty(invoiceCommonInfo.bankName)) {
            this.openBankEdit.setText(invoiceCommonInfo.bankName);
        } else {
            this.openBankEdit.setText("");
            this.openBankEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        }
        if (!TextUtils.isEmpty(invoiceCommonInfo.bankAccount)) {
            this.bankAccountEdit.setText(invoiceCommonInfo.bankAccount);
        } else {
            this.bankAccountEdit.setText("");
            this.bankAccountEdit.setHint(getString(R.string.myuser_invoice_empty_hint));
        }
        // Email is overwritten only when a non-empty value is passed. With null, as
        // handlePriorSetInfo passes, the typed email stays.
        if (!TextUtils.isEmpty(previousEmail)) {
            this.emailEdit.setText(previousEmail);
        }
    }

    // Color the last character of a text view red
    private void markLastCharRed(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17092, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The span covers the range from length-1 to length. For a 6-character label, only the
        // character at index 5 is colored.
        applyColorSpan(textView, textView.getText(), getResources().getColor(R.color.coupon_red), textView.getText().length() - 1, textView.getText().length());
    }

    // Apply color span to specific text range
    private void applyColorSpan(TextView textView, CharSequence charSequence, int i, int i2, int i3) {
        if (PatchProxy.proxy(new Object[]{textView, charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 17093, new Class[]{TextView.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpannableString spannableString = new SpannableString(charSequence);
        // Wraps the text in a SpannableString with a ForegroundColorSpan over the range from i2 to
        // i3, then replaces the view's text with that spanned copy.
        spannableString.setSpan(new ForegroundColorSpan(i), i2, i3, 17);
        textView.setText(spannableString);
    }

    /**
     *  Check if current invoice type is company
     * @return true if company, false if personal
     */
    private boolean isCompany() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17094, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The mode is read straight from the radio group each time, so nothing needs to be kept in
        // sync; with no button checked it counts as personal.
        return this.invoiceFlagGroup.getCheckedRadioButtonId() == R.id.rb_invoice_company;
    }

    @Override
    /**
     * Activity lifecycle method - called when the activity is destroyed
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Dismisses the confirmation dialog if one was shown, then the suggestion popup, and stops
        // the loading animation on the title label.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        if (this.titleSuggestionHelper != null) {
            this.titleSuggestionHelper.dismiss();
        }
        this.titleSuggestionHelper = null;
        this.loadingView.stopLoading();
    }

    @Override
    // Handle selection of a title from the suggestion popup
    public void onTitleSelected(InvoiceTitleQueryResponse.InvoiceInfoDetailList title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 17096, new Class[]{InvoiceTitleQueryResponse.InvoiceInfoDetailList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Writes the chosen name and tax number with suggestions suppressed, so setting the title
        // does not start a new query. The clearFocus also removes the title's key listener through
        // the focus listener.
        this.suppressTitleWatcher = false;
        this.invoiceTitleEdit.setText(title.name);
        hideInputMethod();
        this.invoiceTitleEdit.clearFocus();
        this.taxpayerNumberEdit.setText(title.taxRegisterNo);
        this.suppressTitleWatcher = true;
        // A final recompute of the submit button after both the title and the tax number have been
        // filled.
        hideLoading();
    }

    @Override
    // Start loading animation
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts the loading animation on the title label; end stops it again.
        this.loadingView.startLoading();
    }

    @Override
    // Stop loading animation
    public void end() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loadingView.stopLoading();
    }
}
