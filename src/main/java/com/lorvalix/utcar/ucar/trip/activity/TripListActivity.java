/*
 * Shows the user's trip orders under up to three tabs, held in tabType as 1, 4 or 5, on one
 * pull-to-refresh list that switches between a trip adapter and an rcar order adapter. Loading is
 * handed to a TripListPresenter created in onCreate after the views exist; its work then reaches
 * this screen through the public show/hide, footer, tab and getter methods. A handler runnable
 * ticks once per second, counting down remaining seconds on flagged items and asking the presenter
 * to refresh when one reaches zero. The tick is stopped while a trip screen is open and restarted
 * in onActivityResult. Deleting goes through a confirm dialog, then a delete request chosen by
 * tab, then local removal and an empty check that schedules a refresh.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.web.BaseWebView;
import com.lorvalix.utcar.tcar.rollorder.activity.TCarDispatchActivity;
import com.lorvalix.utcar.tcar.trip.activity.TCarTripDetailActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.trip.mapi.triplist.OrderDeleteRequest;
import com.lorvalix.utcar.ucar.trip.mapi.triplist.TCAROrderDeleteRequest;
import com.lorvalix.utcar.ucar.trip.mode.RcarOrderItemInfo;
import com.lorvalix.utcar.ucar.trip.mode.TripListItemEntry;
import com.lorvalix.utcar.usercenter.invoice.activity.PersonInvoiceEnterActivity;

import unnamed.Analytics;
import unnamed.BaseDataConfig;
import unnamed.ClickUtils;
import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.DialogConfig;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.RcarOrderListAdapter;
import unnamed.StringUtils2;
import unnamed.TripListAdapter;
import unnamed.TripListPresenter;

/**
 * 行程列表 activity
 */
public class TripListActivity extends BaseActivity implements PullToRefreshBase.RefreshListener<ListView> {


    /*********************************UI views**********************************/
    private LinearLayout titlesLayout;
    /**
     * Tab labels. selectTab gives only the selected one the highlight colour, and showTitles can
     * hide the tcar and rcar tabs.
     */
    private TextView ucarTab;
    private TextView tcarTab;
    private TextView rcarTab;
    /**
     * Visible only while tab 1 is selected (see updateInvoiceButton).
     */
    private TextView invoiceButton;

    /**
     * Holds whichever adapter the current tab uses; the three tab handlers swap it with
     * setAdapter.
     */
    private PullToRefreshSwapeListView listView;
    /**
     * Added once as a non-selectable footer of the inner ListView and kept GONE until showFooter.
     * After that it is only toggled, never re-added.
     */
    private LinearLayout footerLayout;
    private TextView footerText;

    /**
     * These three panes are mutually exclusive: showNoItem, showContent and showWebUrl each make
     * one of noItemLayout, contentLayout and webView visible and hide the other two.
     */
    private RelativeLayout noItemLayout;
    private LinearLayout contentLayout;
    private LinearLayout noContentLayout;
    private BaseWebView webView;


    /********************************删除确认的弹框*****************************************/
    private AlertDialog myDialog;

    //不让删除的对话框
    private AlertDialog notAllowedDialog;

    /*******************************data objects*******************************/
    // 1: ucar, 4: tcar, 5: rcar
    private int tabType = 1;

