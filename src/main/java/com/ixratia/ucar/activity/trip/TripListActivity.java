/*
 * Shows the user's trips as a pull-to-refresh list that is paged COLS_COUNT items at a time and
 * can be filtered by an order status. loadOrders fetches page 1 and loadMoreOrders fetches the
 * page after the rows already in the adapter; the results are applied by the Trip* listener
 * classes, which reach private state through the static accessors at the end of the class. A
 * delayed runnable is posted on the inherited handler every refreshDelay ms. It is removed while a
 * detail screen is open and re-posted when that screen returns or a TripChangedEvent arrives. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.ixratia.ucar.activity.trip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.rollorder.WaitResultLogicActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.OrderListFilterFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.ixratia.ucar.widget.SwipeLayout;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.DialogHelper;
import de.greenrobot.event.EventBus;
import unnamed.OrderStatusItem;
import unnamed.TripChangedEvent;
import unnamed.TripItem;
import unnamed.TripListAdapter;
import unnamed.TripListAllReadClickListener;
import unnamed.TripListBackClickListener;
import unnamed.TripListFirstPageListener;
import unnamed.TripListLoaderCallback;
import unnamed.TripListMorePageListener;
import unnamed.TripListNoContentClickListener;
import unnamed.TripListPartyCarClickListener;
import unnamed.TripListRefreshListener;
import unnamed.TripListRequest;
import unnamed.TripListRunnable;
import unnamed.TripListSwipeListener;
import unnamed.TripListTitleClickListener;
import unnamed.TripLoader;

/**
 * 我的行程
 */
