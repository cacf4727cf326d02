/*
 * Shows a read-only preview of an enterprise invoice and submits it. onCreateView inflates the
 * layout, initViews binds the widgets, and initArguments then reads the fragment arguments into
 * fields and fills those widgets, so the two init calls must keep that order. The
 * InvoiceLastSuccessSubmitInfo read from the arguments feeds three things: the displayed rows, the
 * request built in submitInvoice and the copy handed to EntInvoiceJourneyActivity by
 * openModifyPage. A submit tap goes through onClick to submitInvoice. Success closes the fragment
 * and reports true to pageParams, while a failure with busi code "-100" offers a dialog that
 * reopens order selection.
 */
package com.lorvalix.utcar.usercenter.company.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.activity.EntInvoiceJourneyActivity;
import com.lorvalix.utcar.usercenter.company.request.EntInvoicingRequest;
import com.lorvalix.utcar.usercenter.company.response.EntInvoicePrviewResponse;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.NumberUtils;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.PrefsStore;
import unnamed.ConnectivityUtils;
import com.ixratia.ucar.pilot.R;

/**
 * 功能描述：企业发票提交 页面
 */
public class EntInvoicePrviewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each method first calls PatchProxy.proxy with this field and a method number. When the
     * returned result is supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView invoiceMoneyText = null;
    private TextView invoicePieceText = null;
    private TextView invoiceTitleText = null;
    private TextView invoiceContentText = null;
    private TextView modifyInfoText = null;
    private TextView submitButton = null;
    private ImageView backIcon;
    /**
     * Set from the "is_more_invoice" argument. submitInvoice sends its negation as the one-piece
     * flag, so false here means a single invoice.
     */
    private boolean isMoreInvoice = false;
    /**
     * The piece count is kept as text for display and is only parsed to an int when the request is
     * built.
     */
    private String invoicePieces = "";
    /**
     * Order ids from the arguments, passed unchanged to the request's order id field.
     */
    private String[] selectOrderIds = null;
    /**
     * Amount text copied from invoiceInfo. submitInvoice parses it with Double.parseDouble, so it
     * must be numeric text: "128.50" becomes 128.5, and non-numeric text throws
     * NumberFormatException.
     */
    private String totalInvoice = "";
    private String taxpayerId = null;
    private String registerAddress = null;
    private String registerMobile = null;
    private String openBank = null;
    private String bankAccount = null;
    private String email = null;
    private TextView taxNameText = null;
    private RelativeLayout taxLayout = null;
    private TextView registerAddressText = null;
    private RelativeLayout registerAddressLayout = null;
    private TextView registerMobileText = null;
    private RelativeLayout registerMobileLayout = null;
    private TextView openBankText = null;
    private RelativeLayout openBankLayout = null;
    private TextView bankAccountText = null;
    private RelativeLayout bankAccountLayout = null;
    private TextView elecEmailDesc;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private AlertDialog myDialog = null;
    private String companyId;
    /**
     * Rebuilt on each submit, so the field only holds the most recent request.
     */
    private EntInvoicingRequest request;
    private View view;
    /**
     * Deserialized from the "invoiceInfo" argument. Every later step reads from it, so it must be
     * present whenever arguments are supplied.
     */
    private InvoiceLastSuccessSubmitInfo invoiceInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
            changeQuickRedirect, false, 16208, new Class[]{LayoutInflater.class, ViewGroup.class,
                Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated without a parent, so the root's XML layout params are not applied. The view is
        // kept in a field because initViews and fillInvoiceInfo look up children through it.
        view = inflater.inflate(R.layout.fragment_ent_invoice_prview_layout, null);
        // initViews must run first, because initArguments writes text into the widgets it binds.
        initViews();
        initArguments();
        return view;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backIcon = (ImageView) view.findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        invoiceMoneyText = (TextView) view.findViewById(R.id.invoice_money_number);
        invoicePieceText = (TextView) view.findViewById(R.id.invoice_piece_number);
        invoiceTitleText = (TextView) view.findViewById(R.id.myuser_invoice_title_text);
        invoiceContentText = (TextView) view.findViewById(R.id.myuser_invoice_content_hint);
        modifyInfoText = (TextView) view.findViewById(R.id.modify_info);
        modifyInfoText.setOnClickListener(this);
        submitButton = (TextView) view.findViewById(R.id.do_submit);
        submitButton.setOnClickListener(this);

        taxNameText = (TextView) view.findViewById(R.id.tax_name);
        taxLayout = (RelativeLayout) view.findViewById(R.id.tax_layout);

        registerAddressText = (TextView) view.findViewById(R.id.register_address_name);
        registerAddressLayout = (RelativeLayout) view.findViewById(R.id.register_address_layout);

        registerMobileText = (TextView) view.findViewById(R.id.register_mobile_name);
        registerMobileLayout = (RelativeLayout) view.findViewById(R.id.register_mobile_layout);

        openBankText = (TextView) view.findViewById(R.id.openBank_name);
        openBankLayout = (RelativeLayout) view.findViewById(R.id.openBank_layout);

        bankAccountText = (TextView) view.findViewById(R.id.bank_account_name);
        bankAccountLayout = (RelativeLayout) view.findViewById(R.id.bank_account_layout);

        elecEmailDesc = (TextView) view.findViewById(R.id.elec_email_name_desc);
    }

    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without arguments, the fragment keeps the layout's default text and no invoiceInfo is
        // loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isMoreInvoice = bundle.getBoolean("is_more_invoice", false);
            selectOrderIds = bundle.getStringArray("JourneyInvoiceData.selectOrderId");
            invoicePieces = bundle.getString("invoice_pieces", "");
            companyId = bundle.getString("companyId", "");
            invoiceInfo = (InvoiceLastSuccessSubmitInfo) bundle.getSerializable("invoiceInfo");
            totalInvoice = invoiceInfo.totalInvoice;

            // Each label appends a resource suffix to the raw value. For example, a totalInvoice
            // of "128.50" is shown as "128.50" followed by the each_invoice_right text.
            invoiceMoneyText.setText(totalInvoice + getString(R.string.each_invoice_right));
            invoicePieceText.setText(invoicePieces + getString(R.string.more_invoice_right));
            invoiceTitleText.setText(invoiceInfo.invoiceHead);
            invoiceContentText.setText(invoiceInfo.invoiceContent);

            fillInvoiceInfo();
        }
    }

    private void fillInvoiceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copies the five optional company fields and the email into fields. Each optional row
        // below is hidden when its value is null or empty, and filled otherwise.
        taxpayerId = invoiceInfo.taxpayerIdentiNumber;
        registerAddress = invoiceInfo.registereAddress;
        registerMobile = invoiceInfo.registereMobile;
        openBank = invoiceInfo.openBank;
        bankAccount = invoiceInfo.bankAccount;
        email = invoiceInfo.receiverEmail;

        elecEmailDesc.setText(email);

        // Rows are only ever set to GONE here; the freshly inflated layout supplies the visible
        // default.
        if (TextUtils.isEmpty(taxpayerId)) {
            taxLayout.setVisibility(View.GONE);
        } else {
            taxNameText.setText(taxpayerId);
        }

        if (TextUtils.isEmpty(registerAddress)) {
            registerAddressLayout.setVisibility(View.GONE);
        } else {
            registerAddressText.setText(registerAddress);
        }

        if (TextUtils.isEmpty(registerMobile)) {
            registerMobileLayout.setVisibility(View.GONE);
        } else {
            registerMobileText.setText(registerMobile);
        }

        if (TextUtils.isEmpty(openBank)) {
            openBankLayout.setVisibility(View.GONE);
        } else {
            openBankText.setText(openBank);
        }

        if (TextUtils.isEmpty(bankAccount)) {
            bankAccountLayout.setVisibility(View.GONE);
        } else {
            bankAccountText.setText(bankAccount);
        }


        // The feibitian view stays visible when at least one of the five optional values is
        // non-empty. For example, only a taxpayer id set keeps it shown, and none set hides it.
        if (TextUtils.isEmpty(taxpayerId) && TextUtils.isEmpty(registerAddress) &&
            TextUtils.isEmpty(registerMobile) && TextUtils.isEmpty(openBank)
            && TextUtils.isEmpty(bankAccount)) {
            view.findViewById(R.id.feibitian).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.feibitian).setVisibility(View.VISIBLE);

        }
    }

    private void submitInvoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        request = new EntInvoicingRequest();
        // The submit button stays disabled until one of the callbacks re-enables it, so a second
        // tap cannot send another request while one is in flight.
        submitButton.setEnabled(false);
        // Head, content and the five company fields come straight from invoiceInfo, the same
        // values shown on screen.
        request.setInvoiceContent(invoiceInfo.invoiceContent);
        request.setInvoiceHead(invoiceInfo.invoiceHead);
        request.setDefaultInvoiceId(invoiceInfo.invoiceDefaultId);
        request.setSaveFlag(true);
        request.setTaxpayerIdentiNumber(invoiceInfo.taxpayerIdentiNumber);
        request.setRegistereAddress(invoiceInfo.registereAddress);
        request.setRegistereMobile(invoiceInfo.registereMobile);
        request.setOpenBank(invoiceInfo.openBank);
        request.setBankAccount(invoiceInfo.bankAccount);
        request.setInvoiceMode(2);
        request.setEmail(invoiceInfo.receiverEmail);
        request.setEntId(companyId);

        // Amount and piece count are parsed from the stored text only at this point; see
        // totalInvoice for the required amount format.
        request.setInvoiceAmount(Double.parseDouble(totalInvoice));
        request.setInvoicePiece(NumberUtils.parseInt(invoicePieces));
        request.setInvoiceType(2);
        // Inverts isMoreInvoice, so a multi-invoice preview sends false.
        request.setIsOnePiece(!isMoreInvoice);
        request.setOrderId(selectOrderIds);

        // The null check comes first because isElecInvoice is a Boolean and unboxing null would
        // throw. Travellers are attached only when it is TRUE.
        if (null != invoiceInfo.isElecInvoice && invoiceInfo.isElecInvoice) {
            request.setSelectTravelerList(invoiceInfo.travelerList);
        }

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<EntInvoicePrviewResponse>>() {
            @Override
            public boolean onFailure(boolean isSuccess, Object errorInfo) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), errorInfo}, this, changeQuickRedirect, false, 16217, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Re-enabled before anything else, so the user can retry after any failure,
                // including a null errorInfo.
                submitButton.setEnabled(true);
                // Returns false only when errorInfo is null; every other path returns true.
                if (errorInfo == null) {
                    return false;
                }

                // Only an HttpMapiResponse with a non-empty message produces UI. Other error
                // objects end here without anything shown.
                if (errorInfo instanceof HttpMapiResponse) {
                    HttpMapiResponse httpResponse = (HttpMapiResponse) errorInfo;
                    if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getMsg())) {
                        String msg = httpResponse.getMsg();
                        // Busi code "-100" gets a one-button dialog offering to select again. Any
                        // other code shows the message as an error tip.
                        if ("-100".equals(httpResponse.getBusiCode())) {
                            DialogParams dialogParams = DialogParams.oneTitleOneBtn(msg, EntInvoicePrviewFragment.this.getString(R.string.select_again));
                            if (!TextUtils.isEmpty(msg)) {
                                myDialog = new CommonAlertDialog().show(getActivity(), dialogParams, new DialogCallback() {
                                    @Override
                                    public void onButtonClick(int buttonId) {
                                        if (PatchProxy.proxy(new Object[]{buttonId}, this, changeQuickRedirect, false, 16218, new Class[]{int.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Opens the journey page with the current data, then
                                        // dismisses the dialog and closes this preview. The left
                                        // and right buttons only dismiss.
                                        openModifyPage();
                                        myDialog.dismiss();
                                        closeSelf();
                                    }

                                    @Override
                                    public void onLeftButtonClick(int buttonId) {
                                        if (PatchProxy.proxy(new Object[]{buttonId}, this, changeQuickRedirect, false, 16219, new Class[]{int.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        myDialog.dismiss();
                                    }

                                    @Override
                                    public void onRightButtonClick(int buttonId) {
                                        if (PatchProxy.proxy(new Object[]{buttonId}, this, changeQuickRedirect, false, 16220, new Class[]{int.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        myDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            EntInvoicePrviewFragment.this.showErrorTip(msg);
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<EntInvoicePrviewResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16216, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Also re-enabled here. A success with no content returns false without closing
                // the fragment.
                submitButton.setEnabled(true);
                if (response != null && response.getContent() != null) {
                    if (!TextUtils.isEmpty(response.getContent().getInvoiceMsg())) {
                        showToast(response.getContent().getInvoiceMsg(), true);
                    }
                    // Stores the flag under "isBackToEntJourneyActivity" before closing, then
                    // notifies pageParams with true if one is set.
                    PrefsStore.putBoolean("isBackToEntJourneyActivity", true);
                    closeSelf();
                    if (null != pageParams) {
                        pageParams.onResult(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Starts EntInvoiceJourneyActivity with the company id, isFromPreview set to true and a fresh
     * InvoiceLastSuccessSubmitInfo under "modifySubmitInfo". The copy carries the head, content,
     * address, contact, company and id fields. totalInvoice, isElecInvoice and travelerList are
     * not copied.
     */
    private void openModifyPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getActivity(), EntInvoiceJourneyActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("isFromPreview", true);
        InvoiceLastSuccessSubmitInfo submitInfo = new InvoiceLastSuccessSubmitInfo();
        submitInfo.receiverEmail = invoiceInfo.receiverEmail;
        submitInfo.receivePerson = invoiceInfo.receivePerson;
        submitInfo.receivePhone = invoiceInfo.receivePhone;
        submitInfo.invoiceHead = invoiceInfo.invoiceHead;
        submitInfo.invoiceAddress = invoiceInfo.invoiceAddress;
        submitInfo.invoiceCity = invoiceInfo.invoiceCity;
        submitInfo.invoiceContent = invoiceInfo.invoiceContent;
        submitInfo.taxpayerIdentiNumber = invoiceInfo.taxpayerIdentiNumber;
        submitInfo.registereAddress = invoiceInfo.registereAddress;
        submitInfo.registereMobile = invoiceInfo.registereMobile;
        submitInfo.openBank = invoiceInfo.openBank;
        submitInfo.bankAccount = invoiceInfo.bankAccount;
        submitInfo.invoiceDefaultId = invoiceInfo.invoiceDefaultId;
        submitInfo.defaultTitleId = invoiceInfo.defaultTitleId;

        intent.putExtra("modifySubmitInfo", submitInfo);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16214, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps that DeviceUtils.isFastClick rejects are ignored before any branch runs.
        if (DeviceUtils.isFastClick()) {
            return;
        }

        // The modify link only closes this fragment. openModifyPage is reached only from the
        // "-100" dialog.
        if (v.getId() == R.id.modify_info) {
            closeSelf();
        } else if (v.getId() == R.id.do_submit) {
            // When offline, no request is sent. Every "%" in the network error text is replaced by
            // the stored "key_server_phone" value, or by the default literal when none is stored.
            if (!ConnectivityUtils.isNetworkConnected()) {
                String phone = PrefsStore.getString("key_server_phone", "10000000");
                showErrorTip(getString(R.string.error_network_tip).replace("%", phone));
            } else {
                submitInvoice();
            }
        } else if (v.getId() == R.id.back_icon) {
            closeSelf();
        }
    }
}
