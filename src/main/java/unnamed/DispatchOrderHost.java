/*
 * View contract exposing the cancel-order presenter and dispatch card.
 */
package unnamed;

import com.lorvalix.utcar.ucar.rollorder.widget.DispatchCardView;

public interface DispatchOrderHost<P extends Presenter> extends MvpView {
    OrderCancelPresenter getPresenter();

    DispatchCardView getDispatchCard();
}
