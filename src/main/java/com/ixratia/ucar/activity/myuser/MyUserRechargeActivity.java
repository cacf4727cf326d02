/*
 * Hosts the recharge screen for the signed-in user: a two-tab pager holding an online-recharge
 * fragment and a value-card fragment, plus balance views and buttons. onCreate builds the pager
 * first, then adjusts orderId and mobile and writes them into the adapter's shared arguments
 * Bundle. loadAccountInfo runs at startup, on each recharge-success broadcast, and whenever a
 * screen started with request code 10018 or 10019 returns RESULT_OK. A RESULT_OK with code 10014
 * or 10016 is passed on to this activity's caller, and this screen then closes.
 */
package com.ixratia.ucar.activity.myuser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.data.DataCache;
import com.ixratia.ucar.fragment.DepositDetailFragment;
import com.ixratia.ucar.fragment.OnlineRechargeFragment;
import com.ixratia.ucar.fragment.ValuecardRechargeFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.UserInfo;
import com.ixratia.ucar.pilot.request.DepositRechargeInfoRequest;
import com.ixratia.ucar.pilot.request.UserDetailRequest;
import com.ixratia.ucar.util.ClickUtil;
import com.ixratia.ucar.widget.CategoryTabStrip;
import com.ixratia.ucar.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值Activity
 */
