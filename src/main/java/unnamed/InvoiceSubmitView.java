/*
 * View contract for an invoice submit screen: a presenter fills electronic invoice info, stores
 * and reads back the last successful submission, queries submitting and checked state, and resets
 * or clears the form.
 */
package unnamed;

import com.lorvalix.utcar.usercenter.invoice.mode.ElecInvoiceInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;

public interface InvoiceSubmitView<P> extends MvpView {
    void setElecInvoice(ElecInvoiceInfo info);

    void setLastSubmitInfo(InvoiceLastSuccessSubmitInfo info);

    InvoiceLastSuccessSubmitInfo getLastSubmitInfo();

    boolean isSubmitting();

    void hideLoading();

    void onSubmitSuccess();

    void resetState();

    boolean isChecked();

    void clearForm();

    void setLoadingState(boolean state);
}
