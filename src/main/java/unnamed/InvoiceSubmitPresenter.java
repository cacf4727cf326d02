/*
 * Drives an invoice submission screen: handleIntent copies the launching Intent's extras into
 * presenter fields, then queryElecInvoice requests the electronic invoice defaults and, on reply,
 * builds an ElecInvoiceInfo and pushes it to the attached view. showInvoicePreview later packs the
 * same fields into a Bundle for a preview fragment, and a true result from that fragment ends in
 * onSubmitSuccess on the view. openInvoiceSetInfo and openAuth route to another screen or to an
 * authorization flow. Most methods first hand the call to PatchProxy and return its result when it
 * reports the call as supported. The navigation methods cast the stored Context to
 * InvoiceInfoActivity or BaseActivity, so the presenter has to be built with such an activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.activity.InvoiceInfoActivity;
import com.lorvalix.utcar.usercenter.invoice.activity.InvoiceSelectSetInfoActivity;
import com.lorvalix.utcar.usercenter.invoice.fragment.CancleAuthFragment;
import com.lorvalix.utcar.usercenter.invoice.fragment.InvoicePrviewFragment;
import com.lorvalix.utcar.usercenter.invoice.mode.ElecInvoiceInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceCommonInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceInfoElecQueryRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceInfoElecQueryResponse;

import java.util.ArrayList;
import java.util.List;

public class InvoiceSubmitPresenter<V extends InvoiceSubmitView> extends BasePresenter<V> {
    /**
     * Passed to every PatchProxy.proxy call in this class; each anonymous callback below declares
     * its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private ElecInvoiceInfo elecInvoiceInfo;

    private InvoiceLastSuccessSubmitInfo invoiceLastSuccessSubmitInfo;
    private InvoiceInfoElecQueryRequest queryRequest;

    /**
     * Starts as an empty Bundle, but handleIntent replaces it with getBundleExtra, which is null
     * when the Intent has no "addressBundle" extra.
     */
    Bundle addressBundle = new Bundle();
    /**
     * Chooses which input handleIntent reads: true fills moneyArray, false fills selectOrderIds
     * and moreInvoice, so only one of the two arrays is set per Intent.
     */
    private boolean moneyType = false;
    private boolean moreInvoice = false;
    private String[] selectOrderIds = null;
    private String[] moneyArray = null;
    private String totalMoney = "";
    private String count = "";

    public InvoiceSubmitPresenter(Context context) {
        super(context);
        this.context = context;
    }

    private void refreshView() {
        // Does nothing when the view is detached; otherwise it clears the form before hiding the
        // loading indicator.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17267, new Class[0], Void.TYPE).isSupported || !isViewAttached()) {
            return;
        }
        getView().clearForm();
        getView().hideLoading();
    }

    public void handleIntent(Intent intent) {
        // A null Intent returns before any field is set, so no electronic invoice query is sent
        // either.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17268, new Class[]{Intent.class}, Void.TYPE).isSupported || intent == null) {
            return;
        }
        this.moneyType = intent.getBooleanExtra("isMoneyType", false);
        if (this.moneyType) {
            this.moneyArray = intent.getStringArrayExtra("moneyArray");
        } else {
            this.selectOrderIds = intent.getStringArrayExtra("JourneyInvoiceData.selectOrderId");
            this.moreInvoice = intent.getBooleanExtra("is_more_invoice", false);
        }
        this.count = intent.getStringExtra("count");
        this.totalMoney = intent.getStringExtra("total_money");
        // Null when the extra is absent, in which case the view is not given last-submit info
        // here.
        this.invoiceLastSuccessSubmitInfo = (InvoiceLastSuccessSubmitInfo) intent.getSerializableExtra("last_request_invoice");
        this.addressBundle = intent.getBundleExtra("addressBundle");
        if (this.invoiceLastSuccessSubmitInfo != null && isViewAttached()) {
            getView().setLastSubmitInfo(this.invoiceLastSuccessSubmitInfo);
        }
        // Must run after the fields above are set, because the query reads selectOrderIds to build
        // its order id list.
        queryElecInvoice();
    }

    private void queryElecInvoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new request is made on each call; in money mode selectOrderIds stays null, so the
        // request carries no order id list.
        this.queryRequest = new InvoiceInfoElecQueryRequest();
        try {
            // Worked example: ids {"123_2", "456"} become the list ["123", "456"].
            if (this.selectOrderIds != null && this.selectOrderIds.length > 0) {
                List<String> arrayList = new ArrayList();
                int length = this.selectOrderIds.length;
                for (int i = 0; i < length; i++) {
                    String str = this.selectOrderIds[i];
                    // only the part before the first underscore is the order id
                    if (str.contains("_")) {
                        arrayList.add(str.split("_")[0]);
                    } else {
                        arrayList.add(str);
                    }
                }
                this.queryRequest.setOrderIdList(arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both callbacks end in refreshView, except the success path that returns early when the
        // response or its content is null, which leaves the view as it was.
        MapiClient.send(this, this.queryRequest, new MapiCallback<HttpMapiResponse<InvoiceInfoElecQueryResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean z, Object obj) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 17275, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                InvoiceSubmitPresenter.this.refreshView();
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceInfoElecQueryResponse> httpMapiResponse) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 17274, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                    return false;
                }
                InvoiceInfoElecQueryResponse content = httpMapiResponse.getContent();
                // The default title, email and title type from the reply are kept in the field so
                // later calls can use the same info.
                InvoiceSubmitPresenter.this.elecInvoiceInfo = InvoiceSubmitPresenter.this.buildElecInvoiceInfo(content.defaultTitleInfo, content.email, content.titleType);
                if (InvoiceSubmitPresenter.this.isViewAttached()) {
                    // The loading state is passed true only when isElecInvoice is exactly 1; any
                    // other value passes false.
                    InvoiceSubmitPresenter.this.getView().setLoadingState(content.isElecInvoice == 1);
                    InvoiceSubmitPresenter.this.getView().setElecInvoice(InvoiceSubmitPresenter.this.elecInvoiceInfo);
                }
                InvoiceSubmitPresenter.this.refreshView();
                return false;
            }

            @Override
            public boolean isSilent() {
                // Always returns true for this request.
                return true;
            }
        });
    }

    /**
     * Copies the title fields only when invoiceCommonInfo is non-null; the email and company flag
     * are set in every case.
     */
    private ElecInvoiceInfo buildElecInvoiceInfo(InvoiceCommonInfo invoiceCommonInfo, String str, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{invoiceCommonInfo, str, new Integer(i)}, this, changeQuickRedirect, false, 17270, new Class[]{InvoiceCommonInfo.class, String.class, Integer.TYPE}, ElecInvoiceInfo.class);
        if (proxy.isSupported) {
            return (ElecInvoiceInfo) proxy.result;
        }
        ElecInvoiceInfo elecInvoiceInfo = new ElecInvoiceInfo();
        if (invoiceCommonInfo != null) {
            elecInvoiceInfo.setTitle(invoiceCommonInfo.title);
            elecInvoiceInfo.setTaxpayerNumber(invoiceCommonInfo.taxpayerNumber);
            elecInvoiceInfo.setRegisterAddress(invoiceCommonInfo.registerAddress);
            elecInvoiceInfo.setRegisterTelephone(invoiceCommonInfo.registerTelephone);
            elecInvoiceInfo.setBankName(invoiceCommonInfo.bankName);
            elecInvoiceInfo.setBankAccount(invoiceCommonInfo.bankAccount);
            elecInvoiceInfo.setCustomerNotes(invoiceCommonInfo.customerNotes);
        }
        elecInvoiceInfo.setEmail(str);
        // Only a titleType of 1 marks the title as a company; 0, 2 or any other value leaves
        // isCompany false.
        elecInvoiceInfo.isCompany = i == 1;
        return elecInvoiceInfo;
    }

    public boolean isMoneyType() {
        return this.moneyType;
    }

    public String getTotalMoney() {
        return this.totalMoney;
    }

    public void openInvoiceSetInfo(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17271, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this.context, InvoiceSelectSetInfoActivity.class);
        // z selects 4, otherwise 3.
        intent.putExtra("queryEntStatus", z ? 4 : 3);
        ((InvoiceInfoActivity) this.context).startActivityForResult(intent, 30303);
    }

    public void showInvoicePreview() {
        // The preview opens only when the view is attached and reports both isChecked and
        // isSubmitting as true; otherwise nothing happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17272, new Class[0], Void.TYPE).isSupported || !isViewAttached() || !getView().isChecked() || !getView().isSubmitting()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMoneyType", this.moneyType);
        bundle.putBoolean("is_more_invoice", this.moreInvoice);
        // Three cases set the piece count: money mode and multi-invoice mode pass the count taken
        // from the Intent, while a single order invoice always passes "1".
        if (this.moneyType) {
            bundle.putString("invoice_pieces", this.count);
            bundle.putStringArray("moneyArray", this.moneyArray);
        } else if (this.moreInvoice) {
            bundle.putBoolean("isMoreInvoice", true);
            bundle.putString("invoice_pieces", this.count);
            bundle.putStringArray("JourneyInvoiceData.selectOrderId", this.selectOrderIds);
        } else {
            bundle.putBoolean("isMoreInvoice", false);
            // "" + String.valueOf(1) gives the string "1".
            bundle.putString("invoice_pieces", "" + String.valueOf(1));
            bundle.putStringArray("JourneyInvoiceData.selectOrderId", this.selectOrderIds);
        }
        // Takes the submit info from the view rather than from the invoiceLastSuccessSubmitInfo
        // field, so edits made in the view are included.
        bundle.putSerializable("invoiceInfo", getView().getLastSubmitInfo());
        // Only when the stored info has a non-empty invoiceAmtDescListNew is its first entry
        // passed; a null info, null list or empty list adds no "invoiceDes".
        if (!(this.invoiceLastSuccessSubmitInfo == null || this.invoiceLastSuccessSubmitInfo.invoiceAmtDescListNew == null || this.invoiceLastSuccessSubmitInfo.invoiceAmtDescListNew.size() <= 0)) {
            bundle.putString("invoiceDes", this.invoiceLastSuccessSubmitInfo.invoiceAmtDescListNew.get(0));
        }
        ((BaseActivity) this.context).showFragment(-1, (BaseFragment) BaseFragment.create2(this.context, InvoicePrviewFragment.class, bundle, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17276, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a Boolean true from the preview calls onSubmitSuccess; false, null or any
                // other object is ignored.
                if ((obj instanceof Boolean) && ((Boolean) obj).booleanValue() && InvoiceSubmitPresenter.this.isViewAttached()) {
                    ((InvoiceSubmitView) InvoiceSubmitPresenter.this.getView()).onSubmitSuccess();
                }
            }
        }));
    }

    public void openAuth(BaseActivity baseActivity, boolean z) {
        if (PatchProxy.proxy(new Object[]{baseActivity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17273, new Class[]{BaseActivity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With z true a cancel-authorization fragment is shown; with z false an authorization URL
        // is requested instead.
        if (z) {
            ((BaseActivity) this.context).showFragment(-1, (BaseFragment) BaseFragment.create2(baseActivity, CancleAuthFragment.class, null, new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17277, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The view is reset only when the fragment returns true and a view is still
                    // present.
                    if (((Boolean) obj).booleanValue() && InvoiceSubmitPresenter.this.getView() != null) {
                        InvoiceSubmitPresenter.this.getView().resetState();
                    }
                }
            }));
            return;
        }
        InvoiceAuthUtils.requestAuthUrl(baseActivity, new InvoiceAuthUtils.AuthResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAuthResult(boolean z) {
                if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17278, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Resets the view whatever boolean the authorization flow reports.
                InvoiceSubmitPresenter.this.getView().resetState();
            }
        });
    }
}
