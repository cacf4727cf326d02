/*
 * Shows the detail screen of a multi-booking order: a status header, the pickup and drop-off
 * addresses with the booked days, an optional cancel-fee tip, a horizontal list of the sub-orders,
 * and one bottom card that switches between to-pay, paying and dispatching. Two presenters, each
 * created lazily, drive the screen. The detail presenter reads the intent, refreshes the order on
 * create and on every resume, and calls back into the show methods here. The status presenter
 * keeps a receiver registered from onCreate until onDestroy. initViews runs before the first
 * refresh because the callbacks dereference the fields it binds.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.HorizontalListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.rollorder.widget.MultiBookDispatchingCardView;
import com.lorvalix.utcar.ucar.rollorder.widget.MultiBookToPayCardView;
import com.lorvalix.utcar.ucar.rollorder.widget.PayingCardView;
import com.lorvalix.utcar.ucar.trip.mode.MultiOrderItemInfo;

import java.util.List;

import unnamed.MultiBookDetailPresenter;
import unnamed.MultiOrderAdapter;
import unnamed.RollOrderStatusPresenter;
import unnamed.StatusView;
import unnamed.DetailView;
import unnamed.StringUtils2;

/** 多单预约订单详情界面 */
public class MultiBookDetailActivity extends BaseActivity implements View.OnClickListener, StatusView<RollOrderStatusPresenter>, DetailView<MultiBookDetailPresenter> {
    /**
     * These are bound once in initViews. Only hideBottomCard and updateCountDown check for null,
     * so the other callbacks must not arrive before initViews.
     */
    private RelativeLayout topLayout;
    private TextView statusDescText, subStatusDescText;
    private TextView multiCancelView;
    private TextView upAddressText, downAddressText, bookDaysText;
    private LinearLayout cancelFeeTipLayout;
    private TextView cancelFeeTipText;
    private HorizontalListView orderListView;
    private MultiOrderAdapter orderAdapter;
    private LinearLayout bottomCardContainer;
    /**
     * At most one of these three card fields is non-null. Creating a card clears the container and
     * nulls the other two, so a non-null field means its card is the one attached.
     */
    private MultiBookToPayCardView toPayCardView;
    private MultiBookDispatchingCardView dispatchingCardView;
    private PayingCardView payingCardView;

