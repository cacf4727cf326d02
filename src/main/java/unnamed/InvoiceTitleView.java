/*
 * View contract for a screen listing orders to invoice alongside an invoice title and tax number.
 * A presenter pushes the order list, selection count and position, select-all state, total amount
 * and submit results, and switches loading, error and empty states; isSelectAll lets it read the
 * current select-all state back.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.lorvalix.utcar.usercenter.invoice.mode.InvoiveOrderItemInfo;

import java.util.ArrayList;

public interface InvoiceTitleView<P> extends MvpView {
    /**
     * The list's pull-to-refresh is done.
     */
    void showLoading8();

    void hideLoading();

    void showError();

    void showEmptyView();

    void hideEmptyView();

    void showDialog();

    boolean isSelectAll();

    void toggleSelectAll();

    void showMessage(String msg);

    void showInvoiceTitle(@Nullable String title, @Nullable String taxNumber);

    void showSubmitResult(boolean isCompany, String startAddress, String totalAmount);

    void showOrderList(ArrayList<InvoiveOrderItemInfo> list, boolean isCompany);

    void setSelectAll(boolean selected);

    void setEnabledState(boolean isSubmitting);

    void setSelectedCount(int count);

    void setSelectedPosition(int position);

    void setTaxNumber(@Nullable String taxNumber);

    void setTitle(String title);

    void showTotalAmount(double count);

    void showNoOrders();
}
