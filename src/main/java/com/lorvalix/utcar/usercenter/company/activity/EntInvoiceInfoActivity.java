/*
 * An Android screen for viewing and editing an enterprise invoice: title, content, total amount,
 * taxpayer number, registration and bank details, receiver email and, for electronic invoices, the
 * chosen travelers. A single lazily created InvoiceInfoPresenter drives it: initData hands it the
 * launch intent, and the activity implements the InvoiceInfoView callbacks that fill the form
 * (setLastSubmitInfo, setElectronic) and read it back (getInvoiceInfo). The next button's enabled
 * state comes from canSubmit and is recomputed on title or email edits, on resume and after a
 * traveler result. Clicks open the preview, the title selector or the traveler picker, and
 * onActivityResult applies title data (request code 10201) and traveler lists (request code 10008)
 * back onto the form.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.company.mode.EntInvoiceTitleInfo;
import com.lorvalix.utcar.usercenter.invoice.activity.PersonInvoiceTravelersActivity;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceTravelerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.DialogConfig;
import unnamed.InvoiceInfoPresenter;
import unnamed.InvoiceInfoView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;
import unnamed.ClickUtils;
import unnamed.ClickEventTracker;

/**
 * The activity is both the click listener for every clickable view it registers and the view the
 * presenter is attached to.
 */
public class EntInvoiceInfoActivity<P extends InvoiceInfoPresenter> extends BaseActivity implements View.OnClickListener, InvoiceInfoView<InvoiceInfoPresenter> {
    /**
     * Built once by the static initializer and reused on every onClick call to build that click's
     * join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Passed to each PatchProxy.proxy call in this class; whenever that dispatch reports
     * isSupported, the method returns at once (with the dispatched result, if it has one) and
     * skips the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout otherInvoiceInfoView;
    private LinearLayout emailLayout;
    private LinearLayout otherInvoiceInfoDes;
    private ImageView expandIcon;
    private TextView elecInvoiceText;
    private InvoiceInfoPresenter presenter;
    private RelativeLayout titleRightLayout;
    private LinearLayout totalAmountLayout;
    private LinearLayout invoiceTypeLayout;
    private LinearLayout travelerSelectLayout;
    private ImageView travelerToastTip;
    private TextView travelerSelectButton;
    /**
     * Current traveler selection: null at start, and after a result it is either null or a
     * non-empty list, because an empty result resets it to null.
     */
    private ArrayList<InvoiceTravelerInfo> travelerList;
    private TextView invoiceTitleText = null;
    private TextView invoiceContentText = null;
    private TextView moneySelectedText = null;
    private TextView taxNameText = null;
    private TextView registerAddressText = null;
    private TextView registerMobileText = null;
    private TextView openBankText = null;
    private TextView bankAccountText = null;
    private EditText emailEdit = null;
    private Button nextButton = null;
    /**
     * Not shown on screen; set from setLastSubmitInfo and copied into every getInvoiceInfo result.
     */
    private String invoiceDefaultId = "";
    /**
     * Starts from setLastSubmitInfo's defaultTitleId and is replaced by fillTitleInfo whenever a
     * title comes back from selection.
     */
    private String titleId = "";
    /**
     * Tracks whether the extra invoice fields section is open; the layout starts closed, matching
     * the notexpend icon set in initViews.
     */
    private boolean expanded = false;
    // Whether the taxpayer number is required
    private boolean checkTaxpayerNumber = true;
    /**
     * Only afterTextChanged acts: each finished edit of the title or the email re-evaluates
     * whether the next button may be enabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 15906, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            updateSubmitButton();
        }
    };

    /**
     * Set by setElectronic; getInvoiceInfo adds the traveler list to its result only while this is
     * true.
     */
    private boolean elecInvoice = false;

    static {
        // Runs once at class load, so onClickStaticPart is ready before any onClick can run.
        initJoinPointStaticParts();
    }

