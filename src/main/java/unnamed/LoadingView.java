/*
 * View contract for header and footer visibility, plus show, hide, load-start and load-end
 * notifications.
 */
package unnamed;

public interface LoadingView<P extends Presenter> extends MvpView {

    void setHeaderVisible(boolean isVisible);
    void setFooterVisible(boolean isVisible);

    void onShow();

    void onHide();

    void onLoadStart();

    void onLoadEnd();


}
