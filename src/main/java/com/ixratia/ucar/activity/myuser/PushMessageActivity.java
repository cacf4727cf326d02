/*
 * Message center that pages push messages from the server into a pull-to-refresh list. onCreate
 * wires the views and listeners and asks for the first page. Each later page number is derived
 * from how many items the adapter already holds, and every request is sent with the same
 * messageCallback built on this activity. The static methods let other classes read and change the
 * activity's private state: the message list, the hasMore and refreshing flags, the adapter, the
 * views, and whether the list or the empty layout is shown.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.emptyLayoutClickListener;
import unnamed.markAllReadClickListener;
import unnamed.pushBackClickListener;
import unnamed.pushItemClickListener;
import unnamed.pushLoadMoreListener;
import unnamed.messageCallback;
import unnamed.messageAdapter;
import unnamed.pushMessage;
import unnamed.messageListRequest;
import unnamed.InvoiceApi;
import unnamed.pushHelper;
import unnamed.unreadCountRequest;

public class PushMessageActivity extends BaseActivity {
	private messageListRequest messageListRequest;
	private PullToRefreshSwapeListView pushListView;
	private messageAdapter messageAdapter;
	private TextView markAllReadButton;
	private RelativeLayout emptyLayout;
	private View loadingView;

	private int size = 1;
	private boolean refreshing = false;
	private boolean hasMore = true;
	private List<pushMessage> messages;

	public boolean loadingDisabled = false;

	public pushHelper pushHelper;
	private unreadCountRequest unreadCountRequest;

	/**
	 * Created when the activity is constructed, so one listener instance holding this activity
	 * serves every page request.
	 */
	InvoiceApi.InvoiceListener messageCallback = new messageCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_message_center_layout);
		pushListView = (PullToRefreshSwapeListView) findViewById(R.id.push_list);
		markAllReadButton = (TextView) findViewById(R.id.allread);
		emptyLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
		emptyLayout.setOnClickListener(new emptyLayoutClickListener(this));
		markAllReadButton.setOnClickListener(new markAllReadClickListener(this));
		findViewById(R.id.back_btn).setOnClickListener(new pushBackClickListener(this));

		// The loading view is inflated once with no parent and kept so other classes can fetch it
		// through getLoadingView.
		loadingView = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null);

		messages = new ArrayList<pushMessage>();
		messageAdapter = new messageAdapter(this);
		pushListView.setAdapter(this.messageAdapter);
		pushListView.setFocusable(false);
		pushListView.setFocusableInTouchMode(false);
		pushListView.itemClickListener = new pushItemClickListener(this);
		pushListView.setLoadMoreListener(new pushLoadMoreListener(this));

		// False marks the first load as not being a refresh.
		requestMessages(false);
	}

	@Override
	public void onBackPressed() {
		// Sets the result and calls finish directly instead of going through super.onBackPressed.
		setResult(RESULT_OK);
		finish();
	}

	private void requestMessages(boolean refresh) {
		messageListRequest = new messageListRequest(context);
		messageListRequest messageListRequest = this.messageListRequest;
		// One past the pages already shown, using integer division: with a pageSize of 20, 0 items
		// gives page 1, 40 items page 3, and 45 items also page 3.
		int page = messageAdapter.getCount() / messageListRequest.pageSize + 1;
		messageListRequest.params.put("pageSize", messageListRequest.pageSize);
		messageListRequest.params.put("pageNo", page);
		messageListRequest.send(messageCallback);
		// Records whether this request was started as a refresh; other classes read it through
		// isRefreshing.
		this.refreshing = refresh;
	}

	public static List setMessages(PushMessageActivity activity, List messages) {
		activity.messages = messages;
		return messages;
	}

	public static void startUnreadRequest(PushMessageActivity activity) {
		activity.unreadCountRequest = new unreadCountRequest(activity.context);
		// Sent with a null listener, so nothing in this class receives its response.
		activity.unreadCountRequest.send(null);
	}

	public static void loadMessages(PushMessageActivity activity, boolean refresh) {
		activity.requestMessages(refresh);
	}

	public static List getMessages(PushMessageActivity activity) {
		return activity.messages;
	}

	public static boolean setHasMore(PushMessageActivity activity, boolean hasMore) {
		activity.hasMore = hasMore;
		return hasMore;
	}

	public static messageAdapter getMessageAdapter(PushMessageActivity activity) {
		return activity.messageAdapter;
	}

	public static PullToRefreshSwapeListView getListView(PushMessageActivity activity) {
		return activity.pushListView;
	}

	public static View getLoadingView(PushMessageActivity activity) {
		return activity.loadingView;
	}

	public static int resetPage(PushMessageActivity activity) {
		activity.size = 1;
		return activity.size;
	}

	public static boolean isRefreshing(PushMessageActivity activity) {
		return activity.refreshing;
	}

	public static messageListRequest getMessageListRequest(PushMessageActivity activity) {
		return activity.messageListRequest;
	}

	public static void showEmptyView(PushMessageActivity activity) {
		activity.pushListView.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.VISIBLE);
		// The mark-all-read button is hidden here, and showListView does not show it again.
		activity.markAllReadButton.setVisibility(View.GONE);
	}

	public static void showListView(PushMessageActivity activity) {
		activity.pushListView.setVisibility(View.VISIBLE);
		activity.emptyLayout.setVisibility(View.GONE);
	}

	public static boolean hasMore(PushMessageActivity activity) {
		return activity.hasMore;
	}

	/**
	 * Acts only when the adapter holds no items: it resets size, clears hasMore and requests
	 * again, and a count of zero makes that page 1.
	 */
	public static void reloadIfEmpty(PushMessageActivity activity) {
		int count = activity.messageAdapter.getCount();
		if (count == 0) {
			// reload
			activity.size = 1;
			activity.hasMore = false;
			activity.requestMessages(false);
		}
	}
}
