/*
 * View contract for a loading screen: hide progress, empty state, retry, enablement.
 */
package unnamed;

public interface InvoiceLoadView<P> extends MvpView {

    void hideLoading();

    void showNoData();

    void showRetry();

    void setLoadingState(boolean enabled);
}
