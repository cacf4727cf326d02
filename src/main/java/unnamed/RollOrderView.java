/*
 * Full view contract used by roll-order state handlers. It shows a response and exposes the
 * presenters, broadcast controller and dispatch card that the handlers drive. It also controls the
 * header, buttons, title, card refresh and error display.
 */
package unnamed;

import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;
import com.lorvalix.utcar.tcar.rollorder.widget.TCarDispatchCardView;

public interface RollOrderView<P extends Presenter> extends MvpView {

    void showResponse(TCarRollOrderResponse rollOrderResponse);

    boolean isCardVisible();

    DispatchCancelPresenter getResponseBinder();

    RollOrderPresenter getOrderController();

    RollOrderBroadcastController getFooterController();

    TCarDispatchCardView getDispatchCard();

    void refreshCard();

    void showError();

    void setHeaderVisible(boolean visible);

    void setButtonsEnabled(boolean enabled);

    void setTitle(String title);
}
