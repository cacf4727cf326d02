/*
 * Lists the user's party sign-ups in a pull-to-refresh list that loads in pages of pageSize (15).
 * loadData always requests from offset 0; it serves both the first load and reloadData.
 * startLoading requests the next page, starting at the adapter's current item count. Every request
 * replaces pagedLoader, so getLoader returns the latest one. The callbacks and listeners that hold
 * the activity use the static helpers to reach the list and adapter and to switch between the
 * empty view and the list.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;

import unnamed.MyPartyScrollListener;
import unnamed.MyPartyRefreshListener;
import unnamed.MyPartyItemClickListener;
import unnamed.MyPartyBackClickListener;
import unnamed.MyPartyLoadCallback;
import unnamed.MyPartyLoadMoreCallback;
import unnamed.PartyListAdapter;
import unnamed.PagedLoader;

public class InvitationMyPartyListActivity extends BaseActivity {

	private ImageView backButton;
	private PullToRefreshListView partyList;
	private PartyListAdapter partyListAdapter;
	private RelativeLayout noMessageLayout;

	private PagedLoader pagedLoader;
	private int pageSize = 15;
	/**
	 * A public flag that this class never changes; the classes holding the activity can read and
	 * set it.
	 */
	public boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_my_party_list_layout);

		backButton = (ImageView) findViewById(R.id.back_title);
		partyList = (PullToRefreshListView) findViewById(R.id.invitation_my_party_list);
		noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
		initTitle(R.string.user_center_invitation_mine_button);

		partyList.setMode(PullToRefreshBase.PullMode.PULL_FROM_START);
		// 初始化adapter
		partyListAdapter = new PartyListAdapter(this);
		partyList.setAdapter(partyListAdapter);
		partyList.extraScrollListener = new MyPartyScrollListener(this);
		partyList.setOnRefreshListener(new MyPartyRefreshListener(this));
		partyList.setOnItemClickListener(new MyPartyItemClickListener(this));
		backButton.setOnClickListener(new MyPartyBackClickListener(this));
		// The first load passes refresh as false; only reloadData passes true.
		loadData(false);
	}

	private void loadData(boolean refresh) {
		// 获取我的相约活动参与列表
		pagedLoader = new PagedLoader(this);
		// Starts at offset 0 with 15 items, so a refresh asks for the first page again.
		pagedLoader.setPage(0, pageSize);
		pagedLoader.send(new MyPartyLoadCallback(this, refresh));
	}

	public static void reloadData(InvitationMyPartyListActivity context) {
		context.loadData(true);
	}
	
	public static PagedLoader getLoader(InvitationMyPartyListActivity activity) {
		return activity.pagedLoader;
	}

    public static PullToRefreshListView getListView(InvitationMyPartyListActivity activity) {
    	return activity.partyList;
    }

    public static PartyListAdapter getAdapter(InvitationMyPartyListActivity activity) {
    	return activity.partyListAdapter;
    }
    
    public static void startLoading(InvitationMyPartyListActivity activity) {
    	activity.pagedLoader = new PagedLoader(activity);
    	// The adapter's current count is the start offset, so with 15 rows shown the next request
    	// covers items 15 through 29.
    	activity.pagedLoader.setPage(activity.partyListAdapter.getCount(), activity.pageSize);
    	activity.pagedLoader.send(new MyPartyLoadMoreCallback(activity));
    }
    
    public static void showEmpty(InvitationMyPartyListActivity activity) {
    	activity.noMessageLayout.setVisibility(View.VISIBLE);
    	// The empty layout and the list always switch together, so only one of them is on screen.
    	activity.partyList.setVisibility(View.GONE);
    }
    
    public static void showList(InvitationMyPartyListActivity activity) {
    	activity.noMessageLayout.setVisibility(View.GONE);
    	activity.partyList.setVisibility(View.VISIBLE);
    }
    
    public static int getPageSize(InvitationMyPartyListActivity activity) {
    	
    	return activity.pageSize;
    }

}
