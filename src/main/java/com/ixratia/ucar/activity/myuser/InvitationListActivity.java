/*
 * Shows meeting and party invitations in two pull-to-refresh lists under a two-tab header, with
 * only one list visible at a time. Each list has its own adapter, and each presenter reaches the
 * activity's public list and adapter fields through its activityRef. The pairing crosses over:
 * meetingPresenter drives partyList and partyAdapter, while partyPresenter drives meetingList and
 * meetingAdapter. showTab follows the same pairing when it picks the empty view. onResume asks
 * both presenters to load, and onDestroy cuts the presenters' links back to the activity.
 */
package com.ixratia.ucar.activity.myuser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;

import unnamed.BackClickListener2;
import unnamed.MeetingTitleClickListener;
import unnamed.PartyTitleClickListener;
import unnamed.MineTabClickListener;
import unnamed.PartyPresenter;
import unnamed.PartyScrollListener;
import unnamed.PartyRefreshListener;
import unnamed.PartyItemClickListener;
import unnamed.MeetingPresenter;
import unnamed.MeetingScrollListener;
import unnamed.MeetingRefreshListener;
import unnamed.MeetingItemClickListener;
import unnamed.MeetingAdapter;
import unnamed.PartyAdapter;

public class InvitationListActivity extends BaseActivity {

	private ImageView backButton;
	public PullToRefreshListView meetingList;
	public  PullToRefreshListView partyList;
	private RelativeLayout noMessageLayout;

	private TextView meetingTitle;
	private TextView partyTitle;
	private TextView mineTab;

	public MeetingAdapter meetingAdapter;
	public PartyAdapter partyAdapter;
  
	private MeetingPresenter meetingPresenter;
	private PartyPresenter partyPresenter;

