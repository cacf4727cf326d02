/*
 * Shows a read-only preview of an invoice request and sends it to the server. onCreateView
 * inflates the layout and calls initViews, which binds the widgets and creates the request object.
 * It then calls readArguments, which copies the fragment arguments and the serialized
 * InvoiceLastSuccessSubmitInfo into fields and views, and fillTaxInfo, which handles the taxpayer
 * and email rows. A tap on submit checks the network and calls submitInvoice, which fills the
 * request from those same fields, so it relies on readArguments having run first. The submit
 * button stays disabled while the request is in flight and is re-enabled by either callback.
 */
package com.lorvalix.utcar.usercenter.invoice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.request.InvoicingRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoicePrviewResponse;

import unnamed.DeviceUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.ConnectivityUtils;
import unnamed.NumberUtils;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;

public class InvoicePrviewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns that result (or just returns) instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private ImageView backIcon;
    private TextView moneyNumber = null;
    private TextView pieceNumber = null;

    private LinearLayout elecEmailLayout;
    private TextView elecEmailNameDesc;


    private TextView titleText = null;
    private TextView contentHint = null;
    private TextView receiptsEdit = null;  //收件人
    private LinearLayout receiptsLayout;

    private TextView phoneNumber = null;  //收件人电话
    private LinearLayout phoneLayout;

    private TextView submitButton = null;

    private boolean moneyType = false;//true：按金额开票  false：按行程开票
    private boolean moreInvoice = false;//true:分开多张开票 false:汇总一张开票
    private String pieces = "";//指定张数

    /**
     * Created once in initViews and reused, and submitInvoice overwrites its fields on every
     * submit, so a retry after a failure sends the same object again.
     */
    private InvoicingRequest request = null;
    private InvoiceLastSuccessSubmitInfo submitInfo;
    /**
     * Only one of orderIds and moneyArray is filled by readArguments, chosen by moneyType; the
     * other stays null.
     */
    private String[] orderIds = null;
    private String[] moneyArray = null;
    /**
     * Copied from submitInfo and later parsed with NumberUtils.parseDouble, so it holds the amount
     * as text; it is shown as-is, so "120.50" displays as "120.50" followed by the
     * each_invoice_right string.
     */
    private String totalInvoice = "";

    private String taxpayerId = null;
    private String remark = null;
    
    private String email=null;
    
    private TextView taxName = null;
    private LinearLayout taxLayout = null;
    private TextView modeText = null;
    private TextView modeInfo = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17228, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if(result.isSupported) {
            return (View) result.result;
        }

        // Inflated with a null parent, so the root's layout_* attributes from the XML are not
        // applied against any container.
        view = inflater.inflate(R.layout.fragment_invoice_prview_layout, null);

        // initViews must run before readArguments, because readArguments writes into the views
        // that initViews binds.
        initViews();

        readArguments();

        return view;
    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17229, new Class[0], void.class).isSupported) {
            return;
        }
        backIcon = (ImageView) view.findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);

        moneyNumber = (TextView) view.findViewById(R.id.invoice_money_number);
        pieceNumber = (TextView) view.findViewById(R.id.invoice_piece_number);

        titleText = (TextView) view.findViewById(R.id.myuser_invoice_title_text);
        contentHint = (TextView) view.findViewById(R.id.myuser_invoice_content_hint);
        receiptsEdit = (TextView) view.findViewById(R.id.invoice_receipts_edit);
        receiptsLayout =(LinearLayout)view.findViewById(R.id.invoice_receipts_layout);

        phoneNumber = (TextView) view.findViewById(R.id.invoice_phone_number);
        phoneLayout =(LinearLayout)view.findViewById(R.id.invoice_phone_layout);

        submitButton = (TextView) view.findViewById(R.id.do_submit);
        submitButton.setOnClickListener(this);

        request = new InvoicingRequest();
        
        taxName = (TextView) view.findViewById(R.id.tax_name);
        taxLayout = (LinearLayout) view.findViewById(R.id.tax_layout);
        
        elecEmailNameDesc = (TextView)view.findViewById(R.id.elec_email_name_desc);
        elecEmailLayout=(LinearLayout) view.findViewById(R.id.elec_email_layout);
        
        modeInfo = (TextView) view.findViewById(R.id.invoice_mode_info);
    }

    private void readArguments() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17230, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle bundel = getArguments();

        // Without arguments the method returns before any view is filled, and every field keeps
        // its initial value, including moneyType false.
        if (bundel == null) {
            return;
        }

        // When the key is missing, moneyType defaults to true, unlike the field's initial false,
        // so a bundle without "isMoneyType" is treated as invoicing by amount.
        moneyType = bundel.getBoolean("isMoneyType", true);
        moreInvoice = bundel.getBoolean("is_more_invoice", false);

        if(moneyType){
            moneyArray = bundel.getStringArray("moneyArray");
        } else {
            orderIds = bundel.getStringArray("JourneyInvoiceData.selectOrderId");
        }

        pieces = bundel.getString("invoice_pieces", "");

      
        if(moneyType){
        	modeInfo.setText(getString(R.string.elec_money));
        } else {
        	modeInfo.setText(getString(R.string.elec_journey));
        }
        // submitInfo is dereferenced immediately below, so the "invoiceInfo" entry must be present
        // in the arguments.
        submitInfo = (InvoiceLastSuccessSubmitInfo) bundel.getSerializable("invoiceInfo");

        totalInvoice = submitInfo.totalInvoice;

        moneyNumber.setText(totalInvoice + getString(R.string.each_invoice_right));
        pieceNumber.setText(pieces + getString(R.string.more_invoice_right));

        titleText.setText(submitInfo.invoiceHead);
        contentHint.setText(submitInfo.invoiceContent);
        // The receiver and phone rows are hidden when their value is null or empty, but their text
        // is set in either case.
        receiptsLayout.setVisibility(TextUtils.isEmpty(submitInfo.receivePerson) ? View.GONE : View.VISIBLE);
        phoneLayout.setVisibility(TextUtils.isEmpty(submitInfo.receivePhone) ? View.GONE : View.VISIBLE);
        receiptsEdit.setText(submitInfo.receivePerson);
        phoneNumber.setText(submitInfo.receivePhone);

        fillTaxInfo();
    }

    private void fillTaxInfo() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17231, new Class[0], void.class).isSupported) {
            return;
        }
        taxpayerId = submitInfo.taxpayerIdentiNumber;
        remark = submitInfo.remark;
        email = submitInfo.receiverEmail;
        
        elecEmailNameDesc.setText(email);

        // An empty taxpayer number hides the whole tax row; otherwise only its text is set and the
        // row keeps its layout visibility.
        if(TextUtils.isEmpty(taxpayerId)){
            taxLayout.setVisibility(View.GONE);
        } else {
        	taxName.setText(taxpayerId);
        }
        elecEmailLayout.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17232, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // When DeviceUtils.isFastClick reports true, the click is dropped entirely and none of the
        // branches run.
        if(!DeviceUtils.isFastClick()){
            if(v.getId() == R.id.modify_info){
                closeSelf();
            } else if (v.getId() == R.id.do_submit) {
                if (!ConnectivityUtils.isNetworkConnected()) {
                    // While offline, reads the service phone number from PrefsStore, with a
                    // built-in default, and substitutes it for every "%" in the error text,
                    // because String.replace replaces all occurrences.
                    String phone = PrefsStore.getString("key_server_phone","4000000000");
                    showErrorTip( getString(R.string.error_network_tip).replace("%", phone));
                } else {
                    submitInvoice();
                }
            } else if (v.getId() == R.id.back_icon) {
                closeSelf();
            }
        }
    }

    private void submitInvoice() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17233, new Class[0], void.class).isSupported) {
            return;
        }
        // Disabled before the request is built and sent; only onSuccess and onFailure turn it back
        // on.
        submitButton.setEnabled(false);
        request.setInvoiceContent(submitInfo.invoiceContent);
        request.setInvoiceHead(submitInfo.invoiceHead);
        request.setSaveFlag(false);
        request.setTaxpayerIdentiNumber(submitInfo.taxpayerIdentiNumber);
        request.setRegistereAddress(submitInfo.registereAddress);
        request.setRegistereMobile(submitInfo.registereMobile);
        request.setOpenBank(submitInfo.openBank);
        request.setBankAccount(submitInfo.bankAccount);

        request.setInvoiceMode(2);
        request.setEmail(submitInfo.receiverEmail);

        // In amount mode, the amount and piece count are parsed from the text fields (pieces "3"
        // gives 3), the invoice type is 1, order ids are cleared and moneyArray is sent. In trip
        // mode, the piece count is always 1, the type is 2, and isOnePiece is the inverse of
        // moreInvoice, so moreInvoice true sends false.
        if(moneyType){
            request.setInvoiceAmount(NumberUtils.parseDouble(totalInvoice));
            request.setInvoicePiece(NumberUtils.parseInt(pieces));
            request.setInvoiceType(1);
            request.setOrderId(null);
            request.setInvoiceByMoney(moneyArray);
        } else {
            request.setInvoiceAmount(NumberUtils.parseDouble(totalInvoice));
            request.setInvoicePiece(1);
            request.setInvoiceType(2);
            request.setIsOnePiece(!moreInvoice);
            request.setOrderId(orderIds);
        }
        request.titleType = submitInfo.titleType;
        request.sendEleOrderEmail = submitInfo.sendEleOrderEmail;
        // isElecInvoice is a Boolean and is null-checked before unboxing. Only electronic invoices
        // get the natural-person flag and the traveler list, and a non-empty
        // naturalTaxpayerIdNumber replaces the taxpayer number set above.
        if (submitInfo.isElecInvoice != null && submitInfo.isElecInvoice) {
        request.setNaturalPersonFlag(submitInfo.naturalPersonFlag);
        request.setSelectTravelerList(submitInfo.travelerList);
        if(!TextUtils.isEmpty(submitInfo.naturalTaxpayerIdNumber)){
        	request.setTaxpayerIdentiNumber(submitInfo.naturalTaxpayerIdNumber);
        }
        }
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<InvoicePrviewResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<InvoicePrviewResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17235, new Class[]{HttpMapiResponse.class}, boolean.class);
                if(result.isSupported) {
                    return (Boolean) result.result;
                }
                submitButton.setEnabled(true);
                // Success requires both the response and its content to be non-null. Otherwise the
                // method returns false, with the button already re-enabled and the page left open.
                if (response != null && response.getContent() != null) {
                    if(!TextUtils.isEmpty(response.getContent().getInvoiceMsg())){
                        showToast(response.getContent().getInvoiceMsg(), true);
                    }
                    // Stores the isBackToJourneyActivity flag before closing, so it is written
                    // only when the response carries content.
                    PrefsStore.putBoolean("isBackToJourneyActivity", true);
                    closeSelf();
                    // pageParams may be null, and onResult(true) is only sent on success.
                    if (pageParams != null) {
                        pageParams.onResult(true);
                    }

                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean flag, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 17236, new Class[]{boolean.class, Object.class}, boolean.class);
                if(result.isSupported) {
                    return (Boolean) result.result;
                }
                // On failure only the button is restored; the page stays open with its data, so
                // the user can submit again.
                submitButton.setEnabled(true);
                return false;
            }

            @Override
            public boolean showLoading() {
                // Returning true asks MapiClient to show its loading indicator while this request
                // runs.
                return true;
            }
        });

    }

}
