/*
 * Drives a reopen-invoice screen through an InvoiceLoadView. loadInvoiceInfo puts the view into
 * its no-data and retry state. openSelectSetInfo starts the set-info selection screen for a result
 * from the hosting activity. queryElecInvoice asks the server whether an original invoice is
 * electronic and passes the answer to setLoadingState. Every method, the request callback
 * included, first calls PatchProxy.proxy, and when that reports the call supported it returns at
 * once without running its own body.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.activity.InvoiceSelectSetInfoActivity;
import com.lorvalix.utcar.usercenter.invoice.activity.ReopenInvoiceActivity;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceInfoElecQueryRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceInfoElecQueryResponse;

/**
 * 重开发票的presenter
 */
public class ReopenInvoicePresenter<V extends InvoiceLoadView> extends BasePresenter<V> {

    /**
     * Handed to every PatchProxy.proxy call of this class; the anonymous callback has its own
     * field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private InvoiceInfoElecQueryRequest elecQueryRequest;
    private Context context;


    /**
     * The context is kept for building intents and is cast to ReopenInvoiceActivity in
     * openSelectSetInfo, so that method needs that activity here.
     */
    public ReopenInvoicePresenter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This shows the retry state and hides the loading state, only while a view is attached.
     */
    private void refreshViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            ((InvoiceLoadView) getView()).showRetry();
            ((InvoiceLoadView) getView()).hideLoading();
        }
    }

    /**
     * No request is made here. The view is called directly, so one must be attached.
     */
    public void loadInvoiceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((InvoiceLoadView) getView()).showNoData();
        // showNoData runs first, so the view ends showing no data, with retry shown and loading
        // hidden.
        refreshViews();
    }

    public void openSelectSetInfo(boolean enterprise) {
        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(enterprise ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17304, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, InvoiceSelectSetInfoActivity.class);
        // Enterprise selection sends status 4, otherwise 3. The result comes back under request
        // code 30303.
        intent.putExtra("queryEntStatus", enterprise ? 4 : 3);
        ((ReopenInvoiceActivity) context).startActivityForResult(intent, 30303);
    }

    /**
     * 查询是否是电子发票
     */
    public void queryElecInvoice(String originInvoiceId) {
        if (PatchProxy.proxy(new Object[]{originInvoiceId}, this, changeQuickRedirect, false, 17305, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each query builds a new request for the given original invoice id.
        elecQueryRequest = new InvoiceInfoElecQueryRequest();
        elecQueryRequest.setOriginInvoiceId(originInvoiceId);
        // The callback below receives the answer and touches the view only while one is attached.
        MapiClient.request(this, elecQueryRequest, new MapiCallback<HttpMapiResponse<InvoiceInfoElecQueryResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceInfoElecQueryResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17306, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                // A null response or null content leaves the view as it is.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                // Only isElecInvoice equal to 1 counts as electronic; any other value passes
                // false.
                InvoiceInfoElecQueryResponse info = response.getContent();
                //是否电子发票
                if (isViewAttached()) {
                    ((InvoiceLoadView) getView()).setLoadingState(info.isElecInvoice == 1);
                }
                // Success and failure both return false.
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object error) {
                // A failure also leaves the view unchanged.
                return false;
            }

            @Override
            public boolean isCancelable() {
                // Returns true, marking the call as one that may be cancelled.
                return true;
            }
        });
    }

}
