package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import com.lorvalix.utcar.ucar.rollorder.widget.DispatchCardView;

/**
 * The dispatch screen as the order presenter and its state handlers drive it: the presenters
 * behind it, the card, the title and map controls, the reminders and concierge entry, and the
 * ways to leave it.
 */
public interface OrderPresenterCallback<P extends Presenter> extends MvpView {

    OrderCancelPresenter getPresenter();

    DispatchMapPresenter getOrderController();

    DriverStatusPresenter getDriverPresenter();

    BannerPresenter getBannerPresenter();

    DispatchCardView getDispatchCard();

    FragmentActivity getActivity();

    int getOrderType();

    String getTrackPrefix();

    void setTitle(String title);

    void setBackTitleVisible(boolean visible);

    void setTrafficVisible(boolean visible);

    void setLocationIconVisible(boolean visible);

    void setTipVisible(boolean visible);

    void setFooterVisible(boolean visible);

    void showLoading(boolean visible);

    void showToast(String message, boolean... position);

    /**
     * Starts (or restarts) the pulse around the start point on the map.
     */
    void initMapOverlay();

    /**
     * Sizes the spacer above the card so the card shows whole.
     */
    void adjustBlankHeight();

    void pause();

    void updateOrder(RollOrderModel order);

    void showHotSpotReminder(RollOrderModel order);

    void hideReminder();

    FrameLayout getStarDriverDialogContainer();

    LinearLayout getBannerLayer();

    /**
     * 0 hides the concierge (pickup VIP) entry, 1 shows it greyed, 2 clickable.
     */
    void onConciergeStateChanged(int state);

    void hideConciergeDialog();

    void dismissPopup();

    void openTripDetail();

    void finishPage();

    void closeWithOrderInfo();

    void onPageShow();

    void onPageHide();
}
