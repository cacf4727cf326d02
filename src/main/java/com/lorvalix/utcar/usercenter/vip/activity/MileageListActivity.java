/*
 * Shows a paged, pull-to-refresh list of mileage records mixed with month header rows, plus a
 * monthly and total mileage summary, and lets the user swipe a record open and delete it.
 * initViews builds the views, then a MileageListLoader that shares the MileageListRequest and
 * MileageDetailAdapter fetches pages. The loader's callbacks fire the increment-mileage toast when
 * a load starts, refresh the summary texts, and switch between the list and the no-data layout.
 * Tapping a record's right part opens a confirm dialog whose confirm button sends a delete
 * request; on success the item leaves the adapter, and the page reloads once the adapter is empty.
 * Most methods first ask PatchProxy whether the call is handled elsewhere and return at once if it
 * is.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.vip.mapi.mileagelist.MileageIncrementRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.mileagelist.MileageIncrementResponse;
import com.lorvalix.utcar.usercenter.vip.mapi.mileagelist.MileageListDeletRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.mileagelist.MileageListRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.mileagelist.MileageListResponse;
import com.lorvalix.utcar.usercenter.vip.mode.MileageListItemInfo;

import java.lang.invoke.MethodHandles;
import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.NumberUtils;
import unnamed.PagedListLoader;
import com.ixratia.ucar.pilot.R;
import unnamed.RequestContext;
import unnamed.ColorTextFormatter;

/**
 * 我的里程
 * 
 */
