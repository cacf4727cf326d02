/*
 * More-menu view: MoreWidget, order presenter, visibility control and cancel callback.
 */
package unnamed;

import com.lorvalix.base.view.MoreWidget;

public interface RollOrderMoreView<P extends Presenter> extends MvpView {

    MoreWidget getMoreWidget();

    RollOrderPresenter getOrderController();

    void hideMore();

    void setMoreVisible(boolean visible);

    void onCancel();
}
