package unnamed;

import android.content.Intent;

import com.lorvalix.utcar.ucar.trip.mode.MultiOrderItemInfo;

import java.util.List;

/**
 * The multi-day booking detail screen as MultiBookDetailPresenter drives it: the status texts,
 * the route and the orders of the booking, and the bottom card (to pay, paying, dispatching).
 */
public interface DetailView<P extends Presenter> extends MvpView {

    MultiBookDetailPresenter getDetailPresenter();

    void showStatusDesc(String statusDesc);

    void showSubStatusDesc(String subStatus);

    void showAddressInfo(String upAddress, String downAddress, String bookDays, String cancelFeeTip);

    void showOrderList(List<MultiOrderItemInfo> orderList);

    void showToPayCard(CharSequence preFee, CharSequence finalFee, CharSequence payTips, String status, boolean goToPayEnabled, String goToPayText, String countDownTip);

    void updateCountDown(CharSequence countDownTime);

    void showPayingCard();

    void showDispatchingCard(boolean arranged, CharSequence dispatchingTitle, CharSequence dispatchingTip);

    void hideBottomCard();

    void setCancelVisible(boolean visible);

    void setResult(int resultCode, Intent data);
}
