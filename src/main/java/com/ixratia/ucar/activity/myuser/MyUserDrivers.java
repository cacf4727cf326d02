/*
 * Lists the user's drivers page by page in a SwipeLayout, with an edit mode in which drivers can
 * be selected one by one or all at once and then deleted after a confirmation dialog. DriverLoader
 * holds the page counter and the drivers list, and the adapter is built on that list. loadDrivers
 * restarts at page 1 with DriversLoadCallback, while loadNextPage asks for the following page with
 * DriversPageCallback. Loaded data goes through onDriversLoaded, which appends it to the adapter
 * and shows or hides the edit controls depending on whether any rows exist. The public static
 * accessors let the callback and listener classes reach private views and the adapter.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SwipeLayout;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.DeleteConfirmListener;
import unnamed.DialogBuilder;
import unnamed.DialogListener;
import unnamed.DialogParams;
import unnamed.DriverAdapter;
import unnamed.DriverAdapterListener;
import unnamed.DriverItem;
import unnamed.DriverLoader;
import unnamed.DriverScrollListener;
import unnamed.DriversLoadCallback;
import unnamed.DriversPageCallback;
import unnamed.EditAnimationListener;
import unnamed.ClickGuard;

public class MyUserDrivers extends BaseActivity implements View.OnClickListener {
	private TextView editButton;
	private LinearLayout editLayout;
	private SwipeLayout driverList;
	private View loadingView;

	/**
	 * Keeps both the current page number and the backing drivers list; the adapter shares this
	 * list.
	 */
	public DriverLoader driverLoader;// 封装加载方法，驾驶员数据结构
	private DriverAdapter driverAdapter;

	public ImageView allImage;
	public AlertDialog myDialog;

	/**
	 * These two animations play when the bottom edit bar opens and closes.
	 */
	Animation editInAnimation;
	Animation editOutAnimation;

	// Accessors used by the callback and listener classes
	public static SwipeLayout getDriverList(MyUserDrivers driverPage) {
		return driverPage.driverList;
	}

	public static void showDeleteDialog(MyUserDrivers driverPage, DialogListener listener) {
		driverPage.buildDeleteDialog(listener);
	}

	public static DriverAdapter getDriverAdapter(MyUserDrivers driverPage) {
		return driverPage.driverAdapter;
	}

	public static View getLoadingView(MyUserDrivers driverPage) {
		return driverPage.loadingView;
	}

	public static void loadNextPage(MyUserDrivers driverPage) {
		// The pre-increment advances the stored page before the request, so page 1 becomes a
		// request for page 2. The counter stays advanced even if that request fails.
		driverPage.driverLoader.loadPage(new DriversPageCallback(driverPage), ++driverPage.driverLoader.page);
	}

	public static TextView getEditButton(MyUserDrivers driverPage) {
		return driverPage.editButton;
	}

	public static LinearLayout getEditLayout(MyUserDrivers driverPage) {
		return driverPage.editLayout;
	}

	public static void reloadDrivers(MyUserDrivers driverPage) {
		driverPage.loadDrivers();
	}

	public static ImageView getAllImage(MyUserDrivers driverPage) {
		return driverPage.allImage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_driver_layout);

		// The loader must exist before the adapter is created, because the adapter is built on
		// driverLoader.drivers.
		this.driverLoader = new DriverLoader(this.context);

		editInAnimation = AnimationUtils.loadAnimation(context, R.anim.drivers_bottom_in);// 打开动画
		editOutAnimation = AnimationUtils.loadAnimation(context, R.anim.drivers_bottom_out);// 关闭动画

		initTitle(this.getString(R.string.myuser_driver_title));
		driverList = (SwipeLayout) this.findViewById(R.id.driver_list);

		ImageView backBtn = (ImageView) this.findViewById(R.id.back_title);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		editButton = (TextView) this.findViewById(R.id.text_btn);
		editButton.setText(this.getString(R.string.action_edit));
		editButton.setOnClickListener(this);
		editLayout = (LinearLayout) this.findViewById(R.id.edit_layout);

		allImage = (ImageView) this.findViewById(R.id.all_image);
		allImage.setOnClickListener(this);
		this.findViewById(R.id.all_tip).setOnClickListener(this);
		this.findViewById(R.id.del).setOnClickListener(this);
		View header = LayoutInflater.from(this.context).inflate(R.layout.myuser_driver_header, null);
		driverList.addHeaderView(header);

		// no data
		driverList.setEmptyView(this.findViewById(R.id.no_data_layout));
		// The loading footer is inflated here but not attached; other classes reach it through
		// getLoadingView.
		loadingView = LayoutInflater.from(this.context).inflate(R.layout.base_loading_layout, null);
		driverList.setOnScrollListener(new DriverScrollListener(MyUserDrivers.this));

		// The adapter receives the list's swipeHandler so that row swipes and the adapter work on
		// the same handler.
		driverAdapter = new DriverAdapter(MyUserDrivers.this, driverLoader.drivers, driverList.swipeHandler);
		driverList.setAdapter(driverAdapter);
		driverAdapter.adapterListener = new DriverAdapterListener(MyUserDrivers.this);

		loadDrivers();
	}

	private void loadDrivers() {
		// Resetting the page to 1 makes a reload start again from the first page instead of going
		// on from the last loaded page.
		driverLoader.page = 1;
		driverLoader.loadPage(new DriversLoadCallback(MyUserDrivers.this), driverLoader.page);
	}

	/**
	 * 监听手机回退键 .该方法已经有默认实现,可以不重写此方法
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// The fast-click guard covers every button here, including back.
		if (ClickGuard.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_title:
			onBackPressed();
			break;
		case R.id.text_btn:
			// Leaving edit mode hides and animates out the bar, clears any list padding, drops all
			// selections and resets the select-all icon, so the next edit session starts with
			// nothing selected.
			if (driverAdapter.editMode) { // 编辑
				editButton.setText(this.getString(R.string.action_edit));
				editLayout.setVisibility(View.GONE);
				editLayout.startAnimation(editOutAnimation);
				driverList.setPadding(0, 0, 0, 0);
				driverAdapter.setEditMode(false);
				driverAdapter.selectAll(false);
				allImage.setImageResource(R.drawable.company_close);
				driverList.editMode = false;
			} else {
				// 埋点
				Analytics.onEvent(MyUserDrivers.this.context, "SCSJ_bj");
				editButton.setText(this.getString(R.string.action_cancel));
				// Any row that is swiped open is reset below, so that swiping and selecting don't
				// apply to the same rows at the same time.
				editLayout.startAnimation(editInAnimation);
				editLayout.setVisibility(View.VISIBLE);
				editInAnimation.setAnimationListener(new EditAnimationListener(MyUserDrivers.this));
				driverAdapter.setEditMode(true);
				driverList.resetSwipe();
				driverList.editMode = true;
			}
			break;
		case R.id.all_image:
		case R.id.all_tip:
			// The icon and the adapter's selection are switched together, so the select-all image
			// always matches allSelected after a tap on either the image or its label.
			if (driverAdapter.allSelected) { // 全选
				allImage.setImageResource(R.drawable.company_close);
				driverAdapter.selectAll(false);
			} else { // 不全选
				allImage.setImageResource(R.drawable.company_open);
				driverAdapter.selectAll(true);
			}
			break;
		case R.id.del:
			// Builds a space-separated id string. For example, selected ids 12 and 34 give " 12
			// 34", which trims to "12 34" and splits into ["12", "34"]. With no selection the
			// string is empty and a toast is shown instead.
			StringBuffer buffer = new StringBuffer();
			for (DriverItem driver : driverAdapter.driverItems) {
				if (driver.selected) {
					buffer.append(" ").append(driver.driverId);
				}
			}
			String delUser = buffer.toString().trim();
			if (!TextUtils.isEmpty(delUser)) {
				final String[] delArray = delUser.split(" ");
				buildDeleteDialog(new DeleteConfirmListener(MyUserDrivers.this, delUser, delArray));
			} else {
				this.showToast(this.getString(R.string.please_choose_driver));
			}
			break;
		default:
			break;
		}
	}

	private void buildDeleteDialog(DialogListener listener) {
		// The button labels are cancel and sure; the listener that is passed in decides what the
		// confirmation does.
		DialogParams params = DialogParams.ofConfirm(getString(R.string.delete_driver_tip),
				this.getString(R.string.action_cancel), this.getString(R.string.action_sure));
		myDialog = new DialogBuilder().showDialog(this.context, params, listener);
	}

	@Override
	protected void onDestroy() {
		// Clears any running edit-bar animation before the activity is torn down.
		if (editLayout != null) {
			editLayout.clearAnimation();
		}
		super.onDestroy();
	}

	public static void onDriversLoaded(MyUserDrivers driverPage, ArrayList data) {
		// Null data skips the append, but the count check below still runs.
		if (data != null) {
			driverPage.driverAdapter.appendData(data);
			driverPage.driverAdapter.notifyDataSetChanged();
		}

		// With rows present the edit button is shown. With none, the edit button and edit bar are
		// hidden and the adapter is detached.
		if (driverPage.driverAdapter.getCount() > 0) {
			if (driverPage.editButton.getVisibility() == View.GONE) {
				driverPage.editButton.setVisibility(View.VISIBLE);
			}
		} else {
			driverPage.editButton.setVisibility(View.GONE); // 隐藏编辑按钮
			driverPage.editLayout.setVisibility(View.GONE);// 隐藏编辑布局
			driverPage.driverList.setAdapter(null);
		}
	}
}