public class MileageListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static hook passed to every PatchProxy.proxy call in this class; when the proxy reports a
	 * call as supported, the method skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 里程适配器
	 */
	private MileageDetailAdapter mileageAdapter;

	/**
	 * 加载出错或无数据时显示的布局
	 */
	private RelativeLayout noMessageLayout;

	/**
	 * 请求对象
	 */
	private MileageListRequest request;

	private TextView titleText;
	/**
	 * The swipeable list; the adapter's touch listeners turn its swipe on and off, and the loader
	 * hides it when a load comes back empty.
	 */
	private PullToRefreshSwapeListView pullRefreshList;

	/** 删除对话框 */
	private Dialog deleteDialog;

	/** 返回键 */
	private ImageView backButton;

	/**
	 * Pages the request into mileageAdapter and calls back into this activity through onLoadStart,
	 * onDataLoaded, onLoadEmpty and onListParsed.
	 */
	private MileageListLoader mileageLoader;

	/** 我的-月度里程 */
	private TextView monthMileageText;

	/** 我的-总里程 */
	private TextView totalMileageText;

	/** 月份 */
	private TextView monthText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A supported proxy result skips the whole creation, super.onCreate included.
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18075, new Class[]{Bundle.class}, Void.TYPE).isSupported){
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mileage_list_layout);
		// Must run after setContentView, because every findViewById in initViews looks up the
		// inflated layout.
		initViews();
	}

	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18076, new Class[0], Void.TYPE).isSupported){
			return;
		}
		// Only titleText is null-checked; backButton and noMessageLayout get listeners directly,
		// so the layout must contain back_title and no_message_layout.
		pullRefreshList = findViewById(R.id.pull_refresh_list);
		noMessageLayout = findViewById(R.id.no_message_layout);
		backButton = findViewById(R.id.back_title);

		noMessageLayout.setOnClickListener(this);
		titleText = findViewById(R.id.base_title);
		if (titleText != null) {
			titleText.setText("我的里程");
		}
		monthMileageText = findViewById(R.id.tv_month_mileage);
		totalMileageText = findViewById(R.id.tv_total_mileage);
		monthText = findViewById(R.id.month);

		backButton.setOnClickListener(this);

		mileageAdapter = new MileageDetailAdapter(this);

		// Kept in a field because onListParsed reads its page number to tell a first page from a
		// later one.
		request = new MileageListRequest();
		mileageLoader = new MileageListLoader(pullRefreshList, mileageAdapter, request, MileageListResponse.class, this);
		mileageLoader.setPageType(1);
		// The first refresh makes the loader call onLoadStart, which sends the increment-mileage
		// request.
		mileageLoader.refresh();

	}

	/**
	 * 请求增量里程
	 */
	private void requestIncrementMileage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18077, new Class[0], Void.TYPE).isSupported){
			return;
		}
		MileageIncrementRequest request = new MileageIncrementRequest();

		MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<MileageIncrementResponse>>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean onSuccess(HttpMapiResponse<MileageIncrementResponse> response) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18083, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
				// The toast shows only when content exists, the increment string is non-empty and
				// NumberUtils parses it to a nonzero value; for example "0" gives no toast.
				boolean showIncrement = response != null && response.getContent() != null

						&& !TextUtils.isEmpty(response.getContent().getIncrementMileage())
						&& NumberUtils.parseDouble(response.getContent().getIncrementMileage()) != 0;
				if (showIncrement) {
					String increment = response.getContent().getIncrementMileage();
					// The string resource uses a literal "%" as its placeholder, and
					// String.replace swaps every occurrence, so an increment of "12.5" puts "12.5"
					// wherever "%" stood.
					String text = context.getResources().getString(R.string.my_user_increment_mileage).replace("%", increment);
					showToast(text, true);
				}
				return false;
			}

			// A failed increment request is silent; the list and summary do not depend on it.
			@Override
			public boolean onFailure(boolean flag, Object error) {
				return false;
			}

		});
	}

	/**
	 * 删除里程
	 */
	public void deleteMileage(final MileageListItemInfo itemInfo) {
		if (PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 18078, new Class[]{MileageListItemInfo.class}, Void.TYPE).isSupported){
			return;
		}
		MileageListDeletRequest request = new MileageListDeletRequest();
		// The server deletes by mileageId alone; the item itself is only used for the local
		// removal below.
		request.setMileageId(itemInfo.mileageId);

		MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<String>>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean onSuccess(HttpMapiResponse<String> response) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18084, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
				// Order matters: the row is removed, the open swipe is closed, an empty adapter
				// starts a refresh and the empty layout appears at once, and notifyDataSetChanged
				// redraws last.
				mileageAdapter.remove(itemInfo);
				pullRefreshList.resetSwipe();
				reloadIfEmpty();
				if (mileageAdapter.getCount() == 0) {
					mileageLoader.onLoadEmpty();
				}
				mileageAdapter.notifyDataSetChanged();
				return false;
			}

			@Override
			public boolean onFailure(boolean flag, Object error) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 18085, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
				// On failure the item stays in the adapter and only a toast is shown.
				showToast(getString(R.string.delete_fail));
				return false;
			}

		});
	}

	/**
	 * 如果多数据被删完， 重新刷新一次页面
	 */
	private void reloadIfEmpty() {
		// A refresh through the loader runs only when the delete removed the last row in the
		// adapter.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18079, new Class[0], Void.TYPE).isSupported){
			return;
		}
		if (mileageAdapter.getCount() == 0) {
			mileageLoader.refresh();
		}
	}

	/**
	 * 确认删除dialog
	 */
	public void confirmDelete(final MileageListItemInfo itemInfo) {
		if (PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 18080, new Class[]{MileageListItemInfo.class}, Void.TYPE).isSupported){
			return;
		}

		// Two-button dialog; the right button confirms the delete and the left one cancels it.
		DialogParams deleteParams = DialogParams.oneTitleTwoBtn(getString(R.string.my_user_mileage_delete_info),
				getString(R.string.no_delete), getString(R.string.yes_delete));

		// The dialog is stored in a field so both button callbacks can dismiss it; calling
		// confirmDelete again overwrites it.
		deleteDialog = new CommonAlertDialog().show(context, deleteParams, new DialogCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onRightButtonClick(int position) {
				if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18087, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
					return;
				}
				// The delete request is sent before dismissal; its result arrives later in
				// deleteMileage's callbacks. Both buttons reset the swipe so the opened row slides
				// closed.
				deleteMileage(itemInfo);
				deleteDialog.dismiss();
				pullRefreshList.resetSwipe();
			}

			@Override
			public void onLeftButtonClick(int position) {
				if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18086, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
					return;
				}
				deleteDialog.dismiss();
				pullRefreshList.resetSwipe();
			}
		});
	}

	/**
	 * Built once in the static initializer; onClick combines it with each click's view into a
	 * JoinPoint for ClickEventTracker.
	 */
	private static JoinPoint.StaticPart clickStaticPart = null;
	static {
		initClickTrace();
	}
	private static void initClickTrace() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18082, new Class[0], Void.TYPE).isSupported){
			return;
		}
		Factory clickfactory = new Factory("MileageListActivity.java", MileageListActivity.class);
		// Describes a method-execution join point for onClick(View v) in this class, with "1" as
		// the modifier flags string (public).
		clickStaticPart = clickfactory.makeSJP("method-execution", clickfactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.MileageListActivity", "android.view.View", "v", "", "void"), 186);
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18081, new Class[]{View.class}, Void.TYPE).isSupported){
			return;
		}
		//Click aop
		JoinPoint clickjoinPoint = Factory.makeJP(clickStaticPart, this, this, v);
		// The finally block makes sure the click is tracked even if finish or refresh throws;
		// clicks on any other view are tracked but otherwise ignored.
		try{
			int viewId = v.getId();
			if (viewId == R.id.back_title) {
				// Hands RESULT_OK back to whichever activity started this one before closing.
				setResult(RESULT_OK);
				this.finish();
			} else if (viewId == R.id.no_message_layout) {
				// 加载无数据
				if (mileageLoader != null) {
					// Tapping the no-data layout retries the load.
					mileageLoader.refresh();
				}
			}
		} finally {
			ClickEventTracker.getInstance().trackClick(clickjoinPoint);
		}
	}

	/**
	 * 里程适配器
	 * 
	 */
	public class MileageDetailAdapter extends ArrayAdapter<MileageListItemInfo> {
		public static ChangeQuickRedirect changeQuickRedirect;

		private Context mContext;
		private final Object lock = new Object();

		public MileageDetailAdapter(Context context) {
			// Resource id 0 is passed because getView inflates mileage_list_view itself.
			super(context, 0);
			mContext = context;
		}

		@Override
		public long getItemId(int position) {
			// Ids are row positions, so an item's id shifts after a row above it is removed.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 18090, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
			if (result.isSupported) {
				return (View) result.result;
			}
			MileageDetailViewHolder hold;
			// New rows cache their child views in a holder stored as the tag; recycled rows reuse
			// it without new lookups.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.mileage_list_view, null);
				hold = new MileageDetailViewHolder();

				hold.locationTitle = convertView.findViewById(R.id.location_title);
				hold.locationDesc = convertView.findViewById(R.id.location_desc);
				hold.mileageText = convertView.findViewById(R.id.mileage_add);
				hold.rightItem = convertView.findViewById(R.id.item_right);
				hold.leftItem = convertView.findViewById(R.id.item_left);
				hold.monthLayout = convertView.findViewById(R.id.item_month);
				hold.monthLabel = convertView.findViewById(R.id.tv_month);

				convertView.setTag(hold);
			} else {
				hold = (MileageDetailViewHolder) convertView.getTag();
			}
			MileageListItemInfo item = getItem(position);
			// typeItem 0 is a record row and any other value a month header; rows are recycled
			// across both kinds, so each branch sets the visibility of all three parts.
			if (item.typeItem == 0) {
				if (item != null) {
					hold.locationTitle.setText(item.getMileageName());
					hold.locationDesc.setText(item.getMileageTime());
					// mileageNum is turned into colored HTML by ColorTextFormatter and parsed back
					// into styled text for display.
					hold.mileageText.setText(Html.fromHtml(ColorTextFormatter.formatColorText(item.mileageNum)));
				}

				// The listener is rebound on every bind, so a recycled row always deletes the item
				// it currently shows.
				final MileageListItemInfo itemTag = item;
				hold.rightItem.setOnClickListener(new View.OnClickListener() {
					private static JoinPoint.StaticPart clickStaticPart = null;
					public static ChangeQuickRedirect changeQuickRedirect;
					static {
						initClickTrace();
					}
					private static void initClickTrace() {
						if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18092, new Class[0], Void.TYPE).isSupported){
							return;
						}
						Factory clickfactory = new Factory("MileageListActivity.java", MethodHandles.lookup().lookupClass());
						clickStaticPart = clickfactory.makeSJP("method-execution", clickfactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.MileageListActivity$MileageDetailAdapter$1", "android.view.View", "v", "", "void"), 264);
					}
					@Override
					public void onClick(View v) {
						if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18091, new Class[]{View.class}, Void.TYPE).isSupported){
							return;
						}
						//Click aop
						JoinPoint clickjoinPoint = Factory.makeJP(clickStaticPart, this, this, v);
						try{
							confirmDelete(itemTag);
						} finally {
							ClickEventTracker.getInstance().trackClick(clickjoinPoint);
						}
					}
				});

				// 消除整个item可以滑动的问题
				hold.leftItem.setOnTouchListener(new View.OnTouchListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						PatchProxyResult touchResult = PatchProxy.proxy(new Object[]{v,event}, this, changeQuickRedirect, false, 18093, new Class[]{View.class,MotionEvent.class}, Boolean.TYPE);
						if (touchResult.isSupported) {
							return (Boolean) touchResult.result;
						}
						pullRefreshList.setSwipeEnabled(false);
						return true;
					}
				});

				hold.monthLayout.setVisibility(View.GONE);
				hold.leftItem.setVisibility(View.VISIBLE);
				hold.rightItem.setVisibility(View.VISIBLE);

			} else {
				hold.monthLabel.setText(item.getCurrentMonth());
				// Touching a month header turns swipe back on, consumes the event, and closes any
				// open row 200 ms later through resetSwipe.
				hold.monthLayout.setOnTouchListener(new View.OnTouchListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						PatchProxyResult touchResult = PatchProxy.proxy(new Object[]{v,event}, this, changeQuickRedirect, false, 18094, new Class[]{View.class,MotionEvent.class}, Boolean.TYPE);
						if (touchResult.isSupported) {
							return (Boolean) touchResult.result;
						}
						pullRefreshList.setSwipeEnabled(true);
						pullRefreshList.postDelayed(new Runnable() {
							public static ChangeQuickRedirect changeQuickRedirect;

							@Override
							public void run() {
								if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18095, new Class[0], Void.TYPE).isSupported){
									return;
								}
								pullRefreshList.resetSwipe();
							}
						}, 200);
						return true;
					}
				});
				hold.monthLayout.setVisibility(View.VISIBLE);
				hold.leftItem.setVisibility(View.GONE);
				hold.rightItem.setVisibility(View.GONE);
			}
			return convertView;
		}

		public class MileageDetailViewHolder {

			// 项目月份
			LinearLayout monthLayout;
			TextView monthLabel;

			// 项目条目
			RelativeLayout rightItem;
			RelativeLayout leftItem;
			TextView locationTitle;
			TextView locationDesc;
			TextView mileageText;

			MileageDetailViewHolder() {
			}
		}

	}

	/**
	 * Loader for this screen that matches items by id, triggers the increment toast, keeps the
	 * summary in sync and drops a repeated month header between pages.
	 */
	public class MileageListLoader extends PagedListLoader<MileageListItemInfo> {
		public static ChangeQuickRedirect changeQuickRedirect;

		public MileageListLoader(PullToRefreshAdapterViewBase listView, ArrayAdapter<MileageListItemInfo> adapter, BaseListHttpRequest request, Class responseClass, RequestContext context) {
			super(listView, adapter, request, responseClass, context);
		}

		@Override
		public boolean isSameItem(MileageListItemInfo item1, MileageListItemInfo item2) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{item1,item2}, this, changeQuickRedirect, false, 18101, new Class[]{MileageListItemInfo.class,MileageListItemInfo.class}, Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			// Compares mileageId without regard to case, so "A1" and "a1" match; a null item or
			// null id never matches anything.
			if (item1 != null && item2 != null) {
				if (item1.mileageId == null || item2.mileageId == null) {
					return false;
				}
				return item1.mileageId.equalsIgnoreCase(item2.mileageId);
			}

			return false;
		}

		@Override
		public void onLoadStart() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18096, new Class[0], Void.TYPE).isSupported){
				return;
			}
			//页面加载开始时，请求增量里程
			requestIncrementMileage();
		}

		@Override
		public void onDataLoaded() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18097, new Class[0], Void.TYPE).isSupported){
				return;
			}
			// Updates the summary and shows the list instead of the no-data layout.
			updateMileageSummary();
			pullRefreshList.setVisibility(View.VISIBLE);
			noMessageLayout.setVisibility(View.GONE);
		}

		@Override
		public void onLoadEmpty() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18098, new Class[0], Void.TYPE).isSupported){
				return;
			}
			// The summary is updated even when there are no records, so the totals still show
			// above the empty layout.
			updateMileageSummary();
			pullRefreshList.setVisibility(View.GONE);
			noMessageLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onNoMoreData() {
		}

		@Override
		public void onListParsed(List<MileageListItemInfo> list) {
			if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18099, new Class[]{List.class}, Void.TYPE).isSupported){
				return;
			}
			super.onListParsed(list);
			try {
				int pageno = MileageListActivity.this.request.getPageNo();

				// Applies only to later pages (pageNo above 1) that have rows already shown and a
				// non-empty new list.
				if (mileageAdapter.getCount() > 0 && pageno > 1 && list != null
						&& !list.isEmpty()) {
					String lastTime = mileageAdapter
							.getItem(mileageAdapter.getCount() - 1)
							.getMileageTime();
					MileageListItemInfo tmpInfo=list.get(0);
					String month=tmpInfo.getCurrentMonth();
					int typeItem=tmpInfo.getTypeItem();
					

					//去掉重复的月份
					if (typeItem==1 && lastTime.startsWith(month)) {
						list.remove(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 更新月数据
		 */
		private void updateMileageSummary() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18100, new Class[0], Void.TYPE).isSupported){
				return;
			}
			// The cast matches MileageListResponse.class given at construction; empty values leave
			// the previous text, and the total is shown after the "总里程" prefix.
			MileageListResponse response = (MileageListResponse) getResponse();
			if (response != null) {
				if (!TextUtils.isEmpty(response.getMonthMileage())) {
					monthMileageText.setText(response.getMonthMileage());
				}
				if (!TextUtils.isEmpty(response.getTotalMileage())) {
					totalMileageText.setText("总里程" + response.getTotalMileage());
				}
			}
		}

	}
}