public class MyUserRechargeActivity extends BaseActivity implements
		View.OnClickListener {

	private BroadcastReceiver successReceiver;
	private TextView rechargeForOthersButton;

	private boolean initialized = true;

	ArrayList<String> pageTitles;
	private ImageView detailAskButton;
	com.ixratia.ucar.pilot.model.UserDetailEntry accountInfo;
	TextView balanceText, depositText, availableBalanceText;

	private CategoryTabStrip categoryTabStrip;
	private CustomViewPager viewPager;
	private MyPagerAdapter pagerAdapter;
	// 画出对应的fragment
	FragmentManager fragmentManager;

	private final String tag = "MyUserReacharge";

	private String type = "";
	private String orderId = "0";
	private String mobile = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_recharge_layout);
		setTitleText(R.string.myuser_recharge);
		// getStringExtra yields null when the extra is absent, so orderId and type can be null
		// here, and the adapter then stores null for them.
		orderId = getIntent().getStringExtra("orderId");
		type = getIntent().getStringExtra("type");
		type = getIntent().getStringExtra("type");
		balanceText = (TextView) findViewById(R.id.balance);
		depositText = (TextView) findViewById(R.id.deposit);
		availableBalanceText = (TextView) findViewById(R.id.available_balance_text);

		rechargeForOthersButton = (TextView) findViewById(R.id.text_btn);
		rechargeForOthersButton.setText(R.string.myuser_recharge_for_others);
		rechargeForOthersButton.setVisibility(View.VISIBLE);
		detailAskButton = (ImageView) findViewById(R.id.detail_ask);
		detailAskButton.setOnClickListener(this);

		// 可用余额点击跳转到余额明细
		findViewById(R.id.available_balance).setOnClickListener(this);

		ImageView back = (ImageView) findViewById(R.id.back_title);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		rechargeForOthersButton.setOnClickListener(this);

		categoryTabStrip = (CategoryTabStrip) findViewById(R.id.category_strip);
		viewPager = (CustomViewPager) findViewById(R.id.view_pager);

		fragmentManager = getSupportFragmentManager();
		// The adapter copies orderId, mobile and type into the fragment arguments as it is built.
		// Changes made to those fields further down in onCreate are not seen by the fragments,
		// except orderId and mobile, which are put into the arguments again once they change.
		pagerAdapter = new MyPagerAdapter(fragmentManager);
		viewPager.setAdapter(pagerAdapter);

		categoryTabStrip.setViewPager(viewPager);

		// 设置 充值成功
		successReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				loadAccountInfo();
			}
		};

		IntentFilter successFilter = new IntentFilter();
		successFilter.addAction("com.ixratia.ucar.recharge.success");
		this.registerReceiver(successReceiver, successFilter);

		loadAccountInfo();
		// This runs after the adapter is built, so the cleared value is put into the arguments too.
		if ("MyUserHome".equals(type)) {
			orderId = "";
			pagerAdapter.arguments.putString("orderId", orderId);
		}

		// mobile stays empty when app or the signed-in user is null, and the fragments then see
		// that empty value in their arguments.
		if (app != null) {
			UserInfo user = PilotApp.getUser();
			if (user != null) {
				mobile = user.mobile;
				pagerAdapter.arguments.putString("mobile", mobile);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// This pairs with registerReceiver in onCreate, so the receiver does not outlive the
		// activity.
		if (successReceiver != null)
			unregisterReceiver(successReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// When ClickUtil reports a fast repeat click, the whole click is dropped, including the
		// back button.
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_title:
			// RESULT_OK is set on both back paths, so the caller receives OK whenever the user
			// leaves this way.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.detail_ask:
			showFragment("deposit_detail", 0, new DepositDetailFragment(context, DataCache.getInstance().getDepositInfo()));
			break;
		case R.id.available_balance:
			Intent intent = new Intent(context, MyUserBalanceDetail.class);
			// 10019 is one of the two codes that onActivityResult answers with loadAccountInfo.
			startActivityForResult(intent, 10019);
			break;
		case R.id.text_btn:
			Intent textIntent = new Intent(MyUserRechargeActivity.this,
					MyUserRechargeForOthers.class);
			if (accountInfo != null) {
				// Without account info, no balance extra is sent, and the other screen reads null
				// for it.
				textIntent.putExtra("balance", accountInfo.balance);
			}
			textIntent.putExtra("type", "MyUserHome");
			textIntent.putExtra("type", "");
			textIntent.putExtra("orderId", "");
			// MyUserRechargeForOthers sets RESULT_OK on both of its exit paths, so coming back
			// from it triggers the account refresh in onActivityResult.
			startActivityForResult(textIntent, 10019);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The two checks use disjoint request codes, so at most one branch runs for any result.
		if (resultCode == RESULT_OK
				&& (requestCode == 10016 || requestCode == 10014)) {
			setResult(RESULT_OK, data);
			this.finish();
		}
		if (resultCode == RESULT_OK
				&& (requestCode == 10019 || requestCode == 10018)) {
			loadAccountInfo();
		}

	}// onActivityResult

	// 刷新余额、押金信息
	public final void loadAccountInfo() {
		// showLoading is set before send. The reply goes to UserDetailCallback, which is given
		// this activity and the request.
		UserDetailRequest detailRequest = new UserDetailRequest(context);
		detailRequest.showLoading = true;
		detailRequest.send(new UserDetailCallback(this, detailRequest));
	}

	public final void loadDepositInfo() {
		DepositRechargeInfoRequest depositRequest = new DepositRechargeInfoRequest(this);
		depositRequest.send(new DepositInfoCallback(this, depositRequest));
	}

	// ViewPager和分类导航的TabStrip的适配器
	public class MyPagerAdapter extends FragmentPagerAdapter {
		// tabtitle
		private final List<String> titles = new ArrayList<String>();

		/**
		 * The same Bundle is given to both fragments, so a later putString on it reaches both.
		 */
		Bundle arguments;

		OnlineRechargeFragment onlineFragment;
		ValuecardRechargeFragment cardFragment;

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			titles.add(getString(R.string.myuser_recharge_title));
			titles.add(getString(R.string.myuser_recharge_title_card));

			arguments = new Bundle();
			arguments.putString("orderId", orderId);
			arguments.putString("mobile", mobile);
			arguments.putString("type", type);
			// Both fragments are created once per adapter and handed out by getItem, instead of
			// being made anew on each call.
			onlineFragment = new OnlineRechargeFragment();
			onlineFragment.setArguments(arguments);
			onlineFragment
					.setOnClaimBalanceListener(new OnlineRechargeFragment.OnClaimBalanceListener() {
						@Override
						public void onClaimBalance() {
						}
					});

			cardFragment = new ValuecardRechargeFragment();
			cardFragment.setArguments(arguments);
			cardFragment
					.setOnClaimBalanceListener(new ValuecardRechargeFragment.OnClaimBalanceListener() {
						@Override
						public void onClaimBalance() {
						}
					});
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;

			switch (position) {
			case 0:
				fragment = onlineFragment;
				break;
			case 1:
				fragment = cardFragment;
				break;
			// titles holds two entries, so getCount is 2; any other position falls back to the
			// online fragment.
			default:
				fragment = onlineFragment;
				break;
			}

			return fragment;
		}
	}

}
