/*
 * Lets the user recharge another person's account. A phone field, filled by typing or from a
 * contact picked in ContactsSelectActivity, sits above the same online and value-card recharge
 * tabs. The activity serves as MobileProvider for both fragment types and hands out the field's
 * current text. Each time the field's length crosses 11 characters in either direction, it sends a
 * phonecharged broadcast with the new state. Both exit paths set RESULT_OK for the caller.
 */
package com.ixratia.ucar.activity.myuser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.flight.ContactsSelectActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.OnlineRechargeFragment;
import com.ixratia.ucar.fragment.ValuecardRechargeFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.PassengerInfo;
import com.ixratia.ucar.util.ClickUtil;
import com.ixratia.ucar.widget.CategoryTabStrip;
import com.ixratia.ucar.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 为他人充值
 */
public class MyUserRechargeForOthers extends BaseActivity implements
		TextWatcher, View.OnClickListener,
		OnlineRechargeFragment.MobileProvider,
		ValuecardRechargeFragment.MobileProvider {

	private EditText phoneNumEdit;
	private TextView rechargeHistoryButton;
	/**
	 * True while the phone field holds at least 11 characters. onTextChanged compares against it
	 * so that broadcasts go out only when the state changes.
	 */
	public boolean phoneValid = false;

	private CategoryTabStrip categoryTabStrip;
	private CustomViewPager viewPager;
	private MyPagerAdapter pagerAdapter;
	// 画出对应的fragment
	FragmentManager fragmentManager;

	LinearLayout phoneNumLayout, getPhoneBookLayout;

	private String amount = "";
	private String balance = "0";
	private String type = "";
	private String orderId = "0";
	/**
	 * Nothing in this class changes it, so the fragment arguments always carry "0" as mobile. The
	 * typed number is exposed through getMobile and getMobile2.
	 */
	private String mobile = "0";

	OnlineRechargeFragment onlineFragment;
	ValuecardRechargeFragment cardFragment;
	/**
	 * Copied into the fragment arguments as rechargeType, and never changed here.
	 */
	private int rechargeType = 102;
	private PassengerInfo passenger = new PassengerInfo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_recharge_forothers_layout);
		setTitleText(R.string.myuser_recharge_for_others);
		// These are null when the launching intent lacks them. MyUserRechargeActivity sends type
		// and orderId as empty strings, and sends balance only when it has account info.
		balance = getIntent().getStringExtra("balance");
		orderId = getIntent().getStringExtra("orderId");
		amount = getIntent().getStringExtra("amount");
		type = getIntent().getStringExtra("type");

		ImageView back = (ImageView) findViewById(R.id.back_title);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		rechargeHistoryButton = (TextView) findViewById(R.id.text_btn);
		rechargeHistoryButton.setText(R.string.recharge_for_others_history);
		rechargeHistoryButton.setOnClickListener(this);
		rechargeHistoryButton.setVisibility(View.VISIBLE);

		phoneNumLayout = (LinearLayout) findViewById(R.id.phone_num_layout);
		phoneNumEdit = (EditText) findViewById(R.id.phone_num);
		phoneNumEdit.addTextChangedListener(this);
		getPhoneBookLayout = (LinearLayout) findViewById(R.id.get_phone_book);
		getPhoneBookLayout.setOnClickListener(this);

		categoryTabStrip = (CategoryTabStrip) findViewById(R.id.category_strip);
		viewPager = (CustomViewPager) findViewById(R.id.view_pager);

		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new MyPagerAdapter(fragmentManager);
		viewPager.setAdapter(pagerAdapter);
		categoryTabStrip.setViewPager(viewPager);
	}

	@Override
	public void onClick(View v) {
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_title:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.text_btn:
			Intent intent = new Intent(MyUserRechargeForOthers.this, MyUserRechargeForOthersDetail.class);
			// Opened with startActivity, so its result never reaches onActivityResult here.
			intent.putExtra("type", "MyUserHome");
			startActivity(intent);
			break;
		case R.id.get_phone_book:
            intent = new Intent(context,
                    ContactsSelectActivity.class);
            intent.putExtra("type","recharge");
            // The picked contact comes back under code 10164 in onActivityResult.
            startActivityForResult(intent, 10164);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK
				&& requestCode == 10164) {
			passenger = (PassengerInfo) data
					.getSerializableExtra("passenger_info");
			String phone = passenger.mobile;
			// setText fires onTextChanged, so a picked number of 11 or more characters sends the
			// usable broadcast just as typing would.
			phoneNumEdit.setText(phone);
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	// 手机号满11位与否变化时通知充值页
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only the length is tested, not the characters. Typing the 11th character sends true
		// once, a 12th sends nothing, and deleting back to 10 sends false once.
		if (phoneNumEdit.getText().toString().length() >= 11) {
			if (!phoneValid) {
				broadcastPhoneCharged(true);
			}
			phoneValid = true;
		} else {
			if (phoneValid) {
				phoneValid = false;
				broadcastPhoneCharged(phoneValid);
			}
		}
	}

	private void broadcastPhoneCharged(boolean usable) {
		Intent intent = new Intent();
		intent.putExtra("usable", usable);
		intent.setAction("com.ixratia.ucar.recharge.phonecharged");
		MyUserRechargeForOthers.this.sendBroadcast(intent);
	}

	@Override
	public final String getMobile2() {
		return phoneNumEdit.getText().toString();
	}

	@Override
	public final String getMobile() {
		return phoneNumEdit.getText().toString();
	}

	// ViewPager和分类导航的TabStrip的适配器
	public class MyPagerAdapter extends FragmentPagerAdapter {
		// tabtitle
		private final List<String> titles = new ArrayList<String>();

		Bundle arguments;

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			titles.add(getString(R.string.myuser_recharge_title));
			titles.add(getString(R.string.myuser_recharge_title_card));

			arguments = new Bundle();
			arguments.putString("orderId", orderId);
			arguments.putString("mobile", mobile);
			arguments.putString("type", type);
			// Unlike MyUserRechargeActivity, these arguments also carry rechargeType. The
			// fragments built next are stored in the activity's fields rather than in the adapter.
			arguments.putInt("rechargeType", rechargeType);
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
			// Any position other than 0 or 1 gets the online fragment. With two titles, the pager
			// asks only for 0 and 1.
			default:
				fragment = onlineFragment;
				break;
			}

			return fragment;
		}
	}
}
