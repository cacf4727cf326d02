/*
 * Exposes the order presenter and dispatch card widget to code driving this page.
 */
package unnamed;

import com.lorvalix.utcar.tcar.rollorder.widget.TCarDispatchCardView;

/**
 * 转单页面
 */
public interface RollOrderDispatchView<P extends Presenter> extends MvpView {

    RollOrderPresenter getOrderController();

    TCarDispatchCardView getDispatchCard();
}
