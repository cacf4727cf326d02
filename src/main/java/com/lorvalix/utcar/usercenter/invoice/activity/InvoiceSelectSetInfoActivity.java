/*
 * Shows a list of preset invoice titles and returns the one the user taps to the calling screen.
 * onCreate reads the query status from the launching intent and binds the views, then every
 * onResume sends a fresh list query whose callback fills the adapter or shows the empty layout. A
 * tapped row is copied into an InvoiceCommonInfo under the "priorSetInfo" extra, while both back
 * paths finish with RESULT_OK and no data. Each method first asks PatchProxy whether a redirect
 * handles the call and returns early if it does.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceCommonInfo;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceSelectSetInfoListQueryRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceSelectSetInfoListQueryResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvoicePriorSetInfoAdapter;
import unnamed.InvoiceTitle;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

/**
 * description: 选择预设的抬头
 */

public class InvoiceSelectSetInfoActivity extends BaseActivity {
	/**
	 * Replaced wholesale by each successful response, and tapped row positions are used as indexes
	 * into it.
	 */
	private List<InvoiceTitle> titleList = new ArrayList<InvoiceTitle>();
	private InvoicePriorSetInfoAdapter setInfoAdapter;
	private ListView selectSetInfoList;
	private InvoiceSelectSetInfoListQueryRequest queryRequest;
	private RelativeLayout noMessageLayout;
	/**
	 * Stays 0 when the launching intent lacks the extra, and is sent with every query.
	 */
	private int queryEntStatus = 0;
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// When the redirect reports isSupported, the whole body is skipped, so none of the later
		// setup runs.
		if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 16928, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_select_prior_set_info);
		// Must run before onResume, because requestTitleList reads queryEntStatus, and the
		// response callback needs the views that initViews binds.
		loadIntentParams();
		initViews();
	}

	private void loadIntentParams() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16929, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (getIntent() != null) {
			queryEntStatus = getIntent().getIntExtra("queryEntStatus", 0);
		}
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16930, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onResume();
		// Querying on every resume, not just once in onCreate, reloads the list each time the
		// screen returns to the foreground.
		requestTitleList();
	}

	private void requestTitleList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16931, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A new request object is built per call, so the query status is always the current field
		// value.
		queryRequest = new InvoiceSelectSetInfoListQueryRequest();
		queryRequest.setQueryEntStatus(queryEntStatus);
		MapiClient.sendRequest(this, queryRequest, new MapiCallback<HttpMapiResponse<InvoiceSelectSetInfoListQueryResponse>>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean onResponse(HttpMapiResponse<InvoiceSelectSetInfoListQueryResponse> response) {
				PatchProxyResult proxy = PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 16935,
						new Class[] { HttpMapiResponse.class }, Boolean.TYPE);
				if (proxy.isSupported) {
					return ((Boolean) proxy.result).booleanValue();
				}
				// A null response or null content returns false and leaves the views exactly as
				// they were.
				if (response != null && response.getContent() != null) {
					titleList = response.getContent().getTitleList();
					// A null or empty list hides the ListView and shows the no-message layout
					// instead.
					if ((titleList != null) && ((titleList.size() > 0))) {
						selectSetInfoList.setVisibility(View.VISIBLE);
						noMessageLayout.setVisibility(View.GONE);
						if (setInfoAdapter != null) {
							// Clearing before setting keeps results from an earlier resume from
							// piling up on top of the new ones.
							setInfoAdapter.clearItems();
							setInfoAdapter.setItems(titleList);
						}
					} else {
						selectSetInfoList.setVisibility(View.GONE);
						noMessageLayout.setVisibility(View.VISIBLE);
					}
					return true;
				}
				return false;
			}

			@Override
			public boolean onError(boolean success, Object extraData) {
				// Errors return false and change no views, so the previous list or empty state
				// stays on screen.
				return false;
			}
		});

	}

	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16932, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		initTitle(Sdk.getApplication().getString(R.string.invoice_select_set_title));
		ImageView iv_back = (ImageView) findViewById(R.id.back_title);
		noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);

		iv_back.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View arg0) {
				if (PatchProxy.proxy(new Object[] { arg0 }, this, changeQuickRedirect, false, 16936, new Class[] { View.class }, Void.TYPE).isSupported) {
					return;
				}
				// The caller gets RESULT_OK either way and can only tell a cancel from a selection
				// by the missing "priorSetInfo" extra.
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
		selectSetInfoList = (ListView) findViewById(R.id.select_set_info_list);
		setInfoAdapter = new InvoicePriorSetInfoAdapter(this);
		selectSetInfoList.setAdapter(setInfoAdapter);
		selectSetInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				if (PatchProxy.proxy(new Object[] { arg0, view, Integer.valueOf(position), Long.valueOf(arg3) }, this, changeQuickRedirect, false, 16938,
						new Class[] { AdapterView.class, View.class, int.class, Long.TYPE }, Void.TYPE).isSupported) {
					return;
				}
				// The row position maps to the same titleList entry because the adapter was filled
				// from that list.
				returnSelectedInfo(position);
			}
		});
	}

	private void returnSelectedInfo(int position) {
		if (PatchProxy.proxy(new Object[] { Integer.valueOf(position) }, this, changeQuickRedirect, false, 16933, new Class[] { int.class }, Void.TYPE)
				.isSupported) {
			return;
		}
		if (titleList != null) {
			Intent intent = new Intent();
			InvoiceCommonInfo priorSetInfo = new InvoiceCommonInfo();
			// An empty title is not copied, so the field keeps whatever InvoiceCommonInfo starts
			// with, while the other fields are copied even when empty.
			if (!TextUtils.isEmpty(titleList.get(position).getTitle())) {
				priorSetInfo.title = titleList.get(position).getTitle();
			}
			priorSetInfo.taxpayerNumber = titleList.get(position).getTaxpayerNumber();
			priorSetInfo.registerAddress = titleList.get(position).getRegisterAddress();
			priorSetInfo.registerTelephone = titleList.get(position).getRegisterTelephone();
			priorSetInfo.bankName = titleList.get(position).getBankName();
			priorSetInfo.bankAccount = titleList.get(position).getBankAccount();
			priorSetInfo.customerNotes = titleList.get(position).getCustomerNotes();
			// putExtra only accepts this object if InvoiceCommonInfo is Serializable or
			// Parcelable, so changing that class can break this hand-off.
			intent.putExtra("priorSetInfo", priorSetInfo);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16934, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The hardware back key behaves the same as the back arrow: RESULT_OK with no data.
		setResult(Activity.RESULT_OK);
		finish();
	}
}
