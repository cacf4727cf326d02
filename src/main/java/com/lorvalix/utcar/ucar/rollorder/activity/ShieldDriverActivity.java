/*
 * Shows the drivers tied to one order and lets the user shield or unshield each of them through
 * network requests. onCreate builds the list and calls loadShieldDrivers, which reads the
 * "orderId" extra, fetches the list, fills the adapter and keeps the response in
 * shieldDriversResponse. A tap on a shielded entry sends a cancel request at once. A tap on an
 * unshielded entry first shows a confirm dialog built from the stored response text, and only its
 * right button calls addShieldDriver. A result status of 1 from either request reloads the list.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers.AddShieldDriverRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers.AddShieldDriverResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers.CancelShieldDriverRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers.CancelShieldDriverResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers.OrderShieldDriversResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers.OrderShieldDriversResquest;
import com.lorvalix.utcar.ucar.rollorder.model.ShieldDriverEntry;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.HttpRequester;
import unnamed.MapiCallback;
import unnamed.R;
import unnamed.ShieldDriverListAdapter;
import unnamed.StringUtils2;

public class ShieldDriverActivity extends BaseActivity implements View.OnClickListener,
		ShieldDriverListAdapter.OnShieldDriverClickListener {
	/**
	 * Starts as an empty response so a tap before the first load finishes still has an object to
	 * read dialogTxt and warningTxt from; each successful load replaces it.
	 */
	OrderShieldDriversResponse shieldDriversResponse = new OrderShieldDriversResponse();
	private ListView driverListView;
	private ShieldDriverListAdapter driverAdapter;
	/**
	 * Set only inside loadShieldDrivers, so it is filled before any entry can be tapped;
	 * addShieldDriver sends it, cancelShieldDriver does not.
	 */
	private String orderId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.Layout.activity_shield_driver_layout);
		initTitle(com.ixratia.ucar.pilot.R.string.myuser_driver_shield);
		initViews();
		loadShieldDrivers();
	}

	private void initViews() {
		driverListView = (ListView) findViewById(com.ixratia.ucar.pilot.R.id.driver_list);
		driverAdapter = new ShieldDriverListAdapter(this);
		driverAdapter.setOnShieldDriverClickListener(this);
		driverListView.setAdapter(driverAdapter);

		ImageView back = (ImageView) findViewById(com.ixratia.ucar.pilot.R.id.back_title);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
	}

	/**
	 * Runs from onCreate and again after each add or cancel with status 1, re-reading the extra
	 * each time. A null response or null content leaves the adapter and stored response as they
	 * were, and onError does nothing.
	 */
	private void loadShieldDrivers() {
		orderId = getIntent().getStringExtra("orderId");

		OrderShieldDriversResquest request = new OrderShieldDriversResquest(this);
		request.orderId = orderId;

		HttpRequester.send(request, new MapiCallback<HttpMapiResponse<OrderShieldDriversResponse>>() {
			@Override
			public boolean onResponse(HttpMapiResponse<OrderShieldDriversResponse> response) {
				if (null != response && null != response.getContent()) {
					shieldDriversResponse = response.getContent();
					// Clearing before addAll makes a reload replace the rows instead of appending
					// a second copy.
					driverAdapter.clear();
					driverAdapter.addAll(shieldDriversResponse.getList());
					driverAdapter.notifyDataSetChanged();
				}

				return false;
			}

			@Override
			public boolean onError(boolean hasCaughtException, Object exception) {
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == com.ixratia.ucar.pilot.R.id.back_title) {
			finish();
		}
	}

	@Override
	public void onShieldDriverClick(final ShieldDriverEntry shieldDriver) {
		// Ignores a null entry and any tap that DeviceUtils.isFastClick flags, so a quick repeat
		// tap does not send a second request.
		if (null == shieldDriver || DeviceUtils.isFastClick()) {
			return;
		}

		// Unshielding needs no confirmation; only shielding goes through the dialog.
		if (shieldDriver.shieldedFlg) {
			cancelShieldDriver(shieldDriver);
		} else {
			DialogParams dialogParams = null;
			// An empty warningTxt gives a dialog with just the title and two buttons; otherwise
			// the warning, passed through toDisplayText, is added as a description line.
			if (StringUtils2.isEmpty(shieldDriversResponse.warningTxt)) {
				dialogParams = DialogParams.oneTitleTwoBtn(shieldDriversResponse.dialogTxt,
						getString(com.ixratia.ucar.pilot.R.string.not_shield_driver), getString(com.ixratia.ucar.pilot.R.string.shield_driver));
			} else {
				dialogParams = DialogParams.oneTitleOneDescTwoBtn(shieldDriversResponse.dialogTxt,
						StringUtils2.toDisplayText(shieldDriversResponse.warningTxt), getString(com.ixratia.ucar.pilot.R.string.not_shield_driver),
						getString(com.ixratia.ucar.pilot.R.string.shield_driver));
			}
			new CommonAlertDialog().show(this, dialogParams, new DialogCallback() {
				@Override
				public void onLeftButtonClick(int buttonId) {
					super.onLeftButtonClick(buttonId);
				}

				@Override
				public void onRightButtonClick(int buttonId) {
					addShieldDriver(shieldDriver);
				}
			});
		}
	}

	/**
	 * Sends the order id stored by the last load together with the tapped driver's id.
	 */
	private void addShieldDriver(final ShieldDriverEntry shieldDriver) {
		AddShieldDriverRequest shieldRequest = new AddShieldDriverRequest(this);
		shieldRequest.setOrderId(orderId);
		shieldRequest.setDriverId(shieldDriver.driverId);

		HttpRequester.send(shieldRequest, new MapiCallback<HttpMapiResponse<AddShieldDriverResponse>>() {
			@Override
			public boolean onResponse(HttpMapiResponse<AddShieldDriverResponse> response) {
				if (null == response || null == response.getContent()) {
					return false;
				}
				AddShieldDriverResponse shieldResponse = response.getContent();
				// Status 1 counts as success: the list reloads and RESULT_OK tells the calling
				// screen the shield set changed.
				if (1 == shieldResponse.getResultStatus()) {
					loadShieldDrivers();
					setResult(Activity.RESULT_OK);
				}
				// The server message is toasted for any status, so failures are reported too.
				showToast(shieldResponse.getResultMsg());
				return false;
			}

			@Override
			public boolean onError(boolean hasCaughtException, Object exception) {
				return false;
			}
		});
	}

	/**
	 * The request carries only the driver id; on success the list reloads, but no activity result
	 * is set.
	 */
	private void cancelShieldDriver(ShieldDriverEntry shieldDriver) {
		CancelShieldDriverRequest shieldRequest = new CancelShieldDriverRequest(this);
		shieldRequest.setDriverId(shieldDriver.driverId);

		HttpRequester.send(shieldRequest, new MapiCallback<HttpMapiResponse<CancelShieldDriverResponse>>() {
			@Override
			public boolean onResponse(HttpMapiResponse<CancelShieldDriverResponse> response) {
				if (null == response || null == response.getContent()) {
					return false;
				}
				CancelShieldDriverResponse shieldResponse = response.getContent();
				if (1 == shieldResponse.getResultStatus()) {
					loadShieldDrivers();
				}
				showToast(shieldResponse.getResultMsg());
				return false;
			}

			@Override
			public boolean onError(boolean hasCaughtException, Object exception) {
				return false;
			}
		});
	}
}