	/**
	 * Starts on the party tab, is updated by showTab, and is public so other classes can read it.
	 */
	public int currentTab = TITLE_PARTY;
	/**
	 * Only the difference between these two values matters; showTab compares against them.
	 */
	public static final int TITLE_MEETING = 1001;
	public static final int TITLE_PARTY = 1002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_list_layout);

		// find View
		backButton = (ImageView) findViewById(R.id.back);
		meetingTitle = (TextView) findViewById(R.id.meeting_title);
		partyTitle = (TextView) findViewById(R.id.party_title);
		mineTab = (TextView) findViewById(R.id.mine);
		meetingList = (PullToRefreshListView) findViewById(R.id.invitation_meeting_list);
		partyList = (PullToRefreshListView) findViewById(R.id.invitation_party_list);
		noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);

		// In this mode only a pull down from the top of a list triggers its refresh listener.
		meetingList.setMode(PullToRefreshBase.PullMode.PULL_FROM_START);
		partyList.setMode(PullToRefreshBase.PullMode.PULL_FROM_START);
		// 初始化adapter
		meetingAdapter = new MeetingAdapter(this);
		partyAdapter = new PartyAdapter(this);
		meetingList.setAdapter(meetingAdapter);
		partyList.setAdapter(partyAdapter);
		
		// register Listener
		backButton.setOnClickListener(new BackClickListener2(this));
		meetingTitle.setOnClickListener(new MeetingTitleClickListener(this));
		partyTitle.setOnClickListener(new PartyTitleClickListener(this));
		mineTab.setOnClickListener(new MineTabClickListener(this));
		meetingPresenter = new MeetingPresenter(this);
		// bind the party list to its presenter
		if (meetingPresenter.activityRef != null && meetingPresenter.activityRef.get() != null) {
			InvitationListActivity activity = meetingPresenter.activityRef.get();
			PullToRefreshListView listView = activity.partyList;
			PartyAdapter adapter = activity.partyAdapter;
			// The scroll, refresh and item-click listeners built from meetingPresenter go on
			// partyList with partyAdapter.
			listView.extraScrollListener = new MeetingScrollListener(meetingPresenter, listView, adapter);
			listView.setOnRefreshListener(new MeetingRefreshListener(meetingPresenter));
			listView.setOnItemClickListener(new MeetingItemClickListener(meetingPresenter, adapter));
		}
		partyPresenter = new PartyPresenter(this);
		// bind the meeting list to its presenter
		if (partyPresenter.activityRef != null && partyPresenter.activityRef.get() != null) {
			InvitationListActivity activity = partyPresenter.activityRef.get();
			PullToRefreshListView listView = activity.meetingList;
			MeetingAdapter adapter = activity.meetingAdapter;
			// This is the mirror wiring: partyPresenter's listeners go on meetingList with
			// meetingAdapter.
			listView.extraScrollListener = new PartyScrollListener(partyPresenter, listView, adapter);
			listView.setOnRefreshListener(new PartyRefreshListener(partyPresenter));
			listView.setOnItemClickListener(new PartyItemClickListener(partyPresenter, adapter));
		}
		
		// Runs after both presenters exist, because the party branch of showTab asks
		// meetingPresenter to show or hide the empty view.
		showTab(TITLE_PARTY);

	}

	@Override
	protected void onResume() {
		// Both lists are reloaded, with refresh set to false, every time the screen resumes,
		// including the first time after onCreate.
		if (meetingPresenter != null) {
			meetingPresenter.loadData(false);
		}
		if (partyPresenter != null) {
			partyPresenter.loadData(false);
		}
		super.onResume();
	}

	/**
	 * 处理选项卡
	 * */
	private void showTab(int tabTitle) {
		currentTab = tabTitle;
		if (tabTitle == TITLE_MEETING) {
			meetingTitle.setBackgroundResource(R.drawable.tab_btn_bg_inner);
			meetingTitle.setTextColor(Color.WHITE);
			partyTitle.setBackgroundResource(R.color.transparent);
			partyTitle.setTextColor(getResources().getColor(
					R.color.common_color_ten_c7a770));
			// INVISIBLE rather than GONE keeps the hidden list laid out, and the mine tab appears
			// only on the party tab.
			partyList.setVisibility(View.INVISIBLE);
			meetingList.setVisibility(View.VISIBLE);
			mineTab.setVisibility(View.GONE);
			meetingAdapter.notifyDataSetChanged();
			// The meeting tab's empty view is decided by partyPresenter, which serves
			// meetingAdapter: a count of 0 shows it, and any other count hides it.
			if (partyPresenter != null && partyPresenter.activityRef.get() != null && partyPresenter.activityRef.get().meetingAdapter != null) {
				if(partyPresenter.activityRef.get().meetingAdapter.getCount() != 0) partyPresenter.hideEmptyView();
				else partyPresenter.showEmptyView();
			}
		} else if (tabTitle == TITLE_PARTY) {
			partyTitle.setBackgroundResource(R.drawable.tab_btn_bg_inner);
			partyTitle.setTextColor(Color.WHITE);
			meetingTitle.setBackgroundResource(R.color.transparent);
			meetingTitle.setTextColor(getResources().getColor(
					R.color.common_color_ten_c7a770));
			meetingList.setVisibility(View.INVISIBLE);
			partyList.setVisibility(View.VISIBLE);
			mineTab.setVisibility(View.VISIBLE);
			partyAdapter.notifyDataSetChanged();
			// The party tab's empty view is decided by meetingPresenter, which serves
			// partyAdapter.
			if (meetingPresenter != null && meetingPresenter.activityRef.get() != null && meetingPresenter.activityRef.get().partyAdapter != null) {
				if(meetingPresenter.activityRef.get().partyAdapter.getCount() != 0)	meetingPresenter.hideEmptyView();
				else meetingPresenter.showEmptyView();
			} 
		}

	}                 
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing request and activityRef leaves neither presenter holding the destroyed
		// activity.
		meetingPresenter.request = null;
		meetingPresenter.activityRef = null;
		partyPresenter.request = null;
		partyPresenter.activityRef = null;
		meetingPresenter = null;
		partyPresenter = null;
	}

	/**
	 * Gives the tab click listeners access to the private showTab.
	 */
	public static void selectTab(InvitationListActivity c, int tabTitle) {
		c.showTab(tabTitle);
	}

	public final void showNoMessage() {
		noMessageLayout.setVisibility(View.VISIBLE);
	}

	public final void hideNoMessage() {
		// INVISIBLE here, so the empty layout still takes up its space when hidden.
		noMessageLayout.setVisibility(View.INVISIBLE);
	}
	
}
