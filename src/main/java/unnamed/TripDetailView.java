/*
 * Screen contract a trip detail presenter drives: labels, loading indicator, phone visibility,
 * order status, title and message updates.
 */
package unnamed;

/**
 * MVP View
 */
public interface TripDetailView<P extends Presenter> extends MvpView {

    //-----------------------界面模块--------------------------
    void showLabels(ItemSelector selector);

    void showLoading5();

    void hideLoading();


    void setPhoneVisible(boolean isShow);


    void showStatus(int orderStatus);

    void showTitleRes(int type);

    void showMessageRes(int type);
}
