/*
 * Drives the enterprise invoice info screen: handleIntent reads the order ids, count, amount, last
 * submission, address bundle and company id from the launching intent, gives the last submission
 * to the attached view, then asks the server whether electronic invoices are available.
 * openTitleSelect and openPreview navigate from that state, and a confirmed preview is reported
 * back to the view. The context is cast to EntInvoiceInfoActivity and BaseActivity for navigation,
 * so it must be such an activity. handleIntent should run before the open methods, since they read
 * the fields it fills.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.activity.EntInvoiceInfoActivity;
import com.lorvalix.utcar.usercenter.company.activity.EntInvoiceTitleActivity;
import com.lorvalix.utcar.usercenter.company.fragment.EntInvoicePrviewFragment;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceInfoElecQueryRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceInfoElecQueryResponse;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoPresenter<V extends InvoiceInfoView> extends BasePresenter<V> {

    private Context context;
    /**
     * Order ids may carry an underscore suffix; queryElecInvoice keeps only the part before the
     * first underscore.
     */
    private String[] selectedOrderIds;
    private boolean isMoreInvoice;
    private String invoiceCount;
    private String totalMoney;
    private InvoiceLastSuccessSubmitInfo invoiceLastSuccessSubmitInfo;
    private String companyId;
    /**
     * Replaced with the intent's bundle in handleIntent, which is null when that extra is absent.
     */
    Bundle addressBundle = new Bundle();

    /**
     * Rebuilt on each query, so an earlier request's order list is not reused.
     */
    private InvoiceInfoElecQueryRequest elecQueryRequest;

    public InvoiceInfoPresenter(Context context) {
        super(context);
        //参数初始化
        this.selectedOrderIds = null;
        // Defaults until handleIntent overwrites them from the intent.
        this.isMoreInvoice = false;
        this.totalMoney = "";
        this.invoiceCount = "";
        this.context = context;
    }

    public void handleIntent(Intent intent) {
        // A null intent leaves the defaults and skips the electronic invoice query.
        if (intent == null) {
            return;
        }
        this.selectedOrderIds = intent.getStringArrayExtra("JourneyInvoiceData.selectOrderId");
        this.isMoreInvoice = intent.getBooleanExtra("is_more_invoice", false);
        this.invoiceCount = intent.getStringExtra("count");
        this.totalMoney = intent.getStringExtra("total_money");
        this.invoiceLastSuccessSubmitInfo = (InvoiceLastSuccessSubmitInfo) intent.getSerializableExtra("last_request_invoice");
        this.addressBundle = intent.getBundleExtra("addressBundle");
        this.companyId = intent.getStringExtra("companyId");

        // The last submission reaches the view only if one is attached at this moment.
        if (invoiceLastSuccessSubmitInfo != null && isViewAttached()) {
            getView().setLastSubmitInfo(invoiceLastSuccessSubmitInfo);
        }
        //先去查询用户名下的电子发票额度，若额度不存在则不允许用户选择电子发票
        queryElecInvoice();
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    /**
     * open title select
     */
    public void openTitleSelect() {
        // The result comes back to the activity with request code 10201.
        Intent intent = new Intent(context, EntInvoiceTitleActivity.class);
        // The current title id and company id are added only when a view is attached; otherwise
        // the picker starts without them.
        if (isViewAttached()) {
            intent.putExtra("id", getView().getInvoiceInfo().defaultTitleId);
            intent.putExtra("companyId", companyId);
        }
        ((EntInvoiceInfoActivity) context).startActivityForResult(intent, 10201);
    }

    /**
     * open preview
     */
    public void openPreview() {
        // The preview opens only when a view is attached and reports that its inputs are ready.
        if (isViewAttached() && getView().canShowPreview()) {
            Bundle arg = new Bundle();
            // The flag is stored under both "is_more_invoice" and "isMoreInvoice".
            arg.putBoolean("is_more_invoice", isMoreInvoice);
            if (isMoreInvoice) {
                arg.putBoolean("isMoreInvoice", true);
                arg.putString("invoice_pieces", invoiceCount);
                arg.putStringArray("JourneyInvoiceData.selectOrderId", selectedOrderIds);
            } else {
                arg.putBoolean("isMoreInvoice", false);
                // A single invoice always sends "1" as the piece count, whatever invoiceCount
                // holds.
                arg.putString("invoice_pieces", 1 + "");
                arg.putStringArray("JourneyInvoiceData.selectOrderId", selectedOrderIds);
            }
            arg.putSerializable("invoiceInfo", getView().getInvoiceInfo());
            // Only the first amount description of the last submission is passed, and only when
            // the list is non-empty.
            if (invoiceLastSuccessSubmitInfo != null
                && invoiceLastSuccessSubmitInfo.invoiceAmtDescListNew != null
                && invoiceLastSuccessSubmitInfo.invoiceAmtDescListNew.size() > 0) {
                arg.putString("invoiceDes", invoiceLastSuccessSubmitInfo.invoiceAmtDescListNew.get(0));
            }
            arg.putString("companyId", companyId);
            EntInvoicePrviewFragment previewFragment = (EntInvoicePrviewFragment) BaseFragment.create2(
                context,
                EntInvoicePrviewFragment.class,
                arg,
                new ResultCallback() {
                    @Override
                    public void onResult(Object data) {
                        // Only a Boolean true result triggers onPreviewConfirmed; false or any
                        // other object is ignored.
                        if (data instanceof Boolean) {
                            if ((Boolean) data) {
                                if (isViewAttached()) {
                                    getView().onPreviewConfirmed();
                                }
                            }
                        }
                    }
                });
            ((BaseActivity) context).showFragment(-1, previewFragment);
        }
    }

    /**
     * Strips each id's suffix, so "123_4" becomes "123" and ids without an underscore are kept as
     * they are. With no ids the request goes out without an order list, and an exception while
     * building the list is printed and the request is still sent.
     */
    private void queryElecInvoice() {
        elecQueryRequest = new InvoiceInfoElecQueryRequest();
        try {
            if (this.selectedOrderIds != null
                && this.selectedOrderIds.length > 0) {
                // only the part before the first underscore is the order id
                List<String> orders = new ArrayList<>();
                for (String str : this.selectedOrderIds) {
                    if (str.contains("_")) {
                        orders.add(str.split("_")[0]);
                    } else {
                        orders.add(str);
                    }
                }
                elecQueryRequest.setOrderIdList(orders);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A loading indicator is requested; on a response with content, the view is told
        // electronic invoices are allowed only when isElecInvoice equals 1, and errors change
        // nothing.
        MapiClient.send(this, elecQueryRequest, new MapiCallback<HttpMapiResponse<InvoiceInfoElecQueryResponse>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<InvoiceInfoElecQueryResponse> response) {
                if (response != null && response.getContent() != null) {
                    InvoiceInfoElecQueryResponse mResponse = response.getContent();

                    //根据电子发票开票额度设置用户是否可以选择电子发票
                    if (isViewAttached()) {
                        getView().setElectronic(mResponse.isElecInvoice == 1);
                    }

                } else {
                    return false;
                }
                return false;
            }

            @Override
            public boolean onError(boolean isError, Object msg) {
                return false;
            }
        });
    }

}