    // Join point metadata for the aspect around onClick
    private static void initJoinPointStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("EntInvoiceInfoActivity.java", EntInvoiceInfoActivity.class);
        // The method signature recorded here describes the public void onClick(View v) method, so
        // the tracker sees that method as the join point.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.company.activity.EntInvoiceInfoActivity",
                        "android.view.View", "v", "", "void"), 337);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15886, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_invoice_info_layout);
        initTitle(R.string.invoice_info);
        // initViews must come before initData, because initData attaches watchers to the title and
        // email views that initViews looks up.
        initViews();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView backImage = (ImageView) findViewById(R.id.back_title);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        findViewById(R.id.text_btn).setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.next_button);
        // The button is labelled with the resubmit text and starts without an enabled state of its
        // own; onResume sets it via updateSubmitButton.
        nextButton.setText(getString(R.string.invoice_email_resubmit));
        nextButton.setOnClickListener(this);
        invoiceTitleText = (TextView) findViewById(R.id.myuser_invoice_title_text);
        invoiceContentText = (TextView) findViewById(R.id.myuser_invoice_content_hint);

        moneySelectedText = (TextView) findViewById(R.id.money_selected);
        taxNameText = (TextView) findViewById(R.id.tax_name);
        registerAddressText = (TextView) findViewById(R.id.register_address_name);
        registerMobileText = (TextView) findViewById(R.id.register_mobile_name);
        openBankText = (TextView) findViewById(R.id.open_bank_name);
        bankAccountText = (TextView) findViewById(R.id.bank_account_name);
        otherInvoiceInfoView = (RelativeLayout) findViewById(R.id.other_invoice_info);
        otherInvoiceInfoView.setOnClickListener(this);
        otherInvoiceInfoDes = (LinearLayout) findViewById(R.id.other_invoice_info_des);
        expandIcon = (ImageView) findViewById(R.id.isExpandView);
        expandIcon.setImageDrawable(getResources().getDrawable(R.drawable.notexpend));

        emailEdit = (EditText) findViewById(R.id.invoice_email_edit);
        emailLayout = (LinearLayout) findViewById(R.id.email_layout);

        elecInvoiceText = (TextView) findViewById(R.id.elec_invoice);
        titleRightLayout = (RelativeLayout) findViewById(R.id.title_right);
        titleRightLayout.setOnClickListener(this);

        totalAmountLayout = (LinearLayout) findViewById(R.id.total_amount_layout);
        // The total amount row is always shown here; its text is filled by refreshMoneyAmount.
        totalAmountLayout.setVisibility(View.VISIBLE);
        invoiceTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_layout);
        travelerSelectLayout = (LinearLayout) findViewById(R.id.ll_traveler_select_layout);
        travelerToastTip = (ImageView) findViewById(R.id.iv_traveler_select_toast_tip);
        travelerSelectButton = (TextView) findViewById(R.id.iv_traveler_select_btn);
        travelerToastTip.setOnClickListener(this);
        travelerSelectButton.setOnClickListener(this);
    }


    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no intent, the presenter gets nothing and no watchers are attached, so the button
        // then changes only on resume or after a traveler result.
        if (getIntent() != null) {
            this.getPresenter().handleIntent(getIntent());
            // Watchers are added after handleIntent, so any text set while the intent is handled
            // does not trigger them; onResume evaluates the button afterwards instead.
            invoiceTitleText.addTextChangedListener(textWatcher);
            emailEdit.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Runs on each return to the foreground, such as after the preview or a picker, so the
        // button state and the amount shown follow the latest form and presenter data.
        updateSubmitButton();
        refreshMoneyAmount();
    }

    public InvoiceInfoPresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15890, new Class[0], InvoiceInfoPresenter.class);
        if (result.isSupported) {
            return (InvoiceInfoPresenter) result.result;
        }
        // Created on first use and kept for later calls; it is built with this activity and then
        // attached to it as its view.
        if (presenter == null) {
            presenter = new InvoiceInfoPresenter<>(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void setLastSubmitInfo(final InvoiceLastSuccessSubmitInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 15891, new Class[]{InvoiceLastSuccessSubmitInfo.class}, Void.TYPE).isSupported) {
            // Must be stored before showTaxNumberHint runs below, since that flag decides between
            // the dialog with the required hint and the plain not-set hint.
            checkTaxpayerNumber = info.checkTaxpayerIdentiNumber;

            // Setting title and email here fires the text watcher only if initData has already
            // attached it.
            invoiceTitleText.setText(info.invoiceHead);
            invoiceContentText.setText(info.invoiceContent);
            emailEdit.setText(info.receiverEmail);
            // An empty taxpayer number clears the field and calls showTaxNumberHint, which shows a
            // dialog only when the number is required.
            if (!TextUtils.isEmpty(info.taxpayerIdentiNumber)) {
                taxNameText.setText(info.taxpayerIdentiNumber);
            } else {
                taxNameText.setText("");
                this.showTaxNumberHint();
            }
            // Unlike fillTitleInfo, an empty optional field here leaves whatever text the view
            // already holds.
            if (!TextUtils.isEmpty(info.registereAddress)) {
                registerAddressText.setText(info.registereAddress);
            }
            if (!TextUtils.isEmpty(info.registereMobile)) {
                registerMobileText.setText(info.registereMobile);
            }
            if (!TextUtils.isEmpty(info.openBank)) {
                openBankText.setText(info.openBank);
            }
            if (!TextUtils.isEmpty(info.bankAccount)) {
                bankAccountText.setText(info.bankAccount);
            }
            invoiceDefaultId = info.invoiceDefaultId;
            titleId = info.defaultTitleId;
        }
    }

    @Override
    public void setElectronic(boolean elec) {
        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(elec ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15893, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            elecInvoice = elec;
            // Traveler selection is only offered for electronic invoices
            travelerSelectLayout.setVisibility(elec ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public InvoiceLastSuccessSubmitInfo getInvoiceInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15894, new Class[0], InvoiceLastSuccessSubmitInfo.class);
        if (result.isSupported) {
            return (InvoiceLastSuccessSubmitInfo) result.result;
        }
        // Builds a fresh object each call from the trimmed text of each view; totalInvoice is the
        // amount text as displayed, not a number.
        InvoiceLastSuccessSubmitInfo info = new InvoiceLastSuccessSubmitInfo();
        info.totalInvoice = moneySelectedText.getText().toString().trim();
        info.invoiceHead = invoiceTitleText.getText().toString().trim();
        info.invoiceContent = invoiceContentText.getText().toString().trim();
        info.invoiceDefaultId = invoiceDefaultId;
        info.defaultTitleId = titleId;
        info.taxpayerIdentiNumber = taxNameText.getText().toString().trim();
        info.registereAddress = registerAddressText.getText().toString().trim();
        info.registereMobile = registerMobileText.getText().toString().trim();
        info.openBank = openBankText.getText().toString().trim();
        info.bankAccount = bankAccountText.getText().toString().trim();
        info.receiverEmail = emailEdit.getText().toString().trim();
        // For a non-electronic invoice, isElecInvoice and travelerList are left at whatever the
        // new object holds by default.
        if (elecInvoice) {
            info.isElecInvoice = true;
            List<InvoiceTravelerInfo> travelerInfoList = null;
            if (travelerList != null && !travelerList.isEmpty()) {
                // Each copy carries only id, name, ID card type and ID card number, so other
                // fields of the selected travelers are not sent on.
                travelerInfoList = new ArrayList<InvoiceTravelerInfo>();
                for (InvoiceTravelerInfo travelerInfo : travelerList) {
                    InvoiceTravelerInfo simpleTravelerInfo = new InvoiceTravelerInfo();
                    simpleTravelerInfo.setId(travelerInfo.getId());
                    simpleTravelerInfo.setTravelerName(travelerInfo.getTravelerName());
                    simpleTravelerInfo.setIdCardType(travelerInfo.getIdCardType());
                    simpleTravelerInfo.setIdCardNo(travelerInfo.getIdCardNo());
                    travelerInfoList.add(simpleTravelerInfo);
                }
            }
            // Stays null when no travelers are selected, rather than an empty list.
            info.travelerList = travelerInfoList;
        }
        return info;
    }

    private void refreshMoneyAmount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15895, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Displays the presenter's total as given; getInvoiceInfo later reads this same text back
        // as totalInvoice.
        moneySelectedText.setText(getPresenter().getTotalMoney());
    }

    private boolean canSubmit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15896, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return (TextUtils.isEmpty(emailEdit.getText().toString().trim()) || TextUtils.isEmpty(invoiceTitleText.getText().toString().trim()) || !this.isTaxpayerValid()) ? false : true;
    }

    private boolean isTaxpayerValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15897, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // When the number is required it must be non-blank after trimming; when it is not required
        // any value, including empty, is accepted.
        if (this.checkTaxpayerNumber) {
            return !TextUtils.isEmpty(taxNameText.getText().toString().trim());
        } else {
            return true;
        }
    }

    @Override
    public boolean canShowPreview() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15898, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The title length is measured untrimmed: 51 characters gives the max-length toast, an
        // empty title gives the min-length toast, and either returns false before the email is
        // looked at.
        String text_title = invoiceTitleText.getText().toString();
        if (text_title.length() > 50) {
            showToast(getString(R.string.invoice_title_length_max));
            return false;
        } else if (text_title.length() < 1) {
            showToast(getString(R.string.invoice_title_length_min));
            return false;
        }
        String text_email = emailEdit.getText().toString().trim();
        // The trimmed email must be non-empty and accepted by StringUtils2.isEmail; anything else
        // shows the wrong-email toast and returns false.
        if (!TextUtils.isEmpty(text_email) && StringUtils2.isEmail(text_email)) {
            return true;
        }
        showToast(getString(R.string.account_email_wrong));
        return false;
    }

    public void updateSubmitButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15899, new Class[0], Void.TYPE).isSupported) {
            nextButton.setEnabled(canSubmit());
        }
    }


    @Override
    public void onPreviewConfirmed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15900, new Class[0], Void.TYPE).isSupported) {
            // Reads a stored preference flag, false by default. When it is true the caller gets
            // RESULT_OK and this screen closes; otherwise the screen stays open.
            boolean isFromContract = PrefsStore.getBoolean("isBackToEntJourneyActivity", false);
            if (isFromContract) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15901, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created before the try so the finally block can hand it to the tracker even when the
        // click is ignored or a branch throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            // When ClickUtils reports a fast repeat click, no branch runs, but the click is still
            // tracked in finally.
            if (!ClickUtils.isFastClick()) {
                if (v.getId() == R.id.back_title) {
                    hideInputMethod();
                    finish();
                } else if (v.getId() == R.id.next_button) {
                    hideInputMethod();
                    getPresenter().openPreview();
                } else if (v.getId() == R.id.title_right) {
                    hideInputMethod();
                    getPresenter().openTitleSelect();
                } else if (v.getId() == R.id.other_invoice_info) {
                    // Toggles the extra details section and swaps the icon so the expanded flag,
                    // the visibility and the drawable stay in step.
                    if (!expanded) {
                        expanded = true;
                        otherInvoiceInfoDes.setVisibility(View.VISIBLE);
                        expandIcon.setImageDrawable(getResources().getDrawable(R.drawable.expended));
                    } else {
                        expanded = false;
                        otherInvoiceInfoDes.setVisibility(View.GONE);
                        expandIcon.setImageDrawable(getResources().getDrawable(R.drawable.notexpend));
                    }
                } else if (v.getId() == R.id.iv_traveler_select_toast_tip) {
                    this.showLongToast(getString(R.string.invoice_travelers_info_toast_info));
                } else if (v.getId() == R.id.iv_traveler_select_btn) {
                    // Pass the ids of the travelers already selected
                    List<String> initSelectIdList = null;
                    // Ids of the current selection are passed so the picker can start from them;
                    // with nothing selected the list stays null.
                    if (this.travelerList != null && !this.travelerList.isEmpty()) {
                        initSelectIdList = new ArrayList<String>();
                        for (InvoiceTravelerInfo travelerInfo : this.travelerList) {
                            initSelectIdList.add(travelerInfo.getId().toString());
                        }
                    }
                    // Request code 10008 is the one onActivityResult checks before reading the
                    // traveler list back.
                    PersonInvoiceTravelersActivity.start(this, 1, 10008, (ArrayList<String>) initSelectIdList);
                }
            }
        } finally {
            // Runs on every path out of onClick, so each click reaching the body is reported with
            // its join point.
            ClickEventTracker.aspectOf().trackClick(joinPoint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 15902, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            // Request code 10201 with RESULT_OK and data fills the title fields through
            // fillTitleInfo.
            boolean titleFromHandle = requestCode == 10201 && resultCode == RESULT_OK && data != null;

            if (titleFromHandle) {
                fillTitleInfo(data);
            }
            if (data != null && resultCode == RESULT_OK && requestCode == 10008) {
                Bundle extras = data.getExtras();
                // Reads the picker's list from the extra key bundleTravelerResultList; if it is
                // absent, the selection and button label stay as they were.
                Serializable list = extras.getSerializable("bundleTravelerResultList");
                if (list != null) {
                    ArrayList<InvoiceTravelerInfo> tempList = (ArrayList<InvoiceTravelerInfo>) list;
                    // A non-empty list replaces the selection and shows its size, for example 3
                    // travelers puts "3" into the count label; an empty list resets the selection
                    // to null and restores the default label.
                    if (tempList != null && !tempList.isEmpty()) {
                        this.travelerList = tempList;
                        this.travelerSelectButton.setText(this.getString(R.string.invoice_travelers_selector_count2, String.valueOf(tempList.size())));
                    } else {
                        this.travelerList = null;
                        this.travelerSelectButton.setText(this.getString(R.string.invoice_travelers_selector2));
                    }
                    // Travelers are not part of canSubmit, so this only re-applies the current
                    // title, email and taxpayer state to the button.
                    updateSubmitButton();
                }
            }
        }
    }

    private void fillTitleInfo(Intent data) {
        // Runs only when the proxy dispatch is not supported and the intent is non-null.
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15903, new Class[]{Intent.class}, Void.TYPE).isSupported && data != null) {
            // The chosen title comes in the entTitleInfo extra and replaces titleId and the title
            // text, which in turn fires the text watcher.
            EntInvoiceTitleInfo stub = (EntInvoiceTitleInfo) data.getSerializableExtra("entTitleInfo");
            titleId = stub.getTitleId();
            invoiceTitleText.setText(stub.getTitle());
            // An empty taxpayer number clears the field and goes through showTaxNumberHint, as in
            // setLastSubmitInfo.
            if (!TextUtils.isEmpty(stub.getTaxpayerNumber())) {
                taxNameText.setText(stub.getTaxpayerNumber());
            } else {
                taxNameText.setText("");
                this.showTaxNumberHint();
            }

            // Each empty optional field is cleared here, so no value from a previously chosen
            // title remains on screen.
            if (!TextUtils.isEmpty(stub.getRegisterAddress())) {
                registerAddressText.setText(stub.getRegisterAddress());
            } else {
                registerAddressText.setText("");
            }
            if (!TextUtils.isEmpty(stub.getRegisterTelephone())) {
                registerMobileText.setText(stub.getRegisterTelephone());
            } else {
                registerMobileText.setText("");
            }
            if (!TextUtils.isEmpty(stub.getBankName())) {
                openBankText.setText(stub.getBankName());
            } else {
                openBankText.setText("");
            }
            if (!TextUtils.isEmpty(stub.getBankAccount())) {
                bankAccountText.setText(stub.getBankAccount());
            } else {
                bankAccountText.setText("");
            }
        }
    }

    // Shows a dialog when the taxpayer number is required but missing
    private void showTaxNumberHint() {
        // Decides the hint from checkTaxpayerNumber at call time, so callers set that flag first.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15904, new Class[0], Void.TYPE).isSupported) {
            if (this.checkTaxpayerNumber) {
                // One title and one button; the button's listener only defers to the default
                // onButtonClick behaviour.
                DialogConfig config = DialogConfig.oneTitleOneBtn(this.getString(R.string.invoice_tax_company2), this.getString(R.string.action_iknow));
                new DialogBuilder().show(this.context, config, new DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onButtonClick(int code) {
                        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, 15907, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            super.onButtonClick(code);
                        }
                    }
                });

                // When the number is required, the empty taxpayer field shows the required hint
                // after the dialog; otherwise it shows only the not-set hint and no dialog.
                taxNameText.setHint(getString(R.string.admin_not_Set_needed));
            } else {
                taxNameText.setHint(getString(R.string.admin_not_Set));
            }
        }
    }
}