public class TripListActivity extends BaseActivity implements OrderListFilterFragment.StatusListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Current page number. loadOrders resets it to 1, but loadMoreOrders never advances it: the
     * next page is worked out from the adapter's row count instead.
     */
    protected int pageIndex = 1;

	/**
	 * 每页条数
	 */
	public static final int COLS_COUNT = 15;

	/** 顶部查询图标 */
	ImageView filterBtn;
	/** 筛选列表是否显示 */

	private boolean filterShowing;

	/** 行程列表 */
	public PullToRefreshSwapeListView listView;
	/** 行程列表的适配器 */
	public TripListAdapter adapter;

	/**
	 * Shown in place of contentLayout by showEmptyView and hidden again by showContentView, so
	 * only one of the two is visible after either call.
	 */
	private RelativeLayout noItemLayout;

	private LinearLayout contentLayout;
	/**
	 * Only gets a click listener in this class; nothing here changes its visibility.
	 */
	private LinearLayout noContentLayout;

	/** 代驾按钮 */
	private ImageView partyCarIcon;

	/** 页面载入图 */
	public AlertDialog loadingDialog;
	/** 提示对话框 */
	public AlertDialog myDialog;
	/**
	 * Not assigned in this class; it is public so the helper listener classes can set and use it.
	 */
	public DialogHelper dialogHelper;

	/** 状态 */
	private int statusKey = 0;

	/** 行程列表加载器 */
	private TripLoader tripLoader;

	/** 是否自动刷新 */
	public boolean autoRefresh;

	/** 刷新间隔*/
	public int refreshDelay = 1000;

	/**
	 * setContentView has to run before initViews and initTitleClick, because both look up views by
	 * id. The first refresh tick is queued refreshDelay ms (1000 by default) after creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trip_list_activity);
		// 注册event bus
		EventBus.getDefault().register(this);
		initViews();
		initTitleClick();
		handler.postDelayed(runnable, refreshDelay);
	}

	protected void initViews() {
		// Created before the first load so that loadTrips always finds a loader.
		tripLoader = new TripLoader(context);

		noItemLayout = (RelativeLayout) findViewById(R.id.no_item_layout);
		contentLayout = (LinearLayout) findViewById(R.id.base_content_);
		noContentLayout = (LinearLayout) findViewById(R.id.no_content_);

		noContentLayout.setOnClickListener(new TripListNoContentClickListener(this));

		findViewById(R.id.back_btn).setOnClickListener(new TripListBackClickListener(this));

		listView = (PullToRefreshSwapeListView) findViewById(R.id.pull_refresh_list);

		adapter = new TripListAdapter(this);
		// The adapter is attached before loadOrders runs, so the first-page listener has a list to
		// fill.
		listView.setAdapter(adapter);

		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		listView.onSwipeListener = new TripListSwipeListener(this);
		listView.setOnRefreshListener(new TripListRefreshListener(this));

		loadOrders(false);

	}

	/**
	 * 延时执行的任务
	 */
	protected Runnable runnable = new TripListRunnable(this);


	/**
	 * 设置title点击事件
	 */
	protected void initTitleClick() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.title_layout);
		layout.setOnClickListener(new TripListTitleClickListener(this));
	}

	/**
	 * 代驾图标显示与隐藏
	 */
	public final void setPartyCarIconVisible(boolean visible) {
		partyCarIcon = (ImageView) findViewById(R.id.trip_party_car_icon);
		if (visible) {
			partyCarIcon.setVisibility(View.VISIBLE);
			partyCarIcon.setOnClickListener(new TripListPartyCarClickListener(this));
		} else {
			partyCarIcon.setVisibility(View.GONE);
			partyCarIcon.setOnClickListener(null);
		}
	}

	public void loadOrders(final boolean reload) {
		// A first-page load always starts again at page 1 and uses the current statusKey filter,
		// so a filter change replaces the whole list.
		pageIndex = 1;
		final TripListRequest request = new TripListRequest(context);
		request.setParams(pageIndex, statusKey, "1");
		request.execute(new TripListFirstPageListener(this,reload,request));
	}

	public void loadMoreOrders() {
		final TripListRequest request = new TripListRequest(context);
		// The page number comes from the adapter size, for example 30 rows gives page 3. A failed
		// load therefore leaves nothing to roll back.
		request.setParams(getNextPageIndex(), statusKey, "1");
		request.execute(new TripListMorePageListener(this,request));
	}

	/**
	 * 全部已读按钮显示和隐藏
	 */
	public final void setAllReadVisible(boolean visible) {
		if (visible) {
			findViewById(R.id.all_trip_read).setVisibility(View.VISIBLE);
			// A new listener is attached every time the button is shown. Hiding the button leaves
			// the old listener in place, but a GONE view takes no clicks.
			findViewById(R.id.all_trip_read).setOnClickListener(new TripListAllReadClickListener(this));
		} else {
			findViewById(R.id.all_trip_read).setVisibility(View.GONE);
		}
	}

	protected final void setListTitle(String value) {
		TextView label = (TextView) findViewById(R.id.list_title);
		label.setText(value);
	}

	private void updateFilterIcon(boolean list) {
		filterBtn = (ImageView) findViewById(R.id.filter_btn);
		if (list) {
			// true sets the "off" drawable and false sets the "on" drawable. onSelected passes
			// false after a status is chosen.
			filterBtn.setImageResource(R.drawable.tripfilter_off_icon);
		} else {
			filterBtn.setImageResource(R.drawable.tripfilter_on_icon);
		}
	}

	/**
	 * 开启列表条目滑动
	 */
	protected final void enableSwipe() {
		((SwipeLayout) listView.refreshableView).swipeEnabled = true;
	}

	public final void openOrderDetail(TripItem trip) {
		// Stops the pending refresh tick while a detail screen is open. onActivityResult reposts
		// it when that screen returns.
		if (handler != null){
			handler.removeCallbacks(runnable);
		}
		Analytics.onEvent(context, "XC_gr_xq");

		// Both branches use request code 10999, so onActivityResult handles a return from the
		// waiting screen and from the detail screen the same way. The coordinates are sent as
		// strings.
		if (trip.waitingResult) {
			final Intent intent = new Intent(this, WaitResultLogicActivity.class);
			intent.putExtra("upLat",String.valueOf(trip.upLat));
			intent.putExtra("upLng",String.valueOf(trip.upLng));
			intent.putExtra("order_id", trip.orderId);
			startActivityForResult(intent, 10999);
		} else {
			final Intent intent = new Intent(this, TripDetailActivity.class);
			intent.putExtra("orderId", trip.orderId);
			startActivityForResult(intent, 10999);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// RESULT_OK reloads page 1 and restarts the tick; any other result for 10999 only restarts
		// it. removeCallbacks runs before postDelayed so that two ticks are never pending at once.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10999:
				loadOrders(false);
				if (handler != null){
					handler.removeCallbacks(runnable);
					handler.postDelayed(runnable, refreshDelay);
				}
				break;

			default:
				break;
			}
		} else if (requestCode == 10999 && handler != null) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, refreshDelay);
		}
	}

	public final void showEmptyView() {
		contentLayout.setVisibility(View.GONE);
		noItemLayout.setVisibility(View.VISIBLE);
	}

	public final void showContentView() {
		contentLayout.setVisibility(View.VISIBLE);
		noItemLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onNetworkRetry() {
	}

	@Override
	public void onBackPressed() {
		// Back closes an open status filter first. Only when no filter is showing does it return
		// RESULT_OK to the caller and leave.
		if (filterShowing) {
			hideFilterFragment();
		} else {
			setResult(RESULT_OK);
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// 解绑event bus
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public final void hideFilterFragment() {
		filterShowing = false;
		closeFragment("status_list_fragment");
	}

	@Override
	public final void onSelected(Object status) {
		// The status is cast to OrderStatusItem. statusKey is set before loadOrders because the
		// request reads it, and reload is passed as true.
		hideFilterFragment();
		setListTitle(((OrderStatusItem) status).value);
		updateFilterIcon(false);
		statusKey = ((OrderStatusItem) status).key;
		loadOrders(true);
	}

	/**
	 * EventBus calls this on the main thread because of the onEventMainThread name. It reloads
	 * page 1 and restarts the tick with the same remove-then-post order as onActivityResult.
	 */
	public void onEventMainThread(TripChangedEvent event) {
		loadOrders(false);
		if (handler != null){
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, refreshDelay);
		}
	}

	protected final int getNextPageIndex() {
		// Integer division gives the next page. Examples: 0 rows gives 1, 30 rows gives 30/15+1 =
		// 3, and a partial 20 rows gives 2, which asks for page 2 again.
		return (adapter.getCount() / COLS_COUNT + 1);

	}

	public static void setFilterIconState(final TripListActivity activity, final boolean state) {
		activity.updateFilterIcon(state);
	}

	public static boolean isFilterShowing(final TripListActivity activity) {
		return activity.filterShowing;
	}

	public static void notifyFilterFragment(final TripListActivity activity) {
		// Only starts the fragment's own dismiss animation; filterShowing is left as it is.
		final Fragment fragment = activity.manager.findFragmentByTag("status_list_fragment");
		if (fragment != null && fragment instanceof OrderListFilterFragment) {
			((OrderListFilterFragment)fragment).dismissWithAnimation();
		}
	}

	public static void showStatusFilter(final TripListActivity activity, final ArrayList statuses) {
		// A null or empty list shows nothing and leaves filterShowing false. Otherwise the current
		// statusKey is passed so the fragment can mark the selected status.
		if (statuses != null && statuses.size() != 0) {
			Bundle args = new Bundle();
			args.putSerializable("order_status_list", statuses);
			args.putInt("orderStatus", activity.statusKey);

			final OrderListFilterFragment fragment;
			fragment = OrderListFilterFragment.newInstance(args);
			activity.filterShowing = true;
			activity.showFragment("status_list_fragment", R.id.base_extra_layout,
				fragment, 3);
		}
	}

	public static TripLoader getTripLoader(final TripListActivity activity) {
		return activity.tripLoader;
	}

	public static AlertDialog getMyDialog(final TripListActivity activity) {
		return activity.myDialog;
	}

	public static void tickCountdowns(TripListActivity activity) {
		// Each call subtracts one from the countdown of every row whose status is 1010 or 1110 and
		// whose countdown is above 0. A row that goes from 1 to 0 triggers a page-1 reload.
		// Example: countdowns of 3 and 1 become 2 and 0, and one reload follows.
		final int count = activity.adapter.getCount();
		for (int i = 0; i < count; ++i) {
		    final TripItem trip = activity.adapter.getItem(i);

		    final boolean waitPayOrWaitReceive = trip != null &&
										         trip.countdown > 0 &&
										        (trip.status == 1010 || trip.status == 1110);
		    if (waitPayOrWaitReceive) {
				trip.countdown--;
				activity.adapter.notifyDataSetChanged();

				if (trip.countdown == 0) {
					activity.loadOrders(false);
				}
			}
		}
	}

	public static void loadTrips(TripListActivity activity) {
		// Runs the shared tripLoader; TripListLoaderCallback gets this activity so it can apply
		// the result.
		activity.tripLoader.execute(new TripListLoaderCallback(activity));
	}

	public static void reloadIfEmpty(TripListActivity activity) {
		// Reloads page 1 only when the adapter holds no rows, and does nothing otherwise.
		if (activity.adapter.getCount() == 0) {
			activity.loadOrders(false);
		}
	}

	public static AlertDialog getLoadingDialog(TripListActivity activity) {
		return activity.loadingDialog;
	}

}