    private MultiBookDetailPresenter detailPresenter;
    private RollOrderStatusPresenter statusPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_book_detail_layout);
        // The intent is parsed first so that the refresh below knows which order to load.
        getDetailPresenter().parseIntent(getIntent());
        initViews();
        // onResume always follows onCreate, so this refresh and the one in onResume both run when
        // the screen first appears.
        getDetailPresenter().refreshOrderDetail(true);
        // This registration is paired with unregisterReceiver in onDestroy.
        getStatusPresenter().registerReceiver();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent still returns the launch intent. The presenter
        // works from the intent passed in here instead.
        getDetailPresenter().onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        getDetailPresenter().refreshOrderDetail(true);
        getDetailPresenter().onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops the presenter's receiver, timer and countdown, so none of them keeps updating
        // views of a destroyed screen.
        getStatusPresenter().unregisterReceiver();
        getDetailPresenter().cancelRollOrderTimer();
        getDetailPresenter().cancelCountDown();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.base_title)).setText(R.string.multi_book_detail_title);
        findViewById(R.id.back_title).setOnClickListener(this);

        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        statusDescText = (TextView) findViewById(R.id.status_desc_tv);
        subStatusDescText = (TextView) findViewById(R.id.sub_status_desc_tv);
        multiCancelView = (TextView) findViewById(R.id.multi_cancel);
        multiCancelView.setOnClickListener(this);

        upAddressText = (TextView) findViewById(R.id.up_address_tv);
        downAddressText = (TextView) findViewById(R.id.down_address_tv);
        bookDaysText = (TextView) findViewById(R.id.book_days_tv);

        cancelFeeTipLayout = (LinearLayout) findViewById(R.id.cancel_fee_tip_layout);
        cancelFeeTipText = (TextView) findViewById(R.id.cancel_fee_tip_tv);

        bottomCardContainer = (LinearLayout) findViewById(R.id.bottom_card_cantainer);

        orderListView = (HorizontalListView) findViewById(R.id.order_list_horizontal);
        orderAdapter = new MultiOrderAdapter(this);
        orderListView.setAdapter(orderAdapter);
        // A tap on a sub-order casts the adapter item to MultiOrderItemInfo. The presenter then
        // opens that order's own detail.
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MultiOrderItemInfo orderItemInfo = (MultiOrderItemInfo) orderAdapter.getItem(position);
                getDetailPresenter().openOrderDetail(orderItemInfo);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter alone decides whether the screen closes. The
        // back-title tap also routes here through onClick.
        getDetailPresenter().goBack();
    }

    @Override
    public MultiBookDetailPresenter getDetailPresenter() {
        // The presenter is created on first use, which is the parseIntent call in onCreate. It is
        // then attached to this view.
        if (detailPresenter == null) {
            detailPresenter = new MultiBookDetailPresenter<>(this);
            detailPresenter.attachView(this);
        }
        return detailPresenter;
    }

    public RollOrderStatusPresenter getStatusPresenter() {
        if (statusPresenter == null) {
            statusPresenter = new RollOrderStatusPresenter<>(this);
            statusPresenter.attachView(this);
        }
        return statusPresenter;
    }

    @Override
    public void showStatusDesc(String statusDesc) {
        topLayout.setVisibility(View.VISIBLE);
        statusDescText.setText(statusDesc);
    }

    @Override
    public void showSubStatusDesc(String subStatus) {
        // An empty sub-status hides its line instead of leaving blank space under the main status.
        if (StringUtils2.isEmpty(subStatus)) {
            subStatusDescText.setVisibility(View.GONE);
        } else {
            subStatusDescText.setVisibility(View.VISIBLE);
            subStatusDescText.setText(subStatus);
        }
    }

    @Override
    public void showAddressInfo(String upAddress, String downAddress, String bookDays, String cancelFeeTip) {
        upAddressText.setText(upAddress);
        downAddressText.setText(downAddress);
        bookDaysText.setText(bookDays);

        // The tip layout is shown only when a cancel-fee text exists, and it is hidden again on a
        // later call without one.
        if (StringUtils2.isEmpty(cancelFeeTip)) {
            cancelFeeTipLayout.setVisibility(View.GONE);
        } else {
            cancelFeeTipLayout.setVisibility(View.VISIBLE);
            cancelFeeTipText.setText(cancelFeeTip);
        }
    }

    @Override
    public void showOrderList(List<MultiOrderItemInfo> orderList) {
        // A null or empty list changes nothing, so the orders shown by an earlier call stay on
        // screen.
        if (orderList != null && orderList.size() > 0) {
            orderListView.setVisibility(View.VISIBLE);
            orderAdapter.setData(orderList);
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToPayCard(CharSequence preFee, CharSequence finalFee, CharSequence payTips, String status, boolean goToPayEnabled, String goToPayText, String countDownTip) {
        bottomCardContainer.setVisibility(View.VISIBLE);
        // Repeated calls reuse the attached card and only rebind it. For example, three refreshes
        // in the to-pay state create one card and bind it three times.
        if (toPayCardView == null) {
            bottomCardContainer.removeAllViews();
            toPayCardView = new MultiBookToPayCardView(this);
            bottomCardContainer.addView(toPayCardView);
            dispatchingCardView = null;
            payingCardView = null;
        }
        toPayCardView.bindPayInfo(preFee, finalFee, payTips, status, goToPayText, countDownTip);
        // This activity is passed as the click listener, so a tap on the card's go_to_pay button
        // arrives in onClick.
        toPayCardView.setGoToPayState(goToPayEnabled, this);
    }

    @Override
    public void updateCountDown(CharSequence countDownTime) {
        // Ticks that arrive after switching to the paying or dispatching card are dropped, because
        // toPayCardView was nulled then.
        if (toPayCardView != null) {
            toPayCardView.setCountDownTime(countDownTime);
        }
    }

    @Override
    public void showPayingCard() {
        bottomCardContainer.setVisibility(View.VISIBLE);
        // The paying card takes no data, so once it is attached, later calls do nothing.
        if (payingCardView == null) {
            bottomCardContainer.removeAllViews();
            payingCardView = new PayingCardView(context);
            bottomCardContainer.addView(payingCardView);
            toPayCardView = null;
            dispatchingCardView = null;
        }
    }

    @Override
    public void showDispatchingCard(boolean arranged, CharSequence dispatchingTitle, CharSequence dispatchingTip) {
        bottomCardContainer.setVisibility(View.VISIBLE);
        if (dispatchingCardView == null) {
            bottomCardContainer.removeAllViews();
            dispatchingCardView = new MultiBookDispatchingCardView(this);
            bottomCardContainer.addView(dispatchingCardView);
            toPayCardView = null;
            payingCardView = null;
        }
        // The arranged flag and the texts are rebound on every call, even when the card already
        // exists.
        dispatchingCardView.showArrangedState(arranged, dispatchingTitle, dispatchingTip);
    }

    @Override
    public void hideBottomCard() {
        // Nulling all three card fields makes the next show call build its card from scratch.
        if (bottomCardContainer != null) {
            bottomCardContainer.removeAllViews();
            bottomCardContainer.setVisibility(View.GONE);
            toPayCardView = null;
            dispatchingCardView = null;
            payingCardView = null;
        }
    }

    @Override
    public void setCancelVisible(boolean visible) {
        multiCancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // go_to_pay belongs to the to-pay card rather than the screen layout. It reaches this
        // handler only through setGoToPayState.
        int id = v.getId();

        if (id == R.id.back_title) {
            onBackPressed();
        } else if(id == R.id.go_to_pay) {
            getDetailPresenter().onPayClick();
        } else if (id == R.id.multi_cancel) {
            // A tap on the cancel view does not cancel anything here. It only calls the
            // presenter's requestCancelFee.
            getDetailPresenter().requestCancelFee();
        }
    }
}