    /**
     * Both adapters live as long as the activity. Besides backing tabs 1 and 4, tripAdapter also
     * feeds the countdown and the delete paths.
     */
    private TripListAdapter tripAdapter;
    private RcarOrderListAdapter rcarAdapter;
    /**
     * Set in initPresenter and nulled in onDestroy. Click handlers, the countdown and the delayed
     * empty-list refresh all call it, so they rely on it existing between those two points.
     */
    private TripListPresenter tripListPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_list);

        // Runs before the presenter is created, so tabType is already set when the presenter
        // starts and when showTitles highlights a tab.
        parseTabFromIntent();

        initViews();

        initTitle(R.string.title_trip);

        // Comes after initViews, because the methods it can lead to (showTitles, showContent,
        // showFooter and others) use the views and adapters assigned there.
        initPresenter();

        //开始计时
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Only the "tp" value "tcar" selects tab 4; null or any other value falls back to 1. Tab 5 can
     * therefore be reached only by tapping its tab.
     */
    private void parseTabFromIntent() {
        String type = getIntent().getStringExtra("tp");
        if (type == null) {
            tabType = 1;
        } else if ("tcar".equals(type)) {
            tabType = 4;
        } else {
            tabType = 1;
        }
    }

    private void initViews() {
        invoiceButton = (TextView) findViewById(R.id.text_btn);
        invoiceButton.setText("开发票");
        invoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    //需要显示开发票的入口了
                    Intent i = new Intent(context, PersonInvoiceEnterActivity.class);
                    // Request code 10012 has no branch in onActivityResult, so returning from the
                    // invoice screen changes nothing here.
                    startActivityForResult(i, 10012);
                }
            }
        });

        noItemLayout = (RelativeLayout) findViewById(R.id.no_item_layout);
        contentLayout = (LinearLayout) findViewById(R.id.base_content_);
        noContentLayout = (LinearLayout) findViewById(R.id.no_content_);

        // Tapping the no-content pane asks the presenter to load the list again.
        noContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tripListPresenter.refreshTripList(false);
            }
        });

        webView = (BaseWebView) findViewById(R.id.base_web_content);

        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow and onBackPressed both report RESULT_OK to the caller before
                // closing.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        listView = (PullToRefreshSwapeListView) findViewById(R.id.pull_refresh_list);
        // Both adapters are built up front. The list always starts on tripAdapter, which also
        // suits a starting tab of 4; only the rcar tab handler switches to rcarAdapter.
        tripAdapter = new TripListAdapter(this);
        rcarAdapter = new RcarOrderListAdapter(this);
        listView.setAdapter(tripAdapter);

        footerLayout = (LinearLayout) View.inflate(this, R.layout.trip_list_footer_tip, null);
        // The trailing false makes the footer non-selectable, so taps on it are not delivered as
        // item clicks.
        listView.getRefreshableView().addFooterView(footerLayout, null, false);
        footerLayout.setVisibility(View.GONE);
        footerText = (TextView) footerLayout.findViewById(R.id.footer_view);

        // 添加headerview
        LinearLayout headerView = (LinearLayout) View.inflate(this, R.layout.trip_list_header_view, null);
        // The header is added the same way: non-selectable, and with header dividers turned off
        // below.
        listView.getRefreshableView().addHeaderView(headerView, null, false);
        // 不显示分隔线
        listView.getRefreshableView().setHeaderDividersEnabled(false);

        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);


        titlesLayout = (LinearLayout) findViewById(R.id.tripList_titles_layout);
        initTabs();
    }

    /**
     * The text depends on tabType. Tab 5 always shows the rcar load-complete string. Tab 1 shows
     * tip[0] when it is given and non-empty, otherwise the load-all string. Any other tab shows
     * the triplist load-complete string. For example, showFooter() on tab 1 shows load-all, while
     * showFooter("x") on tab 4 still shows load-complete.
     */
    public void showFooter(String... tip) {
        if (footerLayout == null) {
            footerLayout = (LinearLayout) View.inflate(this, R.layout.trip_list_footer_tip, null);
        }
        footerLayout.setVisibility(View.VISIBLE);

        if (tabType == 5) {
            footerText.setText(getString(R.string.refresh_listview_load_complete));
        } else if (tabType == 1) {
            if (tip != null && tip.length > 0 && !StringUtils2.isEmpty(tip[0])) {
                footerText.setText(tip[0]);
            } else {
                footerText.setText(getString(R.string.triplist_refresh_listview_load_all));
            }
        } else {
            footerText.setText(getString(R.string.triplist_refresh_listview_load_complete));
        }
    }

    public void hideFooter() {
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires initViews to have run, since footerLayout is read without a null check.
     */
    public boolean isFooterShowing() {
        return footerLayout.getVisibility() == View.VISIBLE;
    }


    private void initTabs() {
        ucarTab = (TextView) findViewById(R.id.ucarTitle_rl_tripList);
        ucarTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps on the current tab do nothing. Otherwise the order is: end any
                // pull-refresh state, cancel requests sent for this activity, empty and reattach
                // the adapter, then set tabType before selectTab and refreshTripList so both see
                // the new tab.
                if (tabType != 1) {
                    listView.onRefreshComplete();
                    MapiClient.cancelRequests(TripListActivity.this);
                    tripAdapter.clear();
                    listView.setAdapter(tripAdapter);
                    tabType = 1;
                    selectTab(tabType);
                    tripListPresenter.refreshTripList(false);
                    showContent();
                    listView.setSwipeDisabled(false);
                }
            }
        });
        tcarTab = (TextView) findViewById(R.id.tcarTitle_rl_tripList);
        tcarTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the ucar tab. Both tabs share tripAdapter, so clearing it drops
                // the previous tab's rows before the new ones load.
                if (tabType != 4) {
                    listView.onRefreshComplete();
                    MapiClient.cancelRequests(TripListActivity.this);
                    tripAdapter.clear();
                    listView.setAdapter(tripAdapter);
                    tabType = 4;
                    selectTab(tabType);
                    tripListPresenter.refreshTripList(false);
                    showContent();
                    listView.setSwipeDisabled(false);
                }
            }
        });
        rcarTab = (TextView) findViewById(R.id.rcarTitle_rl_tripList);
        rcarTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two tabs, this one neither clears an adapter nor calls
                // showContent, and it disables swiping on the list.
                if (tabType != 5) {
                    listView.onRefreshComplete();
                    MapiClient.cancelRequests(TripListActivity.this);
                    listView.setAdapter(rcarAdapter);
                    tabType = 5;
                    selectTab(tabType);
                    tripListPresenter.refreshTripList(false);
                    // Swipe stays off while tab 5 is selected; the ucar and tcar handlers turn it
                    // back on.
                    listView.setSwipeDisabled(true);
                }
            }
        });
    }

    private void initPresenter() {
        tripListPresenter = new TripListPresenter(this);
        // Listeners are wired before the first request is sent on the next line.
        tripListPresenter.initListeners();
        tripListPresenter.requestTripListType();
    }


    /**
     * A value other than 1, 4 or 5 recolours nothing but still runs updateInvoiceButton, which
     * then hides the invoice button.
     */
    public void selectTab(int tab) {
        if (tab == 1) {
            ucarTab.setTextColor(getResources().getColor(R.color.color_deb682));
            tcarTab.setTextColor(getResources().getColor(R.color.color_8d8274));
            rcarTab.setTextColor(getResources().getColor(R.color.color_8d8274));
        } else if (tab == 4) {
            ucarTab.setTextColor(getResources().getColor(R.color.color_8d8274));
            tcarTab.setTextColor(getResources().getColor(R.color.color_deb682));
            rcarTab.setTextColor(getResources().getColor(R.color.color_8d8274));
        } else if (tab == 5) {
            ucarTab.setTextColor(getResources().getColor(R.color.color_8d8274));
            tcarTab.setTextColor(getResources().getColor(R.color.color_8d8274));
            rcarTab.setTextColor(getResources().getColor(R.color.color_deb682));
        }
        updateInvoiceButton(tab);
    }

    /**
     * Only tab 1 shows the invoice entry; updateInvoiceButton(4) or updateInvoiceButton(5) hides
     * it.
     */
    private void updateInvoiceButton(int tab) {
        // 只在 ucar 下显示开发票
        invoiceButton.setVisibility(tab != 1 ? View.GONE : View.VISIBLE);
    }

    public void showTitles(boolean hasTcarService, boolean hasRcarService) {
        titlesLayout.setVisibility(View.VISIBLE);
        ucarTab.setVisibility(View.VISIBLE);
        tcarTab.setVisibility(hasTcarService ? View.VISIBLE : View.GONE);
        rcarTab.setVisibility(hasRcarService ? View.VISIBLE : View.GONE);
        // Highlights the current tab without changing tabType.
        selectTab(tabType);
    }

    /**
     * With the tab row hidden, the invoice button is shown as if tab 1 were selected, but tabType
     * itself is left unchanged.
     */
    public void hideTitles() {
        titlesLayout.setVisibility(View.GONE);
        updateInvoiceButton(1);
    }

    /**
     * Looks the view up lazily if initViews has not assigned it yet, so callers never get null
     * from an inflated layout.
     */
    public PullToRefreshSwapeListView getListView() {
        if (listView == null)
            listView = (PullToRefreshSwapeListView) findViewById(R.id.pull_refresh_list);
        return listView;
    }

    public TripListAdapter getTripAdapter() {
        return tripAdapter;
    }

    public RcarOrderListAdapter getRcarAdapter() {
        return rcarAdapter;
    }

    /**
     * Returns 1, 4 or 5, the only values this class ever assigns.
     */
    public int getTabType() {
        return tabType;
    }


    /**
     * Stops the countdown first; onActivityResult restarts it for request codes 11000 and 10999
     * whatever result comes back. Orders whose isShowMap flag is true open a dispatch screen,
     * others a detail screen. In both cases tab 4 picks the tcar screen and any other tab the ucar
     * one, and rc is passed on as the "concierge" extra.
     */
    public void openTripDetail(TripListItemEntry order, boolean rc) {
        // 停掉轮询
        if (handler != null)
            handler.removeCallbacks(runnable);
        // 处于服务中
        Analytics.getInstance().recordSimpleEvent(this.context, "XC_gr_xq");
        if (order.getIsShowMap()) {
            Intent intent = new Intent();
            // tcar
            if (tabType == 4) {
                // 跳转到tcar的调度界面
                intent.setClass(TripListActivity.this, TCarDispatchActivity.class);
                intent.putExtra("closeDispatchType", 3);
                // The tcar dispatch screen gets "cityInfo" as a BaseCityInfo with cityId as text.
                // The ucar branch below puts a plain String under the same key, e.g. city id 21
                // becomes "21".
                BaseCityInfo cityInfo = new BaseCityInfo();
                cityInfo.cityId = order.getCityId() + "";
                intent.putExtra("cityInfo", cityInfo);
            } else {
                // 跳转到ucar的调度界面
                intent.setClass(TripListActivity.this, DispatchActivity.class);
                intent.putExtra("closeDispatchType", 3);
                intent.putExtra("cityInfo", order.getCityId() + "");
            }

            // Coordinates are sent as strings; a boardLat of 31.2 becomes "31.2".
            intent.putExtra("upLat", String.valueOf(order.getBoardLat()));
            intent.putExtra("upLng", String.valueOf(order.getBoardLon()));
            intent.putExtra("order_id", order.getOrderid());
            intent.putExtra("concierge", rc);
            // 11000 marks a dispatch screen and 10999 a detail screen; onActivityResult handles
            // both codes the same way.
            startActivityForResult(intent, 11000);
        } else {
            Intent intent = null;
            if (tabType == 4) {
                intent = new Intent();
                intent.setClass(this, TCarTripDetailActivity.class);
            } else {
                intent = new Intent(TripListActivity.this, TripDetailActivity.class);
            }
            intent.putExtra("orderId", order.getOrderid());
            intent.putExtra("concierge", rc);
            startActivityForResult(intent, 10999);
        }
    }

    /**
     * The target activity is named by a class-name string, so it is resolved only at run time. It
     * is started without a request code, so returning from it neither refreshes the list nor
     * touches the countdown.
     */
    public void openRcarOrderDetail(RcarOrderItemInfo orderInfo) {
        Analytics.getInstance().recordSimpleEvent(this.context, "RC_XC_xq");
        Intent intent = new Intent();
        intent.setClassName(TripListActivity.this, "com.ixratia.orderdetail.activity.ActivityZiDrivingOrderDetail");
        // The id is sent as a string here, while openRcarPayCenter passes orderId under "order_id"
        // without converting it.
        intent.putExtra("id", "" + orderInfo.orderId);
        intent.putExtra("orderType", "shortLease");
        intent.putExtra("isFromList", true);
        startActivity(intent);
    }

    public void openRcarPayCenter(RcarOrderItemInfo orderInfo) {
        Analytics.getInstance().recordSimpleEvent(this.context, "rcar_zfzx");
        Intent intent = new Intent();
        intent.setClassName(TripListActivity.this, "com.ixratia.paycenter.activity.RcarPayCenterActivity");
        intent.putExtra("order_id", orderInfo.orderId);
        intent.putExtra("isFromList", true);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK refreshes the list and restarts the countdown; any other result from
            // those screens only restarts the countdown stopped in openTripDetail.
            if (requestCode == 11000 || requestCode == 10999) {
                // 刷新列表
                tripListPresenter.refreshTripList(false);

                // Removing before posting keeps a single countdown chain. Posting twice would make
                // every item lose two seconds per real second.
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000);
                }
            }
        } else if ((requestCode == 11000 || requestCode == 10999) && handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }


    public void showNoItem() {
        contentLayout.setVisibility(View.GONE);
        noItemLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        noItemLayout.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    public void showWebUrl(String url) {
        contentLayout.setVisibility(View.GONE);
        noItemLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view is paused and resumed along with the activity.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        // removeCallbacksAndMessages(null) drops both the countdown runnable and any refresh still
        // pending from checkEmpty. Both would otherwise call the presenter after it has been
        // nulled here.
        webView.onDestroy();
        tripListPresenter.onDestroy();
        tripListPresenter = null;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /***********************删除订单*******************************/

    public void deleteTrip(final TripListItemEntry item, final TripListItemEntry pre, final boolean isVirtual) {
        // Tab 4 sends a TCAR delete request and every other tab sends the general one. Only
        // onSuccess changes the list; on failure the rows stay as they were.
        if (tabType == 4) {
            TCAROrderDeleteRequest mapi = new TCAROrderDeleteRequest();
            mapi.setOrderId(item.getOrderid());
            MapiClient.sendRequest(TripListActivity.this, mapi, new MapiCallback<HttpMapiResponse<?>>() {
                @Override
                public boolean onFailure(boolean arg0, Object arg1) {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<?> data) {
                    // The row is removed locally rather than reloading the list; checkEmpty
                    // reloads only when nothing is left.
                    tripAdapter.remove(item);
                    tripAdapter.notifyDataSetChanged();
                    checkEmpty();
                    showToast(getString(R.string.delete_success), true);
                    return false;
                }

            });
        } else {
            OrderDeleteRequest request = new OrderDeleteRequest();
            request.setOrderId(item.getOrderid());
            MapiClient.sendRequest(TripListActivity.this, request, new MapiCallback<HttpMapiResponse<?>>() {

                @Override
                public boolean onFailure(boolean arg0, Object arg1) {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<?> data) {
                    //删除的是虚拟订单
                    if (isVirtual && pre != null) {
                        tripAdapter.remove(pre);
                    }
                    tripAdapter.remove(item);
                    tripAdapter.notifyDataSetChanged();
                    checkEmpty();
                    showToast(getString(R.string.delete_success), true);
                    return false;
                }

            });
        }
    }

    /**
     * Acts only when tripAdapter is empty after a delete: it hides the footer and posts a refresh
     * on the handler 800 ms later. rcarAdapter is not checked.
     */
    private void checkEmpty() {
        if (tripAdapter.getCount() == 0) {

            hideFooter();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 发送请求刷新数据
                    tripListPresenter.refreshTripList(false);
                }
            }, 800);
        }
    }


    public void showNotAllowedDialog() {
        DialogConfig config = DialogConfig.oneTitleOneBtn(getString(R.string.not_allowed_delete), getString(R.string.action_sure));
        // Kept in a field so the listener, created before show returns, can dismiss the same
        // dialog.
        notAllowedDialog = new DialogBuilder().show(context, config, new DialogButtonListener() {
            @Override
            public void onLeftButtonClick(int buttonId) {
                notAllowedDialog.dismiss();
                listView.Ev();
            }

            @Override
            public void onRightButtonClick(int buttonId) {

            }
        });
    }

    /**
     * Tab 1 picks the message by order. Orders with a receipt, or with orderType 0 and payMode 4,
     * get the plain are-you-sure text. Any other order gets the tip from BaseDataConfig when it is
     * non-empty, otherwise delete_trip_tip. Other tabs always get are-you-sure. For example, a tab
     * 1 order with no receipt, orderType 0 and payMode 2 shows the configured tip when one exists.
     */
    public void confirmDelete(final TripListItemEntry item, final TripListItemEntry pre, final boolean isVirtual) {
        Analytics.getInstance().recordSimpleEvent(this.context, "XC_sc");

        DialogConfig config = null;
        if (tabType == 1) {
            if (item.getHasReceipt() || (item.getOrderType() == 0 && item.getPayMode() == 4)) {
                config = DialogConfig.oneTitleTwoBtn(getString(R.string.are_yout_sure_todelete), getString(R.string.no_delete), getString(R.string.yes_delete));
            } else {
                String bankTelTip = BaseDataConfig.getInstance().getDeleteOrderTip();
                if (!TextUtils.isEmpty(bankTelTip)) {
                    config = DialogConfig.oneTitleTwoBtn(bankTelTip, getString(R.string.no_delete), getString(R.string.yes_delete));
                } else {
                    config = DialogConfig.oneTitleTwoBtn(getString(R.string.delete_trip_tip), getString(R.string.no_delete), getString(R.string.yes_delete));
                }
            }
        } else {
            config = DialogConfig.oneTitleTwoBtn(getString(R.string.are_yout_sure_todelete), getString(R.string.no_delete), getString(R.string.yes_delete));
        }

        // Both buttons dismiss the dialog stored in myDialog; only the right button starts
        // deleteTrip, passing item, pre and isVirtual through unchanged.
        myDialog = new DialogBuilder().show(context, config, new DialogButtonListener() {
            @Override
            public void onLeftButtonClick(int buttonId) {
                myDialog.dismiss();
                listView.Ev();
            }

            @Override
            public void onRightButtonClick(int buttonId) {
                deleteTrip(item, pre, isVirtual);
                myDialog.dismiss();
                listView.Ev();
            }
        });
    }


    /*******************************倒计时并实时刷新**********************************/
    protected Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The runnable re-posts itself after each tick, so the single post from onCreate keeps
            // it running until its callbacks are removed.
            updateCountdown();
            handler.postDelayed(this, 1000);// 每秒执行一次runnable.
        }
    };

    /**
     * Walks only tripAdapter. An item with remainSec 3 and notificationFlag 1 goes 2, 1, 0 over
     * three ticks, and the tick that reaches 0 asks for a refresh. At 0 it no longer qualifies, so
     * each item triggers that refresh once.
     */
    private void updateCountdown() {

        // Any exception is printed and swallowed here, so run() still re-posts itself and the tick
        // keeps going.
        try {

            int count = tripAdapter.getCount();
            for (int i = 0; i < count; i++) {
                TripListItemEntry item = tripAdapter.getItem(i);
                if (needsCountdown(item)) {
                    // 每次消耗1秒
                    item.setRemainSec(item.getRemainSec() - 1);
                    tripAdapter.notifyDataSetChanged();

                    if (item.getRemainSec() == 0) {
                        tripListPresenter.refreshTripList(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for a non-null item with remainSec above 0 and notificationFlag equal to 1. For
     * example, remainSec 5 with flag 0 gives false, and so does remainSec 0 with flag 1.
     */
    private boolean needsCountdown(TripListItemEntry item) {
        if (item != null && item.getRemainSec() > 0) {
            return item.getNotificationFlag() == 1;
        } else {
            return false;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
