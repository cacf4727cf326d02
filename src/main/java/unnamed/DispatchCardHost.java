/*
 * View contract exposing the order controller and dispatch card.
 */
package unnamed;

import com.lorvalix.utcar.ucar.rollorder.widget.DispatchCardView;

public interface DispatchCardHost<P extends Presenter> extends MvpView {
    DispatchMapPresenter getOrderController();

    DispatchCardView getDispatchCard();
}
