/*
 * Hosts the invoice screen as a two-page ViewPager: page 0 is MoneyInvoiceFragment and page 1 is
 * JourneyInvoiceFragment, both built with the UserDetailEntry taken from the launching Intent.
 * Swiping fires PageChangeHandler, which restyles the two tab labels through selectMoneyTab or
 * selectJourneyTab. The tab, back and history listeners are separate classes that receive this
 * activity. Pressing Back always ends the screen with result code -1.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.UserDetailEntry;

import java.util.ArrayList;

public class MyUserInvoice extends BaseActivity {

	private ArrayList<String> titles = new ArrayList<String>();
	int tabIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_invoice_layout);
		Log.i("MyUserInvoice", "onCreate");
		setTitleText(R.string.myuser_open_invoice);
		findViewById(R.id.base_title);
		backButton = (ImageView) findViewById(R.id.back_title);
		historyButton = (TextView) findViewById(R.id.text_btn);
		historyButton.setText(getResources().getString(R.string.invoice_history));
		historyButton.setVisibility(View.VISIBLE);

		// A missing entry becomes an empty one with invoiceAmount 0, so both pages always receive
		// a non-null entry and show 0 as the amount.
		userDetail = (UserDetailEntry) getIntent().getSerializableExtra(
				"UserDetailEntry");
		if (null == userDetail) {
			userDetail = new UserDetailEntry();
			userDetail.invoiceAmount = 0;
		}
		viewPager = (ViewPager) findViewById(R.id.viewpagerLayout);

		moneyTab = (TextView) findViewById(R.id.invoice_money_billing);
		moneyTabIndicator = findViewById(R.id.invoice_money_billing_below_view);
		journeyTab = (TextView) findViewById(R.id.invoice_journey_billing);
		journeyTabIndicator = findViewById(R.id.invoice_journey_billing_below_view);

		fragmentManager = getSupportFragmentManager();
		// userDetail is set above, before the adapter can ask for any page.
		viewPager.setAdapter(new MyViewPagerAdapter(fragmentManager));
		viewPager.setOnPageChangeListener(pageChangeHandler);
		backButton.setOnClickListener(new BackClickListener(this));

		historyButton.setOnClickListener(new HistoryClickListener(this));
		moneyTab.setOnClickListener(new MoneyTabClickListener(this));
		journeyTab.setOnClickListener(new JourneyTabClickListener(this));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public FragmentManager fragmentManager;

	@Override
	public void onBackPressed() {
		// -1 is the value of Activity.RESULT_OK, so the caller sees success whenever the user
		// leaves with Back.
		setResult(-1);
		finish();
	}

	/**
	 * 选中按金额开票标签
	 */
	static void selectMoneyTab(MyUserInvoice invoice) {
		// The selected tab gets base_yellow2 text at dd_dimen_28px and a visible yellow indicator.
		// The other tab gets driving_car_balck text at dd_dimen_24px and its indicator is hidden.
		// Size unit 0 is pixels, which matches getDimension.
		invoice.moneyTab.setTextColor(invoice.getResources().getColor(
				R.color.base_yellow2));
		invoice.moneyTab.setTextSize(0, invoice.getResources().getDimension(
				R.dimen.dd_dimen_28px));
		invoice.moneyTabIndicator.setVisibility(View.VISIBLE);
		invoice.moneyTabIndicator.setBackgroundColor(invoice.getResources().getColor(
				R.color.base_yellow2));

		invoice.journeyTab.setTextColor(invoice.getResources().getColor(
				R.color.driving_car_balck));
		invoice.journeyTab.setTextSize(0, invoice.getResources().getDimension(
				R.dimen.dd_dimen_24px));
		invoice.journeyTabIndicator.setVisibility(View.INVISIBLE);
	}

	/**
	 * 选中按行程开票标签
	 */
	static void selectJourneyTab(MyUserInvoice invoice) {
		// Mirrors selectMoneyTab with the roles swapped; the two methods must change together to
		// keep the tabs consistent.
		invoice.moneyTab.setTextColor(invoice.getResources().getColor(
				R.color.driving_car_balck));
		invoice.moneyTab.setTextSize(0, invoice.getResources().getDimension(
				R.dimen.dd_dimen_24px));
		invoice.moneyTabIndicator.setVisibility(View.INVISIBLE);

		invoice.journeyTab.setTextColor(invoice.getResources().getColor(
				R.color.base_yellow2));
		invoice.journeyTab.setTextSize(0, invoice.getResources().getDimension(
				R.dimen.dd_dimen_28px));
		invoice.journeyTabIndicator.setVisibility(View.VISIBLE);
		invoice.journeyTabIndicator.setBackgroundColor(invoice.getResources().getColor(
				R.color.base_yellow2));
	}

	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager supportFragmentManager) {
			super(supportFragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
				// getItem runs only for a page the FragmentManager does not already hold. After
				// recreation, the pages come back with the entry kept in their arguments.
				case MONEY_TAB:
					fragment = new MoneyInvoiceFragment(userDetail);
					break;
				case JOURNEY_TAB:
					fragment = new JourneyInvoiceFragment(userDetail);
					break;
				default:
					break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// EXTRA_TAB is the page count, 2, so positions are only 0 and 1 and the null default
			// is never returned.
			return EXTRA_TAB;
		}
	}

	private final class PageChangeHandler implements ViewPager.OnPageChangeListener {

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public final void onPageScrollStateChanged(int state) {

		}

		@Override
		public final void onPageSelected(int selectedIndex) {
			Log.i("MyUserInvoice", "onPageSelected");

			// Only page selection updates the tab styles; the scroll callbacks do nothing.
			if (selectedIndex == MONEY_TAB) {
				MyUserInvoice.selectMoneyTab(MyUserInvoice.this);
			} else if (JOURNEY_TAB == selectedIndex) {
				MyUserInvoice.selectJourneyTab(MyUserInvoice.this);
			}
		}
	}

	public UserDetailEntry userDetail;
	/**
	 * Instance initializers run at construction, so the handler already exists when onCreate
	 * registers it.
	 */
	private final PageChangeHandler pageChangeHandler = new PageChangeHandler();
	ViewPager viewPager = null;
	private final int MONEY_TAB = 0;
	private final int JOURNEY_TAB = 1;
	private final int EXTRA_TAB = 2;
	private ImageView backButton = null;
	private TextView historyButton = null;
	TextView moneyTab = null;
	View moneyTabIndicator = null;
	TextView journeyTab = null;
	View journeyTabIndicator = null;
}
