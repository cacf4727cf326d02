/*
 * View contract exposing status code, status text and order presenter.
 */
package unnamed;

public
interface RollOrderBaseView<P extends Presenter> extends MvpView {
    int getStatusCode();

    String getStatusText();

    RollOrderPresenter getOrderController();
}
